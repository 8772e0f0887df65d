/*
 * Builds a Retrofit client that uses Gson for JSON and RxJava call adapters, over an OkHttp client
 * carrying a GiphyInterceptor made from the API key. It then exposes the two GiphyApi queries,
 * which delegate directly, as Observables.
 */
package com.dramelia.giphy;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

class GiphyPresenter {

    private Retrofit retrofit;
    private GiphyApi giphyApi;

    /**
     * baseUrl is config_giphy_url.
     */
    GiphyPresenter(String baseUrl, String apiKey) {
        // The Retrofit instance must exist before create, because the GiphyApi implementation is
        // generated from it.
        retrofit = getRetrofit(baseUrl, apiKey);
        giphyApi = retrofit.create(GiphyApi.class);
    }

    private Retrofit getRetrofit(String baseUrl, String apiKey) {
        // Retrofit rejects a malformed base URL, and one with a path must end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getHttpClient(apiKey))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private OkHttpClient getHttpClient(String apiKey) {
        // Each request made through this client passes through the interceptor holding the API
        // key.
        return new OkHttpClient.Builder().addInterceptor(new GiphyInterceptor(apiKey))
                .build();
    }

    Observable<GIPHY> getTrending(int offset) {
        return this.giphyApi.getTrending(offset);
    }

    /**
     * searchQuery is sent as the q parameter.
     */
    Observable<GIPHY> getSearch(String searchQuery, int offset) {
        return this.giphyApi.getSearch(searchQuery, offset);
    }
}

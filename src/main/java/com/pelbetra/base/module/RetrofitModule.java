/*
 * Builds one HTTP stack for Dagger: a disk cache, a Gson, two OkHttp interceptors, an OkHttpClient
 * and a Retrofit instance, each @Singleton-scoped except the Retrofit.Builder. provideOkHttpClient
 * consumes the cache and both interceptors, defaultBuilder combines Config and Gson, and
 * provideRetrofit joins that builder with the client. The module is constructed with the
 * application, from which it derives the Context and the PotatoAuthenticator the client uses on
 * authentication challenges.
 */
package com.pelbetra.base.module;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.network.PotatoAuthenticator;
import com.pelbetra.base.network.PotatoInterceptor;
import com.pelbetra.base.utils.GsonFactory;

import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import timber.log.Timber;

@dagger.Module
public class RetrofitModule {

    private final Context context;
    private final PotatoAuthenticator authenticator;
    private final BasePotatoApplication application;

    // 10 MiB
    private static final int CACHE_SIZE = 10 * 1024 * 1024;
    private static final String CACHE_FILE = "httpCache";

    public RetrofitModule(BasePotatoApplication application) {
        this.application = application;
        this.context = application.getApplicationContext();
        // Created once per module instance, outside Dagger, so every OkHttpClient this module
        // builds shares the same authenticator object.
        this.authenticator = new PotatoAuthenticator(application);
    }

    @Provides
    @Singleton
    public Cache provideCache() {
        // The cache is a subdirectory named by CACHE_FILE inside the app's cache directory, capped
        // at 10,485,760 bytes. OkHttp evicts older entries beyond that size, and Android may clear
        // the cache directory at any time.
        return new Cache(new File(context.getCacheDir(), CACHE_FILE), CACHE_SIZE);
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return GsonFactory.defaultGson();
    }

    @Provides
    @Singleton
    public PotatoInterceptor providePotatoInterceptor() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return new PotatoInterceptor(connectivityManager, application);
    }

    @Provides
    @Singleton
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {

        // Level BODY logs request and response lines, headers and full bodies through Timber under
        // the tag OkHttp, for every call made through this client.
        return new HttpLoggingInterceptor(message -> Timber.tag("OkHttp").d(message))
                .setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(
            PotatoInterceptor potatoInterceptor,
            HttpLoggingInterceptor loggingInterceptor,
            Cache cache) {
        // Application interceptors run in the order they are added. potatoInterceptor therefore
        // sees each request first, the logger records it after potatoInterceptor's changes, and
        // responses pass back through the logger before reaching potatoInterceptor. The
        // authenticator lambda ignores the Route; OkHttp consults it when a response demands
        // authentication, such as a 401. The write timeout stays at OkHttp's default.
        return new OkHttpClient.Builder()
                .authenticator((Route route, Response response) -> authenticator.authenticateRequest(response))
                .addInterceptor(potatoInterceptor)
                .addInterceptor(loggingInterceptor)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .cache(cache)
                .build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient,
                             Retrofit.Builder builder) {
        // The builder comes from defaultBuilder, which is unscoped and returns a new builder on
        // each call. Because provideRetrofit is @Singleton, this method runs only once per
        // component.
        return builder
                .client(okHttpClient)
                .build();
    }

    @Provides
    Retrofit.Builder defaultBuilder(Config config, Gson gson) {
        // Retrofit tries converter factories in the order they are added. ScalarsConverterFactory
        // therefore handles String and primitive bodies before Gson, which accepts any type and
        // would otherwise claim them. Calls are subscribed on Schedulers.io(). Retrofit throws
        // IllegalArgumentException if the base URL's path does not end with a slash.
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
    }
}

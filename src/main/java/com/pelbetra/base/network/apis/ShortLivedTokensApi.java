/*
 * Asks the server by POST, with no request body, for a fresh short-lived token.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.ShortLivedToken;

import io.reactivex.Flowable;

import retrofit2.http.POST;

public interface ShortLivedTokensApi {
    @POST("api/v1/short_lived_tokens")
    Flowable<ShortLivedToken> getShortLivedToken();
}

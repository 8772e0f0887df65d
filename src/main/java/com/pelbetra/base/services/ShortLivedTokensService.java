/*
 * Hands out the short-lived token stream from its API unchanged, keeping no state of its own, so
 * each call to getToken returns a new Flowable from the API.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.ShortLivedToken;
import com.pelbetra.base.network.apis.ShortLivedTokensApi;

import io.reactivex.Flowable;

public class ShortLivedTokensService {

  private final ShortLivedTokensApi shortLivedTokensApi;

  public ShortLivedTokensService(@NonNull ShortLivedTokensApi shortLivedTokensApi) {
    this.shortLivedTokensApi = shortLivedTokensApi;
  }

  public Flowable<ShortLivedToken> getToken() {
    return shortLivedTokensApi.getShortLivedToken();
  }

}

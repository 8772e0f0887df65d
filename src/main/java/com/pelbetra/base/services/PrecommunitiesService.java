/*
 * Forwards precommunity reads, creates, updates and slug checks to PrecommunitiesApi. Every call
 * sends a bearer header built from TokenService's root client token at call time. Create and
 * update add the device id to the caller's parameter map before sending it.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.network.apis.PrecommunitiesApi;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Flowable;

import java.util.Map;

public class PrecommunitiesService {
  private final PrecommunitiesApi precommunitiesApi;
  private final TokenService tokenService;

  public PrecommunitiesService(@NonNull PrecommunitiesApi precommunitiesApi,
                               @NonNull TokenService tokenService) {
    this.precommunitiesApi = precommunitiesApi;
    this.tokenService = tokenService;
  }

  public Flowable<Precommunity> getPrecommunity(String deviceId, String slug) {
    return precommunitiesApi.getPrecommunity(getAuthorization(), deviceId, slug);
  }

  public Flowable<Precommunity> createPrecommunity(Map<String, String> parameters, String deviceId) {
    // The caller's map is changed in place, so it must be mutable and will keep the device-id
    // entry afterwards.
    parameters.put("precommunity[device_id]", deviceId);
    return precommunitiesApi.createPrecommunity(getAuthorization(), parameters);
  }

  public Flowable<Precommunity> updatePrecommunity(String id,
                                                   Map<String, String> parameters,
                                                   String deviceId) {
    parameters.put("precommunity[device_id]", deviceId);
    return precommunitiesApi.updatePrecommunity(getAuthorization(), id, parameters);
  }

  public Flowable<Available> isSlugAvailable(String slug, String subdomain) {
    // An empty slug skips the network and emits a freshly constructed Available, whose field
    // values are whatever its constructor sets.
    return TextUtils.isEmpty(slug) ? Flowable.just(new Available()) :
        precommunitiesApi.isSlugAvailable(getAuthorization(), slug, subdomain);
  }

  /**
   * The token is read on each call, so each request uses whatever root token TokenService holds at
   * that moment.
   */
  private String getAuthorization() {
    return NetworkUtils.getBearerAuthString(tokenService.getRootClientAccessToken());
  }
}

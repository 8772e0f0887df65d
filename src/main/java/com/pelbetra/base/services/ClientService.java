/*
 * Fetches client policy documents and records acceptance of terms. The terms of service, privacy
 * policy and data policy are each read with the client access token. Every call wraps its token
 * with NetworkUtils.getBearerAuthString before handing it to ClientApi.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.DataPolicy;
import com.pelbetra.base.models.PrivacyPolicy;
import com.pelbetra.base.models.TermsOfService;
import com.pelbetra.base.models.UserTermsOfService;
import com.pelbetra.base.network.apis.ClientApi;
import com.pelbetra.base.utils.NetworkUtils;

import io.reactivex.Observable;

public class ClientService {
    private final ClientApi clientApi;
    private final TokenService tokenService;

    public ClientService(@NonNull ClientApi clientApi, @NonNull TokenService tokenService) {
        this.clientApi = clientApi;
        this.tokenService = tokenService;
    }

    public Observable<TermsOfService> getTermsOfService() {
        return clientApi.getTermsOfService(NetworkUtils.getBearerAuthString(tokenService.getCurrentClientAccessToken()));
    }

    /**
     * Accepting uses the current user's token rather than the client token used by the reads, so
     * acceptance is recorded for whoever is signed in.
     */
    public Observable<UserTermsOfService> acceptTermsOfService(String id, boolean accepted) {
        return clientApi.acceptTermsOfService(NetworkUtils.getBearerAuthString(tokenService.getCurrentUserAccessToken()), id, accepted);
    }

    public Observable<PrivacyPolicy> getPrivacyPolicy() {
        return clientApi.getPrivacyPolicy(NetworkUtils.getBearerAuthString(tokenService.getCurrentClientAccessToken()));
    }

    public Observable<DataPolicy> getDataPolicy() {
        return clientApi.getDataPolicy(NetworkUtils.getBearerAuthString(tokenService.getCurrentClientAccessToken()));
    }
}

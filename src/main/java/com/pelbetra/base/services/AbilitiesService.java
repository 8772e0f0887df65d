/*
 * Returns the abilities list straight from AbilitiesApi without caching or mapping.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.network.apis.AbilitiesApi;

import io.reactivex.Flowable;

import java.util.List;

public class AbilitiesService {
    private final AbilitiesApi abilitiesApi;

    public AbilitiesService(@NonNull AbilitiesApi abilitiesApi) {
        this.abilitiesApi = abilitiesApi;
    }

    public Flowable<List<Object>> getAbilities() {
        return abilitiesApi.getAbilities();
    }
}

/*
 * Fetches the abilities list untyped, as raw objects through a Flowable.
 */
package com.pelbetra.base.network.apis;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;

public interface AbilitiesApi {
    @GET("api/v1/abilities")
    Flowable<List<Object>> getAbilities();
}

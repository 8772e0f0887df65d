/*
 * Supplies BillingApi for injection. The factory holds the ApiModule and a Retrofit provider.
 * get() goes through provideInstance, which pulls a Retrofit from that provider, then
 * proxyProvideBillingApi calls provideBillingApi and throws a NullPointerException with the given
 * message if the result is null.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.BillingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideBillingApiFactory implements Factory<BillingApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideBillingApiFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BillingApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static BillingApi provideInstance(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Nothing is cached here; each call fetches a Retrofit and calls the module method again.
    return proxyProvideBillingApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideBillingApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideBillingApiFactory(module, retrofitProvider);
  }

  public static BillingApi proxyProvideBillingApi(ApiModule instance, Retrofit serverRetrofit) {
    return Preconditions.checkNotNull(instance.provideBillingApi(serverRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies BillingService by fetching a BillingApi from its provider and passing it to
 * ServiceModule.provideBillingSerrvice. The class and proxy method follow that method's spelling,
 * so they change together with it.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.BillingApi;
import com.pelbetra.base.services.BillingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideBillingSerrviceFactory
    implements Factory<BillingService> {
  private final ServiceModule module;

  private final Provider<BillingApi> billingApiProvider;

  public ServiceModule_ProvideBillingSerrviceFactory(
      ServiceModule module, Provider<BillingApi> billingApiProvider) {
    this.module = module;
    this.billingApiProvider = billingApiProvider;
  }

  @Override
  public BillingService get() {
    return provideInstance(module, billingApiProvider);
  }

  /**
   * Reached from get() on every call, so each call fetches the API again and asks the module for a
   * new BillingService.
   */
  public static BillingService provideInstance(
      ServiceModule module, Provider<BillingApi> billingApiProvider) {
    return proxyProvideBillingSerrvice(module, billingApiProvider.get());
  }

  public static ServiceModule_ProvideBillingSerrviceFactory create(
      ServiceModule module, Provider<BillingApi> billingApiProvider) {
    return new ServiceModule_ProvideBillingSerrviceFactory(module, billingApiProvider);
  }

  public static BillingService proxyProvideBillingSerrvice(
      ServiceModule instance, BillingApi billingApi) {
    // A null from the module is not passed on; NullPointerException with this message is thrown
    // instead.
    return Preconditions.checkNotNull(
        instance.provideBillingSerrvice(billingApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

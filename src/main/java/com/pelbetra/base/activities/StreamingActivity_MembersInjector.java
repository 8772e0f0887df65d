/*
 * Dagger members injector for StreamingActivity. injectMembers pulls one instance from each
 * provider, in the order presenter, config, transfer utility, and writes each to the activity's
 * field. The static create method and the per-field static setters let other injectors reuse the
 * same steps.
 */
package com.pelbetra.base.activities;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.StreamingContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields. The presenter is set through the shared InjectedActivity
 * injector, and the config and transfer utility are set here.
 */
public final class StreamingActivity_MembersInjector implements MembersInjector<StreamingActivity> {
  /**
   * Each provider is asked once per injectMembers call, so the providers' scoping decides whether
   * activities share instances.
   */
  private final Provider<StreamingContract.Presenter> presenterProvider;

  private final Provider<Config> configProvider;

  private final Provider<TransferUtility> transferUtilityProvider;

  public StreamingActivity_MembersInjector(
      Provider<StreamingContract.Presenter> presenterProvider,
      Provider<Config> configProvider,
      Provider<TransferUtility> transferUtilityProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
    this.transferUtilityProvider = transferUtilityProvider;
  }

  public static MembersInjector<StreamingActivity> create(
      Provider<StreamingContract.Presenter> presenterProvider,
      Provider<Config> configProvider,
      Provider<TransferUtility> transferUtilityProvider) {
    return new StreamingActivity_MembersInjector(
        presenterProvider, configProvider, transferUtilityProvider);
  }

  @Override
  public void injectMembers(StreamingActivity instance) {
    // The presenter field belongs to InjectedActivity, so its setter is reused from that class's
    // injector instead of being written here.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectConfig(instance, configProvider.get());
    injectTransferUtility(instance, transferUtilityProvider.get());
  }

  public static void injectConfig(StreamingActivity instance, Config config) {
    // Assigns the field directly, which works because it is protected and this class is in the
    // same package.
    instance.config = config;
  }

  public static void injectTransferUtility(
      StreamingActivity instance, TransferUtility transferUtility) {
    instance.transferUtility = transferUtility;
  }
}

/*
 * Fills DirectMessagingActivity's injected fields from four providers. injectMembers calls get()
 * on each provider once per injection: first the presenter, which it sets through the base
 * activity's injector, then the presence client, the upload manager and the config. The static
 * inject methods write the activity's fields directly, which requires those fields to be visible
 * in this package.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.DirectMessagingContract;
import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.utils.realtime.PresenceClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectMessagingActivity_MembersInjector implements MembersInjector<DirectMessagingActivity> {
  private final Provider<DirectMessagingContract.Presenter> presenterProvider;

  private final Provider<PresenceClient> presenceProvider;

  private final Provider<UploadChatManager> uploadManagerProvider;

  private final Provider<Config> configProvider;

  public DirectMessagingActivity_MembersInjector(
      Provider<DirectMessagingContract.Presenter> presenterProvider,
      Provider<PresenceClient> presenceProvider,
      Provider<UploadChatManager> uploadManagerProvider,
      Provider<Config> configProvider) {
    this.presenterProvider = presenterProvider;
    this.presenceProvider = presenceProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.configProvider = configProvider;
  }

  /**
   * Factory with the same parameters as the constructor; it keeps no other state.
   */
  public static MembersInjector<DirectMessagingActivity> create(
      Provider<DirectMessagingContract.Presenter> presenterProvider,
      Provider<PresenceClient> presenceProvider,
      Provider<UploadChatManager> uploadManagerProvider,
      Provider<Config> configProvider) {
    return new DirectMessagingActivity_MembersInjector(
        presenterProvider, presenceProvider, uploadManagerProvider, configProvider);
  }

  @Override
  public void injectMembers(DirectMessagingActivity instance) {
    // Each injection calls get() afresh on each provider, so whether the instances are shared
    // depends on how each provider is scoped.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresence(instance, presenceProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static void injectPresence(DirectMessagingActivity instance, PresenceClient presence) {
    instance.presence = presence;
  }

  public static void injectUploadManager(
      DirectMessagingActivity instance, UploadChatManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectConfig(DirectMessagingActivity instance, Config config) {
    instance.config = config;
  }
}

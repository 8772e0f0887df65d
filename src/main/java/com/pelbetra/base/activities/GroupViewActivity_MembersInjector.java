/*
 * Sets the injected fields of GroupViewActivity from providers. The constructor and create only
 * store the six providers. Each injectMembers call asks every provider for a value and writes it
 * into the matching field. The presenter goes through InjectedActivity_MembersInjector's static
 * setter because that field is declared on the base class. The other five have their own static
 * setters here, and each of these can also be called on its own to set a single field.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.GroupViewContract;
import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields. The presenter is set through the shared InjectedActivity
 * injector, and the other five are set here.
 */
public final class GroupViewActivity_MembersInjector implements MembersInjector<GroupViewActivity> {
  /**
   * Supplies the presenter field that InjectedActivity declares, not a field of GroupViewActivity
   * itself.
   */
  private final Provider<GroupViewContract.Presenter> presenterProvider;

  private final Provider<Config> configProvider;

  private final Provider<TipTool> tipToolProvider;

  private final Provider<UploadPostManager> uploadPostManagerProvider;

  private final Provider<UploadChatManager> uploadChatManagerProvider;

  private final Provider<SearchService> searchServiceProvider;

  public GroupViewActivity_MembersInjector(
      Provider<GroupViewContract.Presenter> presenterProvider,
      Provider<Config> configProvider,
      Provider<TipTool> tipToolProvider,
      Provider<UploadPostManager> uploadPostManagerProvider,
      Provider<UploadChatManager> uploadChatManagerProvider,
      Provider<SearchService> searchServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
    this.tipToolProvider = tipToolProvider;
    this.uploadPostManagerProvider = uploadPostManagerProvider;
    this.uploadChatManagerProvider = uploadChatManagerProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  /**
   * Factory form of the constructor; it stores the same six providers and does nothing else.
   */
  public static MembersInjector<GroupViewActivity> create(
      Provider<GroupViewContract.Presenter> presenterProvider,
      Provider<Config> configProvider,
      Provider<TipTool> tipToolProvider,
      Provider<UploadPostManager> uploadPostManagerProvider,
      Provider<UploadChatManager> uploadChatManagerProvider,
      Provider<SearchService> searchServiceProvider) {
    return new GroupViewActivity_MembersInjector(presenterProvider, configProvider, tipToolProvider,
        uploadPostManagerProvider, uploadChatManagerProvider, searchServiceProvider);
  }

  @Override
  public void injectMembers(GroupViewActivity instance) {
    // Each get() runs on every injection, so whether instances are shared between activities
    // depends on how each provider is scoped. The presenter is set first, then the rest in field
    // order.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectConfig(instance, configProvider.get());
    injectTipTool(instance, tipToolProvider.get());
    injectUploadPostManager(instance, uploadPostManagerProvider.get());
    injectUploadChatManager(instance, uploadChatManagerProvider.get());
    injectSearchService(instance, searchServiceProvider.get());
  }

  /**
   * Writes the field directly, so config must not be private in GroupViewActivity; the same holds
   * for the other four setters.
   */
  public static void injectConfig(GroupViewActivity instance, Config config) {
    instance.config = config;
  }

  public static void injectTipTool(GroupViewActivity instance, TipTool tipTool) {
    instance.tipTool = tipTool;
  }

  public static void injectUploadPostManager(
      GroupViewActivity instance, UploadPostManager uploadPostManager) {
    instance.uploadPostManager = uploadPostManager;
  }

  public static void injectUploadChatManager(
      GroupViewActivity instance, UploadChatManager uploadChatManager) {
    instance.uploadChatManager = uploadChatManager;
  }

  public static void injectSearchService(GroupViewActivity instance, SearchService searchService) {
    instance.searchService = searchService;
  }
}

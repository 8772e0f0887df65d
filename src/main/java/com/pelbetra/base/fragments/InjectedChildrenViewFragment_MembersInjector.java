/*
 * Fills an InjectedChildrenViewFragment's presenter, configuration, upload manager and search
 * service fields from four Dagger providers held since construction. injectMembers takes one
 * instance from each provider per call. It hands the presenter to
 * InjectedFragment_MembersInjector.injectPresenter and writes the other three fields through its
 * own static setters. Those setters can also be called directly with values already in hand.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.services.SearchService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InjectedChildrenViewFragment_MembersInjector<P extends LanteniaPresenter> implements MembersInjector<InjectedChildrenViewFragment<P>> {
  private final Provider<P> presenterProvider;

  private final Provider<Config> configProvider;

  private final Provider<UploadPostManager> uploadManagerProvider;

  private final Provider<SearchService> searchServiceProvider;

  public InjectedChildrenViewFragment_MembersInjector(Provider<P> presenterProvider,
      Provider<Config> configProvider, Provider<UploadPostManager> uploadManagerProvider,
      Provider<SearchService> searchServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  /**
   * Static factory with the same four providers as the constructor, returned as the
   * MembersInjector interface so callers need not name this class.
   */
  public static <P extends LanteniaPresenter> MembersInjector<InjectedChildrenViewFragment<P>> create(
      Provider<P> presenterProvider, Provider<Config> configProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<SearchService> searchServiceProvider) {
    return new InjectedChildrenViewFragment_MembersInjector<P>(presenterProvider, configProvider, uploadManagerProvider, searchServiceProvider);
  }

  @Override
  public void injectMembers(InjectedChildrenViewFragment<P> instance) {
    // The presenter goes in first through the parent fragment's injector, then the three fields
    // this subclass adds. Each provider's get runs once per injectMembers call, so a provider that
    // does not cache hands every injected fragment a fresh object.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectConfig(instance, configProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
    injectSearchService(instance, searchServiceProvider.get());
  }

  public static <P extends LanteniaPresenter> void injectConfig(
      InjectedChildrenViewFragment<P> instance, Config config) {
    instance.config = config;
  }

  public static <P extends LanteniaPresenter> void injectUploadManager(
      InjectedChildrenViewFragment<P> instance, UploadPostManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static <P extends LanteniaPresenter> void injectSearchService(
      InjectedChildrenViewFragment<P> instance, SearchService searchService) {
    instance.searchService = searchService;
  }
}

/*
 * Dagger members injector that fills a CommentViewFragment's injected fields from four providers.
 * injectMembers calls get() once on each provider per call. It passes each value to static
 * injectors of the base classes: the presenter through InjectedFragment's, and config, upload
 * manager and search service through InjectedChildrenViewFragment's. The fragment therefore holds
 * whatever instance each provider returns at injection time.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.CommentViewContract;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.services.SearchService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentViewFragment_MembersInjector implements MembersInjector<CommentViewFragment> {
  private final Provider<CommentViewContract.Presenter> presenterProvider;

  private final Provider<Config> configProvider;

  private final Provider<UploadPostManager> uploadManagerProvider;

  private final Provider<SearchService> searchServiceProvider;

  public CommentViewFragment_MembersInjector(
      Provider<CommentViewContract.Presenter> presenterProvider,
      Provider<Config> configProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<SearchService> searchServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  /**
   * Static factory that produces the same injector as the constructor, taking the providers in the
   * same order.
   */
  public static MembersInjector<CommentViewFragment> create(
      Provider<CommentViewContract.Presenter> presenterProvider,
      Provider<Config> configProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<SearchService> searchServiceProvider) {
    return new CommentViewFragment_MembersInjector(
        presenterProvider, configProvider, uploadManagerProvider, searchServiceProvider);
  }

  @Override
  public void injectMembers(CommentViewFragment instance) {
    // The presenter is set first; onCreateView calls this injection through the view component
    // before it uses the presenter.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectConfig(instance, configProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectUploadManager(instance, uploadManagerProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectSearchService(instance, searchServiceProvider.get());
  }
}

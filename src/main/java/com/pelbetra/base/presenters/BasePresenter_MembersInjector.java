/*
 * Sets BasePresenter's public analyticsService field. injectMembers reads the provider and calls
 * the static injectAnalyticsService. The other presenter injectors and factories call that same
 * static method, so this is the single place that writes the field.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.views.BaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<V extends BaseView> implements MembersInjector<BasePresenter<V>> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BasePresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static <V extends BaseView> MembersInjector<BasePresenter<V>> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new BasePresenter_MembersInjector<V>(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Static so that the factories and the subclass injectors can set the base field without an
   * instance of this injector.
   */
  public static <V extends BaseView> void injectAnalyticsService(
      BasePresenter<V> instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}

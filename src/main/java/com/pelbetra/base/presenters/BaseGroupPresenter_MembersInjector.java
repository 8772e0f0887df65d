/*
 * Sets the inherited analyticsService field on any BaseGroupPresenter, whatever its view type. It
 * holds one provider, reads it on each injectMembers call, and passes the value to
 * BasePresenter_MembersInjector's static setter, so all presenter injectors share a single
 * assignment path.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.views.BaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseGroupPresenter_MembersInjector<V extends BaseView> implements MembersInjector<BaseGroupPresenter<V>> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BaseGroupPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static <V extends BaseView> MembersInjector<BaseGroupPresenter<V>> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new BaseGroupPresenter_MembersInjector<V>(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(BaseGroupPresenter<V> instance) {
    // The group services come through subclass constructors; only analytics is injected here.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}

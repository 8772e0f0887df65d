/*
 * Sets the inherited analyticsService field on any BaseSearchPresenter, whatever its model and
 * view types. It reads the one provider on each injectMembers call and hands the value to
 * BasePresenter_MembersInjector, whose static setter does the assignment.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.models.Model;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.views.BaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSearchPresenter_MembersInjector<M extends Model, V extends BaseView>
    implements MembersInjector<BaseSearchPresenter<M, V>> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BaseSearchPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static <M extends Model, V extends BaseView> MembersInjector<BaseSearchPresenter<M, V>> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new BaseSearchPresenter_MembersInjector<M, V>(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(BaseSearchPresenter<M, V> instance) {
    // The paging fields are not injected; only the analytics field is set here.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}

/*
 * Creates SlideMenuPresenter objects for Dagger from five providers that match the constructor
 * parameters one to one. After construction, provideInstance injects the analytics service again
 * through BasePresenter_MembersInjector, so that provider is called twice per instance. get() and
 * the static provideInstance follow the same path, and create() only stores the providers.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlideMenuPresenter_Factory implements Factory<SlideMenuPresenter> {
  /**
   * The providers are held rather than their values, so each get() resolves every dependency
   * afresh and builds a new presenter.
   */
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Ability> abilityProvider;

  public SlideMenuPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Ability> abilityProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.abilityProvider = abilityProvider;
  }

  @Override
  public SlideMenuPresenter get() {
    // Delegates to provideInstance so that the same construction and injection order applies to
    // every caller.
    return provideInstance(
        usersServiceProvider,
        groupsServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider,
        abilityProvider);
  }

  public static SlideMenuPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Ability> abilityProvider) {
    // The arguments are resolved in the order of the constructor parameters. abilityProvider
    // supplies the permission checker used for control-center visibility.
    SlideMenuPresenter instance =
        new SlideMenuPresenter(
            usersServiceProvider.get(),
            groupsServiceProvider.get(),
            communitiesServiceProvider.get(),
            analyticsServiceProvider.get(),
            abilityProvider.get());
    // The member injection overwrites the analytics service that the constructor just stored with
    // a second value from the same provider.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * No provider is called here. Resolution waits until get().
   */
  public static SlideMenuPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Ability> abilityProvider) {
    return new SlideMenuPresenter_Factory(
        usersServiceProvider,
        groupsServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider,
        abilityProvider);
  }

  /**
   * Constructs the presenter from ready values and skips the extra member injection, so the
   * analytics service is the one passed in.
   */
  public static SlideMenuPresenter newSlideMenuPresenter(
      UsersService usersService,
      GroupsService groupsService,
      CommunitiesService communitiesService,
      AnalyticsService analyticsService,
      Ability ability) {
    return new SlideMenuPresenter(
        usersService, groupsService, communitiesService, analyticsService, ability);
  }
}

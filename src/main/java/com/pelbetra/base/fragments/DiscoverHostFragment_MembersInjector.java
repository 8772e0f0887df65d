/*
 * Fills a DiscoverHostFragment's injected fields. injectMembers gets one value from each provider,
 * sets the presenter through InjectedFragment_MembersInjector's setter, and assigns the scheduler
 * directly.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.DiscoverHostContract;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Sets the presenter and the I/O scheduler of a DiscoverHostFragment.
 */
public final class DiscoverHostFragment_MembersInjector implements MembersInjector<DiscoverHostFragment> {
  private final Provider<DiscoverHostContract.Presenter> presenterProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public DiscoverHostFragment_MembersInjector(
      Provider<DiscoverHostContract.Presenter> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.presenterProvider = presenterProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  public static MembersInjector<DiscoverHostFragment> create(
      Provider<DiscoverHostContract.Presenter> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new DiscoverHostFragment_MembersInjector(presenterProvider, ioSchedulerProvider);
  }

  @Override
  public void injectMembers(DiscoverHostFragment instance) {
    // The presenter is declared on the base class, so its setter is reused here rather than
    // repeated.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectIoScheduler(instance, ioSchedulerProvider.get());
  }

  /**
   * Assigns the given scheduler as is; onCreateView later runs the community read on it.
   */
  public static void injectIoScheduler(DiscoverHostFragment instance, Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }
}

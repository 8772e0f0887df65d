/*
 * Supplies FlowCompletedFragment's presenter: injectMembers pulls one instance from the provider
 * on every call and hands it to InjectedFragment_MembersInjector.injectPresenter, which sets the
 * inherited presenter field. The static create method only wraps the provider in a new injector.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.FlowCompletedContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlowCompletedFragment_MembersInjector implements MembersInjector<FlowCompletedFragment> {
  private final Provider<FlowCompletedContract.Presenter> presenterProvider;

  public FlowCompletedFragment_MembersInjector(
      Provider<FlowCompletedContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FlowCompletedFragment> create(
      Provider<FlowCompletedContract.Presenter> presenterProvider) {
    return new FlowCompletedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FlowCompletedFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

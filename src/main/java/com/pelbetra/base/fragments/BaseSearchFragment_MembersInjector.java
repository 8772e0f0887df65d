/*
 * Injects the presenter of any BaseSearchFragment<P, M>: each injectMembers call fetches a P from
 * the held Provider and passes it to InjectedFragment_MembersInjector.injectPresenter. The static
 * create factory wraps the constructor while keeping both type parameters.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.presenters.LanteniaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSearchFragment_MembersInjector<P extends LanteniaPresenter, M> implements MembersInjector<BaseSearchFragment<P, M>> {
  private final Provider<P> presenterProvider;

  public BaseSearchFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends LanteniaPresenter, M> MembersInjector<BaseSearchFragment<P, M>> create(
      Provider<P> presenterProvider) {
    return new BaseSearchFragment_MembersInjector<P, M>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseSearchFragment<P, M> instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

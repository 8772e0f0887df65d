/*
 * Dagger members injector for SettingsFragment: it keeps a presenter provider and, in
 * injectMembers, takes a presenter from it and hands it to
 * InjectedFragment_MembersInjector.injectPresenter for that fragment.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.SettingsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector
    implements MembersInjector<SettingsFragment>
{
  private final Provider<SettingsContract.Presenter> presenterProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsContract.Presenter> presenterProvider)
  {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<SettingsContract.Presenter> presenterProvider)
  {
    return new SettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance)
  {
    // The provider is asked on each injection, so binding scope decides whether instances are
    // shared.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

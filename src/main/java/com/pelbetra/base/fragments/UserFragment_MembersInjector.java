/*
 * Gives UserFragment its two dependencies. On each injectMembers call it pulls one presenter and
 * one TipTool from the providers and writes them into the instance.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.UserContract;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector: it sets the presenter through the base class injector and tipTool
 * directly, so tipTool must stay non-private and package-visible.
 */
public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call gets whatever instance the
   * provider hands out at that time.
   */
  private final Provider<UserContract.Presenter> presenterProvider;
  private final Provider<TipTool> tipToolProvider;

  public UserFragment_MembersInjector(
      Provider<UserContract.Presenter> presenterProvider,
      Provider<TipTool> tipToolProvider) {
    this.presenterProvider = presenterProvider;
    this.tipToolProvider = tipToolProvider;
  }

  public static MembersInjector<UserFragment> create(
      Provider<UserContract.Presenter> presenterProvider,
      Provider<TipTool> tipToolProvider) {
    return new UserFragment_MembersInjector(presenterProvider, tipToolProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectTipTool(instance, tipToolProvider.get());
  }

  /**
   * Static, so a TipTool can also be set on its own without going through the providers.
   */
  public static void injectTipTool(UserFragment instance, TipTool tipTool) {
    instance.tipTool = tipTool;
  }
}

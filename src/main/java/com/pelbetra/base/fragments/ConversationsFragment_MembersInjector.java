/*
 * Fills a ConversationsFragment's injected fields from two providers. Each injectMembers call gets
 * one value from each provider, sets the presenter through the base class's static setter, and
 * then assigns the presence client to the fragment's own field.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.ConversationsContract;
import com.pelbetra.base.utils.realtime.PresenceClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter, through the shared InjectedFragment injector, and the presence client.
 */
public final class ConversationsFragment_MembersInjector
    implements MembersInjector<ConversationsFragment> {
  private final Provider<ConversationsContract.Presenter> presenterProvider;

  private final Provider<PresenceClient> presenceProvider;

  public ConversationsFragment_MembersInjector(
      Provider<ConversationsContract.Presenter> presenterProvider,
      Provider<PresenceClient> presenceProvider) {
    this.presenterProvider = presenterProvider;
    this.presenceProvider = presenceProvider;
  }

  public static MembersInjector<ConversationsFragment> create(
      Provider<ConversationsContract.Presenter> presenterProvider,
      Provider<PresenceClient> presenceProvider) {
    return new ConversationsFragment_MembersInjector(presenterProvider, presenceProvider);
  }

  @Override
  public void injectMembers(ConversationsFragment instance) {
    // The presenter field is declared on InjectedFragment, so it is set through that class's
    // shared setter rather than here.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresence(instance, presenceProvider.get());
  }

  /**
   * Being static, this can be called without an injector instance. It assigns the value as given,
   * null included.
   */
  public static void injectPresence(ConversationsFragment instance, PresenceClient presence) {
    instance.presence = presence;
  }
}

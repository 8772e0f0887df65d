/*
 * Fills a GroupChatFragment's injected fields. On each injectMembers call it gets one value from
 * each provider, sets the presenter through InjectedFragment_MembersInjector, and stores the
 * presence client in the fragment's own field.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.GroupChatContract;
import com.pelbetra.base.utils.realtime.PresenceClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter, through the shared InjectedFragment injector, and the presence client.
 */
public final class GroupChatFragment_MembersInjector
    implements MembersInjector<GroupChatFragment> {
  private final Provider<GroupChatContract.Presenter> presenterProvider;

  private final Provider<PresenceClient> presenceProvider;

  public GroupChatFragment_MembersInjector(
      Provider<GroupChatContract.Presenter> presenterProvider,
      Provider<PresenceClient> presenceProvider) {
    this.presenterProvider = presenterProvider;
    this.presenceProvider = presenceProvider;
  }

  public static MembersInjector<GroupChatFragment> create(
      Provider<GroupChatContract.Presenter> presenterProvider,
      Provider<PresenceClient> presenceProvider) {
    return new GroupChatFragment_MembersInjector(presenterProvider, presenceProvider);
  }

  @Override
  public void injectMembers(GroupChatFragment instance) {
    // Each provider is asked once per injection, so a repeated injection takes whatever the
    // providers return at that time.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresence(instance, presenceProvider.get());
  }

  /**
   * Writes the field as given, with no null check.
   */
  public static void injectPresence(GroupChatFragment instance, PresenceClient presence) {
    instance.presence = presence;
  }
}

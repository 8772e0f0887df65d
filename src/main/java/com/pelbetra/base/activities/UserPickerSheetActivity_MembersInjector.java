/*
 * Dagger members injector for UserPickerSheetActivity. injectMembers takes one presenter and one
 * presence client from their providers and writes them to the activity. The presenter goes through
 * InjectedActivity's injector because that field belongs to the base class.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.UserPickerSheetContract;
import com.pelbetra.base.utils.realtime.PresenceClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter, through the shared InjectedActivity injector, and the presence client.
 */
public final class UserPickerSheetActivity_MembersInjector
    implements MembersInjector<UserPickerSheetActivity> {
  private final Provider<UserPickerSheetContract.Presenter> presenterProvider;

  private final Provider<PresenceClient> presenceProvider;

  public UserPickerSheetActivity_MembersInjector(
      Provider<UserPickerSheetContract.Presenter> presenterProvider,
      Provider<PresenceClient> presenceProvider) {
    this.presenterProvider = presenterProvider;
    this.presenceProvider = presenceProvider;
  }

  public static MembersInjector<UserPickerSheetActivity> create(
      Provider<UserPickerSheetContract.Presenter> presenterProvider,
      Provider<PresenceClient> presenceProvider) {
    // Static factory that matches the constructor, for callers that hold only the providers.
    return new UserPickerSheetActivity_MembersInjector(presenterProvider, presenceProvider);
  }

  @Override
  public void injectMembers(UserPickerSheetActivity instance) {
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // Must run before the activity builds its adapter, which is handed this client.
    injectPresence(instance, presenceProvider.get());
  }

  public static void injectPresence(UserPickerSheetActivity instance, PresenceClient presence) {
    instance.presence = presence;
  }
}

/*
 * Sets the presenter on any PostInteractionActivity subclass for Dagger. It keeps the presenter
 * type generic and delegates each injection to InjectedActivity's injectPresenter method with a
 * value from the provider.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.presenters.LanteniaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostInteractionActivity_MembersInjector<P extends LanteniaPresenter>
    implements MembersInjector<PostInteractionActivity<P>> {
  private final Provider<P> presenterProvider;

  public PostInteractionActivity_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends LanteniaPresenter> MembersInjector<PostInteractionActivity<P>> create(
      Provider<P> presenterProvider) {
    return new PostInteractionActivity_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(PostInteractionActivity<P> instance) {
    // The presenter is pulled from the provider on each injectMembers call.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

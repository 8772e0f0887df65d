/*
 * Supplies a SearchUserFragment with its presenter. Each injectMembers call asks the stored
 * Provider for a presenter and passes it, with the fragment, to
 * InjectedFragment_MembersInjector.injectPresenter.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.SearchUserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchUserFragment_MembersInjector
    implements MembersInjector<SearchUserFragment>
{
	private final Provider<SearchUserContract.Presenter> presenterProvider;

	public SearchUserFragment_MembersInjector(Provider<SearchUserContract.Presenter> presenterProvider)
    {
		this.presenterProvider = presenterProvider;
	}

	public static
    MembersInjector<SearchUserFragment> create(Provider<SearchUserContract.Presenter> presenterProvider)
    { return new SearchUserFragment_MembersInjector(presenterProvider); }

	@Override public void injectMembers(SearchUserFragment instance)
    {
		// Calls get() on every injection, so presenter reuse across fragments depends on how the
		// provider is scoped.
		InjectedFragment_MembersInjector.injectPresenter( instance, presenterProvider.get() );
	} // End of injectMembers() method.
} // End of interface-implementing class.

/*
 * Supplies a SearchTagFragment with its presenter. Each injectMembers call asks the stored
 * Provider for a presenter and passes it, with the fragment, to
 * InjectedFragment_MembersInjector.injectPresenter.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.SearchTagContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTagFragment_MembersInjector
    implements MembersInjector<SearchTagFragment>
{
	private final Provider<SearchTagContract.Presenter> presenterProvider;

	public SearchTagFragment_MembersInjector(Provider<SearchTagContract.Presenter> presenterProvider)
    {
		this.presenterProvider = presenterProvider;
	}

	public static
    MembersInjector<SearchTagFragment> create(Provider<SearchTagContract.Presenter> presenterProvider)
    { return new SearchTagFragment_MembersInjector(presenterProvider); }

	@Override public void injectMembers(SearchTagFragment instance)
    {
		// Calls get() on every injection, so whether fragments share a presenter is decided by the
		// provider's scope.
		InjectedFragment_MembersInjector.injectPresenter( instance, presenterProvider.get() );
	} // End of injectMembers() method.
} // End of interface-implementing class.

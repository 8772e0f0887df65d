/*
 * Supplies a SearchGroupFragment with its presenter. The stored Provider is asked for a presenter
 * on each injectMembers call, and the result goes to
 * InjectedFragment_MembersInjector.injectPresenter together with the fragment.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.SearchGroupContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchGroupFragment_MembersInjector
    implements MembersInjector<SearchGroupFragment>
{
	private final Provider<SearchGroupContract.Presenter> presenterProvider;

	public SearchGroupFragment_MembersInjector(Provider<SearchGroupContract.Presenter> presenterProvider)
    {
		this.presenterProvider = presenterProvider;
	}

	public static
    MembersInjector<SearchGroupFragment> create(Provider<SearchGroupContract.Presenter> presenterProvider)
    { return new SearchGroupFragment_MembersInjector(presenterProvider); }

	@Override
	public void injectMembers(SearchGroupFragment instance)
	{
		// A new get() on every call, so reuse of a presenter across fragments depends on how the
		// provider is scoped.
		InjectedFragment_MembersInjector.injectPresenter( instance, presenterProvider.get() );
	} // End of injectMembers() method.
} // End of interface-implementing class.

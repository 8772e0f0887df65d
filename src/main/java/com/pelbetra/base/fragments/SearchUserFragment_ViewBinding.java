/*
 * Binds the search layout's zero-state container into SearchUserFragment.zeroStateLayout, which
 * the fragment reads once it is bound. unbind() clears that field and releases the fragment.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public class SearchUserFragment_ViewBinding implements Unbinder
{
	private
    SearchUserFragment      target;

	@UiThread
	public SearchUserFragment_ViewBinding(SearchUserFragment target, View source)
	{
		this.target = target;

		target.zeroStateLayout  = Utils.findRequiredViewAsType( source, R.id.fragment_search_zero_state_layout,
             "field 'zeroStateLayout'", ZeroStateLayout.class   );
	} // End of constructor.

	@CallSuper
	@Override public void unbind() {
		SearchUserFragment target  = this.target;
		// unbind may run only once: after the first call target is null and any later call throws.
		if (target == null)
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
		this.target = null;
		target.zeroStateLayout = null;
	} // End of unbind() method.
}

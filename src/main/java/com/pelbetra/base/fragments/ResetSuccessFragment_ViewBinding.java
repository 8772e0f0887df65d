/*
 * Wires a ResetSuccessFragment to its inflated layout. The constructor finds the nav bar, info
 * text and action button by id, stores them in the fragment's fields, and sends clicks on the
 * action view to onClickAction. unbind() undoes all of this and can succeed only once: it nulls
 * the fragment's view fields, detaches the listener, and throws if called again.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

public class ResetSuccessFragment_ViewBinding implements Unbinder
{
	private
    ResetSuccessFragment   target;
	private
    View                   actionView;

	@UiThread
	public ResetSuccessFragment_ViewBinding(
        final ResetSuccessFragment inTarget,
        View                       view
    )
	{
		target      = inTarget;

		target.navBar   = Utils.findRequiredViewAsType( view, R.id.fragment_reset_success_nav,    "field 'navBar'",   HoneyNavigationView.class   );
		target.txtInfo  = Utils.findRequiredViewAsType( view, R.id.fragment_reset_success_info,   "field 'txtInfo'",  TextView.class              );

		// The action view is looked up once as a plain View so the same reference can be cast into
		// btnAction and also kept for detaching the listener in unbind.
		View actionView = Utils.findRequiredView( view, R.id.fragment_reset_success_action,
            "field 'btnAction' and method 'onClickAction'"
        );

		target.btnAction    = Utils.castView( actionView, R.id.fragment_reset_success_action,
            "field 'btnAction'",    HoneyActionView.class
        );

		// Kept in a field because unbind still needs the view after the target reference has been
		// cleared.
		this.actionView = actionView;
		// The debouncing listener is meant to swallow rapid repeat taps, so a quick double tap
		// should reach onClickAction only once; the call goes to the fragment captured at
		// construction.
		actionView.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{ inTarget.onClickAction(); }
		});
	} // End of constructor.

	@CallSuper
	@Override public void unbind()
	{
		ResetSuccessFragment target     = this.target;
		// A null target means unbind already ran, so a second call fails loudly here rather than
		// touching views that are gone.
		if (target == null)
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
		this.target = null;

		target.navBar   = null;
		target.txtInfo  = null;
		target.btnAction= null;

		// Clearing the listener drops the anonymous listener's hold on the fragment.
		actionView.setOnClickListener(null);
		actionView = null;
	} // End of unbind.
}

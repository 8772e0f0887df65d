/*
 * Screen for acting on the signed-in account. When the activity is authorized it inflates the
 * layout, gets its dependencies injected, attaches itself to the presenter, and colours the
 * sign-out row with the root community's accent. Tapping that row reports the account as
 * unauthorized and closes the screen.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.AccountActionsContract;

/**
 * Actions on the signed-in account, drawn in the root community's colour: signing out.
 */
public class AccountActionsActivity extends InjectedActivity<AccountActionsContract.Presenter>
        implements AccountActionsContract.View {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When not authorized, onCreate stops right after super, so no layout is set and the
        // presenter is not attached.
        if (!isAuthorized()) {
            return;
        }
        setContentView(R.layout.activity_account_actions);
        getViewComponent().inject(this);
        // The presenter is attached before getRootCommunity is read from it.
        presenter.onViewAttached(this);

        TextView signOut = findViewById(R.id.activity_account_actions_sign_out);
        signOut.setTextColor(presenter.getRootCommunity().getAccentColor());
        signOut.setOnClickListener(v -> {
            // The account service then switches to another account or back to onboarding.
            onUnauthorized();
            finish();
        });
    }
}

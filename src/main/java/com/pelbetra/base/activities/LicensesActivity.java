/*
 * Shows the licenses text. After the authorization check, onCreate binds the layout, injects and
 * attaches the presenter, and asks it for the licenses, which come back through displayLicenses.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.LicensesContract;

/**
 * Shows the text of the open source licenses that the app ships as a raw resource.
 */
public class LicensesActivity extends InjectedActivity<LicensesContract.Presenter> implements LicensesContract.View {

    @BindView(R.id.activity_licenses_licenses)
    protected TextView licenseText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unauthorized start returns before the layout is set or the presenter injected.
        if (!isAuthorized()) {
            return;
        }
        setContentView(R.layout.activity_licenses);
        ButterKnife.bind(this);
        getViewComponent().inject(this);

        presenter.onViewAttached(this, this);
        presenter.getLicenses();
    }

    @Override
    public void displayLicenses(Object licenses) {
        // String.valueOf accepts any result and turns null into the text "null".
        licenseText.setText(String.valueOf(licenses));
    }
}

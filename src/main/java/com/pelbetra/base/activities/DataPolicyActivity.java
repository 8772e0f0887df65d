/*
 * Screen that shows the community's data policy and closes itself on a button tap or a load error.
 * onCreate inflates and binds the views, injects the presenter, attaches this view, asks the
 * presenter to load the policy, logs a view event, and then colours the title and button with the
 * community's accent colour. The presenter reports back through displayDataPolicy, which fills the
 * body and the "updated" subtitle, or through onError.
 */
package com.pelbetra.base.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.DataPolicyContract;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.DataPolicy;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public class DataPolicyActivity extends InjectedActivity<DataPolicyContract.Presenter> implements DataPolicyContract.View {

    @BindView(R.id.activity_data_policy_title) protected TextView title;
    @BindView(R.id.activity_data_policy_subtitle) protected TextView subtitle;
    @BindView(R.id.activity_data_policy_policy) protected TextView dataText;
    @BindView(R.id.activity_data_policy_action) protected TextView actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_data_policy);
        ButterKnife.bind(this);
        this.getViewComponent().inject(this);

        this.presenter.onViewAttached(this);
        this.presenter.loadDataPolicy();
        this.presenter.logEvent("data_policy_viewed");
        this.setUpView();
    }

    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

    /**
     * Returns false, so the base class skips its login assertion for this screen.
     */
    @Override
    public boolean shouldAssertLogin() {
        return false;
    }

    @OnClick(R.id.activity_data_policy_action)
    public void action() {
        this.finish();
    }

    // DataPolicy View

    @Override
    public void displayDataPolicy(DataPolicy dataPolicy) {
        this.dataText.setText(dataPolicy.getBody());
        // Formats the update time as a zero-padded month/day/four-digit year. The locale comes
        // from the device configuration.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", this.getResources().getConfiguration().locale);
        this.subtitle.setText(this.getString(R.string.activity_data_policy_updated,
                sdf.format(dataPolicy.getUpdatedAt().toDate())));
    }

    @Override
    public void onError(@NonNull Throwable error) {
        // After the base class has handled the error, the screen closes instead of staying empty.
        super.onError(error);
        this.finish();
    }

    // Private

    private void setUpView() {
        // Reads the community from the presenter, which must already be injected and attached when
        // this runs.
        Community community = this.presenter.getCommunity();

        // Title
        this.title.setTextColor(community.getAccentColor());
        this.title.setText(R.string.activity_privacy_policy_title);

        // Action
        this.actionButton.setBackgroundColor(community.getAccentColor());
        this.actionButton.setTextColor(Color.WHITE);
        this.actionButton.setText(R.string.activity_privacy_policy_close);
    }
}

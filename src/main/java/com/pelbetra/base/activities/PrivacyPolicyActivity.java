/*
 * Shows the community's privacy policy and a close button. onCreate attaches the presenter, asks
 * it to load the policy, logs a view event and styles the title and button with the community
 * accent colour. When loading succeeds, displayPrivacyPolicy fills in the body and the update
 * date. On error the screen closes. The screen does not require a signed-in user.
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
import com.pelbetra.base.contracts.PrivacyPolicyContract;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.PrivacyPolicy;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public class PrivacyPolicyActivity extends InjectedActivity<PrivacyPolicyContract.Presenter> implements PrivacyPolicyContract.View {

    @BindView(R.id.activity_privacy_policy_policy)
    protected TextView privacyText;

    @BindView(R.id.activity_privacy_policy_title)
    protected TextView title;

    @BindView(R.id.activity_privacy_policy_subtitle)
    protected TextView subtitle;

    @BindView(R.id.activity_privacy_policy_action)
    protected TextView actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);
        // Loading starts after onViewAttached, so the presenter can deliver the result to this
        // view.
        presenter.loadPrivacyPolicy();
        presenter.logEvent("privacy_policy_viewed");
        setUpView();
    }

    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

    @Override
    public boolean shouldAssertLogin() {
        // Returning false lets the policy be shown without a logged-in user.
        return false;
    }

    @OnClick(R.id.activity_privacy_policy_action)
    public void action() {
        // The action button only closes the screen.
        finish();
    }

    @Override
    public void displayPrivacyPolicy(PrivacyPolicy privacyPolicy) {
        privacyText.setText(privacyPolicy.getBody());
        // The pattern prints month, day and four-digit year with slashes, in the configuration's
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", getResources().getConfiguration().locale);
        subtitle.setText(getString(R.string.activity_privacy_policy_updated, format.format(privacyPolicy.getUpdatedAt().toDate())));
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        super.onError(throwable);
        // After the base class handles the error, the screen finishes instead of staying empty.
        finish();
    }

    private void setUpView() {
        Community community = presenter.getCommunity();
        // The title and button share the community's accent colour, and the button text is white
        // on top of it.
        title.setTextColor(community.getAccentColor());
        title.setText(R.string.activity_privacy_policy_title);
        actionButton.setBackgroundColor(community.getAccentColor());
        actionButton.setTextColor(Color.WHITE);
        actionButton.setText(R.string.activity_privacy_policy_close);
    }
}

/*
 * onCreate binds the views, attaches the presenter, requests the terms, and styles the title and
 * button with the community's accent color. displayTerms later fills in the body and the updated
 * date. Acceptance disables the button until the presenter answers: onSuccess closes the screen
 * and onError re-enables the button for another try.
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
import com.pelbetra.base.contracts.TermsContract;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.TermsOfService;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

/**
 * Shows the community's terms of service. Read-only it only closes and opens without a signed-in
 * user; otherwise its action accepts the terms and closes once they are accepted.
 */
public class TermsActivity extends InjectedActivity<TermsContract.Presenter> implements TermsContract.View {

    /**
     * Defaults to false, so an intent without this extra gets the accepting mode that requires
     * login.
     */
    public static final String EXTRA_READ_ONLY = "TermsActivityREAD_ONLY";

    @BindView(R.id.activity_terms_terms)
    protected TextView termsText;

    @BindView(R.id.activity_terms_title)
    protected TextView title;

    @BindView(R.id.activity_terms_subtitle)
    protected TextView subtitle;

    @BindView(R.id.activity_terms_action)
    protected TextView actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When not authorized the method returns before binding, injection and loading, so every
        // view field stays null.
        if (!isAuthorized()) {
            return;
        }
        setContentView(R.layout.activity_terms);
        ButterKnife.bind(this);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);
        presenter.loadTerms();
        // setUpView reads the community from the presenter synchronously, so the presenter must be
        // attached first.
        setUpView();
    }

    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

    @Override
    public boolean shouldAssertLogin() {
        return !isReadOnly();
    }

    @OnClick(R.id.activity_terms_action)
    public void action() {
        if (isReadOnly()) {
            finish();
        } else {
            // Disabling before the request blocks a second accept while one is still pending.
            actionButton.setEnabled(false);
            presenter.setTermsAccepted();
        }
    }

    @Override
    public void displayTerms(TermsOfService termsOfService) {
        termsText.setText(termsOfService.getBody());
        // "MM/dd/yyyy" gives a two-digit month and day and a four-digit year, formatted in the
        // configuration's locale.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", getResources().getConfiguration().locale);
        subtitle.setText(getString(R.string.activity_terms_updated, format.format(termsOfService.getUpdatedAt().toDate())));
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // Base error handling runs first, and then the button comes back so acceptance can be
        // retried.
        super.onError(throwable);
        actionButton.setEnabled(true);
    }

    private boolean isReadOnly() {
        return getIntent().getBooleanExtra(EXTRA_READ_ONLY, false);
    }

    private void setUpView() {
        Community community = presenter.getCommunity();
        title.setTextColor(community.getAccentColor());
        title.setText(R.string.activity_terms_title);
        actionButton.setBackgroundColor(community.getAccentColor());
        actionButton.setTextColor(Color.WHITE);
        actionButton.setText(isReadOnly() ? R.string.activity_terms_close : R.string.activity_terms_accept);
    }
}

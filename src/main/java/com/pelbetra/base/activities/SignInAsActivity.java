/*
 * Reads a username from the input, rejects an empty one with a toast, and otherwise disables the
 * action and asks the presenter to sign in as that user. The presenter answers through onSuccess,
 * which finishes, or through onFailure, which turns the action back on and shows a failure toast;
 * both post their work to the UI thread.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.SignInAsContract;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.utils.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Signs in as another user by username. On success the account service switches to that user and
 * resets to the main screen.
 */
public class SignInAsActivity extends InjectedActivity<SignInAsContract.Presenter>
        implements SignInAsContract.View {

    @BindView(R.id.activity_sign_in_as_username) protected EditText inpUsername;
    @BindView(R.id.activity_sign_in_as_action) protected TextView btnAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewComponent().inject(this);
        setContentView(R.layout.activity_sign_in_as);
        ButterKnife.bind(this);
        presenter.onViewAttached(this);
    }

    @OnClick(R.id.activity_sign_in_as_action)
    protected void onClickAction() {
        // Trimmed first, so input made only of spaces counts as empty.
        String username = inpUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast(R.string.activity_sign_in_as_empty);
            return;
        }
        // Stays disabled until the presenter answers, so repeated taps send a single request;
        // onFailure enables it again.
        btnAction.setEnabled(false);
        presenter.signInAs(username);
    }

    /**
     * The presenter reports from the thread the request ended on.
     */
    @Override
    public void onSuccess() {
        runOnUiThread(this::finish);
    }

    @Override
    public void onFailure() {
        runOnUiThread(() -> {
            btnAction.setEnabled(true);
            showToast(R.string.activity_sign_in_as_failure);
        });
    }

    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

    @Override
    public boolean shouldAssertLogin() {
        return false;
    }
}

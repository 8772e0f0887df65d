/*
 * Signs the user in with a name or email, a password and, for a multi community, a slug, or
 * through Facebook or Twitter. onCreate reads the forgot and pending page numbers from the
 * arguments, and onViewCreated binds, injects, attaches the presenter and styles the page from the
 * root community. The action button checks the inputs, disables itself and calls the presenter.
 * The presenter answers through onSuccess, onError or onPending, each of which enables the button
 * again. Page changes go through the activity when it is a FlowParent; social logins need it to be
 * a SocialFlowParent.
 */
package com.pelbetra.base.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.activities.SocialFlowParent;
import com.pelbetra.base.contracts.SignInContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.FacebookAuthReadObservable;
import com.pelbetra.base.rx.TwitterAuthObservable;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyButtonView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Sign-in page of the sign-in flow: name or email and password (and the community slug for a
 * multi community), or Facebook or Twitter. Once signed in, the account service resets to the main
 * screen; a pending membership moves the flow to the pending page.
 */
public class SignInFragment extends InjectedFragment<SignInContract.Presenter> implements SignInContract.View {

    /**
     * Argument keys for newInstance, public so other code can build or read the same bundle.
     */
    public static final String EXTRA_FORGOT_PAGE  = "SignInFragment.extra_forgot_page";
    public static final String EXTRA_PENDING_PAGE = "SignInFragment.extra_pending_page";

    @BindView(R.id.fragment_sign_in_nav) protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_sign_in_email) protected HoneyInputView inpEmail;
    @BindView(R.id.fragment_sign_in_password) protected HoneyInputView inpPassword;
    @BindView(R.id.fragment_sign_in_slug) protected HoneyInputView inpSlug;
    @BindView(R.id.fragment_sign_in_forgot) protected TextView txtForgot;
    @BindView(R.id.fragment_sign_in_facebook) protected HoneyButtonView btnFacebook;
    @BindView(R.id.fragment_sign_in_twitter) protected HoneyButtonView btnTwitter;
    @BindView(R.id.fragment_sign_in_action) protected HoneyActionView btnAction;

    /**
     * Page indexes passed to FlowParent.setPage; both stay 0 when the fragment has no arguments.
     */
    private int forgotPage;
    private int pendingPage;

    public static SignInFragment newInstance(int forgotPage, int pendingPage) {
        SignInFragment fragment = new SignInFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_FORGOT_PAGE, forgotPage);
        args.putInt(EXTRA_PENDING_PAGE, pendingPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        // The presenter must be attached before setUpView, which asks it for the root community
        // and the social login flags.
        presenter.onViewAttached(this);
        setUpView();

        // Tells the activity the view is ready, only when it listens for that.
        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt gives 0 for a key that is absent.
            forgotPage = args.getInt(EXTRA_FORGOT_PAGE);
            pendingPage = args.getInt(EXTRA_PENDING_PAGE);
        }
    }

    @Override
    public void onSuccess(@NonNull User user) {
        // Enables the button that onClickAction disabled; onError and onPending do the same.
        btnAction.setEnabled(true);
        // The account service has switched to the user and reset to the main screen already.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        btnAction.setEnabled(true);
        super.onError(throwable);
    }

    @Override
    public void onPending() {
        btnAction.setEnabled(true);
        // Stores the typed slug in the flow's data under "slug" and opens the pending page;
        // nothing happens when the activity is not a FlowParent.
        if (getActivity() instanceof FlowParent) {
            ((FlowParent) getActivity()).setData("slug", inpSlug.getText());
            ((FlowParent) getActivity()).setPage(pendingPage);
        }
    }

    @OnClick(R.id.fragment_sign_in_action)
    protected void onClickAction() {
        String email = inpEmail.getText();
        String password = inpPassword.getText();
        // Email is checked before password, so with both empty only the email toast shows; an
        // empty field returns before the button is disabled.
        if (TextUtils.isEmpty(email)) {
            showToast(getString(R.string.fragment_sign_in_email_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.fragment_sign_in_password_empty));
            return;
        }
        // Disabled until a presenter callback comes back, so a second tap cannot send another
        // request.
        btnAction.setEnabled(false);
        AndroidUtils.hideKeyboard(getActivity());
        // The slug is always passed, including when its field is hidden for a single community.
        presenter.authenticateUsername(email, password, inpSlug.getText());
    }

    @OnClick(R.id.fragment_sign_in_forgot)
    protected void onClickForgot() {
        // Does nothing when the activity is not a FlowParent.
        if (getActivity() instanceof FlowParent) {
            ((FlowParent) getActivity()).setPage(forgotPage);
        }
    }

    @OnClick(R.id.fragment_sign_in_facebook)
    protected void onClickFacebook() {
        if (getActivity() instanceof SocialFlowParent) {
            SocialFlowParent parent = (SocialFlowParent) getActivity();
            // Login results are delivered on the main thread because the presenter and the views
            // are touched next; failures go to onError, and the subscription is registered through
            // addDisposable.
            addDisposable(new FacebookAuthReadObservable(getActivity(), parent.getAuthFB())
                    .login()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(presenter::authenticateFacebook, this::onError));
        }
    }

    @OnClick(R.id.fragment_sign_in_twitter)
    protected void onClickTwitter() {
        if (getActivity() instanceof SocialFlowParent) {
            SocialFlowParent parent = (SocialFlowParent) getActivity();
            // Same pattern as Facebook: the activity's Twitter auth object is wrapped, and the
            // authorization result goes to the presenter or to onError.
            addDisposable(new TwitterAuthObservable(
                    new TwitterAuthObservable.TwitterAuthWrapper(parent.getAuthTT()),
                    getActivity())
                    .authorize()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(presenter::authenticateTwitter, this::onError));
        }
    }

    private void setUpView() {
        Community community = presenter.getRootCommunity();
        // The community name is translated for the device locale and, lowercased, becomes part of
        // the slug hint.
        String name = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);

        navBar.setTitle(community.getAccentColor(), R.string.fragment_sign_in_title);
        // The close icon finishes the activity; the null check covers a fragment no longer
        // attached.
        navBar.setIcon(R.drawable.ic_close_light, view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        inpEmail.setHint(R.string.fragment_sign_in_email_hint);
        inpEmail.setInputType(HoneyInputView.Type.EMAIL);
        inpPassword.setHint(R.string.fragment_sign_in_password_hint);
        inpPassword.setInputType(HoneyInputView.Type.PASSWORD);
        // The eye icon switches the password field between hidden and shown text.
        inpPassword.setImage(R.drawable.ic_show, view -> inpPassword.togglePassword(Color.BLACK));
        // Only a multi community signs in to one of its communities by slug.
        inpSlug.setHint(R.string.fragment_sign_in_slug_hint, name.toLowerCase());
        inpSlug.setInputType(HoneyInputView.Type.LOWERCASE);
        inpSlug.setVisibility(community.isMulti() ? View.VISIBLE : View.GONE);

        txtForgot.setText(R.string.fragment_sign_in_forgot);
        txtForgot.setTextColor(community.getAccentColor());

        btnFacebook.setText(R.string.fragment_sign_in_facebook);
        btnFacebook.setTint(community.getAccentColor());
        // Each social button shows only when the presenter allows that login.
        btnFacebook.setVisibility(presenter.withFacebook() ? View.VISIBLE : View.GONE);
        btnTwitter.setText(R.string.fragment_sign_in_twitter);
        btnTwitter.setTint(community.getAccentColor());
        btnTwitter.setVisibility(presenter.withTwitter() ? View.VISIBLE : View.GONE);

        btnAction.setTint(community.getAccentColor());
        btnAction.setText(R.string.fragment_sign_in_action);
    }
}

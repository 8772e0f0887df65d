/*
 * A password-reset step inside a paged flow hosted by a FlowParent activity. The user enters an
 * email and, for multi communities, a slug. The action button is enabled only while the email
 * matches the email validator. Clicking it sends both values to the presenter and hands the email
 * to the host. The presenter then calls back onSuccess, which moves the host to nextPage, or
 * onError, which shows a Snackbar. The page indices travel through the arguments set by
 * newInstance and are read back in onCreate.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.ForgotPasswordContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.models.Success;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

public class ForgotPasswordFragment extends InjectedFragment<ForgotPasswordContract.Presenter> implements ForgotPasswordContract.View {

    private static final String TAG = ForgotPasswordFragment.class.getSimpleName();

    /**
     * Argument key for the page index the back icon returns to.
     */
    public static final String EXTRA_PREV_PAGE = TAG + ".extra_prev_page";

    /**
     * Argument key for the page index shown once the reset request succeeds.
     */
    public static final String EXTRA_NEXT_PAGE = TAG + ".extra_next_page";

    @BindView(R.id.fragment_forgot_password_root) protected KeyboardRelativeLayout root;
    @BindView(R.id.fragment_forgot_password_nav) protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_forgot_password_email) protected HoneyInputView inpEmail;
    @BindView(R.id.fragment_forgot_password_slug) protected HoneyInputView inpSlug;
    @BindView(R.id.fragment_forgot_password_footer) protected RelativeLayout footer;
    @BindView(R.id.fragment_forgot_password_action) protected HoneyActionView btnAction;

    /**
     * Stays 0 when no arguments were set, because onCreate only assigns it when arguments exist.
     */
    private int prevPage;

    private int nextPage;

    // -------
    // Public
    // -------

    public static ForgotPasswordFragment newInstance(int prevPage, int nextPage) {

        // Prepare
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();

        // Apply args
        Bundle args = new Bundle();
        // Both indices go into the arguments bundle, so the system can restore them when it
        // recreates the fragment.
        args.putInt(EXTRA_PREV_PAGE, prevPage);
        args.putInt(EXTRA_NEXT_PAGE, nextPage);
        fragment.setArguments(args);

        return fragment;
    }

    // ---------------
    // Public [Views]
    // ---------------

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    // ------------------
    // Public [Lifecycle]
    // ------------------

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Prepare
        ButterKnife.bind(this, view);
        // Injection has to come before onViewAttached and setUpView, since both use the presenter
        // field that this call fills.
        getViewComponent().inject(this);

        // Present view
        presenter.onViewAttached(this);

        // Setup view
        setUpView();
        // Runs after ButterKnife.bind, because it registers listeners on the bound root and footer
        // views.
        setUpKeyboard();

        // Callback
        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Prepare
        super.onCreate(savedInstanceState);

        // Retrieve args
        Bundle args = getArguments();
        // Bundle.getInt returns 0 for a missing key, so an absent index falls back to page 0.
        if (args != null) {
            prevPage = args.getInt(EXTRA_PREV_PAGE);
            nextPage = args.getInt(EXTRA_NEXT_PAGE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Prepare
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter is null until onViewCreated injects it, so a visibility hint that arrives
        // earlier neither logs the event nor opens the keyboard.
        if (isVisibleToUser && presenter != null) {

            // Track view
            presenter.logEvent("password_forgot_viewed");

            // Show keyboard
            AndroidUtils.showKeyboard(inpEmail);
        }
    }

    // ----------------
    // Public [Events]
    // ----------------

    @Override
    public void onSuccess(Success model) {

        // Show sent
        if (getActivity() instanceof FlowParent) {
            ((FlowParent) getActivity()).setPage(nextPage);
        }
    }

    @Override
    public void onError(@NonNull Throwable error) {

        // Show error
        if (getActivity() != null) {
            // The message is the first entry produced by ResponseError.parse for this error. It is
            // anchored to the activity's content view, so it shows whatever the fragment's own
            // view state is.
            Snackbar.make(
                    getActivity().findViewById(android.R.id.content),
                    ResponseError.parse(error).first(),
                    Snackbar.LENGTH_SHORT
            ).show();
        }
    }

    // --------------------
    // Public [Interaction]
    // --------------------

    @OnClick(R.id.fragment_forgot_password_action)
    protected void onClickAction() {

        // Request password reset
        presenter.resetPassword(
                inpEmail.getText(),
                inpSlug.getText()
        );

        // Transfer data
        if (getActivity() instanceof FlowParent) {

            // Set data
            ((FlowParent) getActivity()).setData("email", inpEmail.getText());

            // Clear inputs
            inpEmail.setText("");
            // The inputs are cleared only when the host is a FlowParent, and only after their
            // texts were read for the request and for setData. The slug text is sent even while
            // its input is hidden.
            inpSlug.setText("");
        }
    }

    // ---------
    // Private
    // ---------

    private void setUpView() {

        // Prepare
        Community community = presenter.getRootCommunity();
        // The community's translated name in the device locale. It is lowercased and inserted into
        // the slug hint and detail strings.
        String name = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);

        // Configure navigation
        navBar.setTitle(community.getAccentColor(), R.string.fragment_forgot_password_title);
        // The back icon switches the host to prevPage. Nothing happens if the activity is not a
        // FlowParent.
        navBar.setIcon(R.drawable.ic_arrow_back_light, v -> {
            if (getActivity() instanceof FlowParent) {
                ((FlowParent) ForgotPasswordFragment.this.getActivity()).setPage(prevPage);
            }
        });

        // Configure email input
        inpEmail.setHint(R.string.fragment_forgot_password_email_hint);
        inpEmail.setDetail(R.string.fragment_forgot_password_email_detail);
        inpEmail.setInputType(HoneyInputView.Type.EMAIL);

        // Configure slug input
        inpSlug.setHint(R.string.fragment_forgot_password_slug_hint, name.toLowerCase());
        inpSlug.setDetail(R.string.fragment_forgot_password_slug_detail, name.toLowerCase());
        // The slug field is shown only for a multi community. Otherwise it is GONE, but its empty
        // text is still passed to resetPassword.
        inpSlug.setVisibility(community.isMulti() ? View.VISIBLE : View.GONE);
        inpSlug.setInputType(HoneyInputView.Type.LOWERCASE);

        // Configure action
        btnAction.setTint(community.getAccentColor());
        // Right after this, an observer tracks each change to the email text. It uses find(), so
        // it enables the button whenever the validator pattern matches somewhere in the text. The
        // subscription is registered through addDisposable.
        btnAction.setText(R.string.fragment_forgot_password_action);

        // Observe email input
        addDisposable(inpEmail.getObservable()
                .map(text -> HoneyInputView.VALIDATOR_EMAIL.matcher(text).find())
                .subscribe(valid -> btnAction.setEnabled(valid))
        );
    }

    /**
     * Tapping the background outside the inputs hides the keyboard. The footer is hidden while the
     * keyboard layout reports the keyboard as open and shown again when it closes.
     */
    private void setUpKeyboard() {

        // Handle background touches
        root.setOnClickListener(v -> AndroidUtils.hideKeyboard(ForgotPasswordFragment.this.getActivity()));

        // Handle keyboard changes
        root.setListener(opened -> footer.setVisibility(opened ? View.GONE : View.VISIBLE));
    }
}

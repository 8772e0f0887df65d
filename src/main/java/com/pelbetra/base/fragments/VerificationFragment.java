/*
 * Shows the email-verification step of a multi-page flow hosted by a FlowParent activity, taking
 * its page indices and nav indicator counts from the arguments bundle. Each time the page becomes
 * visible, it copies the community and access token from the flow's shared data into the
 * presenter, starts listening for confirmation, loads the session and logs a view event. The
 * presenter answers through onPreuserLoaded, which picks every text from two flags (whether the
 * preuser has a confirmation time, and whether the flow marked an old session) and enables the
 * action button only once the preuser is verified. Link taps in the detail text reach onClick,
 * which can go back a page or resend the email, while the action button moves on to the next page.
 */
package com.pelbetra.base.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.VerificationContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.CustomLinkMovementMethod;
import com.pelbetra.base.utils.LinkUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * A fragment for verifying a preuser's email
 */
public class VerificationFragment extends InjectedFragment<VerificationContract.Presenter> implements VerificationContract.View, CustomLinkMovementMethod.Listener {

    private static final String TAG = "VerificationFragment";
    /**
     * Argument keys written by newInstance and read back in onCreate; both sides must use the same
     * key for each value.
     */
    public static final String EXTRA_PREV_PAGE = "VerificationFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE = "VerificationFragment.extra_next_page";
    public static final String EXTRA_NAV_ACTIVE = "VerificationFragment.extra_nav_current";
    public static final String EXTRA_NAV_TOTAL = "VerificationFragment.extra_nav_total";
    @BindView(R.id.fragment_verification_nav)
    protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_verification_header)
    protected TextView txtHeader;
    @BindView(R.id.fragment_verification_info)
    protected TextView txtInfo;
    @BindView(R.id.fragment_verification_sub_action)
    protected TextView btnSubAction;
    @BindView(R.id.fragment_verification_action)
    protected HoneyActionView btnAction;

    /**
     * Page indices passed to FlowParent.setPage. They stay 0 when there is no arguments bundle,
     * and getInt also yields 0 for a missing key.
     */
    private int prevPage;
    private int nextPage;
    /**
     * Passed to navBar.setIndicators as the active dot and the total count.
     */
    private int navActive;
    private int navTotal;

    /**
     * The parameter order is navTotal before navActive, which differs from the order the keys are
     * declared; callers must pass the total third.
     */
    public static VerificationFragment newInstance(int prevPage, int nextPage, int navTotal, int navActive) {
        VerificationFragment fragment = new VerificationFragment();
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_PREV_PAGE, prevPage);
        extras.putInt(EXTRA_NEXT_PAGE, nextPage);
        extras.putInt(EXTRA_NAV_TOTAL, navTotal);
        extras.putInt(EXTRA_NAV_ACTIVE, navActive);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound and the presenter is injected before attaching, because the presenter's
        // callbacks touch fields such as navBar and btnAction.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        // attach view to presenter
        presenter.onViewAttached(this);
        // autoattach in parent activity
        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get arguments
        Bundle extras = getArguments();
        // Without arguments, all four page and nav values keep their default of 0.
        if (extras != null) {
            this.prevPage = extras.getInt(EXTRA_PREV_PAGE);
            this.nextPage = extras.getInt(EXTRA_NEXT_PAGE);
            this.navTotal = extras.getInt(EXTRA_NAV_TOTAL);
            this.navActive = extras.getInt(EXTRA_NAV_ACTIVE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before onViewCreated has injected the presenter. The null check
        // below then skips loading, so nothing is fetched until a later visible hint.
        super.setUserVisibleHint(isVisibleToUser);
        // load data whenever shown
        if (isVisibleToUser && presenter != null && getActivity() instanceof FlowParent) {
            FlowParent flowParent = (FlowParent) getActivity();
            // pass flow data to presenter
            presenter.setTargetCommunity((Community) flowParent.getData("community"));
            presenter.setAccessToken((AccessToken) flowParent.getData("access_token"));
            // listen for email confirmation
            presenter.listenForConfirmation();
            // load session
            presenter.loadSession();
            // track
            Map<String, Object> params = new HashMap<>();
            // getFlowType never returns null, so the logged flow_type is at worst an empty string.
            params.put("flow_type", getFlowType());
            presenter.logEvent("verification_viewed", params);
            // hide keyboard
            AndroidUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    public void onPreuserLoaded(@NonNull Preuser preuser) {
        // check if preuser is confirmed
        Boolean isVerified = preuser.getConfirmedAt() != null;
        // check if old session
        Boolean isUpdated = false;
        if (getActivity() instanceof FlowParent) {
            FlowParent flowParent = (FlowParent) getActivity();
            // is_old_session is read once and then cleared at 136, so a later reload of the same
            // preuser shows the non-updated texts. A missing value casts to null and becomes false
            // at 135.
            isUpdated = (Boolean) flowParent.getData("is_old_session");
            isUpdated = isUpdated != null ? isUpdated : false;
            flowParent.setData("is_old_session", null);
        }
        // set up view
        setUpNavText(isUpdated, isVerified);
        setUpHeaderText(isUpdated, isVerified);
        setUpInfoText(isUpdated, isVerified, preuser);
        setUpDetailText(isVerified);
        setUpActionText(isVerified);
        // The action button stays disabled until the preuser has a confirmation time, which blocks
        // moving to nextPage early.
        btnAction.setEnabled(isVerified);
    }

    /**
     * Only the button, header and info are reset here; the nav title and detail text keep what
     * onPreuserLoaded set.
     */
    @Override
    public void onEmailResent(Preuser preuser) {
        // re-disable button
        btnAction.setEnabled(false);
        // re-customize header and info
        txtHeader.setText(getString(R.string.fragment_verification_header_resent));
        txtInfo.setText(getString(R.string.fragment_verification_info_resent, preuser.getEmail()));
    }

    @Override
    public void onEmailConfirmationInvalid() {
        // An invalid confirmation ends the whole hosting activity, not just this page.
        if (getActivity() != null) {
            // end parent activity
            getActivity().finish();
        }
    }

    /**
     * The incoming error is dropped; super.onError receives a new Throwable that carries only the
     * localized verification error string.
     */
    @Override
    public void onEmailError(@NonNull Throwable error) {
        // report verification error
        super.onError(new Throwable(getString(R.string.fragment_verification_error)));
    }

    @Override
    public void onPrecommunityLoaded(@NonNull Precommunity precommunity) {
        // do nothing
    }

    @Override
    public void onSuccess() {
        // do nothing
    }

    /**
     * Returns true on every path, including empty or unknown paths. The path must equal
     * "wrong_email" or "resend" exactly, so any other path, even one with a leading slash, does
     * nothing.
     */
    @Override
    public boolean onClick(Uri url) {
        if (TextUtils.isEmpty(url.getPath())) {
            return true;
        }
        switch (url.getPath()) {
            case "wrong_email":
                onClickWrongEmail();
                break;
            case "resend":
                onClickResendEmail();
                break;
        }
        return true;
    }

    /**
     * Bound to the action button through the view binding; it can only be tapped after
     * onPreuserLoaded has enabled it for a verified preuser.
     */
    @OnClick(R.id.fragment_verification_action)
    protected void onClickAction() {
        if (getActivity() instanceof FlowParent) {
            // change page to the next page (success)
            ((FlowParent) getActivity()).setPage(nextPage);
        }
    }

    protected void onClickWrongEmail() {
        if (getActivity() instanceof FlowParent) {
            // change page to the previous page (wrong email)
            ((FlowParent) getActivity()).setPage(prevPage);
        }
    }

    protected void onClickResendEmail() {
        presenter.resendEmail();
    }

    /**
     * Hands a confirmation token straight to the presenter; this fragment does not parse or check
     * it.
     */
    public void onConfirmPreuserEmail(String token) {
        presenter.confirmPreuser(token);
    }

    /**
     * Chooses one of four titles from the two flags, for example isUpdated true and isVerified
     * false gives fragment_verification_title_updated. The root community's accent colour tints
     * both the title and the indicators.
     */
    private void setUpNavText(boolean isUpdated, boolean isVerified) {
        Community community = presenter.getRootCommunity();
        // generate customized title text
        int title;
        if (isUpdated) {
            title = isVerified ? R.string.fragment_verification_title_updated_verified : R.string.fragment_verification_title_updated;
        } else {
            title = isVerified ? R.string.fragment_verification_title_verified : R.string.fragment_verification_title;
        }
        // set nav title and indicators
        navBar.setTitle(community.getAccentColor(), title);
        navBar.setIndicators(community.getAccentColor(), navTotal, navActive);
    }

    /**
     * Uses the same four-way choice as setUpNavText, applied to the header strings.
     */
    private void setUpHeaderText(boolean isUpdated, boolean isVerified) {
        // generate customized header text
        int header;
        if (isUpdated) {
            header = isVerified ? R.string.fragment_verification_header_updated_verified : R.string.fragment_verification_header_updated;
        } else {
            header = isVerified ? R.string.fragment_verification_header_verified : R.string.fragment_verification_header;
        }
        txtHeader.setText(getString(header));
    }

    /**
     * Uses the same four-way choice; each info string is formatted with the preuser's email as its
     * argument.
     */
    private void setUpInfoText(boolean isUpdated, boolean isVerified, Preuser preuser) {
        // generate customized info text
        int info;
        if (isUpdated) {
            info = isVerified ? R.string.fragment_verification_info_updated_verified : R.string.fragment_verification_info_updated;
        } else {
            info = isVerified ? R.string.fragment_verification_info_verified : R.string.fragment_verification_info;
        }
        String email = preuser.getEmail();
        txtInfo.setText(getString(info, email));
    }

    /**
     * When verified, the "creation" flow shows the lowercased micro community name for the current
     * locale, and other flows show a fixed string. When unverified, it shows HTML with link
     * underlines removed.
     */
    private void setUpDetailText(boolean isVerified) {
        if (isVerified) {
            if (getFlowType().equals("creation")) {
                Community community = presenter.getRootCommunity();
                String microName = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);
                btnSubAction.setText(getString(R.string.fragment_verification_detail_updated_verified, microName.toLowerCase()));
            } else {
                btnSubAction.setText(R.string.fragment_verification_detail_updated);
            }
        } else {
            btnSubAction.setText(LinkUtils.removeLinkUnderline(Html.fromHtml(getString(R.string.fragment_verification_detail))));
            // This movement method routes link taps in the HTML detail text to onClick; without it
            // those links would not reach onClick.
            btnSubAction.setMovementMethod(new CustomLinkMovementMethod(this));
        }
    }

    /**
     * The label is "next" until the preuser is verified and "continue" after. The tint comes from
     * the root community on every call.
     */
    private void setUpActionText(boolean isVerified) {
        Community community = presenter.getRootCommunity();
        // generate customized action text
        int action = R.string.fragment_verification_action_next;
        if (isVerified) {
            action = R.string.fragment_verification_action_continue;
        }
        btnAction.setText(getString(action));
        btnAction.setTint(community.getAccentColor());
    }

    /**
     * Falls back to "" when the activity is not a FlowParent or flow_key is empty, so the equals
     * call in setUpDetailText never runs on null.
     */
    private String getFlowType() {
        String flowType = "";
        // get flow type
        if (getActivity() instanceof FlowParent) {
            FlowParent flowParent = (FlowParent) getActivity();
            flowType = (String) flowParent.getData("flow_key");
        }
        flowType = TextUtils.isEmpty(flowType) ? "" : flowType;
        return flowType;
    }
}

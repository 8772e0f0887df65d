/*
 * Shows the entry screen for the root community and sets up to three buttons from its settings:
 * single sign-on when a SAML setting is present, otherwise an open, closed or multi network
 * layout. Joining either starts an open or closed join flow with email directly, or, when Facebook
 * or Twitter is available, first opens a sign-in picker for a result. onActivityResult then routes
 * the picked method to the matching join flow. The remaining buttons start sign-in, invite,
 * network-creation or browser activities, each only while a context is available.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.WelcomeContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyButtonView;

/**
 * A fragment for presenting network types and logins
 */
public class WelcomeFragment extends InjectedFragment<WelcomeContract.Presenter> implements WelcomeContract.View {

    private static final String TAG = "WelcomeFragment";
    /**
     * Tags the sign-in picker request so onActivityResult handles only its own result.
     */
    private static final int REQUEST_CODE = 3000;
    /**
     * Read only by the open-network layout, where it swaps button 1 to the account-adding label.
     */
    public static final String EXTRA_ACCOUNT_ADDING = "WelcomeFragment.extra_account_adding";
    @BindView(R.id.fragment_welcome_info)
    protected TextView txtInfo;
    @BindView(R.id.fragment_welcome_button_1)
    protected HoneyButtonView btn1;
    @BindView(R.id.fragment_welcome_button_2)
    protected HoneyButtonView btn2;
    @BindView(R.id.fragment_welcome_button_3)
    protected HoneyButtonView btn3;

    /**
     * Same as newInstance(false).
     */
    public static WelcomeFragment newInstance() {
        return newInstance(false);
    }

    public static WelcomeFragment newInstance(boolean accountAdding) {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle extras = new Bundle();
        extras.putBoolean(EXTRA_ACCOUNT_ADDING, accountAdding);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        // attach view to presenter
        presenter.onViewAttached(this);
        // The view event and button setup run each time the view is created, after the presenter
        // is attached.
        presenter.logEvent("welcome_viewed");
        // set up buttons
        setUpButtons(presenter.getRootCommunity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // A cancelled result or missing data falls through to super without starting a flow.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String extra = data.getStringExtra("SignInPickerSheetActivity.extra_action");
                if (TextUtils.isEmpty(extra)) {
                    // do nothing
                    return;
                }
                // Actions other than email, twitter and facebook are ignored.
                switch (extra) {
                    case "email":
                    case "twitter":
                    case "facebook":
                        // send open and closed networks to respective flows
                        if (presenter.getRootCommunity().isOpen()) {
                            startActivity(IntentFactory.openJoinFlow(getContext(), extra));
                        } else {
                            startActivity(IntentFactory.closedJoinFlow(getContext(), extra));
                        }
                        break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Example: with both withFacebook and withTwitter false, no picker is shown and the join flow
     * starts with "email".
     */
    protected void onJoin() {
        if (getContext() != null) {
            boolean withFacebook = presenter.withFacebook();
            boolean withTwitter = presenter.withTwitter();
            if (withFacebook || withTwitter) {
                // ask to use one of the following
                Intent intent = IntentFactory.signInPicker(
                        getContext(),
                        getString(R.string.activity_sign_in_picker_sheet_title_register),
                        withFacebook,
                        withTwitter
                );
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                // send open and closed networks to respective flows
                if (presenter.getRootCommunity().isOpen()) {
                    startActivity(IntentFactory.openJoinFlow(getContext(), "email"));
                } else {
                    startActivity(IntentFactory.closedJoinFlow(getContext(), "email"));
                }
            }
        }
    }

    protected void onLogin() {
        if (getContext() != null) {
            startActivity(IntentFactory.signIn(getContext()));
        }
    }

    protected void onInvited() {
        if (getContext() != null) {
            startActivity(IntentFactory.inviteFlow(getContext(), null));
        }
    }

    protected void onCreateNetwork() {
        if (getContext() != null) {
            startActivity(IntentFactory.registerCommunityFlow(getContext(), null));
        }
    }

    /**
     * Example: a SAML URL that already has a query keeps its parameters and gains
     * force_authn=true. An empty route or a missing context makes the tap do nothing.
     */
    protected void onSSO() {
        Community community = presenter.getRootCommunity();
        String samlUrl = community.getRoute("saml_auth_url");
        if (getContext() != null && !TextUtils.isEmpty(samlUrl)) {
            Uri.Builder uriBuilder = Uri.parse(samlUrl).buildUpon();
            uriBuilder.appendQueryParameter("force_authn", "true");
            startActivity(IntentFactory.browser(getContext(), uriBuilder.build().toString()));
        }
    }

    /**
     * A non-empty SAML setting takes priority over the network type. The switch has no default
     * case, so any other type leaves the buttons as the layout defines them.
     */
    protected void setUpButtons(Community community) {
        if (!community.getSaml().isEmpty()) {
            setUpButtonsSAML();
        } else {
            switch (community.getNetworkType()) {
                case OPEN:
                    setUpButtonsOpen();
                    break;
                case CLOSED:
                    setUpButtonsClosed();
                    break;
                case MULTI:
                    setUpButtonsMulti();
                    break;
            }
        }
    }

    /**
     * Button 1 joins and is highlighted, button 2 logs in, and button 3 is hidden.
     */
    private void setUpButtonsOpen() {
        final Community community = presenter.getRootCommunity();
        // set up button 1 (join community)
        if (getArguments() != null && getArguments().getBoolean(EXTRA_ACCOUNT_ADDING)) {
            btn1.setText(R.string.fragment_welcome_join_account_adding);
        } else {
            btn1.setText(getString(R.string.fragment_welcome_join, community.getName()));
        }
        btn1.setOnClickListener(view -> onJoin());
        btn1.setTint(community.getAccentColor());
        btn1.setHighlighted(true);
        // set up button 2 (login)
        btn2.setText(R.string.fragment_welcome_login);
        btn2.setTint(community.getAccentColor());
        btn2.setOnClickListener(view -> onLogin());
        btn3.setVisibility(View.GONE);
    }

    /**
     * Same as the open layout, except button 1 uses the join-request label and has no
     * account-adding variant.
     */
    private void setUpButtonsClosed() {
        final Community community = presenter.getRootCommunity();
        // set up button 1 (join community)
        btn1.setText(R.string.fragment_welcome_join_request);
        btn1.setOnClickListener(view -> onJoin());
        btn1.setTint(community.getAccentColor());
        btn1.setHighlighted(true);
        // set up button 2 (login)
        btn2.setText(R.string.fragment_welcome_login);
        btn2.setTint(community.getAccentColor());
        btn2.setOnClickListener(view -> onLogin());
        btn3.setVisibility(View.GONE);
    }

    /**
     * Button 3, not button 1, is highlighted here. It creates a network and stays visible unless
     * the integration micro_creation_disabled is exactly the string "true"; a missing key keeps it
     * visible.
     */
    private void setUpButtonsMulti() {
        Community community = presenter.getRootCommunity();
        // set up button 1 (invited)
        btn1.setText(R.string.fragment_welcome_invited);
        btn1.setTint(community.getAccentColor());
        btn1.setOnClickListener(view -> onInvited());
        // set up button 2 (login)
        btn2.setText(R.string.fragment_welcome_login);
        btn2.setTint(community.getAccentColor());
        btn2.setOnClickListener(view -> onLogin());
        // set up button 3 (create network)
        String microName = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);
        btn3.setText(String.format(getString(R.string.fragment_welcome_create_network), microName));
        btn3.setTint(community.getAccentColor());
        btn3.setHighlighted(true);
        btn3.setOnClickListener(view -> onCreateNetwork());
        // hide if micro creation is disabled
        btn3.setVisibility("true".equals(community.getIntegrations().get("micro_creation_disabled")) ? View.GONE : View.VISIBLE);
    }

    /**
     * Single sign-on leaves button 1 as the only action and shows the info text with the community
     * name.
     */
    private void setUpButtonsSAML() {
        final Community community = presenter.getRootCommunity();
        // set up button 1 (login)
        btn1.setText(R.string.fragment_welcome_login);
        btn1.setTint(community.getAccentColor());
        btn1.setHighlighted(true);
        btn1.setOnClickListener(view -> onSSO());
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);
        txtInfo.setText(getString(R.string.fragment_welcome_info, community.getName()));
        txtInfo.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows a blocking payment wall whose texts and buttons depend on the delinquency reason the
 * presenter reports. onCreate binds the views, injects the presenter and attaches this view to it.
 * onStart shows the community's membership image and fades the screen in. Each onResume asks the
 * presenter for state, and the answer comes back through onStateLoaded, which rebuilds the button
 * list. Most actions pass a URL key to presenter.getTokenForURL rather than opening a URL
 * directly. Back presses are ignored, so the user cannot leave the wall that way.
 */
package com.pelbetra.base.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.PaymentWallContract;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ActivityTransitioner only to return the stay transition both ways.
 */
public class PaymentWallActivity extends InjectedActivity<PaymentWallContract.Presenter> implements PaymentWallContract.View, ActivityTransitioner {

    @BindView(R.id.activity_payment_wall_container)
    protected RoundRectView container;

    @BindView(R.id.activity_payment_wall_root)
    protected RelativeLayout root;

    @BindView(R.id.activity_payment_wall_image)
    protected ImageView imgView;

    @BindView(R.id.activity_payment_wall_title)
    protected TextView txtTitle;

    @BindView(R.id.activity_payment_wall_body)
    protected TextView txtBody;

    @BindView(R.id.activity_payment_wall_link)
    protected TextView txtInfo;

    @BindView(R.id.activity_payment_wall_button_container)
    protected LinearLayout btnContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_wall);
        // Binding must follow setContentView so the layout's views exist, and injection must come
        // before onViewAttached so presenter is not null.
        ButterKnife.bind(this);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen reloads the image and replays the fade.
        loadImage();
        loadAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for fresh state each time the screen returns to the foreground; the answer arrives
        // in onStateLoaded.
        if (presenter != null) {
            presenter.getState();
        }
    }

    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

    @Override
    public void onBackPressed() {
        // prevent from exiting
    }

    protected void openDefaultMembership() {
        // The argument is a key handed to the presenter, not a URL; the same analytics event is
        // logged for openReAuthorizePayment and openProducts.
        presenter.getTokenForURL("default_user_plan_url");
        presenter.logEvent("web_membership_launched");
    }

    protected void openReAuthorizePayment() {
        Map<String, String> params = new HashMap<>();
        // This extra parameter travels with the invoices_url key to the presenter.
        params.put("reauthorizePayment", "true");
        presenter.getTokenForURL("invoices_url", params);
        presenter.logEvent("web_membership_launched");
    }

    protected void openProducts() {
        presenter.getTokenForURL("products_url");
        presenter.logEvent("web_membership_launched");
    }

    protected void openSettings() {
        // Unlike the membership actions, logs no analytics event.
        presenter.getTokenForURL("settings_url");
    }

    protected void startTrial() {
        presenter.startTrial();
    }

    protected void getHelp(Community community) {
        // Without a help center URL the link tap does nothing.
        if (!TextUtils.isEmpty(community.getHelpCenterUrl())) {
            // Passing null params opens the URL unchanged.
            openExternalURL(community.getHelpCenterUrl(), null);
        }
    }

    @Override
    public void onStateLoaded(Customer.DelinquentReason reason) {
        // Read once here and captured by the click lambdas below.
        Community community = presenter.getCommunity();
        // Clearing first stops buttons from stacking up, since onResume reloads state and calls
        // this again.
        btnContainer.removeAllViews();
        switch (reason) {
            // Keeps whatever texts the views already show and adds no buttons, so the wall has no
            // actions for this reason.
            case COMMUNITY_PAST_DUE:
                break;
            case USER_PAST_DUE:
                txtTitle.setText(R.string.activity_payment_wall_title_user_past_due);
                txtBody.setText(R.string.activity_payment_wall_body_user_past_due);
                txtInfo.setText(R.string.activity_payment_wall_link_user_past_due);
                txtInfo.setOnClickListener(v -> getHelp(community));
                addButton(R.string.activity_payment_wall_settings, v -> openSettings());
                addButton(R.string.activity_payment_wall_log_out, Color.LTGRAY, v -> onUnauthorized());
                break;
            case USER_RE_AUTH:
                txtTitle.setText(R.string.activity_payment_wall_title_user_reauthorize);
                txtBody.setText(R.string.activity_payment_wall_body_user_reauthorize);
                txtInfo.setText(R.string.activity_payment_wall_link_user_reauthorize);
                txtInfo.setOnClickListener(v -> getHelp(community));
                addButton(R.string.activity_payment_wall_authenticate_payment, v -> openReAuthorizePayment());
                addButton(R.string.activity_payment_wall_settings, v -> openSettings());
                addButton(R.string.activity_payment_wall_log_out, Color.LTGRAY, v -> onUnauthorized());
                break;
            case TRIAL_STARTED:
                String communityName = community.getName();
                // The trial length in days comes from the community's default user plan and is
                // turned into a string to fill the body's format argument.
                String trialLength = String.valueOf(community.getBillingCommunitySetting().getDefaultUserPlan().getTrialPeriodDays());
                txtTitle.setText(R.string.activity_payment_wall_title_trial_started);
                txtBody.setText(getString(R.string.activity_payment_wall_body_trial_started, communityName, trialLength));
                txtInfo.setText(R.string.activity_payment_wall_link_trial_started);
                txtInfo.setOnClickListener(v -> openProducts());
                // The close button starts the trial through the presenter rather than finishing
                // the screen here.
                addButton(R.string.activity_payment_wall_close, v -> startTrial());
                break;
            case TRIAL_ENDED:
                txtTitle.setText(R.string.activity_payment_wall_title_trial_ended);
                // The body is filled with the community's translation of the member string for the
                // current locale.
                txtBody.setText(getString(R.string.activity_payment_wall_body_trial_ended, community.getTranslation(getString(R.string.member), AndroidUtils.getLocale(this))));
                txtInfo.setText(R.string.activity_payment_wall_link_trial_ended);
                txtInfo.setOnClickListener(v -> openProducts());
                addButton(R.string.activity_payment_wall_membership_options, v -> openDefaultMembership());
                addButton(R.string.activity_payment_wall_settings, v -> openSettings());
                addButton(R.string.activity_payment_wall_log_out, Color.LTGRAY, v -> onUnauthorized());
                break;
            case MEMBERSHIP_PROMPT:
                txtTitle.setText(R.string.activity_payment_wall_title_membership_prompt);
                txtBody.setText(getString(R.string.activity_payment_wall_body_membership_prompt, community.getName()));
                txtInfo.setText(R.string.activity_payment_wall_link_membership_prompt);
                txtInfo.setOnClickListener(v -> openProducts());
                addButton(R.string.activity_payment_wall_membership_options, v -> openDefaultMembership());
                addButton(R.string.activity_payment_wall_settings, v -> openSettings());
                addButton(R.string.activity_payment_wall_log_out, Color.LTGRAY, v -> onUnauthorized());
                break;
            default:
                // Any reason not listed above closes the wall.
                close();
        }
    }

    @Override
    public void openExternalURL(@NonNull String URL, @Nullable Map<String, String> params) {
        // Each map entry is appended as a query parameter after any query the URL already has. A
        // null or empty map leaves the URL as parsed.
        Uri.Builder builder = Uri.parse(URL).buildUpon();
        if (params != null && !params.isEmpty()) {
            for (String param : params.keySet()) {
                builder.appendQueryParameter(param, params.get(param));
            }
        }

        // ACTION_VIEW hands the URI to whichever installed activity handles viewing it.
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        startActivity(intent);
    }

    @Override
    public void close() {
        finish();
    }

    @Nullable
    @Override
    public ActivityTransitioner.CustomTransition onTransitionIn() {
        // Both directions use the stay transition.
        return ActivityTransitions.stay();
    }

    @Nullable
    @Override
    public ActivityTransitioner.CustomTransition onTransitionOut() {
        return ActivityTransitions.stay();
    }

    private void addButton(@StringRes int text, View.OnClickListener listener) {
        // Primary actions use black text; the log-out buttons pass light gray instead.
        addButton(text, Color.BLACK, listener);
    }

    private void addButton(@StringRes int stringRes, @ColorInt int color, View.OnClickListener listener) {
        // 14 dp is converted to pixels once and used on all four sides.
        int padding = AndroidUtils.dpToPx(14);
        TextView button = new TextView(this);
        button.setText(stringRes);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setPadding(padding, padding, padding, padding);
        button.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        button.setOnClickListener(listener);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // add divider
        View divider = new View(this);
        // Each divider is one dp tall, fills the width and uses black with alpha component 25.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AndroidUtils.dpToPx(1)));
        divider.setBackgroundColor(ColorUtils.setAlphaComponent(Color.BLACK, 25));
        // The divider goes in before its button, so every button, the first included, has a line
        // above it.
        btnContainer.addView(divider);

        btnContainer.addView(button);
    }

    private void loadImage() {
        // The image view is made visible only when the community has a membership asset; otherwise
        // it keeps its layout visibility.
        MediaAsset asset = presenter.getCommunity().getAsset("membership");
        if (asset != null) {
            Glide.with(this)
                    .load(asset.getStandardResolution())
                    .into(this.imgView);

            this.imgView.setVisibility(View.VISIBLE);
        }
    }

    private void loadAnimation() {
        // The int values are never read; the animator serves as a 500 ms clock, and its fraction
        // rises from 0 to 1 to fade root and container in together.
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);

        animator.addUpdateListener(animation -> {
            root.setAlpha(animation.getAnimatedFraction());
            container.setAlpha(animation.getAnimatedFraction());
        });

        animator.setDuration(500);
        animator.start();
    }
}

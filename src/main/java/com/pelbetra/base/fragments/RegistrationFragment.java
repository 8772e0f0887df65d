/*
 * Collects a new member's first name, last name and email on one page of a paged sign-up flow and
 * submits them to the presenter as a pre-user. Page indices, indicator counts and an optional
 * social provider arrive as fragment arguments that onCreate reads. onViewCreated binds the views,
 * injects and attaches the presenter, and wires the form. When the page becomes visible it chooses
 * the target community and logs a view event. A Facebook or Twitter login can pass its token to
 * the presenter, and a reactive validator enables the submit button only while the email, both
 * names and the terms box pass.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.activities.SocialFlowParent;
import com.pelbetra.base.contracts.RegistrationContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FBTokenWrapper;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.models.TTTokenWrapper;
import com.pelbetra.base.rx.FacebookAuthReadObservable;
import com.pelbetra.base.rx.TwitterAuthObservable;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RegistrationFragment
        extends InjectedFragment<RegistrationContract.Presenter>
        implements RegistrationContract.View {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    public static final String EXTRA_PREV_PAGE = "RegistrationFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE = "RegistrationFragment.extra_next_page";
    public static final String EXTRA_NAV_TOTAL = "RegistrationFragment.extra_nav_total";
    public static final String EXTRA_NAV_ACTIVE = "RegistrationFragment.extra_nav_current";
    public static final String EXTRA_SOCIAL_TYPE = "RegistrationFragment.extra_social_type";

    private static final String TAG = "RegistrationFragment";

    @BindView(R.id.fragment_registration_root)
    protected KeyboardRelativeLayout root;
    @BindView(R.id.fragment_registration_nav)
    protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_registration_first_name)
    protected HoneyInputView inpFirstName;
    @BindView(R.id.fragment_registration_last_name)
    protected HoneyInputView inpLastName;
    @BindView(R.id.fragment_registration_email)
    protected HoneyInputView inpEmail;
    @BindView(R.id.fragment_registration_footer)
    protected RelativeLayout footer;
    @BindView(R.id.fragment_registration_radio)
    protected CheckBox checkBoxTOS;
    @BindView(R.id.fragment_registration_sub_action)
    protected TextView txtSubAction;
    @BindView(R.id.fragment_registration_action)
    protected HoneyActionView btnAction;

    /**
     * Copied from the arguments in onCreate: nextPage is where onSuccess sends the flow, and
     * navTotal and navActive drive the indicators in setUpView.
     */
    private int prevPage;
    private int nextPage;
    private int navTotal;
    private int navActive;
    /**
     * Null or empty means plain email sign-up; "facebook" or "twitter" picks a login in
     * processSocialLogin and is appended to the source sent with the pre-user.
     */
    private String socialType;

    public static RegistrationFragment newInstance(
            int prev,
            int next,
            int total,
            int active) {
        // Passes an empty social type, which processSocialLogin treats as no social login and
        // onClickAction treats as no suffix on the source.
        return newInstance(prev, next, total, active,"");
    }

    public static RegistrationFragment newInstance(
            int prev,
            int next,
            int total,
            int active,
            String socialType) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PREV_PAGE, prev);
        args.putInt(EXTRA_NEXT_PAGE, next);
        args.putInt(EXTRA_NAV_TOTAL, total);
        args.putInt(EXTRA_NAV_ACTIVE, active);
        args.putString(EXTRA_SOCIAL_TYPE, socialType);
        // Values go through the arguments bundle so the fragment can rebuild them when Android
        // re-creates it with its no-argument constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_registration, container, false);
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        // Binding must come first because the setUp methods touch the bound views, and injection
        // must come before presenter.onViewAttached and setUpView, which read presenter.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpView();
        setUpValidators();
        setUpKeyboard();

        // Lets a listening activity react once the view and presenter are ready.
        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: zero for every page value and a null
        // socialType.
        Bundle args = getArguments();
        if (args != null) {
            prevPage = args.getInt(EXTRA_PREV_PAGE);
            nextPage = args.getInt(EXTRA_NEXT_PAGE);
            navTotal = args.getInt(EXTRA_NAV_TOTAL);
            navActive = args.getInt(EXTRA_NAV_ACTIVE);
            socialType = args.getString(EXTRA_SOCIAL_TYPE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter check skips this when the hint arrives before onViewCreated has injected
        // it.
        if (isVisibleToUser && presenter != null && getActivity() instanceof FlowParent) {
            FlowParent parent = (FlowParent)getActivity();
            // Join flows target the root community; any other flow, an empty flow type included,
            // takes the community and access token the activity stored under "community" and
            // "access_token".
            switch (getFlowType()) {
                case "join_open":
                case "join_closed":
                    presenter.setTargetCommunity(presenter.getRootCommunity());
                    break;
                default:
                    presenter.setTargetCommunity((Community)parent.getData("community"));
                    presenter.setAccessToken((AccessToken)parent.getData("access_token"));
                    break;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("flow_type", getFlowType());
            params.put("social_type", socialType);
            presenter.logEvent("registration_viewed", params);

            // Re-enables the inputs that onClickAction disables, so coming back to this page
            // allows editing again.
            inpFirstName.setEnabled(true);
            inpLastName.setEnabled(true);
            inpEmail.setEnabled(true);

            AndroidUtils.showKeyboard(inpFirstName);
        }
    }

    @Override
    public void onPreuserLoaded(@NonNull Preuser preuser) {
        // Only non-empty values overwrite, so text already in a field stays when the pre-user
        // lacks that value.
        if (!TextUtils.isEmpty(preuser.getFirstName())) {
            inpFirstName.setText(preuser.getFirstName());
        }
        if (!TextUtils.isEmpty(preuser.getLastName())) {
            inpLastName.setText(preuser.getLastName());
        }
        if (!TextUtils.isEmpty(preuser.getEmail())) {
            inpEmail.setText(preuser.getEmail());
        }
    }

    @Override
    public void onPrecommunityLoaded(@NonNull Precommunity precommunity) {
    }

    @Override
    public void onSocialDetailsLoaded(String firstName, String lastName, String email) {
        // Unlike onPreuserLoaded, every value is written as given, empty ones included.
        inpFirstName.setText(firstName);
        inpLastName.setText(lastName);
        inpEmail.setText(email);
    }

    @Override
    public void onSuccess(boolean isOldSession) {
        // Moves the flow to nextPage and stores isOldSession under "is_old_session" for later
        // pages; only the button is re-enabled here, the inputs stay disabled.
        if (getActivity() instanceof FlowParent) {
            ((FlowParent)getActivity()).setPage(nextPage);
            ((FlowParent)getActivity()).setData("is_old_session", isOldSession);
        }
        btnAction.setEnabled(true);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        super.onError(throwable);

        // Restores every control that onClickAction disabled so the user can correct the form and
        // submit again.
        btnAction.setEnabled(true);
        inpFirstName.setEnabled(true);
        inpLastName.setEnabled(true);
        inpEmail.setEnabled(true);
    }

    public void processSocialLogin() {
        // Returns without effect unless the host is a SocialFlowParent and socialType is set; a
        // provider other than "facebook" or "twitter" falls through the switch and does nothing.
        if (!(getActivity() instanceof SocialFlowParent)) {
            return;
        }

        SocialFlowParent parent = (SocialFlowParent)getActivity();

        if (TextUtils.isEmpty(socialType)) {
            return;
        }

        switch (socialType) {
            case "facebook":
                socialLoginFacebook(parent);
                break;
            case "twitter":
                socialLoginTwitter(parent);
                break;
        }

    }

    protected void socialLoginFacebook(SocialFlowParent parent) {
        if (!(getActivity() instanceof SocialFlowParent)) { return; }

        // Logs in with the parent's Facebook auth object and wraps the result in FBTokenWrapper on
        // the main thread, then asks the presenter for details and stores the token under
        // "facebook"; any failure reports the error and closes the activity.
        addDisposable(new FacebookAuthReadObservable(getActivity(), parent.getAuthFB())
                .login()
                .observeOn(AndroidSchedulers.mainThread())
                .map(FBTokenWrapper::new)
                .subscribe(token -> {
                    presenter.getFacebookDetails(token);
                    parent.setData("facebook", token);
                }, e -> {
                    onError(e);
                    getActivity().finish();
                })

        );
    }

    protected void socialLoginTwitter(SocialFlowParent parent) {
        if (!(getActivity() instanceof SocialFlowParent)) { return; }

        // Same steps as the Facebook login, using the parent's Twitter auth object, TTTokenWrapper
        // and the "twitter" data key.
        addDisposable(new TwitterAuthObservable(
                new TwitterAuthObservable.TwitterAuthWrapper(parent.getAuthTT()),
                getActivity())
                .authorize()
                .observeOn(AndroidSchedulers.mainThread())
                .map(TTTokenWrapper::new)
                .subscribe(token -> {
                    presenter.getTwitterDetails(token);
                    parent.setData("twitter", token);
                }, e -> {
                    onError(e);
                    getActivity().finish();
                })
        );
    }

    @OnClick(R.id.fragment_registration_action)
    protected void onClickAction() {
        // Disabling the button and inputs blocks a second submission until onSuccess or onError
        // enables them again.
        btnAction.setEnabled(false);
        inpFirstName.setEnabled(false);
        inpLastName.setEnabled(false);
        inpEmail.setEnabled(false);

        Map<String, String> params = new HashMap<>();
        params.put("email", inpEmail.getText());
        // First and last name joined by one space, e.g. "Ana" and "Ruiz" give "Ana Ruiz".
        params.put("name", inpFirstName.getText() + " " + inpLastName.getText());
        if (TextUtils.isEmpty(socialType)) {
            params.put("source", getFlowType());
        }
        else {
            // E.g. flow "join_open" with socialType "facebook" gives "join_open_facebook";
            // Locale.US keeps the result independent of the device locale.
            params.put("source", String.format(Locale.US, "%s_%s", getFlowType(), socialType));
        }

        presenter.createPreuser(params);
    }

    @OnClick(R.id.fragment_registration_sub_action)
    protected void onClickLegal() {
        if (getActivity() != null) {
            startActivity(IntentFactory.terms(getActivity(), true));
        }
    }

    private void setUpView() {
        // Requires the injected presenter; the root community's accent color tints the title,
        // indicators and button, and its name fills the email hint.
        Community community = presenter.getRootCommunity();

        navBar.setTitle(community.getAccentColor(), R.string.fragment_registration_title);
        navBar.setIndicators(community.getAccentColor(), navTotal, navActive);
        // The close icon ends the whole activity, not just this page.
        navBar.setIcon(R.drawable.ic_close_light, view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        inpEmail.setHint(R.string.fragment_registration_email_hint, community.getName());
        inpEmail.setDetail(R.string.fragment_registration_email_detail);
        inpEmail.setInputType(HoneyInputView.Type.EMAIL);

        inpFirstName.setHint(R.string.fragment_registration_first_name_hint);
        inpFirstName.setDetail(R.string.fragment_registration_first_name_detail);

        inpLastName.setHint(R.string.fragment_registration_last_name_hint);
        inpLastName.setDetail(R.string.fragment_registration_last_name_detail);

        // The legal text resource is parsed as HTML; tapping it opens the terms through
        // onClickLegal.
        txtSubAction.setText(Html.fromHtml(getString(R.string.fragment_registration_legal)));

        // Stays disabled until the validator chain from setUpValidators emits true.
        btnAction.setEnabled(false);
        btnAction.setTint(community.getAccentColor());
        btnAction.setText(R.string.fragment_registration_action);
    }

    private void setUpValidators() {
        Observable<String> obvFirstName = inpFirstName.getObservable();
        Observable<String> obvLastName = inpLastName.getObservable();
        Observable<String> obvEmail = inpEmail.getObservable();
        // Emits only on later check changes, never the current state, so combineLatest stays
        // silent until the box has been toggled at least once.
        Observable<Boolean> obvTOS = Observable.create(emitter -> checkBoxTOS.setOnCheckedChangeListener((btn, isChecked) -> emitter.onNext(isChecked)));


        // Its input is always the constant true from combineLatest, so the first test rests on the
        // email pattern alone; a failing address yields false at once, otherwise the result is
        // availability from the server, or true in the creation flow.
        Function<Boolean, Observable<Boolean>> obvMapEmail = isChecked -> {

            String flowType = (String) ((FlowParent)getActivity()).getData("flow_key");

            String email = inpEmail.getText();
            Boolean valid = isChecked && HoneyInputView.VALIDATOR_EMAIL.matcher(email).find();
            if (!valid) {
                // Puts back the plain detail so no stale available or taken text stays under an
                // invalid address.
                inpEmail.setDetail(R.string.fragment_registration_email_detail);
                return Observable.just(false);
            }

            Observable<Boolean> obvAvailable = Observable.just(true);
            // Outside the creation flow, ask the server whether the address is still free
            if (!"creation".equals(flowType)) {
                // The lookup runs off the main thread; its result comes back to the main thread
                // before the detail text is updated.
                obvAvailable = presenter.validateEmail(email)
                        .subscribeOn(Schedulers.io())
                        .take(1)
                        .map(available -> available.available)
                        .toObservable()
                        .observeOn(AndroidSchedulers.mainThread());
            }

            // Builds the detail as base text plus a status phrase and colors only the status,
            // green for available and red for taken; an empty email gets no status phrase.
            return obvAvailable.map(isAvailable -> {
            String staticText = getString(R.string.fragment_registration_email_detail_base);
            String dynamicText = "";
            if (!TextUtils.isEmpty(email)) {
                dynamicText = getString(isAvailable
                        ? R.string.fragment_registration_email_detail_available
                        : R.string.fragment_registration_email_detail_taken);
            }
            int color = getResources().getColor(isAvailable
                    ? R.color.online_color
                    : android.R.color.holo_red_dark);

            SpannableString span = new SpannableString(String.format("%s %s", staticText, dynamicText));
            // The span starts at the length of the base text, so with a 10-character base text it
            // covers index 10 to the end: the joining space and the status phrase.
            span.setSpan(new ForegroundColorSpan(color), staticText.length(), span.length(), 0);
            inpEmail.setDetail(span);

            return isAvailable;
            }).onErrorReturn(t -> {
                inpEmail.setDetail(R.string.fragment_registration_email_detail);
                return false;
            });
        };

        // Any change to a field or the box re-runs the email check; switchMap drops a pending
        // lookup when a newer change arrives, so only the latest input sets the button, and the
        // name and box checks re-read the views.
        addDisposable(Observable
                .combineLatest(obvFirstName, obvLastName, obvEmail, obvTOS, (f, l, e, t) -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(obvMapEmail)
                .map(e -> e && !TextUtils.isEmpty(inpFirstName.getText()) && HoneyInputView.VALIDATOR_NAME.matcher(inpFirstName.getText()).find())
                .map(e -> e && !TextUtils.isEmpty(inpLastName.getText()) && HoneyInputView.VALIDATOR_NAME.matcher(inpLastName.getText()).find())
                .map(e -> e && checkBoxTOS.isChecked())
                .subscribe(e -> btnAction.setEnabled(e))
        );
    }

    private void setUpKeyboard() {
        // Tapping the background hides the keyboard, and the footer is hidden while the keyboard
        // is showing so it does not crowd the inputs.
        root.setOnClickListener(view -> AndroidUtils.hideKeyboard(getActivity()));
        root.setListener(isVisible -> footer.setVisibility(isVisible ? View.GONE : View.VISIBLE));
    }

    private String getFlowType() {
        // Falls back to "" when the host is not a FlowParent or its flow key is empty, so the
        // switch and string building above get a usable value.
        String flowType = "";
        if (getActivity() instanceof FlowParent) {
            flowType = (String)((FlowParent)getActivity()).getData("flow_key");
        }
        return TextUtils.isEmpty(flowType) ? "" : flowType;
    }

}

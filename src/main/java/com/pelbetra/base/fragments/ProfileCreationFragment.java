/*
 * Shows the profile step of a multi-page sign-up flow. The user picks an avatar, a username, a
 * biography and, unless the flow data holds a social login, a password. Page numbers and nav-bar
 * indicator counts arrive as arguments. The community, access token, flow key and social logins
 * are read from the hosting FlowParent's shared data. The three input streams feed a validator
 * chain that enables the action button. Clicking the button disables the form and sends the fields
 * to the presenter, whose callbacks then advance the flow, start migration, or re-enable the form
 * on error.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.ProfileCreationContract;
import com.pelbetra.base.dialogs.ImageChooserDialog;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.models.TTTokenWrapper;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputImageView;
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
import java.util.concurrent.atomic.AtomicBoolean;

public class ProfileCreationFragment extends InjectedFragment<ProfileCreationContract.Presenter> implements ProfileCreationContract.View {

    public static final String EXTRA_PREV_PAGE      = "ProfileCreationFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE      = "ProfileCreationFragment.extra_next_page";
    /**
     * onSuccess opens this page only when it is non-negative and the presenter reports onboarding
     * custom fields.
     */
    public static final String EXTRA_NEXT_PAGE_CF   = "ProfileCreationFragment.extra_next_page_cf";
    public static final String EXTRA_NAV_TOTAL      = "ProfileCreationFragment.extra_nav_total";
    public static final String EXTRA_NAV_ACTIVE     = "ProfileCreationFragment.extra_nav_current";

    private static final String TAG = "ProfileCreationFragment";


    @BindView(R.id.fragment_profile_creation_root)
    protected KeyboardRelativeLayout root;

    @BindView(R.id.fragment_profile_creation_nav)
    protected HoneyNavigationView navBar;

    @BindView(R.id.fragment_profile_creation_image)
    protected HoneyInputImageView inpImage;

    @BindView(R.id.fragment_profile_creation_username)
    protected HoneyInputView inpUsername;

    @BindView(R.id.fragment_profile_creation_bio)
    protected HoneyInputView inpBiography;

    @BindView(R.id.fragment_profile_creation_password)
    protected HoneyInputView inpPassword;

    @BindView(R.id.fragment_profile_creation_footer)
    protected RelativeLayout footer;

    @BindView(R.id.fragment_profile_creation_sub_action)
    protected TextView txtSubAction;

    @BindView(R.id.fragment_profile_creation_action)
    protected HoneyActionView btnAction;

    /**
     * These copy the arguments and stay 0 when the fragment has no arguments bundle.
     */
    private int prevPage;
    private int nextPage;
    private int nextPageCF;
    private int navTotal;
    private int navActive;
    /**
     * This is replaced on each image tap and kept so onActivityResult can hand chooser results to
     * the dialog that asked for them.
     */
    private ImageChooserDialog imageChooserDialog;

    /**
     * The five page values go into the arguments bundle, so they survive the fragment being
     * recreated and are read back in onCreate.
     */
    public static ProfileCreationFragment newInstance(int prevPage, int nextPage, int nextPageCF,
                                                            int navTotal, int navActive) {
        ProfileCreationFragment fragment = new ProfileCreationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PREV_PAGE, prevPage);
        bundle.putInt(EXTRA_NEXT_PAGE, nextPage);
        bundle.putInt(EXTRA_NEXT_PAGE_CF, nextPageCF);
        bundle.putInt(EXTRA_NAV_TOTAL, navTotal);
        bundle.putInt(EXTRA_NAV_ACTIVE, navActive);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_creation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Binding and injection must come first, because setUpView reads the bound views and calls
        // presenter.getRootCommunity().
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        // setUpView disables the button before setUpValidators subscribes, so the button stays off
        // until the chain first emits.
        setUpView();
        setUpValidators();
        setUpKeyboard();
        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            prevPage                = bundle.getInt(EXTRA_PREV_PAGE);
            nextPage                = bundle.getInt(EXTRA_NEXT_PAGE);
            nextPageCF              = bundle.getInt(EXTRA_NEXT_PAGE_CF);
            navTotal                = bundle.getInt(EXTRA_NAV_TOTAL);
            navActive               = bundle.getInt(EXTRA_NAV_ACTIVE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3000 and 3001 are the image chooser's request codes
        if (resultCode == Activity.RESULT_OK &&
                (requestCode == 3000 || requestCode == 3001) &&
                imageChooserDialog != null) {
            imageChooserDialog.onActivityResult(requestCode, resultCode, data);
        }
        // The superclass still receives every result, including the ones forwarded to the dialog.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // presenter is null before injection, so a visibility hint that arrives before
        // onViewCreated does nothing. Otherwise the community and token are re-read from the flow
        // data each time the page becomes visible.
        if (isVisibleToUser && presenter != null && getActivity() instanceof FlowParent) {
            FlowParent activity = (FlowParent) getActivity();
            presenter.setTargetCommunity((Community) activity.getData("community"));
            presenter.setAccessToken((AccessToken) activity.getData("access_token"));
            presenter.loadSession();

            // Tracking
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("flow_type", getFlowType());
            presenter.logEvent("profile_creation_viewed", eventData);

            // Any open keyboard is hidden whenever this page is shown.
            AndroidUtils.hideKeyboard(inpUsername);
        }
    }

    @Override
    public void onPrecommunityLoaded(@NonNull Precommunity precommunity) {
        // In the creation flow this replaces the sub-action text from setUpView, filling in the
        // precommunity name that was left empty there. Other flows keep the text unchanged.
        Community community = presenter.getRootCommunity();
        String microName = community.getTranslation("micro_community_name",
                getResources().getConfiguration().locale);

        if (getActivity() instanceof FlowParent) {
            FlowParent activity = (FlowParent) getActivity();
            String flow_key = (String) activity.getData("flow_key");

            if ("creation".equals(flow_key)) {
                txtSubAction.setText(getString(R.string.fragment_profile_creation_detail_multi,
                        precommunity.getName(), microName.toLowerCase()));
            }
        }
    }

    @Override
    public void onPreuserLoaded(@NonNull Preuser preuser) {
        // Each field is filled only when the stored value is non-empty, so an empty preuser leaves
        // what is already in the inputs.
        if (!TextUtils.isEmpty(preuser.getUsername())) {
            inpUsername.setText(preuser.getUsername());
        }

        if (!TextUtils.isEmpty(preuser.getBiography())) {
            inpBiography.setText(preuser.getBiography());
        }

        if (getActivity() instanceof FlowParent) {
            TTTokenWrapper ttWrapper = (TTTokenWrapper) ((FlowParent) getActivity()).getData("twitter");
            // A value stored under "twitter" overrides the preuser's username, because it is
            // applied last.
            if (ttWrapper != null) {
                inpUsername.setText(ttWrapper.getUsername());
            }
        }
    }

    @Override
    public void onSuccess() {
        if (getActivity() instanceof FlowParent) {
            FlowParent activity = (FlowParent) getActivity();
            activity.setData("password", inpPassword.getText());

            // Example: nextPageCF = -1 always skips the custom-fields page and goes straight to
            // migration.
            if (nextPageCF >= 0 && presenter.hasOnboardingCustomFields()) {
                activity.setPage(nextPageCF);
            } else {
                // Otherwise migrate straight away
                presenter.migrate(activity);
            }
        }
    }

    @Override
    public void onSuccessfulMigration(boolean preapproved) {
        if (getActivity() instanceof FlowParent) {
            ((FlowParent) getActivity()).setPage(nextPage);
            ((FlowParent) getActivity()).setData("preapproved", preapproved);
        }
    }

    @Override
    public void onImageUploaded(String image) {
        // onClickImage toggles this input's animation before the upload starts; this receives the
        // uploaded image.
        inpImage.setImage(image);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // onClickImage also uses this as the chooser stream's error handler, so a chooser failure
        // re-enables the form and resets the page too.
        super.onError(throwable);

        // Something went wrong, so re-enable
        btnAction.setEnabled(true);
        inpUsername.setEnabled(true);
        inpBiography.setEnabled(true);
        inpPassword.setEnabled(true);

        // If we had an error, stay here
        if (getActivity() instanceof FlowParent) {
            ((FlowParent) getActivity()).setPage(nextPage - 1);
        }
    }

    @OnClick(R.id.fragment_profile_creation_action)
    protected void onClickAction() {
        // Disable user input
        btnAction.setEnabled(false);
        inpUsername.setEnabled(false);
        inpBiography.setEnabled(false);
        inpPassword.setEnabled(false);

        // All three values are sent, including the password field's text when that field is hidden
        // for a social login.
        Map<String, String> fields = new HashMap<>();
        fields.put("username", inpUsername.getText());
        fields.put("biography", inpBiography.getText());
        fields.put("password", inpPassword.getText());

        // The outcome returns through onSuccess or onError.
        presenter.updatePreuser(fields);
    }

    @OnClick(R.id.fragment_profile_creation_image)
    protected void onClickImage() {
        if (getActivity() != null) {
            // When the fragment is detached getActivity() is null and the tap does nothing.
            // Otherwise a new dialog is created and kept in the field, so onActivityResult reaches
            // the current one.
            imageChooserDialog = new ImageChooserDialog(getActivity());

            // Each chosen file first toggles the image view's animation and is then uploaded by
            // the presenter. The subscription is tracked through addDisposable.
            addDisposable(imageChooserDialog
                    .show()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(file -> inpImage.toggleAnimation())
                    .subscribe(presenter::uploadImage, this::onError));

        }
    }

    private void setUpView() {
        // Nothing is configured unless the host is a FlowParent.
        if (getActivity() instanceof FlowParent) {
            String flow_key = (String) ((FlowParent) getActivity()).getData("flow_key");
            Community community = presenter.getRootCommunity();
            String microName = community.getTranslation("micro_community_name",
                    getResources().getConfiguration().locale);

            navBar.setTitle(community.getAccentColor(), R.string.fragment_profile_creation_title);
            // navTotal sets how many indicators appear, and navActive sets which one is marked.
            navBar.setIndicators(community.getAccentColor(), navTotal, navActive);

            inpImage.setImagePlaceholder(R.drawable.ic_upload, 40);
            inpImage.setTextPlaceHolder(R.string.fragment_profile_creation_detail_image);

            inpUsername.setHint(R.string.fragment_profile_creation_username_hint);
            inpUsername.setDetail(R.string.fragment_profile_creation_username_detail, microName);

            inpBiography.setHint(R.string.fragment_profile_creation_bio_hint);
            inpBiography.setDetail(R.string.fragment_profile_creation_bio_detail);

            inpPassword.setHint(R.string.fragment_profile_creation_password_hint);
            inpPassword.setDetail(R.string.fragment_profile_creation_password_detail);
            inpPassword.setInputType(HoneyInputView.Type.PASSWORD);
            // The password input is hidden when a social login is stored. isValidPassword and
            // onUsernameChecked skip the password check in that case.
            inpPassword.setVisibility(hasSocial() ? View.GONE : View.VISIBLE);
            inpPassword.setImage(R.drawable.ic_show, view -> inpPassword.togglePassword(Color.BLACK));

            if ("creation".equals(flow_key)) {
                // The name placeholder is empty until onPrecommunityLoaded supplies the
                // precommunity's name.
                txtSubAction.setText(getString(R.string.fragment_profile_creation_detail_multi, "", microName.toLowerCase()));
            } else {
                txtSubAction.setText(R.string.fragment_profile_creation_detail);
            }

            btnAction.setTint(community.getAccentColor());
            btnAction.setText(R.string.fragment_profile_creation_action);
            // The button starts disabled; only the validator chain or onUsernameChecked turns it
            // on.
            btnAction.setEnabled(false);
        }
    }

    private void setUpValidators() {
        // combineLatest emits once all three inputs have emitted, then again on every change. The
        // combined value starts as true, and each map below can only turn it false. The maps run
        // in the order username, biography, password, and the final boolean sets the button.
        addDisposable(Observable.combineLatest(
                inpUsername.getObservable(),
                inpBiography.getObservable(),
                inpPassword.getObservable(),
                (username, bio, password) -> true)

                .observeOn(AndroidSchedulers.mainThread())
                .map(isValidUsername())
                .map(isValidBiography())
                .map(isValidPassword())
                .subscribe(btnAction::setEnabled));
    }

    /**
     * valid lives across emissions, so while the username lacks focus the last result is reused.
     * With focus it is reset to false. A username of four or more characters starts a lookup and
     * returns false for now, and onUsernameChecked applies the answer later. Shorter non-empty
     * input is drawn with valid still false.
     */
    private Function<Boolean, Boolean> isValidUsername() {
        final AtomicBoolean valid = new AtomicBoolean(false);
        return nextValue -> {
            if (inpUsername.hasFocus()) {
                valid.set(false);

                String value = inpUsername.getText();
                String detail = getString(R.string.fragment_profile_creation_username_detail);
                String response = "";

                if (!TextUtils.isEmpty(value)) {
                    if (value.length() > 3) {
                        // A failed lookup falls back to a new Available instead of raising an
                        // error. The lookup runs off the main thread and its result is drawn
                        // when it arrives.
                        addDisposable(presenter.validateUsername(value)
                                .onErrorReturn(throwable -> new Available())
                                .map(available -> available.available)
                                .firstElement()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(available -> onUsernameChecked(valid, value, available)));
                        return false;
                    }

                    detail = getString(R.string.fragment_profile_creation_username_detail_validation);
                    response = getString((valid.get() ?
                            R.string.fragment_profile_creation_username_detail_available :
                            R.string.fragment_profile_creation_username_detail_taken));
                }

                drawValidations(inpUsername, detail, response, valid.get());
            }

            return nextValue && valid.get();
        };
    }

    /**
     * A result is dropped when the field text has changed since the lookup began, so a slow reply
     * for "abcd" cannot mark "abcde". Otherwise the answer is stored in the shared flag. While the
     * form is enabled, the button is also recomputed from all three checks here, because the chain
     * returned false when the lookup started.
     */
    private void onUsernameChecked(AtomicBoolean valid, String value, boolean available) {
        if (!value.equals(inpUsername.getText())) {
            return;
        }
        valid.set(available);
        drawValidations(inpUsername,
                getString(R.string.fragment_profile_creation_username_detail_validation),
                getString(available ?
                        R.string.fragment_profile_creation_username_detail_available :
                        R.string.fragment_profile_creation_username_detail_taken),
                available);
        if (inpUsername.isEnabled()) {
            btnAction.setEnabled(available && !TextUtils.isEmpty(inpBiography.getText()) && (hasSocial()
                    || HoneyInputView.VALIDATOR_PASSWORD.matcher(inpPassword.getText()).find()));
        }
    }

    private Function<Boolean, Boolean> isValidBiography() {
        // A non-empty biography is required; this check draws no detail text.
        return nextValue -> nextValue && !TextUtils.isEmpty(inpBiography.getText());
    }

    /**
     * This follows the same focus-gated pattern as the username check but runs synchronously.
     * VALIDATOR_PASSWORD needs only one match anywhere in the text. A stored social login makes
     * the password pass regardless.
     */
    private Function<Boolean, Boolean> isValidPassword() {
        final AtomicBoolean valid = new AtomicBoolean(false);
        return nextValue -> {
            if (inpPassword.hasFocus()) {
                valid.set(false);

                String value = inpPassword.getText();
                String detail = getString(R.string.fragment_profile_creation_password_detail);
                String response = "";

                if (!TextUtils.isEmpty(value)) {
                    valid.set(HoneyInputView.VALIDATOR_PASSWORD.matcher(value).find());

                    detail = getString(R.string.fragment_profile_creation_password_detail_validation);
                    response = getString(valid.get() ?
                            R.string.fragment_profile_creation_password_detail_valid :
                            R.string.fragment_profile_creation_password_detail_invalid);
                }

                drawValidations(inpPassword, detail, response, valid.get());
            }

            return nextValue && (valid.get() || hasSocial());
        };
    }

    /**
     * The result is "detail response", coloured from the separating space onward. Example: detail
     * "Password" and response "valid" give "Password valid", and the span covers " valid" from
     * index 8. Green-style online_color marks a valid value; dark red marks any other.
     */
    private void drawValidations(HoneyInputView input, String detail, String response, boolean valid) {
        int color = getResources().getColor((valid ?
                R.color.online_color :
                android.R.color.holo_red_dark));

        SpannableString wordToSpan = new SpannableString(String.format(Locale.ENGLISH, "%s %s", detail, response));
        wordToSpan.setSpan(new ForegroundColorSpan(color), detail.length(), wordToSpan.length(), 0);
        input.setDetail(wordToSpan);
    }

    private void setUpKeyboard() {
        // Tapping the background hides the keyboard; the footer is hidden while the keyboard is open
        root.setOnClickListener(view -> AndroidUtils.hideKeyboard(getActivity()));
        root.setListener(isOpen -> footer.setVisibility(isOpen ? View.GONE : View.VISIBLE));
    }


    /**
     * Returns true when the flow data holds a value under "facebook" or "twitter". Outside a
     * FlowParent it returns false, so the password is then required.
     */
    private boolean hasSocial() {
        if (getActivity() instanceof FlowParent) {
            FlowParent activity = (FlowParent) getActivity();
            return activity.getData("facebook") != null ||
                    activity.getData("twitter") != null;
        }
        return false;
    }

    /**
     * Falls back to "" when the host is not a FlowParent or when TextUtils.isEmpty reports the key
     * empty. This is the value logged as flow_type.
     */
    private String getFlowType() {
        String flow_key = "";

        if (getActivity() instanceof FlowParent) {
            flow_key = (String) ((FlowParent) getActivity()).getData("flow_key");
        }

        if (TextUtils.isEmpty(flow_key)) {
            flow_key = "";
        }

        return flow_key;
    }
}

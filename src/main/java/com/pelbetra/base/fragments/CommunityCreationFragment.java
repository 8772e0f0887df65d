/*
 * Collects the icon, name and slug for a new community and saves them as a precommunity before the
 * flow moves on. Page numbers come from the arguments in onCreate. onViewCreated binds the views,
 * injects and attaches the presenter, and only then styles the page and wires the validators,
 * because both read the presenter. The name and slug streams together decide whether the action
 * button is enabled. A click sends a name/slug map to presenter.createPrecommunity, and the answer
 * comes back through onSuccess or onError. A picked image goes to presenter.uploadImage and
 * returns through onImageUploaded or onImageError.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.CommunityCreationContract;
import com.pelbetra.base.dialogs.ImageChooserDialog;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputImageView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Community creation step of the creation flow: the new community's icon, name and slug. The slug
 * is checked for availability as it is typed; the action creates or updates the precommunity and
 * moves to the next page.
 */
public class CommunityCreationFragment extends InjectedFragment<CommunityCreationContract.Presenter>
        implements CommunityCreationContract.View {

    /**
     * Argument keys for newInstance; onCreate reads them back, and a missing key reads as 0.
     */
    public static final String EXTRA_PREV_PAGE  = "CommunityCreationFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE  = "CommunityCreationFragment.extra_next_page";
    public static final String EXTRA_NAV_TOTAL  = "CommunityCreationFragment.extra_nav_total";
    public static final String EXTRA_NAV_ACTIVE = "CommunityCreationFragment.extra_nav_current";

    /**
     * Null until ButterKnife.bind runs in onViewCreated, so nothing may touch these views before
     * then.
     */
    @BindView(R.id.fragment_community_creation_nav) protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_community_creation_image) protected HoneyInputImageView inpImage;
    @BindView(R.id.fragment_community_creation_name) protected HoneyInputView inpName;
    @BindView(R.id.fragment_community_creation_slug) protected HoneyInputView inpSlug;
    @BindView(R.id.fragment_community_creation_action) protected HoneyActionView btnAction;

    /**
     * prevPage is the page the back icon goes to, and nextPage is the page onSuccess goes to; both
     * go through FlowParent.setPage. navTotal and navActive only feed the navigation indicators.
     */
    private int prevPage;
    private int nextPage;
    private int navTotal;
    private int navActive;
    /**
     * Kept so onActivityResult can hand gallery or camera results to the dialog that asked for
     * them; each image click replaces it.
     */
    private ImageChooserDialog imageChooserDialog;

    /**
     * Stores the four ints in the arguments Bundle rather than in fields, so the values come back
     * in onCreate when the system recreates the fragment.
     */
    public static CommunityCreationFragment newInstance(int prev, int next, int total, int current) {
        CommunityCreationFragment fragment = new CommunityCreationFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PREV_PAGE, prev);
        args.putInt(EXTRA_NEXT_PAGE, next);
        args.putInt(EXTRA_NAV_TOTAL, total);
        args.putInt(EXTRA_NAV_ACTIVE, current);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community_creation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // setUpView calls presenter.getCommunity, and setUpValidators subscribes to the bound
        // inputs and presenter.validateSlug. For that reason, binding, injecting and attaching
        // must all happen before those two calls.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);
        setUpView();
        setUpValidators();

        // Tells a listening host activity that this page's view now exists; other hosts are left
        // alone.
        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, all four page values stay 0.
        if (args != null) {
            prevPage = args.getInt(EXTRA_PREV_PAGE);
            nextPage = args.getInt(EXTRA_NEXT_PAGE);
            navTotal = args.getInt(EXTRA_NAV_TOTAL);
            navActive = args.getInt(EXTRA_NAV_ACTIVE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with the gallery or camera request codes are forwarded, and only
        // when this instance has opened a dialog. Every result still reaches super.
        if (resultCode == Activity.RESULT_OK &&
                (requestCode == ImageChooserDialog.REQUEST_CODE_GALLERY || requestCode == ImageChooserDialog.REQUEST_CODE_CAMERA) &&
                imageChooserDialog != null) {
            imageChooserDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onViewCreated has injected the presenter, and the
        // null check skips that early call. loadSession leads to onPrecommunityLoaded, which fills
        // in earlier input.
        if (isVisibleToUser && presenter != null) {
            presenter.loadSession();
            AndroidUtils.showKeyboard(inpName);
        }
    }

    @Override
    public void onPrecommunityLoaded(@NonNull Precommunity precommunity) {
        // An empty stored value leaves the field unchanged, so a fresh precommunity does not wipe
        // what the user has typed.
        if (!TextUtils.isEmpty(precommunity.getName())) {
            inpName.setText(precommunity.getName());
        }
        if (!TextUtils.isEmpty(precommunity.getSlug())) {
            inpSlug.setText(precommunity.getSlug());
        }
    }

    @Override
    public void onPreuserLoaded(@NonNull Preuser preuser) { }

    @Override
    public void onSuccess() {
        // Undoes the disable in onClickAction before the page changes, so the button works if the
        // user comes back to this page.
        btnAction.setEnabled(true);
        if (getActivity() instanceof FlowParent) {
            ((FlowParent) getActivity()).setPage(nextPage);
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // Re-enabling lets the user submit again after a failed create or a failed image pick.
        super.onError(throwable);
        btnAction.setEnabled(true);
    }

    @Override
    public void onImageUploaded(String url) {
        inpImage.setImage(url);
    }

    @Override
    public void onImageError(Throwable throwable) {
        // onClickImage toggled the animation on when the file was chosen, and this toggles it back
        // after a failed upload. A successful upload only calls setImage.
        inpImage.toggleAnimation();
        onError(throwable);
    }

    @OnClick(R.id.fragment_community_creation_action)
    protected void onClickAction() {
        // Blocks repeat submits while the create request runs. onSuccess or onError re-enables the
        // button, and so can any later emission of the validator stream.
        btnAction.setEnabled(false);
        // Sent under the keys "name" and "slug", using the text exactly as it is in the inputs.
        Map<String, String> params = new HashMap<>();
        params.put("name", inpName.getText());
        params.put("slug", inpSlug.getText());
        presenter.createPrecommunity(params);
    }

    @OnClick(R.id.fragment_community_creation_image)
    protected void onClickImage() {
        // Each click builds a new dialog and adds a subscription that addDisposable tracks. For
        // each chosen file, the animation starts on the main thread and the file is passed to
        // presenter.uploadImage. An error from the dialog goes to onError.
        if (getActivity() != null) {
            imageChooserDialog = new ImageChooserDialog(getActivity());
            addDisposable(imageChooserDialog
                    .show()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(file -> inpImage.toggleAnimation())
                    .subscribe(presenter::uploadImage, this::onError));
        }
    }

    private void setUpView() {
        // The "micro_community_name" translation for the current locale appears in upper case in
        // the title and in lower case in the name hint.
        Community community = presenter.getCommunity();
        String microName = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);

        navBar.setTitle(community.getAccentColor(), R.string.fragment_community_creation_title, microName.toUpperCase());
        navBar.setIndicators(community.getAccentColor(), navTotal, navActive);
        // The back icon goes to prevPage and does not save what has been typed.
        navBar.setIcon(R.drawable.ic_arrow_back_light, view -> {
            if (getActivity() instanceof FlowParent) {
                ((FlowParent) getActivity()).setPage(prevPage);
            }
        });

        inpImage.setImagePlaceholder(R.drawable.ic_upload, 40);
        inpImage.setTextPlaceHolder(R.string.fragment_community_creation_image_detail);
        inpName.setHint(R.string.fragment_community_creation_name_hint, microName.toLowerCase());
        inpSlug.setHint(R.string.fragment_community_creation_slug_hint);
        inpSlug.setDetail(R.string.fragment_community_creation_slug_detail);
        inpSlug.setInputType(HoneyInputView.Type.LOWERCASE);

        btnAction.setTint(community.getAccentColor());
        btnAction.setText(R.string.fragment_community_creation_action);
        // The button starts disabled, and the validator stream decides when it turns on.
        btnAction.setEnabled(false);
    }

    /**
     * The action is enabled while a name is given and the slug is free; the slug's detail says
     * which it is.
     */
    private void setUpValidators() {
        // distinctUntilChanged skips re-checking an unchanged slug. switchMap drops the previous
        // availability request when a new slug arrives, so an older answer can never overwrite a
        // newer one. An empty slug counts as unavailable without calling the presenter. A failed
        // check turns into a new Available instead of ending the stream. The detail text reads the
        // current slug again, so an empty field shows the default hint rather than "taken".
        Observable<Boolean> slugAvailable = inpSlug.getObservable()
                .distinctUntilChanged()
                .switchMap(slug -> TextUtils.isEmpty(slug)
                        ? Observable.just(false)
                        : presenter.validateSlug(slug)
                                .subscribeOn(Schedulers.io())
                                .onErrorReturn(throwable -> new Available())
                                .map(available -> available.available)
                                .toObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(available -> inpSlug.setDetail(TextUtils.isEmpty(inpSlug.getText())
                        ? getString(R.string.fragment_community_creation_slug_detail)
                        : getString(available
                                ? R.string.fragment_community_creation_slug_available
                                : R.string.fragment_community_creation_slug_taken)));

        // combineLatest emits only after both the name stream and the slug stream have emitted
        // once. For example, a name "Bees" and a free slug "bees" give true and enable the button;
        // clearing the name then gives false and disables it.
        addDisposable(Observable.combineLatest(
                inpName.getObservable().map(name -> !TextUtils.isEmpty(name)),
                slugAvailable,
                (hasName, available) -> hasName && available)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(btnAction::setEnabled));
    }
}

/*
 * Composes and submits a post made of a title, a body, an optional target group and a reorderable
 * list of media files. onCreate builds the toolbar, header, media list and picker in order, then
 * CreateIntentManager parses the launching intent and calls back with text, media or an empty
 * result. Media observables go to the presenter, and the processed files come back through
 * onFilesProcessed. Each change to the list refreshes the picker and header through
 * setComponentsState. Submitting validates the input, hands the post to the presenter and closes;
 * cancelling asks for confirmation only when something was entered.
 */
package com.pelbetra.base.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.adapters.CreateAdapter;
import com.pelbetra.base.adapters.delegates.AbstractCreateDelegate;
import com.pelbetra.base.contracts.CreateContract;
import com.pelbetra.base.models.CreateItem;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.rx.ReadExternalStoragePermission;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.CreateIntentManager;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.CreateHeaderView;
import com.pelbetra.base.views.CreatePickerView;
import com.pelbetra.base.views.touchhelpers.CreateDragCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class CreateActivity extends InjectedActivity<CreateContract.Presenter> implements
        CreateContract.View,
        AbstractCreateDelegate.Listener,
        CreateIntentManager.Listener,
        CreatePickerView.Listener,
        ActivityTransitioner {

    public static final String EXTRA_GROUP_ID = "create_activity_tag.group_id";

    public static final String EXTRA_POST_TYPE = "create_activity_tag.post_type";

    private static final String TAG = "create_activity_tag";

    @BindView(R.id.activity_create_container)
    protected Toolbar createContainer;

    @BindView(R.id.activity_create_medias_recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.activity_create_medias_picker_view)
    protected CreatePickerView pickerView;

    @BindView(R.id.activity_create_autocomplete_recycler_view)
    protected RecyclerView autocompleteRecycleView;

    /**
     * Cancel, title and action views, in this order; setNavItemsEnabled toggles all three
     * together.
     */
    @BindViews({R.id.activity_create_cancel, R.id.activity_create_title, R.id.activity_create_action})
    protected TextView[] navItems;

    @Inject
    protected AutocompletePresenter autocompletePresenter;

    /**
     * Created in setUpRecycler; holds the media items and supplies getPostableItems for validation
     * and the component state.
     */
    protected CreateAdapter createAdapter;

    protected CreateIntentManager intentManager;

    /**
     * Built in code rather than bound from the layout, and passed into createAdapter.
     */
    protected CreateHeaderView headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        ButterKnife.bind(this);
        getViewComponent().inject(this);
        // The presenter must be attached first, because setUpTopBar and setUpHeaderView read the
        // cached community and user from it.
        presenter.onViewAttached(this);
        setUpTopBar();
        // The header must exist before setUpRecycler, which passes it to the adapter, and before
        // intent callbacks set its title and body.
        setUpHeaderView();
        setUpRecycler();
        setUpPickerBar();
        // Created after the views are set up, so intent callbacks can reach the header, the
        // adapter and the picker.
        intentManager = new CreateIntentManager(getIntent(), this);
        intentManager.checkAction(this);

        String groupId = intentManager.getGroupId();
        // Only a non-empty group id triggers a load; the result arrives in onGroupLoaded or
        // onGroupLoadedError.
        if (!TextUtils.isEmpty(groupId)) {
            /* Posting to a group, immediately request that group. */
            presenter.loadGroup(groupId);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A cancelled result that the presenter does not consume closes the screen. A consumed
        // result, or any other result code, falls through to super.
        if (!presenter.captureOnActivityResult(requestCode, resultCode, data) && resultCode == RESULT_CANCELED) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // The permission helper sees the request code before the default handling runs.
        ReadExternalStoragePermission.onRequestPermissionsResult(requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same empty check and confirmation as the cancel button.
        cancel();
    }

    @OnClick(R.id.activity_create_action)
    public void create() {
        // Disabled up front so a second tap cannot submit twice; only the validation failure path
        // re-enables them here.
        setNavItemsEnabled(false);

        String title = headerView.getTitle();
        String body = headerView.getBody();

        List<File> items = createAdapter.getPostableItems();
        // A post needs at least one file or a non-empty body, so a title alone is rejected. For
        // example, a title with an empty body and no files shows the toast.
        if (!ListUtils.notEmpty(items) && TextUtils.isEmpty(body)) {
            showToast(R.string.activity_create_validation_cant_post);
            setNavItemsEnabled(true);
        } else {
            presenter.createPost(
                    title,
                    body,
                    intentManager.getGroupId(),
                    items);
            // Closes as soon as the post is handed to the presenter.
            finish();
        }
    }

    @OnClick(R.id.activity_create_cancel)
    public void cancel() {
        final CreateActivity activity = this;
        // The nav items stay disabled while the dialog is open; only the negative choice
        // re-enables them.
        setNavItemsEnabled(false);

        /* Close directly when nothing has been entered, otherwise ask first. */
        String title = headerView.getTitle();
        String body = headerView.getBody();
        List<File> items = createAdapter.getPostableItems();
        // Finishes without asking only when the title, the body and the file list are all empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body) && !ListUtils.notEmpty(items)) {
            finish();
        } else {
            // Not cancelable, so the dialog closes only through one of its two buttons.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.activity_create_validation_cancel_alert_title)
                    .setMessage(R.string.activity_create_validation_cancel_alert_body)
                    .setPositiveButton(R.string.activity_create_validation_cancel_alert_positive, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        activity.finish();
                    })
                    .setNegativeButton(R.string.activity_create_validation_cancel_alert_negative, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        activity.setNavItemsEnabled(true);
                    })
                    .show();
        }
    }

    @Override
    public void onGroupLoaded(Group group) {
        headerView.setGroup(group);
    }

    @Override
    public void onGroupLoadedError(Throwable throwable) {
        /* We couldn't find it, so just set it to be unknown. */
        headerView.setGroupError();
    }

    @Override
    public void onFilesProcessed(List<File> files, boolean add) {
        // A null list is ignored and the picker and header keep their state.
        if (files == null) {
            return;
        }
        // The add flag goes to the adapter unchanged, then the picker and header are refreshed for
        // the new item count.
        createAdapter.addAll(files, add);
        setComponentsState();
    }

    @Override
    public void onFilesProcessedError(Throwable throwable) {
        throwable.printStackTrace();
        showToast(throwable.getMessage());
    }

    /** {@inheritDoc} */
    @Override
    public void onPostingSuccess(Post post) {
        setNavItemsEnabled(true);
        finish();
    }

    /** {@inheritDoc} */
    @Override
    public void onPostingError(Throwable e) {
        setNavItemsEnabled(true);
        // The nav items are re-enabled and the first message parsed from the error is shown.
        showToast(ResponseError.parse(e).first());
    }

    /** {@inheritDoc} */
    @Override
    public void parsedEmptyExternalIntent() {
        /* Nothing to post, close. */
        finish();
    }

    /** {@inheritDoc} */
    @Override
    public void parsedTextIntent(String title, String body) {
        headerView.setTitle(title);
        headerView.setBody(body);
    }

    /** {@inheritDoc} */
    @Override
    public void parsedMediaIntent(Observable<List<File>> filesObs, boolean fromExternal) {
        // The presenter captures the files; processed results come back through onFilesProcessed
        // or onFilesProcessedError.
        presenter.captureMedias(filesObs, fromExternal);
    }

    @Override
    public void remove(CreateItem item) {
        createAdapter.remove(item);
        setComponentsState();
    }

    @Override
    public void recapture() {
        intentManager.capture(this, false);
    }

    @Override
    public void pickMoreItems() {
        // Differs from recapture only in passing true as capture's second argument.
        intentManager.capture(this, true);
    }

    /** Sets up this toolbar. */
    private void setUpTopBar() {
        int accentColor = presenter.getCachedCommunity().getAccentColor();
        createContainer.setBackgroundColor(accentColor);

        /* Set the text color of the toolbar based on the accent of the community. */
        for (TextView item : navItems) {
            // ColorUtils derives the text color from the same accent that colors the toolbar
            // background.
            item.setTextColor(ColorUtils.getTextColorForBackground(accentColor));
        }
    }

    /** Sets up this header view. */
    private void setUpHeaderView() {
        int accentColor = presenter.getCachedCommunity().getAccentColor();

        headerView = new CreateHeaderView(this);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        headerView.setUser(presenter.getCachedUser(), accentColor);
        headerView.setListener(this);

        /* Wire up the autocomplete */
        AutocompleteAdapter adapter = new AutocompleteAdapter(this, accentColor);
        autocompleteRecycleView.setAdapter(adapter);
        autocompleteRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The header drives the autocomplete list, using the injected presenter and the recycler
        // view set up just above.
        headerView.setAutocomplete(adapter, autocompletePresenter, autocompleteRecycleView);

        /* Forward lifecycle events to the header's video preview. */
        addDisposable(lifecycle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> headerView.setVideoPreviewState(event)));
    }

    /** Sets up this recycler view. */
    private void setUpRecycler() {
        createAdapter = new CreateAdapter(this, this, headerView);
        recyclerView.setAdapter(createAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        /* Wire up dragging. */
        new ItemTouchHelper(new CreateDragCallback(createAdapter)).attachToRecyclerView(recyclerView);
    }

    /** Sets up this picker bar. */
    private void setUpPickerBar() {
        pickerView.setUp(this);
    }

    /** Updates the picker and header for the current items. */
    private void setComponentsState() {
        // Gallery type 0 is the case this code treats as a video stream.
        boolean isVideoStream = intentManager.getGalleryType() == 0;
        int totalPostable = createAdapter.getPostableItems().size();
        pickerView.actualize(isVideoStream, totalPostable);
        // The header gets whether exactly one postable item exists; with 3 items, the picker gets
        // 3 and the header gets false.
        headerView.actualize(isVideoStream, totalPostable == 1);
    }

    /** Enables or disables the nav items. */
    private void setNavItemsEnabled(boolean enabled) {
        for (TextView item : navItems) {
            item.setEnabled(enabled);
        }
    }

    @Nullable
    @Override
    public CustomTransition onTransitionIn() {
        return ActivityTransitions.slideUpEnter();
    }

    @Nullable
    @Override
    public CustomTransition onTransitionOut() {
        return ActivityTransitions.slideDownExit();
    }
}

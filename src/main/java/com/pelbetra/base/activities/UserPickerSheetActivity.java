/*
 * Lets the user pick people from a searchable list. onCreate binds and injects, attaches the
 * presenter, and builds the adapter from the presence client and the presenter's cached community
 * and user. Each search text goes to presenter.search, and its results arrive in onSearchLoaded
 * for the adapter. The adapter reports pick changes through onSelectionUpdated, and done returns
 * the picked ids.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.UserPickerSheetAdapter;
import com.pelbetra.base.contracts.UserPickerSheetContract;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.realtime.PresenceClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks the users to start a conversation with. The picked ids come back under EXTRA_USER_IDS;
 * backing out cancels.
 */
public class UserPickerSheetActivity extends InjectedActivity<UserPickerSheetContract.Presenter>
        implements UserPickerSheetContract.View, UserPickerSheetAdapter.InteractionListener {

    /**
     * Carries an ArrayList of user id strings on a RESULT_OK result.
     */
    public static final String EXTRA_USER_IDS = "UserPickerSheetActivity.extra_user_ids";

    @BindView(R.id.activity_user_picker_sheet_search)
    protected EditText search;
    @BindView(R.id.activity_user_picker_sheet_recycler)
    protected RecyclerView recycler;
    @BindView(R.id.activity_user_picker_sheet_done)
    protected TextView done;

    @Inject
    protected PresenceClient presence;

    private UserPickerSheetAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_picker_sheet);
        ButterKnife.bind(this);
        // Injection comes before the adapter is built, because the adapter needs the injected
        // presence client and presenter.
        getViewComponent().inject(this);

        presenter.onViewAttached(this);
        adapter = new UserPickerSheetAdapter(this, presence, presenter.getCachedCommunity(),
                presenter.getCachedUser(), this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Called once by hand so that done starts disabled before anything is picked.
        onSelectionUpdated();

        // The first value is the empty field, so the sheet opens listing users.
        addDisposable(RxTextView.textChanges(search)
                .subscribe(term -> presenter.search(term.toString())));
    }

    @OnClick(R.id.activity_user_picker_sheet_done)
    public void clickDone() {
        Intent data = new Intent();
        // The picked ids are copied into an ArrayList, the type that putStringArrayListExtra
        // requires.
        data.putStringArrayListExtra(EXTRA_USER_IDS, new ArrayList<>(adapter.getPickedUserIds()));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onSearchLoaded(List<User> users) {
        adapter.swapItems(users);
    }

    @Override
    public void onSelectionUpdated() {
        // Done is enabled only while at least one user is picked, so an empty selection can never
        // be returned.
        done.setEnabled(!adapter.getPickedUserIds().isEmpty());
    }
}

/*
 * A bottom sheet of signed-in accounts. After an authorization check it injects its dependencies,
 * binds its views, and attaches to the presenter. It colours the add row with the current
 * community and builds the list adapter with the root community. The presenter is then asked for
 * the users, and the list is filled when it calls displayPairs. Choosing a user switches accounts
 * off the main thread and closes the sheet when that is done. Tapping outside the list closes the
 * sheet, and the add row opens onboarding. The sheet slides up on entry and down on exit.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.AccountPickerSheetAdapter;
import com.pelbetra.base.contracts.AccountPickerSheetContract;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * Sheet listing the signed-in accounts. Picking another one switches to it, and the account
 * service then resets to the main screen; "add account" opens onboarding to sign in another.
 */
public class AccountPickerSheetActivity extends InjectedActivity<AccountPickerSheetContract.Presenter>
        implements AccountPickerSheetContract.View, AccountPickerSheetAdapter.Listener, ActivityTransitioner {

    @BindView(R.id.activity_account_picker_sheet_background) protected View background;
    @BindView(R.id.activity_account_picker_sheet_list) protected RecyclerView recyclerView;
    @BindView(R.id.activity_account_picker_sheet_add) protected TextView txtAdd;

    private AccountPickerSheetAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When not authorized, onCreate stops after super, so no views are bound and the presenter
        // is never attached.
        if (!isAuthorized()) {
            return;
        }
        getViewComponent().inject(this);
        setContentView(R.layout.activity_account_picker_sheet);
        // Binding must follow setContentView, since it looks up the views in the inflated layout.
        ButterKnife.bind(this);
        presenter.onViewAttached(this);

        Community community = presenter.getCommunity();
        // The add row uses the current community's accent, while the adapter gets the root
        // community.
        txtAdd.setTextColor(community.getAccentColor());
        txtAdd.setText(R.string.activity_account_picker_sheet_add);

        // The adapter exists before getUsers is called, so displayPairs always has it to fill.
        adapter = new AccountPickerSheetAdapter(this, this, presenter.getRootCommunity());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter.getUsers();
    }

    @Override
    public void displayPairs(List<Pair<User, Community>> pairs) {
        // Replaces the whole list with the accounts the presenter sends, each paired with its
        // community.
        adapter.swapItems(pairs);
    }

    @Override
    public void onUserSelected(User user) {
        // Switching fetches the user, so it runs off the main thread.
        addDisposable(Completable.fromAction(() -> presenter.setCurrentUser(user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finish, this::onError));
    }

    @OnClick(R.id.activity_account_picker_sheet_add)
    protected void onClickAdd() {
        // The sheet closes so that onboarding replaces it rather than opening on top of it.
        startActivity(IntentFactory.onboarding(this));
        finish();
    }

    @OnClick(R.id.activity_account_picker_sheet_background)
    protected void onClickBackground() {
        finish();
    }

    @Override
    public List<Modal> getModals() {
        // Returns an empty list, so this sheet declares no modals.
        return Collections.emptyList();
    }

    @Nullable
    @Override
    public CustomTransition onTransitionIn() {
        // Together with onTransitionOut, this makes the sheet slide up on entry and slide back
        // down on exit.
        return ActivityTransitions.slideUpEnter();
    }

    @Nullable
    @Override
    public CustomTransition onTransitionOut() {
        return ActivityTransitions.slideDownExit();
    }
}

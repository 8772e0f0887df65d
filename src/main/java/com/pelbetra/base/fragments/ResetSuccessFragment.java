/*
 * Shows the confirmation page after a password reset request inside a paged flow. Previous and
 * next page indices come from the arguments, and the email the activity stored under "email" fills
 * the info text. The action button moves the flow forward and the back arrow moves it back, and
 * both clear the stored email first. When the page becomes visible it logs a view event and hides
 * the keyboard.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.ResetSuccessContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

public class ResetSuccessFragment
        extends InjectedFragment<ResetSuccessContract.Presenter>
        implements ResetSuccessContract.View {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String EXTRA_PREV_PAGE = "ResetSuccessFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE = "ResetSuccessFragment.extra_next_page";
    private static final String TAG = "ResetSuccessFragment";

    @BindView(R.id.fragment_reset_success_nav)
    protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_reset_success_info)
    protected TextView txtInfo;
    @BindView(R.id.fragment_reset_success_action)
    protected HoneyActionView btnAction;

    /**
     * Page indices for the flow: nextPage for the action button, prevPage for the back arrow; both
     * stay zero when no arguments were set.
     */
    private int prevPage;
    private int nextPage;

    public static ResetSuccessFragment newInstance(
            int prev,
            int next) {
        ResetSuccessFragment fragment = new ResetSuccessFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PREV_PAGE, prev);
        args.putInt(EXTRA_NEXT_PAGE, next);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_success, container, false);
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Injection must come before setUpView, which reads the presenter's root community.
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpView();

        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            prevPage = args.getInt(EXTRA_PREV_PAGE);
            nextPage = args.getInt(EXTRA_NEXT_PAGE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter check skips logging when the hint arrives before injection in
        // onViewCreated.
        if (isVisibleToUser && presenter != null) {
            presenter.logEvent("password_reset_viewed");
            AndroidUtils.hideKeyboard(getActivity());
        }
        // Runs on every hint change, visible or not, once the view is bound, so the text shows
        // whatever email the activity holds when the page switches.
        if (txtInfo != null && getActivity() instanceof FlowParent) {
            FlowParent parent = (FlowParent)getActivity();
            String email = (String)parent.getData("email");
            txtInfo.setText(getString(R.string.fragment_reset_success_info, email));
        }
    }

    @OnClick(R.id.fragment_reset_success_action)
    protected void onClickAction() {
        // Clearing the email before paging keeps a later visit from showing the old address.
        if (getActivity() instanceof FlowParent) {
            ((FlowParent)getActivity()).setData("email", "");
            ((FlowParent)getActivity()).setPage(this.nextPage);
        }
    }

    private void setUpView() {
        Community community = presenter.getRootCommunity();

        navBar.setTitle(community.getAccentColor(), R.string.fragment_reset_success_title);
        // The back arrow clears the email the same way as the action button and returns to
        // prevPage.
        navBar.setIcon(R.drawable.ic_arrow_back_light, view -> {
            if (getActivity() instanceof FlowParent) {
                ((FlowParent)getActivity()).setData("email", "");
                ((FlowParent)getActivity()).setPage(this.prevPage);
            }
        });

        // The root community's accent color tints both the title and the button.
        btnAction.setTint(community.getAccentColor());
        btnAction.setText(R.string.fragment_reset_success_action);
    }

}

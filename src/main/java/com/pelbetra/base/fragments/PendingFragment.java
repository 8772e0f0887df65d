/*
 * Shows the waiting-for-approval page inside a multi-page flow. onCreate reads the page to return
 * to. onViewCreated binds, injects, attaches the presenter, fills the page from the root community
 * and then notifies a listening activity. Each time the page becomes visible the info text is
 * rewritten from the flow's slug. The back icon returns to the stored page, while the action
 * button closes the activity.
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
import com.pelbetra.base.contracts.PendingContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

/**
 * Page shown when sign-in finds the membership still waiting for approval. It names the community
 * of the slug the flow stored, or the root one.
 */
public class PendingFragment extends InjectedFragment<PendingContract.Presenter> implements PendingContract.View {

    /**
     * Argument key for the flow page that back navigation returns to.
     */
    public static final String EXTRA_PREV_PAGE = "PendingFragment.extra_prev_page";

    @BindView(R.id.fragment_pending_nav) protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_pending_info) protected TextView txtInfo;
    @BindView(R.id.fragment_pending_action) protected HoneyActionView btnAction;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int prevPage;

    public static PendingFragment newInstance(int prevPage) {
        PendingFragment fragment = new PendingFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PREV_PAGE, prevPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pending, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Views are bound before injection and setUpView, because setUpView writes to them.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);
        setUpView();

        // The activity is told only after the page is filled, so it sees a ready view.
        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            prevPage = getArguments().getInt(EXTRA_PREV_PAGE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the view or presenter exists, hence the null checks.
        // setUpView always names the root community, while here the flow's slug can pick a
        // different one.
        if (isVisibleToUser && presenter != null && txtInfo != null) {
            txtInfo.setText(getString(R.string.fragment_pending_info, getCommunity().getName()));
        }
    }

    @OnClick(R.id.fragment_pending_action)
    protected void onClickAction() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private Community getCommunity() {
        String slug = getActivity() instanceof FlowParent ? ((FlowParent) getActivity()).getData("slug") : null;
        // A missing or empty slug, or one the presenter returns no community for, falls back to
        // the root community.
        Community community = TextUtils.isEmpty(slug) ? null : presenter.getCommunityBySlug(slug);
        return community != null ? community : presenter.getRootCommunity();
    }

    private void setUpView() {
        Community community = presenter.getRootCommunity();
        navBar.setTitle(community.getAccentColor(), R.string.fragment_pending_title);
        // Back moves the flow to prevPage; when the activity is not a FlowParent, the icon does
        // nothing.
        navBar.setIcon(R.drawable.ic_arrow_back_light, view -> {
            if (getActivity() instanceof FlowParent) {
                ((FlowParent) getActivity()).setPage(prevPage);
            }
        });
        txtInfo.setText(getString(R.string.fragment_pending_info, community.getName()));
        btnAction.setTint(community.getAccentColor());
        btnAction.setText(R.string.fragment_pending_action);
    }
}

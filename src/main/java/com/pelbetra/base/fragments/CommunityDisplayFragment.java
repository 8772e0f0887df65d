/*
 * Shows the community a flow is about before moving to the next page. onCreate reads the page
 * numbers from the arguments. onViewCreated binds the views, injects and attaches the presenter,
 * and styles the page with the root community's accent color. When the page becomes visible, a
 * "community" stored in the FlowParent's data is shown directly; otherwise the session is loaded
 * and the precommunity arrives through onPrecommunityLoaded. The action always moves on to
 * nextPage, and the back icon goes to prevPage.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.CommunityDisplayContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

/**
 * Shows the community the flow is about: the one found by slug in the invite flow, or the
 * precommunity being created in the creation flow. The action moves the flow on.
 */
public class CommunityDisplayFragment extends InjectedFragment<CommunityDisplayContract.Presenter>
        implements CommunityDisplayContract.View {

    /**
     * Argument keys for newInstance; onCreate reads them back, and a missing key reads as 0.
     */
    public static final String EXTRA_PREV_PAGE  = "CommunityDisplayFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE  = "CommunityDisplayFragment.extra_next_page";
    public static final String EXTRA_NAV_TOTAL  = "CommunityDisplayFragment.extra_nav_total";
    public static final String EXTRA_NAV_ACTIVE = "CommunityDisplayFragment.extra_nav_current";

    @BindView(R.id.fragment_community_display_nav) protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_community_display_image) protected ImageView imgIcon;
    @BindView(R.id.fragment_community_display_name) protected TextView txtName;
    @BindView(R.id.fragment_community_display_info) protected TextView txtInfo;
    @BindView(R.id.fragment_community_display_action) protected HoneyActionView btnAction;

    /**
     * These page values are only passed to FlowParent.setPage and to the navigation indicators.
     */
    private int prevPage;
    private int nextPage;
    private int navTotal;
    private int navActive;

    public static CommunityDisplayFragment newInstance(int prev, int next, int total, int current) {
        CommunityDisplayFragment fragment = new CommunityDisplayFragment();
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
        return inflater.inflate(R.layout.fragment_community_display, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The presenter has to be injected and attached here because setUpView reads
        // presenter.getRootCommunity.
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
            navTotal = args.getInt(EXTRA_NAV_TOTAL);
            navActive = args.getInt(EXTRA_NAV_ACTIVE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Does nothing until the presenter has been injected, or when the host is not a
        // FlowParent. A visibility hint can arrive before the view exists.
        if (isVisibleToUser && presenter != null && getActivity() instanceof FlowParent) {
            // A stored "community" takes priority; only when there is none does the page fall back
            // to the precommunity from the session.
            Community community = ((FlowParent) getActivity()).getData("community");
            if (community != null) {
                displayCommunity(community);
            } else {
                presenter.loadSession();
            }
        }
    }

    @Override
    public void onPrecommunityLoaded(@NonNull Precommunity precommunity) {
        // In this path the icon, name color and button tint keep the root community's styling from
        // setUpView.
        txtName.setText(precommunity.getName());
        txtInfo.setText(getString(R.string.fragment_community_display_info_creation, precommunity.getSlug()));
    }

    @Override
    public void onPreuserLoaded(@NonNull Preuser preuser) { }

    @Override
    public void onSuccess() { }

    @OnClick(R.id.fragment_community_display_action)
    protected void onClickAction() {
        // No check is made here; the page advances whenever the host is a FlowParent.
        if (getActivity() instanceof FlowParent) {
            ((FlowParent) getActivity()).setPage(nextPage);
        }
    }

    private void displayCommunity(Community community) {
        txtName.setText(community.getName());
        txtName.setTextColor(community.getAccentColor());
        txtInfo.setText(community.getDescription());
        // With no icon, imgIcon keeps the image from the layout. Glide.with(this) ties the load to
        // this fragment's lifecycle.
        if (community.getIcon() != null) {
            Glide.with(this).load(community.getIcon().getSquare()).into(imgIcon);
        }
        // Replaces the root community's tint from setUpView with the tint of the community being
        // shown.
        btnAction.setTint(community.getAccentColor());
    }

    private void setUpView() {
        // The title, indicators and default button tint always use the root community, whichever
        // community is shown below them.
        Community root = presenter.getRootCommunity();
        String microName = root.getTranslation("micro_community_name", getResources().getConfiguration().locale);

        navBar.setTitle(root.getAccentColor(), R.string.fragment_community_display_title, microName.toUpperCase());
        navBar.setIndicators(root.getAccentColor(), navTotal, navActive);
        navBar.setIcon(R.drawable.ic_arrow_back_light, view -> {
            if (getActivity() instanceof FlowParent) {
                ((FlowParent) getActivity()).setPage(prevPage);
            }
        });
        btnAction.setTint(root.getAccentColor());
        btnAction.setText(R.string.fragment_community_display_action);
    }
}

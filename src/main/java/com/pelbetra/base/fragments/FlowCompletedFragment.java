/*
 * Shows the last page of a multi-page flow: a navigation bar with page indicators, header, info
 * and footer texts, and an action button, all worded and coloured by the presenter. newInstance
 * stores the page numbers and indicator counts as arguments, and onCreate reads them back. The
 * screen text is filled only when the page becomes visible, using a flow key and a preapproved
 * flag read from a FlowParent host. Tapping the action logs the signup, then either resets
 * navigation to the main screen or finishes the activity.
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
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.contracts.FlowCompletedContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

import java.util.HashMap;

public class FlowCompletedFragment extends InjectedFragment<FlowCompletedContract.Presenter>
        implements FlowCompletedContract.View {

    /**
     * Argument keys; newInstance writes these four ints and onCreate reads the same keys back.
     */
    public static final String EXTRA_PREV_PAGE = "FlowCompletedFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE = "FlowCompletedFragment.extra_next_page";
    public static final String EXTRA_NAV_TOTAL = "FlowCompletedFragment.extra_nav_total";
    public static final String EXTRA_NAV_ACTIVE = "FlowCompletedFragment.extra_nav_current";

    @BindView(R.id.fragment_flow_completed_nav) protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_flow_completed_header) protected TextView txtHeader;
    @BindView(R.id.fragment_flow_completed_info) protected TextView txtInfo;
    @BindView(R.id.fragment_flow_completed_sub_action) protected TextView btnSubAction;
    @BindView(R.id.fragment_flow_completed_action) protected HoneyActionView btnAction;

    private int prevPage;
    private int nextPage;
    /**
     * navTotal and navActive drive the indicator dots. They stay 0 when the fragment was created
     * without arguments.
     */
    private int navTotal;
    private int navActive;

    // empty constructor
    public FlowCompletedFragment() {
        super();
    }

    // === LIFECYCLE

    public static FlowCompletedFragment newInstance(int prevPage, int nextPage, int navTotal, int navActive) {
        FlowCompletedFragment fragment = new FlowCompletedFragment();
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_PREV_PAGE, prevPage);
        extras.putInt(EXTRA_NEXT_PAGE, nextPage);
        extras.putInt(EXTRA_NAV_TOTAL, navTotal);
        extras.putInt(EXTRA_NAV_ACTIVE, navActive);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; binding and injection wait for onViewCreated.
        return inflater.inflate(R.layout.fragment_flow_completed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // bind view
        ButterKnife.bind(this, view);
        // Injection follows binding, and the presenter is attached right after, so it is null
        // until this point.
        getViewComponent().inject(this);

        // mvp
        presenter.onViewAttached(this);

        // parent
        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener)getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            prevPage = extras.getInt(EXTRA_PREV_PAGE);
            nextPage = extras.getInt(EXTRA_NEXT_PAGE);
            navTotal = extras.getInt(EXTRA_NAV_TOTAL);
            navActive = extras.getInt(EXTRA_NAV_ACTIVE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The visibility hint can arrive before onViewCreated has injected the presenter, so the
        // null check skips setup in that case. The screen is filled only when a later hint arrives
        // with the presenter in place.
        if (isVisibleToUser && presenter != null && getActivity() instanceof FlowParent) {
            String flowKey = ((String)((FlowParent)getActivity()).getData("flow_key"));
            // A missing preapproved value is read as null and turned into false on the next
            // presenter call.
            Boolean preapproved = (Boolean)((FlowParent) getActivity()).getData("preapproved");

            // set page type
            presenter.setFlowType(flowKey);
            // Flow type and preapproval are set before setUpView, which reads text from the
            // presenter.
            presenter.setPreapproved((preapproved != null) ? preapproved : false);

            // set up view
            setUpView();

            // hide keyboard
            AndroidUtils.hideKeyboard(getActivity());
        }
    }

    // === INTERACTIONS

    @OnClick(R.id.fragment_flow_completed_action)
    public void onClickAction() {
        // track attribution
        IntegrationsManager.getInstance().trackAttributionEvent(IntegrationsManager.AttributionIntegration.Event.REGISTRATION, new HashMap<String, String>());

        // log registration action
        presenter.logEvent("signed_up");

        // The attribution event and signup log run before this branch, so they are recorded on
        // both paths.
        if (presenter.canEnter()) {
            // trigger navigation logic
            PotatoApplication.stream.onNext(new ApplicationEvent<>(ApplicationEvent.Key.NAVIGATION_RESET_MAIN));
        } else {
            // otherwise finish activity
            if (getActivity() != null) {
                // Finishes the host only if the fragment is still attached; otherwise the tap has
                // no further effect.
                getActivity().finish();
            }
        }
    }

    // === HELPERS

    private void setUpView() {

        // set up the navigation bar
        int color = presenter.getRootCommunity().getAccentColor();
        // The root community's accent color is reused for the title, the indicators and the button
        // tint.
        navBar.setTitle(color, presenter.getNavTitle(getContext()));
        navBar.setIndicators(color, navTotal, navActive);

        // set up view text
        txtHeader.setText(presenter.getHeader(getContext()));
        txtInfo.setText(presenter.getInfo(getContext()));
        btnSubAction.setText(presenter.getFooter(getContext()));

        // set up button
        btnAction.setTint(color);
        btnAction.setText(presenter.getAction(getContext()));
        // The button is enabled explicitly each time the page becomes visible.
        btnAction.setEnabled(true);
    }
}

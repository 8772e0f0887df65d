/*
 * Shows one page of a multi-page flow where the user types a community slug and asks the presenter
 * to look that community up. newInstance packs the page and indicator numbers into arguments, and
 * onCreate reads them back. onViewCreated binds views, injects and attaches the presenter, and
 * only then sets up texts, validation and keyboard handling, since setUpView reads from the
 * presenter. The presenter answers through onCommunityLoaded, which hands the result to a
 * FlowParent host and moves to nextPage, or through onCommunityFailed, which shows a toast; both
 * re-enable the action button.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.pelbetra.base.contracts.SlugContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class SlugFragment extends InjectedFragment<SlugContract.Presenter>
        implements SlugContract.View {

    private static final String TAG = "SlugFragment";

    /**
     * Argument keys for int values written by newInstance and read back in onCreate.
     */
    public static final String EXTRA_PREV_PAGE  = "SlugFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE  = "SlugFragment.extra_next_page";
    public static final String EXTRA_NAV_TOTAL  = "SlugFragment.extra_nav_total";
    public static final String EXTRA_NAV_ACTIVE = "SlugFragment.extra_nav_current";

    /* Static */

    public static SlugFragment newInstance(int prev, int next, int total, int current) {
        // next is the page index later passed to FlowParent.setPage; total and current feed the
        // navigation bar's page indicators.
        SlugFragment fragment = new SlugFragment();
        Bundle args = new Bundle();
        args.putInt(SlugFragment.EXTRA_PREV_PAGE, prev);
        args.putInt(SlugFragment.EXTRA_NEXT_PAGE, next);
        args.putInt(SlugFragment.EXTRA_NAV_TOTAL, total);
        args.putInt(SlugFragment.EXTRA_NAV_ACTIVE, current);
        fragment.setArguments(args);
        return fragment;
    }

    /* Variables */

    private int prevPage;

    /**
     * Page index given to FlowParent.setPage after a successful lookup; it stays 0 when the
     * fragment has no arguments.
     */
    private int nextPage;

    /**
     * navTotal and navActive are the indicator count and highlighted index passed to
     * navBar.setIndicators.
     */
    private int navTotal;

    private int navActive;

    /**
     * Filled by SlugFragment_ViewBinding during ButterKnife.bind and nulled when it unbinds;
     * protected access lets that class in the same package assign them.
     */
    @BindView(R.id.fragment_slug_root) protected KeyboardRelativeLayout root;

    @BindView(R.id.fragment_slug_nav) protected HoneyNavigationView navBar;

    @BindView(R.id.fragment_slug_slug) protected HoneyInputView inpSlug;

    @BindView(R.id.fragment_slug_footer) protected RelativeLayout footer;

    @BindView(R.id.fragment_slug_sub_action) protected TextView txtSubAction;

    @BindView(R.id.fragment_slug_action) protected HoneyActionView btnAction;


    /* Lifecycle */

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_slug, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding and injection must come before the setup calls, which use bound views and the
        // presenter.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);
        setUpView();
        setUpValidators();
        setUpKeyboard();

        // Lets a host activity that implements the listener react once this page's views are
        // ready.
        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all four page fields keep their default of 0.
        Bundle args = getArguments();
        if (args != null) {
            prevPage = args.getInt(SlugFragment.EXTRA_PREV_PAGE);
            nextPage = args.getInt(SlugFragment.EXTRA_NEXT_PAGE);
            navTotal = args.getInt(SlugFragment.EXTRA_NAV_TOTAL);
            navActive = args.getInt(SlugFragment.EXTRA_NAV_ACTIVE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager can call this before onViewCreated; the presenter null check skips logging and
        // the keyboard until injection has happened.
        super.setUserVisibleHint(isVisibleToUser);

        // track in analytics
        if (isVisibleToUser && presenter != null) {
            Map<String, Object> attr = new HashMap<>();
            // getFlowType never returns null, so the event always carries a String for flow_type,
            // possibly empty.
            attr.put("flow_type", getFlowType());
            presenter.logEvent("micro_network_lookup_viewed", attr);
            AndroidUtils.showKeyboard(inpSlug);
        }
    }

    /* Events */

    @OnClick(R.id.fragment_slug_action)
    public void submit() {
        // The button stays disabled until one of the presenter callbacks re-enables it, so a
        // second lookup cannot start while one is pending.
        btnAction.setEnabled(false);
        presenter.getCommunity(inpSlug.getText());
    }

    /**
     * Entry point for callers with a ready slug: writes it into the input, then follows the same
     * path as a tap.
     */
    public void submit(String text) {
        inpSlug.setText(text);
        submit();
    }

    /* implements SlugContract.View */

    @Override
    public void onCommunityLoaded(Community community, AccessToken token) {
        btnAction.setEnabled(true);

        // Only a FlowParent host receives the community and token, stored under these keys, and is
        // moved to nextPage; with any other host only the button is re-enabled.
        if (getActivity() instanceof FlowParent) {
            FlowParent activity = (FlowParent) getActivity();
            activity.setData("community", community);
            activity.setData("access_token", token);
            activity.setPage(nextPage);
        }
    }

    @Override
    public void onCommunityFailed() {
        btnAction.setEnabled(true);
        showToast(R.string.fragment_slug_could_not_find_community);
    }

    /* Private Methods */

    private void setUpView() {
        // Needs the presenter, which injection in onViewCreated provides; the root community
        // supplies the localized name and the accent colour used for the title, indicators and
        // button.
        Community root = presenter.getRootCommunity();
        String name = root.getTranslation("micro_community_name", getResources().getConfiguration().locale);

        // set text and colors
        navBar.setTitle(root.getAccentColor(), R.string.fragment_slug_title, name.toUpperCase());
        navBar.setIndicators(root.getAccentColor(), navTotal, navActive);
        // The close icon finishes the whole host activity, not just this page; the null check
        // covers a click after the fragment has detached.
        navBar.setIcon(R.drawable.ic_close_light, view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        inpSlug.setHint(R.string.fragment_slug_slug_hint, name.toLowerCase());
        inpSlug.setDetail(R.string.fragment_slug_slug_detail, name.toLowerCase());
        inpSlug.setInputType(HoneyInputView.Type.LOWERCASE);
        txtSubAction.setText(getString(R.string.fragment_slug_detail, name.toLowerCase()));
        btnAction.setTint(root.getAccentColor());
        btnAction.setText(R.string.fragment_slug_submit);
    }

    private void setUpValidators() {
        // distinctUntilChanged runs before map, so repeats of the same text are dropped; the
        // button is enabled exactly when the slug is non-empty, e.g. typing "a" enables it and
        // deleting back to nothing disables it. addDisposable keeps the subscription with the
        // fragment's others.
        addDisposable(inpSlug.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .map(slug -> !TextUtils.isEmpty(slug))
                .subscribe(enabled -> btnAction.setEnabled(enabled)));
    }

    private void setUpKeyboard() {
        // Tapping the background hides the keyboard; the footer is hidden whenever the layout
        // reports the keyboard shown and restored when it reports it hidden.
        root.setOnClickListener(v -> AndroidUtils.hideKeyboard(getActivity()));
        root.setListener(shown -> {
            if (shown) {
                footer.setVisibility(View.GONE);
            } else {
                footer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A host that is not a FlowParent, or a null or empty flow_key value, all give an empty
     * string.
     */
    private String getFlowType() {
        String result = "";
        if (getActivity() instanceof FlowParent) {
            result = (String) ((FlowParent) getActivity()).getData("flow_key");
        }

        if (TextUtils.isEmpty(result)) {
            result = "";
        }

        return result;
    }

}

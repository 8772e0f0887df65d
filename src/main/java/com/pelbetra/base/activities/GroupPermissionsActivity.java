/*
 * Explains whether a group can be joined directly or needs an application, and offers a button
 * that opens the group. onCreate binds the views and injects the presenter. It then attaches this
 * view with the intent's group id and asks the presenter to load the group. The presenter answers
 * through onGroupLoaded, which fills in the texts. The join wording uses the cached community's
 * translation of the R.string.group text for the current locale, and the button takes the
 * community's accent colour. Tapping the button opens the group screen and logs a "group_open"
 * event.
 */
package com.pelbetra.base.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.GroupPermissionsContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.DrawableUtils;
import com.pelbetra.base.utils.IntentFactory;

import java.util.HashMap;
import java.util.Map;

public class GroupPermissionsActivity extends InjectedActivity<GroupPermissionsContract.Presenter> implements GroupPermissionsContract.View, ActivityTransitioner {

    private static final String TAG = GroupPermissionsActivity.class.getSimpleName();

    public static final String EXTRA_GROUP_ID = "GroupPermissionsActivity.extra_group_id";

    @BindView(R.id.activity_group_permissions_back)
    protected ImageView  backButton;
    @BindView(R.id.activity_group_permissions_name_type)
    protected TextView   groupNameType;
    @BindView(R.id.activity_group_permissions_join_type)
    protected TextView   joinType;
    @BindView(R.id.activity_group_permissions_group_text)
    protected TextView   groupText;


    // Lifecycle Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_permissions);
        ButterKnife.bind(this);
        // Must run before the presenter is used below; the presenter field is set by
        // GroupPermissionsActivity_MembersInjector.
        getViewComponent().inject(this);

        backButton.setOnClickListener(v-> finish());

        // Attaches the view and group id before loadGroup, so the load has both when it replies
        // through onGroupLoaded.
        presenter.onViewAttached(this, getIntent().getStringExtra(EXTRA_GROUP_ID));
        presenter.loadGroup();
    }

    // Presenter Callable Methods

    @Override
    public void onGroupLoaded(Group group) {
        setup(group.getName(), group.id, group.getGroupType());
    }

    // Member Methods

    private void setup(String groupName, String groupId, Group.Type type) {
        String notation = presenter.getCachedCommunity().getTranslation(getString(R.string.group), AndroidUtils.getLocale(this));

        // GATED and CLOSED share the "apply" strings and OPEN uses the "open" strings. Any other
        // value leaves both text views unchanged, and a null type throws a NullPointerException
        // from the switch.
        switch (type) {
            case OPEN:
                groupNameType.setText(getString(R.string.activity_group_permission_group_open, groupName));
                joinType.setText(getString(R.string.activity_group_permission_footer_open, notation));
                break;
            case GATED:
                groupNameType.setText(getString(R.string.activity_group_permission_group_apply, groupName));
                joinType.setText(getString(R.string.activity_group_permission_footer_apply, notation));
                break;
            case CLOSED:
                groupNameType.setText(getString(R.string.activity_group_permission_group_apply, groupName));
                joinType.setText(getString(R.string.activity_group_permission_footer_apply, notation));
                break;
        }

        // Layers a white-filled shape under a transparent one with a 3 px accent stroke; both come
        // from getShape with the same arguments, so they line up as a white button with a coloured
        // border.
        GradientDrawable shape       = DrawableUtils.getShape(64, Color.WHITE);
        GradientDrawable shapeBorder = DrawableUtils.getShape(64, Color.TRANSPARENT);
        shapeBorder.setStroke(3, presenter.getCachedCommunity().getAccentColor());
        LayerDrawable ld = new LayerDrawable(new Drawable[]{shape, shapeBorder});

        groupText.setText(getString(R.string.activity_group_permission_group_button, groupName));
        groupText.setTextColor(presenter.getCachedCommunity().getAccentColor());
        groupText.setBackground(ld);

        // getDimension gives pixels as a float, and the cast truncates, so 12.75 becomes 12.
        // Padding is set after setBackground, which can replace the padding with the drawable's
        // own.
        int padding = (int) getResources().getDimension(R.dimen.space_half);
        groupText.setPaddingRelative(padding, padding, padding, padding);
        groupText.setOnClickListener(v -> {
            // Opens the group with a null third argument, then logs the open with the group id and
            // the origin "permissions".
            startActivity(IntentFactory.group(this, groupId, null));

            Map<String, Object> params = new HashMap<>();
            params.put("group_id", groupId);
            params.put("origin", "permissions");
            presenter.logEvent("group_open", params);
        });
    }

    // Transition Listener Methods

    @Override
    @Nullable
    public CustomTransition onTransitionIn() {
        // Uses the shared slide-up enter and slide-down exit transitions.
        return ActivityTransitions.slideUpEnter();
    }

    @Override
    @Nullable
    public CustomTransition onTransitionOut() {
        return ActivityTransitions.slideDownExit();
    }
}

/*
 * Lists users in a picker sheet, where tapping a row toggles that user in or out of a selection
 * held by the adapter. The selection is stored as user ids in pickedUserIds rather than on the
 * views, so onBindViewHolder restores each radio button from the set when rows are recycled. Every
 * toggle calls the listener's onSelectionUpdated, and callers read the result through
 * getPickedUserIds. Row names are coloured with the community accent colour, read once at
 * construction.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.ChatUserView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserPickerSheetAdapter extends BaseRecyclerAdapter<User> {

    // Variables

    protected Context context;
    protected PresenceClient presence;

    protected int color;
    protected User currentUser;

    protected UserPickerSheetAdapter.InteractionListener listener;
    /**
     * Keyed by user id, so the selection outlives view recycling and a user appears once however
     * many times they are tapped.
     */
    private Set<String> pickedUserIds = new HashSet<>();

    /**                                         **/
    /**               Inheritance               **/
    /**                                         **/

    public UserPickerSheetAdapter(@NonNull Context context, @NonNull PresenceClient presence,
                                  @NonNull Community community, @NonNull User currentUser,
                                  @NonNull UserPickerSheetAdapter.InteractionListener listener) {
        this.context = context;
        this.presence = presence;
        this.color = community.getAccentColor();
        this.currentUser = currentUser;
        this.listener = listener;
    }

    /**                                         **/
    /**             Override Methods            **/
    /**                                         **/

    @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses one layout; the view type argument is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_user_picker_sheet_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        User user = getItem(i);
        ViewHolder holder = (ViewHolder) viewHolder;
        // The presence flag is read from presence.isPresent for this user's id at bind time and is
        // not refreshed until the row is bound again.
        holder.user.setUp(user, presence.isPresent(user.getId()));
        holder.name.setText(user.getNamedColorDisplay(color));
        holder.username.setText(user.getUsernameDisplay());
        // Restores the check state from the set, because a recycled holder may still show the
        // previous user's state.
        holder.button.setChecked(pickedUserIds.contains(user.getId()));

        // Built on every bind, so it captures this row's user and holder; rebinding a recycled
        // holder replaces the listener on all five views.
        View.OnClickListener listener = v -> {
            // Toggles membership: with ids {a}, tapping a removes it and unchecks the button,
            // while tapping b adds it and checks it. The listener is called after either branch.
            if (pickedUserIds.contains(user.getId())) {
                pickedUserIds.remove(user.getId());
                holder.button.setChecked(false);
            } else {
                pickedUserIds.add(user.getId());
                holder.button.setChecked(true);
            }
            this.listener.onSelectionUpdated();
        };

        holder.user.setOnClickListener(listener);
        holder.name.setOnClickListener(listener);
        holder.username.setOnClickListener(listener);
        holder.button.setOnClickListener(listener);
        holder.itemView.setOnClickListener(listener);
    }

    /**                                         **/
    /**                   Getters               **/
    /**                                         **/

    public List<String> getPickedUserIds() {
        // Returns a copy, so callers can change it without touching the selection; its order
        // follows HashSet iteration, not the order users were picked.
        return new ArrayList<>(pickedUserIds);
    }

    /**                                         **/
    /**                 View Holder             **/
    /**                                         **/

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_user_picker_sheet_icon) protected ChatUserView user;
        @BindView(R.id.view_user_picker_sheet_name) protected TextView name;
        @BindView(R.id.view_user_picker_sheet_username) protected TextView username;
        @BindView(R.id.view_user_picker_sheet_button) protected RadioButton button;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface InteractionListener {
        void onSelectionUpdated();
    }
}

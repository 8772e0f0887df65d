/*
 * Group search results list that inflates one row layout per Group and fills in its name and
 * description. Each row shows either the group's square icon loaded with Glide or, when there is
 * no icon, up to the first two characters of the name as initials. The icon container's background
 * is tinted with the group colour, and ColorUtils picks the initials text colour from that same
 * colour. Tapping a row passes its Group to the Listener, if one was given.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.ColorUtils;

public class GroupSearchAdapter extends BaseRecyclerAdapter<Group> {

    @LayoutRes
    private static final int LAYOUT_VIEW = R.layout.adapter_search_group_view;

    private LayoutInflater inflater;
    private Context context;
    private Listener listener;

    public GroupSearchAdapter(@NonNull Context context,
                              Listener listener) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return new ViewHolder(inflater.inflate(LAYOUT_VIEW, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final Group group = items.get(position);
        int color = group.getColor();
        ViewHolder holder = (ViewHolder) viewHolder;

        // SRC_IN keeps the background drawable's shape and paints it in the group colour.
        holder.iconContainer.getBackground()
                .setColorFilter(color, PorterDuff.Mode.SRC_IN);

        // getIcon() is dereferenced without a check, so every Group bound here must have an icon
        // object, even if its square URL is empty.
        if (!TextUtils.isEmpty(group.getIcon().getSquare())) {
            holder.icon.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(group.getIcon().getSquare())
                    .into(holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.groupInitials.setTextColor(ColorUtils.getTextColorForBackground(color));

            String groupName = group.getName();

            if (!TextUtils.isEmpty(groupName)) {
                // For example "Hikers" becomes "Hi", while a one-character name is shown whole; an
                // empty or null name leaves the initials text unchanged.
                if (groupName.length() >= 2) {
                    groupName = groupName.substring(0, 2);
                }

                holder.groupInitials.setText(groupName);
            }
        }

        holder.name.setText(group.getName());
        holder.description.setText(group.getDescription());

        // The lambda captures this row's group, and the listener is checked for null at click
        // time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTouchGroup(group);
            }
        });
    }

    public interface Listener {
        void onTouchGroup(Group group);
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_search_group_view_icon_container)
        RelativeLayout iconContainer;

        @BindView(R.id.adapter_search_group_view_icon)
        ImageView icon;

        @BindView(R.id.adapter_search_group_view_initials)
        TextView groupInitials;

        @BindView(R.id.adapter_search_group_view_name)
        TextView name;

        @BindView(R.id.adapter_search_group_view_description)
        TextView description;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Renders timestamp separator items in the group chat list as one line of text showing each item's
 * creation time. The adapter selects this delegate for items typed "timestamp" and inflates the
 * row. On each bind, the time is formatted with a formatter built once per delegate.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatMessage;

import java.text.DateFormat;
import java.util.List;
import java.util.Locale;

public class GroupChatTimestampDelegate extends AbstractGroupChatDelegate {

    private Context context;
    private DateFormat dateFormat;

    public GroupChatTimestampDelegate(@NonNull Context context) {
        super(context);
        this.context = context;
        // Uses a medium date and a short time in the default locale as it stands when the delegate
        // is created. This instance does not pick up a later locale change.
        this.dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT,
                Locale.getDefault());
    }

    @Override
    public boolean isDelegateForItem(ChatMessage item, int position, List<ChatMessage> items) {
        return "timestamp".equals(item.getType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.delegate_group_chat_timestamp,
                parent, false);
        return new ChatTimestampViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChatMessage item, int position, RecyclerView.ViewHolder holder) {
        final ChatTimestampViewHolder viewHolder = (ChatTimestampViewHolder) holder;

        // Wraps the formatted date and time with three bullet characters on each side.
        // getCreatedAt() must not be null.
        String displayText = "••• " + dateFormat.format(item.getCreatedAt().toDate())
                + " •••";

        viewHolder.timestampTextView.setText(displayText);
    }

    @Override
    public void onDestroy() { }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) { }

    /**
     * Timestamp view holder for the delegate adapter.
     */
    protected class ChatTimestampViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delegate_group_chat_timestamp_text)
        TextView timestampTextView;

        ChatTimestampViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

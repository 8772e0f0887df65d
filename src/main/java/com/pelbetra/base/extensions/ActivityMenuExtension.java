/*
 * Builds a bottom-sheet menu for one activity group and sends each tapped row back to a listener.
 * showActivityMenu inflates a custom title and styles the sheet. It then appends the caller's
 * items, one read-toggle row chosen from the group's read flag, and a delete row, in that order.
 * onClick maps the clicked row's id to the matching listener method, so caller-supplied Item keys
 * only trigger a callback when they equal one of the public MENU_ID constants.
 */
package com.pelbetra.base.extensions;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.ActivityGroup;

import de.mrapp.android.bottomsheet.BottomSheet;

import java.util.List;

/**
 * Holds only static members; the constructor throws, so no instance is ever made.
 */
public class ActivityMenuExtension {

    protected ActivityMenuExtension() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Row ids shared by caller-built items and the fixed rows; each value must be distinct so that
     * a click id selects exactly one listener call.
     */
    public static final int MENU_ID_DELETE = 1;
    public static final int MENU_ID_MARK_READ = 2;
    public static final int MENU_ID_MARK_UNREAD = 3;
    public static final int MENU_ID_PROFILE = 4;
    public static final int MENU_ID_LIKE = 5;
    public static final int MENU_ID_POST = 6;
    public static final int MENU_ID_COMMENT = 7;
    public static final int MENU_ID_REPLY = 9;


    /**
     * With a null listener no click handler is set, so the rows still render but taps reach no
     * callback.
     */
    public static BottomSheet showActivityMenu(@NonNull Context context, @NonNull final ActivityGroup activity,
                                               @NonNull List<Item> items, @Nullable final OnMenuClickListener listener) {
        TextView customTitle = (TextView)LayoutInflater.from(context).inflate(R.layout.view_menu_title, null);
        customTitle.setText(R.string.menu_extension_activity_title);

        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        builder.setCustomTitle(customTitle);
        builder.setItemColor(context.getResources().getColor(R.color.colorText));
        builder.setDividerColor(context.getResources().getColor(R.color.divider_gray));
        builder.setDimAmount(0.5f);

        builder.addDivider();
        //add interaction items
        // Caller items keep list order and come before "mark read" or "mark unread"; an empty
        // list adds nothing.
        for(Item item : items){
            builder.addItem(item.key, item.title);
        }
        // A read group gets "mark unread" (id 3) and an unread group gets "mark read" (id 2), so
        // exactly one of the two rows is present.
        if(activity.read){
            builder.addItem(MENU_ID_MARK_UNREAD, R.string.menu_extension_unread);
        } else {
            builder.addItem(MENU_ID_MARK_READ, R.string.menu_extension_read);
        }

        //add delete
        builder.addItem(MENU_ID_DELETE, R.string.menu_extension_delete);

        if(listener != null) {
            // The click's id, not its list position, is cast to int and used as the row key that
            // was passed to addItem.
            builder.setOnItemClickListener((parent, view, position, id) ->
                    onClick((int) id, activity, listener));
        }

        return builder.create();
    }

    /**
     * Dispatches by id. The read rows pass true for mark read and false for mark unread, while
     * post, comment and reply always pass false for praise. An id with no case, such as 8, does
     * nothing.
     */
    protected static void onClick(int menuId, ActivityGroup activity, @NonNull final OnMenuClickListener listener) {
        final int itemId = menuId;

        switch (itemId) {
            case MENU_ID_DELETE:
                listener.actionActivityDelete(activity);
                break;
            case MENU_ID_MARK_READ:
                listener.actionActivityRead(activity, true);
                break;
            case MENU_ID_MARK_UNREAD:
                listener.actionActivityRead(activity, false);
                break;
            case MENU_ID_PROFILE:
                listener.actionActivityProfile(activity);
                break;
            case MENU_ID_LIKE:
                listener.actionActivityLike(activity);
                break;
            case MENU_ID_POST:
                listener.actionActivityPost(activity, false);
                break;
            case MENU_ID_COMMENT:
                listener.actionActivityComment(activity, false);
                break;
            case MENU_ID_REPLY:
                listener.actionActivityReply(activity, false);
                break;
        }
    }

    public interface OnMenuClickListener {
        void actionActivityDelete(final ActivityGroup activity);
        void actionActivityRead(final ActivityGroup activity, boolean markRead);
        void actionActivityProfile(final ActivityGroup activity);
        void actionActivityLike(final ActivityGroup activity);
        void actionActivityPost(final ActivityGroup activity, boolean praise);
        void actionActivityComment(final ActivityGroup activity, boolean praise);
        void actionActivityReply(final ActivityGroup activity, boolean praise);
    }


    /**
     * Pairs a row id with the string resource used as its label; both values are final and set
     * once in the constructor.
     */
    public static class Item {
        public final int key;

        @StringRes
        public final int title;

        public Item(int key, @StringRes int title) {
            this.key = key;
            this.title = title;
        }
    }
}

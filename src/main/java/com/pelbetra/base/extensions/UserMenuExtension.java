/*
 * Builds a sheet to block or unblock another user, titled with that user's name, and forwards the
 * tap to a listener. When isCurrentUser is true no rows are added, leaving only the title and
 * divider.
 */
package com.pelbetra.base.extensions;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.User;

import de.mrapp.android.bottomsheet.BottomSheet;

public class UserMenuExtension {

    protected UserMenuExtension() {
        throw new AssertionError("Cannot instantiate");
    }

    private static final int MENU_ID_BLOCK = 1;
    private static final int MENU_ID_UNBLOCK = 2;


    public static BottomSheet showUserMenu(@NonNull Context context, @NonNull final User user, boolean isCurrentUser, @Nullable final OnMenuClickListener listener) {
        TextView customTitle = (TextView)LayoutInflater.from(context).inflate(R.layout.view_menu_title, null);

        customTitle.setText(context.getString(R.string.menu_extension_user_title, user.getName()));

        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        builder.setCustomTitle(customTitle);
        builder.setItemColor(context.getResources().getColor(R.color.colorText));
        builder.setDividerColor(context.getResources().getColor(R.color.divider_gray));
        builder.setDimAmount(0.5f);

        builder.addDivider();
        // Viewing oneself offers no action; for anyone else the single row follows isBlocked, with
        // unblock for a blocked user and block otherwise.
        if(!isCurrentUser) {
            if(user.isBlocked()) {
                builder.addItem(MENU_ID_UNBLOCK, context.getString(R.string.menu_extension_unblock));
            } else {
                builder.addItem(MENU_ID_BLOCK, context.getString(R.string.menu_extension_block));
            }
        }

        // Unlike the post and activity menus, the click handler is always installed; the null
        // check on the listener happens inside onClick for each case.
        builder.setOnItemClickListener((parent, view, position, id) ->
                onClick((int) id, user, listener));

        return builder.create();
    }

    /**
     * Sends id 1 to block and id 2 to unblock, each only when a listener exists; any other id does
     * nothing.
     */
    protected static void onClick(int menuId, User user, @Nullable final OnMenuClickListener listener) {
        final int itemId = menuId;

        switch (itemId) {
            case MENU_ID_BLOCK:
                if(listener != null) {
                    listener.block(user);
                }
                break;
            case MENU_ID_UNBLOCK:
                if(listener != null) {
                    listener.unblock(user);
                }
                break;
        }
    }

    public interface OnMenuClickListener {
        void block(final User user);
        void unblock(final User user);
    }
}

/* Stand-in for the BottomSheet dialog (de.mrapp.android.bottomsheet, not served): a plain dialog at the bottom of the screen that lists the items. */
package de.mrapp.android.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that shows a title and a list of items and dividers; a tap on an item tells the item
 * click listener, with the item's id as the id argument, and closes the sheet.
 */
public class BottomSheet extends Dialog {

    private BottomSheet(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (builder.customTitle != null) {
            content.addView(builder.customTitle);
        }
        ListView list = new ListView(builder.context);
        list.setDivider(null);
        list.setAdapter(new ItemAdapter(builder));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (builder.onItemClickListener != null) {
                builder.onItemClickListener.onItemClick(parent, view, position, id);
            }
            dismiss();
        });
        content.addView(list);
        setContentView(content);

        // The sheet is a plain Dialog window pinned to the bottom. Unlike the library's sheet, it
        // has no slide-in animation and cannot be dragged down to close.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(builder.dimAmount);
        }
    }

    /**
     * Collects the sheet's title, colours and entries.
     */
    public static class Builder {

        private final Context context;
        private final List<Item> items = new ArrayList<>();
        private View customTitle;
        private int itemColor = Color.BLACK;
        private int dividerColor = Color.LTGRAY;
        private float dimAmount = 0.5f;
        private AdapterView.OnItemClickListener onItemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCustomTitle(View customTitle) {
            this.customTitle = customTitle;
            return this;
        }

        public Builder setItemColor(int itemColor) {
            this.itemColor = itemColor;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder addDivider() {
            items.add(new Item(-1, null));
            return this;
        }

        public Builder addItem(int id, CharSequence title) {
            items.add(new Item(id, title));
            return this;
        }

        public Builder addItem(int id, @StringRes int titleId) {
            return addItem(id, context.getText(titleId));
        }

        public Builder setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public BottomSheet create() {
            return new BottomSheet(this);
        }
    }

    /**
     * An item, or a divider when it has no title.
     */
    private static class Item {

        final int id;
        final CharSequence title;

        Item(int id, CharSequence title) {
            this.id = id;
            this.title = title;
        }
    }

    private static class ItemAdapter extends BaseAdapter {

        private final Builder builder;

        ItemAdapter(Builder builder) {
            this.builder = builder;
        }

        @Override
        public int getCount() {
            return builder.items.size();
        }

        @Override
        public Object getItem(int position) {
            return builder.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return builder.items.get(position).id;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return builder.items.get(position).title != null;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return isEnabled(position) ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Item item = builder.items.get(position);
            int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, parent.getResources().getDisplayMetrics());
            if (item.title == null) {
                View divider = convertView != null ? convertView : new View(parent.getContext());
                divider.setBackgroundColor(builder.dividerColor);
                divider.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp));
                return divider;
            }
            TextView text = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            text.setText(item.title);
            text.setTextColor(builder.itemColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setPadding(16 * dp, 14 * dp, 16 * dp, 14 * dp);
            return text;
        }
    }
}

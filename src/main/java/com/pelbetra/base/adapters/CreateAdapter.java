/*
 * Holds the media picked for a new post as a header row at position 0 followed by body rows, each
 * drawn by its own delegate. updateHeader rebuilds the header to carry one file: the first body
 * file when body rows exist, or its own file when it is the only row. It runs after removals,
 * after bulk adds and, through a registered observer, after every full data change. addAll either
 * makes a single-file header or appends body rows capped at LIMIT postable files, and first moves
 * a lone header's file into the body when more files are added. getPostableItems gathers the files
 * to post and skips the header once body rows exist.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.pelbetra.base.adapters.delegates.AbstractCreateDelegate;
import com.pelbetra.base.adapters.delegates.CreateBodyDelegate;
import com.pelbetra.base.adapters.delegates.CreateHeaderDelegate;
import com.pelbetra.base.models.CreateItem;
import com.pelbetra.base.views.CreateHeaderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Adapter that dynamically changes view types from header to body
public class CreateAdapter extends BaseDelegateAdapter<CreateItem> {

    /**
     * The most files one post can hold; addBodyItems trims each addition to the room that is left.
     */
    public static final int LIMIT = 10;

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_BODY = 1;

    public CreateAdapter(@NonNull Context context, @NonNull AbstractCreateDelegate.Listener listener, @NonNull CreateHeaderView createHeaderView) {
        addDelegate(new CreateHeaderDelegate(context, createHeaderView), VIEW_TYPE_HEADER);
        addDelegate(new CreateBodyDelegate(context, listener), VIEW_TYPE_BODY);
        // Every notifyDataSetChanged, including the adapter's own, rebuilds the header so that it
        // matches the first file.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (getItemCount() != 0) {
                    updateHeader();
                }
            }
        });
        // Starts with a blank header so the list is never empty and position 0 holds the header.
        add(0, new CreateItem(CreateItem.Type.HEADER));
    }

    @Override
    public boolean remove(CreateItem createItem) {
        boolean remove = super.remove(createItem);
        if (remove) {
            updateHeader();
            // Two rows here means a header and one body row holding the same file, so the body row
            // is dropped. Example: with H(a), a, b, removing a gives H(a), b, updateHeader makes
            // it H(b), b, and this step leaves H(b).
            if (getItemCount() == 2) {
                items.remove(getItem(1));
            }
            notifyDataSetChanged();
        }
        return remove;
    }

    @NonNull
    public List<CreateItem> getItems() {
        return items;
    }

    @NonNull
    public List<File> getPostableItems() {
        List<File> files = new ArrayList<>();
        // Starting at 1 skips the header once body rows exist, because it repeats the first body
        // file; a lone header counts as postable.
        for (int i = getItemCount() > 1 ? 1 : 0; i < getItemCount(); i++) {
            File file = getItem(i).getFile();
            if (file != null) {
                files.add(file);
            }
        }
        return files;
    }

    public void addAll(List<File> files, boolean keepPrevious) {
        if (!keepPrevious) {
            clear();
        }
        // A single file on a fresh list becomes the header alone, with no body row.
        if (files.size() == 1 && !keepPrevious) {
            CreateItem item = new CreateItem(CreateItem.Type.HEADER, files.get(0));
            addHeader(item);
        } else {
            // When files are added to a list holding only a header with a file, that file is moved
            // to the front of the batch so it also gets a body row.
            File file = generateBodyItemFromHeaderIfNeeded(keepPrevious);
            if (file != null) {
                // Inserts into the caller's list, so files must be mutable.
                files.add(0, file);
            }
            addBodyItems(files);
            updateHeader();
        }
    }

    private void addHeader(CreateItem item) {
        int index = 0;
        add(index, item);
        notifyDataSetChanged();
    }

    private void updateHeader() {
        CreateItem createItem = new CreateItem(CreateItem.Type.HEADER);
        int itemCount = getItemCount();
        // A lone header keeps its own file, body rows make it take row 1's file, and an empty list
        // leaves it blank.
        if (itemCount == 1) {
            createItem = getItem(0);
        } else if (itemCount > 1) {
            createItem = getItem(1);
        }
        createItem = new CreateItem(CreateItem.Type.HEADER, createItem.getFile());

        // Replaces the header already at 0; otherwise, for example after clear(), a new one is
        // inserted.
        if (itemCount != 0 && getItem(0).getType() == CreateItem.Type.HEADER) {
            int index = 0;
            set(index, createItem);
        } else {
            int index = 0;
            add(index, createItem);
        }
    }

    private void addBodyItems(List<File> files) {
        // The room left is LIMIT minus the files already postable: with 7 postable and 5 new
        // files, only 3 are added.
        int maxLimit = CreateAdapter.LIMIT - getPostableItems().size();

        if (maxLimit < 0) {
            throw new IllegalArgumentException("Create Adapter contains more than " + LIMIT + " items");
        }

        int count = Math.min(maxLimit, files.size());
        List<CreateItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new CreateItem(CreateItem.Type.BODY, files.get(i)));
        }
        // This is the one-argument collection overload from the base class, not addAll(List<File>,
        // boolean).
        addAll(items);
        notifyDataSetChanged();
    }

    private File generateBodyItemFromHeaderIfNeeded(boolean isFilePickerOpening) {
        if (getItemCount() == 1 && isFilePickerOpening) {
            File file = (getItem(0)).getFile();
            if (file != null) {
                return file;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever a row above it is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, so whatever item sits at 0 is drawn as the header.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_BODY;
    }

}

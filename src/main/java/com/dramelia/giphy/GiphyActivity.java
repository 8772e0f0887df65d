/*
 * Builds its screen in code: a search field above a two-column grid of GIF thumbnails. Each load
 * asks GiphyPresenter for a page of trending GIFs while the query is empty, or for search results
 * otherwise, runs it on the io scheduler and handles the result on the main thread. Offset 0
 * replaces the list and later offsets append to it. The adapter reads straight from the shared
 * giphy field. The loading and exhausted flags stop the scroll listener from asking for a page
 * while one is pending or after an empty one.
 */
package com.dramelia.giphy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows trending GIFs, or those found for the typed query, in a grid that loads more at its end.
 * A tapped GIF is the result: RESULT_OK with its URL in EXTRA_GIF_URL.
 */
public class GiphyActivity extends AppCompatActivity {

    /**
     * The caller passes the API key under this extra; onCreate reads it once to build the
     * presenter.
     */
    static final String EXTRA_API_KEY = "api_key";
    static final String EXTRA_GIF_URL = "gif_url";

    private static final int COLUMNS = 2;
    private static final int CELL_HEIGHT_DP = 120;

    private GiphyPresenter presenter;
    private GifAdapter adapter;
    private Subscription subscription;

    /**
     * The results shown so far; null until the first page arrives.
     */
    private GIPHY giphy;
    private String query;
    private boolean loading;
    private boolean exhausted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base URL comes from resources and the key from the starting intent; without the
        // extra the presenter gets a null key.
        presenter = new GiphyPresenter(getString(R.string.config_giphy_url), getIntent().getStringExtra(EXTRA_API_KEY));
        adapter = new GifAdapter();

        EditText search = new EditText(this);
        search.setSingleLine(true);
        search.setHint(R.string.activity_giphy_search_hint);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Pressing the search key makes the trimmed text the query and always restarts at offset
        // 0; blank text goes back to trending.
        search.setOnEditorActionListener((v, actionId, event) -> {
            query = v.getText().toString().trim();
            load(0);
            return true;
        });

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        grid.setAdapter(adapter);
        grid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // At the end of the list the next page starts at the number of GIFs shown.
                if (!recyclerView.canScrollVertically(1) && !loading && !exhausted && giphy != null) {
                    load(adapter.getItemCount());
                }
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the grid all the height left below the search field.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // The first page is asked for before anything is typed, with query still null, so it is
        // the trending list.
        load(0);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before the activity goes away means a page still in flight is never handed
        // to it.
        unsubscribe();
        super.onDestroy();
    }

    private void load(int offset) {
        // Only the latest request can update the list: a new search started while a next page is
        // pending drops that page's result.
        unsubscribe();
        loading = true;
        Observable<GIPHY> page = TextUtils.isEmpty(query)
                ? presenter.getTrending(offset)
                : presenter.getSearch(query, offset);
        subscription = page.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loading = false;
                    // The flag is worked out again on every result, so a new search clears it when
                    // its first page has GIFs.
                    exhausted = result.getData() == null || result.getData().isEmpty();
                    // A first page, or any page while there is no list yet, replaces giphy
                    // outright; a later page with GIFs is appended, and an empty one leaves the
                    // list as it was.
                    if (offset == 0 || giphy == null || giphy.getData() == null) {
                        giphy = result;
                    } else if (!exhausted) {
                        giphy.appendData(result.getData());
                    }
                    adapter.notifyDataSetChanged();
                }, t -> {
                    // Clearing the flag lets the next scroll to the end try the same offset again;
                    // the list shown is kept.
                    loading = false;
                    Toast.makeText(this, t.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void select(Gif gif) {
        // The result carries getUrl, while the grid cells load getUrlSmall.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_GIF_URL, gif.getUrl()));
        finish();
    }

    private class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Converts dp to pixels: 120 dp at density 2.0 gives 240 px, and the cast drops any
            // fraction.
            int height = (int) (CELL_HEIGHT_DP * parent.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new RecyclerView.ViewHolder(imageView) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // position indexes giphy's data directly; getItemCount keeps it within that list's
            // size.
            Gif gif = giphy.getData(position);
            Glide.with(GiphyActivity.this).load(gif.getUrlSmall()).into((ImageView) holder.itemView);
            // The listener is set on every bind, so a recycled cell picks the GIF it now shows.
            holder.itemView.setOnClickListener(v -> select(gif));
        }

        @Override
        public int getItemCount() {
            return giphy == null || giphy.getData() == null ? 0 : giphy.getData().size();
        }
    }
}

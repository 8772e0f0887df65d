package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * EditText that watches the last word typed and shows user or hashtag suggestions in a
 * RecyclerView while it starts with @ or #.
 */
public class AutocompleteEditText extends AppCompatEditText implements View.OnAttachStateChangeListener,
        AutocompleteAdapter.OnAutocompleteListener, TextWatcher {

    // regular expressions
    private static final Pattern REGEX_HASHTAG = Pattern.compile("^\\s*[^a-zA-Z0-9_-]*#[a-z0-9_-]+", Pattern.CASE_INSENSITIVE);
    private static final Pattern REGEX_MENTION = Pattern.compile("^\\s*[^a-zA-Z0-9_-]*@[a-z0-9_-]+", Pattern.CASE_INSENSITIVE);

    // the presenter
    protected AutocompletePresenter mPresenter;

    // the adapter
    protected AutocompleteAdapter mAdapter;

    // the recycle view to show/hide on autocomplete
    protected RecyclerView mRecycleView;

    // the text change subscription
    protected Disposable mTextChangeSubscription;

    // the autocomplete search subscription
    protected Disposable mSearchSubscription;

    // focus change subscription
    protected Disposable mFocusChangeSubscription;

    // constructors
    public AutocompleteEditText(Context context) {
        super(context);
        init();
    }

    public AutocompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutocompleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // methods
    private void init() {
        // setup listeners
        addOnAttachStateChangeListener(this);
        // The text listener is used only to keep this view registered as the adapter's
        // autocomplete listener.
        addTextChangedListener(this);
    }

    public void setPresenter(AutocompletePresenter presenter) {
        mPresenter = presenter;
    }

    public AutocompletePresenter getPresenter() {
        return mPresenter;
    }

    public void setAdapter(AutocompleteAdapter adapter) {
        mAdapter = adapter;
    }

    public AutocompleteAdapter getAdapter() {
        return mAdapter;
    }

    public void setRecycleView(RecyclerView recycleView) {
        mRecycleView = recycleView;
    }

    public RecyclerView getRecycleView() {
        return mRecycleView;
    }

    /**
     * show the keyboard;
     * move the selection carrot to the end;
     * request focus
     */
    public void sendCursorToEnd() {
        AndroidUtils.showKeyboard(this);
        // The cursor is moved to the end of the text, so typing continues after what is already
        // there.
        setSelection(getText().length());
        requestFocus();
    }

    /**
     * Subscriptions are made on attach and disposed on detach, so a detached view gets no text or
     * search callbacks.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        /**
         * onTextChanges is called via RxTextView after there is a change to the text;
         * this method searches for users or tags depending on the last token in the text
         */
        mTextChangeSubscription = RxTextView.textChanges(AutocompleteEditText.this)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new LastTokenTransform())
                .doOnNext(mShowHideRecycleViewAction)
                .filter(new HashtagOrUserFilter())
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribe(mSearchSubscriber);

        // hide the autocomplete recycler view when the focus changes
        mFocusChangeSubscription = RxView.focusChanges(AutocompleteEditText.this).observeOn(AndroidSchedulers.mainThread()).subscribe(b -> {
            // The first value comes on attach, before a screen that loads first has set the view up.
            if (!b && getRecycleView() != null) {
                getRecycleView().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The running search is disposed too, so a late result cannot update the adapter after
        // detach.
        RxUtils.dispose(mTextChangeSubscription);
        RxUtils.dispose(mSearchSubscription);
        RxUtils.dispose(mFocusChangeSubscription);
    }

    /**
     * when a username or tag has been selected,
     * replace the last token in the text with the username or tag,
     * keeping any characters in front of its first character
     *
     * @param usernameOrTag the selected username or tag
     */
    @Override
    public void onAutocomplete(String usernameOrTag) {
        // The split keeps trailing empty parts (limit -1), so text ending in a space gives an
        // empty last token.
        String text = getText().toString().replaceAll("\\n", "\n");

        // find the last token and keep what precedes the selection's first character
        String[] tokens = text.split(" ", -1);
        String lastToken = tokens[tokens.length - 1].trim();
        // Keeps what precedes the selection's first character in the token, such as "(" in "(@bo".
        // The first character is used as a regex, so it must have no special meaning there.
        String displayChar = lastToken.split(usernameOrTag.substring(0, 1))[0];

        // replace the original token with the selection
        setText(text.substring(0, text.length() - lastToken.length()) + displayChar + usernameOrTag + " ");

        // move the cursor to the end, then hide the autocomplete recycler view
        setSelection(getText().length());
        if (getRecycleView() != null) {
            getRecycleView().setVisibility(GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // make sure this instance is set as the adapter's OnAutocompleteListener
        if (getAdapter() != null && getAdapter().getOnAutocompleteListener() != this) {
            getAdapter().setOnAutocompleteListener(this);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
    }

    /**
     * show/hide the autocomplete recycleview
     */
    private Consumer<String> mShowHideRecycleViewAction = s -> {
        // This runs for every last token before filtering, so the list is hidden as soon as the
        // token stops matching.
        if (getRecycleView() != null) {
            final boolean show = REGEX_HASHTAG.matcher(s).find() || REGEX_MENTION.matcher(s).find();
            getRecycleView().setVisibility(show ? VISIBLE : GONE);
        }
    };

    /**
     * if the input is a hashtag or user:
     * trigger a search
     */
    private Consumer<String> mSearchSubscriber = new Consumer<String>() {
        @Override
        public void accept(String searchText) {
            // Only the latest query may fill the adapter; an earlier search still running is
            // disposed.
            RxUtils.dispose(mSearchSubscription);

            if (getPresenter() != null) {
                // remove the search char
                String query = searchText.substring(1, searchText.length());

                // Mentions are checked first, so a token matching both patterns gives a user
                // search.
                if (REGEX_MENTION.matcher(searchText).find()) {
                    mSearchSubscription = getPresenter().userSearch(query)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new BaseObserver<List<User>>() {
                                @Override
                                public void onNext(List<User> users) {
                                    if (getAdapter() != null) {
                                        getAdapter().setType(AutocompleteAdapter.Type.USER);
                                        getAdapter().setUsers(users);
                                        getAdapter().notifyDataSetChanged();
                                    }
                                }
                            });
                } else if (REGEX_HASHTAG.matcher(searchText).find()) {
                    mSearchSubscription = getPresenter().tagSearch(query)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new BaseObserver<List<Hashtag>>() {
                                @Override
                                public void onNext(List<Hashtag> tags) {
                                    if (getAdapter() != null) {
                                        getAdapter().setType(AutocompleteAdapter.Type.HASHTAG);
                                        getAdapter().setTags(tags);
                                        getAdapter().notifyDataSetChanged();
                                    }
                                }
                            });
                }
            }
        }
    };

    /**
     * take only the last token in the search input
     */
    private static class LastTokenTransform implements Function<CharSequence, Observable<String>> {
        @Override
        public Observable<String> apply(CharSequence charSequence) throws Exception {
            // Split on whitespace, keeping trailing empty parts, so after a space or newline the
            // last token is empty and the list is hidden.
            String[] tokens = charSequence.toString().split("\\s", -1);
            return Observable.just(tokens[tokens.length - 1].trim());
        }
    }

    /**
     * filter out anything that isn't a hashtag or username
     */
    private static class HashtagOrUserFilter implements Predicate<String> {
        @Override
        public boolean test(String token) throws Exception {
            // Only @ or # tokens pass the 250 ms debounce and reach the search.
            return REGEX_HASHTAG.matcher(token).find() || REGEX_MENTION.matcher(token).find();
        }
    }
}

package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.PostViewUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.UrlUtils;
import com.twitter.Extractor;

import java.text.BreakIterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class represents a custom TextView which is capable
 * of parsing text and highlighting web urls, mentions and/or any
 * word that starts with a hashtag. When clicked the appropriate
 * listener callback is called.
 *
 * @see OnWebUrlsListener
 * @see OnHashtagListener
 * @see OnMentionListener
 */
public class LinkedTextView extends AppCompatTextView
{
    /** Represents the maximum length in characters to display. */
    public static final int TRUNCATE_LENGTH = 250;

    /** Defines the prefix or preceding character of the regex pattern. */
    protected static final String PREFIX = "(?:\\s|\\A|\\W)";

    /** Defines the regex pattern to use to identify hashtags. */
    protected static final Pattern HASHTAG = Pattern.compile(PREFIX + "(#[A-Za-z0-9_-]+)");

    /** Defines the regex pattern to use to identify mentions. */
    protected static final Pattern MENTION = Pattern.compile( PREFIX + "(@[a-zA-Z0-9_]*[a-zA-Z][a-zA-Z0-9_]*)" );

    /** Defines the listener which will be called when a web URL is clicked. */
    private OnWebUrlsListener webUrlsListener;

    /** Defines the listener which will be called when a hashtag is clicked. */
    private OnHashtagListener hashtagListener;

    /** Defines the listener which will be called when a mention is clicked */
    private OnMentionListener mentionListener;

    /** Defines the color to use for web urls.*/
    private int webUrlsLinkColor = Color.BLUE;

    /** Defines the color to use for hashtags. */
    private int hashtagLinkColor  = Color.BLUE;

    /** Defines the color to use for mentions*/
    private int mentionLinkColor = Color.BLUE;

    /** Defines the fixed font size in SP. */
    private float fixedFontSize;

    /** Defines the underlying post this text contains. */
    private Post post;

    /**
     * Interface definition for a callback to be invoked when a web URL is clicked.
     */
    public interface OnWebUrlsListener
    {
        /** Called when a web URL is clicked. */
        void url(String url);

        /** @see #url(String)
        This variant is intended for cases where a ClickableUrlSpan is relevant. */
        void url(ClickableUrlSpan span, UrlMeta meta);
    }

    /**
     * Interface definition for a callback to be invoked when a hashtag is clicked.
     */
    public interface OnHashtagListener
    {
        /** Called when a hashtag is clicked. */
        void hashtag(String hashtag);
    }

    /**
     * Interface definition for a callback to be invoked when a mention is clicked.
     */
    public interface OnMentionListener {
        /** Called when a mention is clicked. */
        void mention(String mention);
    }

    /**
     * Interface definition for a callback to be invoked for all interaction callbacks
     *
     * @see OnWebUrlsListener
     * @see OnHashtagListener
     * @see OnMentionListener
     */
    public interface OnInteractionListener extends OnWebUrlsListener, OnHashtagListener, OnMentionListener { }

    public LinkedTextView(Context context)
    {
        this(context, null);
    }

    public LinkedTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LinkedTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // The movement method is what routes taps on the text to the ClickableSpans added by
        // link(); without it the spans are drawn but never receive clicks.
        setLinksClickable(true);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sets the text taken from a post and applies the appropriate
     * font size, line spacing, and text truncation logic as defined by
     * our design specifications.
     *
     * @param post the post from which to extract text
     * @param color the color to use for hashtags/mentions
     * @param isTitle true if the post title should be used, false if body
     * @param truncate true if the text should be truncated, false otherwise
     */
    public void setTextStyledForPost(Post post, @ColorInt int color, boolean isTitle, boolean truncate)
    {
        this.post = post;

        // postType must be non-null, as equals is called on it directly.
        boolean isTextType = post.postType.equals("text");
        String displayedText = (isTitle) ? post.title : post.body;
        // An empty title or body hides the whole view, and the old text, colors and spans are left
        // as they were.
        if(TextUtils.isEmpty(displayedText)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        /** Apply appropriate text truncation */
        if (truncate) setText(getTruncated(displayedText, TRUNCATE_LENGTH));
        else          setText(displayedText);

        /** Apply font size */
        setTextSize(TypedValue.COMPLEX_UNIT_SP, getFontSize(isTitle, isTextType, displayedText));

        /** Apply appropriate typeface */
        final int fontWeight = PostViewUtils.getFontWeight(isTitle);
        // Keeps the current typeface family and only changes its style to the chosen weight.
        setTypeface(getTypeface(), fontWeight);

        /** Apply appropriate line spacing */
        float lineHeight = PostViewUtils.getLineHeight(isTitle, isTextType, displayedText);
        // The height is passed as extra spacing added to each line, with the multiplier fixed at
        // 1.
        setLineSpacing(lineHeight, 1);

        /** Apply custom colors */
        setHashtagLinkColor(color);
        setMentionLinkColor(color);

        link();
    }

    /**
     * Chat text gets no hashtag links, only mentions and URLs, and no font or spacing changes.
     */
    public void setTextStyledForChat(ChatMessage message, @ColorInt int color) {
        String displayedText = message.getBody();
        if(TextUtils.isEmpty(displayedText)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setText(displayedText);

        /** Apply custom colors */
        setHashtagLinkColor(color);
        setMentionLinkColor(color);

        chatLink();
    }

    public void setOnUrlListener(OnWebUrlsListener listener)
    {
        this.webUrlsListener = listener;
    }

    public void setOnHashtagListener(OnHashtagListener listener)
    {
        this.hashtagListener = listener;
    }

    public void setOnMentionListener(OnMentionListener mentionListener) { this.mentionListener = mentionListener; }

    public OnWebUrlsListener getOnUrlListener()
    {
        return webUrlsListener;
    }

    public OnHashtagListener getOnHashtagListener()
    {
        return hashtagListener;
    }

    public OnMentionListener getOnMentionListener() { return mentionListener; }

    public void setWebUrlsLinkColor(@ColorInt int color)
    {
        this.webUrlsLinkColor = color;
    }

    public void setHashtagLinkColor(@ColorInt int color)
    {
        this.hashtagLinkColor = color;
    }

    public void setMentionLinkColor(@ColorInt int color) { this.mentionLinkColor = color; }

    public @ColorInt int getWebUrlsLinkColor()
    {
        return webUrlsLinkColor;
    }

    public @ColorInt int getHashtagLinkColor()
    {
        return hashtagLinkColor;
    }

    public @ColorInt int getMentionLinkColor() { return mentionLinkColor; }

    public void setFixedFontSize(float size)
    {
        this.fixedFontSize = size;
    }

    /**
     * Hashtags and mentions are spanned before URLs are replaced, because URL replacement shortens
     * the text and the earlier spans move with it; URL indices are taken from the builder itself
     * so they stay correct.
     */
    public void link()
    {
        /** Parse the appropriate text */
        final SpannableStringBuilder builder = new SpannableStringBuilder(getText());

        /** Link any hashtags */
        addLinksHashtag(builder);

        /** Link any mentions */
        addLinksMention(builder);

        /** Link any URLS */
        addLinksURL(builder);

        /** Sets the text of this TextView to the span with the links and hashtags */
        setText(builder);
    }

    private void chatLink() {
        SpannableStringBuilder builder = new SpannableStringBuilder(getText());

        /** Link any mentions */
        addLinksMention(builder);

        /** Link any URLS */
        addLinksURL(builder);

        /** Sets the text of this TextView to the span with the links and mentions */
        setText(builder);
    }

    private void addLinksHashtag(SpannableStringBuilder builder)
    {
        /** Parse the message for hashtags */
        Matcher matcher = HASHTAG.matcher(getText());

        while (matcher.find())
        {
            final int matchStart = matcher.start(1);
            final int matchEnd = matcher.end(1);
            // The leading '#' is dropped, so "#news" reports "news" to the listener.
            final String tag = matcher.group(1).substring(1);

            /**
             * Create a span used to mark each hashtag so when it's tapped
             * it can be easily identified and appropriate callback triggered.
             */
            builder.setSpan(new ClickableLinkSpan(globalTag ->
            {
                // The listener is read at click time, so one set after linking still receives the
                // click.
                if(hashtagListener != null) getOnHashtagListener().hashtag(globalTag);
            }, tag, getHashtagLinkColor()), matchStart, matchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void addLinksMention(SpannableStringBuilder builder) {
        /** Parse the message for mentions */
        Matcher matcher = MENTION.matcher(getText());

        while (matcher.find())
        {
            final int matchStart = matcher.start(1);
            final int matchEnd = matcher.end(1);
            // The leading '@' is dropped; the pattern needs at least one letter, so "@123" is not
            // a mention.
            final String mention = matcher.group(1).substring(1);

            /**
             * Create a span used to mark each mention so when it's tapped
             * it can be easily identified and appropriate callback triggered.
             */
            builder.setSpan(new ClickableLinkSpan(globalMention ->
            {
                if(mentionListener != null) getOnMentionListener().mention(globalMention);
            }, mention, getMentionLinkColor()), matchStart, matchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void addLinksURL(SpannableStringBuilder builder)
    {
        // Indices come from the builder's current text, which already carries any hashtag and
        // mention spans.
        Extractor urlfinder = new Extractor();
        List<Extractor.Entity> urls = urlfinder.extractURLsWithIndices(builder.toString());
        int replaceOffset = 0;
        for(final Extractor.Entity url : urls) {
            String urlString = url.getValue();
            // Each URL is shown as its host followed by "/…", and never as the full address.
            String cleaned = UrlUtils.getCleanHost(urlString) + "/…";
            if (!TextUtils.isEmpty(cleaned)) {
                // Each replacement changes the text length by the difference in lengths, so later
                // indices shift by the running total. For example, a 30-character URL shown as a
                // 12-character label moves every later URL 18 characters to the left.
                int start = url.getStart() - replaceOffset;
                int end = url.getEnd() - replaceOffset;
                replaceOffset += (urlString.length() - cleaned.length());
                builder.replace(start, end, cleaned);
                builder.setSpan(new ClickableUrlSpan((ClickableUrlSpan span, String clickUrl) ->
                {
                    if(webUrlsListener != null) {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                        // The metadata lookup uses the full URL, not the shortened label shown in
                        // the text.
                        getOnUrlListener().url(span, getMetaForUrl(url.getValue()));
                    }
                }, this, urlString), start, start + cleaned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private float getFontSize(boolean isTitle, boolean isTextType, String text)
    {
        // A fixed size of 0 means none was set, so the size comes from the post.
        if (fixedFontSize == 0)
        {
            return PostViewUtils.getFontSize(isTitle, isTextType, text);
        }
        else
        {
            return fixedFontSize;
        }
    }

    /**
     * Clickable span which will change color, adopt a background when selected
     * and call the appropriate {@code url} callback when tapped.
     */
    public static class ClickableUrlSpan extends ClickableSpan
    {
        /**
         * Used to notify the span
         * when it has been clicked.
         */
        interface OnClickListener
        {
            void onClick(ClickableUrlSpan span, String url);
        }

        /**
         * Defines the listener which will be called
         * when this span is clicked.
         */
        private OnClickListener listener;

        /**
         * Defines the parent text view control
         * we're clicking on.
         */
        private LinkedTextView textView;

        /**
         * Defines the url associated with the
         * clickable span.
         */
        private String url;

        /**
         * Defines whether or not the span
         * should be rendered in a selected state.
         */
        private boolean selected = false;

        public ClickableUrlSpan(OnClickListener listener, LinkedTextView textView, String url)
        {
            this.listener = listener;
            this.textView = textView;
            this.url = url;
        }

        @Override
        public void onClick(View widget)
        {
            listener.onClick(this, url);
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            // When selected, the colors are inverted: white text drawn on the link color.
            ds.setColor(selected ? Color.WHITE : textView.getWebUrlsLinkColor());
            ds.bgColor = selected ? textView.getWebUrlsLinkColor() : Color.TRANSPARENT;
        }

        public void setSelected(boolean selected)
        {
            this.selected = selected;
            // The span cannot redraw itself, so the parent view is invalidated to show the new
            // state.
            textView.invalidate();
        }

        public String getUrl()
        {
            return url;
        }
    }

    /**
     * Clickable span which will change color
     * and call the appropriate {@code tag} callback when tapped.
     */
    public static class ClickableLinkSpan extends ClickableSpan
    {
        /**
         * Used to notify the span
         * when it has been clicked.
         */
        interface OnClickListener
        {
            void onClick(String tag);
        }

        /**
         * Defines the listener which will be called
         * when this span is clicked.
         */
        private OnClickListener listener;

        /**
         * Defines the text associated with the
         * clickable span.
         */
        private String text;

        private @ColorInt int color;

        public ClickableLinkSpan(OnClickListener listener, String tag, @ColorInt int color)
        {
            this.listener = listener;
            this.text = tag;
            this.color = color;
        }

        @Override
        public void onClick(View widget)
        {
            listener.onClick(text);
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            // A color of 0 leaves the paint color unchanged, so the link keeps the normal text
            // color.
            if(color != 0) ds.setColor(color);
        }
    }

    /*
     * Returns the appropriate UrlMeta object for the url in the text we're showing
     */
    private UrlMeta getMetaForUrl(String actualUrl) {
        // Returns the first stored entry whose URL contains the clicked URL, ignoring case, or
        // null when there is no post or no match.
        if( post != null && ListUtils.notEmpty(post.getUrls()) ) {

            for(UrlMeta meta : post.getUrls() ) {
                if( meta.getUrl().toLowerCase().contains(actualUrl.toLowerCase())) {
                    return meta;
                }
            }
        }

        return null;
    }

    /**
     * Cuts at the first word boundary after min characters and adds "...". With min 250 and a word
     * ending at 257, 257 characters are kept. If the boundary is the end of the text, it is cut
     * hard at min instead.
     */
    private String getTruncated(String text, int min) {
        if (text.length() > min) {
            BreakIterator bi = BreakIterator.getWordInstance();
            bi.setText(text);
            int following = bi.following(min);
            if(following == text.length()) {
                text = text.substring(0, min) + "...";
            } else {
                text = text.substring(0, following) + "...";
            }
        }
        return text;
    }
}

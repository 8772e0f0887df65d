/*
 * Narrows the shared SearchContract roles to hashtags, with the presenter typed over this View
 * through SearchContract.Presenter.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Hashtag;

import java.util.List;
import java.util.Map;

/**
 * Contract for searching hashtags.
 */
public interface SearchTagContract {

    interface View extends SearchContract.View {
        /**
         * append true adds results to those shown; false replaces them.
         */
        void drawSearch(List<Hashtag> hashtags, boolean append);
        /**
         * Keyed by "featured" and "trending"; shown when the query is empty.
         */
        void drawTrendingAndFeatured(Map<String, List<Hashtag>> hashtags);
    }

    interface Presenter extends SearchContract.Presenter<View> {
        void search(String query, boolean append);
    }

}

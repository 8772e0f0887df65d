/*
 * Splits the discover screen into pages, each a DiscoverContentFragment for one Section. The
 * verified section comes first, and only when the community allows verified users. Section
 * converts between its string values and its constants and gives each one a title resource. Page
 * titles are upper-cased: the verified title comes from the community's translation for the
 * current locale, and the others come from string resources.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.DiscoverContentFragment;
import com.pelbetra.base.models.Community;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DiscoverFragmentAdapter extends ViewPagerAdapter {

    private Context context;

    private List<Section> sections = new ArrayList<>();

    /**
     * Looked up once in the constructor, so a locale change after construction does not affect it.
     */
    private String verifiedTranslation;

    public enum Section {
        /**
         * Each constant carries the string that toString returns and fromString matches, for
         * example "all-time" for ALL_TIME.
         */
        VERIFIED("verified"), FEATURED("featured"), TRENDING("trending"), NEW("new"), ALL_TIME("all-time");

        private String value;

        Section(String value) {
            this.value = value;
        }

        @NotNull
        @Override
        public String toString() {
            return value;
        }

        @StringRes
        public int getStringResourceId() {
            switch (this) {
                case VERIFIED:return R.string.discover_verified;
                case FEATURED:return R.string.discover_featured;
                case TRENDING:return R.string.discover_trending;
                case NEW:return R.string.discover_new;
                case ALL_TIME:return R.string.discover_all_time;
                // The cases above cover every constant, so this branch is not reached; 0 is not a
                // valid resource id.
                default:return 0;
            }
        }

        @Nullable
        public static Section fromString(@Nullable String text) {
            if (text == null) {
                return null;
            }
            for (Section section : Section.values()) {
                if (text.equals(section.toString())) {
                    return section;
                }
            }
            return null;
        }        
    }

    public DiscoverFragmentAdapter(FragmentManager fragmentManager, Context context, Community community) {
        super(fragmentManager);
        this.context = context;
        // Reads the translation stored under the key "verifieds" for the configuration's locale.
        verifiedTranslation = community.getTranslation("verifieds", context.getResources().getConfiguration().locale);
        // When verified is enabled it takes page 0 and shifts every other section one page later,
        // putting FEATURED at 1 instead of 0.
        if (community.getAllowVerifiedUsers()) {
            sections.add(Section.VERIFIED);
        }
        sections.add(Section.FEATURED);
        sections.add(Section.TRENDING);
        sections.add(Section.NEW);
        sections.add(Section.ALL_TIME);
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public DiscoverContentFragment getItem(int position) {
        if(position < sections.size()){
            return DiscoverContentFragment.newInstance(sections.get(position));
        }
        // Out-of-range positions return null here instead of throwing.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getItem, this throws IndexOutOfBoundsException for a position beyond the list.
        Section section = sections.get(position);
        switch (section){
            case VERIFIED: return verifiedTranslation.toUpperCase();        //translated to other languages
            default: return context.getString(section.getStringResourceId()).toUpperCase();
        }

    }

    public Section getSection(int position) {
        return sections.get(position);
    }

}

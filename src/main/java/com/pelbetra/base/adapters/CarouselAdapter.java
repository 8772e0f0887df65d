/*
 * Builds a swipeable onboarding carousel from the community's onboarding assets and styles each
 * page as it slides. The constructor collects the high-resolution URL of each onboarding asset id
 * the community has. That list alone sets the page count and the URL handed to each page fragment.
 * As a page transformer, the same object scales and fades pages by how far they sit from the
 * center.
 */
package com.pelbetra.base.adapters;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.OnboardingFragment;
import com.pelbetra.base.models.Asset;
import com.pelbetra.base.models.Community;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapter extends FragmentPagerAdapter implements ViewPager.PageTransformer {

    private final List<String> urls = new ArrayList<>();

    public CarouselAdapter(FragmentManager fragmentManager, Community community) {
        super(fragmentManager);

        // Ids with no asset are skipped, so a page's index can differ from its id's place in
        // Asset.ONBOARDING.
        for (String id : Asset.ONBOARDING) {
            if (community.getAsset(id) != null) {
                urls.add(community.getAsset(id).getHighResolution());
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return OnboardingFragment.newInstance(urls.get(position));
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setScaleX(calculateScale(0.8f, 0.1f, position));
        page.setScaleY(calculateScale(0.8f, 0.1f, position));
        // With a start of 1 and a step of 1, alpha falls from 1 at the center to 0 one page away,
        // so neighbouring pages fade out fully.
        page.setAlpha(calculateScale(1f, 1f, position));
        // Each page's layout must contain this shadow view; its alpha falls from 1 at the center
        // to 0.5 one page away.
        page.findViewById(R.id.fragment_onboarding_shadow).setAlpha(calculateScale(1f, 0.5f, position));
    }

    /**
     * Gives a linear falloff from the center page, defaultScale minus deltaScale times the
     * distance from 0. With 0.8 and 0.1, a page at 0 gets 0.8 and a page at -1 or 1 gets 0.7.
     */
    private float calculateScale(float defaultScale, float deltaScale, float position) {
        if (position < 0) {
            return defaultScale + position * deltaScale;
        } else {
            return defaultScale - position * deltaScale;
        }
    }

}

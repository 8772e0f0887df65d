/*
 * Provides the frame that bottom sheets are built on. onCreate sets the shared sheet layout and
 * makes a tap on its background finish the activity, then calls onCreateSheet. There a subclass
 * calls setSheetView to put its own layout into the panel. Entering slides the sheet up and
 * leaving slides it down, through the ActivityTransitioner hooks that LanteniaActivity applies.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelbetra.base.R;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.utils.ActivityTransitions;

import java.util.Collections;
import java.util.List;

/**
 * Base of the bottom sheets: the subclass's content sits in a panel at the bottom of a dimmed
 * screen, and a tap on the dimmed part closes the sheet. Sheets show no modals and open without a
 * signed-in user, as onboarding uses them.
 */
public abstract class HoneySheet extends LanteniaActivity implements ActivityTransitioner {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honey_sheet);
        findViewById(R.id.activity_honey_sheet_background).setOnClickListener(view -> finish());
        // Called last, so the container already exists when the subclass calls setSheetView.
        onCreateSheet(savedInstanceState);
    }

    /**
     * Sets up the sheet; called once the sheet's frame is in place.
     */
    public abstract void onCreateSheet(Bundle savedInstanceState);

    /**
     * Inflates the layout into the sheet's panel.
     */
    protected void setSheetView(@LayoutRes int layoutId) {
        ViewGroup container = (ViewGroup) findViewById(R.id.activity_honey_sheet_container);
        // Removing the old views first lets setSheetView be called again to swap the content,
        // instead of stacking layouts.
        container.removeAllViews();
        // With attachToRoot set to true, the inflated views are added to the container at once.
        LayoutInflater.from(this).inflate(layoutId, container, true);
    }

    @Override
    public List<Modal> getModals() {
        // With an empty list, the modal manager has nothing to show when the sheet resumes.
        return Collections.emptyList();
    }

    @Override
    public boolean shouldAssertLogin() {
        return false;
    }

    @Nullable
    @Override
    public CustomTransition onTransitionIn() {
        return ActivityTransitions.slideUpEnter();
    }

    @Nullable
    @Override
    public CustomTransition onTransitionOut() {
        return ActivityTransitions.slideDownExit();
    }
}

/*
 * Base for prompts. Subclasses get the context and the app's dependency component, then implement
 * canShow and show.
 */
package com.pelbetra.base.modals;

import android.content.Context;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;

/**
 * A prompt that ModalManager may show over a screen: canShow answers with this modal and whether
 * it applies now, and show presents it.
 */
public abstract class Modal {

    protected final Context context;
    protected final AppComponent component;

    public Modal(Context context) {
        // Takes the component from the application, so the context's application must be a
        // BasePotatoApplication or the cast throws.
        this(context, ((BasePotatoApplication) context.getApplicationContext()).getAppComponent());
    }

    public Modal(Context context, AppComponent component) {
        this.context = context;
        this.component = component;
    }

    public abstract void show();

    public abstract Observable<Pair<Modal, Boolean>> canShow();
}

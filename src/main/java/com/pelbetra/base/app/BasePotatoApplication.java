/*
 * Abstract MultiDexApplication base that makes subclasses expose the app-wide and view-level
 * dependency-injection components.
 */
package com.pelbetra.base.app;

import android.support.multidex.MultiDexApplication;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.component.ViewComponent;

public abstract class BasePotatoApplication extends MultiDexApplication {

    public abstract ViewComponent getViewComponent();

    public abstract AppComponent getAppComponent();

}

/*
 * Declares a presenter's view lifecycle calls and two forms of event logging, one with a property
 * map, typed by the BaseView it attaches to.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.views.BaseView;

import java.util.Map;

public interface LanteniaPresenter<V extends BaseView> {

    void onViewAttached(V view);
    void onViewDestroyed();
    void logEvent(String event);
    void logEvent(String event, Map<String, Object> properties);
}

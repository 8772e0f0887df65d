/* Stand-in for the AppsFlyer attribution SDK (com.appsflyer, not served): only the members that the app calls. Nothing is reported. */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the key; the SDK starts its session tracking here.
     */
    public void startTracking(Application application, String devKey) {
        this.devKey = devKey;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}

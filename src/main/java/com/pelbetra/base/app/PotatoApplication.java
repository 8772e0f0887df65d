/*
 * Application entry point that registers a security provider at class load, builds the injection
 * graph once per process, injects the ApplicationPresenter, starts it, and forwards activity start
 * and stop events to it. The components live in static fields and the getters hand them out.
 */
package com.pelbetra.base.app;

import android.app.Activity;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.component.DaggerAppComponent;
import com.pelbetra.base.component.ViewComponent;
import com.pelbetra.base.module.AnalyticsModule;
import com.pelbetra.base.module.ApiModule;
import com.pelbetra.base.module.AppModule;
import com.pelbetra.base.module.DatabaseModule;
import com.pelbetra.base.module.RetrofitModule;
import com.pelbetra.base.module.S3Module;
import com.pelbetra.base.module.SchedulerModule;
import com.pelbetra.base.module.ServiceModule;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.presenters.ApplicationPresenter;
import com.pelbetra.base.utils.ActivityLifecycleCallbacksImpl;

import io.reactivex.subjects.PublishSubject;

import java.security.Security;

import javax.inject.Inject;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class PotatoApplication extends BasePotatoApplication {

    static {
        // Position 1 puts this provider ahead of the platform ones, so lookups that name no
        // provider resolve to it first; the static block runs once, before onCreate.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * Process-wide event stream; as a PublishSubject it delivers only events emitted after a
     * subscriber attaches, with no replay.
     */
    public static final PublishSubject<ApplicationEvent> stream = PublishSubject.create();

    @Inject
    protected ApplicationPresenter presenter;
    private static AppComponent appComponent;
    private static ViewComponent viewComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // Static guard builds the graph once per process; viewComponent comes from it in the same
        // branch, so both are set together.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(getApplicationContext()))
                    .apiModule(new ApiModule())
                    .schedulerModule(new SchedulerModule())
                    .serviceModule(new ServiceModule())
                    .s3Module(new S3Module(getApplicationContext()))
                    .databaseModule(new DatabaseModule(getApplicationContext()))
                    .retrofitModule(new RetrofitModule(this))
                    .analyticsModule(new AnalyticsModule(getApplicationContext()))
                    .build();

            viewComponent = appComponent.viewComponent().build();
        }

        // Fills presenter, so it must come before the presenter calls below, which would otherwise
        // hit null.
        viewComponent.inject(this);

        presenter.init(this);
        presenter.listen();
        presenter.sync();

        // Registered last, so forwarded activity events reach a presenter that is already injected
        // and started.
        registerLifecycle();
    }

    @Override
    public ViewComponent getViewComponent() {
        return viewComponent;
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    private void registerLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImpl() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (presenter != null) {
                    presenter.onActivityStarted(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (presenter != null) {
                    presenter.onActivityStopped(activity);
                }
            }
        });
    }

}

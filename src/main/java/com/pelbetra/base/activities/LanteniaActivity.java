/*
 * Supplies what every screen shares. onCreate applies the enter animation, creates the modal
 * manager, marks itself as foreground and subscribes to the application's navigation-reset events.
 * If a login is required and there is no token, it replaces the task with onboarding. onResume
 * marks the screen as foreground again and shows the account modals, onPause cancels them, and
 * onDestroy disposes the subscription. Only the foreground screen acts on a reset: it restarts
 * onboarding or opens main, with a deep-link destination above it when the event carries one.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.component.ViewComponent;
import com.pelbetra.base.modals.CustomFieldsModal;
import com.pelbetra.base.modals.MembershipModal;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.modals.ModalManager;
import com.pelbetra.base.modals.TermsOfServiceModal;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.utils.DeepLinkUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.analytics.AnalyticsProperties;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every screen: reaches the dependency graphs, plays ActivityTransitioner animations,
 * shows the account modals while resumed, follows the application's navigation resets and sends a
 * signed-out user to onboarding unless shouldAssertLogin says the screen is open to all.
 */
public abstract class LanteniaActivity extends RxAppCompatActivity implements ModalManager.Listener {

    /**
     * The screen last created or resumed; only it follows a navigation reset, so the stack below
     * it starts nothing.
     */
    private static LanteniaActivity foreground;

    /**
     * Created in onCreate with this screen as its listener; the screen's getModals supplies the
     * list it works through.
     */
    protected ModalManager modalManager;
    /**
     * Each instance has its own subscription to the shared stream, disposed in onDestroy.
     */
    private Disposable navigationDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter animation is applied right after creation starts; finish applies the exit one.
        if (this instanceof ActivityTransitioner) {
            overrideTransition(((ActivityTransitioner) this).onTransitionIn());
        }
        modalManager = new ModalManager(this);
        foreground = this;
        // Subscribed from creation, so a reset sent while a subclass is still creating is seen.
        navigationDisposable = PotatoApplication.stream
                .filter(event -> event.getKey() == ApplicationEvent.Key.NAVIGATION_RESET_MAIN
                        || event.getKey() == ApplicationEvent.Key.NAVIGATION_RESET_WELCOME)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNavigationReset, Throwable::printStackTrace);
        if (!isAuthorized()) {
            // The subclass returns from onCreate on the same check.
            startWelcome();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = this;
        // Modals are shown only to a signed-in user; a screen open to all shows none when there is
        // no token.
        if (isAuthorized()) {
            modalManager.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because modals are cancelled on pause and shown again on resume, the first eligible
        // modal is checked again each time the screen returns.
        modalManager.cancel();
    }

    @Override
    protected void onDestroy() {
        navigationDisposable.dispose();
        // The slot is cleared only if no newer screen has taken it, so destroying a screen in the
        // background leaves the foreground one in place.
        if (foreground == this) {
            foreground = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish, because overridePendingTransition applies
        // to the finish that was just requested.
        super.finish();
        if (this instanceof ActivityTransitioner) {
            overrideTransition(((ActivityTransitioner) this).onTransitionOut());
        }
    }

    /**
     * Modals checked in this order each time the screen resumes; the first one that can show is
     * shown. The list is new on each call so subclasses may add to it.
     */
    @Override
    public List<Modal> getModals() {
        List<Modal> modals = new ArrayList<>();
        modals.add(new TermsOfServiceModal(this));
        modals.add(new CustomFieldsModal(this));
        modals.add(new MembershipModal(this));
        return modals;
    }

    /**
     * Whether the screen needs a signed-in user; without one it hands over to onboarding.
     */
    public boolean shouldAssertLogin() {
        return true;
    }

    /**
     * False when the screen needs a signed-in user and there is none; onCreate has then sent the
     * user to onboarding.
     */
    public boolean isAuthorized() {
        // Example: HoneySheet returns false from shouldAssertLogin, so it passes with no token;
        // any other screen needs a non-null access token.
        return !shouldAssertLogin() || getAppComponent().tokenService().getCurrentUserAccessToken() != null;
    }

    /**
     * Signs the current user out. The account service then switches to another account or back to
     * onboarding through a navigation reset.
     */
    public void onUnauthorized() {
        AppComponent component = getAppComponent();
        // The component is read on the calling thread, and the removal runs on the io scheduler,
        // off the main thread. Failures are only printed.
        Completable.fromAction(() -> component.accountsService().removeCurrentUser())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    public void logPostImpression(View view, Post post, @Nullable Map<String, Object> properties) {
        // The given map is copied, so adding AnalyticsProperties.POST_ID never changes the
        // caller's map. A null map starts from empty, so the event then carries only the post id.
        Map<String, Object> params = properties == null ? new HashMap<>() : new HashMap<>(properties);
        params.put(AnalyticsProperties.POST_ID, post.id);
        // The event is sent when subscribed here; failures are printed and otherwise ignored.
        getAppComponent().analyticsService().logEvent("post_impression", params)
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    public AppComponent getAppComponent() {
        // Both graphs come from the application object, which must be a BasePotatoApplication, or
        // the cast throws.
        return ((BasePotatoApplication) getApplication()).getAppComponent();
    }

    public ViewComponent getViewComponent() {
        return ((BasePotatoApplication) getApplication()).getViewComponent();
    }

    /**
     * Shows the fragment as the whole content of the screen.
     */
    protected void insertFragment(@NonNull Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
    }

    private void onNavigationReset(ApplicationEvent event) {
        // Every live screen receives each reset. This check lets only the foreground screen react,
        // so one event starts at most one navigation.
        if (foreground != this) {
            return;
        }
        if (event.getKey() == ApplicationEvent.Key.NAVIGATION_RESET_WELCOME) {
            startWelcome();
        } else if (event.getVal() instanceof Intent) {
            // Main goes under the deep link's destination, so back returns to main.
            startActivities(new Intent[] {
                    IntentFactory.main(this),
                    DeepLinkUtils.buildRoute(this, (Intent) event.getVal())
            });
        } else {
            // Any payload that is not an Intent, including none, just opens main.
            startActivity(IntentFactory.main(this));
        }
    }

    private void startWelcome() {
        Intent intent = IntentFactory.onboarding(this);
        // NEW_TASK combined with CLEAR_TASK removes every screen in the task before onboarding
        // starts, so back cannot return to a screen that needs a login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finish also plays this screen's exit transition if it defines one.
        finish();
    }

    private void overrideTransition(@Nullable ActivityTransitioner.CustomTransition transition) {
        // A null transition leaves the system's default animation in place.
        if (transition != null) {
            overridePendingTransition(transition.enterAnim, transition.exitAnim);
        }
    }
}

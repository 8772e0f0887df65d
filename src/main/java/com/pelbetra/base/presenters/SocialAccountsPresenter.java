/*
 * Loads the signed-in user when the view attaches and saves edited social handles back through
 * UsersService. onViewAttached caches the first user that getMe emits, and updateUser compares its
 * four arguments against that cached user so that only changed handles are sent. A successful save
 * logs the changed field names to analytics before telling the view the save is complete. Errors
 * in either stream go to view.onError.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.SocialAccountsContract;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SocialAccountsPresenter
        extends BasePresenter<SocialAccountsContract.View>
        implements SocialAccountsContract.Presenter {

    private final UsersService usersService;
    /**
     * Set only by the getMe subscription. updateUser reads it for every comparison, so it has to
     * be loaded before a save.
     */
    private User user;

    @Inject
    public SocialAccountsPresenter(final @NonNull UsersService usersService,
                                   final @NonNull AnalyticsService analyticsService) {

        this.usersService = usersService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(final SocialAccountsContract.View view) {

        super.onViewAttached(view);

        addDisposable(usersService.getMe()
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe((User user) -> {
                    this.user = user;
                    view.onUserLoaded(user);
                }, view::onError));
    }

    @Override
    public void updateUser(final @NonNull String instagram,
                           final @NonNull String twitter,
                           final @NonNull String facebook,
                           final @NonNull String linkedin) {

        // For example, if only twitter differs from the cached user, userParams becomes {twitter:
        // new value} and event becomes {field: [twitter]}.
        final Map<String, Object> userParams = new HashMap<>();
        final Map<String, List<String>> event = new HashMap<>();
        final List<String> field = new ArrayList<>();

        if (!instagram.equals(user.getInstagram())) {
            userParams.put("instagram", instagram);
            field.add("instagram");
        }

        if (!twitter.equals(user.getTwitter())) {
            userParams.put("twitter", twitter);
            field.add("twitter");
        }

        if (!facebook.equals(user.getFacebook())) {
            userParams.put("facebook", facebook);
            field.add("facebook");
        }

        if (!linkedin.equals(user.getLinkedin())) {
            userParams.put("linkedin", linkedin);
            field.add("linkedin");
        }

        // When nothing changed, the view is told the save is complete straight away, with no
        // update call and no analytics event.
        if (userParams.isEmpty()) {
            view.onSaveComplete();
            return;
        }

        event.put("field", field);

        addDisposable(usersService.updateUser(userParams)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(user -> analyticsService.logEvent("profile_edited", event).subscribe())
                .doOnNext(user -> view.onSaveComplete())
                .subscribe(u -> {
                }, view::onError));
    }
}

/*
 * Lets a signed-in user edit four social account names. onCreate binds the fields, injects the
 * presenter and attaches to it. The presenter then calls onUserLoaded to fill the fields and
 * enable saving. A save click passes all four texts to updateUser, and onSaveComplete closes the
 * screen.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.SocialAccountsContract;
import com.pelbetra.base.models.User;

/**
 * Edits the names of the current user's Instagram, Twitter, Facebook and LinkedIn accounts.
 */
public class SocialAccountsActivity extends InjectedActivity<SocialAccountsContract.Presenter>
        implements SocialAccountsContract.View {

    protected EditText instagram;
    protected EditText twitter;
    protected EditText facebook;
    protected EditText linkedin;
    protected TextView save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without authorization the method returns before the layout, injection and presenter
        // attach, so none of the later callbacks are wired.
        if (!isAuthorized()) {
            return;
        }
        setContentView(R.layout.activity_social_accounts);
        instagram = findViewById(R.id.activity_social_accounts_instagram);
        twitter = findViewById(R.id.activity_social_accounts_twitter);
        facebook = findViewById(R.id.activity_social_accounts_facebook);
        linkedin = findViewById(R.id.activity_social_accounts_linkedin);
        save = findViewById(R.id.activity_social_accounts_save);
        getViewComponent().inject(this);

        // Saving compares against the loaded user, so it waits for it.
        save.setEnabled(false);
        // The texts go as typed, so a cleared field is sent as an empty string.
        save.setOnClickListener(v -> presenter.updateUser(instagram.getText().toString(),
                twitter.getText().toString(),
                facebook.getText().toString(),
                linkedin.getText().toString()));

        presenter.onViewAttached(this);
    }

    @Override
    public void onUserLoaded(User user) {
        instagram.setText(user.getInstagram());
        twitter.setText(user.getTwitter());
        facebook.setText(user.getFacebook());
        linkedin.setText(user.getLinkedin());
        // Saving is enabled only after the four fields hold the user's values, so an unedited
        // field sends back the loaded value.
        save.setEnabled(true);
    }

    @Override
    public void onSaveComplete() {
        finish();
    }
}

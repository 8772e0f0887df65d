/*
 * Declares the Dagger subcomponent that injects fields into the app's activities, fragments and
 * application object. It uses PresenterModule plus every binding inherited from AppComponent. It
 * is obtained through AppComponent's viewComponent builder, and each inject call fills the @Inject
 * members of the instance passed in. Bindings marked @AppScope are shared within one built
 * ViewComponent, so targets injected from the same instance share them, while a new build()
 * creates fresh ones.
 */
package com.pelbetra.base.component;

import com.pelbetra.base.activities.AccountActionsActivity;
import com.pelbetra.base.activities.AccountPickerSheetActivity;
import com.pelbetra.base.activities.BlocksActivity;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.CFRecaptureActivity;
import com.pelbetra.base.activities.CommunityCreationFlowActivity;
import com.pelbetra.base.activities.CreateActivity;
import com.pelbetra.base.activities.DataPolicyActivity;
import com.pelbetra.base.activities.DirectMessagingActivity;
import com.pelbetra.base.activities.DirectMessagingSettingsActivity;
import com.pelbetra.base.activities.EditProfileActivity;
import com.pelbetra.base.activities.FollowSheetActivity;
import com.pelbetra.base.activities.FullscreenLiveActivity;
import com.pelbetra.base.activities.GroupPermissionsActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.HashtagActivity;
import com.pelbetra.base.activities.InviteFlowActivity;
import com.pelbetra.base.activities.JoinClosedFlowActivity;
import com.pelbetra.base.activities.JoinOpenFlowActivity;
import com.pelbetra.base.activities.LicensesActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.MobileNotificationsActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.PaymentWallActivity;
import com.pelbetra.base.activities.PrivacyPolicyActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.activities.SignInAsActivity;
import com.pelbetra.base.activities.SocialAccountsActivity;
import com.pelbetra.base.activities.SplashActivity;
import com.pelbetra.base.activities.StreamingActivity;
import com.pelbetra.base.activities.TermsActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.activities.UserPickerSheetActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.fragments.ActivityFragment;
import com.pelbetra.base.fragments.ActivityTabFragment;
import com.pelbetra.base.fragments.CFOnboardingFragment;
import com.pelbetra.base.fragments.CommentViewFragment;
import com.pelbetra.base.fragments.CommunityCreationFragment;
import com.pelbetra.base.fragments.CommunityDisplayFragment;
import com.pelbetra.base.fragments.ConversationsFragment;
import com.pelbetra.base.fragments.DiscoverContentFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment;
import com.pelbetra.base.fragments.EditPostFragment;
import com.pelbetra.base.fragments.FeedFragment;
import com.pelbetra.base.fragments.FlowCompletedFragment;
import com.pelbetra.base.fragments.ForgotPasswordFragment;
import com.pelbetra.base.fragments.GroupChatFragment;
import com.pelbetra.base.fragments.GroupFeedFragment;
import com.pelbetra.base.fragments.GroupJoinFragment;
import com.pelbetra.base.fragments.GroupMemberFragment;
import com.pelbetra.base.fragments.InviteFragment;
import com.pelbetra.base.fragments.LikesFragment;
import com.pelbetra.base.fragments.PendingFragment;
import com.pelbetra.base.fragments.PostViewFragment;
import com.pelbetra.base.fragments.ProfileCreationFragment;
import com.pelbetra.base.fragments.RegistrationFragment;
import com.pelbetra.base.fragments.ResetSuccessFragment;
import com.pelbetra.base.fragments.SearchGroupFragment;
import com.pelbetra.base.fragments.SearchTagFragment;
import com.pelbetra.base.fragments.SearchUserFragment;
import com.pelbetra.base.fragments.SettingsFragment;
import com.pelbetra.base.fragments.SignInFragment;
import com.pelbetra.base.fragments.SlideMenuFragment;
import com.pelbetra.base.fragments.SlugFragment;
import com.pelbetra.base.fragments.TransitionFragment;
import com.pelbetra.base.fragments.UserAboutFragment;
import com.pelbetra.base.fragments.UserActivityFragment;
import com.pelbetra.base.fragments.UserFragment;
import com.pelbetra.base.fragments.UserPostsFragment;
import com.pelbetra.base.fragments.VerificationFragment;
import com.pelbetra.base.fragments.WelcomeFragment;
import com.pelbetra.base.module.PresenterModule;
import com.pelbetra.base.utils.dagger.AppScope;

import dagger.Subcomponent;

@AppScope
@Subcomponent(modules = {PresenterModule.class})
public interface ViewComponent {
    // Dagger matches inject methods by the exact static type of the argument. A subclass passed
    // here gets only the members declared up to this type, so each new activity needs its own
    // method.
    void inject(AccountActionsActivity target);
    void inject(AccountPickerSheetActivity target);
    void inject(BlocksActivity target);
    void inject(BrowserActivity target);
    void inject(CFRecaptureActivity target);
    void inject(CommunityCreationFlowActivity target);
    void inject(CreateActivity target);
    void inject(DataPolicyActivity target);
    void inject(DirectMessagingActivity target);
    void inject(DirectMessagingSettingsActivity target);
    void inject(EditProfileActivity target);
    void inject(FollowSheetActivity target);
    void inject(FullscreenLiveActivity target);
    void inject(GroupPermissionsActivity target);
    void inject(GroupSettingsActivity target);
    void inject(GroupViewActivity target);
    void inject(HashtagActivity target);
    void inject(InviteFlowActivity target);
    void inject(JoinClosedFlowActivity target);
    void inject(JoinOpenFlowActivity target);
    void inject(LicensesActivity target);
    void inject(MainActivity target);
    void inject(MobileNotificationsActivity target);
    void inject(OnboardingActivity target);
    void inject(PaymentWallActivity target);
    void inject(PrivacyPolicyActivity target);
    void inject(SearchActivity target);
    void inject(SignInAsActivity target);
    void inject(SocialAccountsActivity target);
    void inject(SplashActivity target);
    void inject(StreamingActivity target);
    void inject(TermsActivity target);
    void inject(UserActivity target);
    // The activity list ends here; adding a target whose @Inject fields have no binding in
    // PresenterModule or AppComponent's modules fails at compile time rather than at runtime.
    void inject(UserPickerSheetActivity target);

    // Fragments follow the same exact-type rule; the caller must call inject before using any
    // @Inject field, since those fields stay null until then.
    void inject(ActivityFragment target);
    void inject(ActivityTabFragment target);
    void inject(CFOnboardingFragment target);
    void inject(CommentViewFragment target);
    void inject(CommunityCreationFragment target);
    void inject(CommunityDisplayFragment target);
    void inject(ConversationsFragment target);
    void inject(DiscoverContentFragment target);
    void inject(DiscoverHostFragment target);
    void inject(EditPostFragment target);
    void inject(FeedFragment target);
    void inject(FlowCompletedFragment target);
    void inject(ForgotPasswordFragment target);
    void inject(GroupChatFragment target);
    void inject(GroupFeedFragment target);
    void inject(GroupJoinFragment target);
    void inject(GroupMemberFragment target);
    void inject(InviteFragment target);
    void inject(LikesFragment target);
    void inject(PendingFragment target);
    void inject(PostViewFragment target);
    void inject(ProfileCreationFragment target);
    void inject(RegistrationFragment target);
    void inject(ResetSuccessFragment target);
    void inject(SearchGroupFragment target);
    void inject(SearchTagFragment target);
    void inject(SearchUserFragment target);
    void inject(SettingsFragment target);
    void inject(SignInFragment target);
    void inject(SlideMenuFragment target);
    void inject(SlugFragment target);
    void inject(TransitionFragment target);
    void inject(UserAboutFragment target);
    void inject(UserActivityFragment target);
    void inject(UserFragment target);
    void inject(UserPostsFragment target);
    void inject(VerificationFragment target);
    void inject(WelcomeFragment target);

    // The application class is injected through this subcomponent as well, so it receives both
    // presenter-module and AppComponent bindings, and must build a ViewComponent before using its
    // injected fields.
    void inject(PotatoApplication target);

    // The builder takes no module instances, so Dagger must create PresenterModule itself; a
    // module that needs constructor arguments would require a setter here.
    @Subcomponent.Builder
    interface Builder {
        ViewComponent build();
    }
}

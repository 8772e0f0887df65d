/*
 * Tells Dagger which concrete presenter class to supply whenever code asks for one of the
 * Contract.Presenter interfaces, and builds the two presenters that are requested by their
 * concrete types. The abstract @Binds methods have no body; Dagger reads each one as "a request
 * for the return type is met by whatever binding exists for the parameter type". Each
 * implementation class must therefore be injectable elsewhere in the graph, for example through an
 * @Inject constructor. The two static @Provides methods are the only code that runs here, and they
 * call constructors directly with inputs taken from AppComponent and SearchService. No method
 * carries a scope annotation, so how long a presenter lives is decided by its implementation class
 * or the component, not by this module.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.contracts.AccountActionsContract;
import com.pelbetra.base.contracts.AccountPickerSheetContract;
import com.pelbetra.base.contracts.ActivityContract;
import com.pelbetra.base.contracts.ActivityTabContract;
import com.pelbetra.base.contracts.BlocksContract;
import com.pelbetra.base.contracts.BrowserContract;
import com.pelbetra.base.contracts.CFOnboardingContract;
import com.pelbetra.base.contracts.CFRecaptureContract;
import com.pelbetra.base.contracts.CommentViewContract;
import com.pelbetra.base.contracts.CommunityCreationContract;
import com.pelbetra.base.contracts.CommunityDisplayContract;
import com.pelbetra.base.contracts.ConversationsContract;
import com.pelbetra.base.contracts.CreateContract;
import com.pelbetra.base.contracts.DataPolicyContract;
import com.pelbetra.base.contracts.DirectMessagingContract;
import com.pelbetra.base.contracts.DirectMessagingSettingsContract;
import com.pelbetra.base.contracts.DiscoverContract;
import com.pelbetra.base.contracts.DiscoverHostContract;
import com.pelbetra.base.contracts.EditPostContract;
import com.pelbetra.base.contracts.EditProfileContract;
import com.pelbetra.base.contracts.FeedContract;
import com.pelbetra.base.contracts.FlowCompletedContract;
import com.pelbetra.base.contracts.FollowSheetContract;
import com.pelbetra.base.contracts.ForgotPasswordContract;
import com.pelbetra.base.contracts.FullscreenLiveContract;
import com.pelbetra.base.contracts.GroupChatContract;
import com.pelbetra.base.contracts.GroupFeedContract;
import com.pelbetra.base.contracts.GroupJoinContract;
import com.pelbetra.base.contracts.GroupMemberContract;
import com.pelbetra.base.contracts.GroupPermissionsContract;
import com.pelbetra.base.contracts.GroupSettingsContract;
import com.pelbetra.base.contracts.GroupViewContract;
import com.pelbetra.base.contracts.HashtagContract;
import com.pelbetra.base.contracts.InviteContract;
import com.pelbetra.base.contracts.LicensesContract;
import com.pelbetra.base.contracts.LikesContract;
import com.pelbetra.base.contracts.MainContract;
import com.pelbetra.base.contracts.MediaDisplayContract;
import com.pelbetra.base.contracts.MobileNotificationsContract;
import com.pelbetra.base.contracts.OnboardingContract;
import com.pelbetra.base.contracts.PaymentWallContract;
import com.pelbetra.base.contracts.PendingContract;
import com.pelbetra.base.contracts.PostViewContract;
import com.pelbetra.base.contracts.PrivacyPolicyContract;
import com.pelbetra.base.contracts.ProfileCreationContract;
import com.pelbetra.base.contracts.RegistrationContract;
import com.pelbetra.base.contracts.ResetSuccessContract;
import com.pelbetra.base.contracts.SearchContract;
import com.pelbetra.base.contracts.SearchGroupContract;
import com.pelbetra.base.contracts.SearchTagContract;
import com.pelbetra.base.contracts.SearchUserContract;
import com.pelbetra.base.contracts.SettingsContract;
import com.pelbetra.base.contracts.SignInAsContract;
import com.pelbetra.base.contracts.SignInContract;
import com.pelbetra.base.contracts.SlideMenuContract;
import com.pelbetra.base.contracts.SlugContract;
import com.pelbetra.base.contracts.SocialAccountsContract;
import com.pelbetra.base.contracts.SplashContract;
import com.pelbetra.base.contracts.StreamingContract;
import com.pelbetra.base.contracts.TermsContract;
import com.pelbetra.base.contracts.TransitionContract;
import com.pelbetra.base.contracts.UserAboutContract;
import com.pelbetra.base.contracts.UserActivityContract;
import com.pelbetra.base.contracts.UserContract;
import com.pelbetra.base.contracts.UserPickerSheetContract;
import com.pelbetra.base.contracts.UserPostsContract;
import com.pelbetra.base.contracts.UserViewContract;
import com.pelbetra.base.contracts.VerificationContract;
import com.pelbetra.base.contracts.WelcomeContract;
import com.pelbetra.base.presenters.AccountActionsPresenter;
import com.pelbetra.base.presenters.AccountPickerSheetPresenter;
import com.pelbetra.base.presenters.ActivityPresenter;
import com.pelbetra.base.presenters.ActivityTabPresenter;
import com.pelbetra.base.presenters.ApplicationPresenter;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.presenters.BlocksPresenter;
import com.pelbetra.base.presenters.BrowserPresenter;
import com.pelbetra.base.presenters.CFOnboardingPresenter;
import com.pelbetra.base.presenters.CFRecapturePresenter;
import com.pelbetra.base.presenters.CommentViewPresenter;
import com.pelbetra.base.presenters.CommunityCreationPresenter;
import com.pelbetra.base.presenters.CommunityDisplayPresenter;
import com.pelbetra.base.presenters.ConversationsPresenter;
import com.pelbetra.base.presenters.CreatePresenter;
import com.pelbetra.base.presenters.DataPolicyPresenter;
import com.pelbetra.base.presenters.DirectMessagingPresenter;
import com.pelbetra.base.presenters.DirectMessagingSettingsPresenter;
import com.pelbetra.base.presenters.DiscoverHostPresenter;
import com.pelbetra.base.presenters.DiscoverPresenter;
import com.pelbetra.base.presenters.EditPostPresenter;
import com.pelbetra.base.presenters.EditProfilePresenter;
import com.pelbetra.base.presenters.FeedPresenter;
import com.pelbetra.base.presenters.FlowCompletedPresenter;
import com.pelbetra.base.presenters.FollowSheetPresenter;
import com.pelbetra.base.presenters.ForgotPasswordPresenter;
import com.pelbetra.base.presenters.FullscreenLivePresenter;
import com.pelbetra.base.presenters.GroupChatPresenter;
import com.pelbetra.base.presenters.GroupFeedPresenter;
import com.pelbetra.base.presenters.GroupJoinPresenter;
import com.pelbetra.base.presenters.GroupMemberPresenter;
import com.pelbetra.base.presenters.GroupPermissionsPresenter;
import com.pelbetra.base.presenters.GroupSettingsPresenter;
import com.pelbetra.base.presenters.GroupViewPresenter;
import com.pelbetra.base.presenters.HashtagPresenter;
import com.pelbetra.base.presenters.InvitePresenter;
import com.pelbetra.base.presenters.LicensesPresenter;
import com.pelbetra.base.presenters.LikesPresenter;
import com.pelbetra.base.presenters.MainPresenter;
import com.pelbetra.base.presenters.MediaDisplayPresenter;
import com.pelbetra.base.presenters.MobileNotificationsPresenter;
import com.pelbetra.base.presenters.OnboardingPresenter;
import com.pelbetra.base.presenters.PaymentWallPresenter;
import com.pelbetra.base.presenters.PendingPresenter;
import com.pelbetra.base.presenters.PostViewPresenter;
import com.pelbetra.base.presenters.PrivacyPolicyPresenter;
import com.pelbetra.base.presenters.ProfileCreationPresenter;
import com.pelbetra.base.presenters.RegistrationPresenter;
import com.pelbetra.base.presenters.ResetSuccessPresenter;
import com.pelbetra.base.presenters.SearchGroupPresenter;
import com.pelbetra.base.presenters.SearchPresenter;
import com.pelbetra.base.presenters.SearchTagPresenter;
import com.pelbetra.base.presenters.SearchUserPresenter;
import com.pelbetra.base.presenters.SettingsPresenter;
import com.pelbetra.base.presenters.SignInAsPresenter;
import com.pelbetra.base.presenters.SignInPresenter;
import com.pelbetra.base.presenters.SlideMenuPresenter;
import com.pelbetra.base.presenters.SlugPresenter;
import com.pelbetra.base.presenters.SocialAccountsPresenter;
import com.pelbetra.base.presenters.SplashPresenter;
import com.pelbetra.base.presenters.StreamingPresenter;
import com.pelbetra.base.presenters.TermsPresenter;
import com.pelbetra.base.presenters.TransitionPresenter;
import com.pelbetra.base.presenters.UserAboutPresenter;
import com.pelbetra.base.presenters.UserActivityPresenter;
import com.pelbetra.base.presenters.UserPickerSheetPresenter;
import com.pelbetra.base.presenters.UserPostsPresenter;
import com.pelbetra.base.presenters.UserPresenter;
import com.pelbetra.base.presenters.UserViewPresenter;
import com.pelbetra.base.presenters.VerificationPresenter;
import com.pelbetra.base.presenters.WelcomePresenter;
import com.pelbetra.base.services.SearchService;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class PresenterModule {

    @Binds
    public abstract DiscoverContract.Presenter bindDiscoverPresenter(DiscoverPresenter discoverPresenter);
    /**
     * DiscoverContract and DiscoverHostContract are separate interfaces bound to different
     * classes, so a class that injects both always receives two distinct objects.
     */
    @Binds
    public abstract DiscoverHostContract.Presenter bindDiscoverHostPresenter(DiscoverHostPresenter discoverHostPresenter);
    /**
     * Screens request only the interface, and the implementation class is named nowhere but this
     * module. Swapping EditPostPresenter for another class therefore means changing only this
     * line, provided the new class implements EditPostContract.Presenter and is itself injectable.
     */
    @Binds
    public abstract EditPostContract.Presenter bindEditPostPresenter(EditPostPresenter editPostPresenter);
    @Binds
    public abstract MediaDisplayContract.Presenter bindMediaDisplayPresenter(MediaDisplayPresenter mediaDisplayPresenter);
    @Binds
    public abstract PostViewContract.Presenter bindPostViewPresenter(PostViewPresenter postViewPresenter);
    @Binds
    public abstract ActivityTabContract.Presenter bindActivityTabPresenter(ActivityTabPresenter activityTabPresenter);
    @Binds
    public abstract ActivityContract.Presenter bindActivityPresenter(ActivityPresenter activityPresenter);
    @Binds
    public abstract PendingContract.Presenter bindPendingPresenter(PendingPresenter pendingPresenter);
    @Binds
    public abstract HashtagContract.Presenter bindHashtagPresenter(HashtagPresenter hashtagPresenter);
    /**
     * SearchContract, SearchUserContract, SearchTagContract and, further down, SearchGroupContract
     * each have their own binding to a different class, so a search screen and its result lists
     * never share one presenter object through these bindings.
     */
    @Binds
    public abstract SearchContract.Presenter bindSearchPresenter(SearchPresenter searchPresenter);
    @Binds
    public abstract SearchUserContract.Presenter bindSearchUserPresenter(SearchUserPresenter searchUserPresenter);
    @Binds
    public abstract SearchTagContract.Presenter bindSearchTagPresenter(SearchTagPresenter searchTagPresenter);
    @Binds
    public abstract CommentViewContract.Presenter bindCommentViewPresenter(CommentViewPresenter commentViewPresenter);
    @Binds
    public abstract FeedContract.Presenter bindFeedPresenter(FeedPresenter feedPresenter);
    @Binds
    public abstract MainContract.Presenter bindMainPresenter(MainPresenter mainPresenter);
    @Binds
    public abstract SettingsContract.Presenter bindSettingsPresenter(SettingsPresenter settingsPresenter);
    @Binds
    public abstract EditProfileContract.Presenter bindEditProfilePresenter(EditProfilePresenter editProfilePresenter);
    /**
     * UserContract and UserViewContract are distinct interfaces with distinct implementation
     * classes; requesting one never yields the other's presenter.
     */
    @Binds
    public abstract UserContract.Presenter bindUserPresenter(UserPresenter userPresenter);
    @Binds
    public abstract UserViewContract.Presenter bindUserViewPresenter(UserViewPresenter userViewPresenter);
    @Binds
    public abstract FollowSheetContract.Presenter bindFollowsPresenter(FollowSheetPresenter followSheetPresenter);
    @Binds
    public abstract ConversationsContract.Presenter bindConversationsPresenter(ConversationsPresenter conversationsPresenter);
    /**
     * The parameter is named directMessagingContract but has type DirectMessagingPresenter; only
     * that type takes part in the binding.
     */
    @Binds
    public abstract DirectMessagingContract.Presenter bindDirectMessagingPresenter(DirectMessagingPresenter directMessagingContract);
    @Binds
    public abstract MobileNotificationsContract.Presenter bindMobileNotificationPresenter(MobileNotificationsPresenter mobileNotificationsPresenter);
    @Binds
    public abstract DirectMessagingSettingsContract.Presenter bindDirectMessagingSettingsPresenter(DirectMessagingSettingsPresenter directMessagingSettingsPresenter);
    @Binds
    public abstract SocialAccountsContract.Presenter bindSocialAccountsPresenter(SocialAccountsPresenter socialAccountsPresenter);
    @Binds
    public abstract BrowserContract.Presenter bindBrowserPresenter(BrowserPresenter browserPresenter);
    @Binds
    public abstract LicensesContract.Presenter bindLicensesPresenter(LicensesPresenter licensesPresenter);
    @Binds
    public abstract BlocksContract.Presenter bindBlocksPresenter(BlocksPresenter blocksPresenter);
    @Binds
    public abstract PrivacyPolicyContract.Presenter bindPrivacyPolicyPresenter(PrivacyPolicyPresenter privacyPolicyPresenter);
    @Binds
    public abstract TermsContract.Presenter bindTermsPresenter(TermsPresenter termsPresenter);
    @Binds
    public abstract DataPolicyContract.Presenter bindDataPolicyPresenter(DataPolicyPresenter dataPolicyPresenter);
    @Binds
    public abstract CreateContract.Presenter bindCreatePresenter(CreatePresenter createPresenter);
    @Binds
    public abstract UserActivityContract.Presenter bindUserActivityPresenter(UserActivityPresenter userActivityPresenter);
    /**
     * The method and parameter names mention biography and activity, but what gets bound is
     * UserAboutContract.Presenter to UserAboutPresenter, taken from the declared types alone.
     */
    @Binds
    public abstract UserAboutContract.Presenter bindUserBiographyPresenter(UserAboutPresenter userActivityPresenter);
    @Binds
    public abstract UserPostsContract.Presenter bindUserPostsPresenter(UserPostsPresenter userActivityPresenter);
    /**
     * A parameter name belongs only to its own method and carries no meaning to Dagger. The names
     * activityPresenter here and forgotPasswordPresenter in the next bindings do not link these
     * methods to ActivityPresenter or ForgotPasswordPresenter.
     */
    @Binds
    public abstract ResetSuccessContract.Presenter bindResetSuccessPresenter(ResetSuccessPresenter activityPresenter);
    @Binds
    public abstract ForgotPasswordContract.Presenter bindFogotPasswordPresenter(ForgotPasswordPresenter forgotPasswordPresenter);
    @Binds
    public abstract RegistrationContract.Presenter bindRegistrationPresenter(RegistrationPresenter forgotPasswordPresenter);
    @Binds
    public abstract ProfileCreationContract.Presenter bindProfileCreationPresenter(ProfileCreationPresenter forgotPasswordPresenter);
    @Binds
    public abstract SignInContract.Presenter bindSignInPresenter(SignInPresenter signInPresenter);
    @Binds
    public abstract CommunityDisplayContract.Presenter bindCommunityDisplayPresenter(CommunityDisplayPresenter communityDisplayPresenter);
    @Binds
    public abstract CommunityCreationContract.Presenter bindCommunityCreationPresenter(CommunityCreationPresenter communityPresenter);
    @Binds
    public abstract GroupViewContract.Presenter bindGroupViewPresenter(GroupViewPresenter groupViewPresenter);
    @Binds
    public abstract SearchGroupContract.Presenter bindSearchGroupPresenter(SearchGroupPresenter searchGroupPresenter);
    @Binds
    public abstract GroupSettingsContract.Presenter bindGroupSettingsPresenter(GroupSettingsPresenter groupSettingsPresenter);
    @Binds
    public abstract GroupFeedContract.Presenter bindGroupFeedPresenter(GroupFeedPresenter groupFeedPresenter);
    @Binds
    public abstract StreamingContract.Presenter bindStreamingPresenter(StreamingPresenter streamingPresenter);
    @Binds
    public abstract AccountActionsContract.Presenter bindAccountActionsPresenter(AccountActionsPresenter accountActionsPresenter);
    @Binds
    public abstract VerificationContract.Presenter bindVerificationPresenter(VerificationPresenter verificationPresenter);
    @Binds
    public abstract InviteContract.Presenter bindInvitePresenter(InvitePresenter invitePresenter);
    @Binds
    public abstract SignInAsContract.Presenter bindSignInAsPresenter(SignInAsPresenter signInAsPresenter);
    @Binds
    public abstract PaymentWallContract.Presenter bindPaymentWallPresenter(PaymentWallPresenter paymentWallPresenter);
    @Binds
    public abstract SlideMenuContract.Presenter bindSlideMenuPresenter(SlideMenuPresenter slideMenuPresenter);

    @Binds
    public abstract FullscreenLiveContract.Presenter bindFullscreenLivePresenter(FullscreenLivePresenter fullscreenLivePresenter);

    /**
     * Binds FlowCompletedContract.Presenter to FlowCompletedPresenter. Neither the name
     * bindApprovedPresenter nor the parameter name fullscreenLivePresenter plays any part in the
     * binding.
     */
    @Binds
    public abstract FlowCompletedContract.Presenter bindApprovedPresenter(FlowCompletedPresenter fullscreenLivePresenter);

    @Binds
    public abstract WelcomeContract.Presenter bindWelcomePresenter(WelcomePresenter welcomePresenter);

    @Binds
    public abstract UserPickerSheetContract.Presenter bindUserPickerSheetPresenter(UserPickerSheetPresenter userPickerSheetPresenter);

    @Binds
    public abstract AccountPickerSheetContract.Presenter bindAccountPickerPresenter(AccountPickerSheetPresenter accountPickerSheetPresenter);

    @Binds
    public abstract GroupPermissionsContract.Presenter bindGroupPermissionsPresenter(GroupPermissionsPresenter groupPermissionsPresenter);

    @Binds
    public abstract GroupMemberContract.Presenter bindGroupMemberPresenter(GroupMemberPresenter groupMemberPresenter);

    /**
     * The method name ends in Contract, but it returns GroupJoinContract.Presenter and binds that
     * to GroupJoinPresenter like every other method here.
     */
    @Binds
    public abstract GroupJoinContract.Presenter bindGroupJoinContract(GroupJoinPresenter groupJoinPresenter);

    @Binds
    public abstract GroupChatContract.Presenter bindGroupChatPresenter(GroupChatPresenter groupChatPresenter);

    @Binds
    public abstract LikesContract.Presenter bindLikesPresenter(LikesPresenter likesPresenter);

    @Binds
    public abstract SlugContract.Presenter bindSlugPresenter(SlugPresenter slugPresenter);

    @Binds
    public abstract OnboardingContract.Presenter bindOnboardingPresenter(OnboardingPresenter onboardingPresenter);

    @Binds
    public abstract CFOnboardingContract.Presenter bindCFOnboardingPresenter(CFOnboardingPresenter cfOnboardingPresenter);

    /**
     * This method and the next reuse the parameter name cfOnboardingPresenter; Dagger binds their
     * actual parameter types, CFRecapturePresenter and TransitionPresenter.
     */
    @Binds
    public abstract CFRecaptureContract.Presenter bindCFRecapturePresenter(CFRecapturePresenter cfOnboardingPresenter);

    @Binds
    public abstract TransitionContract.Presenter bindTransitionPresenter(TransitionPresenter cfOnboardingPresenter);

    @Binds
    public abstract SplashContract.Presenter bindSplashPresenter(SplashPresenter splashPresenter);

    @Provides
    public static ApplicationPresenter provideApplicationPresenter(
            AppComponent component) {
        // The arguments are positional, so their order must match the parameter order of the
        // ApplicationPresenter constructor. Each accessor is called once per construction, and the
        // presenter keeps whatever those accessors return at that moment.
        return new ApplicationPresenter(
                component.communitiesService(),
                component.usersService(),
                component.pushTokenService(),
                component.tokenService(),
                component.analyticsService(),
                component.preferences(),
                component.presenceClient(),
                component.ablyClient(),
                component.ability(),
                component.config(),
                component.gson());
    }

    /**
     * No interface binding exists for AutocompletePresenter in this module, so callers must inject
     * the concrete AutocompletePresenter type. SearchService must have a binding in the same
     * graph.
     */
    @Provides
    public static AutocompletePresenter provideAutocompletePresenter(
            SearchService searchService) {
        // Unscoped, so every injection point gets a new presenter, each built around the
        // SearchService that the graph supplies at that moment.
        return new AutocompletePresenter(searchService);
    }
}

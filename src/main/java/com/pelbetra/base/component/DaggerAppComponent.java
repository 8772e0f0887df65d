/*
 * Assembles the app's dependency graph. Builder collects the configuration modules, and the
 * constructor runs initialize, which turns each module factory into a provider. The component's
 * accessors then return shared instances from those providers. Data flows from configuration,
 * preferences and the HTTP stack through Retrofit into per-resource API objects, then into
 * services, and finally into presenters. Providers wrapped by DoubleCheck keep one instance per
 * component, shared by every caller, while presenters are rebuilt on each injection. The inner
 * view component reaches those shared providers to inject activities, fragments and the
 * application object.
 */
package com.pelbetra.base.component;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.google.gson.Gson;
import com.lantenia.analytics.Analytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.activities.AccountActionsActivity;
import com.pelbetra.base.activities.AccountPickerSheetActivity;
import com.pelbetra.base.activities.BlocksActivity;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.CFRecaptureActivity;
import com.pelbetra.base.activities.CommunityCreationFlowActivity;
import com.pelbetra.base.activities.CreateActivity;
import com.pelbetra.base.activities.CreateActivity_MembersInjector;
import com.pelbetra.base.activities.DataPolicyActivity;
import com.pelbetra.base.activities.DirectMessagingActivity;
import com.pelbetra.base.activities.DirectMessagingActivity_MembersInjector;
import com.pelbetra.base.activities.DirectMessagingSettingsActivity;
import com.pelbetra.base.activities.EditProfileActivity;
import com.pelbetra.base.activities.FollowSheetActivity;
import com.pelbetra.base.activities.FullscreenLiveActivity;
import com.pelbetra.base.activities.GroupPermissionsActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.GroupViewActivity_MembersInjector;
import com.pelbetra.base.activities.HashtagActivity;
import com.pelbetra.base.activities.InjectedActivity_MembersInjector;
import com.pelbetra.base.activities.InviteFlowActivity;
import com.pelbetra.base.activities.JoinClosedFlowActivity;
import com.pelbetra.base.activities.JoinOpenFlowActivity;
import com.pelbetra.base.activities.LicensesActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.MainActivity_MembersInjector;
import com.pelbetra.base.activities.MobileNotificationsActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.PaymentWallActivity;
import com.pelbetra.base.activities.PrivacyPolicyActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.activities.SignInAsActivity;
import com.pelbetra.base.activities.SocialAccountsActivity;
import com.pelbetra.base.activities.SplashActivity;
import com.pelbetra.base.activities.StreamingActivity;
import com.pelbetra.base.activities.StreamingActivity_MembersInjector;
import com.pelbetra.base.activities.TermsActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.activities.UserPickerSheetActivity;
import com.pelbetra.base.activities.UserPickerSheetActivity_MembersInjector;
import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.app.PotatoApplication_MembersInjector;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.fragments.ActivityFragment;
import com.pelbetra.base.fragments.ActivityTabFragment;
import com.pelbetra.base.fragments.CFOnboardingFragment;
import com.pelbetra.base.fragments.CommentViewFragment;
import com.pelbetra.base.fragments.CommunityCreationFragment;
import com.pelbetra.base.fragments.CommunityDisplayFragment;
import com.pelbetra.base.fragments.ConversationsFragment;
import com.pelbetra.base.fragments.ConversationsFragment_MembersInjector;
import com.pelbetra.base.fragments.DiscoverContentFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment_MembersInjector;
import com.pelbetra.base.fragments.EditPostFragment;
import com.pelbetra.base.fragments.EditPostFragment_MembersInjector;
import com.pelbetra.base.fragments.FeedFragment;
import com.pelbetra.base.fragments.FlowCompletedFragment;
import com.pelbetra.base.fragments.ForgotPasswordFragment;
import com.pelbetra.base.fragments.GroupChatFragment;
import com.pelbetra.base.fragments.GroupChatFragment_MembersInjector;
import com.pelbetra.base.fragments.GroupFeedFragment;
import com.pelbetra.base.fragments.GroupJoinFragment;
import com.pelbetra.base.fragments.GroupMemberFragment;
import com.pelbetra.base.fragments.InjectedChildrenViewFragment_MembersInjector;
import com.pelbetra.base.fragments.InjectedFragment_MembersInjector;
import com.pelbetra.base.fragments.InviteFragment;
import com.pelbetra.base.fragments.LikesFragment;
import com.pelbetra.base.fragments.PendingFragment;
import com.pelbetra.base.fragments.PostViewFragment;
import com.pelbetra.base.fragments.PostViewFragment_MembersInjector;
import com.pelbetra.base.fragments.ProfileCreationFragment;
import com.pelbetra.base.fragments.RegistrationFragment;
import com.pelbetra.base.fragments.ResetSuccessFragment;
import com.pelbetra.base.fragments.SearchGroupFragment;
import com.pelbetra.base.fragments.SearchTagFragment;
import com.pelbetra.base.fragments.SearchUserFragment;
import com.pelbetra.base.fragments.SettingsFragment;
import com.pelbetra.base.fragments.SignInFragment;
import com.pelbetra.base.fragments.SlideMenuFragment;
import com.pelbetra.base.fragments.SlideMenuFragment_MembersInjector;
import com.pelbetra.base.fragments.SlugFragment;
import com.pelbetra.base.fragments.TransitionFragment;
import com.pelbetra.base.fragments.UserAboutFragment;
import com.pelbetra.base.fragments.UserActivityFragment;
import com.pelbetra.base.fragments.UserFragment;
import com.pelbetra.base.fragments.UserFragment_MembersInjector;
import com.pelbetra.base.fragments.UserPostsFragment;
import com.pelbetra.base.fragments.VerificationFragment;
import com.pelbetra.base.fragments.WelcomeFragment;
import com.pelbetra.base.module.AnalyticsModule;
import com.pelbetra.base.module.AnalyticsModule_ProvideAnalyticsFactory;
import com.pelbetra.base.module.AnalyticsModule_ProvideMixpanelAPIFactory;
import com.pelbetra.base.module.AnalyticsModule_ProvideRoxWrapperFactory;
import com.pelbetra.base.module.ApiModule;
import com.pelbetra.base.module.ApiModule_ProvideAbilitiesApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideBillingApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideChatApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideDirectMessagingApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideFeedBannersApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideFollowsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideGroupsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideHashtagsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideNotificationCountsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidePostsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidePrecommunitiesApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidePreusersApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideProviderAccountsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideShortLivedTokensApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideUsersApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesActivitiesApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesAuthApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesClientApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesCommunityApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesUserActivityApiApiFactory;
import com.pelbetra.base.module.AppModule;
import com.pelbetra.base.module.AppModule_ProvideAbilityFactory;
import com.pelbetra.base.module.AppModule_ProvideAblyClientFactory;
import com.pelbetra.base.module.AppModule_ProvideConfigFactory;
import com.pelbetra.base.module.AppModule_ProvideExecutorServiceFactory;
import com.pelbetra.base.module.AppModule_ProvidePreferencesFactory;
import com.pelbetra.base.module.AppModule_ProvidePresenceClientFactory;
import com.pelbetra.base.module.AppModule_ProvideTipToolFactory;
import com.pelbetra.base.module.AppModule_ProvideUploadChatManagerFactory;
import com.pelbetra.base.module.AppModule_ProvideUploadPostManagerFactory;
import com.pelbetra.base.module.DaoModule;
import com.pelbetra.base.module.DatabaseModule;
import com.pelbetra.base.module.DatabaseModule_ProvideLanteniaDatabaseFactory;
import com.pelbetra.base.module.PresenterModule_ProvideApplicationPresenterFactory;
import com.pelbetra.base.module.PresenterModule_ProvideAutocompletePresenterFactory;
import com.pelbetra.base.module.RetrofitModule;
import com.pelbetra.base.module.RetrofitModule_DefaultBuilderFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideCacheFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideGsonFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideHttpLoggingInterceptorFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideOkHttpClientFactory;
import com.pelbetra.base.module.RetrofitModule_ProvidePotatoInterceptorFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideRetrofitFactory;
import com.pelbetra.base.module.S3Module;
import com.pelbetra.base.module.S3Module_ProvideAmazonS3Factory;
import com.pelbetra.base.module.S3Module_ProvideCredentialsProviderFactory;
import com.pelbetra.base.module.S3Module_ProvideS3Factory;
import com.pelbetra.base.module.S3Module_ProvideTransferUtilityFactory;
import com.pelbetra.base.module.SchedulerModule;
import com.pelbetra.base.module.SchedulerModule_ProvideIoSchedulerFactory;
import com.pelbetra.base.module.ServiceModule;
import com.pelbetra.base.module.ServiceModule_ProvideAbilitesServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideAccountsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideActivitiesServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideActivityServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideAnalyticsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideAuthServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideBillingSerrviceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideChatServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideClientServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideCommunitiesServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideDirectMessagingServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideFeedBannerRecordServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideFeedBannerServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideFlagsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideFollowsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideGroupUsersServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideGroupsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideHashtagServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideLikesServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideNotificationCountsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidePostsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidePrecommunitiesServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidePreusersServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideProviderAccountsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidePushTokenServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideShortLivedTokensServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideTokenServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideTwitterServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideUsersServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidesSearchServiceFactory;
import com.pelbetra.base.network.PotatoInterceptor;
import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.network.apis.AbilitiesApi;
import com.pelbetra.base.network.apis.ActivitiesApi;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.network.apis.BillingApi;
import com.pelbetra.base.network.apis.ChatsApi;
import com.pelbetra.base.network.apis.ClientApi;
import com.pelbetra.base.network.apis.CommunityApi;
import com.pelbetra.base.network.apis.DirectMessagesApi;
import com.pelbetra.base.network.apis.FeedBannersApi;
import com.pelbetra.base.network.apis.FollowsApi;
import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.network.apis.HashtagsApi;
import com.pelbetra.base.network.apis.NotificationCountsApi;
import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.network.apis.PrecommunitiesApi;
import com.pelbetra.base.network.apis.PreusersApi;
import com.pelbetra.base.network.apis.ProviderAccountsApi;
import com.pelbetra.base.network.apis.ShortLivedTokensApi;
import com.pelbetra.base.network.apis.UserActivityApi;
import com.pelbetra.base.network.apis.UsersApi;
import com.pelbetra.base.presenters.AccountActionsPresenter;
import com.pelbetra.base.presenters.AccountActionsPresenter_Factory;
import com.pelbetra.base.presenters.AccountPickerSheetPresenter;
import com.pelbetra.base.presenters.AccountPickerSheetPresenter_Factory;
import com.pelbetra.base.presenters.ActivityPresenter;
import com.pelbetra.base.presenters.ActivityPresenter_Factory;
import com.pelbetra.base.presenters.ActivityTabPresenter;
import com.pelbetra.base.presenters.ActivityTabPresenter_Factory;
import com.pelbetra.base.presenters.ApplicationPresenter;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.presenters.BlocksPresenter;
import com.pelbetra.base.presenters.BlocksPresenter_Factory;
import com.pelbetra.base.presenters.BrowserPresenter;
import com.pelbetra.base.presenters.BrowserPresenter_Factory;
import com.pelbetra.base.presenters.CFOnboardingPresenter;
import com.pelbetra.base.presenters.CFOnboardingPresenter_Factory;
import com.pelbetra.base.presenters.CFRecapturePresenter;
import com.pelbetra.base.presenters.CFRecapturePresenter_Factory;
import com.pelbetra.base.presenters.CommentViewPresenter;
import com.pelbetra.base.presenters.CommentViewPresenter_Factory;
import com.pelbetra.base.presenters.CommunityCreationPresenter;
import com.pelbetra.base.presenters.CommunityCreationPresenter_Factory;
import com.pelbetra.base.presenters.CommunityDisplayPresenter;
import com.pelbetra.base.presenters.CommunityDisplayPresenter_Factory;
import com.pelbetra.base.presenters.ConversationsPresenter;
import com.pelbetra.base.presenters.ConversationsPresenter_Factory;
import com.pelbetra.base.presenters.CreatePresenter;
import com.pelbetra.base.presenters.CreatePresenter_Factory;
import com.pelbetra.base.presenters.DataPolicyPresenter;
import com.pelbetra.base.presenters.DataPolicyPresenter_Factory;
import com.pelbetra.base.presenters.DirectMessagingPresenter;
import com.pelbetra.base.presenters.DirectMessagingPresenter_Factory;
import com.pelbetra.base.presenters.DirectMessagingSettingsPresenter;
import com.pelbetra.base.presenters.DirectMessagingSettingsPresenter_Factory;
import com.pelbetra.base.presenters.DiscoverHostPresenter;
import com.pelbetra.base.presenters.DiscoverHostPresenter_Factory;
import com.pelbetra.base.presenters.DiscoverPresenter;
import com.pelbetra.base.presenters.DiscoverPresenter_Factory;
import com.pelbetra.base.presenters.EditPostPresenter;
import com.pelbetra.base.presenters.EditPostPresenter_Factory;
import com.pelbetra.base.presenters.EditProfilePresenter;
import com.pelbetra.base.presenters.EditProfilePresenter_Factory;
import com.pelbetra.base.presenters.FeedPresenter;
import com.pelbetra.base.presenters.FeedPresenter_Factory;
import com.pelbetra.base.presenters.FlowCompletedPresenter;
import com.pelbetra.base.presenters.FlowCompletedPresenter_Factory;
import com.pelbetra.base.presenters.FollowSheetPresenter;
import com.pelbetra.base.presenters.FollowSheetPresenter_Factory;
import com.pelbetra.base.presenters.ForgotPasswordPresenter;
import com.pelbetra.base.presenters.ForgotPasswordPresenter_Factory;
import com.pelbetra.base.presenters.FullscreenLivePresenter;
import com.pelbetra.base.presenters.FullscreenLivePresenter_Factory;
import com.pelbetra.base.presenters.GroupChatPresenter;
import com.pelbetra.base.presenters.GroupChatPresenter_Factory;
import com.pelbetra.base.presenters.GroupFeedPresenter;
import com.pelbetra.base.presenters.GroupFeedPresenter_Factory;
import com.pelbetra.base.presenters.GroupJoinPresenter;
import com.pelbetra.base.presenters.GroupJoinPresenter_Factory;
import com.pelbetra.base.presenters.GroupMemberPresenter;
import com.pelbetra.base.presenters.GroupMemberPresenter_Factory;
import com.pelbetra.base.presenters.GroupPermissionsPresenter;
import com.pelbetra.base.presenters.GroupPermissionsPresenter_Factory;
import com.pelbetra.base.presenters.GroupSettingsPresenter;
import com.pelbetra.base.presenters.GroupSettingsPresenter_Factory;
import com.pelbetra.base.presenters.GroupViewPresenter;
import com.pelbetra.base.presenters.GroupViewPresenter_Factory;
import com.pelbetra.base.presenters.HashtagPresenter;
import com.pelbetra.base.presenters.HashtagPresenter_Factory;
import com.pelbetra.base.presenters.InvitePresenter;
import com.pelbetra.base.presenters.InvitePresenter_Factory;
import com.pelbetra.base.presenters.LicensesPresenter;
import com.pelbetra.base.presenters.LicensesPresenter_Factory;
import com.pelbetra.base.presenters.LikesPresenter;
import com.pelbetra.base.presenters.LikesPresenter_Factory;
import com.pelbetra.base.presenters.MainPresenter;
import com.pelbetra.base.presenters.MainPresenter_Factory;
import com.pelbetra.base.presenters.MobileNotificationsPresenter;
import com.pelbetra.base.presenters.MobileNotificationsPresenter_Factory;
import com.pelbetra.base.presenters.OnboardingPresenter;
import com.pelbetra.base.presenters.OnboardingPresenter_Factory;
import com.pelbetra.base.presenters.PaymentWallPresenter;
import com.pelbetra.base.presenters.PaymentWallPresenter_Factory;
import com.pelbetra.base.presenters.PendingPresenter;
import com.pelbetra.base.presenters.PendingPresenter_Factory;
import com.pelbetra.base.presenters.PostViewPresenter;
import com.pelbetra.base.presenters.PostViewPresenter_Factory;
import com.pelbetra.base.presenters.PrivacyPolicyPresenter;
import com.pelbetra.base.presenters.PrivacyPolicyPresenter_Factory;
import com.pelbetra.base.presenters.ProfileCreationPresenter;
import com.pelbetra.base.presenters.ProfileCreationPresenter_Factory;
import com.pelbetra.base.presenters.RegistrationPresenter;
import com.pelbetra.base.presenters.RegistrationPresenter_Factory;
import com.pelbetra.base.presenters.ResetSuccessPresenter;
import com.pelbetra.base.presenters.ResetSuccessPresenter_Factory;
import com.pelbetra.base.presenters.SearchGroupPresenter;
import com.pelbetra.base.presenters.SearchGroupPresenter_Factory;
import com.pelbetra.base.presenters.SearchPresenter;
import com.pelbetra.base.presenters.SearchPresenter_Factory;
import com.pelbetra.base.presenters.SearchTagPresenter;
import com.pelbetra.base.presenters.SearchTagPresenter_Factory;
import com.pelbetra.base.presenters.SearchUserPresenter;
import com.pelbetra.base.presenters.SearchUserPresenter_Factory;
import com.pelbetra.base.presenters.SettingsPresenter;
import com.pelbetra.base.presenters.SettingsPresenter_Factory;
import com.pelbetra.base.presenters.SignInAsPresenter;
import com.pelbetra.base.presenters.SignInAsPresenter_Factory;
import com.pelbetra.base.presenters.SignInPresenter;
import com.pelbetra.base.presenters.SignInPresenter_Factory;
import com.pelbetra.base.presenters.SlideMenuPresenter;
import com.pelbetra.base.presenters.SlideMenuPresenter_Factory;
import com.pelbetra.base.presenters.SlugPresenter;
import com.pelbetra.base.presenters.SlugPresenter_Factory;
import com.pelbetra.base.presenters.SocialAccountsPresenter;
import com.pelbetra.base.presenters.SocialAccountsPresenter_Factory;
import com.pelbetra.base.presenters.SplashPresenter;
import com.pelbetra.base.presenters.SplashPresenter_Factory;
import com.pelbetra.base.presenters.StreamingPresenter;
import com.pelbetra.base.presenters.StreamingPresenter_Factory;
import com.pelbetra.base.presenters.TermsPresenter;
import com.pelbetra.base.presenters.TermsPresenter_Factory;
import com.pelbetra.base.presenters.TransitionPresenter;
import com.pelbetra.base.presenters.TransitionPresenter_Factory;
import com.pelbetra.base.presenters.UserAboutPresenter;
import com.pelbetra.base.presenters.UserAboutPresenter_Factory;
import com.pelbetra.base.presenters.UserActivityPresenter;
import com.pelbetra.base.presenters.UserActivityPresenter_Factory;
import com.pelbetra.base.presenters.UserPickerSheetPresenter;
import com.pelbetra.base.presenters.UserPickerSheetPresenter_Factory;
import com.pelbetra.base.presenters.UserPostsPresenter;
import com.pelbetra.base.presenters.UserPostsPresenter_Factory;
import com.pelbetra.base.presenters.UserPresenter;
import com.pelbetra.base.presenters.UserPresenter_Factory;
import com.pelbetra.base.presenters.UserViewPresenter;
import com.pelbetra.base.presenters.UserViewPresenter_Factory;
import com.pelbetra.base.presenters.VerificationPresenter;
import com.pelbetra.base.presenters.VerificationPresenter_Factory;
import com.pelbetra.base.presenters.WelcomePresenter;
import com.pelbetra.base.presenters.WelcomePresenter_Factory;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.AbilitiesService;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.ActivitiesService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.BillingService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.FeedBannerRecordHandler;
import com.pelbetra.base.services.FeedBannersService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.NotificationCountsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.TwitterService;
import com.pelbetra.base.services.UserActivityService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.RoxService;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Implements AppComponent by holding one provider per binding. Every provider field is assigned
 * once during construction and never reassigned, so once the constructor returns, the accessors
 * and any view component can read them without more setup. Objects are not built when the
 * component is constructed. Each is built on the first get() of its provider, so constructing the
 * component runs no module method itself.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Caches the posts service. DoubleCheck makes the first get() run the module method and hands
   * that same object to postService() and to every presenter wired to it, such as the feed,
   * hashtag, post view and streaming presenters.
   */
  private Provider<PostsService> providePostsServiceProvider;

  private Provider<CommunitiesService> provideCommunitiesServiceProvider;

  /**
   * The users service is the most widely shared service in the graph. Other services (posts, push
   * tokens, accounts, follows, feed banner records, provider accounts) and most presenters receive
   * this one instance, so any state it keeps is visible to all of them.
   */
  private Provider<UsersService> provideUsersServiceProvider;

  private Provider<GroupsService> provideGroupsServiceProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  /**
   * The token service is built from the auth API, Config and Preferences. It is passed to the
   * posts, communities, push-token, accounts, auth, client, chat, precommunities and preusers
   * services and to the realtime client, so all of them share one TokenService object.
   */
  private Provider<TokenService> provideTokenServiceProvider;

  private Provider<PushTokensService> providePushTokenServiceProvider;

  private Provider<AccountsService> provideAccountsServiceProvider;

  private Provider<ClientService> provideClientServiceProvider;

  /**
   * The analytics service is the one shared instance that every inject…Presenter helper below sets
   * through BasePresenter_MembersInjector. Presenters whose factory also takes it as an argument
   * therefore hold the same object twice: once from the constructor, once from the field.
   */
  private Provider<AnalyticsService> provideAnalyticsServiceProvider;

  private Provider<Preferences> providePreferencesProvider;

  /**
   * Config is read by the default Retrofit builder, the token service, the MixpanelAPI setup, the
   * realtime client, the S3 credentials and the S3 wrapper. It is also injected directly into
   * several activities, fragments and presenters, all of which see the same instance.
   */
  private Provider<Config> provideConfigProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<PresenceClient> providePresenceClientProvider;

  private Provider<AblyClient> provideAblyClientProvider;

  private Provider<Ability> provideAbilityProvider;

  private Provider<ChatService> provideChatServiceProvider;

  private Provider<ShortLivedTokensService> provideShortLivedTokensServiceProvider;

  /**
   * Holds the BillingService built from the billing API. Within this component only the payment
   * wall presenter reads it.
   */
  private Provider<BillingService> provideBillingSerrviceProvider;

  /**
   * Despite its name, this holds the UserActivityService built from the user activity API. The
   * ActivitiesService used by the activity feed presenter lives in
   * provideActivitiesServiceProvider, so check the type rather than the name when wiring a
   * presenter to one of them.
   */
  private Provider<UserActivityService> provideActivityServiceProvider;

  /**
   * The feed banner service combines the feed banners API with the FeedBannerRecordHandler. The
   * handler itself depends on the database and the users service, so all three must be assigned
   * before this one in initialize.
   */
  private Provider<FeedBannersService> provideFeedBannerServiceProvider;

  private Provider<ProviderAccountsService> provideProviderAccountsServiceProvider;

  private Provider<ActivitiesService> provideActivitiesServiceProvider;

  /**
   * The Twitter service's factory takes only the service module, so it can be created without the
   * network stack; the sign-in presenter is its only consumer here.
   */
  private Provider<TwitterService> provideTwitterServiceProvider;

  private Provider<PrecommunitiesService> providePrecommunitiesServiceProvider;

  private Provider<PreusersService> providePreusersServiceProvider;

  /**
   * Kept as the module object rather than a provider because the I/O scheduler binding is not
   * cached. Each DiscoverHostFragment injection calls the module method again through
   * SchedulerModule_ProvideIoSchedulerFactory, so every injection gets whatever that method
   * returns on that call.
   */
  private SchedulerModule schedulerModule;

  /**
   * Private, so instances come only from Builder.build, which has already checked or defaulted
   * every module that initialize reads from the builder.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new Builder with no modules set. Five modules must be supplied before
   * build(), and the other three fall back to defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order. Each factory's create call receives the
   * current field values, so a provider must be assigned before any later line passes it on;
   * otherwise that factory would hold null instead of a provider. Only wrappers are built here,
   * and DoubleCheck defers each module method to the first get().
   */
  private void initialize(final Builder builder) {

    // The app interceptor, logging interceptor and cache come first because the HTTP client
    // factory takes all three. Each is cached, so the single client is combined with exactly one
    // instance of each.
    this.providePotatoInterceptorProvider = DoubleCheck.provider(RetrofitModule_ProvidePotatoInterceptorFactory.create(builder.retrofitModule));

    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(RetrofitModule_ProvideHttpLoggingInterceptorFactory.create(builder.retrofitModule));

    this.provideCacheProvider = DoubleCheck.provider(RetrofitModule_ProvideCacheFactory.create(builder.retrofitModule));

    // The one OkHttpClient feeds Retrofit and is also returned by okHttpClient(), so code that
    // uses it directly shares the same client object as every API call.
    this.provideOkHttpClientProvider = DoubleCheck.provider(RetrofitModule_ProvideOkHttpClientFactory.create(builder.retrofitModule, providePotatoInterceptorProvider, provideHttpLoggingInterceptorProvider, provideCacheProvider));

    // Config has no inputs besides the app module. It is assigned early because the default
    // builder, the token service, analytics, the realtime client and the S3 chain all take it.
    this.provideConfigProvider = DoubleCheck.provider(AppModule_ProvideConfigFactory.create(builder.appModule));

    // A cached Gson is given to the Retrofit default builder and also returned by gson(), so JSON
    // handled outside Retrofit uses the same Gson object as the API layer.
    this.provideGsonProvider = DoubleCheck.provider(RetrofitModule_ProvideGsonFactory.create(builder.retrofitModule));

    // Unlike its neighbours, this factory is not wrapped in DoubleCheck, so every get() runs the
    // module's default-builder method again. Here its only consumer is the cached Retrofit
    // provider below, which asks once on its first get(). Any new consumer would receive a
    // separate builder on each call.
    this.defaultBuilderProvider = RetrofitModule_DefaultBuilderFactory.create(builder.retrofitModule, provideConfigProvider, provideGsonProvider);

    // One Retrofit instance is built from the shared HTTP client and the default builder. Every
    // Api provider after this line is created from it, so all API objects share one Retrofit and
    // one underlying client.
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitFactory.create(builder.retrofitModule, provideOkHttpClientProvider, defaultBuilderProvider));

    // The posts API is shared by three services: posts, likes and flags.
    this.providePostsApiProvider = DoubleCheck.provider(ApiModule_ProvidePostsApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The auth API is assigned before the token service because that factory takes it; the
    // push-token and auth services reuse the same instance.
    this.providesAuthApiProvider = DoubleCheck.provider(ApiModule_ProvidesAuthApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // Preferences must exist before the token service line, which takes it as its third input.
    // Moving this assignment below that line would wire the token service to a null provider.
    this.providePreferencesProvider = DoubleCheck.provider(AppModule_ProvidePreferencesFactory.create(builder.appModule));

    this.provideTokenServiceProvider = DoubleCheck.provider(ServiceModule_ProvideTokenServiceFactory.create(builder.serviceModule, providesAuthApiProvider, provideConfigProvider, providePreferencesProvider));

    // The users API feeds both the users service and the search service. Both therefore call the
    // API through the same Retrofit-created object.
    this.provideUsersApiProvider = DoubleCheck.provider(ApiModule_ProvideUsersApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The database is cached once per component and shared by the users service, the communities
    // service and the feed banner record handler.
    this.provideLanteniaDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideLanteniaDatabaseFactory.create(builder.databaseModule));

    // Analytics, MixpanelAPI and RoxService are the three inputs of the analytics service.
    // MixpanelAPI also takes Config, so Config must be assigned before this group.
    this.provideAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsFactory.create(builder.analyticsModule));

    this.provideMixpanelAPIProvider = DoubleCheck.provider(AnalyticsModule_ProvideMixpanelAPIFactory.create(builder.analyticsModule, provideConfigProvider));

    // RoxService is used twice: as an input to the analytics service, and handed directly to the
    // streaming presenter without going through the analytics service.
    this.provideRoxWrapperProvider = DoubleCheck.provider(AnalyticsModule_ProvideRoxWrapperFactory.create(builder.analyticsModule));

    // Must be assigned before the users service, the first factory to take it. From here on most
    // services and presenters are wired to this one provider.
    this.provideAnalyticsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideAnalyticsServiceFactory.create(builder.serviceModule, provideAnalyticsProvider, provideMixpanelAPIProvider, provideRoxWrapperProvider));

    // The users service takes preferences, the users API, the database and analytics, in that
    // order, so all four are assigned above. The posts, push-token, accounts, follows and other
    // services below then depend on it.
    this.provideUsersServiceProvider = DoubleCheck.provider(ServiceModule_ProvideUsersServiceFactory.create(builder.serviceModule, providePreferencesProvider, provideUsersApiProvider, provideLanteniaDatabaseProvider, provideAnalyticsServiceProvider));

    // The posts service depends on the token and users services, so both are assigned before it.
    // The upload post manager and many presenters later take it.
    this.providePostsServiceProvider = DoubleCheck.provider(ServiceModule_ProvidePostsServiceFactory.create(builder.serviceModule, providePostsApiProvider, provideTokenServiceProvider, provideUsersServiceProvider, provideAnalyticsServiceProvider));

    this.providesCommunityApiProvider = DoubleCheck.provider(ApiModule_ProvidesCommunityApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The communities service needs preferences, the community API, the token service, the
    // database and analytics. The push-token-free parts of the account flow, the tip tool and the
    // presence client take it afterwards.
    this.provideCommunitiesServiceProvider = DoubleCheck.provider(ServiceModule_ProvideCommunitiesServiceFactory.create(builder.serviceModule, providePreferencesProvider, providesCommunityApiProvider, provideTokenServiceProvider, provideLanteniaDatabaseProvider, provideAnalyticsServiceProvider));

    this.provideGroupsApiProvider = DoubleCheck.provider(ApiModule_ProvideGroupsApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The groups service takes only the groups API. The same API object also backs the group users
    // service and the search service.
    this.provideGroupsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideGroupsServiceFactory.create(builder.serviceModule, provideGroupsApiProvider));

    // The push-token service needs the auth API, the token service, the users service and
    // preferences. It must be assigned before the accounts service, which takes it.
    this.providePushTokenServiceProvider = DoubleCheck.provider(ServiceModule_ProvidePushTokenServiceFactory.create(builder.serviceModule, providesAuthApiProvider, provideTokenServiceProvider, provideUsersServiceProvider, providePreferencesProvider));

    // The accounts service brings together the token, push-token, communities and users services,
    // so all four are assigned first. The auth service on the next line in turn needs this one.
    this.provideAccountsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideAccountsServiceFactory.create(builder.serviceModule, provideTokenServiceProvider, providePushTokenServiceProvider, provideCommunitiesServiceProvider, provideUsersServiceProvider));

    // The auth service is the last link of the account chain. It reuses the auth API and the token
    // service already given to the accounts service, so both see the same token state.
    this.provideAuthServiceProvider = DoubleCheck.provider(ServiceModule_ProvideAuthServiceFactory.create(builder.serviceModule, providesAuthApiProvider, provideAccountsServiceProvider, provideTokenServiceProvider));

    this.providesClientApiProvider = DoubleCheck.provider(ApiModule_ProvidesClientApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The client service is built from the client API and the token service. Terms, privacy policy
    // and data policy presenters take it.
    this.provideClientServiceProvider = DoubleCheck.provider(ServiceModule_ProvideClientServiceFactory.create(builder.serviceModule, providesClientApiProvider, provideTokenServiceProvider));

    // The realtime client is built from Config, the token service and preferences. The group chat
    // and direct messaging presenters take it, and the presence client below is built from it.
    this.provideAblyClientProvider = DoubleCheck.provider(AppModule_ProvideAblyClientFactory.create(builder.appModule, provideConfigProvider, provideTokenServiceProvider, providePreferencesProvider));

    // The presence client depends on the communities service, the users service and the realtime
    // client. It is injected straight into the direct messaging and user picker activities and
    // into the group chat and conversations fragments.
    this.providePresenceClientProvider = DoubleCheck.provider(AppModule_ProvidePresenceClientFactory.create(builder.appModule, provideCommunitiesServiceProvider, provideUsersServiceProvider, provideAblyClientProvider));

    // Ability is derived from the abilities service, which is built on the abilities API. Within
    // this component the chain serves only ability() and the slide menu presenter.
    this.provideAbilitiesApiProvider = DoubleCheck.provider(ApiModule_ProvideAbilitiesApiFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideAbilitesServiceProvider = DoubleCheck.provider(ServiceModule_ProvideAbilitesServiceFactory.create(builder.serviceModule, provideAbilitiesApiProvider));

    this.provideAbilityProvider = DoubleCheck.provider(AppModule_ProvideAbilityFactory.create(builder.appModule, provideAbilitesServiceProvider));

    this.provideFollowsApiProvider = DoubleCheck.provider(ApiModule_ProvideFollowsApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The follows service uses the follows API together with the users and analytics services. The
    // blocks, search user, group member, user, discover, post view, follow sheet and activity
    // presenters take it.
    this.provideFollowsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideFollowsServiceFactory.create(builder.serviceModule, provideFollowsApiProvider, provideUsersServiceProvider, provideAnalyticsServiceProvider));

    // Start of the S3 chain: the credentials provider from Config, then an AmazonS3 client from
    // those credentials, a TransferUtility over that client, and finally the S3 wrapper. Each step
    // is cached, so all uploads share one client and one credentials provider.
    this.provideCredentialsProvider = DoubleCheck.provider(S3Module_ProvideCredentialsProviderFactory.create(builder.s3Module, provideConfigProvider));

    this.provideAmazonS3Provider = DoubleCheck.provider(S3Module_ProvideAmazonS3Factory.create(builder.s3Module, provideCredentialsProvider));

    // The TransferUtility is also injected directly into StreamingActivity, bypassing the S3
    // wrapper.
    this.provideTransferUtilityProvider = DoubleCheck.provider(S3Module_ProvideTransferUtilityFactory.create(builder.s3Module, provideAmazonS3Provider));

    // The S3 wrapper combines Config with the shared TransferUtility. Both upload managers and the
    // community and profile creation presenters receive this same instance.
    this.provideS3Provider = DoubleCheck.provider(S3Module_ProvideS3Factory.create(builder.s3Module, provideConfigProvider, provideTransferUtilityProvider));

    // One executor service is shared by the post upload manager and the chat upload manager. Work
    // submitted by either runs on the same executor.
    this.provideExecutorServiceProvider = DoubleCheck.provider(AppModule_ProvideExecutorServiceFactory.create(builder.appModule));

    // The upload post manager takes the posts service, analytics, S3, preferences and the
    // executor. Because it is cached, MainActivity, GroupViewActivity, the comment and post view
    // fragments and many presenters all hold the same manager.
    this.provideUploadPostManagerProvider = DoubleCheck.provider(AppModule_ProvideUploadPostManagerFactory.create(builder.appModule, providePostsServiceProvider, provideAnalyticsServiceProvider, provideS3Provider, providePreferencesProvider, provideExecutorServiceProvider));

    // The hashtags API is the second input of the search service and the only input of the hashtag
    // service.
    this.provideHashtagsApiProvider = DoubleCheck.provider(ApiModule_ProvideHashtagsApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The search service is built from the users, hashtags and groups APIs rather than from their
    // services. It is injected into GroupViewActivity, the comment and post view fragments,
    // several search presenters and every AutocompletePresenter.
    this.providesSearchServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesSearchServiceFactory.create(builder.serviceModule, provideUsersApiProvider, provideHashtagsApiProvider, provideGroupsApiProvider));

    // The likes and flags services both use the posts API plus analytics, so each is independent
    // of PostsService but shares its API object.
    this.provideLikesServiceProvider = DoubleCheck.provider(ServiceModule_ProvideLikesServiceFactory.create(builder.serviceModule, providePostsApiProvider, provideAnalyticsServiceProvider));

    this.provideFlagsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideFlagsServiceFactory.create(builder.serviceModule, providePostsApiProvider, provideAnalyticsServiceProvider));

    this.provideHashtagServiceProvider = DoubleCheck.provider(ServiceModule_ProvideHashtagServiceFactory.create(builder.serviceModule, provideHashtagsApiProvider));

    // The notification counts chain is read only by the main presenter and the activity tab
    // presenter.
    this.provideNotificationCountsApiProvider = DoubleCheck.provider(ApiModule_ProvideNotificationCountsApiFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideNotificationCountsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideNotificationCountsServiceFactory.create(builder.serviceModule, provideNotificationCountsApiProvider));

    // The tip tool depends on preferences and the communities service. It is injected into
    // MainActivity, GroupViewActivity, UserFragment and SlideMenuFragment, all of which share one
    // instance.
    this.provideTipToolProvider = DoubleCheck.provider(AppModule_ProvideTipToolFactory.create(builder.appModule, providePreferencesProvider, provideCommunitiesServiceProvider));

    // The group users service reuses the groups API already created for the groups service.
    this.provideGroupUsersServiceProvider = DoubleCheck.provider(ServiceModule_ProvideGroupUsersServiceFactory.create(builder.serviceModule, provideGroupsApiProvider));

    this.provideChatApiProvider = DoubleCheck.provider(ApiModule_ProvideChatApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The chat service needs the chat API and the token service. The upload chat manager on the
    // next line and the chat presenters depend on it.
    this.provideChatServiceProvider = DoubleCheck.provider(ServiceModule_ProvideChatServiceFactory.create(builder.serviceModule, provideChatApiProvider, provideTokenServiceProvider));

    // The upload chat manager shares the S3 wrapper, preferences and the executor with the post
    // upload manager, but it sends through the chat service instead of the posts service.
    this.provideUploadChatManagerProvider = DoubleCheck.provider(AppModule_ProvideUploadChatManagerFactory.create(builder.appModule, provideChatServiceProvider, provideS3Provider, providePreferencesProvider, provideExecutorServiceProvider));

    this.provideDirectMessagingApiProvider = DoubleCheck.provider(ApiModule_ProvideDirectMessagingApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The direct messaging service takes only its API. The conversations and direct messaging
    // presenters read it.
    this.provideDirectMessagingServiceProvider = DoubleCheck.provider(ServiceModule_ProvideDirectMessagingServiceFactory.create(builder.serviceModule, provideDirectMessagingApiProvider));

    this.provideShortLivedTokensApiProvider = DoubleCheck.provider(ApiModule_ProvideShortLivedTokensApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The short-lived tokens service is used by the payment wall and settings presenters.
    this.provideShortLivedTokensServiceProvider = DoubleCheck.provider(ServiceModule_ProvideShortLivedTokensServiceFactory.create(builder.serviceModule, provideShortLivedTokensApiProvider));

    this.provideBillingApiProvider = DoubleCheck.provider(ApiModule_ProvideBillingApiFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideBillingSerrviceProvider = DoubleCheck.provider(ServiceModule_ProvideBillingSerrviceFactory.create(builder.serviceModule, provideBillingApiProvider));

    this.providesUserActivityApiApiProvider = DoubleCheck.provider(ApiModule_ProvidesUserActivityApiApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The user activity service is read by the user activity presenter. Its field name reads like
    // the activities service, but the type is UserActivityService.
    this.provideActivityServiceProvider = DoubleCheck.provider(ServiceModule_ProvideActivityServiceFactory.create(builder.serviceModule, providesUserActivityApiApiProvider));

    // Copied as a plain reference, since no provider in this method depends on it. Its place in
    // this sequence therefore does not matter; it only has to be set before a DiscoverHostFragment
    // is injected, which the constructor guarantees.
    this.schedulerModule = builder.schedulerModule;

    this.provideFeedBannersApiProvider = DoubleCheck.provider(ApiModule_ProvideFeedBannersApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The record handler is built before the feed banner service because that factory takes it as
    // its second input. The handler itself reuses the database and the users service.
    this.provideFeedBannerRecordServiceProvider = DoubleCheck.provider(ServiceModule_ProvideFeedBannerRecordServiceFactory.create(builder.serviceModule, provideLanteniaDatabaseProvider, provideUsersServiceProvider));

    this.provideFeedBannerServiceProvider = DoubleCheck.provider(ServiceModule_ProvideFeedBannerServiceFactory.create(builder.serviceModule, provideFeedBannersApiProvider, provideFeedBannerRecordServiceProvider));

    this.provideProviderAccountsApiProvider = DoubleCheck.provider(ApiModule_ProvideProviderAccountsApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The provider accounts service takes its API plus the users service, and only the settings
    // presenter reads it.
    this.provideProviderAccountsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideProviderAccountsServiceFactory.create(builder.serviceModule, provideProviderAccountsApiProvider, provideUsersServiceProvider));

    this.providesActivitiesApiProvider = DoubleCheck.provider(ApiModule_ProvidesActivitiesApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The activities service is built from the activities API alone and serves the activity feed
    // presenter.
    this.provideActivitiesServiceProvider = DoubleCheck.provider(ServiceModule_ProvideActivitiesServiceFactory.create(builder.serviceModule, providesActivitiesApiProvider));

    this.provideTwitterServiceProvider = DoubleCheck.provider(ServiceModule_ProvideTwitterServiceFactory.create(builder.serviceModule));

    this.providePrecommunitiesApiProvider = DoubleCheck.provider(ApiModule_ProvidePrecommunitiesApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // The precommunities and preusers services each take their own API plus the shared token
    // service. The registration, verification, community creation, community display, profile
    // creation and onboarding flow presenters use them.
    this.providePrecommunitiesServiceProvider = DoubleCheck.provider(ServiceModule_ProvidePrecommunitiesServiceFactory.create(builder.serviceModule, providePrecommunitiesApiProvider, provideTokenServiceProvider));

    this.providePreusersApiProvider = DoubleCheck.provider(ApiModule_ProvidePreusersApiFactory.create(builder.apiModule, provideRetrofitProvider));

    this.providePreusersServiceProvider = DoubleCheck.provider(ServiceModule_ProvidePreusersServiceFactory.create(builder.serviceModule, providePreusersApiProvider, provideTokenServiceProvider));
  }

  /**
   * Each accessor returns its provider's get(). Because the providers are DoubleCheck wrappers,
   * repeated calls return the identical object: calling postService() twice yields the same
   * PostsService reference.
   */
  @Override
  public PostsService postService() {
    return providePostsServiceProvider.get();
  }

  @Override
  public CommunitiesService communitiesService() {
    return provideCommunitiesServiceProvider.get();
  }

  @Override
  public UsersService usersService() {
    return provideUsersServiceProvider.get();
  }

  @Override
  public GroupsService groupsService() {
    return provideGroupsServiceProvider.get();
  }

  @Override
  public AuthService authService() {
    // The first call runs whatever the auth service's factory requests through the providers it
    // was given, which can reach the account, token and Retrofit chains. Later calls are cached
    // reads.
    return provideAuthServiceProvider.get();
  }

  @Override
  public TokenService tokenService() {
    return provideTokenServiceProvider.get();
  }

  @Override
  public PushTokensService pushTokenService() {
    return providePushTokenServiceProvider.get();
  }

  @Override
  public AccountsService accountsService() {
    return provideAccountsServiceProvider.get();
  }

  @Override
  public ClientService clientService() {
    return provideClientServiceProvider.get();
  }

  /**
   * Returns the same analytics service that every presenter receives through its analytics field,
   * so events logged by outside callers and by presenters go through one object.
   */
  @Override
  public AnalyticsService analyticsService() {
    return provideAnalyticsServiceProvider.get();
  }

  @Override
  public Preferences preferences() {
    return providePreferencesProvider.get();
  }

  @Override
  public Config config() {
    return provideConfigProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    // Hands out the client Retrofit was built with. Configuring its interceptors or cache
    // elsewhere would affect every API call.
    return provideOkHttpClientProvider.get();
  }

  @Override
  public PresenceClient presenceClient() {
    return providePresenceClientProvider.get();
  }

  @Override
  public AblyClient ablyClient() {
    // The same realtime client that the presence client and the chat and messaging presenters
    // hold.
    return provideAblyClientProvider.get();
  }

  @Override
  public Ability ability() {
    // Returns the cached Ability. The first call builds the abilities API and service behind it,
    // if nothing else has yet.
    return provideAbilityProvider.get();
  }

  /**
   * Returns a new builder on every call. The builder carries no options, so each build() yields a
   * view component that differs only in identity and still shares every cached object of this
   * component.
   */
  @Override
  public ViewComponent.Builder viewComponent() {
    return new ViewComponentBuilder();
  }

  /**
   * A non-static inner class, so the view component it builds can reach the outer component's
   * providers through DaggerAppComponent.this.
   */
  private final class ViewComponentBuilder implements ViewComponent.Builder {
    @Override
    public ViewComponent build() {
      // Creates a new ViewComponentImpl on every build() call. Nothing is cached between builds.
      return new ViewComponentImpl(this);
    }
  }

  /**
   * Performs member injection for screens. It has no fields of its own, so the only objects it
   * creates per call are the presenters built in its get…Presenter methods; everything else comes
   * from the outer providers.
   */
  private final class ViewComponentImpl implements ViewComponent {
    /**
     * The builder argument is ignored because the builder holds no configuration to copy.
     */
    private ViewComponentImpl(ViewComponentBuilder builder) {
    }

    /**
     * Each public overload is chosen by the argument's static type at compile time, so passing a
     * subclass instance typed as its base class runs the base class's overload. Each overload
     * delegates to a private inject helper.
     */
    @Override
    public void inject(PotatoApplication application) {
      injectPotatoApplication(application);
    }

    @Override
    public void inject(BlocksActivity activity) {
      injectBlocksActivity(activity);
    }

    @Override
    public void inject(TermsActivity activity) {
      injectTermsActivity(activity);
    }

    @Override
    public void inject(PrivacyPolicyActivity activity) {
      injectPrivacyPolicyActivity(activity);
    }

    /**
     * Sets two presenters on CreateActivity: its main presenter and a separate autocomplete
     * presenter, each built fresh for this injection.
     */
    @Override
    public void inject(CreateActivity activity) {
      injectCreateActivity(activity);
    }

    @Override
    public void inject(BrowserActivity activity) {
      injectBrowserActivity(activity);
    }

    @Override
    public void inject(HashtagActivity activity) {
      injectHashtagActivity(activity);
    }

    /**
     * Besides the presenter, MainActivity receives the shared tip tool and upload post manager.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(GroupPermissionsActivity activity) {
      injectGroupPermissionsActivity(activity);
    }

    @Override
    public void inject(MobileNotificationsActivity activity) {
      injectMobileNotificationsActivity(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    @Override
    public void inject(EditProfileActivity activity) {
      injectEditProfileActivity(activity);
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    /**
     * GroupViewActivity takes the most extra members of any activity here: tip tool, both upload
     * managers, the search service and Config.
     */
    @Override
    public void inject(GroupViewActivity activity) {
      injectGroupViewActivity(activity);
    }

    @Override
    public void inject(UserActivity activity) {
      injectUserActivity(activity);
    }

    @Override
    public void inject(GroupSettingsActivity activity) {
      injectGroupSettingsActivity(activity);
    }

    @Override
    public void inject(DataPolicyActivity activity) {
      injectDataPolicyActivity(activity);
    }

    @Override
    public void inject(LicensesActivity activity) {
      injectLicensesActivity(activity);
    }

    /**
     * StreamingActivity receives Config and the raw TransferUtility in addition to its presenter.
     */
    @Override
    public void inject(StreamingActivity activity) {
      injectStreamingActivity(activity);
    }

    /**
     * Direct messaging injection adds the presence client, the chat upload manager and Config
     * after the presenter.
     */
    @Override
    public void inject(DirectMessagingActivity activity) {
      injectDirectMessagingActivity(activity);
    }

    @Override
    public void inject(DirectMessagingSettingsActivity activity) {
      injectDirectMessagingSettingsActivity(activity);
    }

    @Override
    public void inject(UserPickerSheetActivity activity) {
      injectUserPickerSheetActivity(activity);
    }

    @Override
    public void inject(AccountPickerSheetActivity activity) {
      injectAccountPickerSheetActivity(activity);
    }

    @Override
    public void inject(AccountActionsActivity activity) {
      injectAccountActionsActivity(activity);
    }

    @Override
    public void inject(FollowSheetActivity activity) {
      injectFollowSheetActivity(activity);
    }

    @Override
    public void inject(FullscreenLiveActivity activity) {
      injectFullscreenLiveActivity(activity);
    }

    @Override
    public void inject(PaymentWallActivity activity) {
      injectPaymentWallActivity(activity);
    }

    @Override
    public void inject(SocialAccountsActivity activity) {
      injectSocialAccountsActivity(activity);
    }

    @Override
    public void inject(SignInAsActivity activity) {
      injectSignInAsActivity(activity);
    }

    /**
     * Performs no injection, so the activity is left exactly as it was passed in.
     */
    @Override
    public void inject(CommunityCreationFlowActivity activity) {
    }

    @Override
    public void inject(CFRecaptureActivity activity) {
      injectCFRecaptureActivity(activity);
    }

    /**
     * Like the community creation flow overload, this one makes no calls and leaves the activity
     * untouched.
     */
    @Override
    public void inject(JoinClosedFlowActivity activity) {
    }

    /**
     * Another overload with an empty body: calling it has no effect on the invite flow activity.
     */
    @Override
    public void inject(InviteFlowActivity activity) {
    }

    /**
     * Empty as well; the open join flow activity receives no presenter or other member from this
     * component.
     */
    @Override
    public void inject(JoinOpenFlowActivity activity) {
    }

    /**
     * Fragment overloads dispatch the same way as the activity ones, but their helpers set the
     * presenter through InjectedFragment_MembersInjector rather than the activity injector.
     */
    @Override
    public void inject(SearchGroupFragment fragment) {
      injectSearchGroupFragment(fragment);
    }

    @Override
    public void inject(SearchUserFragment fragment) {
      injectSearchUserFragment(fragment);
    }

    @Override
    public void inject(SearchTagFragment fragment) {
      injectSearchTagFragment(fragment);
    }

    @Override
    public void inject(GroupFeedFragment fragment) {
      injectGroupFeedFragment(fragment);
    }

    @Override
    public void inject(GroupMemberFragment fragment) {
      injectGroupMemberFragment(fragment);
    }

    @Override
    public void inject(UserFragment fragment) {
      injectUserFragment(fragment);
    }

    @Override
    public void inject(UserPostsFragment fragment) {
      injectUserPostsFragment(fragment);
    }

    @Override
    public void inject(UserActivityFragment fragment) {
      injectUserActivityFragment(fragment);
    }

    @Override
    public void inject(UserAboutFragment fragment) {
      injectUserAboutFragment(fragment);
    }

    @Override
    public void inject(DiscoverHostFragment fragment) {
      injectDiscoverHostFragment(fragment);
    }

    @Override
    public void inject(DiscoverContentFragment fragment) {
      injectDiscoverContentFragment(fragment);
    }

    @Override
    public void inject(FeedFragment fragment) {
      injectFeedFragment(fragment);
    }

    @Override
    public void inject(SlideMenuFragment fragment) {
      injectSlideMenuFragment(fragment);
    }

    /**
     * Post view fragments receive members from three injectors in turn: the base fragment, the
     * children-view fragment and the post view fragment itself.
     */
    @Override
    public void inject(PostViewFragment fragment) {
      injectPostViewFragment(fragment);
    }

    @Override
    public void inject(EditPostFragment fragment) {
      injectEditPostFragment(fragment);
    }

    @Override
    public void inject(GroupJoinFragment fragment) {
      injectGroupJoinFragment(fragment);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void inject(LikesFragment fragment) {
      injectLikesFragment(fragment);
    }

    @Override
    public void inject(CommentViewFragment fragment) {
      injectCommentViewFragment(fragment);
    }

    @Override
    public void inject(GroupChatFragment fragment) {
      injectGroupChatFragment(fragment);
    }

    @Override
    public void inject(ActivityTabFragment fragment) {
      injectActivityTabFragment(fragment);
    }

    @Override
    public void inject(ConversationsFragment fragment) {
      injectConversationsFragment(fragment);
    }

    @Override
    public void inject(ActivityFragment fragment) {
      injectActivityFragment(fragment);
    }

    @Override
    public void inject(SignInFragment fragment) {
      injectSignInFragment(fragment);
    }

    @Override
    public void inject(ForgotPasswordFragment fragment) {
      injectForgotPasswordFragment(fragment);
    }

    @Override
    public void inject(ResetSuccessFragment fragment) {
      injectResetSuccessFragment(fragment);
    }

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    @Override
    public void inject(RegistrationFragment fragment) {
      injectRegistrationFragment(fragment);
    }

    @Override
    public void inject(VerificationFragment fragment) {
      injectVerificationFragment(fragment);
    }

    @Override
    public void inject(TransitionFragment fragment) {
      injectTransitionFragment(fragment);
    }

    @Override
    public void inject(CommunityCreationFragment fragment) {
      injectCommunityCreationFragment(fragment);
    }

    @Override
    public void inject(CommunityDisplayFragment fragment) {
      injectCommunityDisplayFragment(fragment);
    }

    @Override
    public void inject(ProfileCreationFragment fragment) {
      injectProfileCreationFragment(fragment);
    }

    @Override
    public void inject(CFOnboardingFragment fragment) {
      injectCFOnboardingFragment(fragment);
    }

    @Override
    public void inject(InviteFragment fragment) {
      injectInviteFragment(fragment);
    }

    @Override
    public void inject(SlugFragment fragment) {
      injectSlugFragment(fragment);
    }

    @Override
    public void inject(FlowCompletedFragment fragment) {
      injectFlowCompletedFragment(fragment);
    }

    @Override
    public void inject(PendingFragment fragment) {
      injectPendingFragment(fragment);
    }

    /**
     * The application presenter receives the whole component (DaggerAppComponent.this) rather than
     * individual services. It is not passed through BasePresenter_MembersInjector, so it gets no
     * analytics field injection here.
     */
    private ApplicationPresenter getApplicationPresenter() {
      return PresenterModule_ProvideApplicationPresenterFactory.proxyProvideApplicationPresenter(DaggerAppComponent.this);
    }

    /**
     * Injects only the application presenter. Since getApplicationPresenter builds a new one per
     * call, injecting the application a second time sets a different presenter object.
     */
    private PotatoApplication injectPotatoApplication(PotatoApplication instance) {
      PotatoApplication_MembersInjector.injectPresenter(instance, getApplicationPresenter());
      return instance;
    }

    /**
     * The member-injection step shared by presenters. It runs after the factory has finished
     * constructing the presenter, so code in the presenter's constructor sees only its constructor
     * arguments, not this field.
     */
    private BlocksPresenter injectBlocksPresenter(BlocksPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * Builds a new presenter on every call: the factory constructor receives the shared services,
     * then the analytics field is filled in. Two BlocksActivity injections produce two presenters
     * that share one FollowsService.
     */
    private BlocksPresenter getBlocksPresenter() {
      return injectBlocksPresenter(BlocksPresenter_Factory.newBlocksPresenter(provideFollowsServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Activity injection sets the base InjectedActivity presenter field. Activities with extra
     * members set them after this call, as CreateActivity and MainActivity do below.
     */
    private BlocksActivity injectBlocksActivity(BlocksActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getBlocksPresenter());
      return instance;
    }

    private TermsPresenter injectTermsPresenter(TermsPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private TermsPresenter getTermsPresenter() {
      return injectTermsPresenter(TermsPresenter_Factory.newTermsPresenter(provideCommunitiesServiceProvider.get(), provideClientServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private TermsActivity injectTermsActivity(TermsActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getTermsPresenter());
      return instance;
    }

    private PrivacyPolicyPresenter injectPrivacyPolicyPresenter(PrivacyPolicyPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private PrivacyPolicyPresenter getPrivacyPolicyPresenter() {
      return injectPrivacyPolicyPresenter(PrivacyPolicyPresenter_Factory.newPrivacyPolicyPresenter(provideClientServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getPrivacyPolicyPresenter());
      return instance;
    }

    private CreatePresenter injectCreatePresenter(CreatePresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private CreatePresenter getCreatePresenter() {
      // The create presenter's factory takes no analytics argument. Its analytics service comes
      // only from the field injection in injectCreatePresenter.
      return injectCreatePresenter(CreatePresenter_Factory.newCreatePresenter(provideUploadPostManagerProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideGroupsServiceProvider.get()));
    }

    private CreateActivity injectCreateActivity(CreateActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getCreatePresenter());
      // getAutocompletePresenter runs on each injection, so every CreateActivity gets its own
      // autocomplete presenter, all backed by the shared search service.
      CreateActivity_MembersInjector.injectAutocompletePresenter(instance, getAutocompletePresenter());
      return instance;
    }

    private BrowserPresenter injectBrowserPresenter(BrowserPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private BrowserPresenter getBrowserPresenter() {
      return injectBrowserPresenter(BrowserPresenter_Factory.newBrowserPresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideTokenServiceProvider.get(), provideAccountsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getBrowserPresenter());
      return instance;
    }

    private HashtagPresenter injectHashtagPresenter(HashtagPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private HashtagPresenter getHashtagPresenter() {
      return injectHashtagPresenter(HashtagPresenter_Factory.newHashtagPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideLikesServiceProvider.get(), providePostsServiceProvider.get(), provideFlagsServiceProvider.get(), provideHashtagServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private HashtagActivity injectHashtagActivity(HashtagActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getHashtagPresenter());
      return instance;
    }

    private MainPresenter injectMainPresenter(MainPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private MainPresenter getMainPresenter() {
      // The main presenter combines users, communities and notification counts. The notification
      // counts service is shared with the activity tab presenter.
      return injectMainPresenter(MainPresenter_Factory.newMainPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideNotificationCountsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
      MainActivity_MembersInjector.injectTipTool(instance, provideTipToolProvider.get());
      // This is the same UploadPostManager instance the feed, post view and group feed presenters
      // receive.
      MainActivity_MembersInjector.injectUploadManager(instance, provideUploadPostManagerProvider.get());
      return instance;
    }

    private GroupPermissionsPresenter injectGroupPermissionsPresenter(GroupPermissionsPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private GroupPermissionsPresenter getGroupPermissionsPresenter() {
      return injectGroupPermissionsPresenter(GroupPermissionsPresenter_Factory.newGroupPermissionsPresenter(provideGroupsServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private GroupPermissionsActivity injectGroupPermissionsActivity(GroupPermissionsActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getGroupPermissionsPresenter());
      return instance;
    }

    private MobileNotificationsPresenter injectMobileNotificationsPresenter(MobileNotificationsPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private MobileNotificationsPresenter getMobileNotificationsPresenter() {
      return injectMobileNotificationsPresenter(MobileNotificationsPresenter_Factory.newMobileNotificationsPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private MobileNotificationsActivity injectMobileNotificationsActivity(MobileNotificationsActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getMobileNotificationsPresenter());
      return instance;
    }

    private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private SplashPresenter getSplashPresenter() {
      return injectSplashPresenter(SplashPresenter_Factory.newSplashPresenter(provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getSplashPresenter());
      return instance;
    }

    private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private SearchPresenter getSearchPresenter() {
      return injectSearchPresenter(SearchPresenter_Factory.newSearchPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getSearchPresenter());
      return instance;
    }

    private EditProfilePresenter injectEditProfilePresenter(EditProfilePresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private EditProfilePresenter getEditProfilePresenter() {
      return injectEditProfilePresenter(EditProfilePresenter_Factory.newEditProfilePresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideGroupsServiceProvider.get(), provideGroupUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getEditProfilePresenter());
      return instance;
    }

    private OnboardingPresenter injectOnboardingPresenter(OnboardingPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private OnboardingPresenter getOnboardingPresenter() {
      // The onboarding presenter takes only the communities service through its factory. Analytics
      // reaches it through field injection.
      return injectOnboardingPresenter(OnboardingPresenter_Factory.newOnboardingPresenter(provideCommunitiesServiceProvider.get()));
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getOnboardingPresenter());
      return instance;
    }

    private GroupViewPresenter injectGroupViewPresenter(GroupViewPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private GroupViewPresenter getGroupViewPresenter() {
      return injectGroupViewPresenter(GroupViewPresenter_Factory.newGroupViewPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideGroupsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private GroupViewActivity injectGroupViewActivity(GroupViewActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getGroupViewPresenter());
      GroupViewActivity_MembersInjector.injectTipTool(instance, provideTipToolProvider.get());
      GroupViewActivity_MembersInjector.injectUploadPostManager(instance, provideUploadPostManagerProvider.get());
      GroupViewActivity_MembersInjector.injectUploadChatManager(instance, provideUploadChatManagerProvider.get());
      GroupViewActivity_MembersInjector.injectSearchService(instance, providesSearchServiceProvider.get());
      // The same cached Config the streaming and direct messaging activities receive.
      GroupViewActivity_MembersInjector.injectConfig(instance, provideConfigProvider.get());
      return instance;
    }

    private UserViewPresenter injectUserViewPresenter(UserViewPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private UserViewPresenter getUserViewPresenter() {
      // UserActivity's presenter is a UserViewPresenter built from the users service alone.
      return injectUserViewPresenter(UserViewPresenter_Factory.newUserViewPresenter(provideUsersServiceProvider.get()));
    }

    private UserActivity injectUserActivity(UserActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getUserViewPresenter());
      return instance;
    }

    private GroupSettingsPresenter injectGroupSettingsPresenter(GroupSettingsPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private GroupSettingsPresenter getGroupSettingsPresenter() {
      return injectGroupSettingsPresenter(GroupSettingsPresenter_Factory.newGroupSettingsPresenter(provideCommunitiesServiceProvider.get(), provideGroupsServiceProvider.get(), provideGroupUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private GroupSettingsActivity injectGroupSettingsActivity(GroupSettingsActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getGroupSettingsPresenter());
      return instance;
    }

    private DataPolicyPresenter injectDataPolicyPresenter(DataPolicyPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private DataPolicyPresenter getDataPolicyPresenter() {
      return injectDataPolicyPresenter(DataPolicyPresenter_Factory.newDataPolicyPresenter(provideClientServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private DataPolicyActivity injectDataPolicyActivity(DataPolicyActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getDataPolicyPresenter());
      return instance;
    }

    private LicensesPresenter injectLicensesPresenter(LicensesPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private LicensesPresenter getLicensesPresenter() {
      // The licenses presenter's factory takes no arguments, so its analytics field is its only
      // injected dependency.
      return injectLicensesPresenter(LicensesPresenter_Factory.newLicensesPresenter());
    }

    private LicensesActivity injectLicensesActivity(LicensesActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getLicensesPresenter());
      return instance;
    }

    private StreamingPresenter injectStreamingPresenter(StreamingPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private StreamingPresenter getStreamingPresenter() {
      // The streaming presenter receives RoxService directly rather than through the analytics
      // service, plus the posts service. Analytics is still set through the field afterwards.
      return injectStreamingPresenter(StreamingPresenter_Factory.newStreamingPresenter(providePostsServiceProvider.get(), provideRoxWrapperProvider.get()));
    }

    private StreamingActivity injectStreamingActivity(StreamingActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getStreamingPresenter());
      StreamingActivity_MembersInjector.injectConfig(instance, provideConfigProvider.get());
      StreamingActivity_MembersInjector.injectTransferUtility(instance, provideTransferUtilityProvider.get());
      return instance;
    }

    private DirectMessagingPresenter injectDirectMessagingPresenter(DirectMessagingPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private DirectMessagingPresenter getDirectMessagingPresenter() {
      // The direct messaging presenter takes seven inputs, among them the realtime client and the
      // upload chat manager that the activity itself also receives.
      return injectDirectMessagingPresenter(DirectMessagingPresenter_Factory.newDirectMessagingPresenter(provideCommunitiesServiceProvider.get(), provideDirectMessagingServiceProvider.get(), provideChatServiceProvider.get(), provideUsersServiceProvider.get(), provideUploadChatManagerProvider.get(), provideAblyClientProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private DirectMessagingActivity injectDirectMessagingActivity(DirectMessagingActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getDirectMessagingPresenter());
      DirectMessagingActivity_MembersInjector.injectPresence(instance, providePresenceClientProvider.get());
      // The same upload chat manager the direct messaging and group chat presenters hold.
      DirectMessagingActivity_MembersInjector.injectUploadManager(instance, provideUploadChatManagerProvider.get());
      DirectMessagingActivity_MembersInjector.injectConfig(instance, provideConfigProvider.get());
      return instance;
    }

    private DirectMessagingSettingsPresenter injectDirectMessagingSettingsPresenter(DirectMessagingSettingsPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private DirectMessagingSettingsPresenter getDirectMessagingSettingsPresenter() {
      return injectDirectMessagingSettingsPresenter(DirectMessagingSettingsPresenter_Factory.newDirectMessagingSettingsPresenter(provideDirectMessagingServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private DirectMessagingSettingsActivity injectDirectMessagingSettingsActivity(DirectMessagingSettingsActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getDirectMessagingSettingsPresenter());
      return instance;
    }

    private UserPickerSheetPresenter injectUserPickerSheetPresenter(UserPickerSheetPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private UserPickerSheetPresenter getUserPickerSheetPresenter() {
      return injectUserPickerSheetPresenter(UserPickerSheetPresenter_Factory.newUserPickerSheetPresenter(providesSearchServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private UserPickerSheetActivity injectUserPickerSheetActivity(UserPickerSheetActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getUserPickerSheetPresenter());
      // The user picker sheet gets the shared presence client after its presenter.
      UserPickerSheetActivity_MembersInjector.injectPresence(instance, providePresenceClientProvider.get());
      return instance;
    }

    private AccountPickerSheetPresenter injectAccountPickerSheetPresenter(AccountPickerSheetPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private AccountPickerSheetPresenter getAccountPickerSheetPresenter() {
      // The account picker presenter's factory takes no analytics argument; field injection
      // supplies it.
      return injectAccountPickerSheetPresenter(AccountPickerSheetPresenter_Factory.newAccountPickerSheetPresenter(provideAccountsServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get()));
    }

    private AccountPickerSheetActivity injectAccountPickerSheetActivity(AccountPickerSheetActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getAccountPickerSheetPresenter());
      return instance;
    }

    private AccountActionsPresenter injectAccountActionsPresenter(AccountActionsPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private AccountActionsPresenter getAccountActionsPresenter() {
      return injectAccountActionsPresenter(AccountActionsPresenter_Factory.newAccountActionsPresenter(provideCommunitiesServiceProvider.get()));
    }

    private AccountActionsActivity injectAccountActionsActivity(AccountActionsActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getAccountActionsPresenter());
      return instance;
    }

    private FollowSheetPresenter injectFollowSheetPresenter(FollowSheetPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private FollowSheetPresenter getFollowSheetPresenter() {
      return injectFollowSheetPresenter(FollowSheetPresenter_Factory.newFollowSheetPresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideFollowsServiceProvider.get()));
    }

    private FollowSheetActivity injectFollowSheetActivity(FollowSheetActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getFollowSheetPresenter());
      return instance;
    }

    private FullscreenLivePresenter injectFullscreenLivePresenter(FullscreenLivePresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private FullscreenLivePresenter getFullscreenLivePresenter() {
      return injectFullscreenLivePresenter(FullscreenLivePresenter_Factory.newFullscreenLivePresenter(providePostsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private FullscreenLiveActivity injectFullscreenLiveActivity(FullscreenLiveActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getFullscreenLivePresenter());
      return instance;
    }

    private PaymentWallPresenter injectPaymentWallPresenter(PaymentWallPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private PaymentWallPresenter getPaymentWallPresenter() {
      // The payment wall presenter is the only consumer of the billing service in this component
      // and also takes the short-lived tokens service.
      return injectPaymentWallPresenter(PaymentWallPresenter_Factory.newPaymentWallPresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideShortLivedTokensServiceProvider.get(), provideBillingSerrviceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private PaymentWallActivity injectPaymentWallActivity(PaymentWallActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getPaymentWallPresenter());
      return instance;
    }

    private SocialAccountsPresenter injectSocialAccountsPresenter(SocialAccountsPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private SocialAccountsPresenter getSocialAccountsPresenter() {
      return injectSocialAccountsPresenter(SocialAccountsPresenter_Factory.newSocialAccountsPresenter(provideUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private SocialAccountsActivity injectSocialAccountsActivity(SocialAccountsActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getSocialAccountsPresenter());
      return instance;
    }

    private SignInAsPresenter injectSignInAsPresenter(SignInAsPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private SignInAsPresenter getSignInAsPresenter() {
      // The sign-in-as presenter works directly with auth, token, users, accounts and preferences,
      // so account switching touches the same shared objects as the sign-in flow.
      return injectSignInAsPresenter(SignInAsPresenter_Factory.newSignInAsPresenter(provideAuthServiceProvider.get(), provideTokenServiceProvider.get(), provideUsersServiceProvider.get(), provideAccountsServiceProvider.get(), providePreferencesProvider.get()));
    }

    private SignInAsActivity injectSignInAsActivity(SignInAsActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getSignInAsPresenter());
      return instance;
    }

    private CFRecapturePresenter injectCFRecapturePresenter(CFRecapturePresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private CFRecapturePresenter getCFRecapturePresenter() {
      return injectCFRecapturePresenter(CFRecapturePresenter_Factory.newCFRecapturePresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private CFRecaptureActivity injectCFRecaptureActivity(CFRecaptureActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, getCFRecapturePresenter());
      return instance;
    }

    private SearchGroupPresenter injectSearchGroupPresenter(SearchGroupPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private SearchGroupPresenter getSearchGroupPresenter() {
      return injectSearchGroupPresenter(SearchGroupPresenter_Factory.newSearchGroupPresenter(provideUsersServiceProvider.get(), providesSearchServiceProvider.get(), provideCommunitiesServiceProvider.get()));
    }

    private SearchGroupFragment injectSearchGroupFragment(SearchGroupFragment instance) {
      // Fragments set their presenter through InjectedFragment_MembersInjector.
      InjectedFragment_MembersInjector.injectPresenter(instance, getSearchGroupPresenter());
      return instance;
    }

    private SearchUserPresenter injectSearchUserPresenter(SearchUserPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private SearchUserPresenter getSearchUserPresenter() {
      // The search user presenter takes the search service alongside users, follows and
      // communities.
      return injectSearchUserPresenter(SearchUserPresenter_Factory.newSearchUserPresenter(provideUsersServiceProvider.get(), provideFollowsServiceProvider.get(), providesSearchServiceProvider.get(), provideCommunitiesServiceProvider.get()));
    }

    private SearchUserFragment injectSearchUserFragment(SearchUserFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getSearchUserPresenter());
      return instance;
    }

    private SearchTagPresenter injectSearchTagPresenter(SearchTagPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private SearchTagPresenter getSearchTagPresenter() {
      return injectSearchTagPresenter(SearchTagPresenter_Factory.newSearchTagPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), providesSearchServiceProvider.get(), provideHashtagServiceProvider.get()));
    }

    private SearchTagFragment injectSearchTagFragment(SearchTagFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getSearchTagPresenter());
      return instance;
    }

    private GroupFeedPresenter injectGroupFeedPresenter(GroupFeedPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private GroupFeedPresenter getGroupFeedPresenter() {
      // The group feed presenter shares the upload post manager with MainActivity and
      // GroupViewActivity.
      return injectGroupFeedPresenter(GroupFeedPresenter_Factory.newGroupFeedPresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideGroupsServiceProvider.get(), provideUploadPostManagerProvider.get(), providePostsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private GroupFeedFragment injectGroupFeedFragment(GroupFeedFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getGroupFeedPresenter());
      return instance;
    }

    private GroupMemberPresenter injectGroupMemberPresenter(GroupMemberPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private GroupMemberPresenter getGroupMemberPresenter() {
      return injectGroupMemberPresenter(GroupMemberPresenter_Factory.newGroupMemberPresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideGroupsServiceProvider.get(), provideGroupUsersServiceProvider.get(), provideFollowsServiceProvider.get()));
    }

    private GroupMemberFragment injectGroupMemberFragment(GroupMemberFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getGroupMemberPresenter());
      return instance;
    }

    private UserPresenter injectUserPresenter(UserPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private UserPresenter getUserPresenter() {
      return injectUserPresenter(UserPresenter_Factory.newUserPresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideFollowsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private UserFragment injectUserFragment(UserFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getUserPresenter());
      // UserFragment is the only fragment besides SlideMenuFragment that receives the shared tip
      // tool.
      UserFragment_MembersInjector.injectTipTool(instance, provideTipToolProvider.get());
      return instance;
    }

    private UserPostsPresenter injectUserPostsPresenter(UserPostsPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private UserPostsPresenter getUserPostsPresenter() {
      return injectUserPostsPresenter(UserPostsPresenter_Factory.newUserPostsPresenter(provideUsersServiceProvider.get(), provideUploadPostManagerProvider.get(), providePostsServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private UserPostsFragment injectUserPostsFragment(UserPostsFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getUserPostsPresenter());
      return instance;
    }

    private UserActivityPresenter injectUserActivityPresenter(UserActivityPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private UserActivityPresenter getUserActivityPresenter() {
      // Receives provideActivityServiceProvider, the UserActivityService, unlike
      // getActivityPresenter below, which uses the ActivitiesService.
      return injectUserActivityPresenter(UserActivityPresenter_Factory.newUserActivityPresenter(provideUsersServiceProvider.get(), provideUploadPostManagerProvider.get(), provideActivityServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), providePostsServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private UserActivityFragment injectUserActivityFragment(UserActivityFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getUserActivityPresenter());
      return instance;
    }

    private UserAboutPresenter injectUserAboutPresenter(UserAboutPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private UserAboutPresenter getUserAboutPresenter() {
      return injectUserAboutPresenter(UserAboutPresenter_Factory.newUserAboutPresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideGroupsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private UserAboutFragment injectUserAboutFragment(UserAboutFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getUserAboutPresenter());
      return instance;
    }

    private DiscoverHostPresenter injectDiscoverHostPresenter(DiscoverHostPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private DiscoverHostPresenter getDiscoverHostPresenter() {
      return injectDiscoverHostPresenter(DiscoverHostPresenter_Factory.newDiscoverHostPresenter(provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private DiscoverHostFragment injectDiscoverHostFragment(DiscoverHostFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getDiscoverHostPresenter());
      // Calls the scheduler module directly instead of a cached provider, so each
      // DiscoverHostFragment injection invokes the module's I/O scheduler method again.
      DiscoverHostFragment_MembersInjector.injectIoScheduler(instance, SchedulerModule_ProvideIoSchedulerFactory.proxyProvideIoScheduler(schedulerModule));
      return instance;
    }

    private DiscoverPresenter injectDiscoverPresenter(DiscoverPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private DiscoverPresenter getDiscoverPresenter() {
      // DiscoverContentFragment is served by DiscoverPresenter, whose factory takes six services.
      return injectDiscoverPresenter(DiscoverPresenter_Factory.newDiscoverPresenter(provideFollowsServiceProvider.get(), provideHashtagServiceProvider.get(), providePostsServiceProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private DiscoverContentFragment injectDiscoverContentFragment(DiscoverContentFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getDiscoverPresenter());
      return instance;
    }

    private FeedPresenter injectFeedPresenter(FeedPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private FeedPresenter getFeedPresenter() {
      // The feed presenter is the only presenter here that takes the feed banner service.
      return injectFeedPresenter(FeedPresenter_Factory.newFeedPresenter(provideUploadPostManagerProvider.get(), provideUsersServiceProvider.get(), providePostsServiceProvider.get(), provideFeedBannerServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private FeedFragment injectFeedFragment(FeedFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getFeedPresenter());
      return instance;
    }

    private SlideMenuPresenter injectSlideMenuPresenter(SlideMenuPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private SlideMenuPresenter getSlideMenuPresenter() {
      // The slide menu presenter is the only presenter here that receives the Ability object.
      return injectSlideMenuPresenter(SlideMenuPresenter_Factory.newSlideMenuPresenter(provideUsersServiceProvider.get(), provideGroupsServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get(), provideAbilityProvider.get()));
    }

    private SlideMenuFragment injectSlideMenuFragment(SlideMenuFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getSlideMenuPresenter());
      SlideMenuFragment_MembersInjector.injectTipTool(instance, provideTipToolProvider.get());
      return instance;
    }

    private PostViewPresenter injectPostViewPresenter(PostViewPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private PostViewPresenter getPostViewPresenter() {
      // The post view presenter takes nine inputs, among them the upload manager, likes, flags,
      // groups and follows services.
      return injectPostViewPresenter(PostViewPresenter_Factory.newPostViewPresenter(provideUploadPostManagerProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), providePostsServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), provideGroupsServiceProvider.get(), provideFollowsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private PostViewFragment injectPostViewFragment(PostViewFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getPostViewPresenter());
      InjectedChildrenViewFragment_MembersInjector.injectConfig(instance, provideConfigProvider.get());
      InjectedChildrenViewFragment_MembersInjector.injectUploadManager(instance, provideUploadPostManagerProvider.get());
      InjectedChildrenViewFragment_MembersInjector.injectSearchService(instance, providesSearchServiceProvider.get());
      // Calls getPostViewPresenter a second time, so this field receives a different
      // PostViewPresenter object from the one set through InjectedFragment_MembersInjector. The
      // two share services but not presenter state.
      PostViewFragment_MembersInjector.injectPresenter(instance, getPostViewPresenter());
      return instance;
    }

    private EditPostPresenter injectEditPostPresenter(EditPostPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private EditPostPresenter getEditPostPresenter() {
      return injectEditPostPresenter(EditPostPresenter_Factory.newEditPostPresenter(providePostsServiceProvider.get(), provideCommunitiesServiceProvider.get()));
    }

    private EditPostFragment injectEditPostFragment(EditPostFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getEditPostPresenter());
      // As in CreateActivity, a new autocomplete presenter is built for each edit post fragment.
      EditPostFragment_MembersInjector.injectAutocompletePresenter(instance, getAutocompletePresenter());
      return instance;
    }

    private GroupJoinPresenter injectGroupJoinPresenter(GroupJoinPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private GroupJoinPresenter getGroupJoinPresenter() {
      return injectGroupJoinPresenter(GroupJoinPresenter_Factory.newGroupJoinPresenter(provideGroupsServiceProvider.get(), provideUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private GroupJoinFragment injectGroupJoinFragment(GroupJoinFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getGroupJoinPresenter());
      return instance;
    }

    private SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private SettingsPresenter getSettingsPresenter() {
      // The settings presenter reads Config and Preferences directly, plus the provider accounts
      // and short-lived tokens services.
      return injectSettingsPresenter(SettingsPresenter_Factory.newSettingsPresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideProviderAccountsServiceProvider.get(), provideShortLivedTokensServiceProvider.get(), providePreferencesProvider.get(), provideConfigProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getSettingsPresenter());
      return instance;
    }

    private LikesPresenter injectLikesPresenter(LikesPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private LikesPresenter getLikesPresenter() {
      return injectLikesPresenter(LikesPresenter_Factory.newLikesPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideLikesServiceProvider.get()));
    }

    private LikesFragment injectLikesFragment(LikesFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getLikesPresenter());
      return instance;
    }

    private CommentViewPresenter injectCommentViewPresenter(CommentViewPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private CommentViewPresenter getCommentViewPresenter() {
      return injectCommentViewPresenter(CommentViewPresenter_Factory.newCommentViewPresenter(provideUploadPostManagerProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), providePostsServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), provideGroupsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private CommentViewFragment injectCommentViewFragment(CommentViewFragment instance) {
      // Unlike the post view fragment, the comment view fragment receives its presenter only once;
      // the children-view members then add Config, the upload manager and the search service.
      InjectedFragment_MembersInjector.injectPresenter(instance, getCommentViewPresenter());
      InjectedChildrenViewFragment_MembersInjector.injectConfig(instance, provideConfigProvider.get());
      InjectedChildrenViewFragment_MembersInjector.injectUploadManager(instance, provideUploadPostManagerProvider.get());
      InjectedChildrenViewFragment_MembersInjector.injectSearchService(instance, providesSearchServiceProvider.get());
      return instance;
    }

    private GroupChatPresenter injectGroupChatPresenter(GroupChatPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private GroupChatPresenter getGroupChatPresenter() {
      return injectGroupChatPresenter(GroupChatPresenter_Factory.newGroupChatPresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideGroupsServiceProvider.get(), provideAblyClientProvider.get(), provideChatServiceProvider.get(), provideUploadChatManagerProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private GroupChatFragment injectGroupChatFragment(GroupChatFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getGroupChatPresenter());
      // The group chat fragment gets the presence client, while its presenter holds the realtime
      // client and the chat upload manager.
      GroupChatFragment_MembersInjector.injectPresence(instance, providePresenceClientProvider.get());
      return instance;
    }

    private ActivityTabPresenter injectActivityTabPresenter(ActivityTabPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private ActivityTabPresenter getActivityTabPresenter() {
      return injectActivityTabPresenter(ActivityTabPresenter_Factory.newActivityTabPresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideNotificationCountsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private ActivityTabFragment injectActivityTabFragment(ActivityTabFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getActivityTabPresenter());
      return instance;
    }

    private ConversationsPresenter injectConversationsPresenter(ConversationsPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private ConversationsPresenter getConversationsPresenter() {
      return injectConversationsPresenter(ConversationsPresenter_Factory.newConversationsPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideDirectMessagingServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private ConversationsFragment injectConversationsFragment(ConversationsFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getConversationsPresenter());
      // The conversations fragment also receives the shared presence client after its presenter.
      ConversationsFragment_MembersInjector.injectPresence(instance, providePresenceClientProvider.get());
      return instance;
    }

    private ActivityPresenter injectActivityPresenter(ActivityPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private ActivityPresenter getActivityPresenter() {
      // The activity presenter uses the ActivitiesService, follows and likes services.
      return injectActivityPresenter(ActivityPresenter_Factory.newActivityPresenter(provideCommunitiesServiceProvider.get(), provideActivitiesServiceProvider.get(), provideFollowsServiceProvider.get(), provideLikesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private ActivityFragment injectActivityFragment(ActivityFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getActivityPresenter());
      return instance;
    }

    private SignInPresenter injectSignInPresenter(SignInPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private SignInPresenter getSignInPresenter() {
      // The sign-in presenter takes nine inputs, including the Twitter service and the push-token
      // service.
      return injectSignInPresenter(SignInPresenter_Factory.newSignInPresenter(provideConfigProvider.get(), provideAccountsServiceProvider.get(), provideAuthServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideTokenServiceProvider.get(), providePushTokenServiceProvider.get(), provideTwitterServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private SignInFragment injectSignInFragment(SignInFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getSignInPresenter());
      return instance;
    }

    private ForgotPasswordPresenter injectForgotPasswordPresenter(ForgotPasswordPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private ForgotPasswordPresenter getForgotPasswordPresenter() {
      return injectForgotPasswordPresenter(ForgotPasswordPresenter_Factory.newForgotPasswordPresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideTokenServiceProvider.get(), provideAuthServiceProvider.get()));
    }

    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getForgotPasswordPresenter());
      return instance;
    }

    private ResetSuccessPresenter injectResetSuccessPresenter(ResetSuccessPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private ResetSuccessPresenter getResetSuccessPresenter() {
      return injectResetSuccessPresenter(ResetSuccessPresenter_Factory.newResetSuccessPresenter(provideCommunitiesServiceProvider.get()));
    }

    private ResetSuccessFragment injectResetSuccessFragment(ResetSuccessFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getResetSuccessPresenter());
      return instance;
    }

    private WelcomePresenter injectWelcomePresenter(WelcomePresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private WelcomePresenter getWelcomePresenter() {
      // The welcome presenter takes Config in addition to the communities service.
      return injectWelcomePresenter(WelcomePresenter_Factory.newWelcomePresenter(provideCommunitiesServiceProvider.get(), provideConfigProvider.get()));
    }

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getWelcomePresenter());
      return instance;
    }

    private RegistrationPresenter injectRegistrationPresenter(RegistrationPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private RegistrationPresenter getRegistrationPresenter() {
      // The registration, verification and community display presenters share the same six service
      // and preference inputs; verification also takes Config.
      return injectRegistrationPresenter(RegistrationPresenter_Factory.newRegistrationPresenter(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), provideTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), providePreferencesProvider.get()));
    }

    private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getRegistrationPresenter());
      return instance;
    }

    private VerificationPresenter injectVerificationPresenter(VerificationPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private VerificationPresenter getVerificationPresenter() {
      return injectVerificationPresenter(VerificationPresenter_Factory.newVerificationPresenter(provideConfigProvider.get(), provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), provideTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), providePreferencesProvider.get()));
    }

    private VerificationFragment injectVerificationFragment(VerificationFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getVerificationPresenter());
      return instance;
    }

    private TransitionPresenter injectTransitionPresenter(TransitionPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private TransitionPresenter getTransitionPresenter() {
      return injectTransitionPresenter(TransitionPresenter_Factory.newTransitionPresenter(provideCommunitiesServiceProvider.get()));
    }

    private TransitionFragment injectTransitionFragment(TransitionFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getTransitionPresenter());
      return instance;
    }

    private CommunityCreationPresenter injectCommunityCreationPresenter(CommunityCreationPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private CommunityCreationPresenter getCommunityCreationPresenter() {
      // The community creation presenter additionally takes the S3 wrapper, the same one the
      // upload managers use.
      return injectCommunityCreationPresenter(CommunityCreationPresenter_Factory.newCommunityCreationPresenter(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), provideTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), providePreferencesProvider.get(), provideS3Provider.get()));
    }

    private CommunityCreationFragment injectCommunityCreationFragment(CommunityCreationFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getCommunityCreationPresenter());
      return instance;
    }

    private CommunityDisplayPresenter injectCommunityDisplayPresenter(CommunityDisplayPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private CommunityDisplayPresenter getCommunityDisplayPresenter() {
      return injectCommunityDisplayPresenter(CommunityDisplayPresenter_Factory.newCommunityDisplayPresenter(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), provideTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), providePreferencesProvider.get()));
    }

    private CommunityDisplayFragment injectCommunityDisplayFragment(CommunityDisplayFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getCommunityDisplayPresenter());
      return instance;
    }

    private ProfileCreationPresenter injectProfileCreationPresenter(ProfileCreationPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private ProfileCreationPresenter getProfileCreationPresenter() {
      // The profile creation presenter has the widest factory here, twelve inputs, ending with
      // Config and the S3 wrapper.
      return injectProfileCreationPresenter(ProfileCreationPresenter_Factory.newProfileCreationPresenter(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), providePreferencesProvider.get(), provideUsersServiceProvider.get(), provideAccountsServiceProvider.get(), provideTokenServiceProvider.get(), provideAuthServiceProvider.get(), providePushTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), provideConfigProvider.get(), provideS3Provider.get()));
    }

    private ProfileCreationFragment injectProfileCreationFragment(ProfileCreationFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getProfileCreationPresenter());
      return instance;
    }

    private CFOnboardingPresenter injectCFOnboardingPresenter(CFOnboardingPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private CFOnboardingPresenter getCFOnboardingPresenter() {
      // The onboarding flow presenter takes the same inputs as profile creation except the S3
      // wrapper.
      return injectCFOnboardingPresenter(CFOnboardingPresenter_Factory.newCFOnboardingPresenter(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), providePreferencesProvider.get(), provideUsersServiceProvider.get(), provideAccountsServiceProvider.get(), provideTokenServiceProvider.get(), provideAuthServiceProvider.get(), providePushTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), provideConfigProvider.get()));
    }

    private CFOnboardingFragment injectCFOnboardingFragment(CFOnboardingFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getCFOnboardingPresenter());
      return instance;
    }

    private InvitePresenter injectInvitePresenter(InvitePresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private InvitePresenter getInvitePresenter() {
      return injectInvitePresenter(InvitePresenter_Factory.newInvitePresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get()));
    }

    private InviteFragment injectInviteFragment(InviteFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getInvitePresenter());
      return instance;
    }

    private SlugPresenter injectSlugPresenter(SlugPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private SlugPresenter getSlugPresenter() {
      // The slug presenter works with communities, tokens, auth and analytics.
      return injectSlugPresenter(SlugPresenter_Factory.newSlugPresenter(provideCommunitiesServiceProvider.get(), provideTokenServiceProvider.get(), provideAuthServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private SlugFragment injectSlugFragment(SlugFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getSlugPresenter());
      return instance;
    }

    private FlowCompletedPresenter injectFlowCompletedPresenter(FlowCompletedPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private FlowCompletedPresenter getFlowCompletedPresenter() {
      return injectFlowCompletedPresenter(FlowCompletedPresenter_Factory.newFlowCompletedPresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get()));
    }

    private FlowCompletedFragment injectFlowCompletedFragment(FlowCompletedFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getFlowCompletedPresenter());
      return instance;
    }

    private PendingPresenter injectPendingPresenter(PendingPresenter instance) {
      BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      return instance;
    }

    private PendingPresenter getPendingPresenter() {
      return injectPendingPresenter(PendingPresenter_Factory.newPendingPresenter(provideCommunitiesServiceProvider.get()));
    }

    private PendingFragment injectPendingFragment(PendingFragment instance) {
      InjectedFragment_MembersInjector.injectPresenter(instance, getPendingPresenter());
      return instance;
    }

    /**
     * Built through the presenter module with the shared search service. It is not cached and not
     * field-injected, so each call yields a separate presenter without an analytics field set
     * here.
     */
    private AutocompletePresenter getAutocompletePresenter() {
      return PresenterModule_ProvideAutocompletePresenterFactory.proxyProvideAutocompletePresenter(providesSearchServiceProvider.get());
    }
  }

  /**
   * Collects module instances before the component is created. Each setter returns this for
   * chaining, and build() either fills in defaults or rejects missing modules.
   */
  public static final class Builder {
    /**
     * Eight module slots. Three (service, api, scheduler) may stay null until build() creates
     * defaults; the other five must be set explicitly.
     */
    private ServiceModule serviceModule;

    private ApiModule apiModule;

    private RetrofitModule retrofitModule;

    private AppModule appModule;

    private DatabaseModule databaseModule;

    private AnalyticsModule analyticsModule;

    private S3Module s3Module;

    private SchedulerModule schedulerModule;

    /**
     * Private, so a Builder is obtained only through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Validates modules in a fixed order, defaulting where possible and throwing for the first
     * required module found missing. The component's constructor then reads these fields in
     * initialize.
     */
    public AppComponent build() {
      // The service, API and scheduler modules can be constructed with no arguments, so an absent
      // one is created here.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // Throws IllegalStateException whose message is the module's canonical class name followed
      // by " must be set". For example, omitting retrofitModule fails here before any later module
      // is checked.
      if (retrofitModule == null) {
        throw new IllegalStateException(RetrofitModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      if (analyticsModule == null) {
        throw new IllegalStateException(AnalyticsModule.class.getCanonicalName() + " must be set");
      }
      if (s3Module == null) {
        throw new IllegalStateException(S3Module.class.getCanonicalName() + " must be set");
      }
      // The scheduler module defaults the same way; a caller-supplied instance replaces the
      // default.
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      // Reached only when all five required modules are present, so initialize never reads a null
      // module.
      return new DaggerAppComponent(this);
    }

    /**
     * Setters reject null through Preconditions.checkNotNull, which throws NullPointerException. A
     * second call with the same module type replaces the earlier instance.
     */
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Accepts a DaoModule only to null-check it. The argument is not stored, so calling this has
     * no effect on the built component.
     */
    @Deprecated public Builder daoModule(DaoModule daoModule) {
      Preconditions.checkNotNull(daoModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder s3Module(S3Module s3Module) {
      this.s3Module = Preconditions.checkNotNull(s3Module);
      return this;
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }
  }

  /**
   * Provider fields declared after the nested classes; Java allows this, and initialize assigns
   * them like the fields above.
   */
  private Provider<PotatoInterceptor> providePotatoInterceptorProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<Cache> provideCacheProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Typed as the concrete factory rather than Provider because it is stored without a DoubleCheck
   * wrapper.
   */
  private RetrofitModule_DefaultBuilderFactory defaultBuilderProvider;

  private Provider<PostsApi> providePostsApiProvider;

  private Provider<AuthApi> providesAuthApiProvider;

  private Provider<ClientApi> providesClientApiProvider;

  private Provider<UsersApi> provideUsersApiProvider;

  /**
   * Cached database provider; the users service, the communities service and the feed banner
   * record handler all draw the same instance from it.
   */
  private Provider<LanteniaDatabase> provideLanteniaDatabaseProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<MixpanelAPI> provideMixpanelAPIProvider;

  /**
   * RoxService provider shared by the analytics service and the streaming presenter.
   */
  private Provider<RoxService> provideRoxWrapperProvider;

  private Provider<CommunityApi> providesCommunityApiProvider;

  private Provider<GroupsApi> provideGroupsApiProvider;

  /**
   * Cached credentials provider; the AmazonS3 client is built on it, so all S3 access uses these
   * credentials.
   */
  private Provider<CognitoCachingCredentialsProvider> provideCredentialsProvider;

  private Provider<AmazonS3> provideAmazonS3Provider;

  private Provider<TransferUtility> provideTransferUtilityProvider;

  private Provider<S3> provideS3Provider;

  private Provider<ExecutorService> provideExecutorServiceProvider;

  private Provider<UploadPostManager> provideUploadPostManagerProvider;

  private Provider<HashtagsApi> provideHashtagsApiProvider;

  /**
   * Search service provider, also read by getAutocompletePresenter on every call.
   */
  private Provider<SearchService> providesSearchServiceProvider;

  private Provider<LikesService> provideLikesServiceProvider;

  private Provider<FlagsService> provideFlagsServiceProvider;

  private Provider<HashtagsService> provideHashtagServiceProvider;

  private Provider<AbilitiesApi> provideAbilitiesApiProvider;

  private Provider<AbilitiesService> provideAbilitesServiceProvider;

  private Provider<FollowsApi> provideFollowsApiProvider;

  private Provider<FollowsService> provideFollowsServiceProvider;

  private Provider<NotificationCountsApi> provideNotificationCountsApiProvider;

  private Provider<NotificationCountsService> provideNotificationCountsServiceProvider;

  private Provider<TipTool> provideTipToolProvider;

  private Provider<GroupUsersService> provideGroupUsersServiceProvider;

  private Provider<ChatsApi> provideChatApiProvider;

  private Provider<UploadChatManager> provideUploadChatManagerProvider;

  private Provider<DirectMessagesApi> provideDirectMessagingApiProvider;

  private Provider<DirectMessagingService> provideDirectMessagingServiceProvider;

  private Provider<ShortLivedTokensApi> provideShortLivedTokensApiProvider;

  private Provider<BillingApi> provideBillingApiProvider;

  private Provider<UserActivityApi> providesUserActivityApiApiProvider;

  private Provider<FeedBannersApi> provideFeedBannersApiProvider;

  /**
   * Holds a FeedBannerRecordHandler despite the "Service" in its name; it is an input only to the
   * feed banner service.
   */
  private Provider<FeedBannerRecordHandler> provideFeedBannerRecordServiceProvider;

  private Provider<ProviderAccountsApi> provideProviderAccountsApiProvider;

  private Provider<ActivitiesApi> providesActivitiesApiProvider;

  private Provider<PrecommunitiesApi> providePrecommunitiesApiProvider;

  /**
   * The last provider; it is assigned near the end of initialize because only the preusers service
   * takes it.
   */
  private Provider<PreusersApi> providePreusersApiProvider;
}

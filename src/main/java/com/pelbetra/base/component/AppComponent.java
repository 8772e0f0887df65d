/*
 * Declares the application-wide Dagger component, which builds its object graph from the listed
 * modules and exposes shared objects through provision methods. Because it is @Singleton, any
 * binding a module marks @Singleton is created once per component instance and returned on every
 * call here. Code that holds the component can fetch services, the HTTP client, the JSON mapper,
 * preferences and the realtime clients directly, or open a ViewComponent for field injection.
 */
package com.pelbetra.base.component;

import com.google.gson.Gson;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.module.AnalyticsModule;
import com.pelbetra.base.module.ApiModule;
import com.pelbetra.base.module.AppModule;
import com.pelbetra.base.module.DaoModule;
import com.pelbetra.base.module.DatabaseModule;
import com.pelbetra.base.module.RetrofitModule;
import com.pelbetra.base.module.S3Module;
import com.pelbetra.base.module.SchedulerModule;
import com.pelbetra.base.module.ServiceModule;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.PresenceClient;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Singleton
@Component(modules = {
        DatabaseModule.class,
        DaoModule.class,
        ApiModule.class,
        RetrofitModule.class,
        ServiceModule.class,
        S3Module.class,
        SchedulerModule.class,
        AppModule.class,
        AnalyticsModule.class
})
public interface AppComponent {
    // Each method returns the bound instance of its type from the modules; Dagger generates the
    // implementation, so a new method needs a matching binding or compilation fails.
    Config config();
    AuthService authService();
    UsersService usersService();
    CommunitiesService communitiesService();
    ClientService clientService();
    PushTokensService pushTokenService();
    AccountsService accountsService();
    Preferences preferences();
    PostsService postService();
    Gson gson();
    GroupsService groupsService();
    OkHttpClient okHttpClient();
    PresenceClient presenceClient();
    TokenService tokenService();
    AnalyticsService analyticsService();
    Ability ability();
    AblyClient ablyClient();

    // Returns a builder for the view-level subcomponent; each build() gives a new ViewComponent
    // that can also use every binding of this component.
    ViewComponent.Builder viewComponent();
}

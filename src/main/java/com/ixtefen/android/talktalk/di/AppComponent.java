/*
 * Implements ActivityComponent with no dependencies of its own: every object comes from the
 * application component. Screens that need only the base fields are cast and passed to its
 * BaseTalkTalkActivity inject. The other screens get a members injector built from method
 * references, which fetch each dependency from the application component when the injector runs,
 * with baseInjector passed in for the base fields. The builder requires both parts before it
 * builds.
 */
package com.ixtefen.android.talktalk.di;

import com.ixtefen.android.talktalk.application.ApplicationComponent;
import com.ixtefen.android.talktalk.ui.BaseTalkTalkActivity;
import com.ixtefen.android.talktalk.ui.DjBroadcastActivity;
import com.ixtefen.android.talktalk.ui.NotificationSettingsActivity;
import com.ixtefen.android.talktalk.ui.ProfileBaseActivity;
import com.ixtefen.android.talktalk.ui.RoomActivityMembersInjector;
import com.ixtefen.android.talktalk.ui.SettingActivityMembersInjector;
import com.ixtefen.android.talktalk.ui.SettingBaseActivity;
import com.ixtefen.android.talktalk.ui.WalletActivityMembersInjector;
import com.ixtefen.android.talktalk.ui.ZalsaBexLoginActivity;

import dagger.MembersInjector;

/**
 * Builds a screen's component on top of the application component, written by hand like the
 * application's own.
 */
public final class AppComponent implements ActivityComponent {

    private final ApplicationComponent applicationComponent;
    private final ActivityModule activityModule;

    private AppComponent(Builder builder) {
        this.applicationComponent = builder.applicationComponent;
        this.activityModule = builder.activityModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ZalsaBexLoginActivity activity) {
        // The cast picks the BaseTalkTalkActivity overload, so only the fields declared for that
        // base type are filled.
        applicationComponent.inject((BaseTalkTalkActivity) activity);
    }

    @Override
    public void inject(ProfileBaseActivity activity) {
        // connectionManager and sessionStore are passed as providers and are read from the
        // application component each time the injector asks for them.
        WalletActivityMembersInjector.create(baseInjector(), applicationComponent::connectionManager,
                applicationComponent::sessionStore).injectMembers(activity);
    }

    @Override
    public void inject(SettingBaseActivity activity) {
        SettingActivityMembersInjector.create(baseInjector(), applicationComponent::settingsManager).injectMembers(activity);
    }

    @Override
    public void inject(NotificationSettingsActivity activity) {
        applicationComponent.inject((BaseTalkTalkActivity) activity);
    }

    @Override
    public void inject(DjBroadcastActivity activity) {
        RoomActivityMembersInjector.create(baseInjector(), applicationComponent::imageCache,
                applicationComponent::eventBus, applicationComponent::settingsManager).injectMembers(activity);
    }

    private MembersInjector<BaseTalkTalkActivity> baseInjector() {
        // The target type MembersInjector<BaseTalkTalkActivity> selects the
        // inject(BaseTalkTalkActivity) overload, and a new injector is made on every call.
        return applicationComponent::inject;
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;
        private ActivityModule activityModule;

        private Builder() {
        }

        public ActivityComponent build() {
            // The setters refuse null at once, and build then catches a part that was never set,
            // so a half-built component is never returned.
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            return new AppComponent(this);
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            if (applicationComponent == null) {
                throw new NullPointerException("applicationComponent");
            }
            this.applicationComponent = applicationComponent;
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }
    }
}

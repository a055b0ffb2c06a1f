/*
 * Dagger members injector for the login activity. It first runs the injector for the base
 * activity, then fills four service fields from providers. The providers are stored at
 * construction, and get is called on each one during every injection, so each activity receives
 * whatever its provider supplies at that moment.
 */
package com.ixtefen.android.talktalk.ui;

import com.ixtefen.android.talktalk.application.AppUpdateChecker;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<ZalsaBexLoginActivity2> {
    private final MembersInjector<BaseTalkTalkActivity> baseInjector;
    private final Provider<JobManager> clientProvider;
    private final Provider<AppUpdateChecker> appUpdateCheckerProvider;
    private final Provider<SessionStore> userSessionProvider;
    private final Provider<ConnectionManager> sessionManagerProvider;

    public LoginActivityMembersInjector(MembersInjector<BaseTalkTalkActivity> baseInjector,
                                        Provider<ConnectionManager> sessionManagerProvider,
                                        Provider<SessionStore> userSessionProvider,
                                        Provider<AppUpdateChecker> appUpdateCheckerProvider,
                                        Provider<JobManager> clientProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider is stored
        // and fails later, inside injectMembers.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert appUpdateCheckerProvider != null;
        this.appUpdateCheckerProvider = appUpdateCheckerProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public void injectMembers(ZalsaBexLoginActivity2 instance) {
        // Rejects a null target up front with a descriptive message instead of failing on the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are injected before this class's four fields, so the subclass fields
        // are written last.
        baseInjector.injectMembers(instance);
        instance.sessionManager = sessionManagerProvider.get();
        instance.userSession = userSessionProvider.get();
        instance.appUpdateChecker = appUpdateCheckerProvider.get();
        instance.client = clientProvider.get();
    }

    /**
     * Arguments follow the constructor order, which differs from the field declaration order, so
     * callers must match parameters by type and meaning rather than by field position.
     */
    public static MembersInjector<ZalsaBexLoginActivity2> create(MembersInjector<BaseTalkTalkActivity>
                                                 baseInjector, Provider<ConnectionManager> sessionManagerProvider,
                                                 Provider<SessionStore> userSessionProvider,
                                                 Provider<AppUpdateChecker> appUpdateCheckerProvider,
                                                 Provider<JobManager> clientProvider) {
        return new LoginActivityMembersInjector(
                baseInjector, sessionManagerProvider, userSessionProvider, appUpdateCheckerProvider, clientProvider);
    }
}

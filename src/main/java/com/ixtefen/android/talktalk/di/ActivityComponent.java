/*
 * Declares the screens a per-screen component can inject. AppComponent implements each one by
 * forwarding to the application component, some with extra fields from their own members
 * injectors.
 */
package com.ixtefen.android.talktalk.di;

import com.ixtefen.android.talktalk.ui.DjBroadcastActivity;
import com.ixtefen.android.talktalk.ui.NotificationSettingsActivity;
import com.ixtefen.android.talktalk.ui.ProfileBaseActivity;
import com.ixtefen.android.talktalk.ui.SettingBaseActivity;
import com.ixtefen.android.talktalk.ui.ZalsaBexLoginActivity;

/**
 * Injects a screen from the application component, within the screen's own module.
 */
public interface ActivityComponent {

    void inject(ZalsaBexLoginActivity activity);

    void inject(ProfileBaseActivity activity);

    void inject(SettingBaseActivity activity);

    void inject(NotificationSettingsActivity activity);

    void inject(DjBroadcastActivity activity);
}

/*
 * Logs in to the lobby once a lobby connection is up. The job first waits for the link and arms
 * the keep-alive alarm, then builds the login message from the client type, version code and
 * ANDROID_ID plus either the platform token or the stored session. On success it applies the reply
 * to currentUser, hands the profile to the plugin, stores the session and posts loginEvent with
 * the user. Three other outcomes are possible: no link posts CONNECTION_FAIL, no reply posts a
 * timeout, and a refusal posts a null loginEvent. A reconnect with a guest login or no stored
 * session stops quietly once connected.
 */
package com.ixtefen.android.talktalk.job;

import android.content.Context;
import android.provider.Settings;
import android.util.Pair;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.broadcast.LobbyKeepAliveBroadcastReceiver;
import com.ixtefen.android.talktalk.plugin.d.b.channel.NetworkConnectionWaiter;
import com.ixtefen.android.talktalk.plugin.network.ConnectionState;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.zalsabex.ZalsabexLoginInfo;
import com.ixtefen.android.talktalk.protocol.zalsabex.ZalsabexLoginResponse;
import com.ixtefen.eventbus.NetworkEvents;
import com.path.android.jobqueue.Params;

/**
 * Connects to the lobby and logs in: with a platform token after a sign-in, or again with the
 * stored session after the link was lost. It is what brings the lobby up, so it does not wait for
 * the network. The outcome goes out as the login, network-status and timeout events.
 */
public class LoginJob extends BaseJob {

    /**
     * Both constructors carry this tag, which lets the login screens cancel every login job at
     * once.
     */
    public static final String TAG = "login_job_tag";

    /**
     * Null for a reconnect. When set, runJob logs in with this token instead of the stored
     * session.
     */
    private String authToken;
    /**
     * 1, 2 and 3 each set one of saveLogin's first three flags; any other value leaves all three
     * false.
     */
    private int loginType;

    /**
     * Reconnects; logs in again only when a session is stored for the current user.
     */
    public LoginJob() {
        super(new Params(10).addTags(TAG), TAG);
    }

    /**
     * Logs in with a token from the game platform; loginType 3 marks such a login. The login
     * screens cancel the login jobs before they add it, which keeps two logins apart; it takes no
     * exclusive tag, or a reconnect added meanwhile would leave it doing nothing.
     */
    public LoginJob(String authToken, int loginType) {
        super(new Params(10).addTags(TAG));
        this.authToken = authToken;
        this.loginType = loginType;
    }

    @Override
    protected void runJob() {
        Context context = getApplicationContext();
        // waitForConnection blocks. On failure the keep-alive alarm is not armed, and only the
        // network-status event goes out.
        if (!new NetworkConnectionWaiter().waitForConnection()) {
            Logger.error("LOGIN - lobby unreachable");
            NetworkEvents.getInstance().networkStatusEvent.setValue(ConnectionState.CONNECTION_FAIL).execute();
            return;
        }
        // The alarm is armed as soon as the link is up, even when the run then stops for lack of a
        // session.
        LobbyKeepAliveBroadcastReceiver.scheduleKeepAlive(context);

        ZalsabexLoginInfo.Builder info = new ZalsabexLoginInfo.Builder()
                .ClientType(AppConfig.clientType)
                .SoftwareVersion(PluginManager.getInstance().getVersionManager().getCurrentVersion().getVersionCode())
                .DeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        if (authToken != null) {
            info.Token(authToken);
        } else {
            Pair<String, String> saved = loginState.getSavedSession(currentUser.getUserId());
            // A guest login, or no session stored for the current user's id, ends the run with the
            // link up and no login event posted.
            if (loginState.isGuestLogin() || saved == null) {
                Logger.info("LOGIN - connected, no session to resume");
                return;
            }
            // The pair is used as session key first and token second.
            info.SessionKey(saved.first).Token(saved.second);
        }

        // The fully qualified name is needed because that class has the same simple name as this
        // one. getResponse returns null when no reply comes.
        ZalsabexLoginResponse response = new com.ixtefen.android.talktalk.plugin.d.b.channel.LoginJob(info.build()).getResponse();
        if (response == null) {
            // The value names the step that timed out for listeners of networkTimeoutEvent.
            NetworkEvents.getInstance().networkTimeoutEvent.setValue("LoginProcessor").execute();
            return;
        }
        // A null or 0 ErrorCode counts as success. With ErrorCode 5, for example, the refusal is
        // logged and a null loginEvent is posted.
        if (response.ErrorCode != null && response.ErrorCode != 0) {
            Logger.error("LOGIN - refused %d %s", response.ErrorCode, response.Description);
            NetworkEvents.getInstance().loginEvent.setValue(null).execute();
            return;
        }

        currentUser.applyZalsabexLogin(response);
        PluginManager.getInstance().setProfile(currentUser);
        // The session is stored under the UserId from the reply, which is the key a later
        // reconnect looks up through currentUser.getUserId().
        loginState.saveSession(response.UserId, response.SessionKey, response.Token);
        if (authToken != null) {
            // Only a token login records the login type. With loginType 3, for example, only the
            // third flag is true. Reconnects leave the earlier record as it is.
            loginState.saveLogin(loginType == 1, loginType == 2, loginType == 3, false, null, null);
        }
        NetworkEvents.getInstance().loginEvent.setValue(currentUser).execute();
    }
}

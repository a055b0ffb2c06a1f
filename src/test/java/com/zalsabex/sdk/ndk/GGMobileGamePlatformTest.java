/*
 * Calls the static GGMobileGamePlatform API and checks the results it reports into
 * GGPlatformSupport's static lists of logins, shares and wakeups, with SignInStandIn deciding
 * whether a sign-in succeeds. Every test starts from an activity whose intent carries wakeup
 * extras, passed to initialize after the app id is set.
 */
package com.zalsabex.sdk.ndk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixtefen.pay.android.PaymentError;
import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.GGPlatform;
import com.zalsabex.sdk.SignInStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GGMobileGamePlatformTest {
    private static final byte[] ICON = {1, 2, 3};

    @Before
    public void setUp() {
        // These lists and SignInStandIn's state are static, so each test clears them to count only
        // its own reports.
        SignInStandIn.reset();
        GGPlatformSupport.logins.clear();
        GGPlatformSupport.shares.clear();
        GGPlatformSupport.wakeups.clear();
        GGPlatform.setAppId("4021");
        Intent wakeup = new Intent().putExtra("openId", "open-7").putExtra("gameUri", "game://room/3");
        GGMobileGamePlatform.initialize(Robolectric.buildActivity(Activity.class, wakeup).setup().get());
    }

    @Test
    public void aLoginLeavesATokenThatTheLastLoginInfoReports() {
        GGMobileGamePlatform.login(2, "key-1");

        assertEquals(1, GGPlatformSupport.logins.size());
        assertEquals(PaymentError.SUCCESS.getCode(), GGPlatformSupport.logins.get(0).flag);
        assertEquals("stand-in-token-10001", GGPlatformSupport.logins.get(0).tokens.get(0).value);
        // loadLastLoginInfo fills the LoginRet it is given and returns true while the login's
        // session lasts.
        LoginRet ret = new LoginRet();
        assertTrue(GGMobileGamePlatform.loadLastLoginInfo(ret));
        assertEquals(PaymentError.SUCCESS.getCode(), ret.flag);
        assertEquals(2, ret.platform);
        assertEquals("stand-in-token-10001", ret.tokens.get(0).value);
        assertEquals(GGPlatformConst.TOKEN_TYPE_AUTH, ret.tokens.get(0).type);

        // After logout there is no last login: the call returns false and sets
        // ACCESS_TOKEN_EXPIRED.
        assertTrue(GGMobileGamePlatform.logout());
        LoginRet after = new LoginRet();
        assertFalse(GGMobileGamePlatform.loadLastLoginInfo(after));
        assertEquals(PaymentError.ACCESS_TOKEN_EXPIRED.getCode(), after.flag);
    }

    @Test
    public void aFailedLoginIsReportedAsAnError() {
        // Only the next sign-in fails; the failed login is still reported once, with ERROR and no
        // tokens.
        SignInStandIn.failNextSignIn(7);
        GGMobileGamePlatform.login(2, null);

        assertEquals(1, GGPlatformSupport.logins.size());
        assertEquals(PaymentError.ERROR.getCode(), GGPlatformSupport.logins.get(0).flag);
        assertTrue(GGPlatformSupport.logins.get(0).tokens.isEmpty());
    }

    @Test
    public void anUnknownPlatformIsReportedUnsupported() {
        // Platform 9 matches no platform: the report is UNSUPPORTED_API and no session is created.
        GGMobileGamePlatform.login(9, "key-1");

        assertEquals(PaymentError.UNSUPPORTED_API.getCode(), GGPlatformSupport.logins.get(0).flag);
        assertNull(GGLoginSession.getCurrentSession());
    }

    @Test
    public void aGuestCannotBind() {
        GGMobileGamePlatform.login(4, null);

        // A session from platform 4 converts to a LoginRet with SUCCESS but to a bind result with
        // BIND_FAILED, as a null session does.
        assertEquals(PaymentError.BIND_FAILED.getCode(), GGMobileGamePlatform.tokenToBindRet(GGLoginSession.getCurrentSession()).flag);
        assertEquals(PaymentError.SUCCESS.getCode(), GGMobileGamePlatform.tokenToLoginRect(GGLoginSession.getCurrentSession()).flag);
        assertEquals(PaymentError.BIND_FAILED.getCode(), GGMobileGamePlatform.tokenToBindRet(null).flag);
    }

    @Test
    public void sharesReportTheirOutcome() {
        // Shared before any login, so reported as ACCESS_TOKEN_EXPIRED.
        GGMobileGamePlatform.shareTextIconToZalsaBex("title", "desc", "tag", ICON, ICON.length);
        GGMobileGamePlatform.login(2, null);
        GGMobileGamePlatform.shareTextIconToZalsaBex("title", "desc", "tag", ICON, ICON.length);
        // Four share calls leave three reports, the last being UNKNOWN_ERROR, so one of these two
        // image shares reports nothing.
        GGMobileGamePlatform.shareImageToZalsaBex(1, "tag", null, 0);
        GGMobileGamePlatform.shareImageToZalsaBex(2, "tag", ICON, ICON.length);

        assertEquals(3, GGPlatformSupport.shares.size());
        assertEquals(PaymentError.ACCESS_TOKEN_EXPIRED.getCode(), GGPlatformSupport.shares.get(0).flag);
        ShareRet taken = GGPlatformSupport.shares.get(1);
        assertEquals(0, taken.flag);
        assertEquals("GGSendGameToSession", taken.desc);
        assertEquals(2, taken.platform);
        assertEquals(PaymentError.UNKNOWN_ERROR.getCode(), GGPlatformSupport.shares.get(2).flag);
    }

    @Test
    public void aWakeupFromThePlatformAppIsPassedOn() {
        // Reads the openId and gameUri extras of the intent given in setUp and reports them with
        // SUCCESS.
        GGMobileGamePlatform.GGParseWakeUpNotify();

        WakeupRet ret = GGPlatformSupport.wakeups.get(0);
        assertEquals("open-7", ret.openId);
        assertEquals("game://room/3", ret.gameUri);
        assertEquals(PaymentError.SUCCESS.getCode(), ret.flag);
    }
}

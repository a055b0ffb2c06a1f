/*
 * Checks that the stage fills its nickname, uid and balance views from the lobby after sign-in.
 * The hosts start and the user signs in before the activity is built, and tearDown stops the
 * hosts.
 */
package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageTest {

    private Hosts hosts;

    @After
    public void tearDown() {
        hosts.stop();
    }

    @Test
    public void theStageShowsTheUsersNameIdAndBalanceFromTheLobby() throws Exception {
        hosts = StartHarness.startHosts();
        StartHarness.signIn();

        Activity stage = Robolectric.buildActivity(StageActivity_.class).setup().get();
        // The balance arrives asynchronously, so the test idles for up to 10 seconds until it
        // reads "1200". Once it does, the nickname and uid are each checked once, without a wait
        // of their own.
        assertTrue(StartHarness.idleUntil(() -> "1200".equals(text(stage, R.id.tt_account_balance)), 10000));
        assertEquals("Stand-in", text(stage, R.id.tt_nick_name));
        assertEquals(String.valueOf(StartHarness.USER_ID), text(stage, R.id.tt_uid));
    }

    /**
     * The view is cast to TextView; if the id is not found, the getText call fails with a
     * NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

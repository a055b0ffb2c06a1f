/*
 * Clicks the stage's top-up and settings entries and checks the intents they launch. The test
 * starts the hosts and signs in before it builds StageActivity_. tearDown stops the hosts
 * afterwards.
 */
package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StageLinksTest {
    private Hosts hosts;

    @After
    public void tearDown() {
        hosts.stop();
    }

    @Test
    public void theStageOpensTopupForItsResultAndTheSettings() throws Exception {
        hosts = StartHarness.startHosts();
        StartHarness.signIn();
        Activity stage = Robolectric.buildActivity(StageActivity_.class).setup().get();

        stage.findViewById(R.id.tt_topup).performClick();
        // Top-up is started for a result, so it sits in the for-result queue with request code
        // 1002. The settings check reads the plain started-activity queue instead.
        ShadowActivity.IntentForResult topup = shadowOf(stage).getNextStartedActivityForResult();
        assertEquals(TopupActivity_.class.getName(), topup.intent.getComponent().getClassName());
        assertEquals(1002, topup.requestCode);

        stage.findViewById(R.id.tt_setting_entry).performClick();
        assertEquals(SettingActivity_.class.getName(), shadowOf(stage).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Opens the income screen with 4321 gold passed through its generated intent builder. It checks
 * that the number and the action bar title are shown and that the back button finishes the screen.
 * The host servers are started inside the test and stopped in tearDown.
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    private Hosts hosts;

    @After
    public void tearDown() {
        hosts.stop();
    }

    @Test
    public void theIncomeScreenShowsTheGoldItIsGiven() throws Exception {
        // The servers are started before the screen is built, and the hosts field is set so
        // tearDown can stop them.
        hosts = StartHarness.startHosts();
        Activity income = Robolectric.buildActivity(IncomeActivity_.class,
                IncomeActivity_.intent(RuntimeEnvironment.getApplication()).setGold(4321L).get()).setup().get();

        // The long 4321 is shown as plain digits, with no grouping.
        assertEquals("4321", ((TextView) income.findViewById(R.id.tt_income_gold)).getText().toString());
        assertEquals(income.getString(R.string.tt_income), ((TextView) income.findViewById(R.id.tt_action_bar_title)).getText().toString());
        income.findViewById(R.id.tt_action_bar_back).performClick();
        assertTrue(income.isFinishing());
    }
}

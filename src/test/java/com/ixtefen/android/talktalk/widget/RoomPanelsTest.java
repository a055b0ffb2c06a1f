/*
 * Robolectric tests for two room overlay views, run in a shared Activity. The first binds one
 * mission at 150 of 200 and checks the progress bar shows both values. The second shows the
 * loading cover again midway through its hide, then waits long enough for any pending fade
 * callback and checks it stays visible.
 */
package com.ixtefen.android.talktalk.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.network.MissionInfo;
import com.ixtefen.android.talktalk.plugin.network.MissionItem;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room's overlay panels: the mission progress and the loading cover. */
@RunWith(RobolectricTestRunner.class)
public class RoomPanelsTest {

    /**
     * JUnit creates a fresh instance per test, so each test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aMissionPastTheBarsDefaultMaximumShowsItsWholeProgress() {
        MissionItem item = new MissionItem();
        item.title = "Receive 200 flowers";
        item.index = 1;
        item.current = 150;
        item.target = 200;
        MissionInfo info = new MissionInfo();
        info.missions = Collections.singletonList(item);
        info.total = 3;
        MissionPanelView panel = new MissionPanelView(activity);

        panel.bindMission(info);

        ProgressBar bar = panel.findViewById(R.id.mission_progress);
        // A ProgressBar's max starts at 100, which would clamp 150 unless binding raises the max
        // to the target.
        assertEquals(200, bar.getMax());
        assertEquals(150, bar.getProgress());
    }

    @Test
    public void theLoadingCoverShownAgainDuringItsFadeStaysShown() {
        TTOfflineView_ cover = new TTOfflineView_(activity);
        cover.onFinishInflate();
        activity.setContentView(cover);
        // Runs pending main-looper tasks so the cover is settled before hiding.
        shadowOf(Looper.getMainLooper()).idle();

        cover.hide();
        // Per the test name, 500 ms leaves the hide mid-fade; the 3 s idle after show() lets any
        // leftover callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        cover.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(View.VISIBLE, cover.getVisibility());
    }
}

/*
 * Checks the viewer-management popup opened for a DJ: every row in the user list shows a mute
 * button except the DJ's own, and clicking one hands that participant to the mute listener. The
 * popup is built on a bare activity, with the plugin's current profile as the DJ. RoomHarness
 * waits for the popup's user-list workers before the list is set, and quits them at the end before
 * releaseUserList.
 */
package com.ixtefen.android.talktalk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.RoomHarness;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The DJ's viewer popup: each viewer but the DJ can be muted from the list. */
@RunWith(RobolectricTestRunner.class)
public class ViewerManagementTest {

    @Test
    public void theDjMutesAViewerFromTheList() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        UserProfile dj = PluginManager.getInstance().getProfile();
        ViewerManagementPopup popup = new ViewerManagementPopup(true, controller.get(), dj);
        List<Participant> muted = new ArrayList<>();
        popup.setMuteListener(muted::add);
        Participant viewer = new Participant("Vera", 41, "", false);
        // The viewer is marked as able to chat, which is the state in which the test expects its
        // mute button to be visible.
        viewer.canChat = true;
        RoomHarness.awaitUserListWorkers();
        // The first participant reuses the DJ's own user id, so its row is the one that must hide
        // the mute button.
        popup.setUserList(Arrays.asList(new Participant("Me", dj.getUserId(), "", false), viewer));

        popup.showUsersPage();
        // The rows render in a popup window rather than the activity's view tree, so the name is
        // searched for across windows, and each row is the text view's parent.
        assertTrue(RoomHarness.await(() -> RoomHarness.findTextInWindows("Vera") != null));
        View row = (View) RoomHarness.findTextInWindows("Vera").getParent();
        View mute = row.findViewById(R.id.imgMute);
        assertEquals(View.VISIBLE, mute.getVisibility());
        assertEquals(View.GONE, ((View) RoomHarness.findTextInWindows("Me").getParent()).findViewById(R.id.imgMute).getVisibility());

        mute.performClick();

        // The listener must have been called exactly once, with the viewer object itself and never
        // with the DJ's entry.
        assertEquals(Arrays.asList(viewer), muted);
        RoomHarness.quitUserListWorkers();
        popup.releaseUserList();
    }
}

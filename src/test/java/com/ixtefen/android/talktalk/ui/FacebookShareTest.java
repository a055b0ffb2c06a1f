/*
 * Tests the Facebook share paths through FacebookStandIn, whose static posts and queued answers
 * are reset before and after every test. The share screen posts the link and finishes at once,
 * with RESULT_OK on success and RESULT_CANCELED for a cancel or an error. On the broadcast screen
 * the Facebook button asks for login, stays off after a denial, turns on with a toast once
 * permission is given, and turns off on the next tap.
 */
package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.FacebookStandIn;
import com.facebook.share.model.ShareLinkContent;
import com.ixtefen.android.beetalklive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sharing to Facebook: the share screen's answer, and the broadcast screen's share toggle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FacebookShareTest {

    private LiveHarness live;

    @Before
    public void setUp() throws Exception {
        FacebookStandIn.reset();
        live = LiveHarness.start(true);
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
        FacebookStandIn.reset();
    }

    /**
     * Opens FacebookSharingCompatActivity with the link as a Uri extra named param_url. The screen
     * finishes as soon as the share has answered.
     */
    private Activity share(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookSharingCompatActivity.class)
                .putExtra("param_url", Uri.parse(url));
        return live.open(FacebookSharingCompatActivity.class, intent);
    }

    @Test
    public void theShareScreenAnswersOkWhenFacebookTakesTheLinkElseCanceled() {
        // With no answer queued, the share goes through and the link is recorded in posts.
        Activity shared = share("http://share.example/join/10001/0");
        assertTrue(shared.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shared).getResultCode());
        assertEquals(Uri.parse("http://share.example/join/10001/0"),
                ((ShareLinkContent) FacebookStandIn.posts.get(0)).getContentUrl());

        // answerNextShare affects only the next share. CANCEL and ERROR both end in
        // RESULT_CANCELED and add no post, so posts still holds one entry.
        FacebookStandIn.answerNextShare(FacebookStandIn.Answer.CANCEL);
        Activity canceled = share("http://share.example/join/10001/0");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(canceled).getResultCode());
        FacebookStandIn.answerNextShare(FacebookStandIn.Answer.ERROR);
        Activity failed = share("http://share.example/join/10001/0");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
        assertEquals(1, FacebookStandIn.posts.size());
    }

    @Test
    public void theToggleAsksForPublishPermissionAndShowsTheAnswer() throws Exception {
        live.signIn();
        RTMPBroadCastActivity_ activity = live.open(RTMPBroadCastActivity_.class,
                RTMPBroadCastActivity_.intent(RuntimeEnvironment.getApplication()).get());

        // After a denied login the toggle stays off but enabled, so it can be tapped again.
        FacebookStandIn.answerNextLogin(FacebookStandIn.Answer.DENY);
        activity.facebookButton.performClick();
        assertFalse(activity.facebookButton.isActivated());
        assertTrue(activity.facebookButton.isEnabled());

        // With no denial queued the login succeeds, and the toggle turns on with a toast popup
        // whose content view is a single TextView.
        activity.facebookButton.performClick();
        assertTrue(activity.facebookButton.isActivated());
        PopupWindow toast = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(activity.getString(R.string.tt_facebook_share_on),
                ((TextView) toast.getContentView()).getText().toString());

        // A third tap turns sharing off again.
        activity.facebookButton.performClick();
        assertFalse(activity.facebookButton.isActivated());
    }
}

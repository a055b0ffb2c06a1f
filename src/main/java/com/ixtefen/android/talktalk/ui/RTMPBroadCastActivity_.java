/*
 * Broadcast screen built on DjBroadcastActivity that adds AndroidAnnotations view binding and
 * intent-extra handling. onCreate reads the launch extras into inherited fields, runs the parent's
 * onCreate, then inflates the stream layout. Every setContentView call notifies this activity, and
 * its onViewChanged looks up the views, attaches click handlers and calls initLiveSession.
 * IntentBuilder is the matching way to launch it: it writes extras under the same keys that
 * readExtras reads.
 */
package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.plugin.network.StreamConfig;
import com.ixtefen.android.talktalk.ui.widget.BroadcastTitleLayout;
import com.ixtefen.android.talktalk.widget.OfflineView;
import com.ixtefen.android.talktalk.widget.StreamInfoView;
import com.ixtefen.android.talktalk.widget.TTKeyboardAwareLayout;
import com.ixtefen.android.ui.widget.CompatLoadingProgressBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RTMPBroadCastActivity_ extends DjBroadcastActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * A notifier owned by this instance; onViewChanged is reached only through it, by way of the
     * setContentView overrides.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registerOnViewChangedListener
        // call in initAnnotations attaches to it and not to another screen's.
        OnViewChangedNotifier previousHelper =
            OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Extras are read before super.onCreate, so the parent's onCreate already sees isLive,
        // streamUrl and the other launch values.
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so later registrations made elsewhere don't land on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Inflating the layout triggers onViewChanged, so views are bound and initLiveSession runs
        // only after the parent's onCreate has returned.
        setContentView(R.layout.activity_garena_stream);
    }

    @SuppressWarnings("ResourceType")
    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readExtras();
    }

    /**
     * Every overload notifies after inflating, so each call, including any made from the parent
     * class, rebinds all view fields and calls initLiveSession again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Unchecked cast: the caller's cast decides the type, and findViewById returns null for ids
     * that are not in the current layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Does the same as newIntentBuilder; both start a fresh builder that targets this class.
     */
    public static RTMPBroadCastActivity_.IntentBuilder intent(Context context) {
        return new RTMPBroadCastActivity_ .IntentBuilder(context);
    }

    public static RTMPBroadCastActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new RTMPBroadCastActivity_ .IntentBuilder(context);
    }

    /**
     * On API levels below 5, only the first press of back goes to onBackPressed and held-key
     * repeats are skipped. The result of super is returned in every case, so the default key
     * handling still runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back key handling for pre-Eclair devices
        if ((Build.VERSION.SDK_INT <Build.VERSION_CODES.ECLAIR)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each field stays null when the layout lacks its id; only the three clickable views are
        // null-checked before use.
        statusText = ((TextView) viewFinder.internalFindViewById(R.id.ttStartButtonText));
        videoContainer = ((FrameLayout) viewFinder.internalFindViewById(R.id.ttBackgroundLayout));
        titleView = ((BroadcastTitleLayout) viewFinder.internalFindViewById(R.id.ttStartStream));
        keyboardAnchor = viewFinder.internalFindViewById(R.id.ttStartButton);
        keyboardLayout = ((TTKeyboardAwareLayout) viewFinder.internalFindViewById(R.id.ttMobileShowLayout));
        coverView = ((ImageView) viewFinder.internalFindViewById(R.id.ttLoadingIcon));
        facebookButton = viewFinder.internalFindViewById(R.id.ttFacebookShareToggle);
        viewPager = ((ViewPager) viewFinder.internalFindViewById(R.id.ttMobileRoomViewPage));
        inputField = ((EditText) viewFinder.internalFindViewById(R.id.ttBroadcastTitle));
        toolbarButton = ((ImageButton) viewFinder.internalFindViewById(R.id.tt_close_live_show_btn));
        loadingOverlay = viewFinder.internalFindViewById(R.id.ttCoverMask);
        progressBar = ((CompatLoadingProgressBar) viewFinder.internalFindViewById(R.id.ttProgressBar));
        headerView = ((StreamInfoView) viewFinder.internalFindViewById(R.id.ttEndStreamDj));
        offlineView = ((OfflineView) viewFinder.internalFindViewById(R.id.ttOfflineView));
        if (keyboardAnchor!= null) {
            // A tap on the view stored as keyboardAnchor is routed to onStartClicked.
            keyboardAnchor.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RTMPBroadCastActivity_.this.onStartClicked();
                }

            }
            );
        }
        if (facebookButton!= null) {
            facebookButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RTMPBroadCastActivity_.this.toggleFacebookShare();
                }

            }
            );
        }
        if (toolbarButton!= null) {
            toolbarButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RTMPBroadCastActivity_.this.onExitRequested();
                }

            }
            );
        }
        // Called last so that initLiveSession sees every field bound above.
        initLiveSession();
    }

    /**
     * A field is overwritten only when its key is present, so a missing key or a null extras
     * bundle keeps the current value. Keys map to fields as follows: needsRecover to isLive,
     * userSig to streamKey, identifier to channelName, roomId to sessionId and defaultRtmpUrl to
     * streamUrl.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("needsRecover")) {
                isLive = ((boolean) extras_.getBoolean("needsRecover"));
            }
            if (extras_.containsKey("icon")) {
                iconPath = ((String) extras_.getString("icon"));
            }
            if (extras_.containsKey("userSig")) {
                streamKey = ((String) extras_.getString("userSig"));
            }
            if (extras_.containsKey("identifier")) {
                channelName = ((String) extras_.getString("identifier"));
            }
            if (extras_.containsKey("roomId")) {
                sessionId = ((String) extras_.getString("roomId"));
            }
            if (extras_.containsKey("title")) {
                streamTitle = ((String) extras_.getString("title"));
            }
            if (extras_.containsKey("streamingConfig")) {
                // The stored value must be a StreamConfig or the cast throws ClassCastException.
                streamSettings = ((StreamConfig) extras_.getSerializable("streamingConfig"));
            }
            if (extras_.containsKey("defaultRtmpUrl")) {
                streamUrl = ((String) extras_.getString("defaultRtmpUrl"));
            }
        }
    }

    /**
     * Swapping the intent reads the extras again. Keys missing from the new intent keep the old
     * values; for example, a new intent holding only title changes streamTitle and nothing else.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Builds the launch intent. Each setter stores one extra under the key readExtras looks for
     * and returns the builder so calls can be chained.
     */
    public static class IntentBuilder
         extends ActivityIntentBuilder<RTMPBroadCastActivity_ .IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, RTMPBroadCastActivity_.class);
        }

        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context. A plain Context can't receive results, so it only starts the activity
         * and requestCode is dropped. The support-fragment branch does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned whichever branch started the activity.
            return new PostActivityStarter(context);
        }

        public RTMPBroadCastActivity_ .IntentBuilder setNeedsRecover(boolean needsRecover) {
            return ((RTMPBroadCastActivity_ .IntentBuilder) super.extra("needsRecover", needsRecover));
        }

        public RTMPBroadCastActivity_ .IntentBuilder setIcon(String icon) {
            return ((RTMPBroadCastActivity_ .IntentBuilder) super.extra("icon", icon));
        }

        public RTMPBroadCastActivity_ .IntentBuilder setUserSig(String userSig) {
            return ((RTMPBroadCastActivity_ .IntentBuilder) super.extra("userSig", userSig));
        }

        public RTMPBroadCastActivity_ .IntentBuilder setIdentifier(String identifier) {
            return ((RTMPBroadCastActivity_ .IntentBuilder) super.extra("identifier", identifier));
        }

        public RTMPBroadCastActivity_ .IntentBuilder setRoomId(String roomId) {
            return ((RTMPBroadCastActivity_ .IntentBuilder) super.extra("roomId", roomId));
        }

        public RTMPBroadCastActivity_ .IntentBuilder setTitle(String title) {
            return ((RTMPBroadCastActivity_ .IntentBuilder) super.extra("title", title));
        }

        /**
         * Stored as a Serializable extra, which matches the getSerializable call in readExtras.
         */
        public RTMPBroadCastActivity_ .IntentBuilder setStreamingConfig(StreamConfig streamingConfig) {
            return ((RTMPBroadCastActivity_ .IntentBuilder) super.extra("streamingConfig", streamingConfig));
        }

        public RTMPBroadCastActivity_ .IntentBuilder setDefaultRtmpUrl(String defaultRtmpUrl) {
            return ((RTMPBroadCastActivity_ .IntentBuilder) super.extra("defaultRtmpUrl", defaultRtmpUrl));
        }

    }

}

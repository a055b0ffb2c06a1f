/*
 * Concrete player activity built on LivePlayerActivity. It copies fifteen launch extras into
 * inherited fields, inflates activity_tencent_player, then binds the cover card, TXCloudVideoView,
 * offline view, pager, close button and keyboard-aware layout. Control runs from onCreate to
 * initialize, which registers with viewInjector and calls createServiceIntent. super.onCreate and
 * setContentView follow, and setContentView's notifyViewChanged drives onViewChanged and then
 * initViews. setIntent re-reads the extras, and because absent keys leave fields unchanged, values
 * from an earlier intent can persist.
 */
package com.ixtefen.android.talktalk.plugin;

import android.os.Build;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtefen.android.talktalk.widget.FollowCardView;
import com.ixtefen.android.talktalk.widget.OfflineView;
import com.ixtefen.android.talktalk.widget.TTKeyboardAwareLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TencentPlayerActivity_ extends LivePlayerActivity implements HasViews, OnViewChangedListener {
	
	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
	
    @Override
    public void onCreate(Bundle _savedInstanceState) {
		// viewInjector becomes the current notifier only for the span of initialize and
		// super.onCreate. This ensures the registration targets it and not a notifier left by
		// another activity.
		OnViewChangedNotifier state = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        // Extras are loaded before super.onCreate, so the fields are already set if the parent's
        // onCreate reads them.
        initialize(_savedInstanceState);
        super.onCreate(_savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(state);
        // Setting the layout after restoring the old notifier still works, because the overrides
        // call viewInjector directly.
        setContentView(R.layout.activity_tencent_player);
    }
    
    private void initialize(Bundle _savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        createServiceIntent();
    }

    @Override
	public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so any later content replacement rebinds every field and
        // calls initViews again.
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
	public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews) this);
    }


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only for API levels below 5, where the framework does not call onBackPressed: a first
        // back press (repeat count 0) is forwarded by hand, then the event continues to super.
        if (((Build.VERSION.SDK_INT) < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onViewChanged(HasViews finder) {
        // Casts must match the layout's view classes. A mismatch throws ClassCastException here,
        // and a missing id leaves the field null.
        coverView = ((FollowCardView) finder.internalFindViewById(R.id.ttEndStreamWatcher));
        videoView = ((TXCloudVideoView) finder.internalFindViewById(R.id.av_video_glview));
        loadingView = ((OfflineView) finder.internalFindViewById(R.id.ttOfflineView));
        pager = ((ViewPager) finder.internalFindViewById(R.id.ttMobileRoomViewPage));
        avatarImage = ((ImageView) finder.internalFindViewById(R.id.ttCloseButton));
        keyboardLayout = ((TTKeyboardAwareLayout) finder.internalFindViewById(R.id.ttMobileShowLayout));
        {
            // The close handler calls exitActivity and is attached only if the view exists.
            if (avatarImage!= null) {
                avatarImage.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        exitActivity();
                    }

                }
                );
            }
        }
        // Called after every field above is assigned, on each content change.
        initViews();
    }

    /**
     * Each extra goes into the field named on the line below it, even where key and field names
     * differ. Renaming either side must keep this pairing. Keys are case-sensitive and are spelled
     * "endpointPort" and "endpointIp" here.
     */
    private void createServiceIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            // Null extras or an absent key leaves the field at its current value. That is the
            // declared default on first launch and the previous value after setIntent.
            if (extras.containsKey("channelId")) {
                roomId = (extras.getInt("channelId"));
            }
            if (extras.containsKey("disableFacebookShare")) {
                // getBoolean returns false, and getInt returns 0, when the key holds a value of
                // another type.
                startPaused = (extras.getBoolean("disableFacebookShare"));
            }
            if (extras.containsKey("endpointPort")) {
                streamType = (extras.getInt("endpointPort"));
            }
            if (extras.containsKey("canChat")) {
                showKeyboard = (extras.getBoolean("canChat"));
            }
            if (extras.containsKey("canSendGift")) {
                showFollowButton = (extras.getBoolean("canSendGift"));
            }
            if (extras.containsKey("videoHeight")) {
                // videoHeight and videoWidth are read independently, so one can be updated while
                // the other keeps an older value.
                videoHeight = (extras.getInt("videoHeight"));
            }
            if (extras.containsKey("icon")) {
                iconUrl = (extras.getString("icon"));
            }
            if (extras.containsKey("rtmpUrl")) {
                rtmpUrl = (extras.getString("rtmpUrl"));
            }
            if (extras.containsKey("singerId")) {
                channelId = (extras.getInt("singerId"));
            }
            if (extras.containsKey("subChannelId")) {
                userId = (extras.getInt("subChannelId"));
            }
            if (extras.containsKey("roomId")) {
                roomName = (extras.getString("roomId"));
            }
            if (extras.containsKey("isRtmp")) {
                muted = (extras.getBoolean("isRtmp"));
            }
            if (extras.containsKey("endpointIp")) {
                streamKey = (extras.getString("endpointIp"));
            }
            if (extras.containsKey("singerName")) {
                singerName = (extras.getString("singerName"));
            }
            if (extras.containsKey("videoWidth")) {
                videoWidth = (extras.getInt("videoWidth"));
            }
        }
    }

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// super.setIntent runs first so that getIntent() inside createServiceIntent returns the
		// new intent.
		createServiceIntent();
	}

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type. A wrong type fails at the caller's
        // assignment, not here.
        return (T) findViewById(id);
    }
}

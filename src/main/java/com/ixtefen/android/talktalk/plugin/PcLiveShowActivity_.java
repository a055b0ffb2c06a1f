/*
 * Concrete activity that plays a stream. It copies connection and channel values from the launch
 * extras into fields inherited from WatchActivity, then inflates activity_pc_live_show. Setting
 * the content fires viewInjector, which calls onViewChanged. That method binds the background,
 * renderer, pager, close button and keyboard-aware layout, wires the close button to exitChannel,
 * and calls initViews. The extras are read before super.onCreate and again on every setIntent, so
 * the parent sees them from its first lifecycle call.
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

import com.ixtefen.android.talktalk.media.av.video.VideoRenderer;
import com.ixtefen.android.talktalk.widget.TTKeyboardAwareLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PcLiveShowActivity_ extends WatchActivity implements HasViews, OnViewChangedListener {
	
	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
	
    @Override
    public void onCreate(Bundle _savedInstanceState) {
		// Swaps viewInjector in as the current notifier so that registering in saveState attaches
		// this activity to it. The old notifier is put back before the layout is set.
		OnViewChangedNotifier state = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        // Despite its name, this does not save instance state. It registers the view listener and
        // loads the intent extras, and the bundle argument is not read.
        saveState(_savedInstanceState);
        super.onCreate(_savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(state);
        // Setting the layout here triggers onViewChanged, so each bound field and initViews become
        // available only after this call.
        setContentView(R.layout.activity_pc_live_show);
    }
    
    private void saveState(Bundle _savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        buildServiceIntent();
    }

    @Override
	public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // On API levels below 5, which have no framework onBackPressed dispatch, a first back
        // press is forwarded to onBackPressed. super.onKeyDown still runs afterwards.
        if (((Build.VERSION.SDK_INT) < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onViewChanged(HasViews finder) {
        backgroundImage = ((ImageView) finder.internalFindViewById(R.id.ttBackgroundImage));
        videoRenderer = ((VideoRenderer) finder.internalFindViewById(R.id.ttVideoRenderer));
        viewPager = ((ViewPager) finder.internalFindViewById(R.id.ttViewPager));
        overlayImage = ((ImageView) finder.internalFindViewById(R.id.ttCloseButton));
        // Each lookup returns null if the layout lacks that id. initViews then receives whatever
        // was found.
        keyboardLayout = ((TTKeyboardAwareLayout) finder.internalFindViewById(R.id.ttLiveShowLayout));
        {
            // The close click is wired only when that view exists. Without it, exitChannel is not
            // reachable from this button.
            if (overlayImage!= null) {
                overlayImage.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        exitChannel();
                    }

                }
                );
            }
        }
        // Runs last, once all five fields are assigned, so initViews may rely on them.
        initViews();
    }

    /**
     * Each extra is written to the field named on the line below it. Bundle keys are
     * case-sensitive, so the spellings here (for example "endPointPort" and "avatarURL") must
     * match the sender exactly. Absent keys keep the previous values.
     */
    private void buildServiceIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("disableFacebookShare")) {
                // getBoolean and getInt fall back to false or 0 when a key exists but holds a
                // value of another type.
                showLoading= (extras.getBoolean("disableFacebookShare"));
            }
            if (extras.containsKey("avatarURL")) {
                offlineImageUrl= (extras.getString("avatarURL"));
            }
            if (extras.containsKey("endPointIp")) {
                endPointIp= (extras.getString("endPointIp"));
            }
            if (extras.containsKey("endPointPort")) {
                endPointPort= (extras.getInt("endPointPort"));
            }
            if (extras.containsKey("singerId")) {
                singerId= (extras.getInt("singerId"));
            }
            if (extras.containsKey("channelId")) {
                channelId= (extras.getInt("channelId"));
            }
            if (extras.containsKey("subChannelId")) {
                subChannelId= (extras.getInt("subChannelId"));
            }
            if (extras.containsKey("channelName")) {
                streamImageUrl= (extras.getString("channelName"));
            }
        }
    }

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Calling super first means getIntent() in buildServiceIntent returns newIntent. Fields
		// missing from the new intent keep their old values.
		buildServiceIntent();
	}

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast. A type mismatch shows up as ClassCastException where the caller
        // assigns the result.
        return (T) findViewById(id);
    }
}

/*
 * Base activity that, during onCreate, copies the shared objects held by the PluginManager
 * singleton into fields that subclasses in this package use, and records whether the activity sits
 * between onResume and onPause. These fields stay null until super.onCreate has run, so subclasses
 * must call it before they touch them.
 */
package com.ixtefen.android.talktalk.plugin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.util.EventBusHelper;
import com.path.android.jobqueue.JobManager;

public class BaseActivity extends AppCompatActivity {

	protected UserProfile liveState;
	ConnectionManager appServices;
	EventBusHelper appSettings;
	JobManager imageLoader;

	private boolean resumed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each getter goes through getInstance() and is read only once per onCreate. If
		// PluginManager later replaces one of these objects, the field still holds the earlier
		// reference.
		appSettings = PluginManager.getInstance().getEventBus();
		imageLoader = PluginManager.getInstance().getAnalytics();
		appServices = PluginManager.getInstance().getConnection();
		this.liveState = PluginManager.getInstance().getProfile();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each lifecycle override calls super first and then sets the flag, so the flag is true
		// only after the framework's resume has finished.
		resumed = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

}

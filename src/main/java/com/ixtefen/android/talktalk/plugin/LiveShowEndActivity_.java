/*
 * Concrete end-of-stream activity. It copies launch extras into inherited fields, inflates
 * activity_live_show_end, then binds the follow card and close button through an
 * OnViewChangedNotifier. Control runs from onCreate to initialize, which registers the listener
 * and reads the extras. Next comes super.onCreate, and then setContentView, whose overrides fire
 * notifyViewChanged and so call onViewChanged to look up views and wire the close button to
 * finishStream. setIntent reads the extras again.
 */
package com.ixtefen.android.talktalk.plugin;

import android.os.Build;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.android.talktalk.widget.FollowCardView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveShowEndActivity_ extends BaseStreamActivity implements HasViews, OnViewChangedListener {
	
	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
	
    @Override
    public void onCreate(Bundle _savedInstanceState) {
		// Makes viewInjector the current notifier so the registration in initialize lands on it.
		// The previous notifier is restored after super.onCreate. The layout is set after that,
		// and it still notifies viewInjector directly.
		OnViewChangedNotifier state = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        // Runs before super.onCreate, so icon, avatar and singerName are already set when the
        // parent's onCreate executes.
        initialize(_savedInstanceState);
        super.onCreate(_savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(state);
        setContentView(R.layout.activity_live_show_end);
    }
    
    private void initialize(Bundle _savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readIntentExtras();
    }

    @Override
	public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so views are looked up again and the close
        // listener is reattached each time the content is replaced.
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
        // onBackPressed arrived in API 5. On older levels, the first back press (repeat count 0)
        // is routed to it by hand. The key is still passed to super in every case.
        if (((Build.VERSION.SDK_INT) < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onViewChanged(HasViews finder) {
        followCard = ((FollowCardView) finder.internalFindViewById(R.id.ttEndStreamWatcher));
        {
            View view = finder.internalFindViewById(R.id.ttCloseButton);
            // If the layout has no view with this id, no click handler is set and the close button
            // cannot call finishStream.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        finishStream();
                    }

                }
                );
            }
        }
        // Runs after all views are bound, so bindStreamInfo can rely on the fields set above.
        bindStreamInfo();
    }

    /**
     * A field is overwritten only when its key is present. A missing key or null extras keeps the
     * current value, including when setIntent re-runs this with a new intent.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("icon")) {
                icon = (extras.getString("icon"));
            }
            if (extras.containsKey("avatarUrl")) {
                avatar = (extras.getString("avatarUrl"));
            }
            if (extras.containsKey("name")) {
                singerName = (extras.getString("name"));
            }
        }
    }

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		readIntentExtras();
	}

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. A view whose class does not match the target type fails with
        // ClassCastException at the assignment in onViewChanged, and an unknown id returns null.
        return (T) findViewById(id);
    }
}

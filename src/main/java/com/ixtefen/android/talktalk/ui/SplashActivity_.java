/*
 * Splash screen built on SplashBaseActivity. After the parent's onCreate it inflates the splash
 * layout, binds its two container views and then calls routeFromIntent. It is launched through
 * IntentBuilder, which adds no extras of its own.
 */
package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixtefen.android.beetalklive.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_ extends SplashBaseActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Notifier used only by this instance's setContentView overrides.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so initAnnotations registers here, then puts the
        // earlier notifier back once the parent's onCreate returns.
        OnViewChangedNotifier previousHelper =
            OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // This inflation is what calls onViewChanged, so routeFromIntent runs here, after the
        // parent's onCreate.
        setContentView(R.layout.activity_splash);
    }

    @SuppressWarnings("ResourceType")
    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Each overload notifies after inflating, so any later setContentView call binds the views
     * again and runs routeFromIntent again.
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

    public static SplashActivity_.IntentBuilder intent(Context context) {
        return new SplashActivity_ .IntentBuilder(context);
    }

    public static SplashActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new SplashActivity_ .IntentBuilder(context);
    }

    /**
     * On API levels below 5, only a non-repeated back press goes to onBackPressed, and super still
     * handles the key afterwards.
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
        // Both fields stay null when the layout lacks the id.
        rootLayout = ((RelativeLayout) viewFinder.internalFindViewById(R.id.ttSplashLayout));
        coordinatorLayout = ((CoordinatorLayout) viewFinder.internalFindViewById(R.id.tt_container));
        // Runs last, once both containers are bound.
        routeFromIntent();
    }

    public static class IntentBuilder
         extends ActivityIntentBuilder<SplashActivity_ .IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SplashActivity_.class);
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context; a
         * plain Context starts the activity without a result.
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
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Top-up screen built on TopupBaseActivity, the same base type that PaymentEventHandler forwards
 * payment results to. After the parent's onCreate it inflates the top-up layout, then
 * onViewChanged binds the title, balance texts, container, progress bar and options list. It wires
 * the back button to onBackClicked and finishes with afterViews. IntentBuilder launches it without
 * extras.
 */
package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.ui.widget.CompatLoadingProgressBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopupActivity_ extends TopupBaseActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Notifier owned by this instance and fired only from the setContentView overrides.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while initAnnotations registers the activity; the earlier
        // one returns after the parent's onCreate.
        OnViewChangedNotifier previousHelper =
            OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // This call triggers onViewChanged, so afterViews runs after the parent's onCreate.
        setContentView(R.layout.activity_topup);
    }

    @SuppressWarnings("ResourceType")
    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * The caller's cast sets the type; a missing id yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Each overload notifies after inflating, so a repeated setContentView call rebinds the views
     * and runs afterViews again.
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

    public static TopupActivity_.IntentBuilder intent(Context context) {
        return new TopupActivity_ .IntentBuilder(context);
    }

    public static TopupActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new TopupActivity_ .IntentBuilder(context);
    }

    /**
     * Below API level 5, only the first back press, with no repeat, goes to onBackPressed; default
     * handling in super follows either way.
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
        // Each field stays null when its id is absent from the layout.
        titleText = ((TextView) viewFinder.internalFindViewById(R.id.tt_action_bar_title));
        balanceShell = ((TextView) viewFinder.internalFindViewById(R.id.tt_balance_shell));
        containerLayout = ((CoordinatorLayout) viewFinder.internalFindViewById(R.id.tt_topup_container));
        progressBar = ((CompatLoadingProgressBar) viewFinder.internalFindViewById(R.id.ttProgressBar));
        silverBalanceText = ((TextView) viewFinder.internalFindViewById(R.id.tt_balance_silver));
        optionsRecycler = ((RecyclerView) viewFinder.internalFindViewById(R.id.tt_topup_options));
        // The back view is kept only in a local, and its listener is attached only when the view
        // exists.
        View backButton = viewFinder.internalFindViewById(R.id.tt_action_bar_back);
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TopupActivity_.this.onBackClicked();
                }

            }
            );
        }
        // Runs last, so afterViews sees the bound views and the back listener.
        afterViews();
    }

    public static class IntentBuilder
         extends ActivityIntentBuilder<TopupActivity_ .IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, TopupActivity_.class);
        }

        /**
         * Uses the support fragment first, then the platform fragment, then an Activity context. A
         * non-Activity context gets a plain startActivity, so no result comes back for
         * requestCode.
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
            // Returned whichever path started the activity.
            return new PostActivityStarter(context);
        }

    }

}

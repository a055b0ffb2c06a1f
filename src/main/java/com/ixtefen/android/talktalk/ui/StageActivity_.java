/*
 * Stage screen built on StageBaseActivity. After the parent's onCreate it inflates the stage
 * layout, then onViewChanged binds the profile views (nickname, uid, balance, avatar) and progress
 * bar. It also wires the streaming, top-up and settings buttons to their handlers and ends by
 * calling afterViews. IntentBuilder launches it with no extras.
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
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.ui.widget.CompatLoadingProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StageActivity_ extends StageBaseActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Per-instance notifier; only the setContentView overrides fire it, and that is how
     * onViewChanged is reached.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current for the registration in initAnnotations, then restores the
        // earlier one after the parent's onCreate so other screens don't register on it.
        OnViewChangedNotifier previousHelper =
            OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Inflation calls onViewChanged, so afterViews runs after the parent's onCreate has
        // returned.
        setContentView(R.layout.activity_stage);
    }

    @SuppressWarnings("ResourceType")
    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Unchecked cast; returns null for ids not found in the current layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Every overload rebinds all fields, attaches the button listeners again and calls afterViews
     * after each inflation.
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

    public static StageActivity_.IntentBuilder intent(Context context) {
        return new StageActivity_ .IntentBuilder(context);
    }

    public static StageActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new StageActivity_ .IntentBuilder(context);
    }

    /**
     * On API levels below 5, only the first back press reaches onBackPressed; the result of super
     * is always returned.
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
        // A field stays null when its id is missing from the layout; the three buttons are
        // null-checked before listeners are set.
        progressBar = ((CompatLoadingProgressBar) viewFinder.internalFindViewById(R.id.tt_progress_bar));
        nickNameText = ((TextView) viewFinder.internalFindViewById(R.id.tt_nick_name));
        stageLayout = ((CoordinatorLayout) viewFinder.internalFindViewById(R.id.tt_stage_layout));
        uidText = ((TextView) viewFinder.internalFindViewById(R.id.tt_uid));
        balanceText = ((TextView) viewFinder.internalFindViewById(R.id.tt_account_balance));
        avatarImage = ((CircleImageView) viewFinder.internalFindViewById(R.id.tt_user_avatar));
        // Button views are held only in locals because nothing else reads them.
        View streamingButton = viewFinder.internalFindViewById(R.id.tt_btn_streaming);
        if (streamingButton!= null) {
            streamingButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StageActivity_.this.onStreamingClicked();
                }

            }
            );
        }
        // Taps go to onTopupClicked.
        View topupButton = viewFinder.internalFindViewById(R.id.tt_topup);
        if (topupButton!= null) {
            topupButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StageActivity_.this.onTopupClicked();
                }

            }
            );
        }
        // Taps go to onSettingClicked.
        View settingButton = viewFinder.internalFindViewById(R.id.tt_setting_entry);
        if (settingButton!= null) {
            settingButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StageActivity_.this.onSettingClicked();
                }

            }
            );
        }
        // Called after every field and listener above is set.
        afterViews();
    }

    public static class IntentBuilder
         extends ActivityIntentBuilder<StageActivity_ .IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, StageActivity_.class);
        }

        /**
         * Launch order is support fragment, then platform fragment, then an Activity context for a
         * result. Otherwise it falls back to startActivity, which drops requestCode.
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

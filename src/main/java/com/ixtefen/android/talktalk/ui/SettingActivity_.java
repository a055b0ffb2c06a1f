/*
 * Settings screen built on SettingBaseActivity that binds the settings layout and sends each menu
 * item to a handler. onCreate registers this activity on its own notifier around the parent's
 * onCreate, then inflates the layout. The resulting onViewChanged stores the views, attaches click
 * and selection listeners and finally calls initViews. IntentBuilder only targets the class and
 * adds no extras.
 */
package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_ extends SettingBaseActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Per-instance notifier, fired only from the setContentView overrides below.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier becomes current while it registers itself, and the earlier one
        // is put back right after the parent's onCreate.
        OnViewChangedNotifier previousHelper =
            OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Inflating here leads to onViewChanged, so initViews runs after the parent's onCreate has
        // finished.
        setContentView(R.layout.activity_setting);
    }

    @SuppressWarnings("ResourceType")
    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * The type comes from the caller's cast; an id missing from the layout gives null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Each overload runs onViewChanged again, so a second setContentView call rebinds the fields,
     * attaches every listener again and calls initViews once more.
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

    public static SettingActivity_.IntentBuilder intent(Context context) {
        return new SettingActivity_ .IntentBuilder(context);
    }

    public static SettingActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new SettingActivity_ .IntentBuilder(context);
    }

    /**
     * Below API level 5, only the first back press with no repeat goes to onBackPressed; the
     * default handling in super still runs afterwards.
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
        // Fields stay null when the layout lacks their id, which is why every listener below is
        // attached only after a null check.
        versionView = ((TextView) viewFinder.internalFindViewById(R.id.tt_setting_device_name));
        loggingCheckBox = ((CheckBox) viewFinder.internalFindViewById(R.id.tt_logging_enabled_check_box));
        loggingDetailsView = viewFinder.internalFindViewById(R.id.tt_setting_menu_logging_option);
        streamingSpinner = ((Spinner) viewFinder.internalFindViewById(R.id.tt_streaming_option_spinner));
        rootView = ((TextView) viewFinder.internalFindViewById(R.id.tt_action_bar_title));
        optionsView = viewFinder.internalFindViewById(R.id.tt_setting_menu_streaming_option);
        // Views used only as buttons are looked up into locals; no field keeps them.
        View logoutButton = viewFinder.internalFindViewById(R.id.tt_setting_menu_logout);
        if (logoutButton!= null) {
            logoutButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.confirmLogout();
                }

            }
            );
        }
        View backButton = viewFinder.internalFindViewById(R.id.tt_action_bar_back);
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.closeScreen();
                }

            }
            );
        }
        View sendLogButton = viewFinder.internalFindViewById(R.id.tt_setting_menu_send_log);
        if (sendLogButton!= null) {
            sendLogButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.shareLogs();
                }

            }
            );
        }
        if (loggingCheckBox!= null) {
            // A click listener, not a checked-change listener, so toggleLogging runs on user taps
            // but not when code calls setChecked.
            loggingCheckBox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.toggleLogging();
                }

            }
            );
        }
        View aboutUsButton = viewFinder.internalFindViewById(R.id.tt_setting_menu_about_us);
        if (aboutUsButton!= null) {
            aboutUsButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.showVersion();
                }

            }
            );
        }
        // The view stored as versionView is also a tap target, and its taps go to reportDevice.
        if (versionView!= null) {
            versionView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.reportDevice();
                }

            }
            );
        }
        View notificationsButton = viewFinder.internalFindViewById(R.id.tt_setting_menu_notifications);
        if (notificationsButton!= null) {
            notificationsButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.openNotifications();
                }

            }
            );
        }
        if (streamingSpinner!= null) {
            // onItemSelected can also fire when the selection is set in code or first laid out,
            // not only when the user picks an item.
            streamingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // With nothing selected, the handler gets false and -1, a position no adapter
                    // item has; a real selection passes true and the zero-based position.
                    SettingActivity_.this.saveStreamingMode(false, (- 1));
                }

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    SettingActivity_.this.saveStreamingMode(true, position);
                }

            }
            );
        }
        // Called only after all views and listeners are in place.
        initViews();
    }

    /**
     * Carries no extras, so the launched screen reads nothing from its intent here.
     */
    public static class IntentBuilder
         extends ActivityIntentBuilder<SettingActivity_ .IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SettingActivity_.class);
        }

        /**
         * Launches through the support fragment, then the platform fragment, then an Activity
         * context. A plain Context starts the activity without a result, ignoring requestCode.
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

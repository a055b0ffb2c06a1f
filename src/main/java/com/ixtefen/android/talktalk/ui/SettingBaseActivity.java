/*
 * Settings screen: initViews fills the title, streaming-mode spinner, logging checkbox and version
 * label from the injected SettingsManager, and the handler methods write changes back to it.
 * toggleLogging, also reachable from the device-report snackbar, keeps the stored flag, checkbox
 * and details view in step, and shareLogs gathers dated log files on a background thread and opens
 * a share chooser. Logout is a confirm dialog that queues a LogoutJob; onLoggedOut then restarts
 * at the splash screen in a fresh task.
 */
package com.ixtefen.android.talktalk.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.common.log.Logger;
import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.application.SettingsManager;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.di.ActivityComponent;
import com.ixtefen.android.talktalk.di.ActivityModule;
import com.ixtefen.android.talktalk.di.AppComponent;
import com.ixtefen.android.talktalk.job.LogoutJob;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.ixtefen.eventbus.PluginFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class SettingBaseActivity extends BaseTalkTalkActivity {

    SettingsManager preferences;

    TextView rootView;
    Spinner streamingSpinner;
    View optionsView;
    View loggingDetailsView;
    CheckBox loggingCheckBox;
    TextView versionView;

    private AlertDialog logoutDialog;
    private boolean loggingEnabled;
    private ActivityComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = AppComponent.builder().applicationComponent(TalkTalkApplication.getComponent())
                .activityModule(new ActivityModule(this)).build();
        component.inject(this);
        // The lifecycle callbacks from PluginFactory are started right here in onCreate rather
        // than in onStart.
        busLifecycle = PluginFactory.create(this);
        busLifecycle.onStart();
    }

    protected void initViews() {
        rootView.setText(R.string.tt_action_settings);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.streaming_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        streamingSpinner.setAdapter(adapter);

        // Stored options 0, 1 and 2 map to the same spinner positions; any other value, say 5,
        // falls back to position 0.
        int option = preferences.getStreamingOption();

        int position = 0;
        if (option == 0) {
            position = 0;
        }
        else if (option == 1) {
            position = 1;
        }
        else if (option == 2) {
            position = 2;
        }

        streamingSpinner.setSelection(position);
        adapter.notifyDataSetChanged();

        loggingEnabled = preferences.isLoggingEnabled();
        // When logging is off the checkbox is left untouched and the details view is hidden; when
        // on, the details view keeps its layout visibility.
        if (loggingEnabled) {
            loggingCheckBox.setChecked(true);
        }
        else {
            loggingDetailsView.setVisibility(View.GONE);
        }

        // display version
        versionView.setText(String.format(Locale.ENGLISH, "V%1$s (%2$d)", "0.1.0", 148));
    }

    protected void closeScreen() {
        finish();
    }

    void openNotifications() {
        NotificationActivity_.intent(this).start();
    }

    void showVersion() {
        UiUtils.showSnackbarText(rootView, "0.1.0(148)");
    }

    void reportDevice() {
        String msg = "Help us to debug your device:" + Build.MANUFACTURER + " | " + Build.MODEL;
        // The action label names the opposite of the current logging state, and tapping it calls
        // toggleLogging.
        UiUtils.showSnackbarTextWithActionAndDuration(rootView, msg, loggingEnabled ? R.string.tt_disable_logging : R.string.tt_enable_logging, 0, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toggleLogging();
            }
        });
    }

    void saveStreamingMode(boolean isChecked, int item) {
        // Only a checked item is saved; items 0 to 2 are stored as is, and any other index stores
        // 0.
        if (isChecked) {
            int option = 0;

            if (item == 0) {
                option = 0;
            }
            else if (item == 1) {
                option = 1;
            }
            else if (item == 2) {
                option = 2;
            }

            preferences.setStreamingOption(option);
        }
    }

    void confirmLogout() {
        // The dialog is built once and reused on later calls.
        if (logoutDialog == null) {
            logoutDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.tt_logout)
                    .setMessage(R.string.tt_log_out_now)
                    .setPositiveButton(R.string.tt_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // OK only queues a LogoutJob on networkClient; the screen stays until
                            // onLoggedOut is called, which LogoutEventRegistrar does on a
                            // LogoutEvent.
                            networkClient.addJob(new LogoutJob());
                        }
                    })
                    .setNegativeButton(R.string.tt_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
        }

        logoutDialog.show();
    }

    void toggleLogging() {

        // toggle setting
        loggingEnabled = !loggingEnabled;

        // update status
        preferences.setLoggingEnabled(loggingEnabled);
        loggingCheckBox.setChecked(loggingEnabled);

        if (loggingEnabled) {
            loggingDetailsView.setVisibility(View.VISIBLE);
        }
        else {
            loggingDetailsView.setVisibility(View.GONE);
        }
    }

    void shareLogs() {
        // File listing and URI creation run off the main thread in LogSharingTask.
        new LogSharingTask().execute();
    }

    public void onLoggedOut() {
        Logger.info("logout finish Setting Activity");
        // NEW_TASK with CLEAR_TASK discards the activities in the current task, so the splash
        // screen is left as the only one; finish ends this one too.
        SplashActivity_
            .intent(this)
            .flags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .start();
        finish();
    }

    private class LogSharingTask extends AsyncTask<Void, Void, ArrayList<Uri>> {

        @Override
        protected ArrayList<Uri> doInBackground(Void... arg0) {


            // Logs are read from a logs folder in the app cache directory; if it is absent an
            // empty list is returned.
            File logRootDir = new File(getCacheDir(), "logs");

            ArrayList<Uri> uris = new ArrayList<>();
            if (logRootDir.exists()) {

                File[] logfiles = logRootDir.listFiles();
                for (File logfile : logfiles) {

                    String logFileName = logfile.getName();
                    // String.matches needs the whole name to fit: eight digits, any one character,
                    // then txt, so 12345678.txt passes and app.log is skipped.
                    if (!logFileName.matches("^\\d{8}.txt"))
                        continue; // only dated log files

                    // The authority string has to equal the FileProvider authority the app
                    // declares, or getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(
                            SettingBaseActivity.this,
                            "com.ixtefen.android.talktalk.fileprovider",
                            logfile);
                    uris.add(uri);
                }
            }
            return uris;
        }

        @Override
        protected void onPostExecute(ArrayList<Uri> uris) {

            super.onPostExecute(uris);

            // An empty list, meaning no folder or no dated files, yields only a toast.
            if (uris == null || uris.size() == 0) {

                Toast.makeText(SettingBaseActivity.this, "No log files found", Toast.LENGTH_SHORT).show();
            }
            else {

                Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                sendIntent.setType("text/plain");
                // The read grant lets the chosen app open the content URIs attached in
                // EXTRA_STREAM.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String sharReceiver = "logs@support.example";
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{sharReceiver});
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Streaming log");
                String text = String.format(Locale.ENGLISH,
                        "Streaming log\n Manufacturer: %s\n Model: %s\n"
                                + " SDK: %d\n",
                        Build.MANUFACTURER,
                        Build.MODEL,
                        Build.VERSION.SDK_INT);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);

                ArrayList<Uri> fileUris = uris;
                sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
                String mode = "Streaming log";
                // The chooser lets the user pick the sending app each time.
                SettingBaseActivity.this.startActivity(Intent.createChooser(sendIntent, mode));
            }
        }
    }
}

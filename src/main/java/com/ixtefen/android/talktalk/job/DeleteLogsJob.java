/*
 * Removes old day logs from the app cache's logs folder: a file named with eight digits and a
 * "txt" ending is read as a day and deleted once that day is more than seven days old. Other files
 * are left alone, and a file that cannot be deleted or parsed is only logged.
 */
package com.ixtefen.android.talktalk.job;

import android.content.Context;

import com.common.log.Logger;
import com.path.android.jobqueue.Params;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Deletes the dated stream logs (cache/logs/yyyyMMdd.txt) older than a week.
 */
public class DeleteLogsJob extends BaseJob {

    /**
     * Seven days in ms: 7 × 86,400,000 = 604,800,000.
     */
    private static final long KEEP_MILLIS = TimeUnit.DAYS.toMillis(7);

    private final File logDir;

    public DeleteLogsJob(Context context) {
        super(new Params(1));
        logDir = new File(context.getCacheDir(), "logs");
    }

    @Override
    protected void runJob() {
        // listFiles gives null when the folder does not exist or cannot be read, and the run then
        // has nothing to do.
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }
        // A new formatter on each run, because SimpleDateFormat keeps state while it parses. The
        // name is read in the device's time zone, so it stands for local midnight of that day.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        // The log of day D is deleted by any run from midnight of day D+7 on, because only then
        // does its midnight lie more than KEEP_MILLIS before now.
        long oldest = System.currentTimeMillis() - KEEP_MILLIS;
        for (File file : files) {
            String name = file.getName();
            if (!name.matches("^\\d{8}.txt")) {
                continue;
            }
            try {
                // Only the first eight characters are parsed. A parse failure is logged, and the
                // loop goes on with the next file.
                Date day = format.parse(name.substring(0, 8));
                // The short-circuit means deletion is tried only for files past the cutoff, and
                // the warning appears only when that deletion fails.
                if (day.getTime() < oldest && !file.delete()) {
                    Logger.warn("cannot delete log %s", name);
                }
            } catch (ParseException e) {
                Logger.error(e);
            }
        }
    }
}

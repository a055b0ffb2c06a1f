/*
 * Reads, writes and deletes whole files as byte arrays, either by absolute path or by a name
 * resolved under the app's files or cache directory. The directory helpers only build a path and
 * pass it to readFile, writeFile or deleteFile, which do the I/O and report failure as null or
 * false instead of throwing. Asynchronous saves are queued on one background thread, so they run
 * one at a time in submission order. getInstance hands out one shared instance.
 */
package com.ixtefen.android.cache;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class FileCache {
    /**
     * A single worker thread, so queued saves run one after another in the order they were
     * submitted.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    final Context context;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile FileCache instance = null;

    private FileCache(Context context) {
        // Keeps the application context rather than the caller's, so the static singleton does not
        // hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed once the instance exists are
     * ignored.
     */
    public static FileCache getInstance(Context context) {
        if (instance == null) {
            synchronized (FileCache.class) {
                if (instance == null) {
                    instance = new FileCache(context);
                }
            }
        }
        return instance;
    }

    public byte[] readFile(String fileName) {
        byte[] output = null;
        if (fileName == null) {
            return output;
        }

        File target = new File(fileName);
        // A missing file gives null, the same result as a null name or a read error, so callers
        // cannot tell these cases apart.
        if (!target.exists()) {
            return null;
        }

        FileInputStream stream = null;
        try {
            stream = new FileInputStream(target);
            // Copies in 4096-byte chunks until read returns -1, and output is set only then: a
            // 10000-byte file takes reads of 4096, 4096 and 1808 bytes before the final -1.
            byte buf[] = new byte[4096];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            while (true) {
                int read = stream.read(buf);
                if (read != -1) {
                    outputStream.write(buf, 0, read);
                } else {
                    stream.close();
                    output = outputStream.toByteArray();
                    break;
                }
            }

        } catch (IOException e) {
            // read failures yield null
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    if (CacheConfig.debugEnabled) {
                        Log.e(CacheConfig.logTag, e.toString(), e);
                    }
                }
            }
        }
        return output;
    }

    /**
     * Returns true only once the bytes are written. An existing file with overwriteIfExist false
     * is left untouched and gives false, so appending to an existing file needs overwriteIfExist
     * true as well as append true; without append the file is truncated first.
     */
    public boolean writeFile(String fileName, byte[] raw, boolean overwriteIfExist, boolean append) {
        if (fileName == null || raw == null) {
            return false;
        }
        boolean saved = false;
        File target = new File(fileName);
        try {
            boolean doCreate = true;
            if (target.exists() && !overwriteIfExist) {
                doCreate = false;
            }
            if (doCreate) {
                // fileName must include a directory part, since its parent path is used to build
                // the folder; only that one folder level is created here.
                File folder = new File(target.getParent());
                if (folder.exists() || folder.mkdir()) {
                    writeBytes(fileName, raw, raw.length, append);
                    saved = true;
                }
            }
        } catch (IOException e) {
            if (CacheConfig.debugEnabled) {
                Log.e(CacheConfig.logTag, e.toString(), e);
            }
        }
        return saved;
    }


    public boolean deleteFile(String fileName) {
        boolean output = false;
        if (fileName == null) {
            return output;
        }
        File target = new File(fileName);
        if (!target.exists()) {
            return output;
        }
        return target.delete();
    }

    public byte[] readFromFilesDir(String fileName) {
        File dir = context.getFilesDir();
        // Joins the name onto the files directory, so a name such as "logs/a.bin" reaches a
        // subfolder.
        fileName = dir.getAbsolutePath() + File.separator + fileName;
        return readFile(new File(fileName).getAbsolutePath());
    }

    public boolean saveToFiles(String fileName, byte[] raw, boolean overwriteIfExist) {
        return saveToFilesDir(fileName, raw, overwriteIfExist, false);
    }

    public boolean saveToFilesDir(String fileName, byte[] raw, boolean overwriteIfExist, boolean append) {
        File dir = context.getFilesDir();
        fileName = dir.getAbsolutePath() + File.separator + fileName;
        return writeFile(new File(fileName).getAbsolutePath(), raw, overwriteIfExist, append);
    }

    public FutureTask<Boolean> saveToFilesAsync(String fileName, byte[] raw, boolean overwriteIfExist) {
        return saveAsync(fileName, raw, overwriteIfExist, false);
    }

    /**
     * The queued SaveTask resolves the name under the files directory through saveToFilesDir, and
     * the returned FutureTask yields writeFile's boolean once the worker has run it.
     */
    public FutureTask<Boolean> saveAsync(String fileName, byte[] raw, boolean overwriteIfExist, boolean append) {
        FutureTask<Boolean> future = new FutureTask<>(new SaveTask(fileName, raw, overwriteIfExist, append));
        executor.execute(future);
        return future;
    }

    public boolean deleteFromFilesDir(String fileName) {
        File dir = context.getFilesDir();
        fileName = dir.getAbsolutePath() + File.separator + fileName;
        return deleteFile(new File(fileName).getAbsolutePath());
    }

    /**
     * Same lookup as readFromFilesDir, but under the cache directory, which the system may clear
     * when storage runs low.
     */
    public byte[] readFromCacheDir(String fileName) {
        File dir = context.getCacheDir();
        fileName = dir.getAbsolutePath() + File.separator + fileName;
        return readFile(new File(fileName).getAbsolutePath());
    }

    public boolean saveToCache(String fileName, byte[] raw, boolean overwriteIfExist) {
        return saveToCacheDir(fileName, raw, overwriteIfExist, false);
    }

    public boolean saveToCacheDir(String fileName, byte[] raw, boolean overwriteIfExist, boolean append) {
        File dir = context.getCacheDir();
        fileName = dir.getAbsolutePath() + File.separator + fileName;
        return writeFile(new File(fileName).getAbsolutePath(), raw, overwriteIfExist, append);
    }

    /**
     * Opens the file in append or truncate mode and writes the first length bytes; an exception
     * from write or flush propagates to writeFile, which turns it into false.
     */
    private void writeBytes(String fileName, byte[] buf, int length, boolean append) throws IOException {
        FileOutputStream stream = new FileOutputStream(fileName, append);
        stream.write(buf, 0, length);
        stream.flush();
        stream.close();
    }

    /**
     * Holds the saveAsync arguments and calls the enclosing instance's saveToFilesDir when the
     * executor runs it.
     */
    private class SaveTask implements Callable {
        private String path;
        private byte[] data;
        private boolean overwrite;
        private boolean append;

        private SaveTask(String path, byte[] data, boolean overwrite, boolean append) {
            this.path = path;
            this.data = data;
            this.overwrite = overwrite;
            this.append = append;
        }

        @Override
        public Object call() {
            return execute();
        }

        public Boolean execute() {
            return saveToFilesDir(path, data, overwrite, append);
        }
    }
}

/*
 * Checks the file cache's save, read, append and delete calls on the app's cache and files
 * directories, using the singleton for the Robolectric application. A read answers null for a
 * missing entry, and a save answers false when it writes nothing.
 */
package com.ixtefen.android.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
    private final FileCache cache = FileCache.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void cacheEntryIsReplacedOnlyWhenOverwriteIsAsked() {
        assertTrue(cache.saveToCache("gift_cache", "v1".getBytes(), true));
        assertArrayEquals("v1".getBytes(), cache.readFromCacheDir("gift_cache"));

        // With overwrite false an existing entry is kept and the save answers false.
        assertFalse(cache.saveToCache("gift_cache", "v2".getBytes(), false));
        assertArrayEquals("v1".getBytes(), cache.readFromCacheDir("gift_cache"));

        assertTrue(cache.saveToCache("gift_cache", "v2".getBytes(), true));
        assertArrayEquals("v2".getBytes(), cache.readFromCacheDir("gift_cache"));
        // Lookup is by exact name, so a name that only contains an existing one reads as null.
        assertNull(cache.readFromCacheDir("my_gift_cache"));
    }

    @Test
    public void asyncSaveIsReadBackAndDeleted() throws Exception {
        // The future's value is the save's outcome, and get blocks until the write is done, so the
        // read that follows sees it.
        assertTrue(cache.saveToFilesAsync("profile.json", "{}".getBytes(), true).get());
        assertArrayEquals("{}".getBytes(), cache.readFromFilesDir("profile.json"));

        assertTrue(cache.deleteFromFilesDir("profile.json"));
        assertNull(cache.readFromFilesDir("profile.json"));
        // A second delete answers false because nothing is left.
        assertFalse(cache.deleteFromFilesDir("profile.json"));
    }

    @Test
    public void appendAddsToTheEntryAndAMissingParentFolderIsNotCreated() {
        assertTrue(cache.saveToFilesDir("log.bin", "ab".getBytes(), true, false));
        // The final true appends, so "cd" follows "ab".
        assertTrue(cache.saveToFilesDir("log.bin", "cd".getBytes(), true, true));
        assertArrayEquals("abcd".getBytes(), cache.readFromFilesDir("log.bin"));

        // mkdir makes only the last folder level.
        assertFalse(cache.saveToFilesDir("x/y/z.bin", "ab".getBytes(), true, false));
        assertNull(cache.readFromFilesDir("x/y/z.bin"));
    }
}

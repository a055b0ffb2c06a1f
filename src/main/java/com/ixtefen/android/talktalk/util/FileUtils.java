/*
 * Streams whatever a ContentResolver exposes for a Uri into a local file in 8 KB chunks, and
 * closes both streams whether the copy finishes or fails.
 */
package com.ixtefen.android.talktalk.util;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for pictures the user picks.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Copies what the Uri holds (a content: or file: Uri) into the file, replacing it. */
    public static void copyUriToFile(ContentResolver resolver, Uri uri, File target) throws IOException {
        // openInputStream can return null for some providers. Turning that into an IOException
        // gives callers a single failure path.
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            // FileOutputStream truncates an existing target. If opening it throws, the outer
            // finally still closes the input.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}

/*
 * Meant to be used in turn: readOrientation gets the raw EXIF orientation value from a file path,
 * and toDegrees maps that value to a clockwise rotation.
 */
package com.ixtefen.cropimage.library;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the orientation a camera wrote into a JPEG, so the image can be turned upright.
 */
public final class ExifUtils {

    private ExifUtils() {
    }

    /** The EXIF orientation tag; ORIENTATION_UNDEFINED when the file has none or can't be read. */
    public static int readOrientation(String path) {
        // A null path returns before ExifInterface is constructed.
        if (path == null) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
        try {
            return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            // A missing or unreadable file gives the same result as a file without the tag.
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }

    /** Clockwise degrees for an orientation tag: 0, 90, 180 or 270. */
    public static int toDegrees(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            // NORMAL, UNDEFINED and the mirrored orientations, such as FLIP_HORIZONTAL and
            // TRANSVERSE, all map to 0, so any flip they describe is ignored.
            default:
                return 0;
        }
    }
}

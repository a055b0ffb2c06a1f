/*
 * A fluent settings holder: each setter returns this so calls chain, and CropImageView reads the
 * values through the getters to shape the frame and write the JPEG. Defaults are quality 90, a
 * square 1:1 frame, black fill and an output size of 0, which means the frame's own size.
 */
package com.ixtefen.cropimage.library;

import android.graphics.Color;

/**
 * What CropImageView crops: the source image, where the JPEG goes, its quality and pixel size,
 * the frame's width:height ratio and the fill behind an image smaller than the frame.
 */
public class CropParams {

    private String sourcePath;
    private String targetPath;
    private int quality = 90;
    private int outputWidth;
    private int outputHeight;
    private int aspectWidth = 1;
    private int aspectHeight = 1;
    private int backgroundColor = Color.BLACK;

    public CropParams setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        return this;
    }

    public CropParams setTargetPath(String targetPath) {
        this.targetPath = targetPath;
        return this;
    }

    /**
     * Passed straight to Bitmap.compress, which takes 0 to 100; nothing here checks the range.
     */
    public CropParams setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /** 0 for either side keeps the cropped region's own size. */
    public CropParams setOutputSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
        return this;
    }

    /**
     * frameFor divides by each side, so both must be positive to give a finite frame.
     */
    public CropParams setAspectRatio(int width, int height) {
        this.aspectWidth = width;
        this.aspectHeight = height;
        return this;
    }

    /**
     * Used both as the view's background and as the JPEG fill.
     */
    public CropParams setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public int getQuality() {
        return quality;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getAspectWidth() {
        return aspectWidth;
    }

    public int getAspectHeight() {
        return aspectHeight;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}

package com.ixtefen.android.talktalk.util;

/**
 * The app's image cache, one per application. Screens load images through Picasso directly; this
 * object is only handed to them by injection, so it has no members of its own yet.
 */
public class ImageCache {
}

/*
 * Declares a yes/no update query and a callback for the update click.
 */
package com.ixtefen.android.talktalk.application;

/**
 * Tells whether this build must be updated before use; plugin.storage.VersionManager is the
 * implementation the application module provides.
 */
public interface AppUpdateChecker {

    boolean needsUpdate();

    void onUpdateClicked();
}

/*
 * Base class for typed access to one private SharedPreferences file, whose name subclasses supply
 * through getPreferenceName. init opens the file lazily and must run before any getter, putter or
 * remove, since they all use preferences directly. Each write opens its own editor and calls
 * apply, so the new value shows in memory at once while the disk write happens in the background
 * with no result reported.
 */
package com.ixtefen.android.talktalk.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtefen.android.talktalk.plugin.storage.PluginManager;

public abstract class PreferenceStore {

  /**
   * Null until init has run.
   */
  protected SharedPreferences preferences;

  protected Context getContext() {
    return PluginManager.getInstance().getApplicationContext();
  }

  public void init() {
    // Repeated calls keep the first instance, so a later change to the name has no effect.
    if (preferences == null) {
      preferences = getContext().getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }
  }

  /**
   * Subclasses override this to choose their file; it is only read when init first opens the
   * preferences.
   */
  protected String getPreferenceName() {
    return "";
  }

  /**
   * A missing key is a no-op; the removal is applied asynchronously.
   */
  public void remove(String key) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove(key);
    editor.apply();
  }

  // =================== BOOLEAN =====================
  public boolean getBoolean(String key, boolean defaultValue) {
    // Returns defaultValue when the key is absent; a value stored under another type makes
    // SharedPreferences throw ClassCastException.
    return preferences.getBoolean(key, defaultValue);
  }

  public void putBoolean(String key, boolean value) {
    // One editor per write, so successive puts are applied separately rather than as one batch.
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(key, value);
    editor.apply();
  }

  // =================== STRING =====================
  public String getString(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  public void putString(String key, String value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(key, value);
    editor.apply();
  }

  // ==================== INT =====================
  public int getInt(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  public void putInt(String key, int value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(key, value);
    editor.apply();
  }

  // ==================== LONG =====================
  public long getLong(String key, long defaultValue) {
    return preferences.getLong(key, defaultValue);
  }

  public void putLong(String key, long value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putLong(key, value);
    editor.apply();
  }
}

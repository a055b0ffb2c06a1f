/*
 * Keeps per-user notification switches in a private SharedPreferences file named after the user
 * id. The file holds one global flag, on by default, and a string listing the disabled sender ids.
 */
package com.ixtefen.android.talktalk.application;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class NotificationSettings {
	
	SharedPreferences prefs;
	
	public NotificationSettings(Context context, int userId) {
		prefs = context.getSharedPreferences(String.format(Locale.ENGLISH, "notification_%d", userId), Context.MODE_PRIVATE);
	}
	
	private String keyFor(int senderId) {
		// Wrapping each id in commas keeps ids distinct. Disabling 5 and then 12 stores ",5,,12,",
		// and a check for 1 looks for ",1,", which matches neither entry.
		return String.format(Locale.ENGLISH, ",%d,", senderId);
	}
	
	public boolean isEnabledFor(int senderId) {
		return !prefs.getString("disabled_list", "").contains(keyFor(senderId));
	}

	public boolean isEnabled() {
		return prefs.getBoolean("enabled", true);
	}
	
	public void setEnabled(boolean enabled) {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("enabled", enabled);
		ed.apply();
	}
	
	public void setEnabledFor(int senderId, boolean enabled) {
		final String disabledList = prefs.getString("disabled_list", "");
		final String key = keyFor(senderId);
		// Disabling appends only when the key is absent, and enabling removes every occurrence, so
		// repeated calls leave at most one entry per sender.
		if (enabled == false) {
			if (!disabledList.contains(key)) {
				prefs.edit().putString("disabled_list", disabledList + key).apply();
			}
		} else {
			if (disabledList.contains(key)) {
				String newList = disabledList.replace(key, "");
				prefs.edit().putString("disabled_list", newList).apply();
			}
		}
	}

}

/*
 * Returns the application's default SharedPreferences for the given context.
 */
package com.calnolor.migu_demand;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GetSharedPreferences {
	public static SharedPreferences prefs(Context c) {
		return PreferenceManager.getDefaultSharedPreferences(c);
	}

}

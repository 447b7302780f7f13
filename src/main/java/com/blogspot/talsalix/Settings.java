/*
 * Shows a preference screen loaded from a resource, and offers static getters that read four
 * options from the app's default shared preferences. Each getter falls back to a fixed default
 * when its key is unset. Tapping the preference keyed infoPref writes a marker string into a
 * separate private preferences file and then closes the screen.
 */
package com.blogspot.talsalix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class Settings extends PreferenceActivity {
	/**
	 * These keys must match the keys in the preference resource, or the getters will not see what
	 * the screen saves. When a key is missing, its string default is returned as written here.
	 */
	private static final String OPT_SOUND = "sound";
	private static final boolean OPT_SOUND_DEF = true;
	private static final String OPT_VOLUME = "volume";
	private static final String OPT_VOLUME_DEF = "NOR";
	private static final String OPT_BGCOLOR = "bgcolor";
	private static final String OPT_BGCOLOR_DEF = "GRE";
	private static final String OPT_HANDORDER = "handorder";
	private static final String OPT_HANDORDER_DEF = "ASC";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.settings);
		
		// findPreference returns null if the resource has no preference with this key, and the
		// next line would then throw.
		Preference infoHelpPref = findPreference("infoPref");
		infoHelpPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
			@Override
			public boolean onPreferenceClick(Preference preference) {
				SharedPreferences infoHelpSharedPref = getSharedPreferences("infoHelpSharedPref", MODE_PRIVATE);
				SharedPreferences.Editor editor = infoHelpSharedPref.edit();
				editor.putString("infoPref", "display info");
				// commit writes synchronously before finish runs, so the marker is already stored
				// when the activity closes.
				editor.commit();
				finish();
				// Returning true marks the click as handled.
				return true;
			}
		});
		
	}
	
	/**
	 * Each getter opens the default shared preferences through the given context, so it can be
	 * called from any component without this activity running.
	 */
	public static boolean getSound(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean(OPT_SOUND, OPT_SOUND_DEF);
	}
	
	public static String getVolume(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString(OPT_VOLUME, OPT_VOLUME_DEF);
	}
	
	public static String getBgColor(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString(OPT_BGCOLOR, OPT_BGCOLOR_DEF);
	}
	
	public static String getHandOrder(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString(OPT_HANDORDER, OPT_HANDORDER_DEF);
	}
	
}

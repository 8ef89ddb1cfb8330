/*
 * Holds the app's settings as public fields backed by the private "MltBass" preferences. load
 * fills the fields, and each save method writes only its own keys, asynchronously, through one
 * shared editor.
 */
package hundred.five.malta.bass.booster;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
	public boolean showPopupDialog = true;
	public boolean bassBoostEnabled = true;
	public int bassBoostLevel = 1000;
	public int audioSession = 0;
	public boolean eqEnabled = false;
	public int eqPreset = -1;
	public int eqLevels[];
	public static int defaultEqLevels[];
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public SettingsStore (Context context) {
		prefs = context.getSharedPreferences ("MltBass", Context.MODE_PRIVATE);
		editor = prefs.edit();
		load();
		// The static defaults are overwritten with this store's loaded levels each time any store
		// is built.
		defaultEqLevels = new int [5];
		for (int i = 0; i < 5; ++i)
			defaultEqLevels[i] = eqLevels[i];
	}

	/**
	 * Current field values serve as defaults for missing keys, so a fresh store starts enabled at
	 * level 1000. audioSession always falls back to 0, and equalizer levels fall back to -1.
	 */
	public void load() {
		showPopupDialog = prefs.getBoolean ("showPopupDialog", showPopupDialog);
		bassBoostEnabled = prefs.getBoolean ("bbEnabled", bassBoostEnabled);
		bassBoostLevel = prefs.getInt ("bbLevel", bassBoostLevel);
		audioSession = prefs.getInt ("audioSession", 0);
		eqEnabled = prefs.getBoolean ("eqEnabled", eqEnabled);
		eqPreset = prefs.getInt ("eqPreset", eqPreset);
		eqLevels = new int [5];
		for (int i = 0; i < 5; ++i)
			eqLevels[i] = prefs.getInt ("eqLevel" + i, -1);
	}

	public void saveSession() {
		editor.putInt ("audioSession", audioSession);
		editor.apply();
	}

	public void saveBassBoost() {
		editor.putBoolean ("bbEnabled", bassBoostEnabled);
		editor.putInt ("bbLevel", bassBoostLevel);
		editor.apply();
	}

	public void savePopupSetting() {
		editor.putBoolean ("showPopupDialog", showPopupDialog);
		editor.apply();
	}
}

/*
 * Applies a bass boost strength in one of two ways: to a lazily created, cached effect on audio
 * session 0, or to a new effect on a given session. Both paths cast the level to short and print
 * any failure instead of throwing.
 */
package app.audio;

import android.media.audiofx.BassBoost;

public class BassBoostController {
	private static BassBoost bassBoost = null;

	private static BassBoost createBassBoost() {
		BassBoost result = null;
		try {
			// Session 0 targets the global output mix, and the highest priority asks for control
			// over other users of the effect.
			result = new BassBoost (Integer.MAX_VALUE, 0);
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void applyBassBoost (int level) {
		if (bassBoost == null)
			bassBoost = createBassBoost();

		if (bassBoost != null) {
			short strength = (short) level;
			try {
				bassBoost.setStrength (strength);
				bassBoost.setEnabled (true);
			} catch(UnsupportedOperationException e) {
				e.printStackTrace();
			} catch(IllegalStateException e) {
				e.printStackTrace();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void applyBassBoostToSession (int level, int session) {
		try {
			BassBoost bassBoost = new BassBoost (Integer.MAX_VALUE, session);
			short strength = (short) level;
			bassBoost.setStrength (strength);
			bassBoost.setEnabled (true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

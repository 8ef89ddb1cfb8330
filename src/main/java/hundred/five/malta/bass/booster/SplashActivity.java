/*
 * Shows an interstitial ad at launch, then opens MainActivity, keeping the ad paused and resumed
 * along with this activity.
 */
package hundred.five.malta.bass.booster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.promo.AdLoader;

public class SplashActivity extends Activity {
	private void openMain() {
		startActivity (new Intent (this, MainActivity.class));
		// Finishing removes the splash from the back stack, so Back from MainActivity does not
		// return here.
		finish();
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		AdLoader.showInterstitial (this, new AdLoader.Listener() {
			@Override
			public void onAdReady() {
				openMain();
			}

			@Override
			public void onAdClosed() {
				openMain();
			}

			// Showing changes nothing; only ready or closed leads on.
			@Override
			public void onAdShown() {
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		AdLoader.pauseInterstitial();
	}

	@Override
	public void onResume() {
		super.onResume();
		AdLoader.resumeInterstitial();
	}
}

/*
 * Launches the splash screen and finishes at once, so it does not stay in the back stack.
 */
package hundred.five.malta.bass.booster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartActivity extends Activity {
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		startActivity (new Intent (this, SplashActivity.class));
		finish();
	}
}

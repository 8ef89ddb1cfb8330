/*
 * Runs the main screen: a rotary knob sets the bass level, an on/off button toggles it and three
 * buttons send media keys to the active player. Each change is saved in SettingsStore, then
 * NotificationService gets ACTION_INIT; it rebuilds the notification and starts BassBoosterService
 * to apply the level. Toggles made from the notification come back through the service's static
 * listener and redraw this screen. A Handler schedules the delayed text and play-icon refreshes.
 */
package hundred.five.malta.bass.booster;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.audio.AppRater;
import app.audio.MediaKeySender;
import app.promo.AdLoader;
import app.audio.TrackInfoWatcher;

public class MainActivity extends Activity {
	private Vibrator vibrator = null;
	private SettingsStore settings = null;
	private Dialog dialog;
	private ImageView onOffView = null;
	private PotentiometerView potentiometer = null;
	private AppRater rater = null;
	private AdLoader adLoader = null;
	private String infoTitle = null;
	private String infoSubtitle = null;
	private TextView infoView = null;
	private Handler handler = null;
	private Runnable infoRefresher = null;
	private Runnable playIconRefresh1 = null;
	private Runnable playIconRefresh2 = null;
	private Runnable playIconRefresh3 = null;
	private int clickCount = 0;

	/**
	 * Redraws the button, knob and text from the in-memory settings. When notify is true it also
	 * sends ACTION_INIT, so the notification and the audio effect follow.
	 */
	private void refreshState (boolean notify) {
		onOffView.setImageResource (settings.bassBoostEnabled ? R.drawable.button_enabled : R.drawable.button_disabled);
		potentiometer.setEnabled (settings.bassBoostEnabled);
		potentiometer.setProgress (settings.bassBoostLevel);
		updateInfoText();
		if (notify)
			NotificationService.sendAction (this, NotificationService.ACTION_INIT);
	}

	/**
	 * Builds the headphone hint popup. Whichever button closes it, the dismiss listener tells the
	 * ad loader the popup is gone. The stop button persists showPopupDialog as false so later
	 * launches skip the popup.
	 */
	private void showInfoDialog() {
		dialog = new Dialog (this,R.style.CustomAlertDialog);
		dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
		dialog.setContentView (R.layout.popup_dialog);
		TextView textView = dialog.findViewById (R.id.textView1);
		textView.setText (Html.fromHtml (getString (R.string.for_maximum_results_2_colors)));
		dialog.setOnDismissListener (new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss (DialogInterface dialog) {
				adLoader.onPopupClosed();
			}
		});
		Button gotItButtonBtn = dialog.findViewById (R.id.gotItButton);
		gotItButtonBtn.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				dialog.dismiss();
			}
		});
		Button stopItButton = dialog.findViewById (R.id.stopItButton);
		stopItButton.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				settings.showPopupDialog = false;
				settings.savePopupSetting();
				dialog.dismiss();
			}
		});
	}

	/**
	 * Shows the level as a percent, e.g. 1000 / 10 = 100%, or OFF. When track info is known it is
	 * restored two seconds later. Removing the pending refresher first keeps rapid knob moves from
	 * stacking refreshes.
	 */
	private void updateInfoText() {
		String text = "Bas Booster \n";
		if (settings.bassBoostEnabled)
			text += ((settings.bassBoostLevel) / 10) + "%";
		else
			text += "OFF";
		infoView.setText (text);

		if ((infoSubtitle != null) || (infoTitle != null)) {
			handler.removeCallbacks (infoRefresher);
			handler.postDelayed (infoRefresher, 2000);
		}
	}

	/**
	 * isMusicActive reports whether any app is playing music, so the icon follows the player, not
	 * a state kept here.
	 */
	private void updatePlayIcon() {
		ImageView playImageView = findViewById (R.id.playImageView);
		if (((AudioManager)getSystemService (Context.AUDIO_SERVICE)).isMusicActive())
			playImageView.setImageResource (R.drawable.pause);
		else
			playImageView.setImageResource (R.drawable.play);
	}

	/**
	 * Shows the file name, then the title on a new line. If both are null the text is empty.
	 */
	private void refreshInfoTitle() {
		String info = "";
		if (infoSubtitle != null)
			info += infoSubtitle;
		if (infoTitle != null) {
			info += "\n";
			info += infoTitle;
		}
		infoView.setText (info);
	}

	/**
	 * The hint appears only without wired headphones and while it has not been turned off.
	 * Otherwise the ad loader is still told, one second later, that the popup closed.
	 */
	protected void showPopupIfNeeded() {
		if (!((AudioManager)getSystemService (Context.AUDIO_SERVICE)).isWiredHeadsetOn() && settings.showPopupDialog) {
			showInfoDialog();
			dialog.show();
		} else {
			new Handler().postDelayed (new Runnable() {
				public void run() {
					adLoader.onPopupClosed();
				}
			}, 1000);
		}
	}

	/**
	 * The player may change state only after it handles the key, so the play icon is rechecked at
	 * 1, 2 and 3 seconds. Every third touch resets the counter. If shouldShowRateDialog returns
	 * true (no rate dialog shown by that call), an ad is requested instead.
	 */
	public void onControlTouched() {
		handler.removeCallbacks (playIconRefresh1);
		handler.postDelayed (playIconRefresh1, 1000);
		handler.postDelayed (playIconRefresh2, 2000);
		handler.postDelayed (playIconRefresh3, 3000);
		clickCount++;
		if (clickCount == 3) {
			if (rater.shouldShowRateDialog())
				adLoader.showNextAd();
			clickCount = 0;
		}
		vibrator.vibrate (10);
	}

	@Override
	public void onBackPressed() {
		// Back leaves the screen only when the ad loader's checkRate returns true.
		if (adLoader.checkRate (rater))
			super.onBackPressed();
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		adLoader = new AdLoader (this, null);
		setContentView (R.layout.activity_main);
		vibrator = (Vibrator)getSystemService (VIBRATOR_SERVICE);
		settings = new SettingsStore (this);
		rater = new AppRater (this);
		potentiometer = findViewById (R.id.potentiometerView);
		onOffView = findViewById (R.id.onOffImageView);
		potentiometer.setProgress (settings.bassBoostLevel);
		potentiometer.setPotentiometerListener (new PotentiometerView.ProgressListener() {
			@Override
			public void onProgressChanged (int progress, boolean done) {
				// The knob tops out slightly above 1000 (146 degrees gives 1003), so anything over
				// 995 snaps to 1000, which is 100%. Each step is saved, but the notification and
				// effect are refreshed only on release.
				int newProgress = (995 < progress) ? 1000 : progress;
				settings.bassBoostLevel = newProgress;
				settings.saveBassBoost();
				updateInfoText();
				if (done)
					NotificationService.sendAction (MainActivity.this, NotificationService.ACTION_INIT);
			}
		});
		infoView = findViewById (R.id.infoTextView);
		handler = new Handler();
		infoRefresher = new Runnable() {
			@Override
			public void run() {
				refreshInfoTitle();
			}
		};
		playIconRefresh1 = new Runnable() {
			@Override
			public void run() {
				updatePlayIcon();
			}
		};
		playIconRefresh2 = new Runnable() {
			@Override
			public void run() {
				updatePlayIcon();
			}
		};
		playIconRefresh3 = new Runnable() {
			@Override
			public void run() {
				updatePlayIcon();
			}
		};
		TrackInfoWatcher.register (this, new TrackInfoWatcher.Listener() {
			@Override
			public void onInfoChanged (String playing, String fileName) {
				infoTitle = playing;
				infoSubtitle = fileName;
				refreshInfoTitle();
			}
		});
		NotificationService.sendAction (this, NotificationService.ACTION_INIT);
		refreshState (true);
		adLoader.onCreate();
		showPopupIfNeeded();
	}

	public void onNextButtonClick (View view) {
		MediaKeySender.sendNextKey (this);
		onControlTouched();
	}

	public void onOnOffClicked (View view) {
		vibrator.vibrate (50);
		settings.bassBoostEnabled = !settings.bassBoostEnabled;
		settings.saveBassBoost();
		refreshState (true);
		onControlTouched();
	}

	@Override
	public void onPause() {
		super.onPause();
		adLoader.onPause();
	}

	public void onPlayButtonClick (View view) {
		MediaKeySender.sendPlayPauseKey (this);
		onControlTouched();
	}

	public void onPrevButtonClick (View view) {
		MediaKeySender.sendPreviousKey (this);
		onControlTouched();
	}

	@Override
	public void onResume() {
		// Set on each resume so that toggles from the notification reload settings and redraw this
		// screen. refreshState gets false so ACTION_INIT is not sent back to the service that just
		// called.
		NotificationService.listener = new NotificationService.NotificationListener() {
			@Override
			public void onStateChanged() {
				settings.load();
				refreshState (false);
			}
		};
		super.onResume();
		adLoader.onResume();
		updatePlayIcon();
	}

	public void onSettingsButtonClick (View view) {
		try {
			// If no app handles the music player action, startActivity throws and a toast is shown
			// instead.
			Intent intent = new Intent ("android.intent.action.MUSIC_PLAYER");
			startActivity (intent);
		} catch (Exception e) {
			Toast.makeText (this, "No music player found", Toast.LENGTH_LONG).show();
		}
	}

}

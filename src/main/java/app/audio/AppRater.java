/*
 * Counts calls and shows a rate-this-app dialog, keeping a launch counter, a first-launch time and
 * a never-again flag in the private "apprater" preferences. shouldShowRateDialog bumps the counter
 * on each call and calls showRateDialog once both thresholds are met. The dialog's rate button
 * opens the store page and sets the never-again flag. The shouldShow field limits one instance to
 * a single dialog.
 */
package app.audio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import hundred.five.malta.bass.booster.R;

public class AppRater {
	/**
	 * With both thresholds at 0, the checks in shouldShowRateDialog pass on the first eligible
	 * call unless the clock has moved back.
	 */
	private final static int DAYS_UNTIL_PROMPT = 0;//Min number of days
	private final static int LAUNCHES_UNTIL_PROMPT = 0;//Min number of launches

	
	private Context mContext;
	private SharedPreferences prefs;
	/**
	 * Cleared once the dialog has been shown, so later calls on this instance return true at once;
	 * a new instance starts at true again.
	 */
	private Boolean shouldShow = true;
	
	public AppRater(Context context) {
		mContext = context;
        prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
	}
	
	// Returns false only when this call has shown the rate dialog
	public Boolean shouldShowRateDialog()
	{
		if(!shouldShow)
			return true;
		
		if(prefs.getBoolean("dontshowagain", false))
			return true;
		
		SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        editor.commit();
        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        
        if (LAUNCHES_UNTIL_PROMPT > launch_count)
        	return false;
            
        // The day count is converted to milliseconds. date_firstlaunch is then reset to now, so
        // the wait restarts from each showing.
        if (launch_count >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
        	showRateDialog(editor);
        	editor.putLong("date_firstlaunch", System.currentTimeMillis());
        	editor.commit();
        	shouldShow = false;
        	return false;
        }
        
        return shouldShow;
	}
	
	public void showRateDialog(final SharedPreferences.Editor editor) {

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_dialog);

        Button ilove = dialog.findViewById(R.id.i_love_it);
        ilove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens this package's store listing through the market: scheme, then sets the
				// flag that makes later calls return true before any counting.
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("dontshowagain", true);
				editor.commit();
				dialog.dismiss();
			}
		});
        
        Button maybe = dialog.findViewById(R.id.maybe_later);
        maybe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        
        Button cool = dialog.findViewById(R.id.another_cool_app_btn);
        cool.setVisibility(View.GONE);

        dialog.show();
	}
}

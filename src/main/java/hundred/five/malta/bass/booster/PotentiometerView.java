/*
 * Draws a rotary knob that turns as the user drags around its center and reports a progress value
 * derived from its angle. Drags move the stored angle in 3-degree steps within ±146 degrees, and
 * onDraw rotates the canvas by that angle. The listener hears each step, then the release with
 * done set.
 */
package hundred.five.malta.bass.booster;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PotentiometerView extends ImageView {
	private float angle = 0.0f;
	private float lastAngle = 0.0f;
	private ProgressListener listener = null;

	public PotentiometerView (Context context) {
		super (context);
		setupTouch();
	}

	public PotentiometerView (Context context, AttributeSet attrs) {
		super (context, attrs);
		setupTouch();
	}

	public PotentiometerView (Context context, AttributeSet attrs, int defStyleAttr) {
		super (context, attrs, defStyleAttr);
		setupTouch();
	}

	/**
	 * Returns the touch direction from the view center in degrees, 0 to 360, clockwise from the
	 * positive x axis, since screen y grows downward.
	 */
	private float angleAt (float x, float y) {
		float centerX = x - getWidth() / 2.0f;
		float centerY = y - getHeight() / 2.0f;
		float length = (float)Math.sqrt (centerX * centerX + centerY * centerY);
		float ny = centerY / length;
		float nx = centerX / length;
		float angle = (float)Math.atan2 (ny, nx) * (float)(180.0f / Math.PI);
		if (angle < 0)
			angle += 360.0f;
		return angle;
	}

	private void notifyListener (float angle, boolean done) {
		if (listener != null) {
			// Maps the angle to progress: -145 gives 0, 0 gives 500, 144.86 gives 1000 and the
			// limit of 146 gives 1003.
			int progress = (int)(3.45f * (145.0f + angle));
			listener.onProgressChanged (progress, done);
		}
	}

	public void setupTouch() {
		setImageResource (R.drawable.jag);
		setBackgroundResource (R.drawable.knob_large);
		setOnTouchListener (new View.OnTouchListener() {
			@Override
			public boolean onTouch (View v, MotionEvent event) {
				float newAngle = angleAt (event.getX (0), event.getY (0));
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				 	case MotionEvent.ACTION_POINTER_DOWN:
				 		// Only a second finger going down resets the reference angle; the first
				 		// finger's down event is not handled.
				 		lastAngle = newAngle;
				 		break;
				 	case MotionEvent.ACTION_MOVE:
				 		// Only the direction of motion counts, not its size; a zero delta counts
				 		// as a backward step. A step that would pass ±146 degrees is dropped.
				 		float angleDelta = newAngle - lastAngle;
				 		lastAngle = newAngle;
				 		int sign = (angleDelta > 0) ? 1 : -1;
				 		float pos = angle + sign * 3;
				 		if ((-146.0f <= pos) && (146.0f >= pos)) {
				 			angle = pos;
				 			invalidate();
				 			notifyListener (angle, false);
				 		}
				 		break;
				 	case MotionEvent.ACTION_UP:
				 		notifyListener (angle, true);
				 		break;
				}
				return true;
			}
		});
	}

	@Override
	protected void onDraw (Canvas canvas) {
		canvas.rotate (angle, getWidth() / 2, getHeight() / 2);
		super.onDraw (canvas);
	}

	@Override
	public void setEnabled (boolean enabled) {
		setImageResource (enabled ? R.drawable.jag_on : R.drawable.jag);
		super.setEnabled (enabled);
	}

	public void setPotentiometerListener (ProgressListener listener) {
		this.listener = listener;
	}

	public void setProgress (int progress) {
		// Reverses the notifyListener mapping: for example, 1000 gives about 144.9 degrees and 0
		// gives -145.
		angle = progress / 3.45f - 145.0f;
		invalidate();
	}

	public interface ProgressListener {
		void onProgressChanged (int progress, boolean done);
	}
}

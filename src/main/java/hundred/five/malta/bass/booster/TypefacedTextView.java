/*
 * Loads this text view's font from an asset path given in its first styled attribute. Layout
 * preview skips the lookup, and a missing attribute keeps the default font.
 */
package hundred.five.malta.bass.booster;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypefacedTextView extends TextView {
	public TypefacedTextView (Context context, AttributeSet attrs) {
		super (context, attrs);
		if (isInEditMode())
			return;
		TypedArray a = context.obtainStyledAttributes (attrs, R.styleable.TypefacedTextView);
		String customFont = a.getString (0);
		a.recycle();
		if (customFont != null) {
			Typeface typeface = Typeface.createFromAsset (context.getAssets(), customFont);
			setTypeface (typeface);
		}
	}
}

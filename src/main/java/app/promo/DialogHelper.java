package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import hundred.five.malta.bass.booster.R;

public class DialogHelper {

    public static void show(final Activity activity, final AdItem ad, final Bitmap banner){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_of_the_day);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int image_size = metrics.heightPixels / 3;
        ImageView iv = dialog.findViewById(R.id.appImageView);
        iv.setImageBitmap(banner);
        iv.getLayoutParams().height = image_size;
        iv.getLayoutParams().width = image_size;
        ((TextView) dialog.findViewById(R.id.appTextView)).setText(ad.getTitle());
        ((TextView) dialog.findViewById(R.id.categoryTextView)).setText(ad.getCategory());
        ((TextView) dialog.findViewById(R.id.descriptionTextView)).setText(ad.getDescription());


        dialog.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        View.OnClickListener installListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.openStore();
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.downloadBtn).setOnClickListener(installListener);
        dialog.findViewById(R.id.appImageView).setOnClickListener(installListener);
        dialog.findViewById(R.id.appTextView).setOnClickListener(installListener);
        dialog.show();
        ad.onShown();
    }
}

package app.promo;

import android.graphics.Bitmap;

public interface AdItem {

    public void openStore();

    public Bitmap getImage();

    public String getCategory();

    public String getTitle();

    public String getDescription();

    public String getImageUrl();

    public String getPackageName();

    public void onShown();
}

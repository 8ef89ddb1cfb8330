package app.promo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public class PromoAd implements AdItem {

    private String title = "";
    private String packageName = "";
    private String category = "";
    private String description = "";
    private String imageUrl = "";
    private Context context;
    private Bitmap image = null;

    public PromoAd(Context context, String title, String packageName, String category, String
            description, String imageUrl){
        this.context = context;
        this.title = title;
        this.packageName = packageName;
        this.category = category;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    @Override
    public Bitmap getImage() {
        return image;
    }

    @Override
    public void openStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                context.startActivity(intent);
    }

    @Override
    public void onShown() {

    }

    @Override
    public String getCategory(){
        return category;
    }

    @Override
    public String getTitle(){
        return title;
    }

    @Override
    public String getDescription(){
        return description;
    }

    @Override
    public String getImageUrl(){
        return imageUrl;
    }

    @Override
    public String getPackageName(){
        return packageName;
    }
}

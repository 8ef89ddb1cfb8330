package app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.audio.AppRater;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

public class AdLoader {

    public interface Source{

    }

    public interface Listener {
        void onAdReady();

        void onAdClosed();

        void onAdShown();
    }
    private AdList adList;
    private static Activity activity;
    private static InterstitialAd interstitial = null;
    private static boolean pendingShow = false;
    private static boolean canShow = true;

    public AdLoader(Activity activity, Source source){
        AdLoader.activity = activity;
        this.adList = new AdList(activity, 5);
    }

    public static void showInterstitial(Activity activity, final Listener listener) {
        AdLoader.activity = activity;
        if (isNetworkAvailable()) {
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest.Builder builder = new AdRequest.Builder();
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if (listener != null) listener.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int code) {
                    super.onAdFailedToLoad(code);
                    if (listener != null) listener.onAdClosed();
                }

                @Override
                public void onAdLoaded() {
                    if (canShow) {
                        interstitial.show();
                        if (listener != null) listener.onAdShown();
                    }else{
                        // shown later from resumeInterstitial()
                        pendingShow = true;
                    }
                }
            });

            interstitial.loadAd(builder.build());
        } else {
            if (listener != null) listener.onAdReady();
        }
    }

    public void onCreate(){

    }

    public void onPause(){

    }

    public void onResume(){

    }

    public void onPopupClosed(){

    }

    private void fetchAndShow(final AdItem item){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap b = downloadBitmap(item.getImageUrl());
                if(b != null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                DialogHelper.show(activity, item, b);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private boolean isInstalled(String packageName){
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = activity.getPackageManager();
        packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if(packageName.equals(packageInfo.packageName)) return true;
        }
        return false;
    }

    private Bitmap downloadBitmap(String src){
        Bitmap myBitmap = null;
        try {
            java.net.URL url = new java.net.URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            myBitmap = BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myBitmap;
    }

    // skips ads for apps that are already installed
    private AdItem nextAd(){
        while(true) {
            AdItem result = adList.nextAd();
            if (result != null) {
                if (isInstalled(result.getPackageName())) continue;
            }
            return result;
        }
    }

    public boolean checkRate(AppRater rater) {
        if (rater.shouldShowRateDialog()) return true;
        return false;
    }

    private static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static void resumeInterstitial() {
        if(pendingShow) {
            pendingShow = false;
            interstitial.show();
        }
        canShow = true;
    }

    public static void pauseInterstitial(){
        canShow = false;
    }

    public boolean showNextAd(){
        AdItem ad = nextAd();
        if(ad != null){
            if(ad.getImage() != null){
                DialogHelper.show(activity, ad, ad.getImage());
            }else {
                fetchAndShow(ad);
            }
            return true;
        }
        return false;
    }


}

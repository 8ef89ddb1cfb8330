package app.promo;

import android.content.Context;

import app.storage.PrefsStore;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdList {

    private int count = 3;
    private Context context;
    private String url;
    private String baseUrl;
    private int parsed = 0;
    private int currentIndex = 0;
    private PrefsStore prefs = null;
    private AdItem[] ads;

    public AdList(Context context, int adCount){
        this.context = context;
        count = adCount;
        prefs = new PrefsStore(context, "MltBassAds");
        // the promo server's address can be set in the store, e.g. to a server on this machine
        baseUrl = prefs.getString("promoBaseUrl", "https://promo.example/list/");
        url = baseUrl + "get_native_list.php?app_id=YOUR_APP_ID&cnt=" + count;
        currentIndex = prefs.getInt("currentAd", 0);
        String cachedAds = prefs.getString("hfHomeAds", "");
        Long lastCheckTime = prefs.getLong("dateLastHfHomeAdsCheck", 0L);
        // the cached list is reused for one day
        if (!(cachedAds.equals("") || System.currentTimeMillis() > (lastCheckTime + 24 * 60*60000))) {
            parseAds(cachedAds);
        }else{
            prefs.putLong("dateLastHfHomeAdsCheck", System.currentTimeMillis());
            startFetch();
        }
    }

    // rows are separated by ';', fields by '@': package, title, image, category, description
    private boolean parseAds(String data){
        boolean result = false;
        parsed = 0;
        try{
            String[] rows = data.split(";");
            ads = new AdItem[rows.length];
            for(int i = 0; i < rows.length; i ++){
                String row = rows[i];
                String[] parts = row.split("@");
                AdItem ad = new PromoAd(context,
                        parts[1],
                        parts[0],
                        parts[3],
                        parts[4],
                        baseUrl + "images/" + parts[2]);
                ads[parsed ++] = ad;
            }
            result = true;
        }catch(Exception e){
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    private void fetchAds(){
        try{
            HttpURLConnection connection = (HttpURLConnection) (new URL(url)).openConnection();
            connection.setConnectTimeout(2000);
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(),"windows-1251"));
            String data = in.readLine();
            in.close();
            if(parseAds(data)){
                prefs.putString("hfHomeAds", data);
                currentIndex = 0;
                prefs.putInt("currentAd", 0);
            }else {
                data = prefs.getString("hfHomeAds", "");
                parseAds(data);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void startFetch(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchAds();
            }
        }).start();
    }

    public AdItem nextAd(){
        if(ads != null) {
            if (currentIndex < ads.length) {
                AdItem ad = ads[currentIndex];
                currentIndex++;
                prefs.putInt("currentAd", currentIndex);
                return ad;
            } else {
                currentIndex = 0;
                prefs.putInt("currentAd", 0);
            }
        }
        return null;
    }
}

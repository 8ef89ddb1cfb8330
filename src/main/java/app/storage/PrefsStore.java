package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;

    public PrefsStore(Context context, String store_name) {
        super();
        prefs = context.getSharedPreferences(store_name, Context.MODE_PRIVATE);
    }

    public Integer getInt(String key, int default_value) {
        return prefs.getInt(key, default_value);
    }

    public Long getLong(String key, Long default_value) {
        return prefs.getLong(key, default_value);
    }

    public String getString(String key, String default_value) {
        return prefs.getString(key, default_value);
    }

    public boolean putInt(String key, Integer value) {
        editor = prefs.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public boolean putLong(String key, Long value) {
        editor = prefs.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public boolean putString(String key, String value) {
        editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }

}

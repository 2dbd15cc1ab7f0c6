/*
 * Single static instance wrapping the private "REPO" SharedPreferences file. Callers call
 * withActivity before any get or put, and those methods read through the stored activity.
 * putStringWithContext instead uses the context given to setContext. Both fields persist on the
 * shared instance, so the most recently set activity serves every caller.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PreferenceStore {

    /**
     * Created eagerly, so the null check in withActivity matters only if this field is set to
     * null.
     */
    public static PreferenceStore instance = new PreferenceStore();

    public Context context;

    public  Activity activity;

    /**
     * Replaces the activity on the shared instance and returns it, so chained calls use this
     * activity.
     */
    public static PreferenceStore withActivity(Activity activity) {
        if (instance==null) instance = new PreferenceStore();
        instance.activity = activity;
        return instance;
    }

    public void setContext(Context context) {
        // A null argument is ignored and the previous context is kept. The write targets the
        // static instance, not necessarily this object.
        if (context!=null) instance.context = context;
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        SharedPreferences preferences = activity.getSharedPreferences("REPO",Context.MODE_PRIVATE);
        return preferences.getBoolean(key,false);
    }

    public String getString(String key) {
        SharedPreferences preferences = activity.getSharedPreferences("REPO",Context.MODE_PRIVATE);
        // A missing key reads as null.
        return preferences.getString(key,null);
    }

    public void putString(String key, String value) {
        SharedPreferences preferences = activity.getSharedPreferences("REPO",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences preferences = activity.getSharedPreferences("REPO",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
        editor.commit();
        Log.i("KYDEV","saved " + value);
    }

    public void putStringWithContext(String key, String value) {
        // Goes through context, not activity, so setContext must have received a non-null value
        // first.
        SharedPreferences preferences = context.getSharedPreferences("REPO",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
        editor.commit();
    }

}

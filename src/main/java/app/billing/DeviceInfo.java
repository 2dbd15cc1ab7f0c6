/*
 * Supplies device values for requests: the Android ID, the default locale's language code and the
 * zone offset text. The ID and the offset are kept in static fields after the first lookup.
 */
package app.billing;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

    public static String cachedTimeZoneOffset = null;

    public static String deviceIdCache = "";

    public static String getDeviceId(Context context) {
        String result = "";
        // The cache is reused only when it is non-null and at least two characters long. Otherwise
        // Settings.Secure is queried again and its answer replaces the cache, even if that answer
        // is null or short.
        if (deviceIdCache!=null&&!deviceIdCache.equals("") && deviceIdCache.length()>=2) result = deviceIdCache;
        else {
            result = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceIdCache = result;
        }

        Log.i("DEVID",result);
        return result;

    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getTimeZoneOffset() {
        // Computed on the first call only. Later calls return the same text even if the default
        // time zone changes. The formatter uses its own default zone, so the offset is the device
        // zone's, not GMT's.
        if (cachedTimeZoneOffset==null) {
            Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
            Date date = mCal.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
            cachedTimeZoneOffset = sdf.format(date);
        }
        return cachedTimeZoneOffset;
    }


}

/*
 * Groups shared string keys, service endpoints and a few mutable global values as public static
 * fields that any class can read or reassign. None is final, so a write in one place changes what
 * every later reader sees.
 */
package app.constants;

public class AppConstants {

    public static String agreementUrlMode2 = "https://www.service-host.example/frontAndroid/" + "sozlesme_MODE2";
    public static String agreementUrl = "https://www.service-host.example/frontAndroid/" + "sozlesme";
    public static String onlineNotificationKey = "ONLINENOTIFICATION";
    public static String offlineNotificationKey = "OFLINENOTIFICATION";
    public static String soundKey = "SOUND";
    public static String firstLoadKey = "FIRSTLOAD";
    public static String nameKey = "NAME";
    public static String numberKey = "NUMBER";
    public static String urlKey = "URL";
    public static String refreshMeKey = "REFRESHME";
    public static String fromAddKey = "FROMADD";
    public static String fromSettingsKey = "FROMSETTINGS";
    public static String purchaseTokenKey = "PURCHASETOKEN";
    public static String tokenKey = "TOKEN";
    public static String orderIdKey = "ORDERID";
    public static String subtypeKey = "SUBTYPE";
    public static String showedKey = "SHOWED";
    public static String shopUrl = "https://vendor.example/api/shop/";
    public static String refreshKey = "REFRESH";
    public static String messageKey = "MESSAGE";
    public static String systemStatusUrl = "https://www.service-host.example/" + "system-status/duyuru/";
    /**
     * The counters and flags from here down start at zero, false and "no" and hold process-wide
     * state until some code reassigns them.
     */
    public static int pendingCount = 0;
    public static int retryCount = 0;
    public static String mailKey = "MAIL";
    /**
     * Has the same value as messageKey, so the two keys match wherever either is used.
     */
    public static String messageExtraKey = "MESSAGE";

    public static boolean notificationsEnabled = false;
    public static String premiumStatus = "no";
}

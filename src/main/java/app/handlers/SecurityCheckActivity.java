package app.handlers;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;

import com.dalvenix.logify.LockActivity;

/**
 * Refuses to run in a cloned app, behind a VPN or on an emulator: LockActivity opens with the
 * reason and this screen finishes.
 */
public class SecurityCheckActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String why = isClone() ? "clone" : isVpn() ? "VPN" : isEmulator() ? "emulator" : null;
        if (why != null) {
            Intent intent = new Intent(this, LockActivity.class);
            intent.putExtra("WHY", why);
            startActivity(intent);
            finish();
        }
    }

    public boolean isClone() {
        String dataDir = getApplicationInfo().dataDir;
        return dataDir == null || !dataDir.contains(getPackageName()) || dataDir.contains("/999/");
    }

    public boolean isVpn() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.startsWith("sdk");
    }
}

// Stand-in for AndroidX's AppCompatActivity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

public class AppCompatActivity extends Activity {

    /** Registers callback for the results of contract; nothing here launches it. */
    public void registerForActivityResult(ActivityResultContracts.RequestPermission contract,
                                          ActivityResultCallback<Boolean> callback) {
    }
}

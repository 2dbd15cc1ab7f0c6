// Stand-in for AndroidX MultiDex: the VM loads every dex itself.
package androidx.multidex;

import android.content.Context;

import java.io.File;

public final class MultiDex {

    public static final boolean IS_VM_MULTIDEX_CAPABLE = true;

    /** Installs the secondary dex files; never needed, since IS_VM_MULTIDEX_CAPABLE is true. */
    public static void doInstallation(Context context, File sourceApk, File dataDir, String secondaryFolder,
                                      String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) {
    }
}

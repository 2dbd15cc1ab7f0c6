// Stand-in for AndroidX MultiDex: the VM loads every dex itself.
package d.t;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class a {

    public static final Set<File> a_4 = new HashSet<>();
    public static final boolean b_4 = true;

    /** Installs the secondary dex files; never needed, since b_4 is true. */
    public static void c(Context context, File sourceApk, File dataDir, String secondaryFolder,
                         String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) {
    }
}

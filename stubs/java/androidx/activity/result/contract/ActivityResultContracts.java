// Stand-in for AndroidX's activity-result contracts.
package androidx.activity.result.contract;

public final class ActivityResultContracts {

    /** Asks for one permission; its result is whether it was granted. */
    public static final class RequestPermission {
    }
}

package app.handlers;

import androidx.activity.result.ActivityResultCallback;

public final class BooleanResultListener implements ActivityResultCallback<Boolean> {

    public static final BooleanResultListener INSTANCE = new BooleanResultListener();

    @Override
    public final void onActivityResult(Boolean result) {
        // The result must be a non-null Boolean; null throws on unboxing.
        result.booleanValue();
    }
}

package app.handlers;

import com.dalvenix.logify.LoginScreen;

public final class BooleanResultListener implements d.a.e.b_2 {

    public static final BooleanResultListener INSTANCE = new BooleanResultListener();

    @Override
    public final void a(Object result) {
        // The result must be a non-null Boolean; any other value throws on the cast or on
        // unboxing.
        Boolean bool = (Boolean) result;
        int defaultCode = LoginScreen.DEFAULT_CODE;
        bool.booleanValue();
    }
}

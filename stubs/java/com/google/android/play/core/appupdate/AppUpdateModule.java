// Stand-in for Play Core's app update module.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateModule {

    public final Context context;

    public AppUpdateModule(Context context) {
        this.context = context;
    }
}

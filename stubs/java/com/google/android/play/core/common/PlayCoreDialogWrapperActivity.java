// Stand-in for Play Core's dialog activity that runs a store flow.
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}

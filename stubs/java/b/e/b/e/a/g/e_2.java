// Stand-in for Play Core's review flow result receiver: completes the flow's task.
package b.e.b.e.a.g;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import b.e.b.e.a.i.n;

public class e_2 extends ResultReceiver {

    public final n a;

    public e_2(Handler handler, n source) {
        super(handler);
        this.a = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        a.a.f(null);
    }
}

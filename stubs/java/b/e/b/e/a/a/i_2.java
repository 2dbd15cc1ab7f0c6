// Stand-in for Play Core's app update module.
package b.e.b.e.a.a;

import android.content.Context;

public class i_2 {

    public final Context a;

    public i_2(Context context) {
        this.a = context;
    }
}

// Stand-in for Play Core's review service.
package b.e.b.e.a.g;

import android.content.Context;

public class j_2 {

    public final Context a;

    public j_2(Context context) {
        this.a = context;
    }
}

// Stand-in for AndroidX LinearLayoutManager: every item of the stand-in RecyclerView is laid out.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public int findFirstVisibleItemPosition() {
        return 0;
    }

    public int findLastVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.getChildCount() - 1;
    }
}

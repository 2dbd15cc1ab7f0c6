package app.handlers;

import android.view.View;

import app.billing.ResultListener;

import com.dalvenix.logify.models.Time;

/**
 * The delete-entry dialog's callback: the tapped view, the adapter that shows the entry and the
 * entry itself.
 */
public class DetailsRefreshParent implements ResultListener {
    public final View view;
    public final ActivitiesAdapter adapter;
    public final Time holder;

    public DetailsRefreshParent(View view, ActivitiesAdapter adapter, Time holder) {
        this.view = view;
        this.adapter = adapter;
        this.holder = holder;
    }
}

package app.handlers;

public final class ScrollStateRunnable implements Runnable {

    public final ActivitiesAdapter owner;

    public ScrollStateRunnable(ActivitiesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ActivitiesAdapter adapter = owner;
        // State 0 is passed to the adapter's scroll listener for its recycler view.
        adapter.scrollListener.onScrollStateChanged(adapter.recyclerView, 0);
    }
}

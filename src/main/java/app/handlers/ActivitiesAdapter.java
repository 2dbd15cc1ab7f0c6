/*
 * Backs a RecyclerView list whose row 0 is an ActivitiesSummary and whose later rows are Time
 * entries, where entries with isAdd set are drawn as native ad rows. onAttachedToRecyclerView must
 * run first: it stores the RecyclerView, creates adUtils and registers scrollListener, and
 * replaceTimes relies on both fields. replaceTimes swaps every entry after the summary, calls
 * adUtils.destroy() and rebinds the whole list. Ads are requested by adapter position in two
 * places: when an ad row is bound, and when scrolling stops for visible ad rows that adUtils
 * reports as not loaded.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.dalvenix.logify.R;
import com.dalvenix.logify.models.ActivitiesSummary;
import com.dalvenix.logify.models.NativeAddUtils;
import com.dalvenix.logify.models.Time;

import java.util.ArrayList;
import java.util.List;

import app.billing.CancelClickListener;
import app.billing.DeleteActivityClickListener;
import app.billing.ManagerListener;
import app.billing.ResultListener;
import app.constants.AppConstants;

public class ActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * getItemViewType returns one of these three codes, and onCreateViewHolder and
     * onBindViewHolder branch on them to pick the layout and the binding.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_AD_VIEW_TYPE = 1;
    private static final int SUMMARY_VIEW_TYPE = 2;

    /**
     * RefreshCallback reads this field and casts it to DetailsScreen, so any listener set here
     * must be that type.
     */
    public ManagerListener listener = null;

    /**
     * Null until onAttachedToRecyclerView creates it.
     */
    public NativeAddUtils adUtils;

    /**
     * Index 0 holds the summary and every later index holds a Time, because getItemViewType casts
     * each item past 0 to Time; any other type there would throw ClassCastException.
     */
    public final List<Object> items = new ArrayList<>();

    /**
     * Seeding the summary here makes sure index 0 exists before replaceTimes reads it.
     */
    public ActivitiesAdapter(ActivitiesSummary summary) {
        items.add(summary);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Reads the summary before clear() so it can be put back at index 0. The new entries then take
     * positions 1 to n, and adUtils.destroy() runs after each replacement. If the adapter has not
     * been attached yet, adUtils and recyclerView are still null.
     */
    public void replaceTimes(List<Time> times) {
        @NonNull Object summary = items.get(0);

        items.clear();
        // Keep the summary as the first item
        items.add(summary);

        items.addAll(times);

        adUtils.destroy();

        // Every row may have changed, so the whole list is rebound instead of notifying single
        // ranges.
        notifyDataSetChanged();

        // Post a Runnable that will be run on the UI thread once the RecyclerView is done
        // laying out its elements.
        recyclerView.post(new ScrollStateRunnable(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for items [summary, Time(isAdd=false), Time(isAdd=true)] this returns 2, 0 and
        // 1.
        if (position == 0)
            return SUMMARY_VIEW_TYPE;
        return ((Time) items.get(position)).isAdd ? NATIVE_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    // Provides a reference to the recycler view
    public RecyclerView recyclerView;

    /**
     * Runs only when the scroll state becomes idle, so ad requests happen once scrolling stops
     * rather than on every scroll event. It casts the layout manager to LinearLayoutManager, so
     * the list must use one.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // If the scroll state is stopped
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Get the position of the last visible item
                final int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();

                // Together with lastPosition this gives an inclusive range of visible positions;
                // for example, 3 to 6 checks four rows.
                final int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();

                // Loop through the visible items
                for (int i = firstPosition; i <= lastPosition; i++) {
                    // If the item is a native ad that is not loaded yet
                    if (getItemViewType(i) == NATIVE_AD_VIEW_TYPE) {
                        // The isAdLoaded check skips rows whose ad is already loaded. The holder
                        // is looked up at that moment, so the listener gets the view that is
                        // currently shown for that position.
                        if (!ActivitiesAdapter.this.adUtils.isAdLoaded(i)) {
                            // Call the adloader method
                            AdViewHolder adViewHolder = (AdViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            ActivitiesAdapter.this.adUtils.loadAd(i, new NativeAdLoadedListener(ActivitiesAdapter.this, adViewHolder));
                        }
                    }
                }
            }
        }
    };


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if(viewType==MENU_ITEM_VIEW_TYPE) {
            DetailsViewHolder detailsViewHolder = (DetailsViewHolder) holder;
            Time time = (Time) items.get(position);
            SpannableString start = new SpannableString(time.start);
            // Draws the characters at indices 5, 6 and 7 at 75% size. For an 8-character string
            // these are the last three, and a string shorter than 8 makes setSpan throw
            // IndexOutOfBoundsException.
            start.setSpan(new RelativeSizeSpan(0.75f), 5, 8, 0);
            detailsViewHolder.start.setText(start);

            // The end text is set only when it is present. Recycled holders can still carry an
            // older end text, and the else branch below clears it.
            if (time.end != null && !time.end.isEmpty() && !time.end.equals("")) {
                SpannableString end = new SpannableString(time.end);
                end.setSpan(new RelativeSizeSpan(0.75f), 5, 8, 0);
                detailsViewHolder.end.setText(end);
            }
            // The difference is shown only when both difference and end are present; otherwise the
            // row shows "Online" and clears its end text.
            if (!time.difference.isEmpty() && time.end != null && !time.end.isEmpty()) {
                detailsViewHolder.difference.setText(time.difference);
            } else {
                detailsViewHolder.difference.setText("Online");
                detailsViewHolder.end.setText("");
            }

            // The delete button is shown only when retryCount equals 2. INVISIBLE, unlike GONE,
            // keeps the button's space in the row layout.
            if (AppConstants.retryCount==2) {
                detailsViewHolder.deleteButton.setVisibility(View.VISIBLE);
            detailsViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The string resource is used as the dialog message, and the dialog title is
                    // left empty.
                    String title = view.getContext().getResources().getString(R.string.deleteActivityTitle);

                    Context context = view.getContext();
                    // Both dialog buttons share this callback, which carries the entry to delete.
                    ResultListener callback = new DetailsRefreshParent(view, ActivitiesAdapter.this, time);
                    // Any exception thrown while building or showing the dialog is caught and
                    // dropped.
                    try {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage(title)
                                .setNegativeButton(R.string.deleteActivityNo, new CancelClickListener(callback))
                                .setPositiveButton(R.string.deleteActivityYes, new DeleteActivityClickListener(callback))
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setCancelable(true)
                                .show();
                    }catch (Exception e){

                    }
                }
            });
            }else {
                detailsViewHolder.deleteButton.setVisibility(View.INVISIBLE);
            }
        }else if(viewType==NATIVE_AD_VIEW_TYPE){

            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // Hide the ad until it has fully loaded.
            ((View) adViewHolder.body.getParent()).setVisibility(View.GONE);

            // Every bind of an ad row requests that position's ad. The scroll listener can request
            // it again while isAdLoaded still returns false.
            adUtils.loadAd(position, new NativeAdLoadedListener(this,(AdViewHolder) holder));
        }else{
            ActivitiesSummary summary = (ActivitiesSummary) items.get(position);
            SummaryViewHolder summaryViewHolder = (SummaryViewHolder) holder;
            // A count of zero is shown as "..." like a missing total time, so zero logins and a
            // summary that has not loaded look the same.
            int loginCount = (int) summary.getLoginsCount();
            if (loginCount==0)
                summaryViewHolder.loginCount.setText("...");
            else
                summaryViewHolder.loginCount.setText(""+loginCount);
            String timeString = summary.getTotalTime();
            if (timeString==null)
                summaryViewHolder.timeCount.setText("...");
            else
                summaryViewHolder.timeCount.setText(timeString);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @NonNull Context context = parent.getContext();
        // Any view type other than menu item and summary falls through to the native ad layout.
        if (viewType == MENU_ITEM_VIEW_TYPE) {

            LayoutInflater inflater = LayoutInflater.from(context);
            @NonNull View view = inflater.inflate(R.layout.details_list_item, parent, false);

            return new DetailsViewHolder(view);
        }else if(viewType==SUMMARY_VIEW_TYPE){
            LayoutInflater inflater = LayoutInflater.from(context);
            @NonNull View view = inflater.inflate(R.layout.activities_summary, parent, false);

            return new SummaryViewHolder(view);
        }else {
            @NonNull NativeAdView view = (NativeAdView) LayoutInflater.from(context)
                    .inflate(R.layout.native_ad, parent, false);

            // Registers each asset view with the NativeAdView so the ads library knows which child
            // shows which part of the ad; AdViewHolder looks up the same ids again.
            view.setHeadlineView(view.findViewById(R.id.ad_headline));
            view.setBodyView(view.findViewById(R.id.ad_body));
            view.setIconView(view.findViewById(R.id.ad_app_icon));
            view.setStarRatingView(view.findViewById(R.id.ad_stars));
            view.setAdvertiserView(view.findViewById(R.id.ad_advertiser));

            return new AdViewHolder(view);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Each attach makes a new NativeAddUtils bound to this RecyclerView's context.
        this.recyclerView = recyclerView;
        adUtils = new NativeAddUtils(recyclerView.getContext());

        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Only the scroll listener is removed; the recyclerView and adUtils fields keep their
        // values.
        recyclerView.removeOnScrollListener(scrollListener);
    }

    /**
     * View holder for a single activity time entry.
     */
    public static class DetailsViewHolder extends RecyclerView.ViewHolder {

        public TextView start;
        public TextView end;
        public TextView difference;
        public ImageView deleteButton;

        public DetailsViewHolder(@NonNull View itemView) {
            super(itemView); // detailsListStart //detailsListEnd //detailsListDifference
            start = itemView.findViewById(R.id.detailsListStart);
            end = itemView.findViewById(R.id.detailsListEnd);
            difference = itemView.findViewById(R.id.detailsListDifference);
            LinearLayout timesTemplate = itemView.findViewById(R.id.timesTemplate);
            deleteButton = itemView.findViewById(R.id.deleteIconButton);

        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdView adView;
        public TextView headline;
        public TextView body;
        public ImageView icon;
        public RatingBar starRating;
        public TextView advertiser;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast requires itemView to be the NativeAdView root that onCreateViewHolder
            // inflates for ad rows.
            adView = (NativeAdView) itemView;
            headline = adView.findViewById(R.id.ad_headline);
            body = adView.findViewById(R.id.ad_body);
            icon = adView.findViewById(R.id.ad_app_icon);
            starRating = adView.findViewById(R.id.ad_stars);
            advertiser = adView.findViewById(R.id.ad_advertiser);
        }
    }

    public static class SummaryViewHolder extends RecyclerView.ViewHolder{
        public TextView loginCount,timeCount;

        public SummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            loginCount = itemView.findViewById(R.id.loginCounTV);

            timeCount = itemView.findViewById(R.id.timeCountTv);
        }

    }


}

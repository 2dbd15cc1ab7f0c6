/*
 * Shows a list whose first row summarises activity totals and whose later rows each compare two
 * people's online and offline time entries. The constructor seeds the list with the summary, and
 * updateCompareList keeps that first item while replacing the rest. getItemViewType marks position
 * 0 as the summary type, onCreateViewHolder picks the layout and holder from that type, and
 * onBindViewHolder casts the stored item to the matching model. Comparison rows show a formatted
 * duration, inflate one child row per entry for each person, and size their container from the
 * longer of the two entry lists.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.DialogHelper;

import com.dalvenix.logify.R;
import com.dalvenix.logify.models.ActivitiesSummary;
import com.dalvenix.logify.models.CompareNewModel;
import com.dalvenix.logify.models.CompareNewModelList;

import java.util.ArrayList;
import java.util.List;

public class CompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index 0 holds an ActivitiesSummary and later indices hold CompareNewModelList objects;
     * binding casts by position, so any other order throws ClassCastException.
     */
    public final List<Object> items = new ArrayList<>();

    /**
     * updateCompareList reads and keeps items.get(0), so the summary must already be here before
     * it runs.
     */
    public CompareAdapter(ActivitiesSummary summary) {
        this.items.add(summary);
    }

    public static class CompareViewHolder extends RecyclerView.ViewHolder {
        public TextView timeInSeconds;
        public LinearLayout firstPersonContainer;
        public LinearLayout secondPersonContainer;
        public LinearLayout timesContainer;

        public CompareViewHolder(View v) {
            super(v);

            timeInSeconds = v.findViewById(R.id.mutualTimeInSeconds);
            firstPersonContainer = v.findViewById(R.id.firstPerson);
            secondPersonContainer = v.findViewById(R.id.secondPerson);
            timesContainer = v.findViewById(R.id.timesTemplate);
        }
    }

    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        public TextView summaryCount;
        public TextView summaryTime;

        public SummaryViewHolder(View v) {
            super(v);

            summaryCount = v.findViewById(R.id.mutalLogin);
            summaryTime = v.findViewById(R.id.mutualTime);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // Type 0 is a comparison row; every other type, including the 2 that getItemViewType
        // returns for position 0, gets the summary layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.compare_list_item, parent, false);
            return new CompareViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.compare_summary, parent, false);
            return new SummaryViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            CompareViewHolder viewHolder = (CompareViewHolder) holder;
            Context context = holder.itemView.getContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);

            CompareNewModelList model = (CompareNewModelList) items.get(position);
            float totalTime = model.totalTimInMillis;

            String h_ = context.getResources().getString(R.string.h);
            String s_ = context.getResources().getString(R.string.s);
            String m_ = context.getResources().getString(R.string.m);
            String d_ = context.getResources().getString(R.string.d);
            String text;

            // The float is truncated to a whole number, and each branch below treats it as
            // seconds; for example 3725 gives 1 hour, leaves 125, then 2 minutes and 5 seconds.
            int totalSeconds = (int) totalTime;

            if (totalSeconds < 60) {
                text = totalSeconds + s_;
            } else if (totalSeconds < 60 * 60) {
                int mins = totalSeconds / 60;
                text = mins + m_ + " " + (totalSeconds - (mins * 60)) + s_;
            } else if (totalSeconds < 60 * 60 * 24) {
                int hours = totalSeconds / (60 * 60);
                int left = totalSeconds - (hours * 60 * 60);

                int mins = left / 60;
                int secs = left - (mins * 60);

                text = hours + h_ + " " + mins + m_ + " " + secs + s_;
            } else {
                // Only whole days are shown in this range, so 90000 gives 1 day and the remaining
                // 3600 are dropped.
                int days = totalSeconds / (60 * 60 * 24);

                text = days + d_;
            }

            viewHolder.timeInSeconds.setText(text);

            // Recycled holders keep the child rows from their previous binding, so both containers
            // are emptied before this item's rows are added.
            viewHolder.firstPersonContainer.removeAllViews();
            viewHolder.secondPersonContainer.removeAllViews();

            for (int i = 0; i < model.firtPersonModel.size(); i++) {
                LinearLayout firstPerson = (LinearLayout) inflater.inflate(R.layout.loging_items, null, false);
                TextView onlineAt = firstPerson.findViewById(R.id.number1OnlineAt);
                TextView offlineAt = firstPerson.findViewById(R.id.number1OfflineAt);

                CompareNewModel mod = model.firtPersonModel.get(i);
                onlineAt.setText(formatValue(mod.online));
                offlineAt.setText(formatValue(mod.offline));

                viewHolder.firstPersonContainer.addView(firstPerson);
                viewHolder.firstPersonContainer.requestLayout();
            }

            for (int j = 0; j < model.secondPersonModel.size(); j++) {
                LinearLayout secPerson = (LinearLayout) inflater.inflate(R.layout.sec_loging_items, null, false);
                TextView onlineAt = secPerson.findViewById(R.id.number2onlineAt);
                TextView offlineAt = secPerson.findViewById(R.id.number2offlineAt);

                CompareNewModel mod = model.secondPersonModel.get(j);
                onlineAt.setText(formatValue(mod.online));
                offlineAt.setText(formatValue(mod.offline));

                viewHolder.secondPersonContainer.addView(secPerson);
                viewHolder.secondPersonContainer.requestLayout();
            }
            List<CompareNewModel> maxList;

            // When both lists have the same length, the second one is picked, which gives the same
            // count.
            if (model.firtPersonModel.size() > model.secondPersonModel.size()) {
                maxList = model.firtPersonModel;
            } else {
                maxList = model.secondPersonModel;
            }

            int childCount = maxList.size();

            Resources r = context.getResources();
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 91, r.getDisplayMetrics());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());

            // The base height covers one entry, so only entries after the first add height; an
            // empty list is treated like a single entry.
            if (childCount > 1) {
                childCount -= 1;
            } else {
                childCount = 0;
            }

            // With three entries in the longer list the height becomes 91 + 2 × 60 = 211 dp,
            // converted to pixels through the display density.
            viewHolder.timesContainer.getLayoutParams().height = px + (childCount * height);
            viewHolder.timesContainer.requestLayout();
        } else {
            ActivitiesSummary summary = (ActivitiesSummary) items.get(position);

            SummaryViewHolder viewHolder = (SummaryViewHolder) holder;

            // A count of zero and a null total time each show "..." instead of a value.
            int count = (int) summary.getLoginsCount();
            if(count == 0){
                viewHolder.summaryCount.setText("...");
            }else {
                viewHolder.summaryCount.setText(String.valueOf(count));
            }

            String time = summary.getTotalTime();
            if(null == time){
                viewHolder.summaryTime.setText("...");
            }else{
                viewHolder.summaryTime.setText(time);
            }
        }
    }

    public SpannableString formatValue(double onLine) {
        SpannableString ss1 = new SpannableString(DialogHelper.formatTime(onLine));
        // Shrinks the characters at indices 5 to 7 of the formatted time to three quarters size;
        // setSpan throws if that string is shorter than 8 characters.
        ss1.setSpan(new RelativeSizeSpan(0.75f), 5, 8, 0);

        return ss1;
    }

    public void updateCompareList(List<CompareNewModelList> compareList) {
        // Keeps whatever sits at index 0, the summary from the constructor, and replaces every
        // comparison row; an empty items list would throw here.
        Object last = items.get(0);
        items.clear();
        items.add(last);

        items.addAll(compareList);
        Log.i("TOTAL", "total :" + compareList.size() + " ");
        // A full refresh redraws every row, including the summary.
        notifyDataSetChanged();
    }
}

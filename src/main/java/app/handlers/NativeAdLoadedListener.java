/*
 * Fills an ad row's AdViewHolder once NativeAddUtils reports a loaded NativeAd; each instance
 * pairs one adapter with one holder. It undoes the hiding done in onBindViewHolder by showing the
 * body's parent, copies the headline, body and advertiser text, and shows or hides the icon and
 * star rating depending on whether the ad supplies them.
 */
package app.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dalvenix.logify.models.NativeAddUtils;

public class NativeAdLoadedListener implements NativeAddUtils.OnAdLoadedListener{

    public final ActivitiesAdapter adapter;
    public final ActivitiesAdapter.AdViewHolder holder;

    public NativeAdLoadedListener(ActivitiesAdapter adapter, ActivitiesAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(int position, @NonNull NativeAd ad) {
        // Show the ad after it has successfully loaded.
        ((View) holder.body.getParent()).setVisibility(View.VISIBLE);

        String headline = ad.getHeadline();
        holder.headline.setText(headline);
        holder.body.setText(ad.getBody());
        if (ad.getIcon() == null) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setImageDrawable(ad.getIcon().getDrawable());
            holder.icon.setVisibility(View.VISIBLE);
        }
        if (ad.getStarRating() == null) {
            // A missing rating hides the view but keeps its space. The view is reached through the
            // NativeAdView's registered star view, which is the same ad_stars view as
            // holder.starRating.
            holder.adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            holder.starRating.setRating(ad.getStarRating().floatValue());
            holder.starRating.setVisibility(View.VISIBLE);
        }
        holder.advertiser.setText(ad.getAdvertiser());
        // Links the ad to the registered asset views; this runs after every asset has been filled.
        holder.adView.setNativeAd(ad);
    }

}

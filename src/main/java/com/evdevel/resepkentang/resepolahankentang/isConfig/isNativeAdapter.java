package com.evdevel.resepkentang.resepolahankentang.isConfig;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the rows of a wrapped adapter with a native ad row after every adItemInterval of them.
 * Positions are this adapter's, ad rows counted in; the wrapped adapter sees its own positions.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class isNativeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The wrapped adapter's view types must never be -1, or its rows would be taken for ads.
    private static final int TYPE_AD = -1;
    /** Static because isAdPosition is; every list is built with Settings.INTERVAL_NATIVE. */
    private static int interval = Settings.INTERVAL_NATIVE;
    private final String adUnitId;
    private final RecyclerView.Adapter adapter;
    private final String layout;

    private isNativeAdapter(Builder builder) {
        adUnitId = builder.adUnitId;
        adapter = builder.adapter;
        layout = builder.layout;
        // The last instance built sets the interval for every wrapper alive.
        interval = builder.interval;
        // Any change, even to one row, reflows everything, because an insert or removal moves
        // every later ad row.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public static boolean isAdPosition(int position) {
        // With interval 4, positions 4, 9 and 14 are ads, one in every five rows.
        return (position + 1) % (interval + 1) == 0;
    }

    /** The wrapped adapter's position of a row that is not an ad. */
    private static int toWrapped(int position) {
        // With interval 4, positions 0 to 3 map to 0 to 3. Position 5 maps to 5 - 6/5 = 4, and
        // position 10 to 10 - 11/5 = 8.
        return position - (position + 1) / (interval + 1);
    }

    @Override
    public int getItemCount() {
        // An ad follows only a full group, and interval must be at least 1. With 8 recipes this
        // gives 8 + 2 = 10 rows, the last an ad. With 3 recipes it gives no ad.
        return adapter.getItemCount() + adapter.getItemCount() / interval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position) ? TYPE_AD : adapter.getItemViewType(toWrapped(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type came from the wrapped adapter, so it creates its own holder.
        if (viewType != TYPE_AD) return adapter.onCreateViewHolder(parent, viewType);
        TextView adView = new TextView(parent.getContext());
        adView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(adView) { };
    }

    /**
     * An ad row keeps the height of its small or medium layout while the ad loads, shows the
     * ad's headline when one comes, and folds to nothing when none does.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isAdPosition(position)) {
            // This holder was made by the wrapped adapter for this view type.
            adapter.onBindViewHolder(holder, toWrapped(position));
            return;
        }
        TextView adView = (TextView) holder.itemView;
        // Cleared so that a recycled ad row does not show an earlier ad's headline.
        adView.setText(null);
        // At density 2.0 a "medium" row holds 500 px and any other layout 180 px.
        adView.setMinHeight((int) (("medium".equals(layout) ? 250 : 90) * adView.getResources().getDisplayMetrics().density));
        // A new request on every bind, so scrolling an ad row back into view asks for another ad.
        new AdLoader.Builder(adView.getContext(), adUnitId)
                .forNativeAd(nativeAd -> adView.setText(nativeAd.getHeadline()))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adView.setMinHeight(0);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static class Builder {
        private final String adUnitId;
        private final RecyclerView.Adapter adapter;
        private final String layout;
        private int interval = Settings.INTERVAL_NATIVE;

        /**
         * Only reachable through with.
         */
        private Builder(String adUnitId, RecyclerView.Adapter adapter, String layout) {
            this.adUnitId = adUnitId;
            this.adapter = adapter;
            this.layout = layout;
        }

        /** layout is "small" or "medium", the size of the ad rows. */
        public static Builder with(String adUnitId, RecyclerView.Adapter adapter, String layout) {
            return new Builder(adUnitId, adapter, layout);
        }

        /**
         * Must be at least 1. The value becomes the shared static interval once built.
         */
        public Builder adItemInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public isNativeAdapter build() {
            return new isNativeAdapter(this);
        }
    }
}

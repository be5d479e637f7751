/*
 * Shows favourite recipes using item_recipe and the ViewHolder of AdapterSearchRecipe, adding a
 * visible remove button. Both a tap on the cell and a tap on remove go to the caller's
 * DetailsAdapterListener with the index in itemFavorite, and the caller does the opening and
 * removing.
 */
package com.evdevel.resepkentang.resepolahankentang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevel.resepkentang.resepolahankentang.R;
import com.evdevel.resepkentang.resepolahankentang.data.DataRecipe;

import java.util.List;

/**
 * Grid cells of favourite recipes with a remove control; both taps report the recipe's index in
 * the list.
 */
public class AdapterRecyclerFavorite extends RecyclerView.Adapter<AdapterSearchRecipe.ViewHolder> {
    private final Context context;
    private final List<DataRecipe> itemFavorite;
    private final DetailsAdapterListener listener;

    public AdapterRecyclerFavorite(Context context, List<DataRecipe> itemFavorite, DetailsAdapterListener listener) {
        this.context = context;
        this.itemFavorite = itemFavorite;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AdapterSearchRecipe.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same row layout and holder as the search list, so both lists show a recipe the same
        // way.
        return new AdapterSearchRecipe.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recipe, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterSearchRecipe.ViewHolder holder, int position) {
        holder.bind(itemFavorite.get(position));
        // AdapterSearchRecipe never sets this button's visibility; it is made visible only here.
        holder.btnRemove.setVisibility(View.VISIBLE);
        // Both callbacks get the bind-time index, so after a removal the caller must notify the
        // adapter to rebind and renumber the rows.
        holder.itemView.setOnClickListener(v -> listener.detailOnClick(v, position));
        holder.btnRemove.setOnClickListener(v -> listener.removeOnClick(v, position));
    }

    @Override
    public int getItemCount() {
        return itemFavorite.size();
    }

    /**
     * The caller looks up the recipe itself from the index it receives.
     */
    public interface DetailsAdapterListener {
        void detailOnClick(View v, int position);

        void removeOnClick(View v, int position);
    }
}

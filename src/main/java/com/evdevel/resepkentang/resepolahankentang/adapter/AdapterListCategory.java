/*
 * Shows category cells in a RecyclerView from a caller-owned list of DataCategory, each with its
 * name and an asset image. A tap passes the cell's index in that list to the IngredientListener,
 * which decides what to open.
 */
package com.evdevel.resepkentang.resepolahankentang.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevel.resepkentang.resepolahankentang.IngredientListener;
import com.evdevel.resepkentang.resepolahankentang.R;
import com.evdevel.resepkentang.resepolahankentang.data.DataCategory;

import java.util.List;

/**
 * Category cells with the image from assets/img_category and the name; a tap reports its
 * position.
 */
public class AdapterListCategory extends RecyclerView.Adapter<AdapterListCategory.ViewHolder> {
    private final Activity activity;
    private final List<DataCategory> itemCategory;
    /**
     * Receives only the index, so the caller must look the category up in the same list it passed
     * in.
     */
    private final IngredientListener listener;

    public AdapterListCategory(Activity activity, List<DataCategory> itemCategory, IngredientListener listener) {
        this.activity = activity;
        this.itemCategory = itemCategory;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attach false, so the cell gets the parent's layout
        // params and RecyclerView adds it itself.
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtName.setText(itemCategory.get(position).getCategory_name());
        // The stored image name is relative to the img_category assets folder; a missing file
        // shows img_default.
        AdapterSearchRecipe.loadAsset(holder.imgCategory, "img_category/" + itemCategory.get(position).getCategory_image());
        // The bind-time position is captured, and it stays correct only while the list is not
        // changed without a rebind.
        holder.itemView.setOnClickListener(v -> listener.onClick(position));
    }

    @Override
    public int getItemCount() {
        return itemCategory.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCategory;
        TextView txtName;

        ViewHolder(View view) {
            super(view);
            imgCategory = view.findViewById(R.id.imgCategory);
            txtName = view.findViewById(R.id.txtName);
        }
    }
}

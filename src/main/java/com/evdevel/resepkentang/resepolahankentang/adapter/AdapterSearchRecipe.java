/*
 * Binds DataRecipe rows to item_recipe cells and opens DetailRecipeActivity on a tap, passing the
 * recipe's fields as extras. loadAsset and the public ViewHolder with its bind method are also
 * used by the category and favourite adapters, so every recipe and category image goes through
 * Glide the same way.
 */
package com.evdevel.resepkentang.resepolahankentang.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdevel.resepkentang.resepolahankentang.DetailRecipeActivity;
import com.evdevel.resepkentang.resepolahankentang.R;
import com.evdevel.resepkentang.resepolahankentang.data.DataRecipe;

import java.util.List;

/**
 * Recipe rows with image, name and categories; a tap opens the recipe's detail screen.
 */
public class AdapterSearchRecipe extends RecyclerView.Adapter<AdapterSearchRecipe.ViewHolder> {
    private final List<DataRecipe> itemRecipe;
    private final Activity activity;

    public AdapterSearchRecipe(List<DataRecipe> itemRecipe, Activity activity) {
        this.itemRecipe = itemRecipe;
        this.activity = activity;
    }

    /**
     * Loads an image of the assets folder, such as "img_recipe/x.png", or img_default when it is
     * missing.
     */
    public static void loadAsset(ImageView view, String path) {
        Glide.with(view.getContext()).load(Uri.parse("file:///android_asset/" + path))
                .error(R.drawable.img_default).centerCrop().into(view);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the parent's context, so it needs no Activity, unlike the other adapters.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe, parent, false));
    }

    /**
     * position is this adapter's own, also when a wrapper puts ad rows before the row.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataRecipe recipe = itemRecipe.get(position);
        holder.bind(recipe);
        // The recipe is captured at bind time, so the extras hold that row's values as they were
        // read from the database, not a fresh copy.
        holder.itemView.setOnClickListener(v -> {
            Intent details = new Intent(activity, DetailRecipeActivity.class);
            details.putExtra("ID", recipe.getRecipe_id());
            details.putExtra("IMAGE", recipe.getRecipe_image());
            details.putExtra("NAME", recipe.getRecipe_name());
            details.putExtra("INGREDIENT", recipe.getRecipe_ingredient());
            details.putExtra("INSTRUCTION", recipe.getRecipe_instruction());
            // Sent as the int read from recipe_favorite, so the detail screen starts with the
            // state the list had.
            details.putExtra("FAVORITE", recipe.getRecipe_favorite());
            activity.startActivity(details);
        });
    }

    @Override
    public int getItemCount() {
        return itemRecipe.size();
    }

    /** A recipe row of item_recipe, also used by AdapterRecyclerFavorite. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Left package-private so AdapterRecyclerFavorite, which shares this holder, can reach
         * btnRemove.
         */
        ImageView imgRecipe;
        TextView txtName, txtCategory;
        Button btnRemove;

        public ViewHolder(View view) {
            super(view);
            imgRecipe = view.findViewById(R.id.imgRecipe);
            txtName = view.findViewById(R.id.txtName);
            txtCategory = view.findViewById(R.id.txtCategory);
            btnRemove = view.findViewById(R.id.btnRemove);
        }

        /**
         * Sets the name, the comma-joined category names and the image, e.g. recipe_image "a.png"
         * loads assets/img_recipe/a.png.
         */
        void bind(DataRecipe recipe) {
            txtName.setText(recipe.getRecipe_name());
            txtCategory.setText(recipe.getRecipe_category());
            loadAsset(imgRecipe, "img_recipe/" + recipe.getRecipe_image());
        }
    }
}

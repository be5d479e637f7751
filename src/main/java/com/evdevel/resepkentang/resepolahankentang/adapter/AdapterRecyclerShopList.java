/*
 * Binds DataShopList entries to item_shop rows showing the ingredient, its recipe and a check box.
 * Clicks do not change data here; the row and its remove button report the bind-time index to the
 * caller's DetailsAdapterListener, which updates the list and notifies.
 */
package com.evdevel.resepkentang.resepolahankentang.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevel.resepkentang.resepolahankentang.R;
import com.evdevel.resepkentang.resepolahankentang.data.DataShopList;

import java.util.List;

/**
 * Shopping list rows: ingredient, its recipe and a check box showing shop_check. A tap on the row
 * calls detailOnClick, the remove button removeOnClick.
 */
public class AdapterRecyclerShopList extends RecyclerView.Adapter<AdapterRecyclerShopList.ViewHolder> {
    private final Activity activity;
    private final List<DataShopList> itemShop;
    /**
     * It is the caller's job to update the database and the list, then notify, for the check box
     * to show a new state.
     */
    private final DetailsAdapterListener listener;

    public AdapterRecyclerShopList(Activity activity, List<DataShopList> itemShop, DetailsAdapterListener listener) {
        this.activity = activity;
        this.itemShop = itemShop;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataShopList shop = itemShop.get(position);
        holder.txtName.setText(shop.getShop_name());
        holder.txtRecipe.setText(shop.getShop_recipe());
        // shop_check is stored as an int: 0 shows unchecked and any other value, such as 1, shows
        // checked.
        holder.chkShop.setChecked(shop.getShop_check() != 0);
        // The check box gets no listener of its own, so the adapter never writes its state back to
        // the entry.
        holder.itemView.setOnClickListener(v -> listener.detailOnClick(v, position));
        holder.btnRemove.setOnClickListener(v -> listener.removeOnClick(v, position));
    }

    @Override
    public int getItemCount() {
        return itemShop.size();
    }

    /**
     * Looks up the views once per inflated row and keeps them for each later bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox chkShop;
        TextView txtName, txtRecipe;
        Button btnRemove;

        ViewHolder(View view) {
            super(view);
            chkShop = view.findViewById(R.id.chkShop);
            txtName = view.findViewById(R.id.txtName);
            txtRecipe = view.findViewById(R.id.txtRecipe);
            btnRemove = view.findViewById(R.id.btnRemove);
        }
    }

    public interface DetailsAdapterListener {
        void detailOnClick(View v, int position);

        void removeOnClick(View v, int position);
    }
}

/*
 * Shows a recipe search screen backed by the local SQLite database, filtering recipes by a name
 * substring and by the categories shown as chips. Categories are read once into itemCategory,
 * whose isCheck flags drive which chips the category dialog produces. itemChip is kept in step
 * with the chip views, and a lone "Semua" chip means no category filter. loadRecipe builds a
 * parameterised query from the search text and the chips, refills itemRecipe and notifies its
 * adapter. RecyclerTouchListener turns taps and long presses on list rows into ClickListener
 * calls.
 */
package com.evdevel.resepkentang.resepolahankentang.fragment;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.evdevel.resepkentang.resepolahankentang.R;
import com.evdevel.resepkentang.resepolahankentang.adapter.AdapterSearchCategory;
import com.evdevel.resepkentang.resepolahankentang.adapter.AdapterSearchRecipe;
import com.evdevel.resepkentang.resepolahankentang.data.DataCategory;
import com.evdevel.resepkentang.resepolahankentang.data.DataRecipe;
import com.evdevel.resepkentang.resepolahankentang.database.DbHelper;
import com.evdevel.resepkentang.resepolahankentang.isConfig.Settings;
import com.evdevel.resepkentang.resepolahankentang.isConfig.isNativeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    /**
     * The category picker opens when this label is tapped.
     */
    TextView txtCategory;
    ImageButton btnSearch;
    ChipGroup chipGroup;
    EditText edtName;
    RecyclerView recRecipe;
    AdapterSearchRecipe adapterRecipe;

    /**
     * Shared by loadCategory and loadRecipe, which each rebuild the query and open and close their
     * own database connection.
     */
    String query;
    protected SQLiteDatabase db;
    protected Cursor cursor;
    /**
     * Holds the text from the last search button press, so chip changes alone do not alter the
     * name filter.
     */
    String search = "";

    List<DataCategory> itemCategory = new ArrayList<>();
    /**
     * Chip texts, rebuilt into chip views by setTag; "Semua" is added only when no category chip
     * remains.
     */
    List<String> itemChip = new ArrayList<>();
    List<DataRecipe> itemRecipe = new ArrayList<>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root ignores layout params from the XML root.
        return inflater.inflate(R.layout.fragment_search, null);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        chipGroup = view.findViewById(R.id.chip_group);
        txtCategory = view.findViewById(R.id.txtCategory);
        txtCategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogCategory();
            }
        });

        // Starting with the single "Semua" chip makes the first loadRecipe run with no category
        // filter.
        itemChip.add("Semua");
        setTag(itemChip);
        // Must run before the dialog can be opened, because the dialog adapter and the chip
        // handlers use itemCategory.
        loadCategory();

        adapterRecipe = new AdapterSearchRecipe(itemRecipe, getActivity());

        recRecipe = view.findViewById(R.id.recRecipe);
        RecyclerView.LayoutManager layoutManager;
        // One span makes the grid a single-column list.
        layoutManager = new GridLayoutManager(getContext() , 1);
        // The RecyclerView is given this wrapper around adapterRecipe, while loadRecipe notifies
        // adapterRecipe itself.
        isNativeAdapter adNativeAdapter = isNativeAdapter.Builder.with(
                Settings.NATIV, adapterRecipe, "small")
                .adItemInterval(Settings.INTERVAL_NATIVE)
                .build();
        recRecipe.setLayoutManager(layoutManager);
        recRecipe.setItemAnimator(new DefaultItemAnimator());
        recRecipe.setAdapter(adNativeAdapter);
        // With search empty, the pattern is "%%", so every recipe is listed.
        loadRecipe();

        edtName = view.findViewById(R.id.edtName);
        btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                search = edtName.getText().toString();
                // Chip edits only take effect on this press, as loadRecipe is not called from the
                // chip or dialog handlers.
                loadRecipe();
            }
        });

    }


    private void setTag(List<String> itemList) {
        chipGroup.removeAllViews();
        for (final String name : itemList) {
            final Chip chip = new Chip(getActivity());
            // Converts 5 dp to pixels for the current screen, e.g. 10 px at density 2.0.
            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    5, getResources().getDisplayMetrics());
            chip.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
            chip.setText(name);
            chip.setCloseIconResource(R.drawable.ic_close);
            chip.setCloseIconEnabled(true);
            chip.setOnCloseIconClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The flag is cleared so the dialog and its button no longer treat this
                    // category as selected.
                    for (int i = 0; i < itemCategory.size(); i++) {
                        if (itemCategory.get(i).getCategory_name().matches(chip.getText().toString())) {
                            itemCategory.set(i, new DataCategory(
                                    itemCategory.get(i).getCategory_id(),
                                    itemCategory.get(i).getCategory_name(),
                                    itemCategory.get(i).getCategory_image(),
                                    false
                            ));
                            // Removes the first matching name from the list passed in, which is
                            // itemChip for each call in this class.
                            itemList.remove(name);
                            chipGroup.removeView(chip);
                        }
                    }
                    // When the last category chip is closed, itemChip is already empty, so "Semua"
                    // becomes the only chip again.
                    if (chipGroup.getChildCount() == 0) {
                        itemChip.add("Semua");
                        setTag(itemChip);
                    }
                }
            });
            chipGroup.addView(chip);
        }
    }

    private void dialogCategory() {
        Dialog dialog = new Dialog(getActivity());
        // A window feature has to be requested before setContentView.
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_category);

        final Button btn   = dialog.findViewById(R.id.btnChoose);
        final ListView listview = dialog.findViewById(R.id.listview);
        // Lets several categories be checked in one visit to the dialog.
        listview.setChoiceMode(listview.CHOICE_MODE_MULTIPLE);
        // The adapter gets the same itemCategory list, so the button below reads the isCheck flags
        // on that shared list.
        final AdapterSearchCategory adapterSearchCategory = new AdapterSearchCategory(getActivity(), itemCategory);
        listview.setAdapter(adapterSearchCategory);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Names added here are discarded when the button is pressed, because that handler
                // clears itemChip and rebuilds it only from the isCheck flags, or when the dialog is
                // cancelled.
                itemChip.add(itemCategory.get(position).getCategory_name());
                Toast.makeText(getActivity(),itemCategory.get(position).getCategory_name(),Toast.LENGTH_SHORT).show();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The chip list is rebuilt from the isCheck flags alone, so row taps do not decide
                // the result.
                itemChip.clear();
                for (int i = 0; i < itemCategory.size(); i++){
                    if(itemCategory.get(i).isCheck())
                        itemChip.add(itemCategory.get(i).getCategory_name());
                }
                // Cancelling also triggers the cancel listener set below.
                dialog.cancel();
                // If nothing was checked, the filter falls back to "Semua".
                if (itemChip.size() == 0)itemChip.add("Semua");
                setTag(itemChip);
            }
        });
        // A cancel (back, an outside tap, or the button) resets itemChip to the chips shown, so names
        // that row taps added do not stay behind.
        dialog.setOnCancelListener(d -> {
            itemChip.clear();
            for (int i = 0; i < chipGroup.getChildCount(); i++)
                itemChip.add(((Chip) chipGroup.getChildAt(i)).getText().toString());
        });
        dialog.show();
    }

    private void loadCategory(){
        // Clearing first keeps repeated loads from duplicating categories.
        itemCategory.clear();
        query = "SELECT * FROM tb_category";
        db = new DbHelper(getActivity()).getWritableDatabase();
        cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                DataCategory objek = new DataCategory();
                objek.setCategory_id(cursor.getString(cursor.getColumnIndex("category_id")));
                objek.setCategory_name(cursor.getString(cursor.getColumnIndex("category_name")));
                objek.setCategory_image(cursor.getString(cursor.getColumnIndex("category_image")));
                // Every category starts unselected, matching the initial "Semua" chip.
                objek.setCheck(false);
                itemCategory.add(objek);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    private void loadRecipe(){
        try {
            itemRecipe.clear();
            query = "";
            // DISTINCT removes the duplicates the join with C produces for recipes in several
            // categories, while subquery D lists all of a recipe's categories regardless of the
            // filter.
            query += "SELECT DISTINCT A.recipe_id, A.recipe_name, A.recipe_image, A.recipe_ingredient, A.recipe_instruction, D.category, A.recipe_favorite " +
                    "FROM tb_recipe A INNER JOIN tb_recipe_category B ON A.recipe_id = B.recipe_id " +
                    "INNER JOIN tb_category C ON B.category_id = C.category_id " +
                    "INNER JOIN (SELECT recipe_id, GROUP_CONCAT(category_name) category FROM tb_recipe_category A " +
                    "INNER JOIN tb_category B ON A.category_id = B.category_id GROUP BY A.recipe_id) D ON A.recipe_id = D.recipe_id " +
                    "WHERE A.recipe_name LIKE ? ";
            // First argument is the name pattern, the rest are the selected category chips
            String[] categories;
            int jumlah = 0;
            // The first chip decides the mode; "Semua" is only ever added to an empty list, so
            // when present it is the sole chip.
            Chip chip = (Chip) chipGroup.getChildAt(0);
            if (chip.getText().toString().matches("Semua")) {
                categories = new String[1];
            }else {
                // One slot for the name pattern plus one per chip, e.g. chips "A" and "B" give
                // ["%x%", "A", "B"] for search "x".
                categories = new String[1+chipGroup.getChildCount()];
            }

            for (jumlah = 0; jumlah < categories.length; jumlah++) {
                if (chip.getText().toString().matches("Semua")) {
                    categories[jumlah] = "%"+search+"%";
                }else {
                    if (jumlah == 0) categories[jumlah] = "%"+search+"%";
                    else if (jumlah == 1){
                        // The first category opens a parenthesised group so the ORs below stay
                        // bound together after the AND.
                        query += "AND (C.category_name = ? ";
                        categories[jumlah] = ((Chip) chipGroup.getChildAt(jumlah-1)).getText().toString();
                    }
                    else {
                        // With chips "A" and "B" the tail becomes "AND (C.category_name = ? OR
                        // C.category_name = ? ) ".
                        query += "OR C.category_name = ? ";
                        categories[jumlah] = ((Chip) chipGroup.getChildAt(jumlah-1)).getText().toString();
                    }
                }
            }
            // Closes the group opened above; "Semua" leaves a single argument and no group.
            if (categories.length > 1) query += ") ";

            db = new DbHelper(getActivity()).getWritableDatabase();
            cursor = db.rawQuery(query, categories);
            if (cursor.moveToFirst()) {
                do {
                    itemRecipe.add(DataRecipe.fromCursor(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            // Shows the new rows; itemRecipe was cleared at the top, so an empty result empties
            // the list.
            adapterRecipe.notifyDataSetChanged();
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    /**
     * Callback pair for row taps and long presses, each given the row view and its adapter
     * position.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

    /**
     * Feeds touches over list rows to a gesture detector and reports taps and long presses to a
     * ClickListener.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clicklistener;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener) {
            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector report a completed tap, which triggers
                    // onClick in onInterceptTouchEvent.
                    return true;
                }
                @Override
                public void onLongPress(MotionEvent e) {
                    // The row is looked up from the press coordinates; a press over empty space
                    // calls nothing.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener!=null){
                        clicklistener.onLongClick(child,recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(),e.getY());
            // The detector only receives events that land on a row while a listener is set,
            // because the checks short-circuit before it.
            if (child != null && clicklistener!=null && gestureDetector.onTouchEvent(e)){
                clicklistener.onClick(child,rv.getChildAdapterPosition(child));
            }
            // Returning false never claims the gesture, so the row views still get the touch.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

}

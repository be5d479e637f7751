package com.evdevel.resepkentang.resepolahankentang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.evdevel.resepkentang.resepolahankentang.R;

/**
 * "Cara Memasak" tab: the cooking steps of the detail screen's recipe, one per line of the
 * INSTRUCTION extra.
 */
public class InstructionFragment extends Fragment {
    ListView listView;
    /**
     * Kept so IngredientFragment can read the text of a tapped row.
     */
    String[] items;

    /** The extra of the detail screen's intent that this tab lists. */
    String extraName() {
        return "INSTRUCTION";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The extra must be set. split drops trailing empty strings, so "a\nb\n" gives two rows,
        // not three.
        items = requireActivity().getIntent().getStringExtra(extraName()).split("\n");
        listView = view.findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1, items));
    }
}

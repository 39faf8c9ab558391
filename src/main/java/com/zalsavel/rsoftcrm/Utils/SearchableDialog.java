package com.zalsavel.rsoftcrm.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zalsavel.rsoftcrm.Adapter.SearchListAdapter;
import com.zalsavel.rsoftcrm.Interfaces.OnSearchItemSelected;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.relatedmodule.RelatedModuleList;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists related records in a dialog with a search box that narrows them by name; a tap hands the
 * record to the listener and closes the dialog.
 */
public class SearchableDialog {

    private Activity activity;
    private List<RelatedModuleList> items;
    private List<RelatedModuleList> shownItems;
    private String title;
    private OnSearchItemSelected onSearchItemSelected;
    private AlertDialog alertDialog;

    public SearchableDialog(Activity activity, List<RelatedModuleList> items, String title) {
        this.activity = activity;
        this.items = items;
        this.title = title;
    }

    public void setOnItemSelected(OnSearchItemSelected onSearchItemSelected) {
        this.onSearchItemSelected = onSearchItemSelected;
    }

    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.searchable_dialog, null);
        EditText searchable_search = view.findViewById(R.id.searchable_search);
        final ListView searchable_list = view.findViewById(R.id.searchable_list);

        shownItems = items;
        searchable_list.setAdapter(new SearchListAdapter(activity, R.layout.items_view_layout, R.id.text_item, shownItems));

        searchable_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString().toLowerCase();
                List<RelatedModuleList> matches = new ArrayList<>();
                for (RelatedModuleList item : items) {
                    if (item.getName().toLowerCase().contains(query)) {
                        matches.add(item);
                    }
                }
                shownItems = matches;
                searchable_list.setAdapter(new SearchListAdapter(activity, R.layout.items_view_layout, R.id.text_item, shownItems));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchable_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onSearchItemSelected.onClick(position, shownItems.get(position));
                alertDialog.dismiss();
            }
        });

        alertDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .create();
        alertDialog.show();
    }
}

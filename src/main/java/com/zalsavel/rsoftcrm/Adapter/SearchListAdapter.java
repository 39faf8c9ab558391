/*
 * Backs a filterable list of related-module records. The full list from the constructor stays in
 * allModuleListitem, while relatedModuleListitem holds the rows currently shown. getCount, getItem
 * and getView read the shown rows, and the filter replaces that field with the records whose name
 * contains the typed text. getposition maps a record id back to an index among the shown rows.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.relatedmodule.RelatedModuleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchListAdapter extends ArrayAdapter {

    public static String TAG = "SearchListAdapter";

    /**
     * Rows currently shown. This starts as the same list object as allModuleListitem and is
     * replaced by each filter result.
     */
    public List<RelatedModuleList> relatedModuleListitem;
    /** The full list given to the constructor, which the filter searches. */
    private List<RelatedModuleList> allModuleListitem;
    private int textviewResourceID;
    LayoutInflater inflater;


    public SearchListAdapter(Context context, int resource, int textviewResourceID,
                             List relatedModuleListitem) {
        super(context, resource, textviewResourceID, relatedModuleListitem);
        this.relatedModuleListitem = relatedModuleListitem;
        this.allModuleListitem = relatedModuleListitem;
        this.textviewResourceID = textviewResourceID;
        this.inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        return relatedModuleListitem.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the record's name string, not the record object.
        return relatedModuleListitem.get(position).getName();
    }


    /**
     * Scans every shown row and keeps the last index whose id equals the given one, or 0 when none
     * matches. For example, ids [a, b, a] with "a" gives 2.
     */
    public int getposition(String id) {

        int pos = 0;
        for (int i = 0; i < relatedModuleListitem.size(); i++) {

            // Objects.equals tolerates a null on either side without throwing.
            if (Objects.equals(id, relatedModuleListitem.get(i).getId())) {
                pos = i;
            }

        }

        return pos;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        //inflator
        if (view == null) {


            // Inflates without a parent. The title view is then found by the id given to the
            // constructor, so that id must exist in items_view_layout.
            view = inflater.inflate(R.layout.items_view_layout, null);
        }

        TextView title = (TextView) view.findViewById(textviewResourceID);
        title.setText(relatedModuleListitem.get(position).getName());


        return view;

    }

    /**
     * A single filter instance is reused for the adapter's whole life.
     */
    CustomFilter filter = new CustomFilter();

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Holds the latest filter result and is shared across the filter's passes.
     */
    List<RelatedModuleList> suggestions = new ArrayList<>();

    private class CustomFilter extends Filter {


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Each filtering pass fills a new suggestions list, as the last one may be on show.
            suggestions = new ArrayList<>();

            // A null constraint leaves the result empty, so publishResults then shows no rows.
            if (allModuleListitem != null && constraint != null) {

                for (int i = 0; i < allModuleListitem.size(); i++) {
                    // Case-insensitive substring match on the name; for example, "an" matches both
                    // "Plan A" and "Annex".
                    if (allModuleListitem.get(i).getName().toLowerCase().contains(constraint.toString().toLowerCase())) {

                        suggestions.add(allModuleListitem.get(i));

                    }
                }

            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = suggestions;
            filterResults.count = suggestions.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The matches become the shown rows; any match refreshes the list, no matches
            // invalidates it.
            relatedModuleListitem = (List<RelatedModuleList>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }


        }

    }


}

/*
 * Backs a spinner of Viewname entries, drawing both the closed spinner and its drop-down rows
 * through rowview, which shows each entry's cvid and view name. getItem returns the position
 * rather than the Viewname, so callers read the entry from their own list by index.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.listmodulerecords.Viewname;

import java.util.ArrayList;
import java.util.List;

public class ListModuleSpinnerAdapter extends BaseAdapter {
    private Activity activity;
    private List<Viewname> spinnerlistValues = new ArrayList<>();
    LayoutInflater inflater = null;

    public ListModuleSpinnerAdapter(Activity activity, List<Viewname> spinnerlistValues) {
        this.activity = activity;
        this.spinnerlistValues = spinnerlistValues;
        // The inflater is taken once from the activity and reused for every row.
        inflater = activity.getLayoutInflater();
    }


    @Override
    public int getCount() {
        return spinnerlistValues.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return rowview(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        return rowview(convertView, position);
    }

    private View rowview(View convertView, int position) {

        // Reuses the recycled row and inflates a new one only when none is supplied, for both the
        // closed spinner and the drop-down.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.inflate_list_module_spinner, null);
        }

        TextView item_id = (TextView) convertView.findViewById(R.id.item_id);
        TextView item_name = (TextView) convertView.findViewById(R.id.item_name);

        // Both TextViews are rewritten on every call, so a recycled row never shows another
        // entry's values.
        item_id.setText(spinnerlistValues.get(position).getCvid());
        item_name.setText(spinnerlistValues.get(position).getViewname());

        return convertView;
    }

}

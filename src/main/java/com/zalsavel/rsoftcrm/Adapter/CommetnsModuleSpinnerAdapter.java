/*
 * Supplies rows for a spinner from a list of SelectValue entries, each shown by its getLeadstatus
 * text. The closed view and the drop-down rows are built by the same rowview method, so they look
 * alike.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.loadComments.SelectValue;

import java.util.ArrayList;
import java.util.List;

public class CommetnsModuleSpinnerAdapter extends BaseAdapter {
    private Activity activity;
    private List<SelectValue> spinnerStatusValues = new ArrayList<>();
    LayoutInflater inflater =  null;
    public CommetnsModuleSpinnerAdapter(Activity a, List<SelectValue> spinnerStatusValues) {
        activity = a;
        this.spinnerStatusValues = spinnerStatusValues;
        // The inflater is taken once from the activity passed in and reused for every row.
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return  spinnerStatusValues.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView,position);

    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView,position);
    }

    private View rowview(View convertView, int position){

        // A recycled row is reused as is; without a holder, its text views are looked up again on
        // each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.inflate_list_module_spinner, null);
        }

        TextView item_id = convertView.findViewById(R.id.item_id);
        TextView item_name = convertView.findViewById(R.id.item_name);
        // Only the name text is set, so recycled rows always show the status of their current
        // position.
        item_name.setText(spinnerStatusValues.get(position).getLeadstatus());

        return convertView;

    }
}

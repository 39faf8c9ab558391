/*
 * Supplies an AdapterView with one text row per dropdown entry, showing each entry's field value.
 * Rows use the view-holder pattern: a new view stores its TextView in its tag, and a recycled view
 * gets the holder back from that tag. getItem and getItemId return the position, not the entry.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordDropDownlist;

import java.util.ArrayList;
import java.util.List;

public class SpinnerCustomAdapter extends BaseAdapter {
    private Context context;
    private List<CreateRecordDropDownlist> arrayList = new ArrayList<>();
    private LayoutInflater inflater;

    public SpinnerCustomAdapter(Context context, List<CreateRecordDropDownlist> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }


    @Override
    public int getCount() {
        return arrayList.size();
    }


    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // The inflater is fetched on the first getView call and kept for later ones.
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.custom_spinner_items, null);
            holder = new ViewHolder();

            holder.spinner_list_title = (TextView) convertView.findViewById(R.id.spinner_list_title);
            convertView.setTag(holder);
        } else {


            holder = (ViewHolder) convertView.getTag();
        }

        CreateRecordDropDownlist list_models = arrayList.get(position);
        // Concatenation hands setText a String even when the field value is null, in which case
        // the row reads null.
        holder.spinner_list_title.setText("" + list_models.getFieldvalue());

        return convertView;

    }


    /**
     * Caches the title view so findViewById runs once per inflated row rather than on every bind.
     */
    private class ViewHolder {

        TextView spinner_list_title;
    }


}

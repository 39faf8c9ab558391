/*
 * Binds a JSONArray of attendance entries to numbered card rows. Each row shows an entry's time,
 * location and type and is numbered from 1. The type picks the colors: one set for "Day In",
 * another for "Day out", a third for anything else. The fields time, location and type serve as
 * scratch space that each getView call overwrites for the row it binds.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalsavel.rsoftcrm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceTimelineViewAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Read directly on every call, so getCount follows the array's current length.
     */
    JSONArray list;
    /**
     * These three fields hold only the entry being bound and carry no state between rows
     * otherwise.
     */
    String time;
    String type;
    String location;
    private LayoutInflater inflater = null;
    private Context context;


    public AttendanceTimelineViewAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.length();
    }

    /**
     * Each position gets its own view type, so convertView is reused only for the same row; the
     * count must not change while the adapter is shown. An empty array still reports one type,
     * as a list view takes no fewer.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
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
        ViewHolder viewHolder;
        // The inflater is fetched lazily from the stored context on the first row and reused
        // afterwards.
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent attaches nothing, so the parent ListView adds the row
            // itself.
            convertView = inflater.inflate(R.layout.attendance_history_design, null);

            viewHolder.txt_title_timeline = convertView.findViewById(R.id.txt_title_timeline);
            viewHolder.txt_time_timeline = convertView.findViewById(R.id.txt_time_timeline);
            viewHolder.txt_location_timeline = convertView.findViewById(R.id.txt_location_timeline);
            viewHolder.list_item_layout = convertView.findViewById(R.id.list_item_layout);
            viewHolder.txt_number_auto_inc = convertView.findViewById(R.id.txt_number_auto_inc);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();


        try {
            // If an entry is not a JSON object, getJSONObject throws, and the caught exception
            // leaves the fields holding the previous row's values.
            JSONObject obj = list.getJSONObject(position);
            // A missing key reads as "", so the row never shows values left over from an earlier
            // row.
            time = obj.optString("time");
            location = obj.optString("location");
            type = obj.optString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        viewHolder.txt_title_timeline.setText(time);
        // The view is hidden here but never shown again. This matches because its recycled view
        // only comes back to this same position.
        if (TextUtils.isEmpty(location)){
            viewHolder.txt_time_timeline.setVisibility(View.GONE);
        }
        viewHolder.txt_time_timeline.setText(location);
        viewHolder.txt_location_timeline.setText(type);
        // The comparison is case-sensitive: "Day out" matches only with a lowercase o.
        if (type.equals("Day In")){
            viewHolder.txt_number_auto_inc.setTextColor(Color.parseColor("#32B678"));
            viewHolder.txt_location_timeline.setTextColor(Color.parseColor("#32B678"));
            viewHolder.list_item_layout.setCardBackgroundColor(Color.parseColor("#32B678"));
        }else if (type.equals("Day out")){
            viewHolder.txt_number_auto_inc.setTextColor(Color.parseColor("#DC3931"));
            viewHolder.txt_location_timeline.setTextColor(Color.parseColor("#DC3931"));
            viewHolder.list_item_layout.setCardBackgroundColor(Color.parseColor("#DC3931"));
        }else {
            viewHolder.txt_number_auto_inc.setTextColor(Color.parseColor("#0699E5"));
            viewHolder.txt_location_timeline.setTextColor(Color.parseColor("#0699E5"));
            viewHolder.list_item_layout.setCardBackgroundColor(Color.parseColor("#0699E5"));
        }
        // Turns the zero-based position into a display number: position 0 shows "1", position 4
        // shows "5".
        int inc_a = position + 1;
        viewHolder.txt_number_auto_inc.setText("" + inc_a);
        return convertView;
    }

    /**
     * Caches the row's views on the row through setTag, so recycled rows skip findViewById.
     */
    private class ViewHolder {

        TextView txt_title_timeline,txt_time_timeline,txt_location_timeline,txt_number_auto_inc;
        CardView list_item_layout;

    }

}

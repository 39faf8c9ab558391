/*
 * Shows one tile per GridItem, with its title, a description line and a background colour picked
 * from the material palette by position. Tapping a tile opens ListModuleRecordsActivity. Rows are
 * read from gridarraylist, held by reference, so getCount, getItem and getView all reflect the
 * caller's list. The click extras carry the tile's title as the filter, its module id and name,
 * and its id.
 */
package com.zalsavel.rsoftcrm.Fragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.rsoftcrm.Activity.ListModuleRecordsActivity;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.Utils.ColorGenerator;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    public String TAG = GridViewAdapter.class.getSimpleName();
    LayoutInflater inflater;
    Context context;
    private List<GridItem> gridarraylist = null;
    private ArrayList<GridItem> arraylist;
    public String ModuleName;

    public GridViewAdapter(Context context, List<GridItem> gridarraylist,String ModuleName) {
        this.context = context;
        this.gridarraylist = gridarraylist;
        inflater = LayoutInflater.from(context);
        // This is a separate copy taken at construction, so later changes to the caller's list do
        // not reach it.
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(gridarraylist);
        this.ModuleName=ModuleName;
    }

    @Override
    public int getCount() {
        return gridarraylist.size();
    }

    @Override
    public Object getItem(int position) {
        return gridarraylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay with its item if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call, and the recycled view passed in is ignored.
        ViewHolder holder = new ViewHolder();

        view = inflater.inflate(R.layout.inflate_tab_view, null);
        holder.text_bg_ = (TextView) view.findViewById(R.id.text_bg_);
        holder.grid_item_description = (TextView) view.findViewById(R.id.grid_item_description);
        holder.grid_item_title = (TextView) view.findViewById(R.id.grid_item_title);

        view.setTag(holder);

        holder.grid_item_title.setText(gridarraylist.get(position).getTitle());
        holder.grid_item_description.setText(gridarraylist.get(position).getDescription());

        ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
        // The colour is chosen by the row's position, not by the item's content.
        holder.text_bg_.setBackgroundColor(colorGenerator.getColor(position));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads gridarraylist at tap time using the captured position, so it
                // opens whatever item then sits at that index.
                Intent intent = new Intent(context, ListModuleRecordsActivity.class);
                intent.putExtra("Filter", gridarraylist.get(position).getTitle());
                intent.putExtra("Moduleid",gridarraylist.get(position).getModuleId());
                intent.putExtra("Hint", "GridViewAdapter");
                // Head and Cvid both carry the item id.
                intent.putExtra("Head", gridarraylist.get(position).getId());
                intent.putExtra("ModuleName",gridarraylist.get(position).getModuleName());
                intent.putExtra("Cvid",gridarraylist.get(position).getId());
                context.startActivity(intent);
            }
        });
        return view;

    }

    public class ViewHolder {
        TextView grid_item_title, text_bg_, grid_item_description;

    }

}

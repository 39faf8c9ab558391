/*
 * Fills an ExpandableListView with a fixed menu of four period headers, each holding the same five
 * activity rows. No data is read: the group and child positions alone pick the header text, the
 * row title and the icon. getGroup, getChild and the id methods hand the positions back. A view is
 * inflated only when the list offers no recycled one, and every view is rebound on each call.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.rsoftcrm.R;

public class ProductExpandableListAdapter extends BaseExpandableListAdapter {


    private Context context;


    public ProductExpandableListAdapter(Context context) {
        this.context = context;

    }


    /**
     * to get a particular List
     */
    @Override
    public Object getGroup(int groupPosition) {
        // Returns the position itself, boxed as an Integer, since there is no backing data object.
        return groupPosition;
    }

    /**
     * to get a particular sub List item
     */
    @Override
    public Object getChild(int groupPosition, int childpos) {
        return childpos;
    }

    /**
     * to get the unique id of every list
     */
    @Override
    public long getGroupId(int groupPosition) {

        // Ids are just positions. With hasStableIds false, the list does not rely on them
        // surviving a change.
        return groupPosition;
    }


    /**
     * to get the id of a particular sub List item
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * In this method pass the layout of List
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View view = convertView;

        //set the layout of List here

        if (view == null) {
            // Inflates with a null parent, so the layout root's own layout params are not applied.
            // A recycled convertView skips this and is rebound below.
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) view
                .findViewById(R.id.listTitle);
        ImageView listTitle_img = (ImageView) view.findViewById(R.id.listTitle_img);

        // The icon is reset on every call because a recycled header may come from a group in the
        // other state: minus when open, add when closed.
        if (isExpanded) {
            listTitle_img.setImageResource(R.drawable.ic_action_minus);
        } else {
            listTitle_img.setImageResource(R.drawable.ic_action_add);
        }

        // Positions map to periods: 0 is Today's, 1 is Yesterday's, 2 is Monthly, and 3 or
        // anything higher is Yearly. getGroupCount keeps positions in the range 0 to 3.
        if (groupPosition == 0) {
            lblListHeader.setText("Today's");
        } else if (groupPosition == 1) {
            lblListHeader.setText("Yesterday's");
        } else if (groupPosition == 2) {
            lblListHeader.setText("Monthly");
        } else {
            lblListHeader.setText("Yearly");
        }


        return view;
    }


    /**
     * Here we going to get the view of sub list
     */
    @Override
    public View getChildView(int group, int child, boolean isLastChild, View convertView,
                             ViewGroup parent) {


        View view = convertView;

        if (view == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.list_item, null);
        }


        TextView listitem_title = (TextView) view
                .findViewById(R.id.listitem_title);
        ImageView img_view = (ImageView) view.findViewById(R.id.listitem_img);
        // Each of the five child positions sets both title and icon, so a recycled row never keeps
        // another row's text. Every group gets the same rows; for example, child 3 of group 1 is
        // Calls.
        if (child == 0) {
            listitem_title.setText("SiteVisit Plans ");
            img_view.setImageResource(R.drawable.ic_action_sitevisit);
        } else if ((child == 1)) {
            listitem_title.setText("NotAttempted ");
            img_view.setImageResource(R.drawable.ic_action_notattempted);
        } else if (child == 2) {
            listitem_title.setText("Follow Up's");
            img_view.setImageResource(R.drawable.ic_action_follow_ups);
        } else if (child == 3) {
            listitem_title.setText("Calls ");
            img_view.setImageResource(R.drawable.ic_action_today_calls);
        } else if (child == 4) {
            listitem_title.setText("Bookings ");
            img_view.setImageResource(R.drawable.ic_action_booked);
        }
        return view;
    }

    @Override
    public int getGroupCount() {
        // Fixed to match the four header branches in getGroupView.
        return 4;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has five children, matching cases 0 to 4 in getChildView.
        return 5;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}

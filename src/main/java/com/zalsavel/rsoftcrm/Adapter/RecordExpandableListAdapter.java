/*
 * Shows detail-view response sections in an ExpandableListView. Each DetailViewResponseSuccess is
 * a group headed by its title, and each entry of its getList() is a child row showing a field
 * label and value. Counts and row contents are read from the list given at construction, so group
 * and child positions must stay within it. getGroup, getChild and the ids return positions only.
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
import com.zalsavel.rsoftcrm.ResponseDAO.detailview.DetailViewResponseList;
import com.zalsavel.rsoftcrm.ResponseDAO.detailview.DetailViewResponseSuccess;

import java.util.ArrayList;
import java.util.List;

public class RecordExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The initial empty list is replaced by the constructor's argument, which the adapter keeps as
     * the same object.
     */
    private List<DetailViewResponseSuccess> successList =new ArrayList<>();

    public RecordExpandableListAdapter(Context context, List<DetailViewResponseSuccess> successList) {
        this.context = context;
        this.successList = successList;
    }

    @Override
    public int getGroupCount() {

        return successList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that group's nested list; for example, a section with
        // three fields gives three rows.
        return successList.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A recycled header is reused when given; only a fresh one is inflated from
        // detail_parent_list_item.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.detail_parent_list_item, null);
        }

        TextView title = (TextView) convertView.findViewById(R.id.listTitle);

        DetailViewResponseSuccess detailResponseSucess = successList.get(groupPosition);
        ImageView listTitle_img = (ImageView) convertView.findViewById(R.id.listTitle_img);

        // The arrow is set on each bind because a recycled header may carry the other state: up
        // when open, down when closed.
        if (isExpanded) {
            listTitle_img.setImageResource(R.drawable.ic_arrow_up);
        } else {
            listTitle_img.setImageResource(R.drawable.ic_arrow_down);
        }

        // Concatenation turns the title into a String for setText, so a null title shows as the
        // text null.
        title.setText(""+detailResponseSucess.getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.detail_child_list_item, null);
        }

        TextView list_item_title = (TextView) convertView.findViewById(R.id.list_item_title);
        TextView list_item_value= (TextView) convertView.findViewById(R.id.list_item_value);
        // Looks up the group, then the child, in the nested lists. The indices come from the list
        // view and follow the counts reported above.
        DetailViewResponseList detAilResponseList= successList.get(groupPosition).getList().get(childPosition);
        list_item_title.setText(""+detAilResponseList.getFieldlabel());
        list_item_value.setText(""+detAilResponseList.getFieldvalue());



        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

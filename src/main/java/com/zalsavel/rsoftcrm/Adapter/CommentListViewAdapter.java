/*
 * Binds a list of comments to rows that show the content, the underlined author name and the
 * creation time. A section title appears only above the first row. Rows are recycled through a
 * ViewHolder kept in each view's tag, so every field is set on every bind.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.loadComments.LoadCommentsList;

import java.util.ArrayList;
import java.util.List;

public class CommentListViewAdapter extends BaseAdapter {

    private Context context;
    private Activity activity;
    /**
     * The empty list is only a default; the constructor replaces it with the caller's list, which
     * is used as given.
     */
    private List<LoadCommentsList> commentList = new ArrayList<>();
    private LayoutInflater inflater = null;

    public CommentListViewAdapter(Context context, List<LoadCommentsList> commentList) {
        this.context = context;
        this.commentList = commentList;

    }

    private class ViewHolder {
        private TextView commentes_name, comment_content, comments_created,comments_title;


    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder view_holder;
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            view_holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.inflate_comments_list_view, null);
            view_holder.commentes_name = convertView.findViewById(R.id.commentes_name);
            view_holder.comment_content = convertView.findViewById(R.id.comment);
            view_holder.comments_created = convertView.findViewById(R.id.comments_created);
            view_holder.comments_title = convertView.findViewById(R.id.comments_title);
            convertView.setTag(view_holder);

        } else {
            view_holder = (ViewHolder) convertView.getTag();
        }
        // trim strips leading and trailing whitespace, such as blank lines around the text.
        view_holder.comment_content.setText(commentList.get(position).getCommentcontent().trim());
        // OR-ing the flag keeps any paint flags already on the view; repeating it on a recycled
        // row changes nothing.
        view_holder.commentes_name.setPaintFlags(view_holder.commentes_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // First and last name are joined with no separator: "Ann" and "Lee" show as "AnnLee".
        view_holder.commentes_name.setText(commentList.get(position).getFirstName() + commentList.get(position).getLastName());
        view_holder.comments_created.setText(commentList.get(position).getCreatedtime());
        // Both branches set visibility because a recycled row built for position 0 may come back
        // for a later position.
        if (position == 0){
            view_holder.comments_title.setVisibility(View.VISIBLE);
        }else {
            view_holder.comments_title.setVisibility(View.GONE);

        }
        return convertView;
    }

}

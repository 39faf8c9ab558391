/*
 * Supplies a RecyclerView with one card row per notification in the given list, inflating
 * notification_list_item and passing each row tap to the ItemClickListener with that row's adapter
 * position. The row count follows the list size. The holder only looks up the message, title,
 * ticket number and card views, and binding writes nothing into them.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.rsoftcrm.Exceptions.ItemClickListener;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.notification.NotificationResponseDAO;

import java.util.List;

/**
 * <h>NotificationAdpater</h>
 * Notification list Adpater
 */
public class NotificationAdpater extends RecyclerView.Adapter<NotificationAdpater.Holder> {
    private ItemClickListener mlistener;
    private Context context;
    private List<NotificationResponseDAO> followpdetaillist;




    /**
     * The list gives the number of rows; each row is built only from the layout and the click listener.
     */
    public NotificationAdpater(Context context, ItemClickListener listener, List<NotificationResponseDAO> followpdetaillist) {
        this.context = context;
        this.mlistener = listener;
        this.followpdetaillist = followpdetaillist;
    }

    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false);
        return new Holder(v, mlistener);
    }


    /**
     * Returning the position as the view type gives every row its own type, so RecyclerView only
     * hands a recycled holder back to the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {

        // The list is read on each call, so changes the caller makes to it show up once the
        // adapter is notified.
        return followpdetaillist.size();
    }


    public class Holder extends RecyclerView.ViewHolder {
        TextView notify_list_item_massage, notify_list_item_title, notify_list_item_ticket_no;
        CardView list_card_view;

        public Holder(@NonNull View itemView, ItemClickListener listener) {
            super(itemView);
            // Writes the adapter's own context and listener fields. The click handler below reads
            // the listener field at the moment of the click.
            context = itemView.getContext();
            mlistener = listener;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the index matches the row's
                    // current place rather than where it was first bound. It can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    mlistener.onClick(view, getAdapterPosition());
                }
            });
            notify_list_item_massage = (TextView) itemView.findViewById(R.id.notify_list_item_massage);
            notify_list_item_title = (TextView) itemView.findViewById(R.id.notify_list_item_title);
            notify_list_item_ticket_no = (TextView) itemView.findViewById(R.id.notify_list_item_ticket_no);
            list_card_view = (CardView) itemView.findViewById(R.id.list_card_view);
        }


    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {


    }


}

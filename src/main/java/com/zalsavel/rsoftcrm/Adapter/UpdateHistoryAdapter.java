/*
 * Lists the field changes of one history entry in a RecyclerView. Each HistoryViewResponselist
 * becomes a row showing the field name, the old value and the new value. The list passed in is
 * kept and read on every bind, so positions run from 0 to its size minus one.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.history.HistoryViewResponselist;

import java.util.ArrayList;
import java.util.List;

public class UpdateHistoryAdapter extends RecyclerView.Adapter<UpdateHistoryAdapter.ViewHolder> {
    private Context context;
    List<HistoryViewResponselist> allUpdateList = new ArrayList<>();

    public UpdateHistoryAdapter(Context context, List<HistoryViewResponselist> list) {
        this.context =context;
        this.allUpdateList = list;
        Log.d("TAG","List");
    }

    @NonNull
    @Override
    public UpdateHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.updatehistory_recycler_view, parent, false);
        UpdateHistoryAdapter.ViewHolder vh = new UpdateHistoryAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull UpdateHistoryAdapter.ViewHolder holder, int position) {
        // All three texts are set on each bind, so a recycled row shows no values left over from
        // its previous item.
        holder.updated_fieldname_text.setText(allUpdateList.get(position).getFiledname());
        holder.updated_from_text.setText(allUpdateList.get(position).getFrom());
        holder.updated_to_text.setText(allUpdateList.get(position).getTo());
    }

    @Override
    public int getItemCount() {
        return allUpdateList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions. Stable ids are not turned on in this class, so RecyclerView does
        // not use them to match rows.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView updated_fieldname_text,updated_from_text,updated_to_text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Stores the item view's context into the adapter's context field.
            context = itemView.getContext();

            updated_fieldname_text = (TextView) itemView.findViewById(R.id.updated_fieldname_text);
            updated_from_text = (TextView) itemView.findViewById(R.id.updated_from_text);
            updated_to_text = (TextView) itemView.findViewById(R.id.updated_to_text);
        }
    }
}

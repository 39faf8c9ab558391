/*
 * Shows a record's update history as a RecyclerView of entries, each with its type, its time and a
 * nested RecyclerView of field changes. onBindViewHolder gives the nested list a linear layout
 * manager. When the entry has changes, it also gives the nested list a new UpdateHistoryAdapter
 * over them; otherwise the nested list is hidden. The outer list is the one passed to the
 * constructor and is read on every bind.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.history.HistoryViewResponseSuccess;
import com.zalsavel.rsoftcrm.ResponseDAO.history.HistoryViewResponselist;

import java.util.ArrayList;
import java.util.List;

public class UpdateHistoryRecyclerAdapter extends RecyclerView.Adapter<UpdateHistoryRecyclerAdapter.Holder> {

    private List<HistoryViewResponseSuccess> hisresponselist = new ArrayList<>();
    Context context;

    public UpdateHistoryRecyclerAdapter(Context context, List<HistoryViewResponseSuccess> success) {

        this.context = context;
        this.hisresponselist = success;
        Log.d("TAG", "    recyclerView.setHasFixedSize");
    }

    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_history_adapter, parent, false);
        Holder vh = new Holder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // The first label is filled from getType and the second from getTime of the same entry.
        holder.updated_username.setText(hisresponselist.get(position).getType());
        holder.last_update.setText(hisresponselist.get(position).getTime());
        List<HistoryViewResponselist> allUpdateList = hisresponselist.get(position).getChanges();
        // A new layout manager is set on every bind, as part of setting up a recycled holder's
        // nested list again along with its adapter.
        holder.update_history_recyclerview.setLayoutManager(new LinearLayoutManager(context));

        // A null or empty change list hides the nested list with GONE so it takes no space. A
        // recycled row keeps its old adapter but does not show it.
        if (allUpdateList != null) {
            if (allUpdateList.size() > 0) {

                UpdateHistoryAdapter adapter = new UpdateHistoryAdapter(context, allUpdateList);

                holder.update_history_recyclerview.setAdapter(adapter);
                // Visibility is set back explicitly because a recycled row may have been hidden
                // for an entry with no changes.
                holder.update_history_recyclerview.setVisibility(View.VISIBLE);
            }else {
                holder.update_history_recyclerview.setVisibility(View.GONE);
            }

        }else {
            holder.update_history_recyclerview.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return hisresponselist.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView updated_username, last_update, update_history;
        RecyclerView update_history_recyclerview;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Stores the row's context into the adapter's field, which the nested layout manager
            // and adapter then use.
            context = itemView.getContext();
            updated_username = (TextView) itemView.findViewById(R.id.updated_username);
            last_update = (TextView) itemView.findViewById(R.id.last_update);
            update_history_recyclerview = (RecyclerView) itemView.findViewById(R.id.update_history_recyclerview);


        }
    }
}

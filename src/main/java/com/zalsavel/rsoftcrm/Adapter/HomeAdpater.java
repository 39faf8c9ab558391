/*
 * Shows one dashboard tile per DashboardResponse, with its label, its count and an icon text
 * looked up by name among the app's string resources. Tapping a tile starts
 * ListModuleRecordsActivity with the tile's cvid, module name and label as extras. The context
 * used to start that activity is replaced by each new holder's item view context.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.rsoftcrm.Activity.ListModuleRecordsActivity;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.home.DashboardResponse;
import com.zalsavel.rsoftcrm.Utils.RoundedLetterView;

import java.util.ArrayList;
import java.util.List;

public class HomeAdpater extends RecyclerView.Adapter<HomeAdpater.Holder> {
    Typeface font;
    private List<DashboardResponse> list_models = new ArrayList<>();
    Context context;
    RecyclerView mRecyclerView;

    public HomeAdpater(Context context, List<DashboardResponse> echalanDetailsses) {
        this.context = context;
        this.list_models = echalanDetailsses;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_recyclerview_list_item, parent, false);
        mRecyclerView= view.findViewById(R.id.home_recyclerview);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.home_grid_item_name.setText("" + list_models.get(position).getLabel());
        holder.grid_item_count.setText("" + list_models.get(position).getCount());

        // iconname must be non-null; it is trimmed so stray spaces do not break the resource
        // lookup.
        String str_res = list_models.get(position).getIconname().trim();
        // getIdentifier returns 0 when no string resource has that name; for example an iconname
        // of "abc " looks up "@string/abc", and if there is none the icon TextView is cleared so a
        // recycled holder does not keep the previous tile's icon.
        int resID = context.getResources().getIdentifier("@string/" + str_res, null, context.getPackageName());
        if (0 != resID) {
            holder.open_list_item_img.setText(resID);
        } else {
            holder.open_list_item_img.setText("");
        }


        // The item is captured at bind time, so a click always opens the tile that was bound to
        // this holder.
        final DashboardResponse getData = list_models.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callfragment(getData);
            }
        });

        }

    @Override
    public int getItemCount() {
        return list_models.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        RoundedLetterView home_rounded_latter;
        TextView home_grid_item_name, grid_item_count, open_list_item_img;

        public Holder(View itemView) {
            super(itemView);
            // Overwrites the adapter's context with the item view's context; callfragment later
            // uses whichever context the most recent holder set.
            context = itemView.getContext();
            grid_item_count = (TextView) itemView.findViewById(R.id.grid_item_count);
            home_grid_item_name = (TextView) itemView.findViewById(R.id.home_grid_item_name);
            home_rounded_latter = (RoundedLetterView) itemView.findViewById(R.id.home_rounded_latter);
            open_list_item_img = (TextView) itemView.findViewById(R.id.open_list_item_img);


        }
    }
    /**
     * Packs the tile's cvid, module name and label into extras for ListModuleRecordsActivity.
     */
    private void callfragment(DashboardResponse data) {
        Intent intent = new Intent(context, ListModuleRecordsActivity.class);
        String cvid=data.getCvid();
        String modulename=data.getModulename();
        String label=data.getLabel();
        intent.putExtra("Cvid",cvid);
        intent.putExtra("ModuleName",modulename);
        intent.putExtra("Modulelabel",modulename);
        intent.putExtra("Label",label);
        intent.putExtra("Hint","MainActivity");
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context, and
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing ListModuleRecordsActivity
        // in the task instead of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

}

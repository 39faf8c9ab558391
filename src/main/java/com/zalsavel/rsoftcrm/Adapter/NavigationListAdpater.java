/*
 * Fills the navigation drawer with one row per module, showing the module's label and an icon
 * chosen from that label. Each bind also scans all modules for a label containing "Attendance" and
 * stores "Present" or "NotPresent" under sharedPreference.attendancemod. Tapping a row closes the
 * drawer if it is open. After 250 ms it starts AttendanceActivity when the module name is exactly
 * "Attendance", and ListModuleRecordsActivity otherwise. Either way it passes the module id, name
 * and label, plus a Hint of "NavigationListAdapter".
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.rsoftcrm.Activity.AttendanceActivity;
import com.zalsavel.rsoftcrm.Activity.ListModuleRecordsActivity;
import com.zalsavel.rsoftcrm.Exceptions.ItemClickListener;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.home.ModulesListResponse;
import com.zalsavel.rsoftcrm.sharedPreference;

import java.util.ArrayList;
import java.util.List;

public class NavigationListAdpater extends RecyclerView.Adapter<NavigationListAdpater.Holder>
{
    private ItemClickListener mlistener;
    private List<ModulesListResponse> list_models = new ArrayList<>();
    RecyclerView mRecyclerView;
    /**
     * Kept across binds and never reset to 0; each bind sets it when any module's label contains
     * "Attendance", whether or not that row has been bound.
     */
    int present = 0;
    /**
     * Only modulename is assigned, in callfragment's delayed task, and it is overwritten on every
     * tap.
     */
    String modulename, moduleid, modulelabel;
    /**
     * Holds the most recently created holder; onBindViewHolder's parameter of the same name hides
     * it there.
     */
    Holder holder;
    /**
     * Used to start activities and write preferences; each Holder constructor replaces it with its
     * row's context.
     */
    Context context;
    private DrawerLayout drawer;

    public NavigationListAdpater(Context context, List<ModulesListResponse> list_models, DrawerLayout drawer)
    {
        this.context = context;
        this.list_models = list_models;
        // Closed before each navigation when it is open.
        this.drawer = drawer;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Defers to RecyclerView's defaults: a single view type and no stable ids.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position)
    {
        return super.getItemId(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.navigationlistitem, viewGroup, false);
        mRecyclerView = view.findViewById(R.id.mainpage_recyclerview);
        holder = new NavigationListAdpater.Holder(view, mlistener);

        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int postion)
    {
        // The label text is set first, and the icon below is chosen from the same label.
        holder.nav_list_title.setText(list_models.get(postion).getLabel());

        // Scans the whole list on every bind, so the result does not depend on which row is bound;
        // the check is case-sensitive, so a label such as "Daily Attendance" counts but
        // "attendance" does not.
        for (ModulesListResponse module : list_models)
        {
            if (module.getLabel().contains("Attendance"))
            {
                present = 1;
            }
        }

        if (present == 1)
        {
            present = 1;
            System.out.println("Present");
            // The stored flag is rewritten on every bind.
            sharedPreference.writeString(context, sharedPreference.attendancemod, "Present");
        }
        else
        {
            System.out.println("NotPresent");
            sharedPreference.writeString(context, sharedPreference.attendancemod, "NotPresent");
        }

        // Labels are lower-cased and compared against fixed names, so "Sales Order" matches "sales
        // order"; equalsIgnoreCase after toLowerCase gives the same result, so "Tax" below still
        // matches a label "TAX".
        if (list_models.get(postion).getLabel().toLowerCase().equals("quotes"))
        {
            holder.nav_list_img.setImageResource(R.drawable.quotes);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equals("sales order"))
        {
            holder.nav_list_img.setImageResource(R.drawable.salesorder);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("invoice"))
        {
            holder.nav_list_img.setImageResource(R.drawable.invoice);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("leads"))
        {
            holder.nav_list_img.setImageResource(R.drawable.leads);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("organizations"))
        {
            holder.nav_list_img.setImageResource(R.drawable.organizations);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("contacts"))
        {
            holder.nav_list_img.setImageResource(R.drawable.ic_person_black_24dp);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("opportunities"))
        {
            holder.nav_list_img.setImageResource(R.drawable.opportunities);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("tickets"))
        {
            holder.nav_list_img.setImageResource(R.drawable.tickets);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("tracklocation"))
        {
            holder.nav_list_img.setImageResource(R.drawable.tracklocation);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("calls"))
        {
            holder.nav_list_img.setImageResource(R.drawable.calls);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("claims"))
        {
            holder.nav_list_img.setImageResource(R.drawable.claims);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("attendance"))
        {
            holder.nav_list_img.setImageResource(R.drawable.attendance);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("payments"))
        {
            holder.nav_list_img.setImageResource(R.drawable.payments);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("groups"))
        {
            // Groups, currency, document folders, company details, line items, tax and product
            // taxes all share the ic_menu_logout drawable.
            holder.nav_list_img.setImageResource(R.drawable.ic_menu_logout);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("currency"))
        {
            holder.nav_list_img.setImageResource(R.drawable.ic_menu_logout);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("documentfolders"))
        {
            holder.nav_list_img.setImageResource(R.drawable.ic_menu_logout);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("companydetails"))
        {
            holder.nav_list_img.setImageResource(R.drawable.ic_menu_logout);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("lineitem"))
        {
            holder.nav_list_img.setImageResource(R.drawable.ic_menu_logout);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("Tax"))
        {
            holder.nav_list_img.setImageResource(R.drawable.ic_menu_logout);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("producttaxes"))
        {
            holder.nav_list_img.setImageResource(R.drawable.ic_menu_logout);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("products"))
        {
            holder.nav_list_img.setImageResource(R.drawable.products);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("assets"))
        {
            holder.nav_list_img.setImageResource(R.drawable.assets);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("candidate"))
        {
            // Candidate and visitors share the visitors icon.
            holder.nav_list_img.setImageResource(R.drawable.visitors);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("vendors"))
        {
            holder.nav_list_img.setImageResource(R.drawable.vendors);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("purchase order"))
        {
            holder.nav_list_img.setImageResource(R.drawable.purchaseorder);
        }
        else if (list_models.get(postion).getLabel().toLowerCase().equalsIgnoreCase("visitors"))
        {
            holder.nav_list_img.setImageResource(R.drawable.visitors);
        }
        else
        {
            // Any label not listed above falls back to the leads icon.
            holder.nav_list_img.setImageResource(R.drawable.leads);
        }

        // Captured for the click lambda so that a tap acts on this row's module.
        ModulesListResponse moduleList = list_models.get(postion);

        // The listener is replaced on every bind, so a recycled row navigates to the module it now
        // shows.
        holder.itemView.setOnClickListener(v -> callfragment(moduleList));
        holder.itemView.setTag(holder);

    }

    @Override
    public int getItemCount()
    {
        return list_models.size();
    }

    @SuppressWarnings("unused")
    public class Holder extends RecyclerView.ViewHolder
    {
        TextView nav_list_title;
        ImageView nav_list_img;

        public Holder(View itemview, ItemClickListener listener)
        {
            super(itemview);
            // Writes the row's context into the adapter's context field, which the bind and
            // callfragment then use.
            context = itemView.getContext();
            mlistener = listener;
            nav_list_img = itemview.findViewById(R.id.nav_list_img);
            nav_list_title = itemview.findViewById(R.id.nav_list_title);
        }
    }

    private void callfragment(final ModulesListResponse moduleList)
    {
        // Closes the drawer only when it is open at the start edge; a tap on a closed drawer goes
        // straight to the delayed launch.
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }

        // A Handler made with no arguments binds to the calling thread's looper, here the main
        // thread that delivers the click, so the Runnable runs there after 250 milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent intent;
                // The name is read when the delay ends, not at the tap. The choice below compares
                // the name exactly and case-sensitively, while the bind's presence check uses
                // contains on the label.
                modulename = moduleList.getName();

                if (modulename.equals("Attendance"))
                {
                    // Attendance gets its own screen, with the same extras as the other branch, so
                    // both targets receive the same keys.
                    intent = new Intent(context, AttendanceActivity.class);
                    String id = moduleList.getId();
                    String name = moduleList.getName();
                    String label = moduleList.getLabel();
                    intent.putExtra("Moduleid", id);
                    intent.putExtra("ModuleName", name);
                    intent.putExtra("Modulelabel", label);
                    intent.putExtra("Hint", "NavigationListAdapter");
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                    // Activity; CLEAR_TOP finishes activities above an existing instance of the
                    // target in the task and brings that instance forward.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
                else
                    {

                      // Every other module, including those with custom icons, opens the generic
                      // record list with the same four extras.
                      intent = new Intent(context, ListModuleRecordsActivity.class);
                      String id = moduleList.getId();
                      String name = moduleList.getName();
                      String label = moduleList.getLabel();
                      intent.putExtra("Moduleid", id);
                      intent.putExtra("ModuleName", name);
                      intent.putExtra("Modulelabel", label);
                      intent.putExtra("Hint", "NavigationListAdapter");
                      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                      context.startActivity(intent);

                }
            }
        }, 250);
    }
}

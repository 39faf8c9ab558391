/*
 * Shows a searchable list of dropdown options as checkable cards, and stores each option's
 * selected flag on the option objects themselves. The constructor takes a "##"-separated string of
 * preselected values and marks the matching options selected before any row is bound. Two list
 * fields share state: the full list that filtering searches, and the visible list that each filter
 * result replaces. A tap writes the flag to the tapped item and to every item in the full list
 * with the same field value. Both lists hold the caller's own option objects, so flags set here
 * show through the list the caller passed in.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.rsoftcrm.Exceptions.ItemClickListener;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordDropDownlist;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectSpinnerListAdapter extends RecyclerView.Adapter<MultiSelectSpinnerListAdapter.Holder> implements Filterable
{
    /**
     * One filter per adapter, created lazily by getFilter, so successive queries go through the
     * same Filter instance.
     */
    NewFilter mfilter;
    /**
     * Preselected values parsed from the constructor's record value; stays empty when none is
     * given, so the preselection loops do nothing.
     */
    String[] recordValue = new String[0];
    private ItemClickListener mlistener;
    /**
     * Rows currently shown and counted by getItemCount; it starts as the caller's list and is
     * replaced by each filter result, which is either a new sublist or the full list again.
     */
    private List<CreateRecordDropDownlist> list_models = new ArrayList<>();
    /**
     * Full option list that every filter pass searches and that taps sync into; it is assigned
     * only at construction, so it keeps the list passed to the constructor.
     */
    private List<CreateRecordDropDownlist> fillter_list_models = new ArrayList<>();
    /**
     * Used for colour lookups during binding; the Holder constructor overwrites it with the
     * inflated row's context.
     */
    private Context context;

    public MultiSelectSpinnerListAdapter(Context context, List<CreateRecordDropDownlist> lists, String recordvale)
    {
        this.context = context;
        this.list_models = lists;
        // Both fields start as the same list object, so until a filter runs, a change through one
        // is a change through the other.
        this.fillter_list_models = lists;

        if (recordvale != null && !recordvale.trim().equals(""))
        {
            // Splits the stored value into one entry per preselected option; for example
            // "Red##|Blue|" gives ["Red", "|Blue|"].
            recordValue = recordvale.split("##");
        }
        if (recordValue.length > 0)
        {
            for (int a = 0; a < recordValue.length; a++)
            {
                // Strips every pipe character, turning the example's "|Blue|" into "Blue"; pipes
                // inside a value are removed too.
                recordValue[a] = recordValue[a].replace("|", "");
            }
        }
        if (recordValue.length > 0)
        {
            for (int a = 0; a < recordValue.length; a++)
            {
                // Marks the preselected items once, rows never shown included, so Submit keeps them.
                for (CreateRecordDropDownlist item : lists)
                {
                    // Each preselected entry is checked against every option, so one entry can
                    // select several options whose trimmed field values are equal.
                    if (item.getFieldvalue() != null && recordValue[a].trim().equals(item.getFieldvalue().trim()))
                    {
                        item.setSelected(true);
                    }
                }
            }
        }
    }

    @Override
    public Filter getFilter()
    {
        if (mfilter == null)
            mfilter = new NewFilter();
        return mfilter;
    }

    @Override
    public MultiSelectSpinnerListAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multiselect_list_item, viewGroup, false);
        return new MultiSelectSpinnerListAdapter.Holder(view, mlistener);
    }

    @Override
    public void onBindViewHolder(MultiSelectSpinnerListAdapter.Holder holder, int postion)
    {
        // postion indexes list_models, the filtered view, not the full list.
        CreateRecordDropDownlist lists = list_models.get(postion);

        // Shows the field value, and falls back to the record label when the value is null or
        // empty.
        if(!TextUtils.isEmpty(lists.getFieldvalue()))
        {
            holder.productListItemNameTxt.setText("" + lists.getFieldvalue());
        }
        else
        {
            holder.productListItemNameTxt.setText("" + lists.getRecordLabel());
        }

        // Both branches set all four view properties because holders are recycled and would
        // otherwise keep the previous row's styling.
        if (lists.isSelected())
        {
            holder.productListRadioBtn.setChecked(true);
            holder.productListCardView.setCardBackgroundColor(context.getResources().getColor(R.color.green_light));
            holder.productListCardView.setAlpha(0.60f);
            holder.productListRadioBtn.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green_light)));
        }
        else
        {
            holder.productListRadioBtn.setChecked(false);
            holder.productListCardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.productListCardView.setAlpha(1.0f);
            holder.productListRadioBtn.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey)));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The toggle treats the checkbox, not the model, as the current state; the bind
                // above sets the checkbox from the model, so the two start out equal.
                if (holder.productListRadioBtn.isChecked())
                {
                    holder.productListRadioBtn.setChecked(false);
                    // Flags the tapped model item; the card and checkbox are restyled here
                    // directly rather than through a rebind.
                    list_models.get(postion).setSelected(false);
                    holder.productListCardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.productListCardView.setAlpha(1.0f);
                    holder.productListRadioBtn.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey)));

                    // Copies the change to every item in the unfiltered list with the same field
                    // value, so the selection survives when the filter is cleared.
                    for (int v = 0; v < fillter_list_models.size(); v++)
                    {
                        // TextUtils.equals treats two nulls as equal, so an option with a null
                        // field value syncs to every other null-valued option.
                        if (TextUtils.equals(fillter_list_models.get(v).getFieldvalue(), lists.getFieldvalue()))
                        {
                            fillter_list_models.get(v).setSelected(false);
                        }
                    }
                }
                else
                {
                    holder.productListRadioBtn.setChecked(true);
                    list_models.get(postion).setSelected(true);
                    holder.productListCardView.setCardBackgroundColor(context.getResources().getColor(R.color.green_light));
                    holder.productListCardView.setAlpha(0.60f);
                    holder.productListRadioBtn.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green_light)));

                    for (int v = 0; v < fillter_list_models.size(); v++)
                    {
                        if (TextUtils.equals(fillter_list_models.get(v).getFieldvalue(), lists.getFieldvalue()))
                        {
                            fillter_list_models.get(v).setSelected(true);
                        }
                    }
                }

            }
        });

        // Runs after the selected-state styling above: the constructor marked the preselected
        // rows, and one is styled here only while it is still selected, so a user's clearing
        // survives a rebind.
        if (recordValue.length > 0)
        {
            for (int a = 0; a < recordValue.length; a++)
            {
                // Compares trimmed strings, so surrounding spaces on either side do not block a
                // match; a null field value matches nothing.
                if (lists.isSelected() && lists.getFieldvalue() != null && recordValue[a].trim().equals(lists.getFieldvalue().trim()))
                {
                    list_models.get(postion).setSelected(true);
                    holder.productListRadioBtn.setChecked(true);
                    holder.productListCardView.setCardBackgroundColor(context.getResources().getColor(R.color.green_light));
                    holder.productListCardView.setAlpha(0.60f);
                    holder.productListRadioBtn.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green_light)));

                }
            }
        }

    }

    @Override
    public int getItemCount()
    {
        // Counts only the rows that passed the current filter.
        return list_models.size();
    }

    @SuppressWarnings("unused")
    public class Holder extends RecyclerView.ViewHolder
    {
        TextView productListItemNameTxt;
        CardView productListCardView;
        CheckBox productListRadioBtn;

        public Holder(View itemview, ItemClickListener listener)
        {
            super(itemview);
            // Writes the row's context into the outer adapter's context field, which
            // onBindViewHolder then uses for colours.
            context = itemView.getContext();
            mlistener = listener;

            productListItemNameTxt = itemview.findViewById(R.id.productListItemNameTxt);
            productListCardView = itemview.findViewById(R.id.productListCardView);
            productListRadioBtn = itemview.findViewById(R.id.productListRadioBtn);
        }
    }

    public class NewFilter extends Filter
    {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence)
        {
            FilterResults filterResults = new FilterResults();
            // A null or empty query restores the full list.
            if (charSequence != null && charSequence.length() != 0)
            {
                List<CreateRecordDropDownlist> tempfillterlist = new ArrayList<>();

                // Lower-cased and trimmed once, so a query of "  AB " searches as "ab".
                CharSequence filterchar = charSequence.toString().toLowerCase().trim();
                // Always searches the full list, so narrowing a query and then widening it brings
                // back options that were hidden before.
                for (CreateRecordDropDownlist lists : fillter_list_models)
                {
                    // Case-insensitive prefix match on the trimmed text the row shows (the field
                    // value, else the label); for example "ab" matches "Abc" but not "xAb".
                    String shown = "" + (TextUtils.isEmpty(lists.getFieldvalue()) ? lists.getRecordLabel() : lists.getFieldvalue());
                    if (shown.toLowerCase().trim().startsWith(filterchar.toString()))
                    {
                        tempfillterlist.add(lists);
                    }
                }
                filterResults.values = tempfillterlist;
                filterResults.count = tempfillterlist.size();
            }
            else
            {

                // Hands back the full list itself rather than a copy, so list_models and
                // fillter_list_models become the same object again.
                filterResults.values = fillter_list_models;
                filterResults.count = fillter_list_models.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults)
        {

            // Filter runs performFiltering on a worker thread and this method on the main thread;
            // list_models is swapped only here, and then the adapter is told to rebind.
            list_models = (List<CreateRecordDropDownlist>) filterResults.values;
            notifyDataSetChanged();

        }
    }

}

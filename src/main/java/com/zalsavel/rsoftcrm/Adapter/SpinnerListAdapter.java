/*
 * Shows dropdown entries as a searchable single-choice RecyclerView list. Each row is a card with
 * a radio button and the entry's field value, or its record label when the value is empty.
 * fillter_list_models is the full set given at construction; list_models is what is shown, and
 * NewFilter replaces it with entries whose shown text starts with the query. Tapping an unchecked
 * row clears selection across the shown rows and marks the tapped one. It also marks every entry
 * in the full list whose field value equals the tapped one, then rebinds all rows.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.rsoftcrm.Exceptions.ItemClickListener;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordDropDownlist;

import java.util.ArrayList;
import java.util.List;

public class SpinnerListAdapter extends RecyclerView.Adapter<SpinnerListAdapter.Holder> implements Filterable {
    /**
     * Shown rows. At first this is the same list object as fillter_list_models, and later whatever
     * the last filter produced.
     */
    private List<CreateRecordDropDownlist> list_models = new ArrayList<>();
    /**
     * The full set that the filter searches, and the list that carries the selection across
     * filtering.
     */
    private List<CreateRecordDropDownlist> fillter_list_models = new ArrayList<>();
    private Context context;
    private ItemClickListener mlistener;
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    NewFilter mfilter;

    public SpinnerListAdapter(Context context, List<CreateRecordDropDownlist> list_models) {
        this.context = context;
        this.list_models = list_models;
        fillter_list_models = list_models;

    }


    @Override
    public Filter getFilter() {

        if (mfilter == null) {
            mfilter = new NewFilter();
        }
        return mfilter;
    }


    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_product_list_item, parent, false);
        return new Holder(v, mlistener);
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView productListItemNameTxt;
        RadioButton productListRadioBtn;
        CardView productListCardView;

        public Holder(@NonNull View itemView, ItemClickListener listener) {
            super(itemView);
            // Writes the adapter's context and listener fields; onBindViewHolder later reads
            // context to resolve colours.
            context = itemView.getContext();
            mlistener = listener;
            productListItemNameTxt = (TextView) itemView.findViewById(R.id.productListItemNameTxt);
            productListCardView = (CardView) itemView.findViewById(R.id.productListCardView);
            productListRadioBtn = (RadioButton) itemView.findViewById(R.id.productListRadioBtn);


        }
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {

        // Binds from the shown list, so the position indexes list_models, not the full list.
        final CreateRecordDropDownlist listRecord = list_models.get(position);

        // Falls back to the record label when the field value is null or empty, since
        // TextUtils.isEmpty treats both alike.
        if (!TextUtils.isEmpty(listRecord.getFieldvalue())) {
            holder.productListItemNameTxt.setText("" + listRecord.getFieldvalue());
        } else {
            holder.productListItemNameTxt.setText("" + listRecord.getRecordLabel());
        }

        // Both branches set every styled property because a recycled holder may carry the other
        // state. Selected rows get a checked, light-green card at 0.6 alpha; other rows get an
        // unchecked, opaque white card with a grey tint.
        if (listRecord.isSelected()) {

            holder.productListRadioBtn.setChecked(true);
            holder.productListCardView.setCardBackgroundColor(context.getResources().getColor(R.color.green_light));
            holder.productListCardView.setAlpha(0.6f);
            holder.productListRadioBtn.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.green_light)));

        } else {

            holder.productListRadioBtn.setChecked(false);
            holder.productListCardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.productListCardView.setAlpha(1f);
            holder.productListRadioBtn.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.light_grey)));

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a row that is already checked changes no flags; it only triggers the
                // rebind below.
                if (!holder.productListRadioBtn.isChecked()) {
                    holder.productListRadioBtn.setChecked(true);
                    // Clears every shown row before marking the tapped one, so at most one shown
                    // row stays selected.
                    for (int i = 0; i < list_models.size(); i++) {
                        list_models.get(i).setSelected(false);
                    }
                    list_models.get(position).setSelected(true);
                    list_models.get(position).setSelected(true);
                    // Mirrors the choice into the full list by field value, so it survives
                    // clearing the filter. All entries sharing that value are marked; for example,
                    // two entries with value "A" both end up selected.
                    for (int i = 0; i < fillter_list_models.size(); i++) {
                        if (TextUtils.equals(fillter_list_models.get(i).getFieldvalue(), listRecord.getFieldvalue())) {
                            fillter_list_models.get(i).setSelected(true);
                        } else {

                            fillter_list_models.get(i).setSelected(false);

                        }


                    }

                }
                // Rebinds all rows so the radio buttons and card colours follow the new flags.
                notifyDataSetChanged();

            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts only the shown rows, so the count follows the last filter result.
        return list_models.size();
    }

    public class NewFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() != 0) {
                List<CreateRecordDropDownlist> filterList = new ArrayList<CreateRecordDropDownlist>();
                // Matching is case-insensitive and ignores surrounding spaces; for example "  Ab"
                // matches "abc" but not "cab", because only prefixes count. It reads the text the
                // row shows: the field value, else the label.
                String mPattern = constraint.toString().toLowerCase().trim();

                for (CreateRecordDropDownlist mWords : fillter_list_models) {
                    String shown = "" + (TextUtils.isEmpty(mWords.getFieldvalue()) ? mWords.getRecordLabel() : mWords.getFieldvalue());
                    if (shown.toLowerCase().trim().startsWith(mPattern)) {
                        filterList.add(mWords);


                    }
                }
                results.values = filterList;
                results.count = filterList.size();
            } else {
                // An empty or null query restores the full list object itself, so the shown list
                // and the full list become the same object again.
                results.values = fillter_list_models;
                results.count = fillter_list_models.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //add filter results into list_models
            list_models = (List<CreateRecordDropDownlist>) results.values;
            // Uses a full refresh because both the shown list object and its length may have
            // changed.
            notifyDataSetChanged();
        }


    }

}

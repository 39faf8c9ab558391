/*
 * Lists items in a picker dialog and, on tap, records the chosen item in shared static lists on
 * ServerUtils and closes the dialog. getView picks one of two row layouts by module name. For
 * "Potentials" the price is shown as a truncated whole number, and otherwise as the raw string.
 * Both tap handlers skip names already in ServerUtils.addItem, append a quantity-one entry to
 * countbeanArrayList and replace mylist's contents with a single map for the new item. Only the
 * non-Potentials path also asks an InventryActivity host to refresh its added items.
 */
package com.zalsavel.rsoftcrm.Aditional;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.rsoftcrm.Bean.InventeryAddItemBean;
import com.zalsavel.rsoftcrm.Bean.InventryAddnewitemBean;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.Utils.ServerUtils;
import com.zalsavel.rsoftcrm.Utils.Utils;
import com.zalsavel.rsoftcrm.cust_fonts.FountNormal;

import java.util.ArrayList;
import java.util.HashMap;

public class InventryAddNewItemAdapter extends ArrayAdapter <InventryAddnewitemBean> {


    private Activity activity;
    private ArrayList<InventryAddnewitemBean> beanArrayList;
    private Context context;
    private String edt_Id, modulename;
    private AlertDialog.Builder alertDialog;
    private Dialog dialog;

    /**
     * Rows are counted and read from beanArrayList, which is held by reference, rather than from
     * the ArrayAdapter's own storage, since super is given no items.
     */
    public InventryAddNewItemAdapter(Context context, int resource, ArrayList<InventryAddnewitemBean> beanArrayList,
                                     AlertDialog.Builder alertDialog, AlertDialog dialog, String edt_Id, String modulename) {
        super(context, resource);
        this.activity = activity;
        this.beanArrayList = beanArrayList;
        this.alertDialog = alertDialog;
        this.dialog = dialog;
        this.context = context;
        this.edt_Id = edt_Id;
        this.modulename = modulename;
    }

    /**
     * The row count follows the size of beanArrayList, so a null list passed to the constructor
     * fails here.
     */
    @Override
    public int getCount() {
        return beanArrayList.size();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        final InventryAddnewitemBean bean = beanArrayList.get(position);
        LinearLayout linearLayout;

        // modulename must be non-null, and any value other than exactly "Potentials"
        // (case-sensitive) takes the general layout.
        if (modulename.equals("Potentials")) {
            // modulename is fixed for the adapter's life, so a recycled row always has this
            // branch's layout.
            if (v == null) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.inflate_add_potentialview, parent, false);
            }


            linearLayout = (LinearLayout) v.findViewById(R.id.alertDialog_product_list_lv);
            FountNormal tvItemName = (FountNormal) v.findViewById(R.id.alert_item_name);
            TextView tvItemBrand = (TextView) v.findViewById(R.id.alert_item_brand);

            tvItemName.setText(bean.getName());
            // The price must parse as a float or getView throws. The cast drops the fraction
            // toward zero, so "12.75" shows as 12 and "-3.9" as -3.
            int price = (int) Float.parseFloat(bean.getPrice());

            tvItemBrand.setText(String.valueOf(price));

            linearLayout.setOnClickListener(v1 -> {
                // The duplicate check is by name only: tapping an item whose name is already in
                // addItem does nothing and leaves the dialog open.
                if (!ServerUtils.addItem.contains(String.valueOf(bean.getName()))) {
                    ServerUtils.addItem.add(String.valueOf(bean.getName()));
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("productName", String.valueOf(bean.getName()));
                    map.put("productid", String.valueOf(bean.getId()));
                    map.put("qty", "1");

                    InventeryAddItemBean bean1 = new InventeryAddItemBean(String.valueOf(bean.getName()), "1", String.valueOf(bean.getPrice()), String.valueOf(bean.getId()));
                    ServerUtils.countbeanArrayList.add(bean1);
                    // Clearing before adding leaves mylist holding only the item just tapped,
                    // while countbeanArrayList grows with every newly added item.
                    ServerUtils.mylist.clear();
                    ServerUtils.mylist.add(map);

                    // The picker closes only after the shared lists have been updated.
                    dialog.dismiss();

                }
            });
        } else {
            if (v == null) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.inflate_add_new_item_listview_items, parent, false);
            }


            linearLayout = (LinearLayout) v.findViewById(R.id.alertDialog_product_list_lv);
            FountNormal tvItemName = (FountNormal) v.findViewById(R.id.alert_item_name);
            TextView tvItemBrand = (TextView) v.findViewById(R.id.alert_item_price);

            tvItemName.setText(bean.getName());
            // The price is shown as given, with no numeric parsing, so a non-numeric price does
            // not fail in this branch.
            tvItemBrand.setText(String.valueOf(bean.getPrice()));

            linearLayout.setOnClickListener(v1 -> {
                if (!ServerUtils.addItem.contains(String.valueOf(bean.getName()))) {
                    ServerUtils.addItem.add(String.valueOf(bean.getName()));
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("productName", String.valueOf(bean.getName()));
                    map.put("productid", String.valueOf(bean.getId()));
                    map.put("qty", "1");

                    InventeryAddItemBean bean1 = new InventeryAddItemBean(String.valueOf(bean.getName()), "1", String.valueOf(bean.getPrice()), String.valueOf(bean.getId()));
                    ServerUtils.countbeanArrayList.add(bean1);
                    ServerUtils.mylist.clear();
                    ServerUtils.mylist.add(map);

                    // The refresh runs before the dialog is dismissed, so the host sees the
                    // updated ServerUtils lists. It is skipped when the adapter was built with any
                    // other context.
                    if (context instanceof InventryActivity) {
                        Utils.printline("inside context instanceof");
                        ((InventryActivity) context).getUserAddItems();
                    }

                    dialog.dismiss();

                }
            });

        }

        return v;

    }
}

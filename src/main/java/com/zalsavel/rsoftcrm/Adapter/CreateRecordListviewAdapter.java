/*
 * Shows CreateRecordListViewBean items as rows in a dialog; tapping a row puts the item's name
 * into edittextRel and its id into the EditText in the editText list whose view id equals edt_Id,
 * then dismisses the dialog. Rows are read from beanArrayList rather than from ArrayAdapter's own
 * storage, which is why getCount is overridden.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalsavel.rsoftcrm.Bean.CreateRecordListViewBean;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.cust_fonts.FountNormal;

import java.util.ArrayList;
import java.util.List;

public class CreateRecordListviewAdapter extends ArrayAdapter<CreateRecordListViewBean> {
    private ArrayList<CreateRecordListViewBean> beanArrayList;
    private AlertDialog.Builder alertDialog;
    private Dialog dialog;
    private Context context;
    private int edt_Id;
    private List<EditText> editText;
    private EditText edittextRel;
    private Activity activity;

    public CreateRecordListviewAdapter(Context context, int textViewResourceId,
                                       ArrayList<CreateRecordListViewBean> beanArrayList,
                                       AlertDialog.Builder builder,
                                       AlertDialog dialog, int edt_Id,
                                       List<EditText> editText,
                                       EditText edittextRel) {
        // No items are passed to the superclass; getCount and getView read beanArrayList instead.
        super(context, textViewResourceId);
        this.activity = activity;
        this.beanArrayList = beanArrayList;
        this.alertDialog = builder;
        this.dialog = dialog;
        this.context = context;
        this.edt_Id = edt_Id;
        this.editText = editText;
        this.edittextRel = edittextRel;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CreateRecordListViewBean bean = beanArrayList.get(position);
        if(convertView==null){
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.inflate_item_listview_items, parent, false);
        }
        LinearLayout listView= (LinearLayout) convertView.findViewById(R.id.alertDialog_product_list_lv);
        FountNormal textView= (FountNormal)convertView. findViewById(R.id.alert_item_name);
        textView.setText(bean.getItemName());

        listView.setOnClickListener(v -> {

            // Matches target EditTexts by view id; if none has edt_Id, nothing is written, yet the
            // dialog is still dismissed, and if several match, each one receives the id.
            for (int j = 0; j < editText.size(); j++) {
                if (edt_Id == editText.get(j).getId()) {
                    editText.get(j).findViewById(edt_Id);
                    edittextRel.setText(bean.getItemName());
                    editText.get(j).setText(bean.getItemId());

                }
            }


            // Every tap closes the dialog, so at most one item is picked per showing.
            dialog.dismiss();


        });

        return convertView;
    }

    @Override
    public int getCount() {
        // The count comes from beanArrayList so it matches the positions getView indexes.
        return beanArrayList.size();
    }


}

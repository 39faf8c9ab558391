/*
 * Builds an expandable record form in which each group is a CreateRecordResponseSuccess section
 * showing its title and an up or down arrow, and each child is one CreateRecordList field.
 * getChildView shows one input widget per field, chosen from the field's uitype and whether it has
 * select values, and prefills it with the field's record value. The listeners write user edits
 * straight back into the same CreateRecordList objects through setRecordValue and setAssignuserid,
 * so whoever passed successList reads the edited form from that list. Picking a date or time is
 * handed to static methods on CreateRecordsModuleActivity.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalsavel.rsoftcrm.Activity.CreateRecordsModuleActivity;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordDropDownlist;
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordList;
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordResponseSuccess;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CreateExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Holds the caller's list, not a copy: the only constructor replaces this empty ArrayList, and
     * the edits made by the listeners below land in the caller's objects.
     */
    private List<CreateRecordResponseSuccess> successList = new ArrayList<>();
    private Context context;
    public LayoutInflater inflater;
    String mobile_no;

    public CreateExpandableListAdapter(Context context, List<CreateRecordResponseSuccess> successList,
                                       String mobile_no) {
        this.context = context;
        this.successList = successList;
        this.mobile_no = mobile_no;
    }


    /**
     * Uses the base class behaviour, so every child row shares one view type and any recycled row
     * can be handed to any field; this is why getChildView resets every widget on each bind.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return super.getChildType(groupPosition, childPosition);
    }

    @Override
    public int getChildTypeCount() {
        return super.getChildTypeCount();
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Indexes the group's getList directly, so positions outside either list throw rather than
        // returning null.
        return this.successList.get(groupPosition).getList().get(childPosititon);

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position within the group; with hasStableIds false the list does not
        // rely on ids staying fixed across data changes.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return successList.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return successList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return successList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View
    getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CreateRecordResponseSuccess records =
                (CreateRecordResponseSuccess) getGroup(groupPosition);
        // Reuses the recycled group view when one is supplied and inflates the layout, without a
        // parent, only when there is none.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandedlist_group, null);
        }
        TextView listTitle = (TextView) convertView
                .findViewById(R.id.listTitle);
        ImageView listTitle_img = (ImageView) convertView
                .findViewById(R.id.listTitle_img);
        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        listTitle.setText("" + records.getTitle());
        // The arrow is set on every bind because a recycled view may still show the arrow of
        // another group.
        if (isExpanded) {
            listTitle_img.setImageResource(R.drawable.ic_arrow_up);
        } else {
            listTitle_img.setImageResource(R.drawable.ic_arrow_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition,
                             final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final CreateRecordList list = (CreateRecordList) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expanded_list_item, null);

        }
        TextView ticket_name_tv = convertView.findViewById(R.id.ticket_name);
        final Spinner create_ticket_spinner = convertView.findViewById(R.id.create_ticket_spinner);
        final EditText create_ticket_edt = convertView.findViewById(R.id.create_ticket_edt);
        final EditText create_ticket_edt_area = convertView.findViewById(R.id.create_ticket_edt_area);
        final TextView create_ticket_date = convertView.findViewById(R.id.create_ticket_date);
        final TextView create_ticket_time = convertView.findViewById(R.id.create_ticket_time);
        final CheckBox create_ticket_checkbox = convertView.findViewById(R.id.ticket_check_box);
        List<CreateRecordDropDownlist> dropDownList = new ArrayList<>();
        //Hide Every field
        create_ticket_spinner.setVisibility(View.GONE);
        // Rows are recycled across fields of different uitypes, so every widget starts hidden and
        // only the branch chosen below makes one visible again.
        create_ticket_edt.setVisibility(View.GONE);
        create_ticket_date.setVisibility(View.GONE);
        create_ticket_time.setVisibility(View.GONE);
        create_ticket_edt_area.setVisibility(View.GONE);
        create_ticket_checkbox.setVisibility(View.GONE);
        // This runs while the previous binding's focus listeners are still attached, so if an
        // EditText had focus its text is saved to the field it showed before the row was reused.
        create_ticket_edt.clearFocus();
        create_ticket_edt_area.clearFocus();
        // Then the row drops what the previous field left: text, the uitype 11 and 13 settings,
        // the hidden label, and the checkbox with its listener, which would write to that field.
        create_ticket_edt.setText("");
        create_ticket_edt_area.setText("");
        create_ticket_date.setText("");
        create_ticket_time.setText("");
        create_ticket_edt.setFilters(new InputFilter[0]);
        create_ticket_edt.setInputType(InputType.TYPE_CLASS_TEXT);
        ticket_name_tv.setVisibility(View.VISIBLE);
        create_ticket_checkbox.setOnCheckedChangeListener(null);
        create_ticket_checkbox.setChecked(false);

        // The label comes from getFieldlabel; a null label shows as "null".
        ticket_name_tv.setText("" + list.getFieldlabel());
        // The date and time listeners are replaced on every bind so that they capture the field
        // now shown in the row, not the one shown before recycling.
        create_ticket_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateRecordsModuleActivity.datepicker(create_ticket_date, list);
            }
        });
        create_ticket_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateRecordsModuleActivity.timepicker(create_ticket_time, list);
            }
        });
        //spinner // dropdown
        if (list.getSelectValues() != null) {
            // The spinner gets a new adapter only when the field has at least one select value;
            // otherwise dropDownList stays empty, which later keeps the spinner hidden.
            if (list.getSelectValues().size() > 0) {
                dropDownList = list.getSelectValues();
                create_ticket_spinner.setAdapter(new SpinnerCustomAdapter(context, dropDownList));
            }
        }
        //edt

        if (list.getSelectValues() == null) {
            // With no select values a uitype 55 field falls back to the single-line EditText;
            // uitype must be non-null here, since it is compared before the isEmpty check further
            // down.
            if (list.getUitype().equals("55")) {
                create_ticket_edt.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.getRecordValue())) {
                create_ticket_edt.setText("" + list.getRecordValue());

                }
            }
        }
        // Picks the widget from the uitype; a uitype that no branch matches leaves the row showing
        // only its label.
        if (!TextUtils.isEmpty(list.getUitype())) {
            if (list.getUitype().equals("55") || list.getUitype().equals("15")
                    || list.getUitype().equals("16") || list.getUitype().equals("53")) {
                // For 55, 15, 16 and 53 the spinner is shown only when select values exist; for
                // example a 55 field with no values keeps the EditText turned on above and the
                // spinner stays hidden.
                if (dropDownList != null) {
                    if (dropDownList.size() > 0) {
                        create_ticket_spinner.setVisibility(View.VISIBLE);
                        // Every entry is compared and each match calls setSelection, so when
                        // several entries match, the last one is selected.
                        for (int i = 0; i < dropDownList.size(); i++) {
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                if (list.getUitype().equals("53")) {
                                    // Only values that start with "19x" are matched for uitype 53;
                                    // for example "19x5" splits on 'x' into "19" and "5", and the
                                    // entry whose id is "5" gets selected.
                                    if (list.getRecordValue().startsWith("19x")) {
                                        // the value is "<prefix>x<id>"; skip the prefix and match the id
                                        StringTokenizer tokenizer = new StringTokenizer(list.getRecordValue(), "x");
                                        tokenizer.nextToken();
                                        // Only the second token is compared, so any text after a
                                        // further 'x' is ignored.
                                        String token1 = tokenizer.nextToken();
                                        if (!TextUtils.isEmpty(dropDownList.get(i).getId())) {
                                            if (dropDownList.get(i).getId().equals(token1)) {
                                                create_ticket_spinner.setSelection(i);
                                            }
                                        }
                                    }

                                } else {
                                    // Other dropdown types match the entry's fieldvalue against
                                    // the record value exactly; fieldvalue must be non-null.
                                    if (dropDownList.get(i).getFieldvalue().equals(list.getRecordValue())) {
                                        create_ticket_spinner.setSelection(i);
                                    }
                                }
                            }
                        }


                    } else {
                        create_ticket_spinner.setVisibility(View.GONE);
                    }
                } else {
                    create_ticket_spinner.setVisibility(View.GONE);
                }
            } else if (list.getUitype().equals("1")) {
                // Uitypes 1, 2, 99, 7, 71, 72, 17 and 255 all use the single-line EditText; each
                // branch writes the text only when a record value exists, else it stays cleared.
                create_ticket_edt.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.getRecordValue())) {

                create_ticket_edt.setText("" + list.getRecordValue());
                }

            } else if (list.getUitype().equals("2")) {
                create_ticket_edt.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.getRecordValue())) {

                create_ticket_edt.setText("" + list.getRecordValue());
                }
            } else if (list.getUitype().equals("11")) {
                create_ticket_edt.setVisibility(View.VISIBLE);
                InputFilter[] filters = new InputFilter[1];
                // A LengthFilter caps what can be typed into this field at 10 characters.
                filters[0] = new InputFilter.LengthFilter(10);
                create_ticket_edt.setFilters(filters);

                if (!TextUtils.isEmpty(list.getRecordValue())) {
                 create_ticket_edt.setText("" + list.getRecordValue());
                }
            } else if (list.getUitype().equals("13")) {
                create_ticket_edt.setVisibility(View.VISIBLE);
                //email
                if (!TextUtils.isEmpty(list.getRecordValue())) {
                create_ticket_edt.setText("" + list.getRecordValue());
                }
                // Sets the input type to the email-address variation after the prefill.
                create_ticket_edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (list.getUitype().equals("99")) {
                create_ticket_edt.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.getRecordValue())) {

                create_ticket_edt.setText("" + list.getRecordValue());
                }
            } else if (list.getUitype().equals("7") || list.getUitype().equals("71") ||
                    list.getUitype().equals("72")) {
                create_ticket_edt.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.getRecordValue())) {

                create_ticket_edt.setText("" + list.getRecordValue());
                }
            } else if (list.getUitype().equals("17")) {
                create_ticket_edt.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.getRecordValue())) {
                create_ticket_edt.setText("" + list.getRecordValue());
                }
            } else if (list.getUitype().equals("255")) {
                create_ticket_edt.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.getRecordValue())) {
                create_ticket_edt.setText("" + list.getRecordValue());
                }
            } else if (list.getUitype().equals("5") || list.getUitype().equals("23")) {
                // Uitypes 5 and 23 show the date TextView; the click listener set above opens the
                // picker for it.
                create_ticket_date.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.getRecordValue())) {
                create_ticket_date.setText("" + list.getRecordValue());
                }

                //date
            } else if (list.getUitype().equals("14")) {
                // Uitype 14 shows the time TextView, which opens the time picker when clicked.
                create_ticket_time.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.getRecordValue())) {

                create_ticket_time.setText("" + list.getRecordValue());
                }
                //time
            } else if (list.getUitype().equals("24") ||
                    list.getUitype().equals("21") || list.getUitype().equals("19")) {
                // Uitypes 24, 21 and 19 use the multi-line EditText, saved by its own focus
                // listener below.
                create_ticket_edt_area.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.getRecordValue())) {

                create_ticket_edt_area.setText("" + list.getRecordValue());
                }
            } //edit text area
            else if (list.getUitype().equals("56")) {
                // For uitype 56 the label moves into the checkbox text and the separate label is
                // hidden; a value of "1" checks the box, and any other value leaves it clear.
                ticket_name_tv.setVisibility(View.GONE);
                create_ticket_checkbox.setVisibility(View.VISIBLE);
                create_ticket_checkbox.setText("" + list.getFieldlabel());
                if (!TextUtils.isEmpty(list.getRecordValue())) {
                //checkbox
                if (list.getRecordValue().equals("1")) {
                    create_ticket_checkbox.setChecked(true);
                } else {
                    create_ticket_checkbox.setChecked(false);
                }
                }

            }


        }
        // The anonymous listener can only capture an effectively final variable, so the list is
        // copied into one.
        final List<CreateRecordDropDownlist> finalDropDownlist = dropDownList;
        // A selection copies the entry's fieldvalue into the record value; uitype 53 also stores
        // the entry's id as assignuserid, and the other dropdown types clear it to an empty
        // string.
        create_ticket_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (finalDropDownlist != null) {
                    if (finalDropDownlist.size() > 0) {
                        if (list.getUitype().equals("55") || list.getUitype().equals("15")
                                || list.getUitype().equals("16") || list.getUitype().equals("53")) {   //55, 15, 16, 53 - dropdown
                            list.setRecordValue("" + finalDropDownlist.get(i).getFieldvalue());
                            if (list.getUitype().equals("53")) {
                                list.setAssignuserid("" + finalDropDownlist.get(i).getId());
                            } else {
                                list.setAssignuserid("");

                            }

                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Text is saved only when the area loses focus, so typing alone does not update the field;
        // the uitype branches here are empty, so every type is saved the same way.
        create_ticket_edt_area.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    EditText ed = (EditText) view;
                    list.setRecordValue("" + ed.getText().toString());
                    if (list.getUitype().equals("24") ||
                            list.getUitype().equals("21")) {
                    } else if (list.getUitype().equals("19")) {
                    }
                }
            }
        });
        // As with the area, the value is written back only on focus loss.
        create_ticket_edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    EditText edt = (EditText) view;
                    Log.e("asdf", "" + edt.getText().toString());
                    Log.e("asdf", "" + create_ticket_edt.getText().toString());
                    // These branches are empty; the save below runs for every uitype.
                    if (list.getUitype().equals("1") || list.getUitype().equals("2") || list.getUitype().equals("11")
                            || list.getUitype().equals("13") || list.getUitype().equals("7") || list.getUitype().equals("17") ||
                            list.getUitype().equals("71") || list.getUitype().equals("55") || list.getUitype().equals("72")) {
                    } else if (list.getUitype().equals("99")) {
                    }

                    list.setRecordValue("" + edt.getText().toString());
                }
            }
        });
        // Stores "1" or "0", the same encoding that the uitype 56 branch reads when prefilling the
        // checkbox.
        create_ticket_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    list.setRecordValue("1");
                } else {
                    list.setRecordValue("0");
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable so the list passes clicks on field rows on to its
        // listeners.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}

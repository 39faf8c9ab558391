package com.zalsavel.rsoftcrm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalsavel.rsoftcrm.Adapter.AttendanceTimelineViewAdapter;
import com.zalsavel.rsoftcrm.Adapter.CreateExpandableListAdapter;
import com.zalsavel.rsoftcrm.Adapter.ListModuleAdapter;
import com.zalsavel.rsoftcrm.Adapter.MoreRecylerviewAdapter;
import com.zalsavel.rsoftcrm.Adapter.MultiSelectSpinnerListAdapter;
import com.zalsavel.rsoftcrm.Adapter.MultipleImageAdapter;
import com.zalsavel.rsoftcrm.Adapter.NavigationListAdpater;
import com.zalsavel.rsoftcrm.Adapter.NotificationAdpater;
import com.zalsavel.rsoftcrm.Adapter.SearchListAdapter;
import com.zalsavel.rsoftcrm.Adapter.SpinnerListAdapter;
import com.zalsavel.rsoftcrm.RequestDAO.MultipleImageDelete;
import com.zalsavel.rsoftcrm.RequestDAO.MultipleImageUpload;
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordDropDownlist;
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordList;
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordResponseSuccess;
import com.zalsavel.rsoftcrm.ResponseDAO.home.ModulesListResponse;
import com.zalsavel.rsoftcrm.ResponseDAO.relatedmodule.RelatedModuleList;
import com.zalsavel.rsoftcrm.ResponseDAO.notification.NotificationResponseDAO;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The adapters show the rows of a list a caller gives them, also when a list recycles a row. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static RecyclerView host(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(adapter);
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void notificationRowsShowAndReportTheirPosition() {
        List<Integer> clicked = new ArrayList<>();
        RecyclerView list = host(new NotificationAdpater(null, (view, position) -> clicked.add(position),
                Arrays.asList(new NotificationResponseDAO(), new NotificationResponseDAO())));

        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), clicked);
    }

    @Test
    public void imageRowsShowTheirNamesAndCancellingARemoteOneQueuesItsDelete() {
        MultipleImageUpload remote = new MultipleImageUpload(null, null, null, "http://127.0.0.1:1/api/files/att-1.png", "1", null);
        MultipleImageUpload local = new MultipleImageUpload("/sdcard/DCIM/Camera/a.jpg", "a.jpg",
                android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888), "/sdcard/DCIM/Camera/a.jpg", null, null);
        List<MultipleImageUpload> uploads = new ArrayList<>(Arrays.asList(remote, local));
        List<MultipleImageDelete> deletes = new ArrayList<>();
        RecyclerView list = host(new MoreRecylerviewAdapter(null, uploads, deletes));

        assertEquals(Arrays.asList("att-1.png", "a.jpg"), names(list));

        list.getChildAt(0).findViewById(R.id.img_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, deletes.size());
        assertEquals("1", deletes.get(0).getImage_id());
        assertEquals(Arrays.asList("a.jpg"), names(list));
    }

    @Test
    public void emptyListsCanBeSetAndAttendanceRowsShowOnlyTheirOwnKeys() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        list.setAdapter(new AttendanceTimelineViewAdapter(activity, new JSONArray()));
        list.setAdapter(new ListModuleAdapter(activity, new ArrayList<>(), "Leads", "2", "", "", "", "Leads", null));

        AttendanceTimelineViewAdapter adapter = new AttendanceTimelineViewAdapter(activity,
                new JSONArray("[{\"time\":\"09:00:00\"},{\"type\":\"Day In\"}]"));
        adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list);
        assertEquals("", ((TextView) second.findViewById(R.id.txt_title_timeline)).getText().toString());
    }

    @Test
    public void theDrawerStoresAttendanceBeforeItsRowIsBound() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationListAdpater adapter = new NavigationListAdpater(activity, Arrays.asList(new Gson().fromJson(
                "[{\"name\":\"Leads\",\"label\":\"Leads\"},{\"name\":\"Attendance\",\"label\":\"Attendance\"}]",
                ModulesListResponse[].class)), null);
        adapter.onBindViewHolder(adapter.onCreateViewHolder(new FrameLayout(activity), 0), 0);
        assertEquals("Present", sharedPreference.readString(activity, sharedPreference.attendancemod, ""));
    }

    @Test
    public void aFormRowReusedForAnotherFieldShowsAndSavesOnlyThatField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CreateRecordList> fields = Arrays.asList(field("11", "9876543210"), field("56", "1"), field("56", "0"), field("1", ""));
        CreateRecordResponseSuccess section = new CreateRecordResponseSuccess();
        section.setList(fields);
        CreateExpandableListAdapter adapter = new CreateExpandableListAdapter(activity, Arrays.asList(section), "");
        View row = null;
        for (int i = 0; i < fields.size(); i++) {
            row = adapter.getChildView(0, i, false, row, null);
        }

        assertEquals("1", fields.get(1).getRecordValue());
        EditText edit = row.findViewById(R.id.create_ticket_edt);
        assertEquals("", edit.getText().toString());
        assertEquals(0, edit.getFilters().length);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ticket_name).getVisibility());
    }

    @Test
    public void optionListsKeepTheUsersChoiceAndBearEntriesWithoutAValue() throws Exception {
        List<CreateRecordDropDownlist> options = Arrays.asList(option("Red"), option(null), option("Blue"));
        MultiSelectSpinnerListAdapter multi = new MultiSelectSpinnerListAdapter(null, options, "|Red|##|Blue|");
        assertTrue(options.get(2).isSelected());
        RecyclerView list = host(multi);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        multi.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertFalse(options.get(0).isSelected());
        assertTrue(options.get(1).isSelected());
        filter(multi, "no");
        assertEquals(1, multi.getItemCount());

        SpinnerListAdapter single = new SpinnerListAdapter(null, Arrays.asList(option("Red"), option(null)));
        RecyclerView singleList = host(single);
        singleList.getChildAt(0).performClick();
        filter(single, "no");
        assertEquals(1, single.getItemCount());

        SearchListAdapter search = new SearchListAdapter(list.getContext(), R.layout.items_view_layout, R.id.text_item,
                Arrays.asList(new Gson().fromJson("[{\"name\":\"Acme\"},{\"name\":\"Globex\"}]", RelatedModuleList[].class)));
        filter(search, "glo");
        assertEquals(1, search.getCount());
        assertEquals("Globex", search.getItem(0));
    }

    @Test
    public void imageRowsHiddenForANamelessItemShowTheNextOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MultipleImageUpload> uploads = Arrays.asList(new MultipleImageUpload(),
                new MultipleImageUpload("/sdcard/b.jpg", "b.jpg", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "/sdcard/b.jpg", null, null));
        MultipleImageAdapter grid = new MultipleImageAdapter(activity, uploads, new ArrayList<>());
        View cell = grid.getView(1, grid.getView(0, null, null), null);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.img_cancel).getVisibility());

        MoreRecylerviewAdapter more = new MoreRecylerviewAdapter(activity, uploads, new ArrayList<>());
        MoreRecylerviewAdapter.Holder holder = more.onCreateViewHolder(new FrameLayout(activity), 0);
        more.onBindViewHolder(holder, 0);
        more.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.img_cancel).getVisibility());
    }

    private static CreateRecordList field(String uitype, String value) {
        CreateRecordList field = new CreateRecordList();
        field.setUitype(uitype);
        field.setFieldlabel("Field " + uitype);
        field.setRecordValue(value);
        return field;
    }

    private static CreateRecordDropDownlist option(String value) {
        CreateRecordDropDownlist option = new CreateRecordDropDownlist();
        option.setFieldvalue(value);
        option.setRecordLabel("None");
        return option;
    }

    /** Filters and waits until the result has reached the main thread. */
    private static void filter(Filterable adapter, String text) throws InterruptedException {
        boolean[] done = {false};
        adapter.getFilter().filter(text, shown -> done[0] = true);
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.img_name)).getText().toString());
        }
        return out;
    }
}

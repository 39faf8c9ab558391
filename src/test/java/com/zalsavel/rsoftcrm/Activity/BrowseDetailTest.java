package com.zalsavel.rsoftcrm.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.rsoftcrm.CrmTestCase;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.sharedPreference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 3, 4, 10, 16 and 17: browsing a module's records, the record detail, check in / check out,
 * the call button and the Calls recording page, from the home screen's drawer against the CRM replacement.
 */
@Config(qualifiers = "w400dp-h1400dp")
public class BrowseDetailTest extends CrmTestCase {

    private static final double LAT = 12.9716, LNG = 77.5946;

    @Before
    public void locationOn() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    // ------------------------------------------------------------------ job 3: browse

    @Test
    public void listShowsTheModulesRecordsAndCount() {
        ListModuleRecordsActivity list = openModule("Leads").get();

        assertEquals("1 to 4 of 4", text(list, R.id.txt_record_count));
        assertEquals(List.of("Neha Gupta", "Arjun Mehta", "Priya Sharma", "Ravi Kumar"), names(list));
        View first = row(list, 0);
        assertEquals("Delta Motors", text(first, R.id.lbl_companyname));
        assertEquals("9000000004", text(first, R.id.lbl_mobile_no));
        assertEquals("Cold", text(first, R.id.listlabelstatus));
        assertEquals("Check In", text(first, R.id.list_item_check_txt));
        // the filter spinner offers the module's views; fewer than 99 records leave both arrows off
        assertEquals(3, list.list_spinner_filter.getAdapter().getCount());
        assertFalse(list.findViewById(R.id.image_left).isEnabled());
        assertFalse(list.findViewById(R.id.image_right).isEnabled());
    }

    @Test
    public void choosingAViewReloadsWithItsFilter() {
        ListModuleRecordsActivity list = openModule("Leads").get();
        await(() -> list.spinnerPosition == 1);

        list.list_spinner_filter.setSelection(1); // "Hot Leads"
        await(() -> text(list, R.id.txt_record_count).equals("1 to 1 of 1"));
        assertEquals(List.of("Ravi Kumar"), names(list));

        list.list_spinner_filter.setSelection(2); // "New Leads"
        await(() -> names(list).equals(List.of("Priya Sharma")));
    }

    @Test
    public void theArrowsPageThroughAHundredRecordsAtATime() throws Exception {
        List<JSONObject> leads = new ArrayList<>();
        for (int i = 1; i <= 101; i++) {
            leads.add(new JSONObject().put("lastname", "Bulk" + i).put("email", "bulk" + i + "@x.example").put("leadstatus", "New"));
        }
        signInAndSeed("Leads", leads);
        ListModuleRecordsActivity list = openModule("Leads").get();
        View left = list.findViewById(R.id.image_left), right = list.findViewById(R.id.image_right);

        assertEquals("1 to 100 of 105", text(list, R.id.txt_record_count));
        assertEquals(100, list.<ListView>findViewById(R.id.listView1).getAdapter().getCount());
        assertFalse(left.isEnabled());
        assertTrue(right.isEnabled());

        right.performClick();
        await(() -> text(list, R.id.txt_record_count).equals("101 to 105 of 105"));
        assertEquals(List.of("Bulk1", "Neha Gupta", "Arjun Mehta", "Priya Sharma", "Ravi Kumar"), names(list));
        assertTrue(left.isEnabled());
        assertFalse(right.isEnabled());

        left.performClick();
        await(() -> text(list, R.id.txt_record_count).equals("1 to 100 of 105"));
        assertEquals("Bulk101", names(list).get(0));

        // a newly chosen view starts at its first page, so the first "next" shows its second
        list.list_spinner_filter.setSelection(2); // "New Leads"
        await(() -> text(list, R.id.txt_record_count).equals("1 to 100 of 102"));
        right.performClick();
        await(() -> text(list, R.id.txt_record_count).equals("101 to 102 of 102"));
    }

    @Test
    public void aSearchFromTheToolbarReloadsWithItsText() {
        ActivityController<ListModuleRecordsActivity> controller = openModule("Leads");
        ListModuleRecordsActivity list = controller.get();
        SearchView search = searchView(list);

        search.setQuery("bright", true);
        await(() -> text(list, R.id.txt_record_count).equals("1 to 1 of 1"));
        assertEquals(List.of("Priya Sharma"), names(list));

        // back on the screen, the reload keeps the search
        Object found = listView(list).getAdapter();
        controller.pause().resume();
        await(() -> listView(list).getAdapter() != found);
        assertEquals(List.of("Priya Sharma"), names(list));

        // nothing found: the no-data image replaces the list and the pager
        search.setQuery("nobody-here", true);
        await(() -> list.findViewById(R.id.no_data_fount).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.listView1).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.list_relative_bottom_layout).getVisibility());
    }

    // ------------------------------------------------------------------ job 4: detail

    @Test
    public void theDetailButtonShowsTheRecordsBlocks() {
        ListModuleRecordsActivity list = openModule("Leads").get();
        row(list, 0).findViewById(R.id.detail_in_layout).performClick();
        DetailViewModuleActivity detail = startNext(list, DetailViewModuleActivity.class);
        // the same record opened again and closed before its fetch runs: the closed screen takes no answer
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        ActivityController<DetailViewModuleActivity> closed = Robolectric.buildActivity(DetailViewModuleActivity.class, detail.getIntent()).setup();
        closed.pause().stop().destroy();
        RxJavaPlugins.reset();
        io.triggerActions();

        await(() -> detail.expandableListView.getExpandableListAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(closed.get().expandableListView.getExpandableListAdapter());
        assertEquals("Neha Gupta", text(detail, R.id.detail_home_profile_txt));
        assertEquals(4, detail.expandableListView.getExpandableListAdapter().getGroupCount());
        List<String> shown = texts(detail.expandableListView);
        assertTrue(shown.toString(), shown.containsAll(List.of("Lead Information", "Follow Up", "Description", "Attachments")));
        assertEquals("Gupta", valueOf(shown, "Last Name"));
        assertEquals("Delta Motors", valueOf(shown, "Company"));
        assertEquals("neha@delta.example", valueOf(shown, "Email"));
        assertEquals("Demo User", valueOf(shown, "Assigned To"));
        assertEquals("No", valueOf(shown, "Do Not Call"));
    }

    // ------------------------------------------------------------------ job 10: check in / check out

    @Test
    public void aRowCheckInStoresATrackLocationEventAndTheRowThenOffersCheckOut() {
        ActivityController<ListModuleRecordsActivity> controller = openModule("Leads");
        ListModuleRecordsActivity list = controller.get();
        int before = crm.records("TrackLocation").size();

        row(list, 0).findViewById(R.id.check_in_layout).performClick();
        await(() -> crm.records("TrackLocation").size() == before + 1);
        Map<String, String> event = last(crm.records("TrackLocation"));
        assertEquals("Check In", event.get("tracktype"));
        assertEquals("104", event.get("relatedId"));
        assertEquals("Leads", event.get("relatedModule"));
        assertEquals("Demo User", event.get("trackname"));
        assertEquals("9876543210", event.get("mobile"));
        assertEquals("19x1", event.get("assigned_user_id"));
        assertEquals(LAT, Double.parseDouble(event.get("lat")), 0.002);
        assertEquals(LNG, Double.parseDouble(event.get("longi")), 0.002);
        assertEquals("Check Out", text(row(list, 0), R.id.list_item_check_txt));
        await(() -> "Check In saved successfully".equals(ShadowToast.getTextOfLatestToast()));

        // back on the screen, the reloaded row offers Check Out; checking out stores the second event
        ListView listView = list.findViewById(R.id.listView1);
        Object oldAdapter = listView.getAdapter();
        controller.pause().resume();
        await(() -> listView.getAdapter() != oldAdapter);
        assertEquals("Check Out", text(row(list, 0), R.id.list_item_check_txt));

        row(list, 0).findViewById(R.id.check_in_layout).performClick();
        await(() -> crm.records("TrackLocation").size() == before + 2);
        assertEquals("Check Out", last(crm.records("TrackLocation")).get("tracktype"));
        Object checkedIn = listView.getAdapter();
        controller.pause().resume();
        await(() -> listView.getAdapter() != checkedIn);
        assertEquals("Check In", text(row(list, 0), R.id.list_item_check_txt));

        // the TrackLocation list shows the newest event first
        ListModuleRecordsActivity track = openModule("TrackLocation").get();
        assertEquals("Demo User", text(row(track, 0), R.id.lbl_name));
        assertTrue(text(row(track, 0), R.id.lbl_mobile_no).startsWith("Lat:12.97"));

        // offline: the no-network notice, and the label stays
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(list, 0).findViewById(R.id.check_in_layout).performClick();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertEquals("Check In", text(row(list, 0), R.id.list_item_check_txt));
    }

    @Test
    public void onABreakTheRowCheckInIsRefusedAndSendsNothing() {
        ListModuleRecordsActivity list = openModule("Leads").get();
        // the home screen stored attendancemod "Present" (the CRM has an Attendance module)
        sharedPreference.writeBoolean(app, sharedPreference.Breakstatues, true);
        int before = crm.records("TrackLocation").size();

        View row = row(list, 0);
        row.findViewById(R.id.check_in_layout).performClick();
        await(() -> "Day in First".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Check In", text(row, R.id.list_item_check_txt));
        idle(500);
        assertEquals(before, crm.records("TrackLocation").size());
    }

    @Test
    public void theDetailCheckInStoresAnEventOrAsksForLocationSettings() {
        ListModuleRecordsActivity list = openModule("Leads").get();
        row(list, 1).findViewById(R.id.detail_in_layout).performClick();
        DetailViewModuleActivity detail = startNext(list, DetailViewModuleActivity.class);
        int before = crm.records("TrackLocation").size();

        detail.findViewById(R.id.detail_check_in_layout).performClick();
        assertEquals("Check Out", text(detail, R.id.detail_check_in_txt));
        await(() -> crm.records("TrackLocation").size() == before + 1);
        Map<String, String> event = last(crm.records("TrackLocation"));
        assertEquals("Check In", event.get("tracktype"));
        assertEquals("103", event.get("relatedId"));
        assertEquals(LAT, Double.parseDouble(event.get("lat")), 0.002);

        // the next tap posts what the label now says
        detail.findViewById(R.id.detail_check_in_layout).performClick();
        assertEquals("Check In", text(detail, R.id.detail_check_in_txt));
        await(() -> crm.records("TrackLocation").size() == before + 2);
        assertEquals("Check Out", last(crm.records("TrackLocation")).get("tracktype"));

        // offline: the no-network notice, and the label stays
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        detail.findViewById(R.id.detail_check_in_layout).performClick();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertEquals("Check In", text(detail, R.id.detail_check_in_txt));

        // location switched off: the settings dialog, and nothing is sent
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        detail.findViewById(R.id.detail_check_in_layout).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, lastStarted(detail).getAction());
        idle(500);
        assertEquals(before + 2, crm.records("TrackLocation").size());
    }

    // ------------------------------------------------------------------ job 17: call

    @Test
    public void theCallButtonsHandTheNumberToTheDialer() {
        ListModuleRecordsActivity list = openModule("Leads").get();
        row(list, 0).findViewById(R.id.call_in_layout).performClick();
        Intent dial = nextStarted(list);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:9000000004"), dial.getData());

        // detail → comments → back to the detail from the comments menu: the call button still has the number
        row(list, 2).findViewById(R.id.detail_in_layout).performClick();
        DetailViewModuleActivity detail = startNext(list, DetailViewModuleActivity.class);
        detail.findViewById(R.id.detail_view_comments_layout).performClick();
        CommentsViewActivity comments = startNext(detail, CommentsViewActivity.class);
        shadowOf(comments).clickMenuItem(R.id.detail_record);
        DetailViewModuleActivity again = startNext(comments, DetailViewModuleActivity.class);
        again.findViewById(R.id.detail_view_call_layout).performClick();
        dial = lastStarted(again);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:9000000002"), dial.getData());

        // a Contacts row, and the detail opened from it, dial the number the row shows
        ListModuleRecordsActivity contacts = openModule("Contacts").get();
        assertEquals("9100000003", text(row(contacts, 0), R.id.lbl_mobile_no));
        row(contacts, 0).findViewById(R.id.call_in_layout).performClick();
        assertEquals(Uri.parse("tel:9100000003"), nextStarted(contacts).getData());
        row(contacts, 0).findViewById(R.id.detail_in_layout).performClick();
        DetailViewModuleActivity contact = startNext(contacts, DetailViewModuleActivity.class);
        contact.findViewById(R.id.detail_view_call_layout).performClick();
        assertEquals(Uri.parse("tel:9100000003"), lastStarted(contact).getData());

        // click-to-call on, but its type has no bridge: the Leads row still dials
        sharedPreference.writeString(app, sharedPreference.enableclicktocalls, "1");
        row(list, 0).findViewById(R.id.call_in_layout).performClick();
        Intent[] bridgeless = new Intent[1];
        await(() -> (bridgeless[0] = nextStarted(list)) != null);
        assertEquals(Uri.parse("tel:9000000004"), bridgeless[0].getData());
    }

    // ------------------------------------------------------------------ job 16: call recording

    @Test
    public void aCallsRowPlayButtonOpensTheRecordingAndItsDownload() {
        ListModuleRecordsActivity list = openModule("Calls").get();
        View first = row(list, 0);
        assertEquals("Play", text(first, R.id.list_item_check_txt));
        first.findViewById(R.id.check_in_layout).performClick();
        Intent play = nextStarted(list);
        String url = crm.baseUrl() + "files/call-404.mp3";
        assertEquals(WebViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(url, play.getStringExtra("Calls_url"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, play).setup().get();
        WebView web = page.findViewById(R.id.webview);
        String html = shadowOf(web).getLastLoadData().data;
        assertTrue(html, html.contains("<source src=\"" + url + "\" type=\"audio/mpeg\">"));
        // a page that starts twice (a redirect) leaves no loading dialog up once it has finished
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        assertFalse(loading.isShowing() || ShadowDialog.getLatestDialog().isShowing());

        page.findViewById(R.id.audio_download_img).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = shadowOf(dm);
        assertEquals(1, shadowDm.getRequestCount());
        Cursor queued = dm.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        DownloadManager.Request request = shadowDm.getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE, shadowOf(request).getNotificationVisibility());
    }

    @Test
    public void aCallWithoutRecordingHasNothingToPlay() throws Exception {
        signInAndSeed("Calls", List.of(new JSONObject().put("callsname", "No Tape").put("dispnumber", "9333333333")
                .put("start_time", "10-04-2024 09:00:00").put("callstype", "Incoming").put("recording", "")));
        ListModuleRecordsActivity list = openModule("Calls").get();
        assertEquals("9333333333", text(row(list, 0), R.id.lbl_name));

        row(list, 0).findViewById(R.id.check_in_layout).performClick();
        assertEquals("There is no Record to play", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(list));
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in, opens the home screen and taps the module's row in its drawer; the list screen it starts. */
    private ActivityController<ListModuleRecordsActivity> openModule(String label) {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        RecyclerView drawer = main.findViewById(R.id.main_nav_recyclerview);
        await(() -> drawerRow(drawer, label) != null);
        drawerRow(drawer, label).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(main)) != null);
        assertEquals(ListModuleRecordsActivity.class.getName(), next[0].getComponent().getClassName());
        ActivityController<ListModuleRecordsActivity> controller = Robolectric.buildActivity(ListModuleRecordsActivity.class, next[0]).setup();
        ListModuleRecordsActivity list = controller.get();
        await(() -> listView(list).getAdapter() != null && listView(list).getChildCount() > 0);
        idle(300);
        return controller;
    }

    private Intent mainIntent;

    @Override
    protected void signIn() {
        if (mainIntent != null) {
            return;
        }
        LoginActivity login = signIn("demo", "demo123");
        await(login::isFinishing);
        mainIntent = nextStarted(login);
    }

    /** Stores records through the CRM replacement's legacy save route, as the signed-in user. */
    private void signInAndSeed(String module, List<JSONObject> elements) throws Exception {
        signIn();
        JSONObject body = new JSONObject()
                .put("sessionId", sharedPreference.readString(app, sharedPreference.session, ""))
                .put("username", "demo").put("password", "demo123")
                .put("module", module).put("element", new JSONArray(elements));
        String answer = new OkHttpClient().newCall(new Request.Builder().url(crm.baseUrl() + "createSaveRecord")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()).execute().body().string();
        assertTrue(answer, answer.contains("Record saved"));
    }

    private static View drawerRow(RecyclerView drawer, String label) {
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View row = drawer.getChildAt(i);
            if (label.equals(text(row, R.id.nav_list_title))) {
                return row;
            }
        }
        return null;
    }

    private <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        while (next != null && !next.getComponent().getClassName().equals(type.getName())) {
            next = nextStarted(from);
        }
        assertTrue("no " + type.getSimpleName() + " started", next != null);
        T started = Robolectric.buildActivity(type, next).setup().get();
        idle(300);
        return started;
    }

    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            last = i;
        }
        return last;
    }

    private static ListView listView(Activity list) {
        return list.findViewById(R.id.listView1);
    }

    private static View row(Activity list, int position) {
        ListView view = listView(list);
        return view.getChildAt(position - view.getFirstVisiblePosition());
    }

    /** The names of the rows the list's adapter draws, in order. */
    private static List<String> names(Activity list) {
        ListView view = listView(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            out.add(text(view.getAdapter().getView(i, null, view), R.id.lbl_name));
        }
        return out;
    }

    private SearchView searchView(ListModuleRecordsActivity list) {
        Toolbar toolbar = list.findViewById(R.id.list_toolbar);
        await(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_search);
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String valueOf(List<String> shown, String label) {
        return shown.get(shown.indexOf(label) + 1);
    }

    private static Map<String, String> last(List<Map<String, String>> records) {
        return records.get(records.size() - 1);
    }

    private void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }
}

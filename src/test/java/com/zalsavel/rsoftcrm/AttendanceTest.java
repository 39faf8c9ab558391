package com.zalsavel.rsoftcrm;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.rsoftcrm.Activity.AttendanceActivity;
import com.zalsavel.rsoftcrm.Activity.AttendanceTimelineActivity;
import com.zalsavel.rsoftcrm.Activity.LoginActivity;
import com.zalsavel.rsoftcrm.Activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 14 and 15: the attendance day (drawer "Attendance") and its timeline, against the CRM replacement.
 */
@Config(shadows = AttendanceTest.HostGeocoder.class)
public class AttendanceTest extends CrmTestCase {

    static final String ADDRESS = "14 Market Road, Pune";

    /** The host's geocoding service: one address for any position. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, ADDRESS);
            return Collections.singletonList(address);
        }
    }

    private ActivityController<AttendanceActivity> screen;
    private ActivityController<AttendanceTimelineActivity> timeline;
    private AttendanceActivity attendance;
    private Dialog progress;

    @Before
    public void locationOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5204);
        fix.setLongitude(73.8567);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void closeScreens() {
        if (timeline != null) {
            timeline.pause().stop().destroy();
        }
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void freshDayOffersOnlyDayInAndDayInStoresTimeAndAddress() {
        openAttendance();
        assertTrue(button(R.id.custom_button1).isEnabled());
        assertEquals(View.GONE, attendance.findViewById(R.id.ll_txt_breaktime_one).getVisibility());
        assertEquals(View.GONE, attendance.findViewById(R.id.ll_btn_day_out).getVisibility());

        click(R.id.custom_button1);

        Map<String, String> day = today();
        assertNotNull(day);
        assertTrue(day.get("intime").matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(ADDRESS, day.get("alocation"));
        assertEquals("Demo User", day.get("empname"));
        assertEquals("Present", day.get("astatus"));
        assertEquals("break1in", day.get("breakstatus"));
        assertEquals(day.get("intime"), text(R.id.txt_currenttime));
        assertEquals("@" + ADDRESS, text(R.id.txt_current_location));
        assertFalse(button(R.id.custom_button1).isEnabled());
        assertEquals(View.VISIBLE, attendance.findViewById(R.id.ll_txt_breaktime_one).getVisibility());
        assertTrue(button(R.id.custom_button2).isEnabled());
        assertEquals("Break1in", text(R.id.custom_button2));
    }

    @Test
    public void breakOneStartedAndEndedShowsItsDuration() {
        openAttendance();
        click(R.id.custom_button1);

        click(R.id.custom_button2);
        Map<String, String> running = today();
        assertEquals("break1out", running.get("breakstatus"));
        assertEquals(running.get("break1_intime"), text(R.id.txt_breakin_time_one));
        assertEquals("Break1out", text(R.id.custom_button2));
        assertFalse("no day out while a break runs", button(R.id.custom_button5).isEnabled());

        click(R.id.custom_button2);
        Map<String, String> ended = today();
        assertEquals("break2in", ended.get("breakstatus"));
        assertEquals(ended.get("break1_outtime"), text(R.id.txt_break_time_one));
        assertEquals(clock(ended.get("break1_intime"), ended.get("break1_outtime")), text(R.id.txt_break_time_duration));
        assertEquals(ended.get("totalbreak"), text(R.id.txt_break_time));
        assertTrue(button(R.id.custom_button3).isEnabled());
        assertTrue(button(R.id.custom_button5).isEnabled());
    }

    @Test
    public void dayOutStoresOutTimeAndAddressAndLocksTheButtons() {
        openAttendance();
        click(R.id.custom_button1);

        click(R.id.custom_button5);

        Map<String, String> day = today();
        assertTrue(day.get("outtime").matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(ADDRESS, day.get("endlocation"));
        assertEquals(day.get("outtime"), text(R.id.txt_dayout_time));
        assertEquals("@" + ADDRESS, text(R.id.txt_dayout_location));
        for (int id : new int[]{R.id.custom_button1, R.id.custom_button2, R.id.custom_button3, R.id.custom_button4, R.id.custom_button5}) {
            assertFalse(button(id).isEnabled());
        }
    }

    /** The server's state, not the screen's, draws the screen; break 1 here starts in the 12 o'clock hour. */
    @Test
    public void reopenedScreenShowsTheStoredDayWithANoonBreakOfHalfAnHour() {
        storeDay();

        openAttendance();

        assertEquals("09:00:00", text(R.id.txt_currenttime));
        assertEquals("@Head Office", text(R.id.txt_current_location));
        assertEquals("12:40:00", text(R.id.txt_breakin_time_one));
        assertEquals("13:10:00", text(R.id.txt_break_time_one));
        assertEquals("00:30:00", text(R.id.txt_break_time_duration));
        assertEquals("00:30:00", text(R.id.txt_break_time));
        assertEquals("17:30:00", text(R.id.txt_dayout_time));
        assertEquals("@Client Site", text(R.id.txt_dayout_location));
        assertEquals("worked time frozen at day out", "08:30:00", text(R.id.txt_sign_on_time));
        for (int id : new int[]{R.id.custom_button1, R.id.custom_button2, R.id.custom_button3, R.id.custom_button4, R.id.custom_button5}) {
            assertFalse(button(id).isEnabled());
        }

        // Breaks 2 and 3 are measured the same way (out-time, in-time).
        attendance.getBreaktwoDuration("13:10:00", "12:40:00");
        assertEquals("00:30:00", text(R.id.txt_break_time_two_duration));
        attendance.getBreakthreeDuration("13:10:00", "12:40:00");
        assertEquals("00:30:00", text(R.id.txt_break_time_three_duration));
    }

    @Test
    public void dayInWithLocationOffAsksForTheLocationSettingsAndPostsNothing() {
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        openAttendance();
        while (nextStarted(attendance) != null) {
            // the start-up GPS prompt
        }

        button(R.id.custom_button1).performClick();
        assertFalse(progress.isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent settings = nextStarted(attendance);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        assertNull(today());
    }

    @Test
    public void timelineListsTheDaysEventsInOrder() {
        storeDay();
        openAttendance();

        ListView list = openTimeline();
        await(() -> list.getChildCount() == 4);

        String[][] rows = {
                {"09:00:00", "Day In", "Head Office"},
                {"12:40:00", "Break In", ""},
                {"13:10:00", "Break Out", ""},
                {"17:30:00", "Day out", "Client Site"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals("" + (i + 1), ((TextView) row.findViewById(R.id.txt_number_auto_inc)).getText().toString());
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.txt_title_timeline)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.txt_location_timeline)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.txt_time_timeline)).getText().toString());
        }
    }

    @Test
    public void timelineOfADayWithoutAttendanceSaysSo() {
        openAttendance();

        ListView list = openTimeline();
        TextView none = timeline.get().findViewById(R.id.no_attendance_txt);
        await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("No attendance today", none.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Signs in, opens the drawer's "Attendance" row and waits for the screen's first load. */
    private void openAttendance() {
        LoginActivity login = signIn("demo", "demo123");
        await(login::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
        RecyclerView drawer = main.findViewById(R.id.main_nav_recyclerview);
        View[] row = new View[1];
        await(() -> (row[0] = row(drawer, "Attendance")) != null);
        row[0].performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(main)) != null);
        assertEquals(AttendanceActivity.class.getName(), next[0].getComponent().getClassName());
        screen = Robolectric.buildActivity(AttendanceActivity.class, next[0]).setup();
        attendance = screen.get();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                progress = dialog;
            }
        }
        await(() -> !progress.isShowing());
    }

    private ListView openTimeline() {
        attendance.findViewById(R.id.attendance_timeline_img).performClick();
        Intent intent = nextStarted(attendance);
        assertEquals(AttendanceTimelineActivity.class.getName(), intent.getComponent().getClassName());
        timeline = Robolectric.buildActivity(AttendanceTimelineActivity.class, intent).setup();
        return timeline.get().findViewById(R.id.attendance_timeline_list);
    }

    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (label.equals(((TextView) child.findViewById(R.id.nav_list_title)).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /** Clicks an attendance button and waits for the server's answer to redraw the screen. */
    private void click(int id) {
        button(id).performClick();
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing());
    }

    private Button button(int id) {
        return attendance.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) attendance.findViewById(id)).getText().toString();
    }

    /** Today's attendance record of the demo user in the CRM replacement, or null. */
    private Map<String, String> today() {
        String date = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        for (Map<String, String> record : crm.records("Attendance")) {
            if (record.get("adate").equals(date) && record.get("assigned_user_id").equals("19x1")) {
                return record;
            }
        }
        return null;
    }

    private static String clock(String from, String to) {
        long s = Duration.between(LocalTime.parse(from), LocalTime.parse(to)).getSeconds();
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Today's day of the demo user, kept in the CRM replacement through its attendance calls. */
    private void storeDay() {
        post("DayIn/1/in", "{\"intime\":\"09:00:00\",\"alocation\":\"Head Office\",\"empname\":\"Demo User\",\"astatus\":\"Present\"}");
        post("Break/1/in", "{\"breaktime\":\"12:40:00\"}");
        post("Break/1/out", "{\"breaktime\":\"13:10:00\"}");
        post("DayOut/1/out", "{\"outtime\":\"17:30:00\",\"endlocation\":\"Client Site\"}");
    }

    private void post(String route, String json) {
        Request request = new Request.Builder().url(crm.baseUrl() + "SaveAttendance/Attendance/" + route)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try {
            new OkHttpClient().newCall(request).execute().close();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}

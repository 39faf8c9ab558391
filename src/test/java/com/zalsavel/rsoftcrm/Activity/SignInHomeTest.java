package com.zalsavel.rsoftcrm.Activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.rsoftcrm.CrmTestCase;
import com.zalsavel.rsoftcrm.Location.LocationUpdatesBroadcastReceiver;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.sharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: sign in, the home dashboard and the module menu. */
public class SignInHomeTest extends CrmTestCase {

    @Test
    public void signingInStoresTheUserAndOpensHome() {
        LoginActivity login = signIn("demo", "demo123");
        await(login::isFinishing);

        Intent home = nextStarted(login);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", sharedPreference.readString(app, sharedPreference.Userid, ""));
        assertEquals("Demo User", sharedPreference.readString(app, sharedPreference.UserName, ""));
        assertEquals("9876543210", sharedPreference.readString(app, sharedPreference.mobile_phone, ""));
        assertEquals("Sales Executive", sharedPreference.readString(app, sharedPreference.rolename, ""));
        assertEquals("demo123", sharedPreference.readString(app, sharedPreference.password, ""));
        assertFalse(sharedPreference.readString(app, sharedPreference.session, "").isEmpty());
        assertTrue(sharedPreference.readString(app, sharedPreference.img_url, "").startsWith(crm.baseUrl()));
        assertEquals(crm.baseUrl(), sharedPreference.readString(app, sharedPreference.BaseUrl, ""));
        assertTrue(sharedPreference.readBoolean(app, sharedPreference.Login_Result, false));
    }

    @Test
    public void anEmptyFieldIsRefusedWithoutARequest() {
        crm.stop();
        LoginActivity login = signIn("demo", "");
        await(() -> ShadowToast.getLatestToast() != null);
        // A request to the stopped server would end in a connection error instead.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertEquals("Enter password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        signIn("", "demo123");
        await(() -> "Enter user name".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = signIn("demo", "wrong");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
        assertFalse(sharedPreference.readBoolean(app, sharedPreference.Login_Result, false));
    }

    @Test
    public void homeStartsTheBackgroundLocationUpdates() {
        LoginActivity login = signIn("demo", "demo123");
        await(login::isFinishing);
        Intent home = nextStarted(login);
        Intent updates = new Intent(app, LocationUpdatesBroadcastReceiver.class)
                .setAction("com.zalsavel.rsoftcrm.Location.action.PROCESS_UPDATES");
        int noCreate = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE;

        // without the permission, home asks for it, and the grant starts the updates
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(ask.requestedPermissions));
        assertNull(PendingIntent.getBroadcast(app, 0, updates, noCreate));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        PendingIntent started = PendingIntent.getBroadcast(app, 0, updates, noCreate);
        assertNotNull(started);

        // with the permission granted, home starts them at once
        started.cancel();
        Robolectric.buildActivity(MainActivity.class, home).setup();
        assertNotNull(PendingIntent.getBroadcast(app, 0, updates, noCreate));
    }

    @Test
    public void homeShowsTheTilesAndModulesAndOpensThem() {
        // granted, so that home asks for no permission and starts only what is tapped
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity login = signIn("demo", "demo123");
        await(login::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();

        RecyclerView tiles = main.findViewById(R.id.main_dashboard_recyclerview);
        await(() -> tiles.getChildCount() > 1);
        assertEquals(9, tiles.getAdapter().getItemCount());
        View hotLeads = tiles.getChildAt(1);
        assertEquals("Hot Leads", text(hotLeads, R.id.home_grid_item_name));
        assertEquals("1", text(hotLeads, R.id.grid_item_count));
        assertEquals("1", sharedPreference.readString(app, sharedPreference.Location_update, ""));
        assertEquals("1", sharedPreference.readString(app, sharedPreference.callenable, ""));
        assertEquals("0", sharedPreference.readString(app, sharedPreference.enableclicktocalls, ""));

        hotLeads.performClick();
        Intent list = nextStarted(main);
        assertEquals(ListModuleRecordsActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Leads", list.getStringExtra("ModuleName"));
        assertEquals("2", list.getStringExtra("Cvid"));

        RecyclerView modules = main.findViewById(R.id.main_nav_recyclerview);
        await(() -> modules.getChildCount() == 8);
        assertEquals("Present", sharedPreference.readString(app, sharedPreference.attendancemod, ""));
        row(modules, "Contacts").performClick();
        await(() -> (list2 = nextStarted(main)) != null);
        assertEquals(ListModuleRecordsActivity.class.getName(), list2.getComponent().getClassName());
        assertEquals("Contacts", list2.getStringExtra("ModuleName"));
        row(modules, "Attendance").performClick();
        await(() -> (list2 = nextStarted(main)) != null);
        assertEquals(AttendanceActivity.class.getName(), list2.getComponent().getClassName());
    }

    private Intent list2;

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView modules, String label) {
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (text(modules.getChildAt(i), R.id.nav_list_title).equals(label)) {
                return modules.getChildAt(i);
            }
        }
        throw new AssertionError(label);
    }
}

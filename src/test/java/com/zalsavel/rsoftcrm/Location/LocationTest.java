package com.zalsavel.rsoftcrm.Location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.location.LocationResult;
import com.zalsavel.rsoftcrm.Activity.LoginActivity;
import com.zalsavel.rsoftcrm.Activity.MainActivity;
import com.zalsavel.rsoftcrm.CrmTestCase;
import com.zalsavel.rsoftcrm.Utils.Utils;
import com.zalsavel.rsoftcrm.sharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21 and 22: background location reports and the legacy location ping. */
public class LocationTest extends CrmTestCase {

    private static final String PROCESS_UPDATES = "com.zalsavel.rsoftcrm.Location.action.PROCESS_UPDATES";

    /** Signs in and lets the home screen store the CRM's location-reporting flag. */
    private void signInToHome() {
        LoginActivity login = signIn("demo", "demo123");
        await(login::isFinishing);
        Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup();
        await(() -> "1".equals(sharedPreference.readString(app, sharedPreference.Location_update, "")));
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /** A PROCESS_UPDATES broadcast carrying a LocationResult, as Play services sends it. */
    private static Intent updates(Location... locations) {
        Intent intent = new Intent(PROCESS_UPDATES);
        intent.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Arrays.asList(locations)));
        return intent;
    }

    private void location(boolean on, Location last) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        if (last != null) shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
    }

    /** Lets any post that was wrongly sent arrive. */
    private void settle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static boolean withinReportingHours() {
        LocalTime now = LocalTime.now().truncatedTo(ChronoUnit.MINUTES);
        return now.isAfter(LocalTime.of(10, 0)) && now.isBefore(LocalTime.of(19, 0));
    }

    @Test
    public void receiverPostsALocationUpdateWithinReportingHoursOnly() {
        signInToHome();
        int before = crm.records("TrackLocation").size();
        boolean inside = withinReportingHours();

        app.sendBroadcast(updates(fix(12.9000, 77.5000), fix(12.9352, 77.6245)));

        List<Map<String, String>> records;
        if (inside) {
            await(() -> crm.records("TrackLocation").size() == before + 1);
            records = crm.records("TrackLocation");
            Map<String, String> posted = records.get(records.size() - 1);
            assertEquals("Location Update", posted.get("tracktype"));
            assertEquals("12.9352", posted.get("lat"));
            assertEquals("77.6245", posted.get("longi"));
            assertEquals("Demo User", posted.get("trackname"));
            assertEquals("9876543210", posted.get("mobile"));
            assertEquals("19x1", posted.get("assigned_user_id"));
            assertEquals(Utils.date(), posted.get("date"));
        } else {
            settle();
            assertEquals(before, crm.records("TrackLocation").size());
        }
    }

    @Test
    public void receiverStillReportsUnderANonEnglishLocale() {
        signInToHome();
        int before = crm.records("TrackLocation").size();
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now 12:30, within the reporting hours.
        long noon = 45000000L - System.currentTimeMillis() % 86400000L;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (noon / 60000) * 60)));
        Locale.setDefault(Locale.JAPAN);
        try {
            app.sendBroadcast(updates(fix(12.9352, 77.6245)));
            await(() -> crm.records("TrackLocation").size() == before + 1);
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void receiverPostsNothingWhenReportingIsOffOrSignedOut() {
        signInToHome();
        int before = crm.records("TrackLocation").size();

        sharedPreference.writeString(app, sharedPreference.Location_update, "0");
        app.sendBroadcast(updates(fix(12.9352, 77.6245)));
        sharedPreference.writeString(app, sharedPreference.Location_update, "1");
        sharedPreference.writeBoolean(app, sharedPreference.Login_Result, false);
        app.sendBroadcast(updates(fix(12.9352, 77.6245)));
        settle();

        assertEquals(before, crm.records("TrackLocation").size());
    }

    @Test
    public void intentServiceSavesTheLocationsThroughLocationResultHelper() {
        Intent intent = updates(fix(12.9, 77.5), fix(12.9352, 77.6245));
        intent.setClass(app, LocationUpdatesIntentService.class);
        Robolectric.buildIntentService(LocationUpdatesIntentService.class, intent).create().startCommand(0, 1);

        await(() -> !LocationResultHelper.getSavedLocationResult(app).isEmpty());
        assertEquals("(12.9, 77.5)\n(12.9352, 77.6245)\n", LocationResultHelper.getSavedLocationResult(app));
    }

    @Test
    public void locationUpdateServiceStoresATrackLocationRecord() {
        signIn();
        location(true, fix(12.9352, 77.6245));
        int before = crm.records("TrackLocation").size();

        Robolectric.buildService(LocationUpdate.class).create();

        await(() -> crm.records("TrackLocation").size() == before + 1);
        List<Map<String, String>> records = crm.records("TrackLocation");
        Map<String, String> posted = records.get(records.size() - 1);
        assertEquals("Demo User", posted.get("trackname"));
        assertEquals("9876543210", posted.get("mobile"));
        assertEquals("19x1", posted.get("assigned_user_id"));
        assertEquals(Utils.date(), posted.get("date"));
        // The service blurs the fix by up to 500 m.
        assertEquals(12.9352, Double.parseDouble(posted.get("lat")), 0.005);
        assertEquals(77.6245, Double.parseDouble(posted.get("longi")), 0.005);
        assertEquals("Sample Company,Sample City", posted.get("trackerror"));
    }

    @Test
    public void backgroundReceiverReadsAFix() {
        location(true, fix(12.9352, 77.6245));
        BackgroundReceiver receiver = new BackgroundReceiver();

        receiver.onReceive(app, new Intent(app, BackgroundReceiver.class));

        // Blurred by up to 100 m.
        assertEquals(12.9352, receiver.latitude, 0.001);
        assertEquals(77.6245, receiver.longitude, 0.001);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backgroundReceiverPostsItsFixUnderANonEnglishLocale() {
        signIn();
        location(true, fix(12.9352, 77.6245));
        int before = crm.records("TrackLocation").size();
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.JAPAN);
        try {
            new BackgroundReceiver().onReceive(app, new Intent(app, BackgroundReceiver.class));
        } finally {
            Locale.setDefault(locale);
        }

        await(() -> crm.records("TrackLocation").size() == before + 1);
        List<Map<String, String>> records = crm.records("TrackLocation");
        Map<String, String> posted = records.get(records.size() - 1);
        assertEquals("Location Update", posted.get("tracktype"));
        assertEquals("Demo User", posted.get("trackname"));
        assertEquals("19x1", posted.get("assigned_user_id"));
        assertEquals(12.9352, Double.parseDouble(posted.get("lat")), 0.001);
    }

    @Test
    public void withLocationOffTheServiceOpensLocationSettingsAndTheReceiverAsksToTurnItOn() {
        signIn();
        location(false, null);
        int before = crm.records("TrackLocation").size();

        Robolectric.buildService(LocationUpdate.class).create();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        new BackgroundReceiver().onReceive(app, new Intent(app, BackgroundReceiver.class));
        assertEquals("Turn On Location or GPS. \n  For More Update..", ShadowToast.getTextOfLatestToast());

        settle();
        assertEquals(before, crm.records("TrackLocation").size());
    }
}

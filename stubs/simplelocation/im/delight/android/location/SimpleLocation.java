/*
 * Stand-in for the im.delight SimpleLocation library (im.delight.android.location.SimpleLocation),
 * which no registry here serves. Only the members this app calls, over Android's LocationManager:
 * the position is the last known location of an enabled provider (0, 0 when there is none).
 */
package im.delight.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.Random;

public class SimpleLocation {

    private static final Random mRandom = new Random();
    private final LocationManager mLocationManager;
    private Location mPosition;
    private double mBlurNorth;
    private double mBlurEast;

    public SimpleLocation(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        mPosition = getCachedPosition();
    }

    /**
     * Whether GPS or network location is switched on.
     */
    public boolean hasLocationEnabled() {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Moves the reported position in a random direction by a random distance of up to blurRadius
     * metres.
     */
    public void setBlurRadius(int blurRadius) {
        double distance = mRandom.nextDouble() * blurRadius;
        double angle = mRandom.nextDouble() * 2 * Math.PI;
        mBlurNorth = distance * Math.cos(angle);
        mBlurEast = distance * Math.sin(angle);
    }

    public double getLatitude() {
        if (mPosition == null) {
            return 0.0;
        }
        return mPosition.getLatitude() + mBlurNorth / 111320.0;
    }

    public double getLongitude() {
        if (mPosition == null) {
            return 0.0;
        }
        return mPosition.getLongitude() + mBlurEast / (111320.0 * Math.cos(Math.toRadians(mPosition.getLatitude())));
    }

    private Location getCachedPosition() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (mLocationManager.isProviderEnabled(provider)) {
                try {
                    Location location = mLocationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        return location;
                    }
                } catch (SecurityException e) {
                    return null;
                }
            }
        }
        return null;
    }
}

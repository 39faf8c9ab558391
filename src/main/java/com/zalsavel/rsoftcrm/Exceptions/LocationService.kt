package com.zalsavel.rsoftcrm.Exceptions

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.zalsavel.rsoftcrm.Location.LocationUpdatesBroadcastReceiver

/**
 * Starts Play services' background location updates when the home screen calls start with the
 * location permission granted, or once a screen reports the permission granted (request code 34)
 * or the location settings turned on (request code 214); the updates are delivered to
 * LocationUpdatesBroadcastReceiver. Other request codes are ignored.
 */
object LocationService {

    private const val REQUEST_PERMISSIONS_REQUEST_CODE = 34
    private const val REQUEST_CHECK_SETTINGS = 214

    fun start(activity: Activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocationUpdates(activity)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSIONS_REQUEST_CODE)
        }
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates(activity)
            }
        }
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_OK) {
            requestLocationUpdates(activity)
        }
    }

    private fun requestLocationUpdates(activity: Activity) {
        val locationRequest = LocationRequest()
        locationRequest.interval = 60000
        locationRequest.fastestInterval = 30000
        locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        FusedLocationProviderClient(activity).requestLocationUpdates(locationRequest, getPendingIntent(activity))
    }

    private fun getPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, LocationUpdatesBroadcastReceiver::class.java)
        intent.action = LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES
        // Mutable: Play services adds the LocationResult to the intent it sends.
        return PendingIntent.getBroadcast(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }
}

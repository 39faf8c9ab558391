/*
 * Handles queued intents that carry the process-updates action. It extracts the LocationResult,
 * hands its locations to LocationResultHelper to save, then logs what the helper reports as saved.
 * IntentService runs onHandleIntent on a worker thread, one intent at a time.
 */
package com.zalsavel.rsoftcrm.Location

import android.app.IntentService
import android.content.Intent
import android.util.Log

import com.google.android.gms.location.LocationResult

/**
 * Handles incoming location updates, saves them through [LocationResultHelper]
 * and logs the saved result.
 */
class LocationUpdatesIntentService : IntentService(TAG) {

    override fun onHandleIntent(intent: Intent?) {
        val context = this
        if (intent != null) {
            val action = intent.action
            // Other actions, and intents without a location result, are ignored.
            if (ACTION_PROCESS_UPDATES == action) {
                val result = LocationResult.extractResult(intent)
                if (result != null) {
                    val locations = result.locations
                    val locationResultHelper = LocationResultHelper(
                        context, locations)
                    // Save the location data to SharedPreferences.
                    locationResultHelper.saveResults()
                    Log.i(TAG, LocationResultHelper.getSavedLocationResult(context))
                }
            }
        }
    }

    companion object {
        private val TAG = LocationUpdatesIntentService::class.java.simpleName

        internal val ACTION_PROCESS_UPDATES =
            "com.zalsavel.rsoftcrm.Location.action." +
                    "PROCESS_UPDATES"
    }
}

/*
 * Immutable status, data and error triple for a location request, created through three factories.
 * loading carries neither data nor error, success carries the LocationResponseDAO, and error
 * carries the Throwable.
 */
package com.zalsavel.rsoftcrm.Location;

import com.zalsavel.rsoftcrm.ResponseDAO.location.LocationResponseDAO;
import com.zalsavel.rsoftcrm.Utils.Status;

public class LocationApiResponse {
    public final Status status;

    public final LocationResponseDAO data;

    public final Throwable error;

    /**
     * Because the constructor is private, callers can obtain instances only through the factories,
     * which keeps each status paired with its matching fields.
     */
    private LocationApiResponse(Status status, LocationResponseDAO data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static LocationApiResponse loading() {
        return new LocationApiResponse(Status.LOADING, null, null);
    }

    public static LocationApiResponse success(LocationResponseDAO data) {
        return new LocationApiResponse(Status.SUCCESS, data, null);
    }

    public static LocationApiResponse error(Throwable error) {
        return new LocationApiResponse(Status.ERROR, null, error);
    }
}

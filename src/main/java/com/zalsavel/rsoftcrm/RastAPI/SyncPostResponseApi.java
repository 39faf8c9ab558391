/*
 * Retrofit endpoint declarations. postAllJobs and getlocationUpdate share the
 * SaveRecords/{modulename}/{userid} path but send different body types and map replies to
 * different DAOs. getAttendanceHistory returns untyped JSON.
 */
package com.zalsavel.rsoftcrm.RastAPI;

import com.google.gson.JsonElement;
import com.zalsavel.rsoftcrm.RequestDAO.LocationUpdateRequestDAO;
import com.zalsavel.rsoftcrm.RequestDAO.SaveRecordRequestDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.location.LocationResponseDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.saveRecords.SaveResponseDAO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SyncPostResponseApi {
    @POST("SaveRecords/{modulename}/{userid}")
    Call<SaveResponseDAO> postAllJobs(@Path("modulename") String moduleName, @Path("userid") String userId, @Body SaveRecordRequestDAO saveRecordRequestDAO);


    @POST("SaveRecords/{modulename}/{userid}")
    Call<LocationResponseDAO> getlocationUpdate(@Path("modulename") String moduleName, @Path("userid") String userId,@Body LocationUpdateRequestDAO locationUpdateRequestDAO);

    /**
     * No body is sent, since the user id goes only in the path. The reply stays a JsonElement for
     * the caller to read.
     */
    @POST("GetAttendanceHistory/{userid}")
    Call<JsonElement> getAttendanceHistory(@Path("userid") String userId);
}

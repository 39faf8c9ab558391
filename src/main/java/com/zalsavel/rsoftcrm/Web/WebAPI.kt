/*
 * Declares the server's POST endpoints as a Retrofit interface. Each call fills its path from the
 * @Path arguments and serializes any @Body object through the Retrofit instance's converter. It
 * returns an RxJava Observable, so the creating Retrofit instance needs an RxJava call adapter,
 * and nothing is sent until the Observable is subscribed. Some routes are reachable through more
 * than one method, which differ only in body or response types.
 */
package com.zalsavel.rsoftcrm.Web

import com.google.gson.JsonObject
import com.zalsavel.rsoftcrm.RequestDAO.AttendanceModuleRequestDAO
import com.zalsavel.rsoftcrm.RequestDAO.CommentsModuleRequestDAO
import com.zalsavel.rsoftcrm.RequestDAO.CreateRecordRequestDAO
import com.zalsavel.rsoftcrm.RequestDAO.HistoryViewModuleRequestDAO
import com.zalsavel.rsoftcrm.RequestDAO.ListModuleRequestDAO
import com.zalsavel.rsoftcrm.RequestDAO.LoadCommentsRequestDAO
import com.zalsavel.rsoftcrm.RequestDAO.LocationUpdateRequestDAO
import com.zalsavel.rsoftcrm.RequestDAO.LoginRequestDAO
import com.zalsavel.rsoftcrm.RequestDAO.RelatedModuleSearchRequestDAO
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordResponseDAO
import com.zalsavel.rsoftcrm.ResponseDAO.SaveRecord.SaveRecordResponseDAO
import com.zalsavel.rsoftcrm.ResponseDAO.addcomments.CommentsModuleResponseDAO
import com.zalsavel.rsoftcrm.ResponseDAO.attendance.AttendanceResponseDAO
import com.zalsavel.rsoftcrm.ResponseDAO.clicktocall.ClickToCallResponseDAO
import com.zalsavel.rsoftcrm.ResponseDAO.detailview.DetailViewResponseDAO
import com.zalsavel.rsoftcrm.ResponseDAO.history.HistoryViewResponseDAO
import com.zalsavel.rsoftcrm.ResponseDAO.home.HomeResponseDAO
import com.zalsavel.rsoftcrm.ResponseDAO.listmodulerecords.ListRecordResponseDAO
import com.zalsavel.rsoftcrm.ResponseDAO.loadComments.LoadCommentsResponseDAO
import com.zalsavel.rsoftcrm.ResponseDAO.location.LocationResponseDAO
import com.zalsavel.rsoftcrm.ResponseDAO.login.LoginResponseDAO
import com.zalsavel.rsoftcrm.ResponseDAO.relatedmodule.RelatedModuleResponseDAO

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface WebAPI {

    /**
     * Retrofit URL-encodes path arguments, so a username containing a slash stays a single path
     * segment.
     */
    @POST("login/{username}")
    fun login(@Path("username") username: String,
              @Body loginRequestDAO: LoginRequestDAO
    ): Observable<LoginResponseDAO>

    /**
     * This call has no body; the user id in the path is its only input.
     */
    @POST("home/{userid}")
    fun homelistModules(@Path("userid") userid: String
    ): Observable<HomeResponseDAO>

    @POST("listModuleRecords/{modulename}/{userid}")
    fun listModuleRecords(@Path("modulename") modulename: String,
                          @Path("userid") userid: String,
                          @Body listModuleRequestDAO: ListModuleRequestDAO
    ): Observable<ListRecordResponseDAO>

    @POST("createRecords/{modulename}/{userid}")
    fun getCreateRecordList(@Path("modulename") modulename: String,
                            @Path("userid") userid: String,
                            @Body createRecordRequestDAO: CreateRecordRequestDAO
    ): Observable<CreateRecordResponseDAO>

    /**
     * The body is a raw JsonObject, so the record fields are whatever the caller puts in it.
     * update_Location posts to this same route with a typed body.
     */
    @POST("SaveRecords/{modulename}/{userid}")
    fun SaveRecordsList(@Path("modulename") modulename: String,
                        @Path("userid") userid: String,
                        @Body saveRecordRequestDAO: JsonObject
    ): Observable<SaveRecordResponseDAO>

    @POST("DetailView/{modulename}/{recordid}/{userid}")
    fun getdetailView(@Path("modulename") modulename: String,
                      @Path("recordid") recordid: String,
                      @Path("userid") userid: String
    ): Observable<DetailViewResponseDAO>


    /**
     * There are four path segments in the order module, status, user id, state, plus a request
     * body.
     */
    @POST("SaveAttendance/{modulename}/{status}/{userid}/{state}")
    fun getattendanceUpdate(@Path("modulename") modulename: String,
                            @Path("status") status: String,
                            @Path("userid") userid: String,
                            @Path("state") state: String,
                            @Body attendanceModuleRequestDAO: AttendanceModuleRequestDAO
    ): Observable<AttendanceResponseDAO>

    /**
     * This multipart upload goes to a fixed path. The file part carries its own name, and the text
     * part is sent under the name imageupload.
     */
    @Multipart
    @POST("SaveAttendance/attendance/index.php")
    fun uploadFile(
        @Part file: MultipartBody.Part,
        @Part("imageupload") desc: RequestBody
    ): Observable<AttendanceResponseDAO>

    /**
     * The reply stays an untyped JsonObject for the caller to read.
     */
    @POST("GetAttendanceHistory/{userid}")
    fun getAttendanceHistory(@Path("userid") userid: String
    ): Observable<JsonObject>

    /**
     * Despite the name, this uses the same route, parameters and types as getRelatedModuleSearch.
     */
    @POST("GetRelatedModuleSearch/{userid}")
    fun getAttendance(@Path("userid") userid: String,
                      @Body attendanceModuleRequestDAO: RelatedModuleSearchRequestDAO
    ): Observable<RelatedModuleResponseDAO>

    @POST("GetRelatedModuleSearch/{userid}")
    fun getRelatedModuleSearch(@Path("userid") userid: String,
                               @Body attendanceModuleRequestDAO: RelatedModuleSearchRequestDAO
    ): Observable<RelatedModuleResponseDAO>

    /**
     * Both ids go in the path, user id first, and there is no body.
     */
    @POST("ClicktoCall/{userid}/{recordid}")
    fun getClicktoCall(@Path("userid") userid: String,
                       @Path("recordid") recordid: String
    ): Observable<ClickToCallResponseDAO>

    @POST("GetAllHistory/{modulename}/{userid}")
    fun getallHistory(@Path("modulename") modulename: String,
                      @Path("userid") userid: String,
                      @Body historyViewModuleRequestDAO: HistoryViewModuleRequestDAO
    ): Observable<HistoryViewResponseDAO>

    @POST("AddComments/{modulename}/{userid}")
    fun addComments(@Path("modulename") modulename: String,
                    @Path("userid") userid: String,
                    @Body addCommentsModuleRequestDAO: CommentsModuleRequestDAO
    ): Observable<CommentsModuleResponseDAO>

    /**
     * This uses the same route as SaveRecordsList, but with a LocationUpdateRequestDAO body and a
     * LocationResponseDAO result.
     */
    @POST("SaveRecords/{modulename}/{userid}")
    fun update_Location(@Path("modulename") modulename: String,
                        @Path("userid") userid: String,
                        @Body saveUpdateRequestDAO: LocationUpdateRequestDAO
    ): Observable<LocationResponseDAO>

    /**
     * Posts a LoadCommentsRequestDAO for one module and user, and maps the reply to
     * LoadCommentsResponseDAO.
     */
    @POST("GetAllComments/{modulename}/{userid}")
    fun getAllComments(@Path("modulename") modulename: String,
                       @Path("userid") userid: String,
                       @Body loadCommentsRequestDAO: LoadCommentsRequestDAO
    ): Observable<LoadCommentsResponseDAO>
}

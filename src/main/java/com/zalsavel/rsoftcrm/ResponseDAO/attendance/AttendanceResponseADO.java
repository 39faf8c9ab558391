/*
 * Groups one attendance response: Gson reads the DayIn, four numbered Break, BreakStatus and
 * DayOut objects into nested types, matching each by its capitalised key. The fields do not depend
 * on one another, and a key missing from the JSON leaves its field null, so readers must check
 * each field before use.
 */
package com.zalsavel.rsoftcrm.ResponseDAO.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceResponseADO {

    @SerializedName("DayIn")
    @Expose
    private AttendanceDayinList dayIn;
    /**
     * Break1 to Break4 share one type, so the same nested shape is parsed four times; a further
     * break would need its own field with its own key.
     */
    @SerializedName("Break1")
    @Expose
    private AttendanceBreakList break1;
    @SerializedName("Break2")
    @Expose
    private AttendanceBreakList break2;
    @SerializedName("Break3")
    @Expose
    private AttendanceBreakList break3;
    @SerializedName("Break4")
    @Expose
    private AttendanceBreakList break4;
    /**
     * Unlike the four breaks, the break status is read into its own separate type.
     */
    @SerializedName("BreakStatus")
    @Expose
    private AttendanceBreakStatusList breakStatus;
    @SerializedName("DayOut")
    @Expose
    private AttendanceDayoutList dayOut;

    public AttendanceDayinList getDayIn() {
        return dayIn;
    }

    public void setDayIn(AttendanceDayinList dayIn) {
        this.dayIn = dayIn;
    }

    public AttendanceBreakList getBreak1() {
        return break1;
    }

    public void setBreak1(AttendanceBreakList break1) {
        this.break1 = break1;
    }

    public AttendanceBreakList getBreak2() {
        return break2;
    }

    public void setBreak2(AttendanceBreakList break2) {
        this.break2 = break2;
    }

    public AttendanceBreakList getBreak3() {
        return break3;
    }

    public void setBreak3(AttendanceBreakList break3) {
        this.break3 = break3;
    }

    public AttendanceBreakList getBreak4() {
        return break4;
    }

    public void setBreak4(AttendanceBreakList break4) {
        this.break4 = break4;
    }

    public AttendanceBreakStatusList getBreakStatus() {
        return breakStatus;
    }

    public void setBreakStatus(AttendanceBreakStatusList breakStatus) {
        this.breakStatus = breakStatus;
    }

    public AttendanceDayoutList getDayOut() {
        return dayOut;
    }

    public void setDayOut(AttendanceDayoutList dayOut) {
        this.dayOut = dayOut;
    }

}

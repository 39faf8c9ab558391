/*
 * Holds one attendance entry as eight String fields that Gson maps to and from JSON through the
 * @SerializedName keys, each reachable only through its getter and setter. Dates and times are
 * kept as plain text, so the class does no parsing or format checking.
 */
package com.zalsavel.rsoftcrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceModuleRequestDAO {

    @SerializedName("empname")
    @Expose
    private String empname;

    @SerializedName("adate")
    @Expose
    private String adate;
    @SerializedName("alocation")
    @Expose
    private String alocation;
    @SerializedName("astatus")
    @Expose
    private String astatus;
    /**
     * intime and outtime are independent strings; nothing here requires both to be set or checks
     * that one comes before the other.
     */
    @SerializedName("intime")
    @Expose
    private String intime;
    @SerializedName("outtime")
    @Expose
    private String outtime;
    @SerializedName("endlocation")
    @Expose
    private String endlocation;
    /**
     * A field that is never set stays null, and under Gson's default settings it is left out of
     * the JSON rather than sent as null.
     */
    @SerializedName("breaktime")
    @Expose
    private String breaktime;

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getAdate() {
        return adate;
    }

    public void setAdate(String adate) {
        this.adate = adate;
    }

    public String getAlocation() {
        return alocation;
    }

    public void setAlocation(String alocation) {
        this.alocation = alocation;
    }

    public String getAstatus() {
        return astatus;
    }

    public void setAstatus(String astatus) {
        this.astatus = astatus;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public String getEndlocation() {
        return endlocation;
    }

    public void setEndlocation(String endlocation) {
        this.endlocation = endlocation;
    }

    public String getBreaktime() {
        return breaktime;
    }

    public void setBreaktime(String breaktime) {
        this.breaktime = breaktime;
    }
}

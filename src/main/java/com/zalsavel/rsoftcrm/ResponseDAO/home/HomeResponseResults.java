/*
 * Holds the home result payload: Gson reads lists of modules and dashboard tiles, plus an untyped
 * attendance value.
 */
package com.zalsavel.rsoftcrm.ResponseDAO.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponseResults {

    @SerializedName("modules")
    @Expose
    private List<ModulesListResponse> modules = null;
    @SerializedName("dashboard")
    @Expose
    private List<DashboardResponse> dashboard = null;
    /**
     * Declared as Object, so Gson stores whatever JSON appears under attendance as generic values
     * (maps, lists, strings, doubles or booleans), and callers must check its runtime type before
     * casting.
     */
    @SerializedName("attendance")
    @Expose
    private Object attendance;


    public List<ModulesListResponse> getModules() {
        return modules;
    }

    public void setModules(List<ModulesListResponse> modules) {
        this.modules = modules;
    }

    public List<DashboardResponse> getDashboard() {
        return dashboard;
    }

    public void setDashboard(List<DashboardResponse> dashboard) {
        this.dashboard = dashboard;
    }

    public Object getAttendance() {
        return attendance;
    }

    public void setAttendance(Object attendance) {
        this.attendance = attendance;
    }

}

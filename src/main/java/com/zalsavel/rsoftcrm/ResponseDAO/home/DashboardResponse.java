/*
 * Describes one dashboard tile read by Gson: its label, module name, two icon names, a cvid, a
 * count and a colour. All values except count arrive as strings. Count is a boxed Integer, so it
 * stays null when its key is missing, and unboxing it then throws.
 */
package com.zalsavel.rsoftcrm.ResponseDAO.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardResponse {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("modulename")
    @Expose
    private String modulename;
    @SerializedName("iconname")
    @Expose
    private String iconname;
    /**
     * Two separate icon keys are read, and nothing in this class picks between them.
     */
    @SerializedName("mobileicon")
    @Expose
    private String mobileicon;
    @SerializedName("cvid")
    @Expose
    private String cvid;
    /**
     * A JSON number too large for int, or a non-numeric string, makes Gson fail the whole parse.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("color")
    @Expose
    private String color;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getIconname() {
        return iconname;
    }

    public void setIconname(String iconname) {
        this.iconname = iconname;
    }

    public String getMobileicon() {
        return mobileicon;
    }

    public void setMobileicon(String mobileicon) {
        this.mobileicon = mobileicon;
    }

    public String getCvid() {
        return cvid;
    }

    public void setCvid(String cvid) {
        this.cvid = cvid;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

}

/*
 * Bundles the paging, filter, search and date-range values of a list request as Strings bound to
 * JSON keys through @SerializedName, with no defaults or validation.
 */
package com.zalsavel.rsoftcrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListModuleRequestDAO {

    /**
     * page is text, so page 2 is set as "2"; nothing here checks that it is numeric or positive.
     */
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("filterid")
    @Expose
    private String filterid;
    @SerializedName("search")
    @Expose
    private String search;
    /**
     * This field keeps the snake_case key as its Java name, while startDate and endDate use
     * camelCase keys; each field follows its own key exactly.
     */
    @SerializedName("search_user_id")
    @Expose
    private String search_user_id;
    /**
     * startDate and endDate are unchecked strings, so an end date before the start date passes
     * through unchanged.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getFilterid() {
        return filterid;
    }

    public void setFilterid(String filterid) {
        this.filterid = filterid;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getSearch_user_id() {
        return search_user_id;
    }

    public void setSearch_user_id(String search_user_id) {
        this.search_user_id = search_user_id;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}

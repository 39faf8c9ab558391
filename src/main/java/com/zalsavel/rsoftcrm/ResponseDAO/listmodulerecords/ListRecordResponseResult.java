/*
 * Holds one page of list-view records: Gson reads the record entries, the module name, the
 * available view names and the paging values. TotalRecordCount and PageValues arrive as strings,
 * while PageNum and Recordcount are boxed Integers, so the two kinds need different handling and
 * the Integers are null when absent.
 */
package com.zalsavel.rsoftcrm.ResponseDAO.listmodulerecords;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListRecordResponseResult {

    @SerializedName("records")
    @Expose
    private List<ListRecordResponseSuccess> records = null;
    @SerializedName("module")
    @Expose
    private String module;
    @SerializedName("viewnames")
    @Expose
    private List<Viewname> viewnames = null;
    /**
     * A string, so callers must parse it before any arithmetic; Gson also accepts a JSON number
     * here and stores its text.
     */
    @SerializedName("TotalRecordCount")
    @Expose
    private String totalRecordCount;
    @SerializedName("PageValues")
    @Expose
    private String pageValues;
    /**
     * The JSON keys differ in case (PageNum versus Recordcount), and each annotation value must
     * match its key exactly.
     */
    @SerializedName("PageNum")
    @Expose
    private Integer pageNum;
    @SerializedName("Recordcount")
    @Expose
    private Integer recordcount;

    public List<ListRecordResponseSuccess> getRecords() {
        return records;
    }

    public void setRecords(List<ListRecordResponseSuccess> records) {
        this.records = records;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<Viewname> getViewnames() {
        return viewnames;
    }

    public void setViewnames(List<Viewname> viewnames) {
        this.viewnames = viewnames;
    }

    public String getTotalRecordCount() {
        return totalRecordCount;
    }

    public void setTotalRecordCount(String totalRecordCount) {
        this.totalRecordCount = totalRecordCount;
    }

    public String getPageValues() {
        return pageValues;
    }

    public void setPageValues(String pageValues) {
        this.pageValues = pageValues;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getRecordcount() {
        return recordcount;
    }

    public void setRecordcount(Integer recordcount) {
        this.recordcount = recordcount;
    }

}

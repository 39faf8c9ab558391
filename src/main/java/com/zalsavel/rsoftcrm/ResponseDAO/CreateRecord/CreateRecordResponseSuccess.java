/*
 * Pairs a title string with the CreateRecordList entries under it. list stays null when the JSON
 * has no list key, so check it before iterating.
 */
package com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateRecordResponseSuccess {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("list")
    @Expose
    private List<CreateRecordList> list = null;

    public String getTitle() {
        return title;
    }

    public List<CreateRecordList> getList() {
        return list;
    }

    public void setList(List<CreateRecordList> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

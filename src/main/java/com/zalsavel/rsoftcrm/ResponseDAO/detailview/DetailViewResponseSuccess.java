package com.zalsavel.rsoftcrm.ResponseDAO.detailview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailViewResponseSuccess {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("list")
    @Expose
    private List<DetailViewResponseList> list = null;

    public String getTitle() {
        return title;
    }

    public List<DetailViewResponseList> getList() {
        return list;
    }

}

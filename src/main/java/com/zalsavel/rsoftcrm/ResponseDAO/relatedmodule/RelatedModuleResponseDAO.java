package com.zalsavel.rsoftcrm.ResponseDAO.relatedmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelatedModuleResponseDAO {

    @SerializedName("result")
    @Expose
    private List<RelatedModuleList> result = null;

    public List<RelatedModuleList> getResult() {
        return result;
    }

}

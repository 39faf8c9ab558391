/*
 * Wraps a detail-view response whose "success" key holds a list of entries rather than a flag;
 * Gson leaves the list null if the key is absent.
 */
package com.zalsavel.rsoftcrm.ResponseDAO.detailview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailViewResponseDAO {

    @SerializedName("success")
    @Expose
    private List<DetailViewResponseSuccess> success = null;

    public List<DetailViewResponseSuccess> getSuccess() {
        return success;
    }

    public void setSuccess(List<DetailViewResponseSuccess> success) {
        this.success = success;
    }

}

package com.zalsavel.rsoftcrm.ResponseDAO.loadComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadCommentsResponseDAO {

    @SerializedName("success")
    @Expose
    private LoadCommentsSuccess success;

    public LoadCommentsSuccess getSuccess() {
        return success;
    }

}

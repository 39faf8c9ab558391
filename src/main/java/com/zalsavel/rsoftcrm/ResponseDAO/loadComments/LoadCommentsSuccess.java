package com.zalsavel.rsoftcrm.ResponseDAO.loadComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoadCommentsSuccess {

    @SerializedName("Comments")
    @Expose
    private List<LoadCommentsList> comments = null;
    @SerializedName("status")
    @Expose
    private LoadCommentsStatus status;

    public List<LoadCommentsList> getComments() {
        return comments;
    }

    public LoadCommentsStatus getStatus() {
        return status;
    }

}

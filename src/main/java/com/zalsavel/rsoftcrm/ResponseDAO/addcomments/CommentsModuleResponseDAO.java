/*
 * Holds a parsed comments response: Gson fills the success string from "success" and the comment
 * entries from the capitalised "Comments" key, leaving either field null when its key is absent.
 */
package com.zalsavel.rsoftcrm.ResponseDAO.addcomments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentsModuleResponseDAO {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * The key is matched case-sensitively, so a lowercase "comments" key in the JSON would leave
     * this list null.
     */
    @SerializedName("Comments")
    @Expose
    private List<CommentsModuleResponseSuccess> comments = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<CommentsModuleResponseSuccess> getComments() {
        return comments;
    }

    public void setComments(List<CommentsModuleResponseSuccess> comments) {
        this.comments = comments;
    }

}

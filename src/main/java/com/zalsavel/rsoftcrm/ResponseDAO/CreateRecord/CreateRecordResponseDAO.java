/*
 * Top level of the create-record response. Gson fills success with CreateRecordResponseSuccess
 * entries, and the list stays null when the key is absent.
 */
package com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateRecordResponseDAO {

    @SerializedName("success")
    @Expose
    private List<CreateRecordResponseSuccess> success = null;

    public List<CreateRecordResponseSuccess> getSuccess() {
        return success;
    }

    public void setSuccess(List<CreateRecordResponseSuccess> success) {
        this.success = success;
    }
}

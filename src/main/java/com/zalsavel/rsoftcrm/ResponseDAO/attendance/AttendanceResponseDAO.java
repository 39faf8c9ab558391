package com.zalsavel.rsoftcrm.ResponseDAO.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceResponseDAO {

    @SerializedName("data")
    @Expose
    private AttendanceResponseADO data;

    public AttendanceResponseADO getData() {
        return data;
    }

}

/*
 * Wraps a history response: Gson reads the capitalised "History" array into the list, or leaves it
 * null when that key is missing.
 */
package com.zalsavel.rsoftcrm.ResponseDAO.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryViewResponseDAO {

    public List<HistoryViewResponseSuccess> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryViewResponseSuccess> history) {
        this.history = history;
    }

    /**
     * Declared after its accessors; Gson binds by the annotation, so field order does not matter.
     */
    @SerializedName("History")
    @Expose
    private List<HistoryViewResponseSuccess> history = null;

}

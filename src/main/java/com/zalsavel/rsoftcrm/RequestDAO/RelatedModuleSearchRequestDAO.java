/*
 * Pairs a related module name with a search string, both bound by Gson to their keys; a value that
 * is never set stays null and is dropped from Gson's default output.
 */
package com.zalsavel.rsoftcrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedModuleSearchRequestDAO {

    @SerializedName("relatedModule")
    @Expose
    private String relatedModule;
    @SerializedName("searchValue")
    @Expose
    private String searchValue;

    public String getRelatedModule() {
        return relatedModule;
    }

    public void setRelatedModule(String relatedModule) {
        this.relatedModule = relatedModule;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}

/*
 * Callback interface that hands a single boolean, versionStatus, to onGetResponse.
 */
package com.zalsavel.rsoftcrm.Interfaces;

public interface WSCallerVersionListener {
    void onGetResponse(boolean versionStatus);
}

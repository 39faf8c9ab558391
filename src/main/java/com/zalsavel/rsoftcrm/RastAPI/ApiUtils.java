/*
 * Class that cannot be instantiated; postAll builds a SyncPostResponseApi against one fixed base
 * URL.
 */
package com.zalsavel.rsoftcrm.RastAPI;

public class ApiUtils {
    private ApiUtils() {
    }

    public static SyncPostResponseApi postAll() {
        return RetrofitClient.getClient("https://www.crm-vendor.example/api/mobileapp/index.php/").create(SyncPostResponseApi.class);
    }
}

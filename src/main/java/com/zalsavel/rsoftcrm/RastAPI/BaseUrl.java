/*
 * Static holder for the portal API address and its login address; getLiveUrl returns the first of
 * the two.
 */
package com.zalsavel.rsoftcrm.RastAPI;

public class BaseUrl {
    static String Url = "https://portal.customer.example/customerportal/api/index.php";
    public static String Loign_url = "https://portal.customer.example/customerportal/api/index.php/login/";
    public static String getLiveUrl() {
        return Url;
    }
}

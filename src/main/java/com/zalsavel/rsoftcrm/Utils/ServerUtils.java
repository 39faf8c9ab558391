package com.zalsavel.rsoftcrm.Utils;

import com.zalsavel.rsoftcrm.Bean.InventeryAddItemBean;
import com.zalsavel.rsoftcrm.Bean.InventryAddnewitemBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Intent-extra keys, the lists shared by the inventory screens, and the two legacy CRM calls.
 * The calls are synchronous: run them off the main thread.
 */
public class ServerUtils {

    public static final String RecordId = "RecordId";
    public static final String Label = "Label";
    public static final String Module_Name = "ModuleName";
    public static final String Module_Id = "ModuleId";
    public static final String related_to = "related_to";

    public static ArrayList<String> addItem = new ArrayList<String>();
    public static ArrayList<String> addNewCustomer = new ArrayList<String>();
    public static HashMap<String, String> hashMapItemCount = new HashMap<String, String>();
    public static ArrayList<HashMap<String, String>> listMap = new ArrayList<HashMap<String, String>>();
    public static ArrayList<InventryAddnewitemBean> statcAddNewItemarraylist = new ArrayList<InventryAddnewitemBean>();
    public static ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
    public static HashMap<String, String> commonHashmapForSend = new HashMap<String, String>();
    public static ArrayList<HashMap<String, String>> SendarrayList = new ArrayList<HashMap<String, String>>();
    public static ArrayList<InventeryAddItemBean> countbeanArrayList = new ArrayList<InventeryAddItemBean>();

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The views of the module named title, with their record counts.
     */
    public static String getDashbordItems(String sessionId, String username, String password, String crmUrl, String title) throws JSONException, IOException {
        JSONObject body = new JSONObject();
        body.put("sessionId", sessionId);
        body.put("username", username);
        body.put("password", password);
        body.put("module", title);
        return post(crmUrl + "getDashbordItems", body);
    }

    /**
     * Saves each object of element as a record of module.
     */
    public static String createSaveRecord(String sessionId, String username, String password, String module, JSONArray element, String crmUrl) throws JSONException, IOException {
        JSONObject body = new JSONObject();
        body.put("sessionId", sessionId);
        body.put("username", username);
        body.put("password", password);
        body.put("module", module);
        body.put("element", element);
        return post(crmUrl + "createSaveRecord", body);
    }

    private static String post(String url, JSONObject body) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}

/*
 * Loads a dashboard of saved list views for one title and shows each as a grid tile. onCreate
 * reads the session id and credentials from UserSessionManager. onCreateView reads the "title"
 * argument and, only when a network is connected, starts a background fetch with the CRM URL and
 * that title. The task shows a progress dialog and fetches and parses the response off the main
 * thread. Then, on the main thread, it turns each record into a GridItem and installs a new
 * GridViewAdapter.
 */
package com.zalsavel.rsoftcrm.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.Utils.ColorGenerator;
import com.zalsavel.rsoftcrm.Utils.Operations;
import com.zalsavel.rsoftcrm.Utils.ServerUtils;
import com.zalsavel.rsoftcrm.Utils.UserSessionManager;
import com.zalsavel.rsoftcrm.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneFragment extends Fragment {

    public String TAG = OneFragment.class.getSimpleName();

    ExpandableListAdapter adapter;

    private String SessionId, username, password, Title;
    private ProgressDialog pDialog;
    private GridView gridView;
    private List<GridItem> gridarraylist;

    ColorGenerator colorGenerator = ColorGenerator.MATERIAL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Credentials are read once here, so a later session change is not picked up by this
        // fragment instance.
        UserSessionManager sessionManager = new UserSessionManager(getContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        SessionId = user.get("sessionId");
        username = user.get("username");
        password = user.get("password");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dashboard_content_main, null, false);

        // A new list is made each time the view is created, so a recreated view starts empty until
        // the fetch fills it.
        gridarraylist = new ArrayList<GridItem>();

        Bundle args = getArguments();
        if (args != null) {
            Title = args.getString("title");
        }

        // When no network is connected, nothing is fetched and the grid gets no adapter, so it
        // shows nothing.
        if (isNetworkAvailable()) {

            getData();
        }

        // gridView is looked up after getData starts the task. This still works because
        // onPostExecute is posted to the main thread and cannot run until this method returns.
        gridView = rootView.findViewById(R.id.gridView);

        return rootView;
    }

    public void getData() {

        Operations operations = new Operations(getActivity());
        String CrmURL = operations.getCRMURL();

        // Title is null when the fragment has no "title" argument, and it is passed through as the
        // second request parameter.
        new getTabView().execute(CrmURL, Title);

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true only for a non-null active network that reports being connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private class getTabView extends AsyncTask<String, String, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(getContext());
            pDialog.setMessage("Loading Module Records...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected JSONObject doInBackground(String... arg0) {
            JSONObject jObj = new JSONObject();
            try {

                String response = ServerUtils.getDashbordItems(SessionId, username, password, arg0[0], arg0[1]);
                // Any response containing "error" anywhere is treated as a failure: the no-data
                // message is shown and an empty object is returned, just as when the call or
                // parsing throws.
                if (response.contains("error")) {

                    Utils.shownodatafound(getActivity());
                } else {

                    jObj = new JSONObject(response);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jObj;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            pDialog.dismiss();

            ListDrwaer(jsonObject);

        }

        public void ListDrwaer(JSONObject jsonObject) {


            try {
                // An empty object from the background step makes this lookup throw JSONException,
                // which is caught and leaves the grid unchanged.
                JSONObject result = jsonObject.getJSONObject("result");
                JSONArray schemaarr = result.getJSONArray("records");

                // With no records the list is not cleared, but it is already empty from
                // onCreateView, so an empty adapter is set.
                if (schemaarr.length() != 0) {

                    gridarraylist.clear();

                    for (int i = 0; i < schemaarr.length(); i++) {
                        JSONObject schemaObj = schemaarr.getJSONObject(i);

                        // optString yields an empty string for a missing key, so a partial record
                        // still becomes a tile with blank fields.
                        String title = schemaObj.optString("cvname");
                        String Id = schemaObj.optString("cvid");
                        String count = schemaObj.optString("recordCount");
                        String ModuleName = schemaObj.optString("module");
                        String ModuleId = schemaObj.optString("moduleId");

                        GridItem item = new GridItem();
                        item.setId(Id);
                        item.setDescription(count);
                        item.setTitle(title);
                        item.setModuleId(ModuleId);
                        item.setModuleName(ModuleName);
                        gridarraylist.add(item);

                    }
                }
                // A new adapter is built on each load, and Title is passed as the adapter's module
                // name.
                gridView.setAdapter(new GridViewAdapter(getActivity(), gridarraylist, Title));
                gridView.setSelection(10);

            } catch (JSONException e) {

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

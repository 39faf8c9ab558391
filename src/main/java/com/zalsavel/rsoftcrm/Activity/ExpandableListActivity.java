/*
 * Shows the product list from ProductExpandableListAdapter as an accordion: expanding one group
 * collapses the group that was open before. A group click listener is installed once and then
 * re-installed on every group click. Leaving the screen, from the toolbar arrow or system Back,
 * always goes to MainActivity in a fresh task. The stored session id, username and password are
 * read into fields at startup.
 */
package com.zalsavel.rsoftcrm.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zalsavel.rsoftcrm.Adapter.ProductExpandableListAdapter;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.Utils.UserSessionManager;

import java.util.HashMap;

public class ExpandableListActivity extends AppCompatActivity {
    private ExpandableListView expandableListView;
    /**
     * -1 means no group has been expanded yet, which the expand listener checks before collapsing
     * anything.
     */
    private int lastExpandedPosition = -1;
    private String SessionId;
    private Activity activity;
    private String username;
    private String password;
    private ViewPager viewPager;
    private String TAG = ExpandableListActivity.class.getSimpleName();
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expandable_list);
        // initialize the View
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because the toolbar was set as the support action bar on
        // the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // set the adapter

        expandableListView.setAdapter(new ProductExpandableListAdapter(getApplicationContext()));

        // Passing -1 means no group is involved yet. The call just installs the first group click
        // listener.
        setGroupClickListener(expandableListView, -1);

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // With group 2 open, expanding group 5 collapses 2 and records 5. Expanding the
                // recorded group again collapses nothing.
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed already starts MainActivity and finishes this activity before
                // finish is called again here.
                onBackPressed();
                finish();
            }
        });

        activity = ExpandableListActivity.this;

        UserSessionManager session;
        session = new UserSessionManager(getApplicationContext());
        // Reads the session stored by UserSessionManager. Each get returns null for a key that is
        // not present in the map.
        HashMap<String, String> user = session.getUserDetails();
        SessionId = user.get("sessionId");
        username = user.get("username");
        password = user.get("password");
    }

    // registers a group click listener that re-registers itself on every group click
    private void setGroupClickListener(ExpandableListView listView,
                                       int group) {
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                setGroupClickListener(parent, groupPosition);
                // Returning false leaves the click unhandled, so the list still performs its
                // default expand or collapse, which in turn triggers the expand listener.
                return false;
            }
        });
    }


    @Override
    public void onBackPressed() {
        // NEW_TASK together with CLEAR_TASK clears the existing task, so MainActivity starts as
        // its only activity and Back cannot return here.
        Intent in = new Intent(activity, MainActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
        super.onBackPressed();
    }
}

package com.zalsavel.rsoftcrm;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalsavel.rsoftcrm.Activity.ExpandableListActivity;
import com.zalsavel.rsoftcrm.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the activity summary accordion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AccordionTest {

    @Test
    public void showsFiveChildrenOpeningOneGroupClosesTheOtherAndBackGoesHome() {
        ExpandableListActivity activity = Robolectric.buildActivity(ExpandableListActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.expandableListView);
        ShadowLooper.idleMainLooper();
        assertEquals(4, list.getChildCount());

        clickGroup(list, 0);
        assertEquals(Arrays.asList("Today's", "SiteVisit Plans ", "NotAttempted ", "Follow Up's", "Calls ", "Bookings ",
                "Yesterday's", "Monthly", "Yearly"), rows(list));

        clickGroup(list, 1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
        assertEquals(Arrays.asList("Today's", "Yesterday's", "SiteVisit Plans ", "NotAttempted ", "Follow Up's", "Calls ",
                "Bookings ", "Monthly", "Yearly"), rows(list));

        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(activity.isFinishing());
    }

    private static void clickGroup(ExpandableListView list, int group) {
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        View row = list.getChildAt(flat - list.getFirstVisiblePosition());
        list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
        ShadowLooper.idleMainLooper();
    }

    private static List<String> rows(ExpandableListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.listTitle) != null ? row.findViewById(R.id.listTitle) : row.findViewById(R.id.listitem_title);
            out.add(text.getText().toString());
        }
        return out;
    }
}

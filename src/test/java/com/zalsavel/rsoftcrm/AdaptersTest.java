package com.zalsavel.rsoftcrm;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.rsoftcrm.Adapter.MoreRecylerviewAdapter;
import com.zalsavel.rsoftcrm.Adapter.NotificationAdpater;
import com.zalsavel.rsoftcrm.RequestDAO.MultipleImageDelete;
import com.zalsavel.rsoftcrm.RequestDAO.MultipleImageUpload;
import com.zalsavel.rsoftcrm.ResponseDAO.notification.NotificationResponseDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** NotificationAdpater and MoreRecylerviewAdapter show the rows of a list a caller gives them. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static RecyclerView host(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(adapter);
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void notificationRowsShowAndReportTheirPosition() {
        List<Integer> clicked = new ArrayList<>();
        RecyclerView list = host(new NotificationAdpater(null, (view, position) -> clicked.add(position),
                Arrays.asList(new NotificationResponseDAO(), new NotificationResponseDAO())));

        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), clicked);
    }

    @Test
    public void imageRowsShowTheirNamesAndCancellingARemoteOneQueuesItsDelete() {
        MultipleImageUpload remote = new MultipleImageUpload(null, null, null, "http://127.0.0.1:1/api/files/att-1.png", "1", null);
        MultipleImageUpload local = new MultipleImageUpload("/sdcard/DCIM/Camera/a.jpg", "a.jpg",
                android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888), "/sdcard/DCIM/Camera/a.jpg", null, null);
        List<MultipleImageUpload> uploads = new ArrayList<>(Arrays.asList(remote, local));
        List<MultipleImageDelete> deletes = new ArrayList<>();
        RecyclerView list = host(new MoreRecylerviewAdapter(null, uploads, deletes));

        assertEquals(Arrays.asList("att-1.png", "a.jpg"), names(list));

        list.getChildAt(0).findViewById(R.id.img_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, deletes.size());
        assertEquals("1", deletes.get(0).getImage_id());
        assertEquals(Arrays.asList("a.jpg"), names(list));
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.img_name)).getText().toString());
        }
        return out;
    }
}

package com.zalsavel.rsoftcrm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsavel.rsoftcrm.Activity.ListModuleRecordsActivity;
import com.zalsavel.rsoftcrm.Fragments.OneFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: OneFragment's view tiles of a module, from the legacy getDashbordItems call. */
public class DashboardViewsTest extends CrmTestCase {

    private FragmentActivity host(String title) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OneFragment fragment = new OneFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void showsOneTilePerViewWithItsCountAndATileOpensThatView() {
        signIn();
        FragmentActivity host = host("Leads");
        GridView grid = host.findViewById(R.id.gridView);
        await(() -> grid.getChildCount() == 3);

        List<String> tiles = new ArrayList<>();
        View hot = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            String title = ((TextView) tile.findViewById(R.id.grid_item_title)).getText().toString();
            tiles.add(title + "=" + ((TextView) tile.findViewById(R.id.grid_item_description)).getText());
            if (title.equals("Hot Leads")) hot = tile;
        }
        assertEquals(Arrays.asList("All=4", "Hot Leads=1", "New Leads=1"), tiles);

        hot.performClick();
        Intent open = nextStarted(host);
        assertEquals(ListModuleRecordsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("Cvid"));
        assertEquals("1", open.getStringExtra("Moduleid"));
        ListModuleRecordsActivity list = Robolectric.buildActivity(ListModuleRecordsActivity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.listView1);
        await(() -> names(rows).equals(Arrays.asList("Ravi Kumar")));
    }

    @Test
    public void anErrorAnswerShowsNoDataAndNoTiles() {
        signIn();
        FragmentActivity host = host("Nothing");
        await(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        GridView grid = host.findViewById(R.id.gridView);
        assertNull(grid.getAdapter());
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.lbl_name)).getText().toString());
        }
        return out;
    }
}

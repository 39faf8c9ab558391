package com.zalsavel.rsoftcrm;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsavel.rsoftcrm.Activity.ListModuleRecordsActivity;
import com.zalsavel.rsoftcrm.Aditional.InventryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: an inventory record (Sales Order) with products, from the list menu's "Create Record". */
public class InventoryTest extends CrmTestCase {

    @Test
    public void picksProductAndSavesSalesOrderThatTheListShows() {
        signIn();
        Intent open = new Intent(app, ListModuleRecordsActivity.class);
        open.putExtra("Moduleid", "8");
        open.putExtra("ModuleName", "SalesOrder");
        open.putExtra("Modulelabel", "Sales Order");
        ActivityController<ListModuleRecordsActivity> listController = Robolectric.buildActivity(ListModuleRecordsActivity.class, open).setup();
        ListModuleRecordsActivity list = listController.get();
        ListView rows = list.findViewById(R.id.listView1);
        await(() -> rows.getAdapter() != null && shadowOf(list).getOptionsMenu() != null);

        MenuItem create = shadowOf(list).getOptionsMenu().findItem(R.id.create_record);
        assertTrue(create.isVisible());
        shadowOf(list).getOptionsMenu().performIdentifierAction(R.id.create_record, 0);
        Intent next = nextStarted(list);
        assertEquals(InventryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SalesOrder", next.getStringExtra("ModuleName"));
        listController.pause().stop();

        InventryActivity inventry = Robolectric.buildActivity(InventryActivity.class, next).setup().get();
        inventry.findViewById(R.id.inventry_add_item).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.inventry_product_list) != null);
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(pick.isShowing());
        ListView products = pick.findViewById(R.id.inventry_product_list);
        await(() -> products.getChildCount() == 3);
        View laptop = null;
        for (int i = 0; i < products.getChildCount(); i++) {
            View row = products.getChildAt(i);
            if (((TextView) row.findViewById(R.id.alert_item_name)).getText().toString().equals("Laptop Pro 14")) {
                laptop = row;
                assertEquals("65000", ((TextView) row.findViewById(R.id.alert_item_price)).getText().toString());
            }
        }
        laptop.findViewById(R.id.alertDialog_product_list_lv).performClick();
        assertTrue(!pick.isShowing());

        ListView picked = inventry.findViewById(R.id.inventry_item_list);
        assertEquals(1, picked.getAdapter().getCount());
        View row = picked.getAdapter().getView(0, null, picked);
        assertEquals("Laptop Pro 14", ((TextView) row.findViewById(R.id.picked_item_name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.picked_item_qty)).getText().toString());
        assertEquals("65000", ((TextView) row.findViewById(R.id.picked_item_price)).getText().toString());

        ((EditText) inventry.findViewById(R.id.inventry_subject)).setText("Harbour Mart laptops");
        inventry.findViewById(R.id.inventry_save).performClick();
        await(inventry::isFinishing);
        assertEquals("Record created successfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> saved = null;
        for (Map<String, String> r : crm.records("SalesOrder")) {
            if (r.get("subject").equals("Harbour Mart laptops")) saved = r;
        }
        assertTrue(saved.get("products").contains("\"productid\":\"701\""));

        listController.restart().resume();
        await(() -> shows(rows, "Harbour Mart laptops"));
    }

    @Test
    public void aProductPickedTwiceIsListedOnce() {
        signIn();
        InventryActivity inventry = salesOrderForm();
        AlertDialog first = pickDialog(inventry);
        row(first, "CRM License").performClick();
        AlertDialog second = pickDialog(inventry);
        row(second, "CRM License").performClick();

        assertTrue(second.isShowing());
        assertEquals(1, ((ListView) inventry.findViewById(R.id.inventry_item_list)).getAdapter().getCount());
    }

    @Test
    public void savingWithoutASubjectShowsTheCrmMessageAndStays() {
        signIn();
        InventryActivity inventry = salesOrderForm();
        int before = crm.records("SalesOrder").size();

        inventry.findViewById(R.id.inventry_save).performClick();

        await(() -> "Subject is mandatory".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!inventry.isFinishing());
        assertEquals(before, crm.records("SalesOrder").size());
    }

    /** The form as the Sales Order list's "Create Record" opens it. */
    private InventryActivity salesOrderForm() {
        Intent intent = new Intent(app, InventryActivity.class);
        intent.putExtra("ModuleName", "SalesOrder");
        return Robolectric.buildActivity(InventryActivity.class, intent).setup().get();
    }

    private AlertDialog pickDialog(InventryActivity inventry) {
        AlertDialog previous = ShadowAlertDialog.getLatestAlertDialog();
        inventry.findViewById(R.id.inventry_add_item).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.inventry_product_list) != null
                && ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.inventry_product_list)).getChildCount() == 3);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static View row(AlertDialog dialog, String product) {
        ListView products = dialog.findViewById(R.id.inventry_product_list);
        for (int i = 0; i < products.getChildCount(); i++) {
            View row = products.getChildAt(i);
            if (((TextView) row.findViewById(R.id.alert_item_name)).getText().toString().equals(product)) {
                return row.findViewById(R.id.alertDialog_product_list_lv);
            }
        }
        throw new AssertionError(product + " not offered");
    }

    private static boolean shows(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (((TextView) row.findViewById(R.id.lbl_name)).getText().toString().equals(text)) return true;
        }
        return false;
    }
}

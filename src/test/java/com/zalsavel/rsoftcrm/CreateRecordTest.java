package com.zalsavel.rsoftcrm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalsavel.rsoftcrm.Activity.CreateRecordsModuleActivity;
import com.zalsavel.rsoftcrm.Activity.DetailViewModuleActivity;
import com.zalsavel.rsoftcrm.Activity.ListModuleRecordsActivity;
import com.zalsavel.rsoftcrm.Activity.UpdateAllHistoryActivity;
import com.zalsavel.rsoftcrm.Aditional.Error404Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5-9 and 23: the record form (CreateRecordsModuleActivity), opened as the list's add button, its
 * rows and the detail screen's buttons open it, against the CRM replacement.
 */
public class CreateRecordTest extends CrmTestCase {

    @Test
    public void newLeadFilledThroughTheWidgetsIsSavedAndListed() {
        signIn();
        ActivityController<ListModuleRecordsActivity> list = openList("Leads", null);
        list.get().findViewById(R.id.list_fab_add).performClick();
        CreateRecordsModuleActivity form = openForm(nextStarted(list.get()));

        text(form, "firstname").setText("Asha");
        text(form, "lastname").setText("Verma");
        text(form, "email").setText("asha@verma.example");
        field(form, "Lead Status").performClick();
        pick("Hot");
        submit();
        field(form, "Interested In").performClick();
        search("t", 1);
        pick("Training");
        submit();
        field(form, "Follow Up On").performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 40);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        field(form, "Do Not Call").performClick();
        save(form);
        await(form::isFinishing);

        assertEquals("Record created successfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> lead = last(crm.records("Leads"));
        assertEquals("Asha", lead.get("firstname"));
        assertEquals("Verma", lead.get("lastname"));
        assertEquals("asha@verma.example", lead.get("email"));
        assertEquals("Hot", lead.get("leadstatus"));
        assertEquals("Software|##|Training", lead.get("industry"));
        assertEquals(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH), lead.get("followupon"));
        assertEquals("1", lead.get("donotcall"));
        list.pause().resume();
        await(() -> texts(list.get()).contains("Asha Verma") && texts(list.get()).contains("1 to 5 of 5"));
    }

    @Test
    public void aPickedEnquiryDateBecomesTheEarliestFollowUpDate() {
        signIn();
        ActivityController<ListModuleRecordsActivity> list = openList("Leads", null);
        list.get().findViewById(R.id.list_fab_add).performClick();
        CreateRecordsModuleActivity form = openForm(nextStarted(list.get()));

        field(form, "Enquiry Date").performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView enquiry = (TextView) field(form, "Enquiry Date");
        await(() -> enquiry.getText().length() > 0);
        field(form, "Follow Up On").performClick();
        Calendar earliest = Calendar.getInstance();
        earliest.setTimeInMillis(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate());

        Calendar today = Calendar.getInstance();
        String shown = today.get(Calendar.DAY_OF_MONTH) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR);
        assertEquals(shown, enquiry.getText().toString());
        assertEquals(today.get(Calendar.YEAR), earliest.get(Calendar.YEAR));
        assertEquals(today.get(Calendar.DAY_OF_YEAR), earliest.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void requiredFieldOrBadEmailIsRefusedAndNothingIsSent() {
        signIn();
        ActivityController<ListModuleRecordsActivity> list = openList("Leads", null);
        list.get().findViewById(R.id.list_fab_add).performClick();
        CreateRecordsModuleActivity form = openForm(nextStarted(list.get()));

        text(form, "email").setText("asha@verma.example");
        save(form);
        await(() -> ShadowToast.shownToastCount() == 1);
        text(form, "lastname").setText("Verma");
        text(form, "email").setText("asha@verma");
        save(form);
        await(() -> ShadowToast.shownToastCount() == 2);
        text(form, "email").setText("asha@verma.example");
        save(form);
        await(form::isFinishing);

        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Please fill Last Name !"));
        assertTrue(ShadowToast.showedToast("Enter a valid email address"));
        assertTrue(ShadowToast.showedToast("Record created successfully"));
        assertEquals(5, crm.records("Leads").size());
    }

    @Test
    public void editFromTheDetailSendsTheRecordIdAndShowsInDetailAndHistory() {
        signIn();
        ActivityController<ListModuleRecordsActivity> list = openList("Leads", "3");
        firstRow(list.get()).findViewById(R.id.detail_in_layout).performClick();
        ActivityController<DetailViewModuleActivity> detail = openDetail(nextStarted(list.get()));
        detail.get().findViewById(R.id.detail_view_edit_layout).performClick();
        CreateRecordsModuleActivity form = openForm(nextStarted(detail.get()));

        assertEquals("Sharma", text(form, "lastname").getText().toString());
        text(form, "company").setText("Bright Labs");
        save(form);
        await(form::isFinishing);

        assertEquals("Record updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(4, crm.records("Leads").size());
        detail.pause().resume();
        await(() -> texts(detail.get()).contains("Bright Labs"));
        detail.get().findViewById(R.id.detail_view_update_layout).performClick();
        Activity history = Robolectric.buildActivity(UpdateAllHistoryActivity.class, nextStarted(detail.get())).setup().get();
        await(() -> texts(history).containsAll(Arrays.asList("Company", "Bright Solutions", "Bright Labs")));
        assertEquals(1, crm.history("102").get(0).getAsJsonObject().getAsJsonArray("changes").size());
    }

    @Test
    public void convertingALeadCreatesAPotentialAndMarksTheLead() {
        signIn();
        ActivityController<ListModuleRecordsActivity> list = openList("Leads", "2");
        firstRow(list.get()).findViewById(R.id.detail_in_layout).performClick();
        ActivityController<DetailViewModuleActivity> detail = openDetail(nextStarted(list.get()));
        detail.get().findViewById(R.id.detail_view_convert_layout).performClick();
        CreateRecordsModuleActivity form = openForm(nextStarted(detail.get()));

        assertEquals("Ravi Kumar", text(form, "potentialname").getText().toString());
        save(form);
        await(form::isFinishing);

        assertEquals("Record converted successfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> potential = last(crm.records("Potentials"));
        assertEquals("Ravi Kumar", potential.get("potentialname"));
        assertEquals("101", potential.get("related_lead"));
        assertEquals("1", crm.records("Leads").get(0).get("converted"));
    }

    @Test
    public void convertingACallOpensABlankLeadWithItsNumberAndMarksTheCall() {
        signIn();
        ActivityController<ListModuleRecordsActivity> list = openList("Calls", "8");
        firstRow(list.get()).findViewById(R.id.comments_in_layout).performClick();
        CreateRecordsModuleActivity form = openForm(nextStarted(list.get()));

        assertEquals("", text(form, "lastname").getText().toString());
        assertEquals("9111111111", text(form, "mobile").getText().toString());
        text(form, "lastname").setText("Caller");
        text(form, "email").setText("caller@example.com");
        save(form);
        await(form::isFinishing);

        Map<String, String> lead = last(crm.records("Leads"));
        assertEquals("Caller", lead.get("lastname"));
        assertEquals("9111111111", lead.get("mobile"));
        assertEquals("1", crm.records("Calls").get(0).get("callstatus"));
    }

    @Test
    public void relatedRecordDialogNarrowsAsOneTypesAndSavesThePickedId() {
        signIn();
        ActivityController<ListModuleRecordsActivity> list = openList("Leads", null);
        firstRow(list.get()).performClick();
        CreateRecordsModuleActivity form = openForm(nextStarted(list.get()));

        field(form, "Contact Person").performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.searchable_list) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView contacts = dialog.findViewById(R.id.searchable_list);
        await(() -> contacts.getChildCount() == 3);
        ((EditText) dialog.findViewById(R.id.searchable_search)).setText("ME");
        await(() -> contacts.getAdapter().getCount() == 1 && contacts.getChildCount() == 1);
        contacts.performItemClick(contacts.getChildAt(0), 0, 0);
        assertEquals("Meera Iyer", ((TextView) field(form, "Contact Person")).getText().toString());
        save(form);
        await(form::isFinishing);

        assertEquals("302", crm.records("Leads").get(3).get("contact_id"));
    }

    @Test
    public void galleryImageIsSentAndARemovedServerImageIsDeleted() throws IOException {
        signIn();
        ActivityController<ListModuleRecordsActivity> list = openList("Leads", "2");
        firstRow(list.get()).performClick();
        CreateRecordsModuleActivity form = openForm(nextStarted(list.get()));
        ViewGroup attachments = (ViewGroup) field(form, "Attachments").getParent();
        GridView grid = (GridView) attachments.getChildAt(1);
        await(() -> grid.getChildCount() == 1);

        ((ViewGroup) attachments.getChildAt(0)).getChildAt(0).performClick();
        MaterialDialog sources = (MaterialDialog) ShadowDialog.getLatestDialog();
        await(() -> sources.getRecyclerView().getChildCount() == 3);
        sources.getRecyclerView().getChildAt(0).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(1234, chooser.requestCode);
        Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());

        Uri picked = Uri.parse("content://gallery.test/images/7");
        shadowOf(form.getContentResolver()).setCursor(picked, new DisplayName("card.png"));
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        shadowOf(form).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> grid.getChildCount() == 2);
        assertTrue(texts(form).contains("card.png"));
        grid.getChildAt(0).findViewById(R.id.img_cancel).performClick();
        await(() -> grid.getChildCount() == 1);
        save(form);
        await(form::isFinishing);

        firstRow(list.get()).findViewById(R.id.detail_in_layout).performClick();
        ActivityController<DetailViewModuleActivity> detail = openDetail(nextStarted(list.get()));
        // the record's attachments, as the detail lists them: the picked image alone
        await(() -> texts(detail.get()).contains(crm.baseUrl() + "files/att-2.jpg"));
        assertEquals(8, ImageIO.read(new URL(crm.baseUrl() + "files/att-2.jpg")).getWidth());
    }

    @Test
    public void cameraAsksForItsPermissionsThenItsPhotoIsSent() throws Exception {
        signIn();
        ActivityController<ListModuleRecordsActivity> list = openList("Leads", "2");
        firstRow(list.get()).performClick();
        CreateRecordsModuleActivity form = openForm(nextStarted(list.get()));
        ViewGroup attachments = (ViewGroup) field(form, "Attachments").getParent();
        GridView grid = (GridView) attachments.getChildAt(1);
        await(() -> grid.getChildCount() == 1);
        // as on a device: DCIM/Camera lies in the external storage, and FileProvider reads its roots afresh
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        File shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        shots.mkdirs();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();

        ((ViewGroup) attachments.getChildAt(0)).getChildAt(0).performClick();
        MaterialDialog sources = (MaterialDialog) ShadowDialog.getLatestDialog();
        await(() -> sources.getRecyclerView().getChildCount() == 3);
        sources.getRecyclerView().getChildAt(1).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(form).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(ask.requestedPermissions));
        // the permission request comes first, the camera only after the grant
        assertEquals(ask.requestCode, shadowOf(form).getNextStartedActivityForResult().requestCode);
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        form.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0, 0, 0});

        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zalsavel.rsoftcrm.provider", photo.getAuthority());
        // the camera writes its picture into the file behind that Uri
        File shot = shots.listFiles()[0];
        assertTrue(photo.getPath().endsWith("/" + shot.getName()));
        Files.write(shot.toPath(), png());
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        await(() -> grid.getChildCount() == 2);
        save(form);
        await(form::isFinishing);

        firstRow(list.get()).findViewById(R.id.detail_in_layout).performClick();
        ActivityController<DetailViewModuleActivity> detail = openDetail(nextStarted(list.get()));
        await(() -> texts(detail.get()).contains(crm.baseUrl() + "files/att-1.png, " + crm.baseUrl() + "files/att-2.jpg"));
        // the photo is decoded at an eighth of its side before it is sent
        assertEquals(1, ImageIO.read(new URL(crm.baseUrl() + "files/att-2.jpg")).getWidth());
    }

    @Test
    public void withoutANetworkTheFormOpensTheNoConnectionScreen() {
        signIn();
        ActivityController<ListModuleRecordsActivity> list = openList("Leads", null);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.get().findViewById(R.id.list_fab_add).performClick();
        CreateRecordsModuleActivity form = Robolectric.buildActivity(CreateRecordsModuleActivity.class, nextStarted(list.get())).setup().get();

        Intent next = nextStarted(form);
        assertEquals(Error404Activity.class.getName(), next.getComponent().getClassName());
        Activity error = Robolectric.buildActivity(Error404Activity.class, next).setup().get();
        assertTrue(texts(error).contains("Cannot reach the CRM server. Check your connection and try again."));
    }

    @Test
    public void withTheNetworkUpButTheCrmDownTheFormShowsTheErrorAndStays() {
        signIn();
        ActivityController<ListModuleRecordsActivity> list = openList("Leads", null);
        crm.stop();
        list.get().findViewById(R.id.list_fab_add).performClick();
        CreateRecordsModuleActivity form = Robolectric.buildActivity(CreateRecordsModuleActivity.class, nextStarted(list.get())).setup().get();

        await(() -> form.findViewById(R.id.snackbar_text) != null);
        assertTrue(((TextView) form.findViewById(R.id.snackbar_text)).getText().toString().contains("127.0.0.1"));
        Intent next = nextStarted(form);
        assertTrue(next == null || !next.getComponent().getClassName().equals(Error404Activity.class.getName()));
        // a save on the form that never loaded is tried, and fails the same way
        save(form);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** The list screen as the drawer (no view) or a dashboard tile (a view id) opens it. */
    private ActivityController<ListModuleRecordsActivity> openList(String module, String cvid) {
        Intent intent = new Intent(app, ListModuleRecordsActivity.class);
        intent.putExtra("ModuleName", module);
        intent.putExtra("Modulelabel", module);
        intent.putExtra("Cvid", cvid);
        ActivityController<ListModuleRecordsActivity> list = Robolectric.buildActivity(ListModuleRecordsActivity.class, intent).setup();
        ListView rows = list.get().findViewById(R.id.listView1);
        await(() -> rows.getChildCount() > 0);
        return list;
    }

    private View firstRow(ListModuleRecordsActivity list) {
        ListView rows = list.findViewById(R.id.listView1);
        // the screen loads twice as it opens; the second answer replaces the rows
        await(() -> rows.getChildAt(0) != null);
        return rows.getChildAt(0);
    }

    private ActivityController<DetailViewModuleActivity> openDetail(Intent intent) {
        ActivityController<DetailViewModuleActivity> detail = Robolectric.buildActivity(DetailViewModuleActivity.class, intent).setup();
        await(() -> texts(detail.get()).size() > 10);
        return detail;
    }

    private CreateRecordsModuleActivity openForm(Intent intent) {
        CreateRecordsModuleActivity form = Robolectric.buildActivity(CreateRecordsModuleActivity.class, intent).setup().get();
        LinearLayout root = form.findViewById(R.id.root_layout);
        await(() -> root.getChildCount() > 0);
        return form;
    }

    private EditText text(Activity form, String fieldname) {
        return form.findViewById(R.id.root_layout).findViewWithTag(fieldname);
    }

    /** The widget shown under the field's label. */
    private View field(Activity form, String label) {
        ViewGroup root = form.findViewById(R.id.root_layout);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof LinearLayout) {
                LinearLayout block = (LinearLayout) root.getChildAt(i);
                String shown = ((TextView) block.getChildAt(0)).getText().toString();
                if (shown.equals(label) || shown.equals(label + " * ")) {
                    return ((ViewGroup) block.getChildAt(1)).getChildAt(0);
                }
            }
        }
        throw new AssertionError("no field " + label);
    }

    private void pick(String option) {
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.spinnerPopupRecyclerview);
        await(() -> options.getChildCount() > 0);
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            if (((TextView) row.findViewById(R.id.productListItemNameTxt)).getText().toString().equals(option)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    private void search(String typed, int shown) {
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView options = popup.findViewById(R.id.spinnerPopupRecyclerview);
        await(() -> options.getChildCount() > 0);
        ((EditText) popup.findViewById(R.id.searchBox)).setText(typed);
        await(() -> options.getAdapter().getItemCount() == shown && options.getChildCount() == shown);
    }

    private void submit() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private void save(Activity form) {
        form.findViewById(R.id.save_record_btn).performClick();
    }

    private static Map<String, String> last(List<Map<String, String>> records) {
        return records.get(records.size() - 1);
    }

    /** The texts the screen shows. */
    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The gallery's answer to the name query on the picked image. */
    private static class DisplayName extends BaseCursor {
        private final String name;

        DisplayName(String name) {
            this.name = name;
        }

        @Override
        public int getColumnIndex(String column) {
            return OpenableColumns.DISPLAY_NAME.equals(column) ? 0 : 1;
        }

        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public String getString(int column) {
            return name;
        }

        @Override
        public void close() {
        }
    }
}

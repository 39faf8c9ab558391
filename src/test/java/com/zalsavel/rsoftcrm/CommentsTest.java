package com.zalsavel.rsoftcrm;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalsavel.rsoftcrm.Activity.BottomSheetActivity;
import com.zalsavel.rsoftcrm.Activity.CommentsViewActivity;
import com.zalsavel.rsoftcrm.Activity.DetailViewModuleActivity;
import com.zalsavel.rsoftcrm.Activity.ListModuleRecordsActivity;
import com.zalsavel.rsoftcrm.Activity.UpdateAllHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 11-13: the comments screen, the full comment form and the update history, opened as the app
 * opens them (list row, comments screen button, detail "history" button) against the CRM replacement.
 */
public class CommentsTest extends CrmTestCase {

    /** The signed-in user's list of a module, opened with the extras of its drawer row. */
    private ListModuleRecordsActivity list(String moduleId, String module) {
        signIn();
        Intent in = new Intent(app, ListModuleRecordsActivity.class);
        in.putExtra("Moduleid", moduleId);
        in.putExtra("ModuleName", module);
        in.putExtra("Modulelabel", module);
        ListModuleRecordsActivity list = Robolectric.buildActivity(ListModuleRecordsActivity.class, in).setup().get();
        ListView rows = list.findViewById(R.id.listView1);
        await(() -> rows.getChildCount() > 0);
        return list;
    }

    /** Scrolls the list to each row in turn and taps the given button of the one whose first line reads name. */
    private Intent tapRow(ListModuleRecordsActivity list, String name, int button) {
        ListView rows = list.findViewById(R.id.listView1);
        for (int i = 0; i < rows.getCount(); i++) {
            int position = i;
            // the screen loads twice as it opens; the second answer replaces the rows
            await(() -> {
                rows.setSelection(position);
                return rows.getChildAt(position - rows.getFirstVisiblePosition()) != null;
            });
            View row = rows.getChildAt(i - rows.getFirstVisiblePosition());
            if (text(row, R.id.lbl_name).equals(name)) {
                row.findViewById(button).performClick();
                return nextStarted(list);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    /** The comments screen, opened from the "comments" button of a Leads row. */
    private CommentsViewActivity comments(String name) {
        return comments(list("1", "Leads"), name);
    }

    private CommentsViewActivity comments(ListModuleRecordsActivity list, String name) {
        Intent in = tapRow(list, name, R.id.comments_in_layout);
        CommentsViewActivity screen = Robolectric.buildActivity(CommentsViewActivity.class, in).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** The comment rows the screen shows: "text / author". */
    private List<String> shown(CommentsViewActivity screen) {
        ListView list = screen.findViewById(R.id.listView_comments_activity);
        await(() -> list.getChildCount() == list.getAdapter().getCount());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), R.id.comment) + " / " + text(list.getChildAt(i), R.id.commentes_name));
        }
        return out;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean busy() {
        return ShadowDialog.getLatestDialog().isShowing();
    }

    /** The full comment form, opened from the comments screen's button. */
    private ActivityController<BottomSheetActivity> form(CommentsViewActivity screen) {
        screen.findViewById(R.id.comments_submit_btn).performClick();
        Intent in = nextStarted(screen);
        ActivityController<BottomSheetActivity> form = Robolectric.buildActivity(BottomSheetActivity.class, in).setup();
        await(() -> !busy());
        return form;
    }

    @Test
    public void commentsScreenListsTheRecordsComments() {
        CommentsViewActivity screen = comments("Ravi Kumar");

        assertEquals(List.of("Sent the brochure by email / SamManager", "Called, interested in an ERP demo / DemoUser"), shown(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.comments_lv).getVisibility());
    }

    @Test
    public void recordWithoutCommentsShowsNoData() {
        CommentsViewActivity screen = comments("Neha Gupta");

        assertEquals(View.GONE, screen.findViewById(R.id.comments_lv).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.listView_no_data_fount).getVisibility());
    }

    @Test
    public void quickCommentIsPostedAndAppears() {
        CommentsViewActivity screen = comments("Priya Sharma");
        ((EditText) screen.findViewById(R.id.edit_commenysActivity)).setText("Asked for a quote");
        screen.findViewById(R.id.submit_comment_button).performClick();

        await(() -> screen.findViewById(R.id.comments_lv).getVisibility() == View.VISIBLE && !busy());
        assertEquals("Comment added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Asked for a quote / DemoUser"), shown(screen));
    }

    @Test
    public void emptyQuickCommentIsRefusedInTheField() {
        CommentsViewActivity screen = comments("Priya Sharma");
        EditText field = screen.findViewById(R.id.edit_commenysActivity);
        screen.findViewById(R.id.submit_comment_button).performClick();

        assertEquals("Field is required!", field.getError().toString());
        assertFalse("no request started", busy());
    }

    @Test
    public void fullFormPostsCommentWithNewStatusAndFollowUp() {
        BottomSheetActivity form = form(comments("Neha Gupta")).get();
        Spinner status = form.findViewById(R.id.leadStatusSpi);
        assertEquals("Cold", text(status.getSelectedView(), R.id.item_name));

        ((EditText) form.findViewById(R.id.edt_comments_type)).setText("Demo fixed for next week");
        status.setSelection(2);
        form.findViewById(R.id.img_callender_comments).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.img_clock_comments).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(15, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.btndone).performClick();

        await(form::isFinishing);
        assertEquals("Comment added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Hot", record("Leads", "104").get("leadstatus"));
        JsonObject stored = crm.comments("104").get(0).getAsJsonObject();
        assertEquals("Demo fixed for next week", stored.get("commentcontent").getAsString());
        assertEquals("15-01-2030", stored.get("followupon").getAsString());
        assertEquals("3:05 PM", stored.get("followuptime").getAsString());
    }

    @Test
    public void fullFormFromAnUpdatableCallMarksTheCallUpdated() {
        CommentsViewActivity screen = comments(list("4", "Calls"), "9000000002");
        BottomSheetActivity form = form(screen).get();
        ((EditText) form.findViewById(R.id.edt_comments_type)).setText("Called back about the quote");
        form.findViewById(R.id.btndone).performClick();

        await(form::isFinishing);
        assertEquals("3", record("Calls", "402").get("callstatus"));
        assertEquals("Called back about the quote", crm.comments("102").get(0).getAsJsonObject().get("commentcontent").getAsString());
    }

    @Test
    public void fullFormRefusesAnEmptyComment() {
        BottomSheetActivity form = form(comments("Priya Sharma")).get();
        form.findViewById(R.id.btndone).performClick();

        assertEquals("Enter Comment", ShadowToast.getTextOfLatestToast());
        assertFalse("no request started", busy());
        assertFalse(form.isFinishing());
    }

    @Test
    public void microphoneHandsOverToTheSpeechRecognizerAndThePickedStatusStays() {
        ActivityController<BottomSheetActivity> screen = form(comments("Priya Sharma"));
        BottomSheetActivity form = screen.get();
        Spinner status = form.findViewById(R.id.leadStatusSpi);
        status.setSelection(2);
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.img_mic_comments).performClick();

        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(100, asked.requestCode);
        Intent speech = asked.intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        assertEquals(Locale.getDefault(), speech.getSerializableExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(form.getString(R.string.speech_prompt), speech.getStringExtra(RecognizerIntent.EXTRA_PROMPT));

        // the recognizer answers and the screen, back in front, loads again
        screen.pause();
        shadowOf(form).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("Call back on Monday"))));
        screen.resume();
        await(() -> !busy() && status.getSelectedView() != null);
        assertEquals("Hot", text(status.getSelectedView(), R.id.item_name));
        form.findViewById(R.id.btndone).performClick();
        await(form::isFinishing);
        assertEquals("Hot", record("Leads", "102").get("leadstatus"));
        assertEquals("Call back on Monday", crm.comments("102").get(0).getAsJsonObject().get("commentcontent").getAsString());
    }

    @Test
    public void leavingAScreenWhileItPostsDropsItsAnswer() throws InterruptedException {
        ActivityController<CommentsViewActivity> screen = Robolectric.buildActivity(CommentsViewActivity.class,
                tapRow(list("1", "Leads"), "Priya Sharma", R.id.comments_in_layout)).setup();
        await(() -> !busy());
        ActivityController<BottomSheetActivity> form = form(screen.get());
        ((EditText) form.get().findViewById(R.id.edt_comments_type)).setText("Posted from the form");
        form.get().findViewById(R.id.btndone).performClick();
        form.pause().stop().destroy();
        ((EditText) screen.get().findViewById(R.id.edit_commenysActivity)).setText("Posted from the screen");
        screen.get().findViewById(R.id.submit_comment_button).performClick();
        screen.pause().stop().destroy();

        // an answer would reach the main thread within this time
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void historyListsAnEditsChangedField() throws Exception {
        ListModuleRecordsActivity list = list("1", "Leads");
        save("Leads", "{\"recordid\":\"102\",\"company\":\"Bright Labs\"}");
        Intent detailIntent = tapRow(list, "Priya Sharma", R.id.detail_in_layout);
        DetailViewModuleActivity detail = Robolectric.buildActivity(DetailViewModuleActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.detail_view_update_layout).performClick();
        UpdateAllHistoryActivity history = Robolectric.buildActivity(UpdateAllHistoryActivity.class, nextStarted(detail)).setup().get();
        RecyclerView entries = history.findViewById(R.id.list_view_update_history);
        await(() -> entries.getChildCount() > 0);

        View entry = entries.getChildAt(0);
        assertEquals("Updated by Demo User", text(entry, R.id.updated_username));
        RecyclerView changes = entry.findViewById(R.id.update_history_recyclerview);
        assertEquals(1, changes.getChildCount());
        View change = changes.getChildAt(0);
        assertEquals("Company", text(change, R.id.updated_fieldname_text));
        assertEquals("Bright Solutions", text(change, R.id.updated_from_text));
        assertEquals("Bright Labs", text(change, R.id.updated_to_text));
    }

    @Test
    public void historyOfAnUnchangedRecordShowsNoDataThenAnEditOnReturn() throws Exception {
        ListModuleRecordsActivity list = list("1", "Leads");
        DetailViewModuleActivity detail = Robolectric.buildActivity(DetailViewModuleActivity.class,
                tapRow(list, "Priya Sharma", R.id.detail_in_layout)).setup().get();
        detail.findViewById(R.id.detail_view_update_layout).performClick();
        ActivityController<UpdateAllHistoryActivity> screen = Robolectric.buildActivity(UpdateAllHistoryActivity.class, nextStarted(detail)).setup();
        UpdateAllHistoryActivity history = screen.get();

        await(() -> history.findViewById(R.id.no_data_fount).getVisibility() == View.VISIBLE);
        RecyclerView entries = history.findViewById(R.id.list_view_update_history);
        assertEquals(View.GONE, entries.getVisibility());
        save("Leads", "{\"recordid\":\"102\",\"company\":\"Bright Labs\"}");
        screen.pause().resume();
        await(() -> entries.getChildCount() > 0);
        assertEquals(View.VISIBLE, entries.getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.no_data_fount).getVisibility());
    }

    private Map<String, String> record(String module, String id) {
        for (Map<String, String> r : crm.records(module)) {
            if (r.get("id").equals(id)) {
                return r;
            }
        }
        throw new AssertionError("no record " + id);
    }

    /** An edit as the form sends it: SaveRecords with recordid. */
    private void save(String module, String json) throws Exception {
        Request request = new Request.Builder().url(crm.baseUrl() + "SaveRecords/" + module + "/1")
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("Record updated successfully"));
        }
    }
}

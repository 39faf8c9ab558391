/*
 * Builds, fills and submits a record form for one module, where the server describes every field.
 * onCreate reads the module, record id and mode from the intent. fetchModulesRecords loads the
 * field groups, and fetchsuccessProject passes them to Create_record_layout, which adds one widget
 * per field to root_layout according to the field's uitype string. Pickers, popups and checkboxes
 * write their choice straight into the field's CreateRecordList, while EditTexts are only copied
 * back when PostAllRecords runs. PostAllRecords validates with isValid, adds new and removed
 * attachments and posts everything as one JSON object. The static activity field and the static
 * date limits are shared with the static picker helpers, so onCreate must have run before any of
 * them is used.
 */
package com.zalsavel.rsoftcrm.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalsavel.creativetownshipdevelopers.utils.Constant;
import com.zalsavel.rsoftcrm.Adapter.CreateExpandableListAdapter;
import com.zalsavel.rsoftcrm.Adapter.CreateRecordListviewAdapter;
import com.zalsavel.rsoftcrm.Adapter.MultiSelectSpinnerListAdapter;
import com.zalsavel.rsoftcrm.Adapter.MultipleImageAdapter;
import com.zalsavel.rsoftcrm.Adapter.SpinnerListAdapter;
import com.zalsavel.rsoftcrm.Aditional.Error404Activity;
import com.zalsavel.rsoftcrm.App;
import com.zalsavel.rsoftcrm.Bean.CreateRecordListViewBean;
import com.zalsavel.rsoftcrm.Exceptions.LocationService;
import com.zalsavel.rsoftcrm.Interfaces.OnSearchItemSelected;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.RequestDAO.CreateRecordRequestDAO;
import com.zalsavel.rsoftcrm.RequestDAO.MultipleImageDelete;
import com.zalsavel.rsoftcrm.RequestDAO.MultipleImageUpload;
import com.zalsavel.rsoftcrm.RequestDAO.RelatedModuleSearchRequestDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordDropDownlist;
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordList;
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordResponseDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord.CreateRecordResponseSuccess;
import com.zalsavel.rsoftcrm.ResponseDAO.SaveRecord.SaveRecordResponseDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.relatedmodule.RelatedModuleList;
import com.zalsavel.rsoftcrm.ResponseDAO.relatedmodule.RelatedModuleResponseDAO;
import com.zalsavel.rsoftcrm.Utils.SearchableDialog;
import com.zalsavel.rsoftcrm.Utils.Utils;
import com.zalsavel.rsoftcrm.Web.WebAPI;
import com.zalsavel.rsoftcrm.sharedPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.inject.Inject;

/**
 * Keeps the whole form state in instance fields, because the dynamically built views, their click
 * listeners and the save step all read and write the same lists. responseSuccessList is the single
 * model that is both rendered and serialized.
 */
public class CreateRecordsModuleActivity extends AppCompatActivity {
    /**
     * Every network subscription made here (load, save, related module search) is added to this
     * container, so all of them can be disposed of together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    WebAPI mWebAPI;
    /**
     * Filled from the stored user id in onCreate. It is passed as the user path argument to both
     * the load and the save calls.
     */
    String user_id = "";
    /**
     * Stays empty for a new record. onCreate turns a missing extra into the empty string, so later
     * TextUtils.isEmpty checks see one consistent value for the "no record" case.
     */
    String recordid = "";
    private ExpandableListView create_expandableListView;
    private LinearLayout root_layout;
    private Button save_record_btn;
    String mandratoryFields, ModuleId, moduleName, admin, last_name, password, username, userid, SessionId;
    ProgressDialog progressDialog;
    boolean isAttachmentPresent = true;
    /**
     * The field groups as returned by the server. Each CreateRecordList in them is the live value
     * holder that widgets update and PostAllRecords serializes, so replacing this list after the
     * layout is built would disconnect the widgets from what gets saved. It starts empty, so a save
     * after a failed load finds no fields rather than a null list.
     */
    private List<CreateRecordResponseSuccess> responseSuccessList = new ArrayList<>();
    /**
     * Set in onCreate to the running instance. The static datepicker and timepicker and both popup
     * builders use it as their Context, so it always refers to the most recently created instance;
     * onDestroy clears it when it still points to the closing one.
     */
    public static Activity activity;
    /**
     * Request code for the camera and storage permission request. onRequestPermissionsResult
     * matches it before it reopens the camera.
     */
    private static final int ALL_PERMISSIONS_RESULT = 100;
    public String TAG = CreateRecordsModuleActivity.class.getSimpleName();
    EditText create_ticket_edt;
    private List<Map<String, String>> addNewItemarraylist = new ArrayList();
    private ArrayAdapter<String> language_adapter;

    /**
     * Stays null until Create_record_layout runs. It then collects every EditText in creation
     * order; each one carries its field name as its tag, which is how PostAllRecords finds its
     * model entry again.
     */
    private List<EditText> alleditText = null;
    private List<Spinner> allspinner = new ArrayList<>();
    private List<CheckBox> allcheckBox = new ArrayList<>();

    private Typeface font;
    private ArrayList<CreateRecordListViewBean> valueArrayAddNewItemsTwo = new ArrayList<>();
    /**
     * Mirrors the field name to value pairs that PostAllRecords also writes into the JSON body. It
     * is rebuilt on each save, and the request itself is built only from the JsonObject.
     */
    private Map<String, String> save_record_data = null;
    /**
     * Rebuilt on every save with each EditText's tag mapped to its current text. Duplicate tags
     * keep the last text written.
     */
    private Map<String, String> commonMap = null;
    /**
     * Holds the last related-module search result, which backs the SearchableDialog opened for a
     * uitype 10 field.
     */
    List<RelatedModuleList> relatedModuleLists = null;
    EditText editTextRel;
    /**
     * Request code for the camera capture. It differs from the gallery code 1234 and from
     * ALL_PERMISSIONS_RESULT, so onActivityResult can tell the results apart.
     */
    private static final int ACTION_TAKE_PHOTO_B = 12;
    /**
     * Path of the file the camera writes into. openCamera sets it, createImageFile overwrites it
     * on newer platforms, and onActivityResult decodes from it.
     */
    String mCurrentPhotoPath;
    /**
     * Refers to the grid of the last uitype 69 field that was built. onActivityResult replaces its
     * adapter after every new image, so an image can only be added once such a field exists.
     */
    GridView gridView;
    /**
     * Every attachment shown in the grid, both those loaded from the server and those picked
     * locally. Create_record_layout may replace it with the server's list, and later additions
     * then go into that same list object.
     */
    private List<MultipleImageUpload> multiple_image_uploads = new ArrayList<>();
    /**
     * Rebuilt on every save from the attachments that are not yet on the server. It is only logged
     * as JSON; the request uses the separate JsonArray built alongside it.
     */
    private List<MultipleImageUpload> multiple_image_upload_backend = null;
    /**
     * Handed to every MultipleImageAdapter. PostAllRecords reads the image ids collected here to
     * build the deletion list it sends.
     */
    private List<MultipleImageDelete> multiple_image_delete = new ArrayList<>();
    Uri fileUri;
    SpinnerListAdapter finalListAdapter;
    MultiSelectSpinnerListAdapter finalListAdapters;
    SearchableDialog searchablelDiaog;
    RecyclerView spinnerPopupRecyclerview;
    TextView spinnerempty_page;
    ProgressBar spinnerquotesPopupProgress;
    /**
     * The option list of whichever single or multi select popup is open. Both popups assign it and
     * their Submit handlers read it, so only one popup at a time can rely on it.
     */
    List<CreateRecordDropDownlist> spinnerDropDownlist;

    String Label = "";
    String Convert;
    String Modulelabel;
    /**
     * Request mode sent to the server. It is "Convert" when both a record id and a conversion
     * target arrive, "Edit" when only a record id arrives, and empty for a new record.
     */
    String Edit = "";
    /**
     * Only read from the intent when Label is "Calls". fetchsuccessProject then copies it into the
     * field labelled "Mobile".
     */
    String mobile_no = "";

    /**
     * Sets up the toolbar, reads the intent extras that choose between a new, edited or converted
     * record, wires the save button and starts loading the field definitions. Everything else on
     * this screen depends on the state prepared here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_records);

        // Created before any request, because fetchModulesRecords, PostAllRecords and
        // hitRelatedmoduleApi all show and dismiss this same dialog.
        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");

        ((App) getApplication()).getNetComponent().inject(this);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle the back button event
                finish();
            }
        });
        mToolbar.setTitle(Modulelabel);
        // Read again into userid, which is the argument for the related-module search and the
        // value a uitype 53 field is matched against when its stored value has no "19x" prefix.
        userid = sharedPreference.readString(getApplicationContext(), sharedPreference.Userid, "");

        create_expandableListView = (ExpandableListView) findViewById(R.id.create_expandableListView);
        root_layout = (LinearLayout) findViewById(R.id.root_layout);
        save_record_btn = (Button) findViewById(R.id.save_record_btn);

        // Must be assigned before the first static picker or popup runs, because those use the
        // static field rather than this.
        activity = CreateRecordsModuleActivity.this;
        user_id = sharedPreference.readString(getApplicationContext(), sharedPreference.Userid, "");

        // The extras decide everything that follows: ModuleName selects the endpoint, RecordId and
        // Convertto decide Edit, and Label "Calls" enables the mobile number prefill.
        Intent intent = getIntent();
        moduleName = intent.getStringExtra("ModuleName");
        Modulelabel = intent.getStringExtra("Modulelabel");
        Convert = intent.getStringExtra("Convertto");
        if (intent.getStringExtra("Label") != null) {
            Label = intent.getStringExtra("Label");
        }
        recordid = intent.getStringExtra("RecordId");
        ModuleId = intent.getStringExtra("ModuleId");

        if (Label.equals("Calls")) {
            if (intent.getStringExtra("mobile_no") != null)
                mobile_no = intent.getStringExtra("mobile_no");
        }

        // The font is loaded through the static activity field, which is why that field is
        // assigned first.
        font = Typeface.createFromAsset(activity.getAssets(), "fonts/san_francisco_regular.ttf");

        // Worked example: RecordId "42" with Convertto "Contacts" gives "Convert"; RecordId "42"
        // alone gives "Edit"; a missing RecordId gives an empty mode and an empty recordid.
        if (!TextUtils.isEmpty(recordid)) {
            if (!TextUtils.isEmpty(Convert)) {
                Edit = "Convert";
            } else {
                Edit = "Edit";
            }
        } else {
            Edit = "";
            recordid = "";
        }

        setTitle(Modulelabel);

        // Hides the keyboard first, then runs PostAllRecords 250 ms later on the main thread
        // through a Handler bound to the main looper.
        save_record_btn.setOnClickListener(view -> {

            hideKeyboard();
            new Handler().postDelayed(() -> {
                PostAllRecords();
            }, 250);

        });

        // Returning true consumes group clicks, so the groups that fetchsuccessProject expands can
        // never be collapsed.
        create_expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
        // Runs last, so that the progress dialog, the mode, the record id and the views it needs
        // are all ready.
        fetchModulesRecords();
    }

    /**
     * Drops the requests still running, and the static reference when it still points here, so
     * neither keeps the closed screen alive.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * Loads the form definition for moduleName. In Edit or Convert mode the server also returns
     * the current values, which end up in each CreateRecordList's record value.
     */
    public void fetchModulesRecords() {
        Log.d(TAG, "fetchModulesRecords");
        // Shown before the connectivity check; the offline path dismisses it as it hands control
        // to Error404Activity, so the form is not blocked on return.
        progressDialog.show();
        if (Utils.isOnline(CreateRecordsModuleActivity.this)) {

            CreateRecordRequestDAO mRequest = new CreateRecordRequestDAO();
            // The mode is sent as computed in onCreate: "Edit", "Convert" or the empty string.
            mRequest.setMode("" + Edit);

            System.out.println("Label===" + Label);
            // A "Calls" launch always sends an empty record id, so the server returns a blank form
            // even when a RecordId extra was present.
            if (Label.equals("Calls")) {
                mRequest.setRecordId("");
            } else {
                mRequest.setRecordId("" + recordid);
            }

            // The request runs on the io scheduler and its result is delivered on the main thread,
            // because both handlers touch views and the progress dialog.
            Disposable disposable = mWebAPI.getCreateRecordList(moduleName, user_id, mRequest).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::fetchsuccessProject, this::onError);
            disposables.add(disposable);
        } else {
            Log.d(TAG, "NO INTERNET ACCESS");
            progressDialog.dismiss();
            Utils.intentAccess(CreateRecordsModuleActivity.activity, Error404Activity.class);
        }
    }

    /**
     * Stores the returned groups as the form model, fills in the mobile number, and builds the
     * visible form through Create_record_layout. It always dismisses the progress dialog,
     * whichever branch was taken.
     */
    private void fetchsuccessProject(CreateRecordResponseDAO responseDAO) {
        // Starts from an empty list, so PostAllRecords and isValid can iterate safely even when
        // the response is null or holds no groups.
        responseSuccessList = new ArrayList<>();
        if (responseDAO != null) {
            if (responseDAO.getSuccess() != null) {
                if (responseDAO.getSuccess().size() > 0)
                {
                    responseSuccessList = responseDAO.getSuccess();
                    for (int m=0;m<responseSuccessList.size();m++)
                    {
                        if(responseSuccessList.get(m).getList()!=null && responseSuccessList.get(m).getList().size()>0)
                        {
                            for (int l = 0; l < responseSuccessList.get(m).getList().size(); l++) {
                                CreateRecordList list = responseSuccessList.get(m).getList().get(l);
                                // For each field labelled exactly "Mobile", a non-empty mobile_no
                                // overwrites the value the server returned, so
                                // Create_record_layout renders the prefilled number.
                                if (!TextUtils.isEmpty(mobile_no))
                                {
                                    if(list.getFieldlabel().equals("Mobile"))
                                    {
                                        list.setRecordValue(""+mobile_no);
                                    }
                                }
                            }
                        }
                    }

                    // The expandable list receives an adapter but is then hidden. The form the
                    // user sees is the one Create_record_layout builds inside root_layout.
                    CreateExpandableListAdapter adapter = new CreateExpandableListAdapter(getApplicationContext(), responseSuccessList,mobile_no);
                    create_expandableListView.setAdapter(adapter);
                    create_expandableListView.setVisibility(View.GONE);
                    // Expands every group, so all rows stay laid out even though the list is
                    // hidden.
                    for (int i = 0; i < responseSuccessList.size(); i++) {
                        create_expandableListView.expandGroup(i);
                    }
                    // Builds the real widgets from the same list objects that were just updated,
                    // so the prefilled values appear in them.
                    Create_record_layout(responseSuccessList);

                } else {
                    Log.d(TAG, "NO INTERNET ACCESS");
                    create_expandableListView.setVisibility(View.GONE);
                }
            } else {
                Log.d(TAG, "NO INTERNET ACCESS");
                // When the response or its success list is null, the hidden expandable list is
                // shown again.
                create_expandableListView.setVisibility(View.VISIBLE);
            }
        } else {
            Log.d(TAG, "NO INTERNET ACCESS");
            create_expandableListView.setVisibility(View.VISIBLE);
        }
        progressDialog.dismiss();
    }

    /**
     * Shared by the load and save calls. It dismisses the progress dialog and shows the
     * throwable's message in a short Snackbar.
     */
    private void onError(Throwable throwable) {
        progressDialog.dismiss();
        Log.d("throwable", "throwable:" + throwable.getMessage());
        Snackbar.make(findViewById(android.R.id.content), throwable.getMessage(), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Collects the form into a JsonObject and posts it. The steps are: copy EditText text into the
     * model, gather deleted and new attachments, validate, then build and send the body.
     * Validation runs only after the copy, so it sees what the user typed.
     */
    private void PostAllRecords() {
        commonMap = new HashMap<>();

        // For each field in each group, this scans all EditTexts. A text is copied into the field
        // whose field name equals the EditText's tag, and fields shown by other widgets already
        // hold their values.
        for (int i = 0; i < responseSuccessList.size(); i++) {
            if (responseSuccessList.get(i).getList() != null && responseSuccessList.get(i).getList().size() > 0) {
                for (int l = 0; l < responseSuccessList.get(i).getList().size(); l++) {
                    CreateRecordList list = responseSuccessList.get(i).getList().get(l);


                    if (alleditText != null && alleditText.size() > 0) {
                        for (int k = 0; k < alleditText.size(); k++) {
                            if (list.getFieldname().equals(alleditText.get(k).getTag())) {
                                list.setRecordValue(alleditText.get(k).getText().toString());
                            }

                            // Runs for every EditText inside every field iteration, so commonMap
                            // ends up holding each tag with its current text.
                            commonMap.put("" + alleditText.get(k).getTag(), "" + alleditText.get(k).getText().toString());
                        }
                    }
                }
            }
        }

        // Builds a comma-separated id list that keeps a trailing comma; for example, removed ids 4
        // and 9 give "4,9,". The non-empty result then goes through Constant.INSTANCE.removeTrailingComma
        // before it is sent.
        StringBuilder delete_img_s_id = new StringBuilder();
        String deleteimage = "";

        // ids of attachments removed by the user
        if (multiple_image_delete != null && multiple_image_delete.size() > 0) {
            for (int i = 0; i < multiple_image_delete.size(); i++) {
                delete_img_s_id.append(multiple_image_delete.get(i).getImage_id()).append(",");
            }
            deleteimage = delete_img_s_id.toString().trim();
        }

        if (!TextUtils.isEmpty(deleteimage))
            deleteimage = Constant.INSTANCE.removeTrailingComma(deleteimage);

        // newly added attachments (not yet on the server)
        multiple_image_upload_backend = new ArrayList<>();

        JsonArray myCustomArray = new JsonArray();

        // An attachment whose name starts with "http" is skipped. Every other entry is added by
        // name to myCustomArray, which becomes the attached_file value.
        if (multiple_image_uploads != null && multiple_image_uploads.size() > 0) {
            for (int i = 0; i < multiple_image_uploads.size(); i++) {

                if (!multiple_image_uploads.get(i).getName().startsWith("http")) {
                    MultipleImageUpload multipleImageUpload = new MultipleImageUpload();
                    multipleImageUpload.setName(multiple_image_uploads.get(i).getName());
                    multipleImageUpload.setFileName(multiple_image_uploads.get(i).getImages_text());
                    multiple_image_upload_backend.add(multipleImageUpload);

                    JsonObject myCustomObject = new JsonObject();
                    myCustomObject.addProperty("name", ""+multiple_image_uploads.get(i).getName());
                    myCustomArray.add(myCustomObject);
                }
            }
        }
        // Nothing is sent when a required field is empty or an email field is invalid; isValid has
        // already shown the message.
        if (isValid()) {
            progressDialog.show();
            if (Utils.isOnline(CreateRecordsModuleActivity.this)) {
                JsonObject object = new JsonObject();

                save_record_data = new HashMap<>();
                // With a record id, the id is sent as "isconvertedfromlead" in Convert mode and as
                // "recordid" in Edit mode. A new record sends neither.
                if (!TextUtils.isEmpty(recordid)) {
                    save_record_data.put("recordid", "" + recordid);

                    if (Edit.equals("Convert"))
                    {
                        object.addProperty("isconvertedfromlead",""+recordid);
                    }
                    else
                    {
                        object.addProperty("recordid", "" + recordid);
                    }
                }

                if (responseSuccessList != null && responseSuccessList.size() > 0)
                {
                    for (int i = 0; i < responseSuccessList.size(); i++)
                    {
                        if (responseSuccessList.get(i).getList() != null && responseSuccessList.get(i).getList().size() > 0)
                        {
                            for (int l = 0; l < responseSuccessList.get(i).getList().size(); l++)
                            {
                                CreateRecordList list = responseSuccessList.get(i).getList().get(l);
                                // A uitype 69 field sends no value of its own; instead it adds the
                                // attached_file array and, when ids were removed,
                                // attached_file_delete. Every other field is sent as field name to
                                // record value; for example, a field "subject" holding "Test" adds
                                // "subject":"Test".
                                if (list.getUitype().equals("69")) {
                                    Gson gson = new Gson();

                                    Log.d("gson",""+gson.toJson(multiple_image_upload_backend));
                                    Log.d("gson",""+myCustomArray);
                                    object.add("attached_file", myCustomArray);
                                    if (!TextUtils.isEmpty(deleteimage))
                                        object.addProperty("attached_file_delete", "" + deleteimage);
                                } else {
                                    save_record_data.put(list.getFieldname(), list.getRecordValue());
                                    object.addProperty(list.getFieldname(), list.getRecordValue());
                                }
                            }
                        }
                    }
                }

                Log.d("asdf","msg:"+object.toString());

                // The save response reaches savesuccessProject on the main thread, and a failure
                // goes to the shared onError.
                Disposable disposable = mWebAPI.SaveRecordsList(moduleName, user_id, object).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::savesuccessProject, this::onError);
                disposables.add(disposable);
            } else {
                Log.d(TAG, "NO INTERNET ACCESS");
                progressDialog.dismiss();
                Utils.intentAccess(activity, Error404Activity.class);
            }
        }
    }
        /**
         * Dismisses the progress dialog, then checks the response. A non-empty success message is
         * toasted and the activity finishes; otherwise the error text is toasted and the form
         * stays open for another try.
         */
        private void savesuccessProject(SaveRecordResponseDAO successDAO) {
        progressDialog.dismiss();
        if (!TextUtils.isEmpty(successDAO.getSuccess()))
        {
            System.out.println("check value 001----"+successDAO.getSuccess());
            Toast.makeText(this, "" + successDAO.getSuccess(), Toast.LENGTH_SHORT).show();
            if (Edit.equals("Convert"))
            {
                finish();
            }
            finish();
        }
        else
        {
            System.out.println("check value 002----"+successDAO.getError());
            Toast.makeText(this, "" + successDAO.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks the model in group and field order and stops at the first failure, so only one message
     * is shown at a time. An empty or null model counts as valid.
     */
    private boolean isValid() {

        if (responseSuccessList != null && responseSuccessList.size() > 0) {
            for (int i = 0; i < responseSuccessList.size(); i++) {
                if (responseSuccessList.get(i).getList() != null && responseSuccessList.get(i).getList().size() > 0) {
                    for (int l = 0; l < responseSuccessList.get(i).getList().size(); l++) {
                        CreateRecordList list = responseSuccessList.get(i).getList().get(l);
                        // Typeofdata "1" marks a required field; Create_record_layout also adds "
                        // * " to its label.
                        if (list.getTypeofdata().equals("1")) {

                            // A required uitype 13 field must be non-empty and match the platform
                            // email pattern. Both failures show the same message.
                            if (list.getUitype().equals("13")) {
                                if (TextUtils.isEmpty(list.getRecordValue())) {
                                    Toast.makeText(this, getResources().getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show();
                                    return false;
                                } else {
                                    if (!isValidEmail(list.getRecordValue())) {
                                        Toast.makeText(this, getResources().getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                }
                            } else if (TextUtils.isEmpty(list.getRecordValue())) {
                                Toast.makeText(this, "Please fill " + list.getFieldlabel() + " !", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Returns false for null or empty input; otherwise the whole string must match
     * Patterns.EMAIL_ADDRESS.
     */
    public static boolean isValidEmail(String mailid) {
        if (TextUtils.isEmpty(mailid))
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(mailid).matches();
    }

    /**
     * Static, so these limits outlive a single screen and keep their value across instances.
     * ExpectedDate is set when "followupon" is picked and becomes the earliest selectable
     * "closingdate"; it stays 0 until then.
     */
    static long ExpectedDate;
    /**
     * Set when "enquirydate" is picked and used as the earliest selectable "followupon". It stays
     * 0 until an enquiry date has been chosen.
     */
    static long FollowUpMinDate;

    /**
     * Opens a date dialog that starts on today. The chosen date is stored in list as
     * year-month-day and shown in the TextView as day-month-year. The dialog uses the static
     * activity, so onCreate must have run.
     */
    public static void datepicker(final TextView ticket_edt_date, final CreateRecordList list) {
        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        final int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);

        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picker's month starts at zero, so it is raised by one. Day 5 of month index
                // 2 is stored as year + "-3-5" and shown as "5-3-" + year, without zero padding.
                int mnth = monthOfYear + 1;
                list.setRecordValue(year + "-" + mnth + "-" + dayOfMonth);
                ticket_edt_date.setText(dayOfMonth + "-" + mnth + "-" + year);

                // Starts from the current time, so the stored limit carries today's time of day as
                // well as the picked date.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.YEAR, year);

                // Picking one date moves the lower limit of the next one: enquirydate limits
                // followupon, and followupon limits closingdate.
                if (list.getFieldname().equals("followupon")) {
                    ExpectedDate = calendar.getTimeInMillis();
                } else if (list.getFieldname().equals("enquirydate")) {
                    FollowUpMinDate = calendar.getTimeInMillis();
                }
            }
        }, mYear, mMonth, mDay);

        // The negative button clears both the model value and the displayed text, so the field is
        // sent as empty on save.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CLEAR and CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    list.setRecordValue("");
                    ticket_edt_date.setText("");
                }
            }
        });


        // Only these three field names get a minimum date. Enquirydate cannot be set earlier than
        // the moment the dialog opens.
        if (list.getFieldname().equals("followupon")) {
            dialog.getDatePicker().setMinDate(FollowUpMinDate);
        } else if (list.getFieldname().equals("closingdate")) {
            dialog.getDatePicker().setMinDate(ExpectedDate);
        } else if (list.getFieldname().equals("enquirydate")) {
            dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        }
        dialog.show();
    }

    /**
     * Opens a 12-hour time dialog that starts at the current time. The formatted result is written
     * both to list and to the TextView, and the dialog uses the static activity.
     */
    public static void timepicker(final TextView ticket_edt_time, final CreateRecordList list) {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        TimePickerDialog dialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String am_pm;
                // Converts from 24-hour time: 0 becomes 12 AM, 12 stays 12 PM, and hours after 12
                // drop by 12 with PM. For example, 14:30 gives "2:30 PM".
                if (hourOfDay == 0) {
                    hourOfDay += 12;
                    am_pm = "AM";
                } else if (hourOfDay == 12)
                    am_pm = "PM";
                else if (hourOfDay > 12) {
                    hourOfDay -= 12;
                    am_pm = "PM";
                } else
                    am_pm = "AM";

                // A zero minute is written as "00" with no space before the marker, so midnight
                // gives "12:00AM". Any other minute is written unpadded, followed by a space.
                if (minute == 0) {
                    String time = (hourOfDay) + ":" + minute + "0" + am_pm;
                    list.setRecordValue("" + time);
                    ticket_edt_time.setText("" + time);
                } else {
                    String time = (hourOfDay) + ":" + minute + " " + am_pm;
                    list.setRecordValue("" + time);
                    ticket_edt_time.setText("" + time);
                }
            }

        }, mHour, mMinute, false);
        // Clearing sets both the model value and the label to the empty string.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CLEAR and CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    list.setRecordValue("");
                    ticket_edt_time.setText("");
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a list dialog backed by valueArrayAddNewItemsTwo. Tapping an item writes that item's
     * text into every EditText whose view id equals id. Because Create_record_layout uses the
     * field's index within its group as the id, fields at the same index in different groups share
     * an id.
     */
    public void fnShowCustomAlertDialog(final int id) {
        Log.d(TAG, "fnShowCustomAlertDialog");
        AlertDialog.Builder addNewItem = new AlertDialog.Builder(CreateRecordsModuleActivity.this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.alert_list_view_edit, null);

        addNewItem.setView(dialogLayout);
        final AlertDialog dialog = addNewItem.create();

        final ListView product_list_view = (ListView) dialogLayout.findViewById(R.id.product_list_view_edit);
        SearchView search_view = (SearchView) dialogLayout.findViewById(R.id.search_view_edit);

        //ADD NEW ITEM - SEARCH OPTION
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onSearchRequested();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                ArrayList<String> list = new ArrayList<String>();
                list.clear();
                for (int t = 0; t < addNewItemarraylist.size(); t++) {

                }
                language_adapter = new ArrayAdapter<String>(CreateRecordsModuleActivity.this, android.R.layout.simple_list_item_1, list);
                product_list_view.setAdapter(language_adapter);
                return false;
            }
        });

        // A tap finds the target through alleditText, so this requires Create_record_layout to
        // have run first.
        product_list_view.setOnItemClickListener((parent, view, position, id1) -> {


            for (int j = 0; j < alleditText.size(); j++) {
                if (id == alleditText.get(j).getId()) {
                    alleditText.get(j).findViewById(id);
                    alleditText.get(j).setText("" + product_list_view.getItemAtPosition(position));
                }
            }
            dialog.dismiss();
        });
        Log.d(TAG, "call InventryAddNewItemAdapter");
        dialog.show();
        // The adapter is created and attached after the dialog is shown. It receives the builder,
        // the dialog, the id and the EditText list, so it can act on the same targets.
        CreateRecordListviewAdapter adapter = new CreateRecordListviewAdapter(CreateRecordsModuleActivity.this, R.layout.inflate_add_new_item_listview_items,
                valueArrayAddNewItemsTwo, addNewItem, dialog, id, alleditText, editTextRel);
        product_list_view.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the soft keyboard for the currently focused view. When nothing has focus, the
     * resulting exception is caught and only logged.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
            Log.e("dfa", "" + ex.getMessage());
        }

    }

    /**
     * Adds a bold title per group to root_layout and then one vertical block per field: a label,
     * followed by a widget chosen by the field's uitype. EditTexts are recorded in alleditText and
     * tagged with their field name. Every other widget captures list in a listener and writes to
     * it directly, which is why the model must stay the same object until saving.
     */
    private void Create_record_layout(List<CreateRecordResponseSuccess> responseSuccessList) {
        // Reset on every build, so only the EditTexts of the latest layout are copied back when
        // saving.
        alleditText = new ArrayList<>();
        for (int i = 0; i < responseSuccessList.size(); i++) {
            CreateRecordResponseSuccess data = responseSuccessList.get(i);
            //PRIMARY TITLE
            final TextView tv = new TextView(this);
            tv.setText("" + data.getTitle() + "");
            tv.setAllCaps(true);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setPadding(16, 16, 16, 16);
            tv.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv.setBackgroundResource(R.color.gray);

            root_layout.addView(tv);
            if (responseSuccessList.get(i).getList() != null && responseSuccessList.get(i).getList().size() > 0) {
                for (int j = 0; j < responseSuccessList.get(i).getList().size(); j++) {
                    CreateRecordList list = responseSuccessList.get(i).getList().get(j);

                    //LINEAR LAYOUT
                    final LinearLayout layout_main = new LinearLayout(this);
                    layout_main.setBackgroundColor(getResources().getColor(R.color.white));

                    layout_main.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    layout_main.setOrientation(LinearLayout.VERTICAL);
                    layout_main.setPadding(5, 5, 5, 5);

                    //LINEAR LAYOUT
                    final LinearLayout layout = new LinearLayout(this);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    //TEXT VIEW
                    LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layout_params.setMargins(5, 5, 5, 5);


                    // Required fields get " * " and the primary color. A checkbox field later
                    // hides this label and shows the label text on the checkbox itself.
                    TextView tv11 = new TextView(this);
                    if (list.getTypeofdata().equals("1")) {
                        tv11.setText(list.getFieldlabel() + " * ");
                        tv11.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        tv11.setText("" + list.getFieldlabel() + "");
                        tv11.setTextColor(getResources().getColor(R.color.black));
                    }
                    tv11.setLayoutParams(layout_params);
                    tv.setPadding(10, 10, 10, 10);
                    layout_main.addView(tv11);


                    //All Edit Text
                    if (list.getUitype().equals("1") || list.getUitype().equals("2") || list.getUitype().equals("11") ||
                            list.getUitype().equals("13") || list.getUitype().equals("7") || list.getUitype().equals("17")
                            || list.getUitype().equals("255") || list.getUitype().equals("71") || list.getUitype().equals("72") ||
                            list.getUitype().equals("99") || list.getUitype().equals("24") || list.getUitype().equals("21")
                            || list.getUitype().equals("19") || list.getUitype().equals("22")) {
                        // All of these uitypes share one EditText path and differ only in input
                        // type, line count and length filter.
                        create_ticket_edt = new EditText(this);
                        alleditText.add(create_ticket_edt);

                        create_ticket_edt.setLayoutParams(layout_params);
                        // The id is the field's index within its group, so it repeats across
                        // groups; fnShowCustomAlertDialog looks EditTexts up by this id.
                        create_ticket_edt.setId(j);
                        create_ticket_edt.setTextColor(getResources().getColor(R.color.black));
                        create_ticket_edt.setBackgroundResource(R.drawable.edit_txt_bg);
                        create_ticket_edt.setPadding(12, 12, 12, 12);
                        // The field name tag is the only link PostAllRecords uses to copy this
                        // text back into the model.
                        create_ticket_edt.setTag(list.getFieldname());


                        // For uitypes 1, 2 and 22 the text is always set, even when empty, and the
                        // field is made single-line only when a value is present.
                        if (list.getUitype().equals("1")) {
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                create_ticket_edt.setSingleLine();
                            }
                            create_ticket_edt.setText("" + list.getRecordValue());
                            create_ticket_edt.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                        } else if (list.getUitype().equals("2")) {
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                create_ticket_edt.setSingleLine();
                            }
                            create_ticket_edt.setText("" + list.getRecordValue());
                            create_ticket_edt.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                        } else if (list.getUitype().equals("11")) {
                            create_ticket_edt.setSingleLine();
                            create_ticket_edt.setInputType(InputType.TYPE_CLASS_PHONE);
                            // Phone fields of uitype 11 accept at most 10 characters; longer text
                            // is cut off by the length filter.
                            create_ticket_edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                create_ticket_edt.setText("" + list.getRecordValue());
                            }
                        } else if (list.getUitype().equals("13")) {
                            create_ticket_edt.setSingleLine();
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                create_ticket_edt.setText("" + list.getRecordValue());
                            }
                            create_ticket_edt.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        } else if (list.getUitype().equals("99")) {
                            create_ticket_edt.setSingleLine();
                            create_ticket_edt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                create_ticket_edt.setText("" + list.getRecordValue());
                            }
                        } else if (list.getUitype().equals("7") || list.getUitype().equals("71") || list.getUitype().equals("72")) {
                            create_ticket_edt.setInputType(InputType.TYPE_CLASS_PHONE);
                            create_ticket_edt.setSingleLine();
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                create_ticket_edt.setText("" + list.getRecordValue());
                            }
                        } else if (list.getUitype().equals("17")) {
                            create_ticket_edt.setSingleLine();
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                create_ticket_edt.setText("" + list.getRecordValue());
                            }
                        } else if (list.getUitype().equals("24") || list.getUitype().equals("21") || list.getUitype().equals("19")) {
                            // Uitypes 24, 21 and 19 get three lines with text starting at the top.
                            create_ticket_edt.setLines(3);
                            create_ticket_edt.setGravity(Gravity.START);
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                create_ticket_edt.setText("" + list.getRecordValue());
                            }
                        } else if (list.getUitype().equals("22")) {
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                create_ticket_edt.setSingleLine();
                            }
                            create_ticket_edt.setText("" + list.getRecordValue());
                        } else {
                            create_ticket_edt.setSingleLine();
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                create_ticket_edt.setText("" + list.getRecordValue());
                            }
                        }

                        layout.addView(create_ticket_edt);
                        layout_main.addView(layout);
                    } else if (list.getUitype().equals("33")) {

                        System.out.println("testnew1===" + list.getRecordValue()+" "+list.getColumnname());

                        // A multi-select field with no options gets no widget; only its label is
                        // added.
                        if (list.getSelectValues() != null && list.getSelectValues().size() > 0) {
                            final TextView create_spinnerautoComplete = new TextView(this);
                            create_spinnerautoComplete.setLayoutParams(layout_params);
                            create_spinnerautoComplete.setTextColor(getResources().getColor(R.color.black));
                            create_spinnerautoComplete.setBackgroundResource(R.drawable.edit_txt_bg);
                            create_spinnerautoComplete.setPadding(15, 15, 15, 15);
                            create_spinnerautoComplete.setTextSize(15);
                            // A stored value that is empty or the literal text "null" counts as no
                            // selection.
                            String recordVal = "";
                            if (list.getRecordValue() != null && !list.getRecordValue().equals("") && !list.getRecordValue().trim().equals("null")) {
                                recordVal = list.getRecordValue();
                            }

                            // A null or blank value defaults to the first option: its field value
                            // is shown and becomes the record value, as Submit writes it, so a
                            // required field passes validation without any user action.
                            if(list.getRecordValue() == null)
                            {
                                if (list.getSelectValues() != null && list.getSelectValues().size() > 0) {
                                    if (!TextUtils.isEmpty(list.getSelectValues().get(0).getFieldvalue())) {
                                        create_spinnerautoComplete.setText("" + list.getSelectValues().get(0).getFieldvalue());
                                    }
                                    list.setRecordValue("" + list.getSelectValues().get(0).getFieldvalue());
                                }
                            }
                            else if (list.getRecordValue().trim().equals("")) {
                                if (list.getSelectValues() != null && list.getSelectValues().size() > 0) {
                                    if (!TextUtils.isEmpty(list.getSelectValues().get(0).getFieldvalue())) {
                                        create_spinnerautoComplete.setText("" + list.getSelectValues().get(0).getFieldvalue());
                                    }
                                    list.setRecordValue("" + list.getSelectValues().get(0).getFieldvalue());
                                }
                            } else {
                                // Stored selections are joined with "|##|", so "A|##|B" is
                                // displayed as "A , B".
                                create_spinnerautoComplete.setText("" + recordVal.replace("|##|", " , "));
                            }
                            // The popup receives the model entry and this TextView, and it
                            // rewrites both on Submit.
                            create_spinnerautoComplete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MultiSelectSpinnerPopup(list, create_spinnerautoComplete);
                                }
                            });
                            layout.addView(create_spinnerautoComplete);
                            layout_main.addView(layout);
                        }
                    } else if (list.getUitype().equals("5") || list.getUitype().equals("23")) {
                        // Uitypes 5 and 23 open the date picker, and 14 opens the time picker. An
                        // existing value is shown exactly as the server sent it.
                        final TextView create_ticket_date = new TextView(this);
                        create_ticket_date.setLayoutParams(layout_params);
                        create_ticket_date.setTextColor(getResources().getColor(R.color.black));
                        create_ticket_date.setBackgroundResource(R.drawable.edit_txt_bg);
                        create_ticket_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date, 0);
                        create_ticket_date.setPadding(10, 10, 10, 10);

                        if (!TextUtils.isEmpty(list.getRecordValue())) {
                            create_ticket_date.setText("" + list.getRecordValue());
                        }

                        create_ticket_date.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datepicker(create_ticket_date, list);
                            }
                        });
                        layout.addView(create_ticket_date);
                        layout_main.addView(layout);

                    } else if (list.getUitype().equals("14")) {
                        final TextView create_ticket_time = new TextView(this);
                        create_ticket_time.setLayoutParams(layout_params);
                        create_ticket_time.setTextColor(getResources().getColor(R.color.black));
                        create_ticket_time.setBackgroundResource(R.drawable.edit_txt_bg);
                        create_ticket_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_time, 0);
                        create_ticket_time.setPadding(10, 10, 10, 10);

                        if (!TextUtils.isEmpty(list.getRecordValue())) {
                            create_ticket_time.setText("" + list.getRecordValue());
                        }
                        create_ticket_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timepicker(create_ticket_time, list);
                            }
                        });
                        layout.addView(create_ticket_time);
                        layout_main.addView(layout);
                    } else if (list.getUitype().equals("56")) {
                        // The checkbox state is only set from a non-empty value, where "1" means
                        // checked. Each toggle then writes "1" or "0" into the model.
                        final CheckBox create_checkBox = new CheckBox(this);
                        create_checkBox.setLayoutParams(layout_params);
                        create_checkBox.setTextColor(getResources().getColor(R.color.black));
                        tv11.setVisibility(View.GONE);
                        create_checkBox.setText("" + list.getFieldlabel());

                        if (!TextUtils.isEmpty(list.getRecordValue())) {
                            if (list.getRecordValue().equals("1")) {
                                create_checkBox.setChecked(true);
                            } else {
                                create_checkBox.setChecked(false);
                            }
                        }
                        create_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {
                                    list.setRecordValue("1");
                                } else {
                                    list.setRecordValue("0");
                                }

                            }
                        });
                        layout.addView(create_checkBox);
                        layout_main.addView(layout);
                    } else if (list.getUitype().equals("10")) {
                        // A related-record field shows the first option's record label. The
                        // related module to search is also taken from that first option and fixed
                        // when the listener is created.
                        final TextView create_ticketAutoComplete = new TextView(this);
                        create_ticketAutoComplete.setLayoutParams(layout_params);
                        create_ticketAutoComplete.setTextColor(getResources().getColor(R.color.black));
                        create_ticketAutoComplete.setBackgroundResource(R.drawable.edit_txt_bg);
                        create_ticketAutoComplete.setPadding(12, 12, 12, 12);
                        create_ticketAutoComplete.setTextSize(16);
                        String relmodule = "";
                        if (list.getSelectValues() != null && list.getSelectValues().size() > 0) {
                            relmodule = list.getSelectValues().get(0).getRelmodule();
                            if (!TextUtils.isEmpty(list.getSelectValues().get(0).getRecordLabel())) {
                                create_ticketAutoComplete.setText("" + list.getSelectValues().get(0).getRecordLabel());
                            }
                        }

                        String finalRelatedmodule = relmodule;
                        // Each tap runs a new related-module search and opens the result dialog;
                        // nothing is cached between taps.
                        create_ticketAutoComplete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hitRelatedmoduleApi(userid, finalRelatedmodule, list, create_ticketAutoComplete);
                            }
                        });

                        layout.addView(create_ticketAutoComplete);
                        layout_main.addView(layout);

                    } else if (list.getUitype().equals("15") || list.getUitype().equals("16") || list.getUitype().equals("53") || list.getUitype().equals("55")) {
                        // Uitypes 15, 16, 53 and 55 with options become a single-select popup. A
                        // uitype 55 field without an option list becomes a plain EditText instead.
                        if (list.getSelectValues() != null) {
                            if (list.getSelectValues().size() > 0) {
                                final TextView create_spinnerautoComplete = new TextView(this);
                                create_spinnerautoComplete.setLayoutParams(layout_params);
                                create_spinnerautoComplete.setTextColor(getResources().getColor(R.color.black));
                                create_spinnerautoComplete.setBackgroundResource(R.drawable.edit_txt_bg);
                                create_spinnerautoComplete.setPadding(15, 15, 15, 15);
                                create_spinnerautoComplete.setTextSize(15);

                                // With a stored value, uitype 53 marks the matching option as
                                // selected so the popup opens on it. Other uitypes just show the
                                // stored text.
                                if (!TextUtils.isEmpty(list.getRecordValue())) {
                                    List<CreateRecordDropDownlist> spinnerList = list.getSelectValues();
                                    for (int l = 0; l < spinnerList.size(); l++) {
                                        if (list.getUitype().equals("53")) {
                                            if (list.getRecordValue().startsWith("19x")) {
                                                // The value is split on "x" and the second token is
                                                // taken as the option id; "19x42" gives "42".
                                                StringTokenizer tokenizer1 = new StringTokenizer(list.getRecordValue(), "x");
                                                String id = tokenizer1.nextToken();
                                                id = tokenizer1.nextToken();
                                                if (!TextUtils.isEmpty(spinnerList.get(l).getId())) {
                                                    if (spinnerList.get(l).getId().equals(id)) {
                                                        create_spinnerautoComplete.setText("" + spinnerList.get(l).getFieldvalue());
                                                        spinnerList.get(l).setSelected(true);
                                                    }
                                                }
                                            } else {
                                                // A uitype 53 value without the prefix is matched
                                                // against the current user id instead of the stored
                                                // value.
                                                if (spinnerList.get(l).getId().equals(userid)) {
                                                    create_spinnerautoComplete.setText("" + spinnerList.get(l).getFieldvalue());
                                                    spinnerList.get(l).setSelected(true);
                                                }
                                            }
                                        } else {
                                            create_spinnerautoComplete.setText("" + list.getRecordValue());
                                        }
                                    }
                                } else {
                                    // Without a stored value the first option is preselected.
                                    // Uitype 53 stores "19x" plus its id, and other uitypes store
                                    // its field value, mirroring what setSpinnerPopup writes on
                                    // Submit.
                                    if (list.getSelectValues() != null && list.getSelectValues().size() > 0) {
                                        if (list.getUitype().equals("53")) {
                                            if (!TextUtils.isEmpty(list.getSelectValues().get(0).getFieldvalue())) {
                                                create_spinnerautoComplete.setText("" + list.getSelectValues().get(0).getFieldvalue());
                                            }
                                            list.setRecordValue("19x" + list.getSelectValues().get(0).getId());
                                        } else {
                                            if (!TextUtils.isEmpty(list.getSelectValues().get(0).getFieldvalue())) {
                                                create_spinnerautoComplete.setText("" + list.getSelectValues().get(0).getFieldvalue());
                                            }
                                            list.setRecordValue("" + list.getSelectValues().get(0).getFieldvalue());
                                        }
                                    }
                                }

                                create_spinnerautoComplete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setSpinnerPopup(list, create_spinnerautoComplete);
                                    }
                                });
                                layout.addView(create_spinnerautoComplete);
                                layout_main.addView(layout);
                            }
                        } else if (list.getUitype().equals("55")) {
                            // This local EditText shadows the editTextRel field and is tagged with
                            // the field name, so it is saved through the normal EditText copy.
                            EditText editTextRel = new EditText(this);
                            alleditText.add(editTextRel);
                            editTextRel.setLayoutParams(layout_params);
                            editTextRel.setId(j);
                            editTextRel.setSingleLine();
                            editTextRel.setTextColor(getResources().getColor(R.color.black));
                            editTextRel.setBackgroundResource(R.drawable.edit_txt_bg);
                            editTextRel.setPadding(10, 10, 10, 10);
                            editTextRel.setTag(list.getFieldname());
                            if (!TextUtils.isEmpty(list.getRecordValue())) {
                                editTextRel.setText("" + list.getRecordValue());
                            }

                            layout.addView(editTextRel);
                            layout_main.addView(layout);
                        }

                    } else if (list.getUitype().equals("69")) {
                        // The attachment block holds an icon that opens the source chooser, with a
                        // three-column image grid beside it.
                        final LinearLayout layout1 = new LinearLayout(this);
                        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        layout1.setOrientation(LinearLayout.VERTICAL);
                        layout1.setHorizontalGravity(Gravity.CENTER_VERTICAL);
                        layout1.setPadding(5, 5, 5, 5);


                        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams
                                (40, 40);
                        iconParams.setMargins(5, 5, 5, 5);
                        final ImageView imgView = new ImageView(this);
                        imgView.setLayoutParams(iconParams);
                        imgView.setImageResource(R.drawable.ic_attachment_black_24dp);
                        imgView.setBackgroundResource(R.drawable.custom_bg);
                        imgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imageAttachmentPopup();
                            }
                        });

                        //grid image view
                        gridView = new GridView(this);
                        gridView.setLayoutParams(layout_params);
                        gridView.setId(j);
                        gridView.setHorizontalSpacing(2);
                        gridView.setNestedScrollingEnabled(true);
                        gridView.setVerticalSpacing(1);
                        // Three columns stretched to the available width; each cell's content
                        // comes from MultipleImageAdapter.
                        gridView.setNumColumns(3);
                        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                        gridView.setTag(list.getFieldname());

                        // When the server lists attachments, the upload list is replaced by that
                        // list object, so images added later join the same list. Entries whose
                        // names start with "http" are then left out of the next save.
                        if (list.getAttachedFile() != null && list.getAttachedFile().size() > 0) {
                            multiple_image_uploads = list.getAttachedFile();
                            MultipleImageAdapter multipleImageAdapter = new MultipleImageAdapter(CreateRecordsModuleActivity.this, multiple_image_uploads, multiple_image_delete);
                            gridView.setAdapter(multipleImageAdapter);
                        }

                        layout1.addView(imgView);
                        layout.addView(layout1);
                        layout.addView(gridView);

                        layout_main.addView(layout);

                    }


                    // Each field block is added even when no widget matched its uitype, so unknown
                    // uitypes still show their label.
                    root_layout.addView(layout_main);
                }
            }
        }
    }

    /**
     * Lists the upload choices from R.array.uploadImages. Choice 0 opens the gallery, choice 1 the
     * camera and choice 2 dismisses the dialog.
     */
    private void imageAttachmentPopup() {
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title("Select image type")
                .items(R.array.uploadImages)
                .itemsIds(R.array.itemIds)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0: //From Galary
                                fromGalary();
                                break;
                            case 1:
                                takePicture();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Asks for any image through a chooser under request code 1234, which onActivityResult handles
     * by reading the returned content Uri.
     */
    private void fromGalary() {
        Intent intent = new Intent();
// Show only images, no videos or anything else
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
// Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(intent, ""), 1234);
    }

    /**
     * Set by takePicture, so that a later permission result under ALL_PERMISSIONS_RESULT goes on
     * to open the camera.
     */
    boolean take_rest;

    /**
     * On Marshmallow and later the camera opens only when the listed permissions are already
     * granted; otherwise they are requested and onRequestPermissionsResult continues.
     */
    private void takePicture() {
        take_rest = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                openCamera(ACTION_TAKE_PHOTO_B);
            } else {
                requestCameraPermission();
            }
        } else {
            openCamera(ACTION_TAKE_PHOTO_B);
        }
    }

    /**
     * Starts the capture intent with a target file set as EXTRA_OUTPUT, so onActivityResult can
     * decode the photo from mCurrentPhotoPath. Any failure while preparing the file is only
     * logged, and the intent is started anyway.
     */
    private void openCamera(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            // getFilename also creates its folder as a side effect. Its path is kept in
            // mCurrentPhotoPath, and on older platforms the camera writes there.
            File file = new File(getFilename());

            mCurrentPhotoPath = file.getAbsolutePath();

            // On Marshmallow and later the output is handed over as a FileProvider content Uri for
            // a new DCIM/Camera file. createImageFile replaces mCurrentPhotoPath with that file's
            // path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fileUri = FileProvider.getUriForFile(CreateRecordsModuleActivity.this, getPackageName() + ".provider", createImageFile());
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            } else {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
        } catch (Exception ex) {
            Log.d("look", ex.getMessage());
        }

        startActivityForResult(takePictureIntent, requestCode);
    }

    /**
     * Creates an empty file named "JPEG_" plus a yyyyMMdd_HHmmss stamp and a random suffix, ending
     * in ".jpg", inside DCIM/Camera. It records that path as the current photo path.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * Ensures the folder under external storage exists and returns a path named "IMG_" plus the
     * current millisecond count and ".jpg". The file itself is not created.
     */
    private String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/Advaita/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriSting = (file.getAbsolutePath() + "/" + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        return uriSting;
    }


    /**
     * Asks for camera, write and read storage access together under ALL_PERMISSIONS_RESULT. Both
     * branches send the same request and differ only in their log line.
     */
    private void requestCameraPermission() {

        String[] requiredPermissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {

            Log.w(TAG, "Camera permission is not granted. Requesting permission");
            ActivityCompat.requestPermissions(this,
                    requiredPermissions, ALL_PERMISSIONS_RESULT);
        } else {

            // Permission has not been granted yet. Request it directly.
            Log.w(TAG, "Camera permission is not granted. Requesting permission");
            ActivityCompat.requestPermissions(this,
                    requiredPermissions,
                    ALL_PERMISSIONS_RESULT);
        }

    }

    /**
     * Forwards every permission result to LocationService first. For ALL_PERMISSIONS_RESULT it
     * reopens the camera when take_rest is set; the grant results are not checked here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationService.INSTANCE.onRequestPermissionsResult(this, requestCode, grantResults);
        if (requestCode == ALL_PERMISSIONS_RESULT) {
            if (take_rest)
                openCamera(ACTION_TAKE_PHOTO_B);

        }
    }

    String encodedImage = null;

    /**
     * Passes every result to LocationService, ignores cancelled results, then handles either a
     * camera capture (code 12) or a gallery pick (code 1234). Each adds one MultipleImageUpload
     * and rebuilds the grid adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        LocationService.INSTANCE.onActivityResult(this, requestCode, resultCode);
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == ACTION_TAKE_PHOTO_B) {
                Log.d("look:", mCurrentPhotoPath);

                // The photo is decoded at one eighth of its size per side; for example, a
                // 4000x3000 capture becomes a 500x375 bitmap.
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inJustDecodeBounds = true;
                int scaleFactor =8;
                bmOptions.inJustDecodeBounds = false;
                bmOptions.inSampleSize = scaleFactor;
                bmOptions.inPurgeable = true;

                Bitmap thumbnail = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);

                // The display name is everything after the last slash of the saved path.
                String name = mCurrentPhotoPath.substring(mCurrentPhotoPath.lastIndexOf("/") + 1);

                // A camera entry's name is the photo in Base64, which never starts with "http", so
                // PostAllRecords sends it as a new attachment.
                encodedImage = encodeImage(thumbnail);
                MultipleImageUpload multipleImageUpload = new MultipleImageUpload(mCurrentPhotoPath, name, thumbnail, encodedImage, "", null);
                multiple_image_uploads.add(multipleImageUpload);
                MultipleImageAdapter multipleImageAdapter = new MultipleImageAdapter(CreateRecordsModuleActivity.this, multiple_image_uploads, multiple_image_delete);
                gridView.setAdapter(multipleImageAdapter);

            } else if (requestCode == 1234) {
                // data must be non-null here, because its Uri is read without a check; the file
                // name derived from the Uri path is not used further.
                Uri uriPath = data.getData();
                String path = uriPath.getPath();
                File file = new File(uriPath.getPath());
                String name = file.getName();
                Uri imageUri = data.getData();
                // The user-visible file name is read from the DISPLAY_NAME column of the first
                // cursor row.
                Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                cursor.moveToFirst();
                String displayName = cursor.getString(nameIndex);
                cursor.close();

                try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
                    // The picked image is decoded at full size, then stored in encodedImage as a
                    // JPEG at quality 50 encoded in Base64. A missing stream only prints the stack
                    // trace, and nothing is added.
                    Bitmap bitmapPhoto = BitmapFactory.decodeStream(stream);
                    encodedImage = encodeImage(bitmapPhoto);
                    MultipleImageUpload multipleImageUpload = new MultipleImageUpload(path, displayName, bitmapPhoto, encodedImage, "", data.getData());
                    multiple_image_uploads.add(multipleImageUpload);

                    MultipleImageAdapter multipleImageAdapter = new MultipleImageAdapter(CreateRecordsModuleActivity.this, multiple_image_uploads, multiple_image_delete);
                    gridView.setAdapter(multipleImageAdapter);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }


    }

    public String getFilenameServer(String directory) {
        File file = new File(Environment.getExternalStorageDirectory() + "/Advaita/Images/");

        if (!file.exists())
            file.mkdirs();


        String uriSting = (file.getAbsolutePath() + "/" + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        return uriSting;
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 and returns the bytes in Base64; the DEFAULT
     * flag wraps the output with line breaks.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] b = baos.toByteArray();
        String encImage = Base64.encodeToString(b, Base64.DEFAULT);

        return encImage;
    }

    /**
     * Opens a searchable single-choice list for one field. The Submit handler is attached after
     * show, because getButton only returns the button once the dialog exists, and so it is not
     * dismissed automatically.
     */
    private void setSpinnerPopup(final CreateRecordList list, TextView create_spinnerautoComplete) {

        final AlertDialog.Builder addNewItem = new AlertDialog.Builder(CreateRecordsModuleActivity.activity);
        addNewItem.setCancelable(true);
        View dialogLayout = CreateRecordsModuleActivity.activity.getLayoutInflater().inflate(R.layout.add_product_list_popup, null);
        addNewItem.setView(dialogLayout);
        addNewItem.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Left empty on purpose, so that the button is created; its real handler is attached after
        // show.
        addNewItem.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        final AlertDialog dialogs = addNewItem.create();
        dialogs.show();
        spinnerPopupRecyclerview = (RecyclerView) dialogLayout.findViewById(R.id.spinnerPopupRecyclerview);
        spinnerempty_page = (TextView) dialogLayout.findViewById(R.id.empty_spinner_page);
        spinnerquotesPopupProgress = (ProgressBar) dialogLayout.findViewById(R.id.quotesPopupProgress);

        TextView popupPageTitleTxt = (TextView) dialogLayout.findViewById(R.id.popupPageTitleTxt);
        ImageView popupPageCloseImg = (ImageView) dialogLayout.findViewById(R.id.popupPageCloseImg);
        EditText searchBox = (EditText) dialogLayout.findViewById(R.id.searchBox);

        spinnerquotesPopupProgress.setVisibility(View.GONE);
        spinnerempty_page.setVisibility(View.GONE);
        searchBox.setFocusable(true);
        searchBox.requestFocus();

        popupPageCloseImg.setOnClickListener(view -> {
            dialogs.dismiss();
        });

        popupPageTitleTxt.setText("Select " + list.getFieldlabel());


        spinnerPopupRecyclerview.setLayoutManager(new LinearLayoutManager(CreateRecordsModuleActivity.activity));
        spinnerPopupRecyclerview.setHasFixedSize(true);

        // The popup works on the field's own option objects, so selection flags set in the list
        // persist on the model between openings.
        spinnerDropDownlist = list.getSelectValues();

        if (spinnerDropDownlist != null) {
            if (spinnerDropDownlist.size() > 0) {
                finalListAdapter = new SpinnerListAdapter(CreateRecordsModuleActivity.activity, spinnerDropDownlist);
                spinnerPopupRecyclerview.setAdapter(finalListAdapter);
                spinnerempty_page.setVisibility(View.GONE);
                spinnerPopupRecyclerview.setVisibility(View.VISIBLE);
            } else {
                spinnerPopupRecyclerview.setVisibility(View.GONE);
                spinnerempty_page.setVisibility(View.VISIBLE);
            }
        } else {
            spinnerPopupRecyclerview.setVisibility(View.GONE);
            spinnerempty_page.setVisibility(View.VISIBLE);
        }

        // Each keystroke filters the options through the adapter's filter.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                finalListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int pageLength = s.length();
            }
        });
        // Back dismisses the dialog, and returning false also leaves the key to the default
        // handling.
        dialogs.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });

        // Every option flagged as selected rewrites the value and the label in turn, so when
        // several are flagged, the last one in list order wins. With none selected, nothing
        // changes before the dialog closes.
        dialogs.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (spinnerDropDownlist != null && spinnerDropDownlist.size() > 0) {
                    for (int i = 0; i < spinnerDropDownlist.size(); i++) {
                        if (spinnerDropDownlist.get(i).isSelected()) {

                            // Uitype 53 stores "19x" plus the option id, while 15, 16 and 55 store
                            // the option's field value, matching the defaults in
                            // Create_record_layout.
                            if (list.getUitype().equals("55") || list.getUitype().equals("15") || list.getUitype().equals("16") || list.getUitype().equals("53")) {
                                try {
                                    if (list.getUitype().equals("53")) {
                                        list.setRecordValue("19x" + spinnerDropDownlist.get(i).getId());
                                    } else if (list.getUitype().equals("15") || list.getUitype().equals("16")) {
                                        list.setRecordValue("" + spinnerDropDownlist.get(i).getFieldvalue());
                                    } else {
                                        list.setRecordValue("" + spinnerDropDownlist.get(i).getFieldvalue());
                                    }
                                } catch (Exception ex) {
                                    System.out.println("==== " + ex.getMessage());
                                }

                            }
                            create_spinnerautoComplete.setText(spinnerDropDownlist.get(i).getFieldvalue());
                        }
                    }
                }
                dialogs.dismiss();
            }
        });
    }

    /**
     * Opens the same popup layout for a uitype 33 field, with a multi-select adapter that receives
     * the current stored value so it can mark the existing choices. Submit rewrites the field from
     * all flagged options.
     */
    private void MultiSelectSpinnerPopup(final CreateRecordList list, TextView create_spinnerautoComplete) {

        final AlertDialog.Builder addNewItem = new AlertDialog.Builder(CreateRecordsModuleActivity.activity);
        addNewItem.setCancelable(true);
        View dialogLayout = CreateRecordsModuleActivity.activity.getLayoutInflater().inflate(R.layout.add_product_list_popup, null);
        addNewItem.setView(dialogLayout);
        addNewItem.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        addNewItem.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        final AlertDialog dialogs = addNewItem.create();
        dialogs.show();
        spinnerPopupRecyclerview = (RecyclerView) dialogLayout.findViewById(R.id.spinnerPopupRecyclerview);
        spinnerempty_page = (TextView) dialogLayout.findViewById(R.id.empty_spinner_page);
        spinnerquotesPopupProgress = (ProgressBar) dialogLayout.findViewById(R.id.quotesPopupProgress);

        TextView popupPageTitleTxt = (TextView) dialogLayout.findViewById(R.id.popupPageTitleTxt);
        ImageView popupPageCloseImg = (ImageView) dialogLayout.findViewById(R.id.popupPageCloseImg);
        EditText searchBox = (EditText) dialogLayout.findViewById(R.id.searchBox);

        spinnerquotesPopupProgress.setVisibility(View.GONE);
        spinnerempty_page.setVisibility(View.GONE);
        searchBox.setFocusable(true);
        searchBox.requestFocus();

        popupPageCloseImg.setOnClickListener(view -> {
            dialogs.dismiss();
        });

        popupPageTitleTxt.setText("Select " + list.getFieldlabel());


        spinnerPopupRecyclerview.setLayoutManager(new LinearLayoutManager(CreateRecordsModuleActivity.activity));
        spinnerPopupRecyclerview.setHasFixedSize(true);

        spinnerDropDownlist = list.getSelectValues();

        if (spinnerDropDownlist != null) {

            // A null, empty or literal "null" value is passed to the adapter as an empty string.
            String saveSelected = "";
            if (list.getRecordValue() != null && !list.getRecordValue().equals("") && !list.getRecordValue().trim().equals("null")) {
                saveSelected = list.getRecordValue();
            }

            if (spinnerDropDownlist.size() > 0) {
                finalListAdapters = new MultiSelectSpinnerListAdapter(CreateRecordsModuleActivity.activity, spinnerDropDownlist, saveSelected);
                spinnerPopupRecyclerview.setAdapter(finalListAdapters);
                spinnerempty_page.setVisibility(View.GONE);
                spinnerPopupRecyclerview.setVisibility(View.VISIBLE);
            } else {
                spinnerPopupRecyclerview.setVisibility(View.GONE);
                spinnerempty_page.setVisibility(View.VISIBLE);
            }
        } else {
            spinnerPopupRecyclerview.setVisibility(View.GONE);
            spinnerempty_page.setVisibility(View.VISIBLE);
        }


        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                finalListAdapters.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int pageLength = s.length();
            }
        });
        dialogs.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });

        // Builds two strings in option order: the stored value joined with "|##|" and the label
        // joined with ", ". Selecting A and B gives "A|##|B" and "A, B". With nothing selected,
        // both become empty.
        dialogs.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Objectsort = "";
                String Departmentsort = "";

                if (spinnerDropDownlist != null && spinnerDropDownlist.size() > 0) {
                    // Only uitype 33 fields gather selections; for any other uitype, Submit clears
                    // the value and the label.
                    if (list.getUitype().equals("33")) {
                        for (int i = 0; i < spinnerDropDownlist.size(); i++) {
                            if (spinnerDropDownlist.get(i).isSelected()) {
                                if (Objectsort.trim().equals("")) {
                                    Objectsort = spinnerDropDownlist.get(i).getFieldvalue();
                                    Departmentsort = spinnerDropDownlist.get(i).getFieldvalue();
                                } else {
                                    Objectsort = Objectsort + "|##|" + spinnerDropDownlist.get(i).getFieldvalue();
                                    Departmentsort = Departmentsort + ", " + spinnerDropDownlist.get(i).getFieldvalue();
                                }
                            }
                        }
                    }
                }

                // The value and the label are written together, so the label always reflects what
                // will be saved.
                try {
                    create_spinnerautoComplete.setText("" + Departmentsort);
                    list.setRecordValue("" + Objectsort);
                } catch (Exception ex) {
                    System.out.println("==== " + ex.getMessage());
                }
                dialogs.dismiss();
            }
        });
    }

    //Hit RelatedmoduleSearch api
    public void hitRelatedmoduleApi(String id, String whichRelatedModule, final CreateRecordList list, final TextView create_ticketAutoComplete) {

        // Fetches every record of the related module by searching with an empty value, then passes
        // the result together with this field and its TextView to successProjects. Offline, it
        // opens Error404Activity.
        progressDialog.show();
        if (Utils.isOnline(activity)) {
            RelatedModuleSearchRequestDAO relatedModuleSearchRequestDAO = new RelatedModuleSearchRequestDAO();
            relatedModuleSearchRequestDAO.setRelatedModule(whichRelatedModule);
            relatedModuleSearchRequestDAO.setSearchValue("");

            // The lambda captures list and the TextView, so the answer updates the field that
            // started the search even when other fields were opened meanwhile.
            Disposable disposable = mWebAPI.getRelatedModuleSearch(id, relatedModuleSearchRequestDAO).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(relatedModuleResponseDAO -> successProjects(relatedModuleResponseDAO, list, create_ticketAutoComplete), this::onErrors);
            disposables.add(disposable);
        } else {
            Log.d(TAG, "NO INTERNET ACCESS");
            progressDialog.dismiss();
            Utils.intentAccess(activity, Error404Activity.class);
        }
    }

    /**
     * Only dismisses the progress dialog; a failed related-module search shows no message.
     */
    private void onErrors(Throwable throwable) {
        progressDialog.dismiss();
    }

    /**
     * Dismisses the progress dialog and, when results exist, opens a SearchableDialog titled with
     * the field label. An empty or null result shows nothing.
     */
    private void successProjects(RelatedModuleResponseDAO relatedModuleResponseDAO, final CreateRecordList list, final TextView create_ticketAutoComplete) {
        progressDialog.dismiss();

        if (relatedModuleResponseDAO.getResult() != null && relatedModuleResponseDAO.getResult().size() > 0) {
            relatedModuleLists = new ArrayList<>();
            relatedModuleLists = relatedModuleResponseDAO.getResult();
            searchablelDiaog = new SearchableDialog(this, relatedModuleLists, list.getFieldlabel());
            searchablelDiaog.setOnItemSelected(new OnSearchItemSelected() {
                @Override
                public void onClick(int position, RelatedModuleList item) {
                    create_ticketAutoComplete.setText(item.getName());
                    // The chosen record's name becomes the label, and its id becomes the value
                    // sent on save.
                    list.setRecordValue("" + item.getId());
                }
            });
            searchablelDiaog.show();
        }
    }
}

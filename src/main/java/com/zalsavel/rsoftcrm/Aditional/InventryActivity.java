/*
 * Creates an inventory record (Sales Order, Quote, Invoice, Purchase Order): products are picked
 * from the CRM's Products in a dialog, listed with quantity and price, and saved with a subject as
 * a record of the module.
 */
package com.zalsavel.rsoftcrm.Aditional;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalsavel.creativetownshipdevelopers.utils.Constant;
import com.zalsavel.rsoftcrm.Bean.InventeryAddItemBean;
import com.zalsavel.rsoftcrm.Bean.InventryAddnewitemBean;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.RastAPI.RetrofitClient;
import com.zalsavel.rsoftcrm.RequestDAO.ListModuleRequestDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.SaveRecord.SaveRecordResponseDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.listmodulerecords.ListRecordResponseDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.listmodulerecords.ListRecordResponseSuccess;
import com.zalsavel.rsoftcrm.Utils.Operations;
import com.zalsavel.rsoftcrm.Utils.ServerUtils;
import com.zalsavel.rsoftcrm.Web.WebAPI;
import com.zalsavel.rsoftcrm.sharedPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventryActivity extends AppCompatActivity {

    WebAPI mWebAPI;

    private CompositeDisposable disposables = new CompositeDisposable();
    ProgressDialog progressDialog;
    Toolbar toolbar;
    EditText inventry_subject;
    Button inventry_add_item, inventry_save;
    ListView inventry_item_list;
    String moduleName, userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventry);

        toolbar = findViewById(R.id.inventry_toolbar);
        inventry_subject = findViewById(R.id.inventry_subject);
        inventry_add_item = findViewById(R.id.inventry_add_item);
        inventry_save = findViewById(R.id.inventry_save);
        inventry_item_list = findViewById(R.id.inventry_item_list);

        moduleName = getIntent().getStringExtra("ModuleName");
        userid = sharedPreference.readString(InventryActivity.this, sharedPreference.Userid, "");

        toolbar.setTitle("" + moduleName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        // This screen is not in NetComponent, so it builds its WebAPI on the address signed in through.
        mWebAPI = RetrofitClient.getClient(new Operations(this).getCRMURL()).create(WebAPI.class);

        ServerUtils.countbeanArrayList.clear();
        ServerUtils.addItem.clear();
        ServerUtils.mylist.clear();
        getUserAddItems();

        inventry_add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productsApi();
            }
        });

        inventry_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveRecordApi();
            }
        });
    }

    /**
     * Lists the products picked so far with their quantity and price.
     */
    public void getUserAddItems() {
        List<Map<String, String>> rows = new ArrayList<>();
        for (InventeryAddItemBean bean : ServerUtils.countbeanArrayList) {
            Map<String, String> row = new HashMap<>();
            row.put("name", bean.getName());
            row.put("qty", bean.getQty());
            row.put("price", bean.getPrice());
            rows.add(row);
        }
        inventry_item_list.setAdapter(new SimpleAdapter(this, rows, R.layout.inventry_picked_item,
                new String[]{"name", "qty", "price"},
                new int[]{R.id.picked_item_name, R.id.picked_item_qty, R.id.picked_item_price}));
    }

    private void productsApi() {
        progressDialog.show();
        ListModuleRequestDAO listModuleRequestDAO = new ListModuleRequestDAO();
        listModuleRequestDAO.setPage("1");
        listModuleRequestDAO.setFilterid("");
        listModuleRequestDAO.setSearch("");
        listModuleRequestDAO.setSearch_user_id(userid);
        listModuleRequestDAO.setStartDate("");
        listModuleRequestDAO.setEndDate("");
        Disposable disposable = mWebAPI.listModuleRecords("Products", userid, listModuleRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successProducts, this::onErrors);
        disposables.add(disposable);
    }

    private void successProducts(ListRecordResponseDAO response) {
        progressDialog.dismiss();
        // Products rows: value0 = product name, value3 = id, value4 = unit price.
        ArrayList<InventryAddnewitemBean> products = new ArrayList<>();
        if (response.getResult() != null && response.getResult().getRecords() != null) {
            for (ListRecordResponseSuccess record : response.getResult().getRecords()) {
                products.add(new InventryAddnewitemBean(record.getValue3(), record.getValue0(), record.getValue4()));
            }
        }

        View view = getLayoutInflater().inflate(R.layout.inventry_pick_dialog, null);
        ListView inventry_product_list = view.findViewById(R.id.inventry_product_list);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Product");
        builder.setView(view);
        AlertDialog dialog = builder.create();
        inventry_product_list.setAdapter(new InventryAddNewItemAdapter(this, R.layout.inflate_add_new_item_listview_items,
                products, builder, dialog, "", moduleName));
        dialog.show();
    }

    private void saveRecordApi() {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("subject", inventry_subject.getText().toString());
        jsonObject.addProperty("assigned_user_id", "19x" + userid);
        JsonArray products = new JsonArray();
        for (InventeryAddItemBean bean : ServerUtils.countbeanArrayList) {
            JsonObject product = new JsonObject();
            product.addProperty("productid", bean.getId());
            product.addProperty("productName", bean.getName());
            product.addProperty("qty", bean.getQty());
            product.addProperty("price", bean.getPrice());
            products.add(product);
        }
        jsonObject.add("products", products);

        Disposable disposable = mWebAPI.SaveRecordsList(moduleName, userid, jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successSave, this::onErrors);
        disposables.add(disposable);
    }

    private void successSave(SaveRecordResponseDAO saveRecordResponseDAO) {
        progressDialog.dismiss();
        if (!TextUtils.isEmpty(saveRecordResponseDAO.getSuccess())) {
            Toast.makeText(this, saveRecordResponseDAO.getSuccess(), Toast.LENGTH_LONG).show();
            finish();
        } else {
            Toast.makeText(this, "" + saveRecordResponseDAO.getError(), Toast.LENGTH_LONG).show();
        }
    }

    private void onErrors(Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(this, "" + t.getMessage(), Toast.LENGTH_LONG).show();
    }
}

/*
 * Shows a list of business report rows fetched from the server for a track id and a placement
 * filter. onCreate fills the track id field from the stored "userid" preference, feeds a
 * three-choice spinner into the placement field, binds the shared row list to the adapter, and
 * sends a first request. Swipe-to-refresh and the Find button both run businessNetCall again,
 * which reads the field text and placement at call time. handleResponse replaces the list contents
 * in place so the adapter sees the change, or shows an alert. All subscriptions go into one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.zalsavia.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalsavia.Adapter.BusinessReportAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Internet.CheckInternetConnection;
import com.zalsavia.Model.BusinessDataModel;
import com.zalsavia.Model.BusinessMosel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BussinessReportActivity extends AppCompatActivity {

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    private RecyclerView recyclerView_businessActivity;
    private SwipeRefreshLayout sw_refresh_businessActivity;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled and never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private ArrayList<BusinessDataModel> businessDataModelArrayList=new ArrayList<>();
    private BusinessReportAdapter businessReportAdapter;
    private Button btn_Find;
    private EditText et_trackId;

    /**
     * Stays the empty string until the spinner reports a selection, and is sent as-is with every
     * request.
     */
    private String placement="";
    private String trackid="";
    private String[] arraySpinner;
    private Spinner spinner_biusignessreport;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_report);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Business Report");


        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        et_trackId=(EditText)findViewById(R.id.et_trackId);
        btn_Find=(Button)findViewById(R.id.btn_Find);
        // The stored id is placed in the field so the automatic first request has a track id; the
        // user can still edit it before pressing Find.
        trackid = QuickStartPreferences.getString(getApplicationContext(),"userid");
        et_trackId.setText(trackid);

        //      placement spinner code


        arraySpinner = new String[] {
                "All","Left", "Right"
        };

        spinner_biusignessreport =(Spinner) findViewById(R.id.spinner_biusignessreport);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_biusignessreport.setAdapter(adapter);

        spinner_biusignessreport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The label text itself ("All", "Left" or "Right") becomes the placement value
                // that getbusinessData receives.
                placement=spinner_biusignessreport.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        recyclerView_businessActivity=(RecyclerView)findViewById(R.id.recyclerView_businessActivity);
        // The adapter is given businessDataModelArrayList itself, which is why handleResponse
        // calls notifyDataSetChanged after each change to it.
        businessReportAdapter=new BusinessReportAdapter(getApplicationContext(),businessDataModelArrayList);
        recyclerView_businessActivity.setAdapter(businessReportAdapter);
        recyclerView_businessActivity.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView_businessActivity.setItemAnimator(new DefaultItemAnimator());
        recyclerView_businessActivity.setNestedScrollingEnabled(false);

        sw_refresh_businessActivity=(SwipeRefreshLayout)findViewById(R.id.sw_refresh_businessActivity);
        sw_refresh_businessActivity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                businessNetCall();
                // The swipe indicator is stopped as soon as the request starts, so during the wait
                // only the progress dialog shows.
                sw_refresh_businessActivity.setRefreshing(false);
            }
        });

        btn_Find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String s=et_trackId.getText().toString().trim();

                // Connectivity is checked before the field. The emptiness test uses the untrimmed
                // text, so a field holding only spaces passes it and the request then sends the
                // trimmed empty string.
                if (new CheckInternetConnection(BussinessReportActivity.this).isOnline()) {

                    if (et_trackId.getText().toString().length() == 0) {

                        et_trackId.setError("Please enter the Track id");
                    } else {

                        businessNetCall();

                    }

                } else {

                    // Offline, no request is made and checkConnection shows the alert dialog
                    // instead.
                    checkConnection();

                }
           }
        });


        // Initial load, using the prefilled track id and the current placement value.
        businessNetCall();



    }

    /**
     * When Constant.isNetworkAvailable returns false this does nothing at all: no dialog and no
     * message. Each call builds a new Retrofit instance and reads the track id field and placement
     * at that moment.
     */
    private void businessNetCall() {


        if(Constant.isNetworkAvailable(getApplicationContext())){
            progressDialog.show();
            // The dialog cannot be dismissed by the user; it stays until handleResponse or
            // handleError dismisses it.
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // subscribeOn(io) runs the network call off the main thread and observeOn(mainThread)
            // delivers results where views may be touched. Adding to the composite lets onDestroy
            // cancel a request still in flight.
            mCompositeDisposable.add(requestInterface.getbusinessData(et_trackId.getText().toString().trim(),placement)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * For a status-true response the old rows are always cleared first. Data of size 0 leaves the
     * list empty and shows "Data not Available"; for example, 4 rows replace whatever was shown
     * before. On status false the old rows remain and the server message appears in an alert.
     */
    private void handleResponse(BusinessMosel response) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        if(response.isStatus()){

            businessDataModelArrayList.clear();
            businessReportAdapter.notifyDataSetChanged();
            if(response.getData().size()==0){

                Constant.Alertdialog(this,"Data not Available",false);

            }else {

                businessDataModelArrayList.addAll(response.getData());
                businessReportAdapter.notifyDataSetChanged();
            }

        }else {


            Constant.Alertdialog(this,response.getMessage(),false);

        }
    }

    /**
     * Any failure of the request, including network or parse errors, ends here: the dialog is
     * dismissed, the list stays as it was, and a generic toast is shown.
     */
    private void handleError(Throwable error) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Server Error");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar up arrow, enabled in onCreate, behaves like the back button.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    private void checkConnection() {
        boolean isConnected = new CheckInternetConnection(this).isOnline();

        // showSnack acts only when isConnected is false, so a connection that came back since the
        // click shows nothing.
        showSnack(isConnected);
    }

    private void showSnack(boolean isConnected) {
        if (!isConnected) {

            new AlertDialog.Builder(BussinessReportActivity.this)
                    .setTitle(R.string.intenetTitle)
                    .setMessage(R.string.intenetMessage)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        // No action is attached; pressing the button only closes the dialog, and
                        // no request is retried.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();

        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super cancels pending subscriptions so neither handler runs against a
        // destroyed activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}

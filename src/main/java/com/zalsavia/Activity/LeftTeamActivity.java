/*
 * Shows the signed-in user's left-side downline members in a scrolling list and reloads them on
 * pull-to-refresh. onCreate wires the adapter to one ArrayList that every loader refills in place,
 * then calls getLeftDownline, which sends the stored "userid" with the side "Left" through a
 * Retrofit callback. A successful response with rows replaces the list contents and notifies the
 * adapter. Failures go to handleError, which hides the progress dialog and toasts "Server Error".
 * An RxJava form of the same request keeps its subscription in a CompositeDisposable that
 * onDestroy disposes.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavia.Adapter.LeftTeamAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.LeftDownlines;
import com.zalsavia.Model.LeftDownlinesDataModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LeftTeamActivity extends AppCompatActivity {

    /**
     * Shared by every loader in this class: each request shows it, and each handled outcome
     * dismisses it.
     */
    CustomProgressDialog progressDialog;
    private LeftTeamAdapter leftTeamAdapter;

    private RecyclerView _recyclerView;
    private TextView _tvLeftMember;
    private TextView _tvLeftPv;
    private TextView _tvLeftBusiness;
    private SwipeRefreshLayout sw_refresh;

    /**
     * The adapter keeps a reference to this very list object, so loaders clear and addAll into it;
     * assigning a new list to the field would leave the adapter drawing the old rows.
     */
    private ArrayList<LeftDownlinesDataModel> leftDownlineArrayList = new ArrayList<>();
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_left_team);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Left Team Zone");

        // Must exist before any RxJava request is made, since leftDownlineNetCall adds to it and
        // onDestroy disposes it.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(LeftTeamActivity.this,R.drawable.custom_progress_layout);

        _tvLeftMember = (TextView) findViewById(R.id.tv_leftTeamFragment_leftMember);
        _tvLeftPv = (TextView) findViewById(R.id.tv_leftTeamFragment_leftPv);
        _tvLeftBusiness = (TextView) findViewById(R.id.tv_leftTeamFragment_leftBusiness);

        // The adapter is built over the still-empty list, and later loads only change that list's
        // contents.
        leftTeamAdapter = new LeftTeamAdapter(this,leftDownlineArrayList);
        _recyclerView = (RecyclerView) findViewById(R.id.recyclerView_leftTeamActivity);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        _recyclerView.setAdapter(leftTeamAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());

        sw_refresh = (SwipeRefreshLayout) findViewById(R.id.sw_refresh_leftTeamActivity);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLeftDownline();
                // The swipe spinner is stopped as soon as the request is queued, not when it
                // completes; the progress dialog covers the wait instead.
                sw_refresh.setRefreshing(false);
            }
        });
        // First load, made as soon as the views and adapter are ready.
        getLeftDownline();
    }
    /**
     * Builds a Retrofit client without a call adapter, so the interface returns a plain Call, and
     * enqueues it; Retrofit on Android runs the callbacks on the main thread, which lets them
     * touch the adapter and show toasts directly.
     */
    private void getLeftDownline() {
        progressDialog.show();

        Retrofit rf = new Retrofit.Builder()
                .baseUrl(API.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface ri = rf.create(RequestInterface.class);
        Call<LeftDownlines> call = ri.leftDownlinenew(QuickStartPreferences.getString(getApplicationContext(), "userid"),"Left");
        call.enqueue(new Callback<LeftDownlines>() {
            @Override
            public void onResponse(Call<LeftDownlines> call, Response<LeftDownlines> response) {
                try{
                    Log.d("onResponse","Response came from server");
                    // A non-2xx response only hides the dialog; no message is shown and the
                    // current rows stay.
                    if(response.isSuccessful()){
                        LeftDownlines downlines = response.body();
                        downlines.isStatus();
                        String msg=downlines.getMessage();

                        // A false status shows the server message. An empty list with a true
                        // status shows "Data not available", and rows from an earlier load stay on
                        // screen.
                        if (downlines.isStatus() && downlines.getData().size() == 0) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Data not available", Toast.LENGTH_LONG).show();

                        } else {
                            if (downlines.isStatus()) {
                                progressDialog.dismiss();
                                // The list is cleared before addAll so a refresh replaces rows
                                // instead of appending duplicates.
                                leftDownlineArrayList.clear();
                                leftDownlineArrayList.addAll(downlines.getData());
                                leftTeamAdapter.notifyDataSetChanged();

                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            }

                        }

                    }

                    else {
                        progressDialog.dismiss();
                    }


                }
                catch (Exception e){
                    Log.d("onResponse","There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LeftDownlines> call, Throwable t) {
                Log.d("onFailure", t.toString());
                // Connection or parse failures share the same handler as the RxJava path.
                handleError(t);
            }
        });
    }
    /**
     * Same response handling as getLeftDownline, but it sends empty strings for both the user id
     * and the side, and it does not log.
     */
    private void leftdownline() {
        progressDialog.show();

        Retrofit rf = new Retrofit.Builder()
                .baseUrl(API.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface ri = rf.create(RequestInterface.class);
        Call<LeftDownlines> call = ri.leftDownlinenew("","");
        call.enqueue(new Callback<LeftDownlines>() {
            @Override
            public void onResponse(Call<LeftDownlines> call, Response<LeftDownlines> response) {
                try{
                    if(response.isSuccessful()){
                        LeftDownlines downlines = response.body();
                        String msg=downlines.getMessage();

                        if (downlines.isStatus() && downlines.getData().size() == 0) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Data not available..", Toast.LENGTH_LONG).show();

                        } else {
                            if (downlines.isStatus()) {
                                progressDialog.dismiss();
                                leftDownlineArrayList.clear();
                                leftDownlineArrayList.addAll(downlines.getData());
                                leftTeamAdapter.notifyDataSetChanged();

                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            }

                        }

                    }

                    else {
                        progressDialog.dismiss();
                    }


                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LeftDownlines> call, Throwable t) {
                handleError(t);
            }
        });
    }

    /**
     * RxJava form of the left-downline request, sent only when Constant.isNetworkAvailable returns
     * true. The request runs on the io scheduler and the handlers run on the main thread because
     * they touch views. The dialog is made non-cancelable so that it stays up until a handler
     * dismisses it.
     */
    private void leftDownlineNetCall(){
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit rf = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface ri = rf.create(RequestInterface.class);

            // Adding the subscription to the composite lets onDestroy cancel it so that no handler
            // runs after the screen is gone.
            mCompositeDisposable.add(ri.leftDownline(QuickStartPreferences.getString(getApplicationContext(), "userid"),"Left")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }
    /**
     * Unlike the Callback path, a true status with an empty data list clears the rows and shows
     * nothing more. A false status shows the server message in an alert dialog instead of a toast.
     */
    private void handleResponse( LeftDownlines downlines){

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (downlines.isStatus()) {
            leftDownlineArrayList.clear();
            leftDownlineArrayList.addAll(downlines.getData());
            leftTeamAdapter.notifyDataSetChanged();
        }else {
            Constant.Alertdialog(LeftTeamActivity.this, downlines.getMessage(), false);
        }
    }
    /**
     * Used by both request styles; it gives one generic message whatever the throwable was.
     */
    private void handleError(Throwable t){
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Server Error");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id= item.getItemId();
        // Makes the action-bar up arrow act like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops pending RxJava subscriptions; calls queued through Call.enqueue are not tracked by
        // this composite.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}

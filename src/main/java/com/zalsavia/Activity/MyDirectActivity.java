/*
 * Lists the signed-in user's direct members, loaded from the server with the mydirects request.
 * onCreate does all setup inline: it creates the disposable container and progress dialog, binds
 * MyDirectAdapter to directArrayList in a vertical list, wires pull-to-refresh and sends the first
 * request. myDirectNetCall sends the stored user id and passes the reply to handleResponse or
 * handleError on the main thread. The adapter reads directArrayList directly, so each change to it
 * is followed by notifyDataSetChanged.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.zalsavia.Adapter.MyDirectAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.MyDirectDataModel;
import com.zalsavia.Model.MyDirectModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyDirectActivity extends AppCompatActivity {
    private RecyclerView _recyclerView;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    private MyDirectAdapter myDirectAdapter;
    private ArrayList<MyDirectDataModel> directArrayList=new ArrayList<>();
    private SwipeRefreshLayout sw_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_direct);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Direct Zone");
        // Created before myDirectNetCall at the end of onCreate, because that call adds its
        // subscription to this container.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog=new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        // The adapter and this activity share one ArrayList instance; handleResponse only changes
        // it in place.
        myDirectAdapter=new MyDirectAdapter(this,directArrayList);
        _recyclerView = findViewById(R.id.recyclerView_myDirectActivity);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        _recyclerView.setAdapter(myDirectAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        sw_refresh = findViewById(R.id.sw_refresh_myDirectActivity);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myDirectNetCall();

                // The spinner is hidden at once; the progress dialog shown by myDirectNetCall
                // marks the request while it runs.
                sw_refresh.setRefreshing(false);
            }
        });
        myDirectNetCall();



    }

    private void myDirectNetCall() {
        // With no network the call is skipped silently and the current rows stay.
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The request runs on the io scheduler and results come back on the main thread, which
            // the handlers need because they touch the dialog and adapter.
            mCompositeDisposable.add(requestInterface.mydirects(QuickStartPreferences.getString(getApplicationContext(),"userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(MyDirectModel myDirectModel) {
        if (progressDialog.isShowing()&&progressDialog!=null){
            progressDialog.dismiss();
        }
        // Only a true status replaces the rows; the list is cleared and refilled, so an empty data
        // list leaves it empty with no message.
        if (myDirectModel.isStatus()){
            directArrayList.clear();
            directArrayList.addAll(myDirectModel.getData());
            myDirectAdapter.notifyDataSetChanged();
        }else {
            // A false status leaves the previous rows in place and shows the server's message in a
            // dialog.
            Constant.Alertdialog(this,myDirectModel.getMessage(),false);
        }
    }

    private void handleError(Throwable throwable) {
        if (progressDialog.isShowing()&&progressDialog!=null){
            progressDialog.dismiss();
        }

        // Any request failure leaves the list untouched and shows a generic toast.
        Constant.toast(getApplicationContext(),"Server Error");
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels a request still in flight, so handleResponse or handleError do not run after the
        // activity is gone.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}

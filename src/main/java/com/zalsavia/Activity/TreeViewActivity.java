/*
 * Shows the level list fetched by memberTree for the stored userid and uid under the title Level
 * Zone. The list loads on creation and on each swipe refresh. Each response first empties the list
 * the adapter holds; a true status refills it and a false one shows the message in an alert.
 * Requests run on io, results on the main thread, and all are disposed in onDestroy.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.zalsavia.Adapter.LevelAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.LevelDataModel;
import com.zalsavia.Model.LevelModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TreeViewActivity extends AppCompatActivity {
    private RecyclerView _recyclerView;
    private LevelAdapter levelAdapter;
    private ImageView btnBack;
    private CompositeDisposable mCompositeDisposable;
    /**
     * The adapter was given this exact list, so it is only cleared and refilled, never replaced.
     */
    private ArrayList<LevelDataModel> levelArrayList = new ArrayList<>();
    CustomProgressDialog progressDialog;
    private SwipeRefreshLayout sw_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Level Zone");

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(TreeViewActivity.this, R.drawable.custom_progress_layout);
        _recyclerView = (RecyclerView) findViewById(R.id.recyclerView_levelActivity);
        levelAdapter = new LevelAdapter(TreeViewActivity.this, levelArrayList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        _recyclerView.setLayoutManager(layoutManager);
        _recyclerView.setAdapter(levelAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        // The indicator is turned off right after the reload starts, leaving the progress dialog
        // as the only wait signal.
        sw_refresh = (SwipeRefreshLayout)findViewById(R.id.sw_refresh_leval);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(){
                getLevelNetCall();
                sw_refresh.setRefreshing(false);
            }
        });
        getLevelNetCall();
    }

    /**
     * With no network nothing is requested and the list is left as it was.
     */
    private void getLevelNetCall(){
        if (Constant.isNetworkAvailable(getApplicationContext())){
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn moves the call to the io scheduler and observeOn returns the LevelModel
            // to the main thread.
            mCompositeDisposable.add(requestInterface
                    .memberTree(QuickStartPreferences.getString(TreeViewActivity.this, "userid"),
                            QuickStartPreferences.getString(TreeViewActivity.this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }

    /**
     * Clears and notifies before reading the status, so for example a refresh returning status
     * false leaves the list empty with the message in an alert, while status true with 4 items
     * shows exactly those 4.
     */
    private void handleResponse(LevelModel model) {
        if(progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        levelArrayList.clear();
        levelAdapter.notifyDataSetChanged();
        if(model.isStatus()) {
            levelArrayList.clear();
            levelArrayList.addAll(model.getData());
            levelAdapter.notifyDataSetChanged();
        }
        else {
            // A false status is shown in an alert dialog rather than a toast, with the list
            // already emptied.
            Constant.Alertdialog(TreeViewActivity.this, model.getMessage(), false);
        }
    }

    /**
     * Errors keep the current rows and only show a fixed toast.
     */
    private void handleError(Throwable error) {
        if(progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Network Connection Problem");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() ==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding requests so handlers do not act on a destroyed activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}

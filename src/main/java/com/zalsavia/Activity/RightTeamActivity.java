/*
 * Shows the current user's right-side downline members in a scrolling list. On create and on each
 * pull-to-refresh, leftRightDownlineNetCall builds a Retrofit client and asks for the "Right"
 * downline of the stored "userid" through downlineRequest. On a successful status, handleResponse
 * refills the list that the adapter already holds and then notifies it; otherwise it shows the
 * server's message in an alert. Pending requests sit in mCompositeDisposable and are cancelled in
 * onDestroy.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RightTeamActivity extends AppCompatActivity {

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    /**
     * Bound to the right-team member, PV and business views despite their Left names.
     */
    TextView _tvLeftMember, _tvLeftPv, _tvLeftBusiness;
    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;

    /**
     * The same list instance is given to the adapter, so it must be changed in place and followed
     * by notifyDataSetChanged, not replaced.
     */
    ArrayList<LeftDownlinesDataModel> rightDownlineArrayList = new ArrayList<>();
    LeftTeamAdapter leftTeamAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_right_team);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Right Downlines");

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(RightTeamActivity.this, R.drawable.custom_progress_layout);

        _tvLeftMember = (TextView) findViewById(R.id.tv_rightTeamFragment_rightMember);
        _tvLeftPv = (TextView) findViewById(R.id.tv_rightTeamFragment_rightPv);
        _tvLeftBusiness = (TextView) findViewById(R.id.tv_rightTeamFragment_rightBusiness);
        leftTeamAdapter = new LeftTeamAdapter(this, rightDownlineArrayList);

        _recyclerView = (RecyclerView) findViewById(R.id.recyclerView_rightTeamActivity);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        _recyclerView.setAdapter(leftTeamAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());

        sw_refresh = (SwipeRefreshLayout) findViewById(R.id.sw_refresh_rightTeamActivity);
        // Refetches and hides the swipe spinner at once; the progress dialog is the loading
        // indicator instead.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                leftRightDownlineNetCall();
                sw_refresh.setRefreshing(false);
            }
        });
        leftRightDownlineNetCall();
    }


    private void leftRightDownlineNetCall() {
        // Without a network nothing happens: no dialog is shown and the list keeps its current
        // rows.
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(downlineRequest(requestInterface, QuickStartPreferences.getString(getApplicationContext(), "userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }

    /**
     * Fixes the side to "Right" for the given track id; overriding it changes which downline this
     * screen requests.
     */
    protected Observable<LeftDownlines> downlineRequest(RequestInterface requestInterface, String trackId) {
        return requestInterface.rightDownline(trackId, "Right");
    }

    private void handleResponse(LeftDownlines leftDownlines) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // A failed status leaves the current rows in place and only shows the message.
        if (leftDownlines.isStatus()) {
            rightDownlineArrayList.clear();
            rightDownlineArrayList.addAll(leftDownlines.getData());
            leftTeamAdapter.notifyDataSetChanged();
        }else{
            Constant.Alertdialog(RightTeamActivity.this,leftDownlines.getMessage(),false);
        }

    }

    /**
     * Any failure, network or parsing, closes the dialog and shows the same generic toast; the
     * list is not changed.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Server Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still in flight so its handlers never touch this destroyed activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}

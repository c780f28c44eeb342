/*
 * Builds a fixed menu of nine profile-related entries and shows it as a two-column staggered grid.
 * onCreate sets the title and calls initialization, which binds MemberZoneAdapter to
 * memberZoneArrayList, attaches pull-to-refresh and fills the menu once through setMemberZone.
 * Nothing is loaded from the network; a refresh rebuilds the same list.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MenuItem;

import com.zalsavia.Adapter.MemberZoneAdapter;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Model.MemberZoneModel;
import com.zalsavia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class MemberZoneActivity extends AppCompatActivity {
    private CompositeDisposable mCompositeDisposable;
    MemberZoneAdapter withdrawalReportAdapter;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    CustomProgressDialog progressDialog;
    ArrayList<MemberZoneModel> memberZoneArrayList = new ArrayList<>();
    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_zone);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Profile");
        initialization();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void initialization() {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog=new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        _recyclerView = findViewById(R.id.recyclerView_withdrawalReportFragment);
        withdrawalReportAdapter = new MemberZoneAdapter(this, memberZoneArrayList);
        // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so items
        // fill two columns and scroll up and down.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        // Lets the layout move items between columns to close gaps that uneven item heights can
        // leave.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        _recyclerView.setLayoutManager(staggeredGridLayoutManager);
        _recyclerView.setAdapter(withdrawalReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);
        sw_refresh = findViewById(R.id.sw_refresh_withdrawalReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setMemberZone();
                // setMemberZone runs synchronously, so the spinner can be hidden straight after
                // it.
                sw_refresh.setRefreshing(false);
            }
        });
        setMemberZone();
    }

    public void setMemberZone() {
        // Clearing first stops repeated calls, such as from pull-to-refresh, from appending a
        // second set of nine entries.
        memberZoneArrayList.clear();

        // The index picks the label in the switch, so each position holds the same entry on every
        // call: position 0 is "Profile" and position 8 is "Id Card". Raising the bound without
        // adding a case would give entries a null name.
        for (int i = 0; i < 9; i++) {
            MemberZoneModel memberZoneModel = new MemberZoneModel();
            String menuName = null;
            switch (i) {
                case 0:
                    menuName = "Profile";
                    break;
                case 1:
                    menuName = "Edit Profile";
                    break;
                case 2:
                    menuName = "Change Password";
                    break;
                case 3:
                    menuName = "Change Trans Password";
                    break;
                case 4:
                    menuName = "My Bank Details";
                    break;

                case 5:
                    menuName = "Kyc";
                    break;
                case 6:
                    menuName = "New Distributor Registration";
                    break;
                case 7:
                    menuName = "Welcome Letter";
                    break;
                case 8:
                    menuName = "Id Card";
                    break;
            }
            memberZoneModel.setName(menuName);
            memberZoneArrayList.add(memberZoneModel);
            // Notified after each add; once the loop ends, the grid shows all nine entries.
            withdrawalReportAdapter.notifyDataSetChanged();

        }

    }


}

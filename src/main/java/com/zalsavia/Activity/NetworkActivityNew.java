/*
 * Shows a fixed menu of six network-related entries as a two-column staggered grid.
 * initialization, called from onCreate, binds NetworkZoneAdapter to networkZoneModelArrayList and
 * wires pull-to-refresh without filling the list. onResume fills it after onCreate and again on
 * each return to the foreground. Both onResume and pull-to-refresh go through setMemberZone, which
 * clears and rebuilds the list in place, so the count stays at six.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MenuItem;

import com.zalsavia.Adapter.NetworkZoneAdapter;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Model.NetworkZoneModel;
import com.zalsavia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class NetworkActivityNew extends AppCompatActivity {
    private CompositeDisposable mCompositeDisposable;
    private NetworkZoneAdapter networkZoneAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    CustomProgressDialog progressDialog;
    /**
     * Passed by reference to NetworkZoneAdapter, so changes made by setMemberZone show once the
     * adapter is notified.
     */
    private ArrayList<NetworkZoneModel> networkZoneModelArrayList=new ArrayList<>();
    private RecyclerView recyclerView_NetworkNew;
    private SwipeRefreshLayout sw_refresh_NewtorkNew;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_new);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Network");
        initialization();

    }

    public void initialization() {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        recyclerView_NetworkNew = findViewById(R.id.recyclerView_NetworkNew);
        networkZoneAdapter = new NetworkZoneAdapter(this, networkZoneModelArrayList);
        // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so entries
        // sit in two columns and scroll up and down.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView_NetworkNew.setLayoutManager(staggeredGridLayoutManager);
        recyclerView_NetworkNew.setAdapter(networkZoneAdapter);
        recyclerView_NetworkNew.setItemAnimator(new DefaultItemAnimator());
        recyclerView_NetworkNew.setNestedScrollingEnabled(false);
        sw_refresh_NewtorkNew = findViewById(R.id.sw_refresh_NewtorkNew);
        sw_refresh_NewtorkNew.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setMemberZone();
                // setMemberZone finishes before this line, so the spinner stops only after the
                // list has been rebuilt.
                sw_refresh_NewtorkNew.setRefreshing(false);
            }
        });
    }

    public void setMemberZone() {
       networkZoneModelArrayList.clear();
        // The index picks the label, so positions are fixed: position 0 is "Member Tree", position
        // 3 is "My Directs" and position 5 is "Business Report". An index with no matching case
        // would leave the name null.
        for (int i = 0; i < 6; i++) {
            NetworkZoneModel networkZoneModel = new NetworkZoneModel();
            String menuName = null;
            switch (i) {
                case 0:
                    menuName="Member Tree";
                    break;
                case 1:
                    menuName="Left Downlines";

                    break;
                case 2:
                    menuName="Right Downlines";

                    break;
                case 3:
                    menuName="My Directs";

                    break;
                case 4:
                    menuName="All Downlines";

                    break;
                case 5:
                    menuName="Business Report";

                    break;

            }
            networkZoneModel.setName(menuName);
           networkZoneModelArrayList.add(networkZoneModel);
            // Notified after each add; after the loop, the grid shows all six entries.
            networkZoneAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is empty until this first runs, because initialization does not fill it.
        setMemberZone();
    }
}

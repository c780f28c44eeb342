/*
 * Shows a fixed menu of eight income-related entries as a two-column staggered grid.
 * initialization, called from onCreate, binds MyIncomeAdapter to networkZoneModelArrayList and
 * wires pull-to-refresh but does not fill the list. The first fill happens in onResume, which runs
 * after onCreate and again each time the activity returns to the foreground. Each fill clears and
 * rebuilds the same eight NetworkZoneModel entries, so repeated calls do not duplicate rows.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MenuItem;

import com.zalsavia.Adapter.MyIncomeAdapter;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Model.NetworkZoneModel;
import com.zalsavia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class MyIncomeActivity extends AppCompatActivity {
    private CompositeDisposable mCompositeDisposable;
    private MyIncomeAdapter myIncomeAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    CustomProgressDialog progressDialog;
    /**
     * Shared by reference with MyIncomeAdapter; setMemberZone rebuilds this list in place.
     */
    private ArrayList<NetworkZoneModel> networkZoneModelArrayList=new ArrayList<>();
    private RecyclerView recyclerView_NetworkNew;
    private SwipeRefreshLayout sw_refresh_NewtorkNew;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Income");
        initialization();

    }

    public void initialization() {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        recyclerView_NetworkNew = findViewById(R.id.recyclerView_myIncome);
        myIncomeAdapter = new MyIncomeAdapter(this, networkZoneModelArrayList);
        // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, giving two
        // columns that scroll up and down.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView_NetworkNew.setLayoutManager(staggeredGridLayoutManager);
        recyclerView_NetworkNew.setAdapter(myIncomeAdapter);
        recyclerView_NetworkNew.setItemAnimator(new DefaultItemAnimator());
        recyclerView_NetworkNew.setNestedScrollingEnabled(false);
        sw_refresh_NewtorkNew = findViewById(R.id.sw_refresh_myIncome);
        sw_refresh_NewtorkNew.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setMemberZone();
                // The rebuild is synchronous, so the spinner can stop right after it.
                sw_refresh_NewtorkNew.setRefreshing(false);
            }
        });
    }

    public void setMemberZone() {
       networkZoneModelArrayList.clear();
        // The index maps to a label in the switch, which fixes the order: position 0 is "Matching
        // Bonus" and position 7 is "Transaction Report". An index with no case would leave the
        // name null.
        for (int i = 0; i < 8; i++) {
            NetworkZoneModel networkZoneModel = new NetworkZoneModel();
            String menuName = null;
            switch (i) {
                case 0:
                    menuName ="Matching Bonus";
                    break;
                case 1:
                    menuName ="Super Fast Reward";

                    break;
                case 2:
                    menuName ="Level Awards";

                    break;
                case 3:
                    menuName ="LeaderShip Bonus";
                    break;
                case 4:
                    menuName ="Travel Funds";

                    break;
                case 5:
                    menuName ="Car Funds";
                    break;

                case 6:
                    menuName ="Family Funds";

                    break;
                case 7:
                    menuName ="Transaction Report";

                    break;

            }
            networkZoneModel.setName(menuName);
           networkZoneModelArrayList.add(networkZoneModel);
            // Notified after each add; once the loop ends, the adapter has seen all eight entries.
            myIncomeAdapter.notifyDataSetChanged();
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
        // The only path that fills the list when the screen first appears, since initialization
        // leaves it empty.
        setMemberZone();
    }
}

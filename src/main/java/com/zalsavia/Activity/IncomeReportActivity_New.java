/*
 * Displays a fixed menu of four income report entries in a two-column staggered grid.
 * setMemberZone builds the list locally, with no network call, each time the screen resumes and on
 * pull to refresh. The adapter is given pinManagementModelArrayList once, and that list is then
 * cleared and refilled in place, so its contents must change only through setMemberZone followed
 * by a notify.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MenuItem;

import com.zalsavia.Adapter.IncomeReportAdapter;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Model.PinManagementModel;
import com.zalsavia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class IncomeReportActivity_New extends AppCompatActivity {

    private RecyclerView recyclerView_Income_Report;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private IncomeReportAdapter incomeReportAdapter;

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    private ArrayList<PinManagementModel> pinManagementModelArrayList = new ArrayList<>();
    private SwipeRefreshLayout sw_refresh_Income_Report;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_report__new);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Income Report");

        initialization();
    }

    /**
     * Must run before setMemberZone, because that method notifies the adapter created here;
     * onCreate calls this before the first onResume.
     */
    public void initialization() {

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(IncomeReportActivity_New.this, R.drawable.custom_progress_layout);

        recyclerView_Income_Report = (RecyclerView) findViewById(R.id.recyclerView_Income_Report);

        incomeReportAdapter = new IncomeReportAdapter(IncomeReportActivity_New.this, pinManagementModelArrayList);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Lets the layout move items between the two columns to close gaps left when item heights
        // differ.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView_Income_Report.setLayoutManager(staggeredGridLayoutManager);
        recyclerView_Income_Report.setAdapter(incomeReportAdapter);
        recyclerView_Income_Report.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling so the list does not pass its scroll events to a scrolling
        // parent.
        recyclerView_Income_Report.setNestedScrollingEnabled(false);

        sw_refresh_Income_Report = (SwipeRefreshLayout) findViewById(R.id.sw_refresh_Income_Report);
        sw_refresh_Income_Report.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setMemberZone();
                // The rebuild is synchronous, so the indicator can be hidden right after it.
                sw_refresh_Income_Report.setRefreshing(false);
            }
        });

    }

    /**
     * Clearing first keeps exactly four entries however often this runs. The loop index picks the
     * label: 0 is Transaction Report, 1 Direct Income, 2 Binary Income and 3 Growth Income, and
     * the grid shows them in that order.
     */
    public void setMemberZone() {
        pinManagementModelArrayList.clear();
        for (int i=0;i<4;i++){
            PinManagementModel pinManagementModel=new PinManagementModel();
            switch (i){
                case 0:
                    pinManagementModel.setName("Transaction Report");
                    break;
                case 1:
                    pinManagementModel.setName("Direct Income");
                    break;
                case 2:
                    pinManagementModel.setName("Binary Income");
                    break;
                case 3:
                    pinManagementModel.setName("Growth Income");
                    break;
            }
            pinManagementModelArrayList.add(pinManagementModel);
            // The notify sits inside the loop, so each rebuild notifies the adapter four times,
            // once after each added entry.
            incomeReportAdapter.notifyDataSetChanged();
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
        // Rebuilding on every resume also fills the grid the first time, since onResume follows
        // onCreate.
        setMemberZone();
    }
}

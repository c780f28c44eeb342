/*
 * Shows a fixed menu of five pin actions in a two-column staggered grid. initialization sets up
 * the grid and its adapter over pinManagementModelArrayList. setMemberZone fills that list with
 * one named model per action. The list is filled in onResume and on pull-to-refresh, not in
 * onCreate. The adapter shares the list, so clearing it, refilling it and notifying the adapter
 * redraws the grid.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MenuItem;

import com.zalsavia.Adapter.PinManagementAdapter;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Model.PinManagementModel;
import com.zalsavia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class PinManagementActivity_New extends AppCompatActivity {

    private CompositeDisposable mCompositeDisposable;
    private SwipeRefreshLayout sw_refresh_NewtorkNew;
    private RecyclerView recyclerView_NetworkNew;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    /**
     * The adapter holds this same list by reference, and setMemberZone rebuilds it in place.
     */
    private ArrayList<PinManagementModel> pinManagementModelArrayList = new ArrayList<>();
    private PinManagementAdapter pinManagementAdapter;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_management__new);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pin Management");

        initialization();
    }

    public void initialization() {

        mCompositeDisposable = new CompositeDisposable();

        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        recyclerView_NetworkNew = (RecyclerView) findViewById(R.id.recyclerView_PinManagement);
        pinManagementAdapter = new PinManagementAdapter(PinManagementActivity_New.this, pinManagementModelArrayList);

        // Items fill two vertical columns, and the screen scrolls up and down.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Allows the layout to move items between the two columns to close gaps left by items of
        // different heights.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        recyclerView_NetworkNew.setLayoutManager(staggeredGridLayoutManager);
        recyclerView_NetworkNew.setAdapter(pinManagementAdapter);
        recyclerView_NetworkNew.setItemAnimator(new DefaultItemAnimator());
        recyclerView_NetworkNew.setNestedScrollingEnabled(false);

        sw_refresh_NewtorkNew = (SwipeRefreshLayout) findViewById(R.id.sw_refresh_PinManagement);
        sw_refresh_NewtorkNew.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh rebuilds the same five entries, so the content never changes, and the
                // spinner is stopped straight away.
                setMemberZone();
                sw_refresh_NewtorkNew.setRefreshing(false);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public void setMemberZone() {

        String menuName = null;

        // Clearing first stops repeat calls from onResume and refresh from adding duplicates. The
        // list always ends with exactly five entries.
        pinManagementModelArrayList.clear();

        for (int i = 0; i < 5; i++) {

            PinManagementModel pinManagementModel = new PinManagementModel();

            // Index i decides the name and so the display order. Every i from 0 to 4 has a case,
            // so each model gets a non-null name.
            switch (i) {
                case 0:
                    menuName = "TopUp";
                    break;
                case 1:
                    menuName = "Transfer Pin";
                    break;
                case 2:
                    menuName = "Pin Report";
                    break;
                case 3:
                    menuName = "Transfer Pin Report";
                    break;
                case 4:
                    menuName = "Pin Request";
                    break;
            }

            pinManagementModel.setName(menuName);

            pinManagementModelArrayList.add(pinManagementModel);
            pinManagementAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and each time the screen returns to view, so the grid is rebuilt
        // every time it becomes visible.
        setMemberZone();
    }
}

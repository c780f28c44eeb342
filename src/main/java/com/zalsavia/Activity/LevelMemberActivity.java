/*
 * Shows the members of one level from a list handed over in the launching intent, with no network
 * request of its own. onCreate reads the "model" parcelable list together with "level" and
 * "position", then builds the title and the adapter from them. Pull-to-refresh only tells the
 * adapter to redraw the same list.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.zalsavia.Adapter.LevelMemberAdapter;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Model.LevelMemberDataModel;
import com.zalsavia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class LevelMemberActivity extends AppCompatActivity {

    CustomProgressDialog progressDialog;
    /**
     * Replaced by the intent's list when "model" is present; otherwise it stays as this empty
     * list.
     */
    ArrayList<LevelMemberDataModel> levelMemberDataArrayList = new ArrayList<>();
    SwipeRefreshLayout sw_refresh;
    RecyclerView _recyclerView;
    LevelMemberAdapter levelReportMemberAdapter;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Stays null when the intent has no "model" extra, so the title then reads "level
     * null(Member)".
     */
    String level;
    /**
     * Defaults to 0 when the intent carries no "position" extra.
     */
    int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_member);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Level Member");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(LevelMemberActivity.this, R.drawable.custom_progress_layout);

        // The "level" and "position" extras are read only when "model" is present.
        if (getIntent().hasExtra("model")) {
            levelMemberDataArrayList.clear();
            // This must run before the adapter is created below, because the adapter keeps the
            // list object it is given; assigning the field later would not reach the adapter.
            levelMemberDataArrayList = getIntent().getParcelableArrayListExtra("model");
            level = getIntent().getStringExtra("level");
            position = getIntent().getIntExtra("position", 0);
        }
        // Overrides the fixed title set above with the level taken from the intent.
        getSupportActionBar().setTitle("level " + level + "(Member)");

        _recyclerView = (RecyclerView) findViewById(R.id.recyclerView_levelMemberActivity);
        levelReportMemberAdapter = new LevelMemberAdapter(LevelMemberActivity.this, levelMemberDataArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(this));

        _recyclerView.setAdapter(levelReportMemberAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout) findViewById(R.id.sw_refresh_levelMemberActivity);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is fetched here; the adapter only redraws from the list it already
                // holds.
                levelReportMemberAdapter.notifyDataSetChanged();
                sw_refresh.setRefreshing(false);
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
}

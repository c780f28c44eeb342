/*
 * Runs the home dashboard screen. It shows a two-column grid of dashboard entries loaded through a
 * Retrofit/RxJava call, and one text line that joins news headlines loaded separately through a
 * Volley string request. A navigation drawer header is filled from a profile request each time the
 * screen resumes. onCreate wires the views and starts both the news and dashboard loads, and
 * pulling to refresh repeats them. Results reach the main thread and update shared fields:
 * homeArrayList backs the adapter, and newsDataModelNewArrayList feeds prepareNewsData. Both
 * disposable containers are disposed in onDestroy, which stops their pending Rx callbacks.
 */
package com.zalsavia.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.zalsavia.Adapter.HomeAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.MainActivity;
import com.zalsavia.Model.HomeDataModel;
import com.zalsavia.Model.HomeModel;
import com.zalsavia.Model.HomeModelNew;
import com.zalsavia.Model.NewsDataModel;
import com.zalsavia.Model.NewsDataModelNew;
import com.zalsavia.Model.ProfileDataModel;
import com.zalsavia.Model.ProfileModel;
import com.zalsavia.R;
import com.bumptech.glide.Glide;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Passes itself as the navigation view's item-selected listener, so the listener interface comes
 * through MainActivity.
 */
public class HomeActivity extends MainActivity {
    /**
     * Handed to HomeAdapter once in onCreate; handleResponse1 clears and refills this same
     * instance and then notifies the adapter, instead of assigning a new list.
     */
    ArrayList<HomeDataModel> homeArrayList = new ArrayList<>();
    CustomProgressDialog progressDialog;
    /**
     * Kept apart from progressDialog so the profile request and the dashboard request can each
     * show and dismiss their own dialog; getUserDetailNetCall recreates it on every call.
     */
    CustomProgressDialog progressDialogprofile;
    SwipeRefreshLayout sw_refresh;
    HomeAdapter homeAdapter;
    ArrayList<NewsDataModel> newsArrayList = new ArrayList<>();
    TextView _tvNewsLine;
    RecyclerView rvgrid;
    private TextView name, userId, status, email;
    private CircleImageView imageView;
    /**
     * Stays null until the first news response is handled; each response then replaces it with a
     * new list, so headlines from earlier refreshes never pile up.
     */
    private ArrayList<NewsDataModelNew> newsDataModelNewArrayList;
    private CompositeDisposable mCompositeDisposable;
    private CompositeDisposable mCompositeDisposableprofile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_home);

        setup();

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(HomeActivity.this, R.drawable.custom_progress_layout);
        rvgrid = (RecyclerView) findViewById(R.id.rv_homeActivity_recyclerview);
        // Two spans per row, so items 0 and 1 share the first row, items 2 and 3 the second, and
        // so on.
        rvgrid.setLayoutManager(new GridLayoutManager(HomeActivity.this, 2));
        homeAdapter = new HomeAdapter(HomeActivity.this, homeArrayList);
        rvgrid.setAdapter(homeAdapter);
        _tvNewsLine = (TextView) findViewById(R.id.tv_homeActivity_updateLine);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The name, id, status, email and picture views sit inside the drawer's first header view,
        // so they are looked up on that header rather than through the activity's findViewById.
        View header = navigationView.getHeaderView(0);

        name = (TextView) header.findViewById(R.id.tv_mainActivity_name);
        userId = (TextView) header.findViewById(R.id.tv_mainActivity_userId);
        status = (TextView) header.findViewById(R.id.tv_mainActivity_status);
        email = (TextView) header.findViewById(R.id.tv_mainActivity_email);

        imageView = (CircleImageView) header.findViewById(R.id.tv_mainActivity_userPic);
        // Tapping the drawer avatar opens MemberZoneActivity on top of this screen.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(HomeActivity.this, MemberZoneActivity.class);
                startActivity(intent);
            }
        });

        sw_refresh = (SwipeRefreshLayout) findViewById(R.id.sw_refresh_homeActivity);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dashboardNetCall();
                newsTask();
                // Both calls above only queue asynchronous requests, so the swipe indicator is
                // hidden at once; the dashboard call shows its own non-cancelable progress dialog
                // instead.
                sw_refresh.setRefreshing(false);
            }
        });

        // The news and dashboard responses are independent and can arrive in either order; each
        // one touches only its own views.
        newsTask();
        dashboardNetCall();
    }

    private void newsTask() {
        // Posts to the news endpoint without overriding any request parameters. Volley delivers
        // onResponse and onErrorResponse on the main thread, so both listeners can update views
        // and show toasts directly.
        StringRequest request = new StringRequest(Request.Method.POST, API.BASE_URL + "/Dashboard/News", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);
                try {
                    // The new list is created before parsing, so a false status, an empty array or
                    // a parse failure leaves an empty list while the text line keeps its previous
                    // headlines.
                    newsDataModelNewArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    String status = jsonObject.getString("status");
                    // status is read as a string and compared with the exact text "true"; any
                    // other value takes the branch that toasts the server message.
                    if (status.equals("true")){
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // An empty data array only shows a toast; the headline text is not
                        // cleared.
                        if (jsonArray.length() == 0) {
                            Toast.makeText(getApplicationContext(), "Data not Available..", Toast.LENGTH_LONG).show();
                        } else {
                            // Each item's six fields are read with getString, which throws
                            // JSONException if a key is missing. The catch below then ends the
                            // loop and leaves the items parsed so far in the list, and the text
                            // line is not updated.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                NewsDataModelNew newsDataModelNew = new NewsDataModelNew();
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                newsDataModelNew.setTid(jsonObject1.getString("tid"));
                                newsDataModelNew.setTitle(jsonObject1.getString("title"));
                                newsDataModelNew.setNotes(jsonObject1.getString("notes"));
                                newsDataModelNew.setNewspanel(jsonObject1.getString("newspanel"));
                                newsDataModelNew.setImg(jsonObject1.getString("img"));
                                newsDataModelNew.setStatus(jsonObject1.getString("status"));
                                newsDataModelNewArrayList.add(newsDataModelNew);
                            }

                            _tvNewsLine.setText(prepareNewsData());

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ResponseError", volleyError.toString());
                VolleyLog.d("Userchoice", "Error: " + volleyError.getMessage());
                // Picks the user message from the Volley error type; the instanceof checks run in
                // order and the first match wins.
                String message = null;
                if (volleyError instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (volleyError instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (volleyError instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (volleyError instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (volleyError instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });

        // The request starts only once it is added to the queue returned by Constant.requestQueue.
        RequestQueue requestQueue = Constant.requestQueue(this);
        requestQueue.add(request);
    }

    /**
     * When no network is reported, this does nothing: no dialog, no message, and the grid keeps
     * its last data. Otherwise it shows a non-cancelable dialog, which handleResponse1 or
     * handleError dismisses.
     */
    private void dashboardNetCall() {
        if (Constant.isNetworkAvailable(HomeActivity.this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            // A new Retrofit instance is built on every call. The RxJava 2 call adapter lets the
            // interface method return a reactive type, and Gson maps the JSON body to
            // HomeModelNew.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn runs the HTTP call on the io scheduler and observeOn delivers both
            // callbacks on the main thread, which the handlers need because they touch views. The
            // subscription is added to mCompositeDisposable so onDestroy can cancel it, and the
            // user id comes from preferences under the key "userid".
            mCompositeDisposable.add(requestInterface.DashboardDetails(QuickStartPreferences.getString(this, "userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse1, this::handleError));
        }
    }

    /**
     * On success, the grid's whole contents are replaced with the response data. On failure, the
     * server message appears in a dialog and the grid is left as it was.
     */
    private void handleResponse1(HomeModelNew homeModelNew) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (homeModelNew.isStatus()) {
            homeArrayList.clear();
            homeArrayList.addAll(homeModelNew.getData());
            homeAdapter.notifyDataSetChanged();
        } else {
            Constant.Alertdialog(HomeActivity.this, homeModelNew.getMessage(), false);
        }
    }

    private void handleResponse(HomeModel homeModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (homeModel.isStatus()) {
            homeArrayList.clear();
            newsArrayList.clear();
            newsArrayList.addAll(homeModel.getNews());
            homeArrayList.addAll(homeModel.getData());
            homeAdapter.notifyDataSetChanged();
            _tvNewsLine.setText(prepareNewsData());
        } else {
            Constant.Alertdialog(HomeActivity.this, homeModel.getMessage(), false);
        }
    }

    private void handleError(Throwable t) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(HomeActivity.this, "Server Error");
    }

    /**
     * Joins the newspanel text of every parsed news item with " , ". For example, panels "A" and
     * "B" give "A , B", and an empty list gives an empty string.
     */
    public String prepareNewsData() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < newsDataModelNewArrayList.size(); i++) {
            arrayList.add(newsDataModelNewArrayList.get(i).getNewspanel());
        }
        return TextUtils.join(" , ", arrayList).toString();
    }

    /**
     * Runs on every onResume and creates a new disposable container and dialog each time. The
     * dialog is shown before the network check, so the offline branch has to dismiss it; when
     * online, handleResponseprofile or handleErrorprofile dismisses it.
     */
    private void getUserDetailNetCall() {
        mCompositeDisposableprofile = new CompositeDisposable();
        progressDialogprofile = new CustomProgressDialog(HomeActivity.this, R.drawable.custom_progress_layout);
        progressDialogprofile.show();
        progressDialogprofile.setCancelable(false);
        if (Constant.isNetworkAvailable(HomeActivity.this)) {
            progressDialogprofile.show();
            progressDialogprofile.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposableprofile.add(requestInterface.Profile(QuickStartPreferences.getString(this, "userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseprofile, this::handleErrorprofile));
        } else {
            progressDialogprofile.dismiss();
        }
    }

    /**
     * On success, fills the drawer header; on failure, shows the server message in a dialog.
     */
    private void handleResponseprofile(ProfileModel profileModel) {
        if (progressDialogprofile.isShowing() && progressDialogprofile != null) {
            progressDialogprofile.dismiss();
        }
        if (profileModel.isStatus()) {
            setUserDetails(profileModel.getData());
        } else {
            Constant.Alertdialog(HomeActivity.this, profileModel.getMessage(), false);
        }
    }

    /**
     * Profile errors only close the dialog; unlike handleError, no message is shown and the header
     * keeps its previous text.
     */
    private void handleErrorprofile(Throwable t) {
        if (progressDialogprofile.isShowing() && progressDialogprofile != null) {
            progressDialogprofile.dismiss();
        }
    }

    /**
     * The status line depends only on whether productID is null: null gives "Non Active", and any
     * other value gives "Active".
     */
    public void setUserDetails(ProfileDataModel profileDataModel) {
        userId.setText(profileDataModel.getTrackid());
        name.setText(profileDataModel.getName());
        email.setText(profileDataModel.getEmail());

        if (profileDataModel.getProductID() == null) {
            status.setText("Non Active".toString());
        } else {
            status.setText("Active".toString());
        }
        String imgUrl = profileDataModel.getProfilePic();
        // The picture is loaded only when the URL is non-null, non-empty and not the literal text
        // "null"; otherwise a default drawable is set as the view's background.
        if (imgUrl != null && !imgUrl.equals("") && !imgUrl.equals("null")) {
            Glide.with(getApplicationContext()).load(imgUrl).into(imageView);
        } else {
            imageView.setBackgroundResource(R.drawable.profile_icon);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is fetched again on every resume, so the drawer header is refreshed after
        // returning from MemberZoneActivity or any other screen.
        getUserDetailNetCall();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it always asks for confirmation first.
        application_Exit_dialogBox();

    }

    public void application_Exit_dialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.binaryoorja_logo);
        builder.setTitle(Html.fromHtml("<font color='#28a409'>Exit Application ?</font>"));
        builder.setMessage(Html.fromHtml("<font color='#28a409'>Click yes to exit!</font>"));
        builder.setPositiveButton(Html.fromHtml("<font color='#28a409'>Yes</font>"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Leave to the launcher's home screen, then close this activity
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // finish closes only this activity; the home intent above has already moved the
                // launcher to the front.
                finish();
            }
        });
        builder.setNegativeButton(Html.fromHtml("<font color='#28a409'>No</font>"), new DialogInterface.OnClickListener() {
            // No needs no handling here, because an AlertDialog closes itself after any button
            // click.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels any Rx request still in flight, so its handlers never run against a
        // destroyed activity; the Volley news request is not held in either container.
        mCompositeDisposable.dispose();
        // The profile container exists only after getUserDetailNetCall has run, hence the null
        // check.
        if (mCompositeDisposableprofile != null) {
            mCompositeDisposableprofile.dispose();
        }
        super.onDestroy();
    }
}

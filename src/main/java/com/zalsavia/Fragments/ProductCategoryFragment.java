/*
 * Loads the product category list from the server and shows it in a vertical RecyclerView.
 * onCreateView only builds the views and the pull-to-refresh hook. The fetch itself is done by
 * categoryTask, which onResume calls each time the fragment becomes visible and which a swipe
 * calls again. categoryTask posts a Volley StringRequest tagged with this fragment, parses the
 * JSON reply into CategoryModel objects and installs a new adapter. onPause cancels every request
 * carrying that tag, so callbacks are not delivered once the fragment leaves the screen.
 */
package com.zalsavia.Fragments;

import com.zalsavia.Constant.Constant;
import com.zalsavia.Network.API;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalsavia.Adapter.CategoryAdapter;
import com.zalsavia.Model.CategoryModel;
import com.zalsavia.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategoryFragment extends Fragment {
    private RecyclerView rv_category;
    private CategoryAdapter categoryAdapter;
    /**
     * Rebuilt from scratch in each successful response, never appended to across calls.
     */
    private ArrayList<CategoryModel> categorylist;
    private ProgressDialog progressDialog;
    private String trackid = "";
    SwipeRefreshLayout sw_refresh;
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_product_category,container,false);
        rv_category =view.findViewById(R.id.rv_category);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_category.setLayoutManager(linearLayoutManager);
        rv_category.setItemAnimator(new DefaultItemAnimator());
        progressDialog = new ProgressDialog(getActivity());
        sw_refresh=view.findViewById(R.id.sw_refresh_category);
        // The swipe indicator is switched off as soon as the request is queued, not when it
        // completes. The blocking ProgressDialog that categoryTask shows is what signals the load
        // in progress.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                categoryTask();
                sw_refresh.setRefreshing(false);
            }
        });
        return  view;
    }

    /**
     * Posts to the category endpoint with no body and blocks the screen with a non-cancelable
     * dialog until one of the listeners dismisses it. If status is "true" and the data array is
     * non-empty, the list is built. If status is "true" and the array is empty, the toast "Data
     * not Available.." is shown. Any other status shows the server's message. A malformed body
     * raises JSONException, which is only printed, so the previous adapter stays on screen.
     */
    private void categoryTask() {
        progressDialog.setMessage("please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API.BASE_URL + "MasterController/GetMasterpagetbl_categary",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responsce) {
                        Log.e("Response",responsce);
                        progressDialog.dismiss();
                        try {
                            // A new list on every response, so a refresh replaces the categories
                            // instead of adding duplicates to the old ones.
                            categorylist = new ArrayList<>();
                            JSONObject Object = new JSONObject(responsce);
                            // "message" is read before the status is checked, so a reply without
                            // that key throws JSONException even when status is "true".
                            String message=Object.getString("message");
                            // The status is compared as text, so only the exact value "true"
                            // counts as success.
                            if(Object.getString("status").equals("true")) {
                                JSONArray JsonArray = Object.getJSONArray("data");

                                if(JsonArray.length() == 0)
                                {
                                    progressDialog.hide();
                                    Toast.makeText(getActivity(), "Data not Available..", Toast.LENGTH_LONG).show();
                                }

                                else {
                                    // Each element must carry all six keys read below. A missing
                                    // key makes getString throw, which abandons the whole loop
                                    // into the catch, so no partial list is shown.
                                    for (int i = 0; i < JsonArray.length(); i++) {
                                        CategoryModel categoryModel = new CategoryModel();
                                        JSONObject feedObj = JsonArray.getJSONObject(i);
                                        categoryModel.setCate_id(feedObj.getString("tid"));
                                        categoryModel.setCode(feedObj.getString("code"));
                                        categoryModel.setCategory_name(feedObj.getString("name"));
                                        categoryModel.setCron(feedObj.getString("cron"));
                                        categoryModel.setActive(feedObj.getString("active"));
                                        categoryModel.setCategory_images(feedObj.getString("img"));

                                        categorylist.add(categoryModel);
                                    }

                                    // A fresh adapter is set on every load rather than notifying
                                    // the existing one, so it always points at the list just
                                    // built.
                                    categoryAdapter = new CategoryAdapter(getActivity(), categorylist);
                                    rv_category.setAdapter(categoryAdapter);
                                    progressDialog.hide();
                                }
                            }
                            else{
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ResponseError",error.toString());
                VolleyLog.d("Userchoice", "Error: " + error.getMessage());
                String message = null;
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(getActivity(), message , Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();


            }
        }) {
        };

        // The queue comes from Constant. Tagging the request with this fragment is what lets
        // onPause cancel it with cancelAll(this).
        RequestQueue requestQueue = Constant.requestQueue(getActivity());
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }
    @Override
    public void onResume() {
        super.onResume();
        Fresco.initialize(getContext());
        try {
            categoryTask();
        }
        catch (Exception e){};

    }

    @Override
    public void onPause() {
        Constant.requestQueue(getActivity()).cancelAll(this);
        super.onPause();
    }

}

/*
 * Shows the products of one category, identified by the "CategoryId" string in the fragment
 * arguments. onCreateView reads that id, sets up the list and pull-to-refresh, and starts
 * categoryTask at once. categoryTask posts a Volley request with the id in the query string, turns
 * the JSON "data" array into ProdectModel objects and installs a new ProductListCategoryAdapter.
 * Requests are tagged with the fragment so onDestroyView can cancel any that are still pending.
 * Loading happens on view creation and on swipe only; onResume does not refetch.
 */
package com.zalsavia.Fragments;

import com.zalsavia.Constant.Constant;
import com.zalsavia.Network.API;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zalsavia.Adapter.ProductListCategoryAdapter;
import com.zalsavia.Model.ProdectModel;
import com.zalsavia.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListFragment extends Fragment {
    private ProductListCategoryAdapter productListCategoryAdapter;
    private ArrayList<ProdectModel> productModelArrayList;
    private ProgressDialog progressDialog;
    /**
     * Holds the category id taken from the arguments, reused by every refresh of this view.
     */
    private String CategoryId = "";


    private RecyclerView recyclerView_productlist;
    private SwipeRefreshLayout sw_refresh;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_product_list,container,false);
        // All setup sits inside this try. If getArguments() returns null, the NullPointerException
        // is caught and the rest is skipped: no list setup, no refresh listener and no first load.
        // The inflated view is still returned. If the key is absent, getString yields null and
        // that is what gets appended to the URL.
        try {
            CategoryId =  getArguments().getString("CategoryId");
            recyclerView_productlist = view.findViewById(R.id.recyclerView_productlist);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView_productlist.setLayoutManager(linearLayoutManager);
            recyclerView_productlist.setItemAnimator(new DefaultItemAnimator());
            progressDialog = new ProgressDialog(getActivity());
            sw_refresh=view.findViewById(R.id.sw_refresh_productlist);
            sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The swipe indicator is cleared immediately. The ProgressDialog shown by
                    // categoryTask covers the actual wait.
                    categoryTask(CategoryId);
                    sw_refresh.setRefreshing(false);
                }
            });
            categoryTask(CategoryId);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return  view;
    }


    /**
     * Despite its name, this loads the products of the given category. The id is appended as the
     * Tid query parameter, so id 7 gives ".../Gettbl_categarytid?Tid=7", while the request itself
     * is a POST with no body. The dialog is non-cancelable and is dismissed by whichever listener
     * runs.
     */
    private void categoryTask(String id) {
        progressDialog.setMessage("please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API.BASE_URL + "MasterController/Gettbl_categarytid?Tid="+id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responsce) {
                        Log.e("Response",responsce);
                        progressDialog.dismiss();
                        try {
                            // A fresh list per response, so a refresh replaces the items instead
                            // of duplicating them.
                            productModelArrayList = new ArrayList<>();
                            JSONObject Object = new JSONObject(responsce);
                            // "message" must be present even on success, because it is read before
                            // the status check. Its absence throws JSONException and nothing is
                            // shown.
                            String message=Object.getString("message");
                            if(Object.getString("status").equals("true")) {
                                JSONArray JsonArray = Object.getJSONArray("data");

                                // A successful reply with an empty array only shows a toast and
                                // keeps whatever adapter was already set.
                                if(JsonArray.length() == 0)
                                {
                                    progressDialog.hide();
                                    Toast.makeText(getActivity(), "Data not Available..", Toast.LENGTH_LONG).show();
                                }

                                else {
                                    // Every item must contain all 24 keys read here. Any missing
                                    // key throws, ends the loop and falls into the catch, so no
                                    // partial list reaches the adapter. Prices, tax and quantities
                                    // are kept as the strings the server sent, with no numeric
                                    // parsing at this point.
                                    for (int i = 0; i < JsonArray.length(); i++) {
                                        ProdectModel prodectModel = new ProdectModel();
                                        JSONObject feedObj = JsonArray.getJSONObject(i);
                                        prodectModel.setItemID(feedObj.getString("itemID"));
                                        prodectModel.setId(feedObj.getString("id"));
                                        prodectModel.setItemName(feedObj.getString("itemName"));
                                        prodectModel.setItemCode(feedObj.getString("itemCode"));
                                        prodectModel.setImgUrl(feedObj.getString("imgUrl"));
                                        prodectModel.setCategaryId(feedObj.getString("categaryId"));
                                        prodectModel.setName(feedObj.getString("name"));
                                        prodectModel.setMrp(feedObj.getString("mrp"));
                                        prodectModel.setDiscount(feedObj.getString("discount"));
                                        prodectModel.setDiscountPrice(feedObj.getString("discountPrice"));
                                        prodectModel.setTax(feedObj.getString("tax"));
                                        prodectModel.setTaxPercentage(feedObj.getString("taxPercentage"));
                                        prodectModel.setNetPrice(feedObj.getString("netPrice"));
                                        prodectModel.setS_Discount(feedObj.getString("s_Discount"));
                                        prodectModel.setStorePrice(feedObj.getString("storePrice"));
                                        prodectModel.setBv(feedObj.getString("bv"));
                                        prodectModel.setPv(feedObj.getString("pv"));
                                        prodectModel.setQuantity(feedObj.getString("quantity"));
                                        prodectModel.setNotes(feedObj.getString("notes"));
                                        prodectModel.setImg1(feedObj.getString("img1"));
                                        prodectModel.setImg2(feedObj.getString("img2"));
                                        prodectModel.setImg3(feedObj.getString("img3"));
                                        prodectModel.setImg4(feedObj.getString("img4"));
                                        prodectModel.setImg5(feedObj.getString("img5"));
                                        productModelArrayList.add(prodectModel);
                                    }

                                    // A new adapter is built for each successful load, using
                                    // getContext() rather than the activity.
                                    productListCategoryAdapter = new ProductListCategoryAdapter(getContext(), productModelArrayList);
                                    recyclerView_productlist.setAdapter(productListCategoryAdapter);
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

        // Tagging with this fragment ties the request to the cancelAll(this) call in
        // onDestroyView.
        RequestQueue requestQueue = Constant.requestQueue(getActivity());
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        Fresco.initialize(getContext());
    }

    @Override
    public void onDestroyView() {
        Constant.requestQueue(getActivity()).cancelAll(this);
        super.onDestroyView();
    }
}

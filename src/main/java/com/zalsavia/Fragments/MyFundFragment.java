/*
 * Shows a fixed three-row menu of fund actions and makes no network call. Each label is wrapped in
 * a NetworkZoneModel that carries only its name. The list is handed to a FundManagentAdapter built
 * fresh on every onCreateView.
 */
package com.zalsavia.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavia.Adapter.FundManagentAdapter;
import com.zalsavia.Adapter.GlobalAdapter;
import com.zalsavia.Model.NetworkZoneModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class MyFundFragment extends Fragment{

    RecyclerView _recyclerView;

    GlobalAdapter globalAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_fund,container, false);

        _recyclerView = view.findViewById(R.id.recyclerView);

        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setItemAnimator(new DefaultItemAnimator());

        ArrayList<NetworkZoneModel> fundArrayList = new ArrayList<>();
        // Row order follows this array, so the adapter receives "Add Fund" at position 0, "Fund
        // Transfer" at 1 and "History" at 2.
        for (String name : new String[]{"Add Fund", "Fund Transfer", "History"}) {
            NetworkZoneModel networkZoneModel = new NetworkZoneModel();
            networkZoneModel.setName(name);
            fundArrayList.add(networkZoneModel);
        }
        // The list is local and the adapter is not kept in a field, so nothing here updates the
        // rows after creation.
        _recyclerView.setAdapter(new FundManagentAdapter(getActivity(), fundArrayList));

        return view;
    }
}

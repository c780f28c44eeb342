/*
 * Inflates the user layout and attaches a vertical linear list to its RecyclerView, backed by a
 * GlobalAdapter built with no arguments. The rows shown come wholly from that adapter, since this
 * fragment fetches no data and keeps no state beyond its view references.
 */
package com.zalsavia.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavia.Adapter.GlobalAdapter;
import com.zalsavia.R;

public class UserFragment extends Fragment {

    RecyclerView _recyclerView;
    GlobalAdapter globalAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_user, container, false);
        // A new adapter is made on each onCreateView call, so any state it held is lost when the
        // view is recreated.
        globalAdapter=new GlobalAdapter();
        _recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        _recyclerView.setLayoutManager(mLayoutManager);
        _recyclerView.setAdapter(globalAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }
}

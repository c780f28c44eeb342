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

import com.zalsavia.Adapter.GlobalAdapter;
import com.zalsavia.R;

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

        return view;
    }
}

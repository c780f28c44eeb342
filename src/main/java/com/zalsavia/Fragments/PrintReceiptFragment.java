/*
 * Inflates fragment_print_receipt and returns it as the fragment's view; it adds no listeners and
 * loads no data, so it shows only the layout's contents.
 */
package com.zalsavia.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavia.R;

public class PrintReceiptFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_print_receipt, container, false);
        return rootView;
    }
}

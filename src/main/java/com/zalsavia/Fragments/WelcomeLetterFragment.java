/*
 * Shows the static welcome-letter layout: the fragment only inflates it, loads no data and holds
 * no state.
 */
package com.zalsavia.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavia.R;

public class WelcomeLetterFragment extends Fragment {

    /**
     * The framework recreates fragments through this no-argument constructor, for example after a
     * configuration change.
     */
    public WelcomeLetterFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_welcome_letter, container, false);
        return view;
    }
}

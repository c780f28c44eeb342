/*
 * Fills the home screen grid. Each HomeDataModel becomes a tile with a name, a value shown in the
 * points view, and an image that Glide loads when the model has one. The constructor requires the
 * context to be a HomeActivity, and Glide ties its loads to that activity.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavia.Activity.HomeActivity;
import com.zalsavia.Model.HomeDataModel;
import com.zalsavia.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    HomeActivity context;
    ArrayList<HomeDataModel> gridArrayList;
    int[] icon = { R.drawable.ic_wallet,  R.drawable.ic_one,
            R.drawable.ic_one,  R.drawable.ic_one, R.drawable.ic_settings,  R.drawable.ic_team,
            R.drawable.ic_mail, R.drawable.ic_award, R.drawable.ic_team,
            R.drawable.ic_team,  R.drawable.ic_team, R.drawable.ic_team, R.drawable.ic_team,
            R.drawable.ic_team,  R.drawable.ic_team, R.drawable.ic_team, R.drawable.ic_team,
            R.drawable.ic_team,R.drawable.ic_mail};

    public HomeAdapter(Context context, ArrayList<HomeDataModel> gridArrayList) {
        // The cast throws ClassCastException for any other kind of context, so only a HomeActivity
        // can create this adapter.
        this.context = (HomeActivity) context;
        this.gridArrayList = gridArrayList;
    }

    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_home_adapter, parent, false);
        return new HomeAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeAdapter.ViewHolder holder, int position) {
        HomeDataModel model = gridArrayList.get(position);

        holder._name.setText(model.getName());
        // The model's value text is what appears in the points view.
        holder._points.setText(model.getValue());
        String s = model.getImage();
        // Null, empty and the literal text "null" all count as no image, so Glide loads only an
        // actual source.
        if(s != null && !s.equals("") && !s.equals("null")){
            // Because Glide is bound to the activity, the request stops when the activity is
            // destroyed.
            Glide.with(context).load((s)).into(holder._image);
        } else {
            // A recycled tile would otherwise keep the picture of the item it showed before.
            Glide.with(context).clear(holder._image);
        }

    }

    @Override
    public int getItemCount() {
        return gridArrayList.size();
    }

    /**
     * Finds the tile's image view and two text views once per inflated tile.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView _name,_points;
        ImageView _image;
        LinearLayout _relativeLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            _image = (ImageView)itemView.findViewById(R.id.iv_home_item_image);
            _name = (TextView) itemView.findViewById(R.id.tv_home_item_name);
            _points = (TextView) itemView.findViewById(R.id.tv_home_item_points);
            _relativeLayout = (LinearLayout) itemView.findViewById(R.id.rv_iv_home_item_image_RelativeLayout);
        }
    }
}

/*
 * Builds the category list. Each CategoryModel row shows its name and, when the model has an image
 * name, a picture that Fresco fetches from a fixed base URL. Tapping the name opens
 * ProductListFragment for that category by replacing the content of container_homeActivity. The
 * step is added to the back stack, so Back returns to the categories. The context given to the
 * constructor must be a FragmentActivity for that click to work.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavia.Model.CategoryModel;
import com.zalsavia.Fragments.ProductListFragment;
import com.zalsavia.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    private Context context;
    /**
     * The initial empty list is always overwritten by the constructor argument.
     */
    private ArrayList<CategoryModel> categoryListArrayList = new ArrayList<>();
    /**
     * Scratch fields rewritten on every bind, so they only ever hold the most recently bound row;
     * the click listener therefore captures a local copy instead of reading them.
     */
    private String category_id = "";
    private String category_image = "";


    public CategoryAdapter(Context context, ArrayList<CategoryModel> categoryListArrayList) {
        this.context = context;
        this.categoryListArrayList = categoryListArrayList;
    }

    @Override
    public CategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        try {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.category_row, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Values are read fresh from the list on each bind. The image value is a file name that
        // gets appended to the base URL below.
        category_image = categoryListArrayList.get(position).getCategory_images();
        category_id = categoryListArrayList.get(position).getCate_id();

        // Only load the image when the category has one
        if (category_image == null || category_image.equals("null") || category_image.equals("")) {
            // A recycled view would otherwise keep the picture of the row it showed before.
            holder.imageView_category1.setImageURI((String) null);
        } else {

            // Passing the view's current controller lets Fresco reuse it when a recycled row is
            // rebound, instead of starting from nothing.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().
                    setOldController(holder.imageView_category1.getController()).build();

            holder.imageView_category1.setController(controller);

            // The image name is read from the list again rather than from category_image; both
            // hold the same value at this point.
            holder.imageView_category1.setImageURI("http://media.example/Content/img/"+categoryListArrayList.get(position).getCategory_images());
        }
        holder.textView_category_name.setText(categoryListArrayList.get(position).getCategory_name());

        // Captured per bind so each row's listener keeps its own id. If the listener read
        // category_id at click time instead, tapping row 0 after row 5 had been bound would open
        // row 5's products.
        final String categoryId = category_id;
        holder.textView_category_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductListFragment productListFragment = new ProductListFragment();
                Bundle bundle = new Bundle();
                // ProductListFragment receives the selected id in its arguments under the key
                // CategoryId.
                bundle.putString("CategoryId", categoryId);
                productListFragment.setArguments(bundle);
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container_homeActivity, productListFragment).addToBackStack(null).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryListArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView_category_name;
        private ImageView imageView_category;
        /**
         * Found under the imageView_category id. That view must be a SimpleDraweeView in the
         * layout or the cast throws.
         */
        private SimpleDraweeView imageView_category1;

        public MyViewHolder(View itemView) {
            super(itemView);


            textView_category_name = (TextView) itemView.findViewById(R.id.textView_category_name);
            imageView_category1 = (SimpleDraweeView) itemView.findViewById(R.id.imageView_category);


        }
    }
}

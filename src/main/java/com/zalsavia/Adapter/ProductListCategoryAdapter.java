/*
 * Lists products in rows of product_list_row, each with an image, name, prices, bv and tax.
 * onBindViewHolder reads the model at the position and loads its img1 image through Fresco. It
 * does this by attaching a controller built from the view's old one and then setting a URI made
 * from a fixed upload path plus the image name. It then fills the text fields. All of binding runs
 * in one try block, so a failure while binding one row is printed rather than thrown.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Model.ProdectModel;
import com.zalsavia.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ProductListCategoryAdapter extends RecyclerView.Adapter<ProductListCategoryAdapter.MyViewHolder> {


    private Context context;
    /**
     * The constructor replaces this initial empty list with the caller's list, which is held by
     * reference.
     */
    private ArrayList<ProdectModel> prodectModelArrayList = new ArrayList<>();
    /**
     * These are fields shared by every bind, not locals: each onBindViewHolder call overwrites
     * category_image and category_id with the current row's values. money is a currency symbol put
     * before MRP and discount price with a space, so a price of 250 shows as the symbol, a space,
     * then 250.
     */
    private String category_id="",category_image="",money="\u20b9";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imageView_category;
        public TextView tv_Minus,tv_Plus,tv_Quantity,tv_productName,tv_mrp,tv_dp,tv_bv,tv_tax;
        SimpleDraweeView item_list_image;
        public MyViewHolder(View view) {
            super(view);
            tv_productName=(TextView)view.findViewById(R.id.tv_productName);
            tv_mrp=(TextView)view.findViewById(R.id.tv_mrp);
            tv_dp=(TextView)view.findViewById(R.id.tv_dp);
            tv_bv=(TextView)view.findViewById(R.id.tv_bv);
            tv_tax=(TextView)view.findViewById(R.id.tv_tax);
            item_list_image = (SimpleDraweeView) view.findViewById(R.id.item_list_image);
        }
    }


    public ProductListCategoryAdapter(Context context, ArrayList<ProdectModel> prodectModelArrayList) {
        this.context = context;
        this.prodectModelArrayList = prodectModelArrayList;
    }

    @Override
    public ProductListCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_list_row, parent, false);

        return new ProductListCategoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProductListCategoryAdapter.MyViewHolder holder, final int position) {

        try {
            category_image = prodectModelArrayList.get(position).getImg1();
            category_id = prodectModelArrayList.get(position).getItemID();


            // Image loading is skipped when img1 is null, the literal text "null", or empty. In
            // that case the image is cleared, so a recycled view shows no earlier row's picture.
            if (category_image != null && !category_image.equals("null") && !category_image.equals("")) {

                // Passing the view's current controller as the old one lets Fresco reuse it when
                // the row is recycled, instead of building a controller from nothing.
                PipelineDraweeController controller = (PipelineDraweeController)
                        Fresco.newDraweeControllerBuilder()
                                .setOldController(holder.item_list_image.getController())
                                .build();
                holder.item_list_image.setController(controller);
                // The URI is the fixed upload folder followed directly by img1, so img1 must be a
                // file name relative to that folder. For example, "a.jpg" becomes the folder path
                // plus "a.jpg".
                holder.item_list_image.setImageURI("http://shop.example/Upload/Product/"+prodectModelArrayList.get(position).getImg1());
            } else {
                holder.item_list_image.setImageURI((String) null);
            }
                holder.tv_productName.setText(prodectModelArrayList.get(position).getItemName());
                // MRP and discount price are shown as money, a space, then the model's value; bv
                // and tax below are shown without a prefix.
                holder.tv_mrp.setText(money+" "+prodectModelArrayList.get(position).getMrp());
                holder.tv_dp.setText(money+" "+prodectModelArrayList.get(position).getDiscountPrice());
                holder.tv_bv.setText(prodectModelArrayList.get(position).getBv());
                holder.tv_tax.setText(prodectModelArrayList.get(position).getTax());

        } catch (Exception e) {
            // Any exception from the lines above is printed and dropped, so binding still goes on
            // to attach the click listener below.
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return prodectModelArrayList.size();
    }
}

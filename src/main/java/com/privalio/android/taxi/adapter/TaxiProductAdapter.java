/*
 * RecyclerView adapter showing taxi products, each with a photo, name, two tip lines, an estimated
 * price and a check mark for the selected product. addItems appends products and replaces the
 * selection; none of the list methods notify the view, so the owner has to refresh it. Each row
 * gets two handlers: the click layout fires ProductGroupClickListener, which sends a one-item list
 * to listListener, and the contact layout fires ProductClickListener, which sends the bound
 * product to productListener. Photos load through Picasso.
 */
package com.privalio.android.taxi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.taxi.TaxiProductModel;
import com.privalio.android.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TaxiProductAdapter extends RecyclerView.Adapter<TaxiProductAdapter.ProductViewHolder> {
    public TaxiProductAdapter(Context context) {
        super();
        this.context = context;
    }

    Context context;
    /**
     * Compared with each row by hashCode during binding; while it is null, no row's check view is
     * changed.
     */
    TaxiProductModel selectedProduct;

    ArrayList<TaxiProductModel> products = new ArrayList<>();

    ProductListSelectListener listListener;
    ProductSelectListener productListener;

    public interface ProductListSelectListener {
        void select(ArrayList<TaxiProductModel> model);
    }

    public interface ProductSelectListener {
        void select(TaxiProductModel model);
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView tip1;
        TextView tip2;
        TextView price;
        View clickLayout;
        View contactItemLayout;
        ImageView checkView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.taxi_name);
            tip1 = (TextView) itemView.findViewById(R.id.tip1);
            tip2 = (TextView) itemView.findViewById(R.id.tip2);
            price = (TextView) itemView.findViewById(R.id.taxi_price);
            contactItemLayout = itemView.findViewById(R.id.contact_item_layout);
            clickLayout = itemView.findViewById(R.id.click_taxi_layout);
            checkView = (ImageView) itemView.findViewById(R.id.check_view);
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView =  LayoutInflater.from(context).inflate(R.layout.taxi_product_list_item,parent,false);
        ProductViewHolder viewHolder = new ProductViewHolder(convertView);
        convertView.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Each product needs a non-null attrModel, since binding reads its tip1 and tip2 directly.
        TaxiProductModel model = products.get(position);
        // With an empty photo no load is started; any pending load is cancelled and the
        // placeholder is shown.
        if(!StringUtils.isEmpty(model.photo)){
            Picasso.with(context).load(model.photo)
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .into(holder.image);
        } else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.place_holder);
        }
        holder.name.setText(model.name);
        holder.tip1.setText(model.attrModel.tip1);
        holder.tip2.setText(model.attrModel.tip2);
        // The price is appended straight after the taxi_estimate string, so a price of 30 shows
        // that string followed by 30.
        holder.price.setText(context.getString(R.string.taxi_estimate) + model.price);
        // ProductGroupClickListener reads this tag to learn which product was tapped.
        holder.clickLayout.setTag(model);
        holder.clickLayout.setOnClickListener(new ProductGroupClickListener(this));
        if(selectedProduct!=null) {
            // Matching uses hashCode alone, so which row counts as selected depends on how
            // TaxiProductModel computes its hash.
            if (model.hashCode()==selectedProduct.hashCode()) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }
        }
        // A new listener per bind captures this row's model, so the contact area reports the
        // product without needing a tag.
        holder.contactItemLayout.setOnClickListener(
                new ProductClickListener(this,model)
        );
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void removeItem(int index){
        // The index must lie in 0 to size-1 or ArrayList throws; the view is not notified of the
        // removal.
        products.remove(index);
    }

    public void addItems(ArrayList<TaxiProductModel> items,TaxiProductModel selected){
        products.addAll(items);
        // The selection is replaced even by null, and after that binding leaves the check views
        // untouched.
        selectedProduct = selected;
    }

    public void clear(){
        products.clear();
    }

    /**
     * Same bounds rule as removeItem; an index outside the list throws.
     */
    public TaxiProductModel getItem(int index){
        return products.get(index);
    }

    public void setListListener(ProductListSelectListener listener) {
        this.listListener = listener;
    }

    public void setProductListener(ProductSelectListener listener){
        this.productListener = listener;
    }
}

/*
 * Binds a list of ZQAddressModel entries to static address rows and passes a tapped entry to an
 * optional Listener. During binding, each row's tappable container gets its model as a view tag.
 * The single shared onClick reads that tag to find which entry was tapped, without tracking
 * positions.
 */
package com.privalio.android.flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.flight.ZQAddressModel;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

/**
 * The pick-up addresses of the express delivery; tapping one reports it.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressHolder> implements View.OnClickListener {
    /**
     * Receives the tapped address once it is set through setListener; taps are ignored while no
     * listener is set.
     */
    public interface Listener {
        void onZQAddressSelected(ZQAddressModel model);
    }

    private final Context context;
    private ArrayList<ZQAddressModel> addresses;
    private Listener listener;

    public AddressListAdapter(Context context, ArrayList<ZQAddressModel> addresses) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and binding never meet null after
        // construction.
        this.addresses = addresses != null ? addresses : new ArrayList<ZQAddressModel>();
    }

    public void setAddresses(ArrayList<ZQAddressModel> addresses) {
        // Replaces the whole list and rebinds every row. The list object is held as given, not
        // copied, so later changes to it show only after another notify.
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.delivery_address_item_static, parent, false);
        // The click listener goes on the inner container, not the whole row, so only that area
        // reacts. onClick then reads the tag that onBindViewHolder set on this same container.
        view.findViewById(R.id.address1_nodata_layout).setOnClickListener(this);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        ZQAddressModel model = addresses.get(position);
        holder.container.setTag(model);
        // The tips view is hidden on every row, and the name field shows the phone. Null phone or
        // address values become empty text.
        holder.tipsView.setVisibility(View.GONE);
        holder.nameText.setText(StringUtils.nullToEmpty(model.Phone));
        holder.addressText.setText(StringUtils.nullToEmpty(model.Address));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onZQAddressSelected((ZQAddressModel) view.getTag());
        }
    }

    static class AddressHolder extends RecyclerView.ViewHolder {
        View tipsView;
        TextView nameText;
        TextView addressText;
        View container;

        AddressHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.text);
            addressText = (TextView) itemView.findViewById(R.id.text1);
            container = itemView.findViewById(R.id.address1_nodata_layout);
            tipsView = itemView.findViewById(R.id.tips);
        }
    }
}

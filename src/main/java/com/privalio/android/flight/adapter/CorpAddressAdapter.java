/*
 * Shows company addresses as RecyclerView rows with a name-and-mobile line, a formatted address
 * and a ripple effect. A tapped row's model is reported through OnCorpAddressClickListener via
 * CorpAddressClickListener. The list is held by reference, and setCorpAddresses swaps it without
 * notifying, so a refresh must be triggered separately.
 */
package com.privalio.android.flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.flight.CorpAddressModel;
import com.privalio.android.util.StringUtils;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class CorpAddressAdapter extends RecyclerView.Adapter<CorpAddressAdapter.CorpAddressViewHolder> {

    private Context context;
    private ArrayList<CorpAddressModel> corpAddresses;
    /**
     * Package-visible so CorpAddressClickListener can read it at tap time; null means taps do
     * nothing.
     */
    OnCorpAddressClickListener listener;

    public CorpAddressAdapter(Context context, ArrayList<CorpAddressModel> corpAddresses) {
        this.context = context;
        this.corpAddresses = corpAddresses;
    }

    public void setCorpAddresses(ArrayList<CorpAddressModel> corpAddresses) {
        this.corpAddresses = corpAddresses;
    }

    @Override
    public CorpAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout parameters are not derived from the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.delivery_address_item_static, null);
        CorpAddressViewHolder corpAddressViewHolder = new CorpAddressViewHolder(view);
        view.setTag(corpAddressViewHolder);
        return corpAddressViewHolder;
    }

    @Override
    public void onBindViewHolder(CorpAddressViewHolder holder, int position) {
        final CorpAddressModel model = corpAddresses.get(position);
        // The tips view is always hidden in this list.
        holder.tipsView.setVisibility(View.GONE);

        // A new listener is attached on each bind, so a recycled container always reports the
        // model it now shows.
        holder.container.setOnClickListener(new CorpAddressClickListener(this, model));
        // The formatted address is cached on the model, so formatting runs once per model rather
        // than on every bind.
        if (StringUtils.isEmpty(model.addressString)) {
            model.addressString = StringUtils.formatAddress(context, model);
        }
        holder.addressText.setText(model.addressString);
        // For example, a name X with a null Mobile shows "X " with a trailing space.
        holder.nameText.setText(model.RecipientName + " " + (model.Mobile != null ? model.Mobile : ""));
        // The ripple is configured once per container view, and its settings are applied to the
        // container view.
        if (!(holder.container.getParent() instanceof MaterialRippleLayout)) {
            // Wrapping makes the ripple layout the container's parent, which is what the check
            // above detects on later binds.
            MaterialRippleLayout.on(holder.container)
                    .rippleColor(context.getResources().getColor(R.color.gray))
                    .rippleAlpha(0.8f)
                    .rippleOverlay(true)
                    .rippleHover(true)
                    .rippleDuration(280)
                    .rippleFadeDuration(100)
            .create();
        }

    }

    @Override
    public int getItemCount() {
        return corpAddresses.size();
    }

    public static class CorpAddressViewHolder extends RecyclerView.ViewHolder {
        View tipsView;
        TextView nameText;
        TextView addressText;
        View container;

        public CorpAddressViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.text);
            addressText = (TextView) itemView.findViewById(R.id.text1);
            container = itemView.findViewById(R.id.address1_nodata_layout);
            tipsView = itemView.findViewById(R.id.tips);
        }
    }

    public void setListener(OnCorpAddressClickListener listener) {
        this.listener = listener;
    }

    public interface OnCorpAddressClickListener {
        public void onCorpAddressSelected(CorpAddressModel corpAddressModel);
    }
}

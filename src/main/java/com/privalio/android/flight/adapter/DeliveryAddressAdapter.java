/*
 * Lists delivery addresses in swipeable RecyclerView rows and reports a tapped row through
 * OnAddressClickListener. Deleting runs through a chain of helpers. The delete button's
 * DeleteClickListener asks for confirmation, and DeleteConfirmListener then calls deleteAddress,
 * which shows a progress dialog and sends the request. The success and error actions update that
 * dialog, and DeleteDismissListener removes the model when the dialog goes away. These helpers
 * reach back into the package-visible fields activity, bridge, addresses and listener.
 */
package com.privalio.android.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.privalio.android.R;
import com.privalio.android.business.account.DeleteDeliverRequest;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.flight.booking.DeliveryAddressFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

public class DeliveryAddressAdapter extends RecyclerView.Adapter<DeliveryAddressAdapter.AddressViewHolder> {

    /**
     * Held by reference and null until setAddresses is called, which must happen before the
     * RecyclerView asks for the item count.
     */
    ArrayList<CommonDeliveryAddressModel> addresses;
    Activity activity;
    private Context context;
    OnAddressClickListener listener;
    DeliveryAddressFragment bridge;

    public DeliveryAddressAdapter(Context context, Activity activity, DeliveryAddressFragment fragment) {
        this.context = context;
        this.activity = activity;
        this.bridge = fragment;
    }

    public void setAddresses(ArrayList<CommonDeliveryAddressModel> addresses) {
        this.addresses = addresses;
    }

    public ArrayList<CommonDeliveryAddressModel> getAddresses() {
        return addresses;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.delivery_address_item, parent, false);
        AddressViewHolder addressViewHolder = new AddressViewHolder(view);
        // Added once per holder, since the swipe layout is created along with the holder and
        // reused across binds.
        addressViewHolder.swipeLayout.addSwipeListener(new DeleteSwipeListener(this));
        // The holder's constructor does not look this view up; it is assigned here before the
        // holder is returned.
        addressViewHolder.deleteButton = view.findViewById(R.id.delete_btn);
        view.setTag(addressViewHolder);
        return addressViewHolder;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        if (position == 0) {
            holder.tipsView.setVisibility(View.VISIBLE);
        }
        else {
            holder.tipsView.setVisibility(View.GONE);
        }

        CommonDeliveryAddressModel model = addresses.get(position);
        // DeleteClickListener later reads this position tag to know which address to delete.
        holder.deleteButton.setTag(position);
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, holder));
        // Formatted once and cached on the model.
        if (StringUtils.isEmpty(model.addressString)) {
            model.addressString = StringUtils.formatAddress(context, model);
        }
        holder.titleText.setText(model.receiver + " " + (model.mobile != null ? model.mobile : ""));
        holder.addressText.setText(model.addressString);
        // A new click listener on each bind keeps the reported model in step with the row's
        // current position.
        holder.noDataLayout.setOnClickListener(new AddressClickListener(this, model));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public void setListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView addressText;
        View noDataLayout;
        SwipeLayout swipeLayout;
        View tipsView;
        View deleteButton;

        public AddressViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.text);
            addressText = (TextView) itemView.findViewById(R.id.text1);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            noDataLayout = itemView.findViewById(R.id.address1_nodata_layout);
            tipsView = itemView.findViewById(R.id.tips);
        }
    }

    public interface OnAddressClickListener {
        public void onAddressSelected(CommonDeliveryAddressModel model);
    }

    /**
     * Shows the progress dialog before subscribing, so the success and error actions have a dialog
     * to update; the request carries only the address's addId. The model is captured now, so the
     * dismiss listener later removes this same object even if positions shift.
     */
    void deleteAddress(int position) {
        final CommonDeliveryAddressModel address = addresses.get(position);
        final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setDismissListener(new DeleteDismissListener(this, progressDialogFragment, address));
        progressDialogFragment.setMessage(activity.getString(R.string.send_delete));
        progressDialogFragment.show(activity.getFragmentManager(), "");

        DeleteDeliverRequest request = new DeleteDeliverRequest();
        request.AddID = address.addId;
        UserApi.deleteDeliver(request).subscribe(new DeleteSuccessAction(this, progressDialogFragment), new DeleteErrorAction(this, progressDialogFragment));
    }
}

/*
 * Binds a list of delivery address models to swipeable rows in a RecyclerView and starts deleting
 * them. onBindViewHolder fills each row. Title rows get an initial-letter badge in a random opaque
 * colour. Row taps go to AddressClickHandler, and the delete button goes to
 * AddressDeleteClickHandler with the row position as its tag. After the user confirms,
 * deleteAddress shows a progress dialog and sends a delete request through UserApi. Its success
 * and error handlers then update the shared addresses list and the owning activity. The list is
 * held by reference, and setAddresses does not notify the RecyclerView.
 */
package com.privalio.android.user.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.privalio.android.R;
import com.privalio.android.business.account.DeleteDeliverRequest;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.user.activity.UserDeliveryAddressActivity;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter  {
    UserDeliveryAddressActivity activity;
    AddressSelectListener listener;
    /**
     * Held by reference, not copied: DeleteSuccessHandler removes entries from this list directly,
     * so the caller's list changes too.
     */
    ArrayList<CommonDeliveryAddressModel> addresses;
    Context context;
    int margin;
    SwipeLayout swipeLayout;

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView contactText, addressText;
        SwipeLayout swipeLayout;
        View deleteButton;
        View dataLayout;
        View tipsView;
        TextView circleText;
        View topView;

        public AddressViewHolder(View view) {
            super(view);
            contactText = (TextView) view.findViewById(R.id.text);
            addressText = (TextView) view.findViewById(R.id.text1);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            dataLayout = view.findViewById(R.id.data_layout);
            tipsView = view.findViewById(R.id.tips);
            circleText = (TextView) view.findViewById(R.id.circle);
            topView = view.findViewById(R.id.top_view);
        }
    }

    public interface AddressSelectListener {
        public void onAddressSelected(CommonDeliveryAddressModel address);
    }

    public AddressAdapter(Context context, UserDeliveryAddressActivity activity, ArrayList<CommonDeliveryAddressModel> addresses) {
        this.context = context;
        this.activity = activity;
        this.addresses = addresses;
        margin = context.getResources().getDimensionPixelSize(R.dimen.default_margin);
    }

    public void setAddresses(ArrayList<CommonDeliveryAddressModel> addresses) {
        this.addresses = addresses;
    }
    public ArrayList<CommonDeliveryAddressModel> getAddresses() {
        return addresses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root's XML layout params are applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.user_delivery_address_item, parent, false);
        AddressViewHolder holder = new AddressViewHolder(itemView);
        swipeLayout = holder.swipeLayout;
        // The listener is attached once per created holder, not on each bind, so recycled rows do
        // not collect extra listeners.
        holder.swipeLayout.addSwipeListener(new AddressSwipeListener(this));
        // Looked up here rather than in the holder constructor; onBindViewHolder relies on it
        // being non-null.
        holder.deleteButton = itemView.findViewById(R.id.delete_btn);
        itemView.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder addressHolder, final int position) {
        AddressViewHolder holder = (AddressViewHolder) addressHolder;

        // Only the first row shows the tips view; the else branch resets the view because a
        // recycled holder may have been at position 0 before.
        if (position == 0) {
            holder.tipsView.setVisibility(View.VISIBLE);
        } else {
            holder.tipsView.setVisibility(View.GONE);
        }
        CommonDeliveryAddressModel address = addresses.get(position);
        if (address.isTitle) {
            // Example: Math.random() of 0.5 gives 0.5 * 16777215 + 1 = 8388608.5, cast to 8388608
            // and negated to -8388608, which is ARGB 0xFF800000. Every result lies between -1 and
            // -16777215, so the alpha byte is always 0xFF and the badge is opaque.
            int color = -(int) (Math.random() * 0xFFFFFF + 1);
            holder.circleText.setText(address.nameFirstLetter);
            holder.circleText.setVisibility(View.VISIBLE);
            // The circle's background in the item layout must be a GradientDrawable, or this cast
            // throws.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.circleText.getBackground();
            gradientDrawable.setColor(color);
            holder.topView.setVisibility(View.VISIBLE);
        } else {
            holder.circleText.setVisibility(View.INVISIBLE);
            holder.topView.setVisibility(View.INVISIBLE);
        }


        // The bind-time position is stored here and read back by AddressDeleteClickHandler when
        // the button is tapped.
        holder.deleteButton.setTag(position);
        holder.deleteButton.setOnClickListener(new AddressDeleteClickHandler(this, holder));

        // The formatted text is cached on the model, so formatting runs only while a model's
        // addressString is empty.
        if (StringUtils.isEmpty(address.addressString)) {
            address.addressString = StringUtils.formatAddress(context, address);
        }

        // A null mobile shows as nothing, leaving the receiver followed by a single space.
        String contactString = address.receiver + " " + (address.mobile != null ? address.mobile : "");
        holder.contactText.setText(contactString);
        // Removes every literal "null" substring, so "Main St null 5" becomes "Main St  5".
        holder.addressText.setText(address.addressString.replaceAll("null", ""));

        holder.dataLayout.setOnClickListener(new AddressClickHandler(this,address));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public void setOnAddressSelectListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The model is looked up at once and captured by DeleteSuccessHandler, so removal on reply is
     * by object rather than by index. The progress dialog stays up until one of the two handlers
     * reports success or an error.
     */
    void deleteAddress(int location) {
        final CommonDeliveryAddressModel address = addresses.get(location);
        final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage(activity.getString(R.string.send_delete));
        progressDialog.show(activity.getFragmentManager(), "");
        DeleteDeliverRequest request = new DeleteDeliverRequest();
        // The server identifies the address only by the model's addId.
        request.AddID = address.addId;
        UserApi.deleteDeliver(request).subscribe(new DeleteSuccessHandler(this, progressDialog, address), new DeleteErrorHandler(this, progressDialog));
    }
}

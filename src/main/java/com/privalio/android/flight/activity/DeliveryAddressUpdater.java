/*
 * Applies a delivery choice from DeliveryAddressFragment to the fill-order screen. It records the
 * delivery type and address flags on the activity and clears any extra charge. It then fills the
 * address, receiver and phone labels from one of three addresses held by the order presenter: the
 * corporate address, the zq address or the common delivery address. Each address's addressString
 * is rebuilt as a side effect, and only the common-address path can add a delivery cost to the
 * total.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.flight.booking.DeliveryAddressFragment;
import com.privalio.android.util.StringUtils;

class DeliveryAddressUpdater implements DeliveryAddressFragment.SelectionListener {

	final FlightFillOrderActivity activity;

	DeliveryAddressUpdater(FlightFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected (double cost,int deliveryType,String deliveryTypeName,boolean isCommon,boolean isNew) {
		String deliveryTypeNameBili = ":" + deliveryTypeName;
		activity.mTvDelType.setText(deliveryTypeNameBili);
		String deliveryMobile = null;
		String addressText = null;
		// These flags are stored before any early return, so the activity keeps the new choice
		// even when the matching address is missing.
		activity.deliveryType=deliveryType;
		activity.useSavedAddress=isCommon;
		activity.useNewAddress=isNew;
		activity.needDelivery=true;
		activity.refreshDeliveryVisibility();
		// Only the passenger-address option below charges: an earlier option's charge goes.
		activity.extraPrice = 0;
		activity.refreshTotalPrice();

		// isCommon and isNew are checked independently; if both are true, the isNew block runs
		// second and its address and phone win.
		if (isCommon) {
			// A missing address, or one without addressString, returns early and leaves the
			// address labels as they were.
			if (activity.orderService.corpAddress != null && activity.orderService.corpAddress.addressString != null) {
				// An empty addressString is filled by formatAddress; a non-empty one is rebuilt
				// from the city, province and canton names plus a receiver and phone line.
				if (StringUtils.isEmpty(activity.orderService.corpAddress.addressString)) {
					activity.orderService.corpAddress.addressString = StringUtils.formatAddress(activity.getApplicationContext(),activity.orderService.corpAddress);
				} else {
					String receiver = activity.orderService.corpAddress.RecipientName;
					String mobile = activity.orderService.corpAddress.Mobile;
					// Builds the contact line: receiver "A" and mobile "123" give "A 123"; without
					// a receiver the line starts with the space.
					StringBuilder phoneSb = new StringBuilder();
					if (receiver != null) {
						phoneSb.append(receiver);
					}
					if (mobile != null) {
						phoneSb.append(" ").append(mobile);
					}
					activity.orderService.corpAddress.addressString = activity.orderService.corpAddress.CityName + activity.orderService.corpAddress.ProvinceName + activity.orderService.corpAddress.CantonName + "\n" + phoneSb;
				}
			} else {
				return;
			}

			addressText = activity.orderService.corpAddress.CityName + activity.orderService.corpAddress.ProvinceName + activity.orderService.corpAddress.CantonName + activity.orderService.corpAddress.Address;
			// The mobile row is hidden only when there is no mobile; it is made visible again
			// below whenever a recipient name exists.
			if (activity.orderService.corpAddress.Mobile == null) {
				activity.mTvDeliveryMobile.setVisibility(View.GONE);
			}
			if (activity.orderService.corpAddress.RecipientName == null) {
				activity.mTvDeliveryReceiver.setVisibility(View.GONE);
			} else {
				deliveryMobile = activity.orderService.corpAddress.Mobile;
				activity.mTvDeliveryReceiver.setVisibility(View.VISIBLE);
				activity.mTvDeliveryMobile.setVisibility(View.VISIBLE);
				activity.mLayoutDeliveryAddressLayout.setVisibility(View.VISIBLE);
				activity.mTvDeliveryReceiver.setText(activity.getString(R.string.flight_receiver_label)+":"+activity.orderService.corpAddress.RecipientName );
			}
		}
		if (isNew) {
			if (activity.orderService.zqAddress != null && activity.orderService.zqAddress.addressString != null) {
				if (StringUtils.isEmpty(activity.orderService.zqAddress.addressString)) {
					activity.orderService.zqAddress.addressString = StringUtils.formatAddress(activity.getApplicationContext(),activity.orderService.zqAddress);
				} else {
					// The zq address keeps its own Address text and appends the phone on a new
					// line when one is set.
					StringBuilder phoneSb = new StringBuilder();
					String mobile = activity.orderService.zqAddress.Phone;
					if (mobile != null) {
						phoneSb.append("\n").append(mobile);
					}
					activity.orderService.zqAddress.addressString = activity.orderService.zqAddress.Address + phoneSb.toString();
				}
			} else {
				return;
			}

			addressText = activity.orderService.zqAddress.Address;
			// Hides the receiver row and leaves the mobile row visible, since the later
			// setVisibility call is the one that takes effect.
			activity.mTvDeliveryReceiver.setVisibility(View.GONE);
			activity.mTvDeliveryMobile.setVisibility(View.GONE);
			activity.mTvDeliveryMobile.setVisibility(View.VISIBLE);
			activity.mLayoutDeliveryAddressLayout.setVisibility(View.VISIBLE);
			deliveryMobile = activity.orderService.zqAddress.Phone;
		}

		// With neither flag set, the common delivery address is used; here label visibility
		// changes only when its addressString was already non-empty.
		if(!isCommon && !isNew){
			if (activity.orderService.commonDeliveryAddress != null && activity.orderService.commonDeliveryAddress.addressString != null) {
				if (StringUtils.isEmpty(activity.orderService.commonDeliveryAddress.addressString)) {
					activity.orderService.commonDeliveryAddress.addressString = StringUtils.formatAddress(activity.getApplicationContext(),activity.orderService.commonDeliveryAddress);
				} else {
					String receiver = activity.orderService.commonDeliveryAddress.receiver;
					String mobile = activity.orderService.commonDeliveryAddress.mobile;
					StringBuilder phoneSb = new StringBuilder();
					if (receiver != null) {
						phoneSb.append(receiver);
					}
					if (mobile != null) {
						phoneSb.append(" ").append(mobile);
					}
					activity.orderService.commonDeliveryAddress.addressString = activity.orderService.commonDeliveryAddress.cityName + activity.orderService.commonDeliveryAddress.provinceName
							+ activity.orderService.commonDeliveryAddress.cantonName + "\n" + phoneSb;

					if (activity.orderService.commonDeliveryAddress.mobile == null) {
						activity.mTvDeliveryMobile.setVisibility(View.GONE);
					}
					if (activity.orderService.commonDeliveryAddress.receiver == null) {
						activity.mTvDeliveryReceiver.setVisibility(View.GONE);
					} else {
						deliveryMobile = activity.orderService.commonDeliveryAddress.mobile;
						activity.mTvDeliveryReceiver.setVisibility(View.VISIBLE);
						activity.mTvDeliveryMobile.setVisibility(View.VISIBLE);
						activity.mLayoutDeliveryAddressLayout.setVisibility(View.VISIBLE);
						activity.mTvDeliveryReceiver.setText(activity.getString(R.string.flight_receiver_label)+":" + activity.orderService.commonDeliveryAddress.receiver);
					}
				}
			} else {
				return;
			}

			addressText = activity.orderService.commonDeliveryAddress.cityName + activity.orderService.commonDeliveryAddress.provinceName + activity.orderService.commonDeliveryAddress.cantonName + activity.orderService.commonDeliveryAddress.address;
			// A zero cost leaves the extra price cleared above.
			if (cost != 0) {
				// Example: a cost of 10 sets extraPrice to 10, and the total is refreshed a second
				// time with it.
				activity.extraPrice = cost;
				activity.refreshTotalPrice();
			}
		}

		// Phone and address labels are written once here, from whichever branch last set
		// deliveryMobile and addressText.
		activity.mTvDeliveryMobile.setText(activity.getString(R.string.flight_receiver_phone)+":" + deliveryMobile);
		String addressTextBili = ":" + addressText;
		activity.mTvDeliveryAddress.setText(addressTextBili);
	}
}

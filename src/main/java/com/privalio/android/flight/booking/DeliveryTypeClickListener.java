/*
 * Handles a tap on one delivery option row. The DeliveryModel in the view's tag becomes the
 * selected delivery, and its deliveryType sets the fragment's useRegular and useExpress flags,
 * selectedIndex and display name. The option list is then redrawn, and the data load for that type
 * starts with only its list visible: type 1 uses addressList, type 2 uses typeList, and type 0
 * uses passengerList plus the add button. AddressResponseCallback and AddressListCallback later
 * read these flags to decide which adapter to fill.
 */
package com.privalio.android.flight.booking;

import android.view.View;
import android.widget.LinearLayout;

import com.privalio.android.R;
import com.privalio.android.business.flight.DeliveryModel;

class DeliveryTypeClickListener implements View.OnClickListener {

	final DeliveryAddressFragment fragment;

	final LinearLayout layout;

	DeliveryTypeClickListener(DeliveryAddressFragment fragment,
			LinearLayout deliveryLayout) {
		this.fragment = fragment;
		this.layout = deliveryLayout;
	}

	@Override
	public void onClick(View v) {

		// Every clickable option row must carry its DeliveryModel as its tag, or this cast fails.
		fragment.selectedDelivery = (DeliveryModel) v.getTag();

		if (fragment.selectedDelivery.deliveryType == 1) {

			fragment.useRegular = true;
			fragment.useExpress = false;

			// The display name gets a bracketed suffix built from string resources and
			// deliveryDate. Period 1 uses the month text with the date as stored, and period 2
			// turns the date into a weekday name through getWeekdayName. Any other period leaves
			// selectedName as it was from the previous selection.
			switch (fragment.selectedDelivery.deliveryPerid) {

			case 1:
				fragment.selectedName = fragment.selectedDelivery.name + "("
						+ fragment.getResources().getString(R.string.select_dispatch_month)
						+ fragment.selectedDelivery.deliveryDate + fragment.getString(R.string.flight_modify) + ")";
				break;
			case 2:
				String deliveryDay = fragment
						.getWeekdayName(fragment.selectedDelivery.deliveryDate);
				fragment.selectedName = fragment.selectedDelivery.name
						+ "("
						+ fragment.getResources().getString(R.string.select_dispatch_week) + deliveryDay + fragment.getString(R.string.flight_modify) + ")";
				break;

			default:

				break;
			}
		}
		// selectedIndex is simply the delivery type (0, 1 or 2 in the branches here), and it is
		// later passed to the listener when an address is picked.
		fragment.selectedIndex = fragment.selectedDelivery.deliveryType;

		if (fragment.selectedDelivery.deliveryType == 2) {
			fragment.useExpress = true;
			fragment.useRegular = false;
			fragment.selectedName = fragment.selectedDelivery.name;
		}
		// A type other than 0, 1 or 2 sets no flags, no name and no list visibility; only
		// selectedDelivery and selectedIndex change.
		if (fragment.selectedDelivery.deliveryType == 0) {
			fragment.useRegular = false;
			fragment.useExpress = false;
			fragment.selectedName = fragment.selectedDelivery.name;
		}

		// Redrawn after the flags and name are set, so the rows show the new selection.
		fragment.renderDeliveryList(layout);
		// 当前选中是常规方式
		if (fragment.selectedDelivery.deliveryType == 1) {
			fragment.loadDeliveryTypes();

			fragment.addressList.setVisibility(View.VISIBLE);
			fragment.typeList.setVisibility(View.GONE);
			fragment.passengerList.setVisibility(View.GONE);
			fragment.infoText.setVisibility(View.GONE);
			fragment.deliveryListContainer.setVisibility(View.VISIBLE);
			fragment.dividerLine.setVisibility(View.VISIBLE);

			// The hint is decided from the deliveryTypes already held on the fragment, so
			// deliveryTypes and its corpAddressList must be non-null by this click.
			if (fragment.deliveryTypes.corpAddressList.size() == 0) {
				fragment.showRegularHint();
			}
			fragment.addButton.setVisibility(View.GONE);
		}
		// 当前选中的是快递方式
		if (fragment.selectedDelivery.deliveryType == 2) {

			fragment.loadDeliveryTypes();
			fragment.typeList.setVisibility(View.VISIBLE);
			fragment.addressList.setVisibility(View.GONE);
			fragment.passengerList.setVisibility(View.GONE);
			fragment.infoText.setVisibility(View.GONE);
			fragment.addButton.setVisibility(View.GONE);
			fragment.deliveryListContainer.setVisibility(View.VISIBLE);
			fragment.dividerLine.setVisibility(View.VISIBLE);
		}
		// 当前选中的是乘机人
		if (fragment.selectedDelivery.deliveryType == 0) {
			// Type 0 leaves infoText alone; AddressListCallback sets it once the member list
			// arrives.
			fragment.loadMemberDeliveries();
			fragment.passengerList.setVisibility(View.VISIBLE);
			fragment.typeList.setVisibility(View.GONE);
			fragment.addressList.setVisibility(View.GONE);
			fragment.addButton.setVisibility(View.VISIBLE);
			fragment.deliveryListContainer.setVisibility(View.VISIBLE);
			fragment.dividerLine.setVisibility(View.VISIBLE);
		}
	}
}

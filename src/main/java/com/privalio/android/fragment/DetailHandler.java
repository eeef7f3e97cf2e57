/*
 * Opens the detail screen for a tapped schedule row, choosing the activity and extras by the type
 * code and the model fields present. The tapped row is remembered so that
 * ScheduleFragment.onActivityResult can remove it when the screen returns result code 100.
 */
package com.privalio.android.fragment;

import android.content.Intent;

import com.privalio.android.hotel.activity.HotelGuaranteeActivity;
import com.privalio.android.user.activity.ApprovalDetailActivity;
import com.privalio.android.user.activity.FlightOrderDetailActivity;
import com.privalio.android.user.activity.HotelApprovalDetailActivity;
import com.privalio.android.user.activity.HotelOrderDetailActivity;
import com.privalio.android.user.activity.TrainOrderDetailActivity;
import com.privalio.android.user.adapter.ScheduleAdapter;
import com.privalio.android.user.model.ScheduleItemViewModel;

import java.io.Serializable;

class DetailHandler implements ScheduleAdapter.DetailListener {

    final ScheduleFragment fragment;

    DetailHandler(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetailClick(int type, ScheduleItemViewModel model) {
        // Stored before the switch, so even types that open nothing (an unknown code, or type 4 or
        // 5 with no usable model) still replace the previous selection.
        fragment.selectedItem = model;
        // Type 1 opens flight order detail, 2 train order detail, 3 approval detail, and 4 hotel
        // approval or hotel order detail. Type 5 opens hotel guarantee. The request codes (2 to 5)
        // are not read by onActivityResult, which only checks the result code.
        switch (type) {
            case 1:
                Intent intent = new Intent(fragment.getActivity(), FlightOrderDetailActivity.class);
                intent.putExtra("data", model.flightOrderModel);
                fragment.startActivityForResult(intent, 2);
                break;
            // The braces give intent1 its own scope, so the same name can be declared again in
            // later cases.
            case 2: {
                Intent intent1 = new Intent(fragment.getActivity(), TrainOrderDetailActivity.class);
                intent1.putExtra("data", model.trainOrderItemModel);
                fragment.startActivityForResult(intent1, 3);
            }
            break;
            case 3: {
                Intent intent1 = new Intent(fragment.getActivity(), ApprovalDetailActivity.class);
                intent1.putExtra("model", model.approvalItemModel);
                fragment.startActivityForResult(intent1, 4);
            }
            break;
            // A hotel approval model wins over a hotel order model. With neither present, nothing
            // opens.
            case 4: {
                //hotel approval detail
                if (model.approvalHotelItemModel != null) {
                    Intent intent2 = new Intent(fragment.getActivity(), HotelApprovalDetailActivity.class);
                    intent2.putExtra("model1", model.approvalHotelItemModel);
                    fragment.startActivityForResult(intent2, 5);
                }
                //hotel order detail
                else {
                    if (model.hotelItemModel != null) {
                        Intent intent2 = new Intent(fragment.getActivity(), HotelOrderDetailActivity.class);
                        // The explicit cast selects the Serializable overload of putExtra for this
                        // model.
                        intent2.putExtra("data", (Serializable) model.hotelItemModel);
                        fragment.startActivityForResult(intent2, 5);
                    }
                }
                break;
            }
            // Passes the order's fields one by one instead of the whole model. The request code 5
            // is shared with both type 4 branches.
            case 5: {
                if (model.hotelItemModel != null) {
                    Intent intent1 = new Intent(fragment.getActivity(), HotelGuaranteeActivity.class);
                    intent1.putExtra("orderID", model.hotelItemModel.orderID);
                    intent1.putExtra("hotelName", model.hotelItemModel.hotelName);
                    intent1.putExtra("roomType", model.hotelItemModel.roomTypeName);
                    intent1.putExtra("roomNumber", model.hotelItemModel.roomNumber);

                    intent1.putExtra("comeDate", model.hotelItemModel.comeDate);
                    intent1.putExtra("leaveDate", model.hotelItemModel.leaveDate);
                    intent1.putExtra("amount", model.hotelItemModel.amount);
                    fragment.startActivityForResult(intent1, 5);
                }
            }
            break;
            default:
                break;
        }
    }
}

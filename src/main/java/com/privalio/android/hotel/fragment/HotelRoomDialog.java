/*
 * Builds a dialog for one room and one price policy, showing the name, bed and breakfast, a
 * description, the cancel rule, guarantee and prepay notes, and a pay button. The caller must set
 * the room, the condition and the policy before the dialog is created, because buildDialog reads
 * them all. The hotel id is needed whenever a guarantee request may be sent. When a guarantee
 * applies, an asynchronous request is sent, and its success or error action later writes into
 * guaranteeRuleView. Tapping pay goes through PayButtonClickListener to the RoomBookListener.
 */
package com.privalio.android.hotel.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.hotel.GetGuaranteePolicyRequest;
import com.privalio.android.business.hotel.HotelRoomModel;
import com.privalio.android.business.hotel.HotelsRoomPricePolicie;
import com.privalio.android.helper.HotelPolicyHelper;
import com.privalio.android.hotel.api.HotelApi;
import com.privalio.android.hotel.model.HotelConditionModel;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;

/**
 * 酒店房间对应的价格单元dialog
 *
 */
public class HotelRoomDialog extends DialogFragment {
    RoomBookListener listener;
    String hotelName;
    HotelRoomModel room;
    HotelsRoomPricePolicie pricePolicy;
    HotelConditionModel condition;
    String subtitle;
    int hotelId;
    boolean destroyed = false;
    /**
     * This is recomputed only when the room does not have exactly one price policy. With an empty
     * policy list the loop never runs, so it stays true and the guarantee request is still sent.
     */
    boolean hasGuarantee = true;
    /**
     * Kept as a field so the asynchronous guarantee callbacks can write to it after buildDialog
     * returns.
     */
    TextView guaranteeRuleView;

    public static final String TAG = "HotelRoomDialogFragment";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return buildDialog(savedInstanceState);
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setListener(RoomBookListener listener) {
        this.listener = listener;
    }

    @NonNull
    public MaterialDialog buildDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.hotel_room_dialog_item, null);
        TextView roomNameView = (TextView) view.findViewById(R.id.room_name);
        TextView bedTypeView = (TextView) view.findViewById(R.id.bed_type);
        TextView roomDescView = (TextView) view.findViewById(R.id.room_desc);
        LinearLayout guaranteeView = (LinearLayout) view.findViewById(R.id.guarantee_layout);
        TextView cancelRuleView = (TextView) view.findViewById(R.id.cancel_rule);
        TextView guaranteeDescView = (TextView) view.findViewById(R.id.guarantee);
        PaperButton payView = (PaperButton) view.findViewById(R.id.pay_btn);
        guaranteeRuleView = (TextView) view.findViewById(R.id.guarantee_rule);

        // room and pricePolicy are dereferenced without checks, so setRoom and
        // setConditionAndPolicy must run first.
        String roomTypeName = room.roomName;
        String policyName = pricePolicy.policyName;
        if (StringUtils.isEmpty(policyName)) {
            roomNameView.setText(roomTypeName);
        } else {
            // 默认选中的价格策略显示
            if (room.pricePolicies.size() == 1) {
                SpannableString spannableString = new SpannableString(roomTypeName + " " + policyName);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black_9));
                // The spans start at roomTypeName.length() + 1 to skip the joining space. For
                // "Twin" and "Flex" the string is 9 characters long, and the grey 12dp styling
                // covers indices 5 to 9.
                spannableString.setSpan(colorSpan, roomTypeName.length() + 1,
                        spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                spannableString.setSpan(sizeSpan, roomTypeName.length() + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                roomNameView.setText(spannableString);
            } else {
                roomNameView.setText(roomTypeName);
            }
        }

        payView.setOnClickListener(new PayButtonClickListener(this, payView));

        // Multi-night stays show the average price as a float. A single night shows the first
        // price entry's sale price cast to int, so 299.8 becomes 299.
        if (condition.stayDays > 1) {
            payView.setText("￥" + Float.valueOf(pricePolicy.avgPrice));
        } else {
            payView.setText("￥" + ((int) pricePolicy.priceInfo.get(0).salePrice));
        }

        // Booking stays enabled only when isCanBook is 0 and isClickable is true; otherwise the
        // button is greyed and disabled.
        if (pricePolicy.isCanBook == 0 && pricePolicy.isClickable) {

        } else {
            payView.setColor(getResources().getColor(R.color.gray_9));
            payView.setEnabled(false);
        }

        // A null breakfast is replaced inside the policy object itself with a fixed placeholder
        // text, so later readers of this policy object see it too.
        if (pricePolicy.breakfast == null) {
            pricePolicy.breakfast = "无";
        }

        if (room.bed == null || "".equals(room.bed)) {
            bedTypeView.setText(getString(R.string.hotel_breakfast) + pricePolicy.breakfast);
        } else {
            bedTypeView.setText(getString(R.string.hotel_room_bedtype) + room.bed + " " + pricePolicy.breakfast);
        }

        roomDescView.setText(buildDescription(room));
        if (room.pricePolicies.size() == 1) {
            String prePayInfo = "";
            if (pricePolicy.advDays != 0) {
                prePayInfo = String.format(getString(R.string.hotel_policy_dys), pricePolicy.advDays);
            }

            String guranteeInfo = "";
            // A guarantee request is sent only when no invoice is required and guaranteeType is 1;
            // every other case hides both guarantee views.
            if (!condition.isInvoiceRequired && pricePolicy.guaranteeType == 1) {
                guranteeInfo = getString(R.string.guarantee) + " ";
                requestGuaranteePolicy();
            } else {
                guaranteeView.setVisibility(View.GONE);
                guaranteeRuleView.setVisibility(View.GONE);
            }

            // Type 2 replaces any guarantee text with the prepay label. Type 2 never reaches the
            // request branch, so guaranteeView was already hidden above.
            if (pricePolicy.guaranteeType == 2) {
                guranteeInfo = getString(R.string.prepay);
            }

            String tobuyInfo = "";
            if (pricePolicy.continuousType != 0) {
                int tobuyDays = pricePolicy.continuousDays;
                tobuyInfo = " " + String.format(getString(R.string.hotel_continuous_days), tobuyDays);
            }

            String sendInfo = "";
            // Only a positive free-day count adds text. For example, 1 appends a comma, the send
            // label, 1 and the night label, while a negative count adds nothing.
            if (pricePolicy.continuousFreeDays != 0) {
                int sendDays = pricePolicy.continuousFreeDays;
                if (sendDays > 0) {
                    sendInfo = "," + getString(R.string.hotel_send) + sendDays + getString(R.string.night);
                }
            }

            guaranteeDescView.setText(guranteeInfo + prePayInfo + tobuyInfo + sendInfo);
        } else {
            // 多个价格策略时，任一策略需担保即显示担保信息，并隐藏支付按钮
            for (int i = 0; i < room.pricePolicies.size(); i++) {
                if (room.pricePolicies.get(i).guaranteeType == 1) {
                    hasGuarantee = true;
                    break;
                } else {
                    hasGuarantee = false;
                }
            }
            if (hasGuarantee) {
                guaranteeView.setVisibility(View.VISIBLE);
                guaranteeRuleView.setVisibility(View.VISIBLE);
                guaranteeDescView.setText(getString(R.string.guarantee));
                requestGuaranteePolicy();
            } else {
                guaranteeView.setVisibility(View.GONE);
                guaranteeRuleView.setVisibility(View.GONE);
            }
            // With several policies the pay button is hidden regardless of the guarantee result,
            // so booking cannot start from this dialog.
            payView.setVisibility(View.GONE);
        }

        cancelRuleView.setText(pricePolicy.cancelRule);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());

        builder.negativeColorRes(R.color.blue);
        builder.positiveColorRes(R.color.blue);
        builder.customView(view, false);
        return builder.build();
    }

    public void setRoom(HotelRoomModel room) {
        this.room = room;
    }

    public void setConditionAndPolicy(HotelConditionModel condition, HotelsRoomPricePolicie policie) {
        this.condition = condition;
        this.pricePolicy = policie;
    }

    /**
     * Joins bed width, extra bed, smoking text, area and floor, skipping empty fields but keeping
     * the separating spaces. A line break follows the smoking text, so area and floor form a
     * second line.
     */
    private String buildDescription(HotelRoomModel roomTypeModel) {
        if (roomTypeModel == null) {
            return "";
        } else {
            StringBuilder text = new StringBuilder();
            if (!StringUtils.isEmpty(roomTypeModel.bedWidth)) {
                text.append(String.format(getString(R.string.hotel_room_bed_width
                        ) + getResources().getString(R.string.hotel_bed_width), roomTypeModel.bedWidth));
                text.append(" ");
            }
            if (!StringUtils.isEmpty(roomTypeModel.addBedDesc)) {
                text.append(getString(R.string.hotel_room_add_bed)).append(roomTypeModel.addBedDesc);
            }
            text.append(" ");

            text.append(HotelPolicyHelper.getSmokingTypeText(getActivity().getApplicationContext(), roomTypeModel.noSmoking));
            text.append(" \n");

            if (!StringUtils.isEmpty(roomTypeModel.area)) {
                text.append(String.format(getResources().getString(R.string.hotel_room_size), roomTypeModel.area));
            }
            text.append(" ");

            if (!StringUtils.isEmpty(roomTypeModel.floor)) {
                text.append(getString(R.string.hotel_building_floor)).append(roomTypeModel.floor);
            }

            return text.toString();
        }
    }

    /**
     * Needs the condition dates, hotelId, and the policy's room type and policy ids. Results
     * arrive through the two action classes, which check isAdded or destroyed before touching the
     * view.
     */
    private void requestGuaranteePolicy() {
        GetGuaranteePolicyRequest request = new GetGuaranteePolicyRequest();

        request.checkInDate = condition.checkInDate.format("YYYY-MM-DD");

        request.checkOutDate = condition.checkOutDate.format("YYYY-MM-DD");

        request.hotelId = hotelId;

        request.roomTypeId = pricePolicy.roomTypeId;

        request.pricePolicyId = pricePolicy.OTAPolicyID;

        HotelApi.getGuaranteePolicy(request).subscribe(
                new GuaranteePolicyAction(this),
                new GuaranteePolicyErrorAction(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyed is set after super.onDestroy and the leak watch, so an error that arrives
        // afterwards leaves the view alone.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
        destroyed = true;
    }

    /**
     * Implemented by the host to start booking; it receives the pay button as well as the room and
     * the policy.
     */
    public interface RoomBookListener {
        void onBookClick(HotelRoomModel roomDetail, HotelsRoomPricePolicie policie, PaperButton payBtn);
    }
}

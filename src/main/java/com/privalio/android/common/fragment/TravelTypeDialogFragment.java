/*
 * Dialog that offers three booking modes, a business trip for oneself, a business trip for others
 * and a private booking, and reports the choice to a listener as code 11, 22 or 33. createDialog
 * reads policyDesc and travelType to fill and lock the options, so setPolicyInfo must be called
 * before the dialog is built. OrderPolicyChecker results can disable the first two options; the
 * private option is never disabled here.
 */
package com.privalio.android.common.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.hotel.HotelRoomModel;
import com.privalio.android.helper.OrderPolicyChecker;
import com.privalio.android.widget.DialogFragment;

/**
 * 选择预订类型对话框：公差自己订、公差为他人订、私自订
 */
public class TravelTypeDialogFragment extends DialogFragment implements View.OnClickListener {

	public static final String TAG = "SelectTravelTypeFragment";
	/**
	 * 预订类型
	 */
	public static final int TYPE_SELF = 11;
	public static final int TYPE_FOR_OTHERS = 22;
	public static final int TYPE_PRIVATE_OTHERS = 33;

	String title;
	OnTravelTypeSelectedListener listener;
	
	String policyDesc;
	/**
	 * Passed to OrderPolicyChecker.isOrderAllowed and used to pick the no-access label; a value
	 * other than 0, 1 or 2 leaves the tip empty.
	 */
	int travelType;
	
	HotelRoomModel hotelRoom;
	
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The dialog is built fresh whenever the framework asks, so values from the setters must
		// already be in place.
		return createDialog(savedInstanceState);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setListener(OnTravelTypeSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Disabled option views don't deliver clicks; with no listener set a click does nothing, and
	 * this method never dismisses the dialog itself.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.public_myself: // 公差自己订
			if (listener != null) {
				listener.onTravelTypeSelected(TYPE_SELF);
			}
			break;
		case R.id.public_for_others: // 公差为他人订
			if (listener != null) {
				listener.onTravelTypeSelected(TYPE_FOR_OTHERS);
			}
			break;
		case R.id.private_others: // 私自订
			if (listener != null) {
				listener.onTravelTypeSelected(TYPE_PRIVATE_OTHERS);
			}
			break;
		}
	}

	@NonNull
	public MaterialDialog createDialog(Bundle savedInstanceState) {
		View rootView = getActivity().getLayoutInflater().inflate(R.layout.select_travel_type_layout, null);
		View myselfView = rootView.findViewById(R.id.public_myself);
		View forOthersView = rootView.findViewById(R.id.public_for_others);
		View privateOthersView = rootView.findViewById(R.id.private_others);

		TextView myself = (TextView) rootView.findViewById(R.id.booking_self);
		TextView textView1 = (TextView) rootView.findViewById(R.id.booking_others);
		TextView textView2 = (TextView) rootView.findViewById(R.id.public_for_others_tips);
		myselfView.setOnClickListener(this);
		forOthersView.setOnClickListener(this);
		privateOthersView.setOnClickListener(this);
		
		TextView policyView = (TextView) rootView.findViewById(R.id.policy_desc); 
		policyView.setText(policyDesc);
		
		String policyTip = "";
		// When this booking type is refused outright, the policy text is replaced by a red tip and
		// both business-trip options are greyed out and disabled.
		if(!OrderPolicyChecker.isOrderAllowed(getActivity(), travelType)){
			// 0：机票，1：酒店，2：火车票
			if(travelType == 2){
				policyTip = String.format(getString(R.string.tip_self_no_access), getString(R.string.train_label));
			}
			if(travelType == 0){
				policyTip = String.format(getString(R.string.tip_self_no_access), getString(R.string.flight_ticket));
			}
			if(travelType == 1){
				policyTip = String.format(getString(R.string.tip_self_no_access), getString(R.string.hotel_domestic_hotel));
			}
			
			policyView.setText(policyTip);
			policyView.setTextColor(getResources().getColor(R.color.red));

			myself.setTextColor(getResources().getColor(R.color.gray_6));
			myselfView.setEnabled(false);
			
			textView1.setTextColor(getResources().getColor(R.color.gray_6));
			forOthersView.setEnabled(false);
		}
		
		// Independently of the check above, lacking the policy-free right disables only booking
		// for others, replacing its tip text and graying its background.
		if(!OrderPolicyChecker.isPolicyFree(getActivity())){
			forOthersView.setEnabled(false);
			textView2.setText("您没有为他人预订的权限");
			forOthersView.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
		}
		
		MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
		builder.title(this.getString(R.string.select_booking_type));
		builder.negativeColorRes(R.color.blue);
		builder.positiveColorRes(R.color.blue);
		builder.customView(rootView, false);
		
		MaterialDialog dialog = builder.build();
		return dialog;
		
	}
	
	public interface OnTravelTypeSelectedListener {
		void onTravelTypeSelected(int type);
	}

	public void setPolicyInfo(String policyDesc, int travelType){
		this.policyDesc = policyDesc;
		this.travelType = travelType;
	}

	public void setHotelRoom(HotelRoomModel hotelRoom) {
		this.hotelRoom = hotelRoom;
	}
	
	@Override
	public void onDestroy()
    {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}

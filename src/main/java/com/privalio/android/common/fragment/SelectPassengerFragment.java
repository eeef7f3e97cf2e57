/*
 * Screen where the user reviews the chosen travellers and picks one executor whose travel policy
 * governs the booking. The traveller list is shared with the PassengerBook singleton:
 * onViewCreated filters it, deletes and a passing confirm write back to it, and
 * refreshPassengerList and refreshExecutorList rebuild the two LinearLayouts from it. Executor
 * rows are grouped by policyId, and row listeners replace selectedExecutors with one person and
 * redraw. The confirm button runs validateSelection, which checks counts and policy rights before
 * calling the PayAction. setBookingType must run before the view is created, because titles, texts
 * and rules all branch on bookingType.
 */
package com.privalio.android.common.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.common.PayAction;
import com.privalio.android.common.adapter.ExecutorListAdapter;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ListDialogFragment;
import com.privalio.android.helper.AirlineHelper;
import com.privalio.android.helper.HotelPolicyHelper;
import com.privalio.android.helper.TrainPolicyHelper;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.RadioButton;

import java.util.ArrayList;

public class SelectPassengerFragment extends Fragment implements View.OnClickListener, ListDialogFragment.OnItemChosenListener {
	public final static String TAG = "SelectPassengerFragment";
	TextView confirmButton;//确定按钮
	/**
	 * One of TYPE_FLIGHT, TYPE_HOTEL or TYPE_TRAIN; any other value gets the train texts in
	 * refreshPassengerList and counts as allowed in the policy checks.
	 */
	int bookingType;
	OnConfirmListener typeChangeListener;
	/**
	 * Same list object as PassengerBook's passengers once onViewCreated has run with a non-empty
	 * book; otherwise it stays null and both refresh methods draw nothing.
	 */
	ArrayList<PersonModel> passengers;// 选中出行信息列表
	/**
	 * Both row listeners clear it before adding, and refreshPassengerList empties it, so it holds
	 * at most one person; validateSelection reads index 0.
	 */
	final ArrayList<PersonModel> selectedExecutors = new ArrayList<PersonModel>();// 已选责任人列表
	/**
	 * Set by refreshExecutorList to the model whose row it draws as checked; isPolicyAllowed reads
	 * this, so it reflects the last redraw.
	 */
	PersonModel selectedPassenger;// 已选责任人（单选）
	TextView titleView;// 出行信息列表标题
	LinearLayout passengerListLayout;// 出行信息列表布局
	LinearLayout executorListLayout; // 责任人列表
	ExecutorListAdapter passengerAdapter;// 出行信息列表适配器
	TextView hintView;
	/**
	 * Run by the confirm button only after validateSelection passes; when null, confirming only
	 * validates and saves to PassengerBook.
	 */
	PayAction confirmListener;

	public static final int TYPE_FLIGHT = 0;
	public static final int TYPE_HOTEL = 1;
	public static final int TYPE_TRAIN = 2;
	UserInfoResponse userInfo;
	TextView policyView; // 要显示的政策
	
	TextView policyTipView;
	CorpPolicyResponse corpPolicy;
	public static final int TYPE_RESERVED = 3;// 保留

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_btn:// 删除选中出行人
			// The tag is the row position set in refreshPassengerList; both lists are rebuilt
			// after each removal, so the tags are renumbered and keep matching positions.
			int index = (Integer) v.getTag();
			if(passengers.contains(passengers.get(index))){
				passengers.remove(passengers.get(index));
				refreshPassengerList();
				refreshExecutorList();
			}

			break;
		case R.id.btn: // 确认按钮
			// validateSelection shows its own error dialog on failure, so nothing more is needed
			// here when it returns false.
			if (validateSelection()) {
				if (confirmListener != null) {
					confirmListener.execute();
				}
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * 显示删除确认对话框
	 */
	private void showDeleteConfirmDialog(final int index) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.back_layout,null,false);
		TextView messageView =  (TextView)view.findViewById(R.id.message);
		messageView.setText("该出行人的差旅政策被选择，是否继续删除?");
		
		MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
		builder.title(R.string.apply_refund);
		builder.positiveText(R.string.ok);
		builder.negativeText(R.string.cancel);
		builder.negativeColorRes(R.color.blue);
		builder.positiveColorRes(R.color.blue);
		builder.content("该出行人的差旅政策被选择，是否继续删除?");
		builder.callback(new com.privalio.android.common.fragment.PassengerDeleteListener(this, index));

		builder.show();

	}

	@Override
	public void onItemChosen(int index) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.select_passenger_layout, container, false);
		titleView = (TextView) rootView.findViewById(R.id.passenger_title);
		passengerListLayout = (LinearLayout) rootView.findViewById(R.id.passenger_list);
		executorListLayout = (LinearLayout) rootView.findViewById(R.id.executor_list);
		policyView = (TextView) rootView.findViewById(R.id.policy);
		confirmButton = (TextView) rootView.findViewById(R.id.btn);
		confirmButton.setOnClickListener(this);
		policyTipView = (TextView) rootView.findViewById(R.id.policy_tip);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		userInfo = ResponseCache.getInstance().getUserInfo(getActivity().getApplicationContext());
		// Hotel bookings ask for the guest; flight, train and any other type use the traveller
		// title.
		if(bookingType == TYPE_FLIGHT){
			titleView.setText(R.string.select_passenger);
		}else if(bookingType == TYPE_HOTEL){
			titleView.setText(R.string.select_consumer);
		}else{
			titleView.setText(R.string.select_passenger);
		}
		PassengerBook book = PassengerBook.getInstance();
		// Keeps only entries with a userName or a firstName, e.g. a three-person book where one
		// has both null becomes two people, then stores the new list back so the fragment and
		// PassengerBook share it.
		if(book.passengers != null && book.passengers.size() > 0){
			ArrayList<PersonModel> persons = new ArrayList<PersonModel>();
			for(PersonModel person : book.passengers){
				if(person.userName != null || person.firstName != null){
					persons.add(person);
				}
			}
			book.passengers = persons;
			passengers = book.passengers;
			
			// Passenger rows go first because refreshPassengerList clears selectedExecutors, so
			// the executor list then starts with nothing checked.
			refreshPassengerList();
			refreshExecutorList();
		}
		
		corpPolicy = (CorpPolicyResponse)ResponseCache.getInstance().getFromMemory(CorpPolicyResponse.class.getName());
	}

	/**
	 * 必须采用此方法取消事件 Prevents onActivityResult from being called after this fragment is
	 * destroyed
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		setTargetFragment(null, -1);
		super.onSaveInstanceState(outState);
	}

	/** 设置预订类型 */
	public void setBookingType(int type) {
		bookingType = type;
	}

	private void buildPassengerModel() {
		if (passengers == null) {
			return;
		}//出行人为空，不走接下来的逻辑了
		for (PersonModel passenger : passengers) {//查找当前用户是否已在出行人中
			if (!StringUtils.isEmpty(passenger.corpUID)) {
				if(passenger.corpUID.equals(userInfo.uid)){
					break;
				}
			}
		}
		// 用当前用户生成出行人信息
		PersonModel passenger = new PersonModel();
		passenger.uId = userInfo.uid;
		passenger.userName = userInfo.userName;
		passenger.deptName = userInfo.deptName;
		passenger.policyId = userInfo.policyID;
		passenger.policyName = userInfo.policyName;
		passenger.orderRange = userInfo.orderRange;
		passenger.fltPreBookDays = corpPolicy.fltPreBookDays;
		passenger.fltDiscountRC = corpPolicy.discountRc;
		if (bookingType == TYPE_FLIGHT) {
			passenger.flightPolicyDesc = AirlineHelper.getPolicyDescription(getActivity(), corpPolicy);//更新政策信息
		} else if (bookingType == TYPE_HOTEL) {
			if (StringUtils.isEmpty(passenger.hotelPolicyDesc)) {
				passenger.hotelPolicyDesc = HotelPolicyHelper.buildUserPolicySummary(getActivity().getApplicationContext(), userInfo);
			}
		} else {
			if (StringUtils.isEmpty(passenger.trainPolicyDesc)) {
				passenger.trainPolicyDesc = TrainPolicyHelper.getUserPolicyText(getActivity().getApplicationContext(), userInfo);
			}
		}
		ArrayList<PersonModel> tempPersons = new ArrayList<PersonModel>();
		for (PersonModel person : passengers) {
			if (person.isEmployee) {
				tempPersons.add(person);
			}
		}
	}

	/**
	 * Checks run in a fixed order, and the first failure shows one ErrorDialogFragment and returns
	 * false: no travellers, more than 9 for a flight, more than 5 for a train, no executor, then
	 * the executor's rights. E.g. a train booking with 6 travellers stops at the count check even
	 * with an executor chosen. On success the list and the first selected executor are written
	 * into PassengerBook.
	 */
	public boolean validateSelection() {
		if (passengers == null || passengers.size() == 0) {
			// Only flights get the flight wording; hotel, train and other types all get the hotel
			// message.
			if(bookingType == TYPE_FLIGHT){
				ErrorDialogFragment eDialog = new ErrorDialogFragment();
				 eDialog.setMessage(getString(R.string.select_flight_passenger));
			     eDialog.show(getFragmentManager(), null);
			}else{
				ErrorDialogFragment eDialog = new ErrorDialogFragment();
				 eDialog.setMessage(getString(R.string.select_hotel_passenger));
				 eDialog.show(getFragmentManager(), "");
			}
			
			
			return false;
		} else if (bookingType == TYPE_FLIGHT && passengers.size() > 9) {
			ErrorDialogFragment eDialog = new ErrorDialogFragment();
			 eDialog.setMessage(getString(R.string.flight_passenger_count_error));
		    eDialog.show(getFragmentManager(), "");
			return false;
		} else if (bookingType == TYPE_TRAIN && passengers.size() > 5) {
			ErrorDialogFragment eDialog = new ErrorDialogFragment();
			 eDialog.setMessage(getString(R.string.train_passenger_count_error_tip));
		    eDialog.show(getFragmentManager(), "");
			return false;
		} else if (selectedExecutors.size() == 0) {
			ErrorDialogFragment eDialog = new ErrorDialogFragment();
			 eDialog.setMessage(getString(R.string.select_policy_executor));
			 eDialog.show(getFragmentManager(), "");
			return false;
		} else if (!isPolicyAllowed()) {
			ErrorDialogFragment eDialog = new ErrorDialogFragment();
			String orderType = "";
			// The label fills the placeholder in tip_executor_no_access; other types leave it
			// empty.
			switch (bookingType) {
				case TYPE_FLIGHT:
					orderType = "国内机票";
					break;
				case TYPE_HOTEL:
					orderType = "国内酒店";
					break;
				case TYPE_TRAIN:
					orderType = "火车票";
					break;

				default:
					break;
			}
			eDialog.setMessage(String.format(getString(R.string.tip_executor_no_access), orderType));
			 eDialog.show(getFragmentManager(), "");
			return false;
		}
		PassengerBook.getInstance().passengers = passengers;
		PassengerBook.getInstance().selectedPerson = selectedExecutors.get(0);

		return true;
	}

	/** 校验责任人政策 */
	public boolean isPolicyAllowed() {
		// 责任人无政策，也可预定
		if (selectedPassenger.policyId == 0) {
			return true;
		}
		// A holder of a policy is judged by the helper for the booking type, given the orderRange
		// value; types outside these three fall through to true.
		switch (bookingType) {
			case TYPE_FLIGHT:
				return AirlineHelper.isBookingAllowed(selectedPassenger.orderRange);
			case TYPE_HOTEL:
				return HotelPolicyHelper.isBookable(selectedPassenger.orderRange);
			case TYPE_TRAIN:
				return TrainPolicyHelper.isFlag16Set(selectedPassenger.orderRange);
		}
		return true;
	}
	
	/** 校验出行人政策 */
	public boolean isPersonAllowed(PersonModel model) {
		// 无政策，也可预定
		if (model.policyId == 0) {
			return true;
		}
		// Same rule as isPolicyAllowed, but for any given person; refreshExecutorList uses it to
		// decide who may be offered as executor.
		switch (bookingType) {
			case TYPE_FLIGHT:
				return AirlineHelper.isBookingAllowed(model.orderRange);
			case TYPE_HOTEL:
				return HotelPolicyHelper.isBookable(model.orderRange);
			case TYPE_TRAIN:
				return TrainPolicyHelper.isFlag16Set(model.orderRange);
		}
		return true;
	}
	
	/** 根据预订类型，给出不能预订时的提示*/
	public String getNoPermissionTip(){
		// Stays empty for types other than flight, hotel and train.
		String errorTip = "";
		switch (bookingType) {
		case TYPE_FLIGHT:
			errorTip = "您选择的出行人都无预定国内机票的权限，请重新选择出行人或联系管理员";
			break;
		case TYPE_HOTEL:
			errorTip = "您选择的出行人都无预定国内酒店的权限，请重新选择出行人或联系管理员";
			break;
		case TYPE_TRAIN:
			errorTip = "您选择的出行人都无预定火车票的权限，请重新选择出行人或联系管理员";
			break;
		}
		return errorTip;
	}

	/**
	 * Clears the layout first so repeated calls never stack rows. It keeps the people
	 * isPersonAllowed accepts, greys out and disables confirm when none remain, keeps one person
	 * per policyId, and draws one radio row per remaining person.
	 */
	final void refreshExecutorList(){
		executorListLayout.removeAllViews();
		if(passengers == null || passengers.size() == 0){
			return;
		}
		ArrayList<PersonModel> executors = new ArrayList<PersonModel>();
		//按政策过滤可作为责任人的出行人
		for (PersonModel model : passengers) {
			if(isPersonAllowed(model)){
				executors.add(model);
			}
		}
		// With no allowed executor, the getNoPermissionTip text is shown and the method returns
		// before drawing any row.
		if(executors.size() == 0){
			if(passengers.size() != 0){
				policyTipView.setText(getNoPermissionTip());
			}
			
			confirmButton.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
			confirmButton.setEnabled(false);
			return;
		}else{
			confirmButton.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));
			confirmButton.setEnabled(true);
		}
		
		// 去掉政策相同的重复项
		for(int i = 0; i < executors.size() - 1; i++){
			for (int j = executors.size() - 1; j > i; j--) {// 双重循环逐个比较   
				if(executors.get(j).policyId == executors.get(i).policyId){
					executors.remove(j);
				}
			}
		}
		//遍历人员列表，统计每个有效责任人及相关联系人
		for (PersonModel model : executors) {
			// The leading space plus a space after each name gives e.g. "( A B )" for two
			// travellers A and B.
			String persons = " ";
			View rootView = getActivity().getLayoutInflater().inflate(R.layout.excutor_list_item, null, false);
			TextView policyNameView = (TextView)rootView.findViewById(R.id.policy_name);
			RadioButton radioButton = (RadioButton)rootView.findViewById(R.id.radion_button);
			TextView policyPersonView = (TextView)rootView.findViewById(R.id.policy_person);
			View contentView = rootView.findViewById(R.id.content);
			
			// A policyId of 0 marks a person with no travel policy, so a fixed label is shown
			// instead of the policy name.
			if(model.policyId == 0){
				policyNameView.setText("无差旅政策");
			}else{
				policyNameView.setText(model.policyName);
			}
			
			
			// Lists every traveller with this row's policyId, allowed or not, so the row stands
			// for the whole policy group.
			for(PersonModel person : passengers){
				if(person.policyId == model.policyId){
					if(person.userName == null || person.userName.equals("")){
						// Without a userName, the name is built from parts: last and first names
						// joined by "/" for flights or by a space otherwise, then the middle name
						// if present; e.g. LAST and FIRST with no middle name give "LAST/FIRST "
						// for a flight.
						persons += person.lastName + (bookingType == TYPE_FLIGHT ? "/" : " ") + person.firstName + (person.middleName != null ? " " + person.middleName : "") + " ";
					}else{
						persons += person.userName + " ";
					}
					
				}
			}
			policyPersonView.setText("(" + persons + ")");
			// Row listeners pass this same model, so a selection made here is found by contains on
			// the next redraw.
			if(selectedExecutors.contains(model)){
				radioButton.setChecked(true);
				selectedPassenger = model;
			}else{
				radioButton.setChecked(false);
				// Only unchecked rows get a content-area listener; the radio button below is wired
				// on every row.
				contentView.setOnClickListener(new ExecutorClickListener(this, model));
			}
			
			radioButton.setOnClickListener(new ExecutorRadioListener(this, model));
			executorListLayout.addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
		}
	
	}
	
	
	/**
	 * Redraws one editable row per traveller with name, department or approval type, policy text
	 * and a delete button, then empties selectedExecutors; callers run it before
	 * refreshExecutorList.
	 */
	@SuppressLint("InflateParams")
	final void refreshPassengerList() {
		// 刷新乘机人列表，显示选中的乘机人
		passengerListLayout.removeAllViews();
		if(passengers == null || passengers.size() == 0){
			return;
		}
		for (int position = 0; position < passengers.size(); position++) {
			PersonModel person = passengers.get(position);
			View rootView = getActivity().getLayoutInflater().inflate(R.layout.passenger_item_edit, null, false);
			TextView nameView = (TextView) rootView.findViewById(R.id.name);
			TextView deptView = (TextView) rootView.findViewById(R.id.dept_name);
			TextView policyView = (TextView) rootView.findViewById(R.id.policy);
			View deleteView = rootView.findViewById(R.id.delete_btn);
			deleteView.setTag(position);// 将控件与传过来的position绑定，为后期移除该人时所用
			deleteView.setOnClickListener(this);
			if(person.userName == null || person.userName.equals("")){
				nameView.setText(person.lastName + (bookingType == TYPE_FLIGHT ? "/" : " ") + person.firstName + (person.middleName != null ? " " + person.middleName : ""));
			}else{
				nameView.setText(person.userName);
			}
			if (person.isEmployee) {
				// An employee with no department shows a line break and the approval-type name
				// instead, e.g. approvalType 1 gives the travel-approval label.
				deptView.setText(person.deptName != null ? person.deptName : "\n" + getApprovalTypeName(person.approvalType));
			} else {
				deptView.setText("非员工");
			}
			String policy = "";
			// Each description is computed once per person and cached on the model; a named policy
			// whose description isn't the can't-book text is shown by policy name.
			if (bookingType == TYPE_FLIGHT) {
				if (StringUtils.isEmpty(person.flightPolicyDesc)) {
					person.flightPolicyDesc = AirlineHelper.getPersonPolicyDesc(getActivity().getApplicationContext(), person);
				}
				// For flights this overwrites flightPolicyDesc with the policy name and approval
				// label and leaves the shown text empty; text appears only for the can't-book
				// description or a person without policyName.
				if(person.policyName != null && !person.flightPolicyDesc.equals(getString(R.string.can_not_booking_flight))){
					person.flightPolicyDesc =  person.policyName + "差旅标准," + getApprovalTypeName(person.approvalType);
					policy = "";
				}else{
					policy = person.flightPolicyDesc;
				}
			} else if (bookingType == TYPE_HOTEL) {
				if (StringUtils.isEmpty(person.hotelPolicyDesc)) {
					person.hotelPolicyDesc = HotelPolicyHelper.buildPersonPolicyText(getActivity().getApplicationContext(), person);
				}
				
				// Hotel rows show the policy name and approval label without storing them, so
				// hotelPolicyDesc keeps the helper's text.
				if(person.policyName != null && !person.hotelPolicyDesc.equals(getString(R.string.can_not_booking_hotel))){
					policy = person.policyName + "差旅标准," + getApprovalTypeName(person.approvalType);
				}else{
					policy = person.hotelPolicyDesc;
				}
				
			} else {
				if (StringUtils.isEmpty(person.trainPolicyDesc)) {
					person.trainPolicyDesc = TrainPolicyHelper.getPersonPolicyText(getActivity().getApplicationContext(), person);
				}
				// Train rows show only the policy name with the standard suffix and no approval
				// type.
				if(person.policyName != null && !person.trainPolicyDesc.equals(getString(R.string.can_not_booking_train))){
					policy = person.policyName + "差旅标准";
				}else{
					policy = person.trainPolicyDesc;
				}
			}
			policyView.setText(policy);

			passengerListLayout.addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		}
		// 已选联系人全部显示完后，列表清空
		selectedExecutors.clear();
	}

	public void setConfirmListener(PayAction confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void setTypeChangeListener(OnConfirmListener listener) {
		typeChangeListener = listener;
	}

	public interface OnConfirmListener {
		 void onConfirm();
	}

	/**
	 * 获取审批类型
	 * 
	 * @return 审批类型名称
	 */
	public String getApprovalTypeName(int type) {
		// Maps approval codes 0, 1 and 2 to their labels; any other code returns an empty string,
		// which callers show as is.
		String name = "";
		switch (type) {
		case 0:
			name = "免审";
			break;
		case 1:
			name = "出行审批";
			break;
		case 2:
			name = "违规审批";
			break;
		}
		return name;
	}
	
	@Override
	public void onDestroy()
    {
        super.onDestroy();
        // After the framework teardown, the fragment is handed to the application's ref watcher,
        // which is looked up through the activity.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}

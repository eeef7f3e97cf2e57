/*
 * Screen for searching flight status by route and day. The user picks departure and arrival cities
 * from a city list, may swap them with an animation, picks a date in an embedded picker, and then
 * opens the result list. Cities and dates live in the presenter's search model, which setPresenter
 * must supply before the view is created. While isSwapped is true, the two city layouts trade
 * places on screen instead of trading texts. Because of that, each city pick, label refresh and
 * city-list request corrects for the flag.
 */
package com.privalio.android.flight.booking;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.android.CityListActivity;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.enumtype.BusinessEnum;
import com.privalio.android.flight.activity.FlightDynamicListActivity;
import com.privalio.android.flight.order.FlightDateLabelPresenter;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.helper.UiHelper;

public class FlightDynamicLegSearchFragment extends Fragment implements View.OnClickListener
{
  private LinearLayout arriveLayout;
  private TextView arriveText;
  /**
   * Package-visible so the date select listener can rewrite it after a choice.
   */
  TextView dateText;
  private View textChangeButton;
  /**
   * Shared with the date listeners, which write the chosen dates into its search model.
   */
  FlightDateLabelPresenter presenter;
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.edit_arrive_city_layout:
        // The tapped layout is recorded so onActivityResult knows which city the result replaces.
        this.isArriveSelected = true;
        openCityList();
        break;
      case R.id.edit_depart_city_layout:
        this.isArriveSelected = false;
        openCityList();
        break;
      case R.id.text_change:
        this.swapCities();
        break;
      case R.id.date:
        showDatePicker();
        break;
      case R.id.search_btn:
        if(this.validateSearch()){
          startFlightDynamicList();
        }
        break;
      case R.id.phone_layout:
        // The dialer opens only after the user confirms the customer service dialog.
        UiHelper.ConfirmCallback dialListener =
          new ServicePhoneDialListener(this);

        UiHelper.showConfirmDialog(this.getActivity(),
          this.getString(R.string.customer_service), dialListener).show();
        break;
    }
  }

  public void setPresenter(FlightDateLabelPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Picks up a date chosen on the other page.
   */
  public void refresh() {
    // dateText exists only after onCreateView has run, so earlier calls are ignored and the view
    // shows the current dates once it is built.
    if (this.dateText != null) {
      this.dateText.setText(presenter.buildDateText(this.getActivity()));
    }
  }


  private LinearLayout departLayout;
  private TextView departText;
  public static final String TAG = "FlightDynamicLegSearchFragment";
  /**
   * True while the two city layouts sit in each other's places. It flips on every swap and also
   * decides which kind of city the list is asked for.
   */
  private boolean isSwapped = false;
  private boolean isArriveSelected;
  private DatePickerFragment datePicker;

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.flight_dynamic_leg_search_fragment, container, false);
    this.arriveLayout = ((LinearLayout)view.findViewById(R.id.edit_arrive_city_layout));
    this.departLayout = ((LinearLayout) view.findViewById(R.id.edit_depart_city_layout));
    this.departText = ((TextView)view.findViewById(R.id.edit_depart_city));
    this.textChangeButton = view.findViewById(R.id.text_change);
    this.arriveText = ((TextView)view.findViewById(R.id.edit_arrive_city));

    this.textChangeButton.setOnClickListener(this);
    view.findViewById(R.id.search_btn).setOnClickListener(this);
    this.departLayout.setOnClickListener(this);
    this.arriveLayout.setOnClickListener(this);
    this.dateText = ((TextView)view.findViewById(R.id.date));
    this.dateText.setOnClickListener(this);
    // This requires setPresenter to have been called first. The label is built from the presenter
    // before fillDefaults runs.
    this.dateText.setText(presenter.buildDateText(this.getActivity()));
    this.presenter.fillDefaults();

    LinearLayout phoneLayout = (LinearLayout)view.findViewById(R.id.phone_layout);
    phoneLayout.setOnClickListener(this);
    // With no service phone configured, the call row is hidden, so the dial dialog cannot be
    // opened.
    if (CorpUtils.getServicePhone(getActivity()).equals(""))
    {
      phoneLayout.setVisibility(View.GONE);
    }
    refreshCityTexts();
    return view;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Showing the fragment gives its container a translucent black backdrop (ARGB 0x33000000,
    // alpha 51 of 255), and hiding clears it. Both steps are skipped when the view or its parent
    // is missing.
    if(hidden){
      if(getView() != null) {
        ViewParent parent = getView().getParent();
        if(parent != null){
          ((View) parent).setBackgroundColor(Color.TRANSPARENT);
        }
      }
    }else{
      if(getView() != null) {
        ViewParent parent = getView().getParent();
        if(parent != null){
          ((View) parent).setBackgroundColor(0x33000000);
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Hands the destroyed fragment to the application's reference watcher.
    MiutripApplication.getRefWatcher(getActivity()).watch(this);
  }

  private void openCityList(){
    Intent intent = new Intent(getActivity(), CityListActivity.class);
    intent.putExtra("businessType", BusinessEnum.BUSINESS_FLIGHT.getValue());
    // This asks for the return city exactly when the tapped layout's role and the swap flag
    // differ. Not swapped with arrival tapped gives true. Swapped with arrival tapped gives false,
    // because that layout then stands in the departure place.
    intent.putExtra("isSelectBackCity", this.isSwapped != this.isArriveSelected);
    intent.putExtra("isFlightDynamic", true);
    startActivityForResult(intent, 0);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result carrying data is taken as a city pick; the request and result codes are not
    // checked. A pick that returns no data changes nothing.
    if (data != null) {
      // While swapped, the model is first put back into the layouts' own orientation, so the pick
      // lands on the tapped layout's field; refreshCityTexts then swaps it back. Example: the
      // model holds depart B and arrive A, the arrival layout (shown at the left, as departure) is
      // tapped, and C is picked. This step gives depart A, arrive B; the pick gives arrive C; the
      // refresh leaves depart C, arrive A.
      if(this.isSwapped){
        FlightCityModel tempDepart = this.presenter.searchModel.departCity;
        FlightCityModel tempArrive = this.presenter.searchModel.arriveCity;
        this.presenter.searchModel.departCity = tempArrive;
        this.presenter.searchModel.arriveCity = tempDepart;
        if (PassengerValidator.isEnglish(this.getActivity().getApplicationContext())) {
          this.departText.setText(this.presenter.searchModel.departCity.enName);
          this.arriveText.setText(this.presenter.searchModel.arriveCity.enName);
        }else{
          this.departText.setText(this.presenter.searchModel.departCity.name);
          this.arriveText.setText(this.presenter.searchModel.arriveCity.name);
        }
      }
      // The field is chosen by which layout was tapped, not by the swap state; the correction
      // above makes that the right field.
      if(this.isArriveSelected){
        this.presenter.searchModel.arriveCity = data.getParcelableExtra("data");
      }else{
        this.presenter.searchModel.departCity = data.getParcelableExtra("data");
      }
      refreshCityTexts();
    }
  }

  /**
   * Swaps the two cities in the model and flips isSwapped. It then slides the layouts past each
   * other instead of rewriting their texts, and trades their icons so the left one always shows
   * take-off. Returns the new swap state.
   */
  private boolean swapCities(){
    this.isSwapped = !this.isSwapped;
    FlightCityModel x = this.presenter.searchModel.departCity;
    FlightCityModel y = this.presenter.searchModel.arriveCity;
    this.presenter.searchModel.departCity = y;
    this.presenter.searchModel.arriveCity = x;

    // The screen width in pixels sets how far each layout travels.
    DisplayMetrics dm = new DisplayMetrics();
    this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width =  dm.widthPixels;



    boolean flag;
    if(this.isSwapped) {
      // Outward move: each layout travels half the width plus 15 pixels. On a 1080-pixel screen
      // the departure layout ends at +555 and the arrival layout at -555, both over 200 ms and
      // slowing toward the end.
      ObjectAnimator moveDepartAnim = ObjectAnimator.ofFloat(this.departLayout, "translationX", new float[]{0.0F, (15 + width / 2)});
      ObjectAnimator moveArriveAnim = ObjectAnimator.ofFloat(this.arriveLayout, "translationX", new float[]{0.0F, -(15 + width / 2)});
      AnimatorSet moveSet = new AnimatorSet();
      moveSet.setDuration(200L);
      moveSet.setInterpolator(new DecelerateInterpolator());
      moveSet.playTogether(new Animator[]{moveArriveAnim, moveDepartAnim});
      moveSet.start();

      Drawable arriveIcon = ContextCompat.getDrawable(this.getActivity(), R.drawable.ic_arrive);
      if (arriveIcon != null) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
        // minimum size; with empty bounds the icon would not show. A null lookup leaves the old
        // icon in place.
        arriveIcon.setBounds(0, 0, arriveIcon.getMinimumWidth(), arriveIcon.getMinimumHeight());
        this.departText.setCompoundDrawables(arriveIcon, null, null, null);
      }

      Drawable takeOffIcon = ContextCompat.getDrawable(this.getActivity(), R.drawable.ic_take_off);
      if (takeOffIcon != null) {
        takeOffIcon.setBounds(0, 0, takeOffIcon.getMinimumWidth(), takeOffIcon.getMinimumHeight());
        this.arriveText.setCompoundDrawables(takeOffIcon, null, null, null);
      }

      flag = this.isSwapped;
    }else{
      // Return move: the layouts start from half the width, 540 on a 1080-pixel screen by integer
      // division, and slide back to their own places at 0.
      ObjectAnimator moveDepartAnim = ObjectAnimator.ofFloat(this.departLayout, "translationX", new float[]{width / 2, 0F});
      ObjectAnimator moveArriveAnim = ObjectAnimator.ofFloat(this.arriveLayout, "translationX", new float[]{-width / 2, 0F});
      AnimatorSet moveSet = new AnimatorSet();
      moveSet.setDuration(200L);
      moveSet.setInterpolator(new DecelerateInterpolator());
      moveSet.playTogether(new Animator[]{moveArriveAnim, moveDepartAnim});
      moveSet.start();

      Drawable takeOffIcon = ContextCompat.getDrawable(this.getActivity(), R.drawable.ic_take_off);
      if (takeOffIcon != null) {
        takeOffIcon.setBounds(0, 0, takeOffIcon.getMinimumWidth(), takeOffIcon.getMinimumHeight());
        this.departText.setCompoundDrawables(takeOffIcon, null, null, null);
      }

      Drawable arriveIcon = ContextCompat.getDrawable(this.getActivity(), R.drawable.ic_arrive);
      if (arriveIcon != null) {
        arriveIcon.setBounds(0, 0, arriveIcon.getMinimumWidth(), arriveIcon.getMinimumHeight());
        this.arriveText.setCompoundDrawables(arriveIcon, null, null, null);
      }

      flag = this.isSwapped;
    }
    return flag;
  }

  /**
   * Rewrites both city labels in the app's language, using English names or local names. While
   * swapped, it flips the model cities, undoing the flip onActivityResult makes before calling it,
   * and fills each label from the opposite field. So the departure layout, which then sits in the
   * arrival place, shows the arrival city. A null city leaves its label unchanged.
   */
  private void refreshCityTexts(){
    if (PassengerValidator.isEnglish(this.getActivity().getApplicationContext())) {
      if(this.isSwapped){
        FlightCityModel x = this.presenter.searchModel.departCity;
        FlightCityModel y = this.presenter.searchModel.arriveCity;
        this.presenter.searchModel.departCity = y;
        this.presenter.searchModel.arriveCity = x;
        if (this.presenter.searchModel.arriveCity != null) {
          this.departText.setText(this.presenter.searchModel.arriveCity.enName);
        }
        if (this.presenter.searchModel.departCity != null) {
          this.arriveText.setText(this.presenter.searchModel.departCity.enName);
        }
      } else {
        if (this.presenter.searchModel.departCity != null) {
          this.departText.setText(this.presenter.searchModel.departCity.enName);
        }
        if (this.presenter.searchModel.arriveCity != null) {
          this.arriveText.setText(this.presenter.searchModel.arriveCity.enName);
        }
      }
    } else if(this.isSwapped){
      FlightCityModel x = this.presenter.searchModel.departCity;
      FlightCityModel y = this.presenter.searchModel.arriveCity;
      this.presenter.searchModel.departCity = y;
      this.presenter.searchModel.arriveCity = x;

      if (this.presenter.searchModel.arriveCity != null) {
        this.departText.setText(this.presenter.searchModel.arriveCity.name);
      }
      if (this.presenter.searchModel.departCity != null) {
        this.arriveText.setText(this.presenter.searchModel.departCity.name);
      }
    } else{
      if (this.presenter.searchModel.departCity != null) {
        this.departText.setText(this.presenter.searchModel.departCity.name);
      }

      if (this.presenter.searchModel.arriveCity != null) {
        this.arriveText.setText(this.presenter.searchModel.arriveCity.name);
      }
    }
  }

  /**
   * Opens the status list with both city codes, city names in the app's language and the departure
   * date; the return date is not passed. mydate is a display form that uses local year, month and
   * day characters outside English, while date always uses YYYY-MM-DD. Both cities and the
   * departure date must be non-null here.
   */
  private void startFlightDynamicList(){
    Intent intent = new Intent(getActivity(), FlightDynamicListActivity.class);
    intent.putExtra("id", "legSearch");
    intent.putExtra("arriveCode", this.presenter.searchModel.arriveCity.code);
    intent.putExtra("departCode", this.presenter.searchModel.departCity.code);
    if (PassengerValidator.isEnglish(this.getActivity().getApplicationContext())) {

      intent.putExtra("arriveCity", this.presenter.searchModel.arriveCity.enName);
      intent.putExtra("departCity", this.presenter.searchModel.departCity.enName);
      if (PassengerValidator.isEnglish(this.getActivity().getApplicationContext()))
        intent.putExtra("mydate", this.presenter.searchModel.departDate.format("YYYY-MM-DD"));
      else {
        intent.putExtra("mydate", this.presenter.searchModel.departDate.format("YYYY-MM-DD"));
      }
      intent.putExtra("date", this.presenter.searchModel.departDate.format("YYYY-MM-DD"));
    }
    else
    {
      intent.putExtra("arriveCity", this.presenter.searchModel.arriveCity.name);
      intent.putExtra("departCity", this.presenter.searchModel.departCity.name);
      if (PassengerValidator.isEnglish(this.getActivity().getApplicationContext()))
        intent.putExtra("mydate", this.presenter.searchModel.departDate.format("YYYY-MM-DD"));
      else {
        intent.putExtra("mydate", this.presenter.searchModel.departDate.format("YYYY年MM月DD日"));
      }
      intent.putExtra("date", this.presenter.searchModel.departDate.format("YYYY-MM-DD"));
    }
    startActivity(intent);
  }

  // Rejects identical cities and the two airports of the same city (SHA/PVG, PEK/NAY)
  private boolean validateSearch() {
    // Rules are tried in order, and the first match shows one error dialog with the same message.
    // For example, depart PVG with arrive SHA passes the first rule because the codes differ, then
    // fails the second. Both cities must be set before this runs.
    boolean flag = true;
    if (this.presenter.searchModel.arriveCity.code.equals(this.presenter.searchModel.departCity.code))
    {
      ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
      errorDialogFragment.setMessage(getString(R.string.city_error_2));
      errorDialogFragment.show(getFragmentManager(), "");
      flag = false;
    }
    else if (((this.presenter.searchModel.arriveCity.code.equals("SHA")) || (this.presenter.searchModel.arriveCity.code.equals("PVG"))) && 
      ((this.presenter.searchModel.departCity.code.equals("SHA")) || (this.presenter.searchModel.departCity.code.equals("PVG"))))
    {
      ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
      errorDialogFragment.setMessage(getString(R.string.city_error_2));
      errorDialogFragment.show(getFragmentManager(), "");
      flag = false;
    }
    else if (((this.presenter.searchModel.arriveCity.code.equals("PEK")) || (this.presenter.searchModel.arriveCity.code.equals("NAY"))) && 
      ((this.presenter.searchModel.departCity.code.equals("PEK")) || (this.presenter.searchModel.departCity.code.equals("NAY"))))
    {
      ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
      errorDialogFragment.setMessage(getString(R.string.city_error_2));
      errorDialogFragment.show(getFragmentManager(), "");
      flag = false;
    }
    return flag;
  }

  protected void showDatePicker() {
    // A new picker is built on each call and kept in datePicker for hideDatePicker to remove. It
    // opens on the model's current range, in single mode for one-way trips, and its two listeners
    // route a dismissal or a choice back to this fragment.
    this.datePicker = new DatePickerFragment();
    this.datePicker.setType(5);
    this.datePicker.setDismissListener(new DatePickerCancelListener(this));
    this.datePicker.setRangeListener(new DatePickerSelectListener(this));
    this.datePicker.setSingleChoice(this.presenter.searchModel.isSingleTrip);
    this.datePicker.setSelectedRange(this.presenter.searchModel.departDate, this.presenter.searchModel.returnDate);

    FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
    // commitAllowingStateLoss lets this run even after the activity has saved its state, at the
    // cost that the change may not be restored.
    fragmentTransaction.add(R.id.date_picker_layout11, this.datePicker).show(this.datePicker).commitAllowingStateLoss();
  }

  public void hideDatePicker() {
    // Removes the picker last shown by showDatePicker, with no enter animation and a slide-out to
    // the bottom, so showDatePicker must have run first.
    FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(0, R.animator.slide_out_bottom).remove(this.datePicker).commitAllowingStateLoss();
  }
}

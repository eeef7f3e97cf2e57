/*
 * Backs the flight list screen for one leg of a trip: it builds the search request, processes the
 * returned flights, and serves filtered and sorted views of them next to a 15-day horizontal date
 * strip. processFlights is the hub. It drops flights that leave before the outbound arrival,
 * derives display fields and folds each flight's own fare into its class list. It also records the
 * day's lowest price in priceMap, fills allFlights, displayFlights and the subClassesTemp
 * snapshots, and starts the stop-info request. getFilteredFlights, getPriceRange and
 * StopInfoSuccessAction read those lists. The date methods share baseDate, selectedDate, minDate,
 * maxDate and dayWidth, which initDates and setBaseDate set first.
 */
package com.privalio.android.flight.order;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.privalio.android.api.FlightService;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.flight.AirLineModel;
import com.privalio.android.business.flight.CanSellPriceTicketRequest;
import com.privalio.android.business.flight.CanSellPriceTicketResponse;
import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.business.flight.FlightSearchRequest;
import com.privalio.android.business.flight.GetAPIChangeRuleRequest;
import com.privalio.android.business.flight.GetAPIChangeRuleResponse;
import com.privalio.android.business.flight.GetStopInfoRequest;
import com.privalio.android.business.flight.StopFlightInfo;
import com.privalio.android.common.SelectPolicyActivity;
import com.privalio.android.common.model.DateHorizontalModel;
import com.privalio.android.device.BookingState;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.enumtype.FlightSortEnum;
import com.privalio.android.flight.activity.FlightListActivity;
import com.privalio.android.flight.model.DurationComparator;
import com.privalio.android.flight.model.FlightFilterModel;
import com.privalio.android.flight.model.PriceAscComparator;
import com.privalio.android.flight.model.PriceDescComparator;
import com.privalio.android.flight.model.TakeOffTimeComparator;
import com.privalio.android.helper.AirlineHelper;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;
import com.mcxiaoke.bus.Bus;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;

public class FlightSearchPresenter extends BaseFlightPresenter {

    /**
     * Event key passed to Bus.a().d at the end of a processFlights run that kept at least one
     * flight.
     */
    public static final String PROCESS_FLIGHT_DONE = "processFlightDone";
    /**
     * Keys are the toString() of the searched leg's date, as written by processFlights; the map is
     * created lazily by setPrice.
     */
    public HashMap<String, Integer> priceMap;  //日期与最低价的Map
    public boolean isFirstLoad = true;
    /**
     * 每个日期的列宽
     */
    public int dayWidth;
    /**
     * First day of the 15-day strip; every offset calculation below counts days from it.
     */
    public DateTime baseDate;
    /**
     * Lowest adultPrice of the last non-empty processed list, truncated to int.
     */
    public int minPrice;
    /**
     * selectedDate is null when no day in the current strip is picked, and the offset methods then
     * fall back to the flightModel dates; minDate is the earliest clickable day.
     */
    public DateTime selectedDate, minDate;
    /**
     * Latest clickable day, 182 days after today, set in initDates.
     */
    DateTime maxDate;
    public DateTime departDate;
    public boolean isReturnTrip;

    /**
     * 航空公司列表
     */
    public ArrayList<AirLineModel> airLines;
    /**
     * Full processed list; the filter never narrows it, so getPriceRange and the stop-info
     * callback see every flight.
     */
    ArrayList<FlightListModel> allFlights;
    /**
     * Set whenever getFilteredFlights takes its filtering path; the
     * restore-and-return-displayFlights branch there runs only while it is true.
     */
    public boolean filterChanged = false;
    public FlightFilterModel filter;
    public CorpPolicyResponse corpPolicy;
    /**
     * Days from minDate to the date given to setBaseDate, reset to 7 when it falls between 8 and
     * 175.
     */
    long dayDiff = 3;
    /**
     * Flights last produced by processFlights, cleared and refilled in place; getFilteredFlights
     * starts from this list.
     */
    public ArrayList<FlightListModel> displayFlights = new ArrayList<>();

    /**
     * A fresh filter lets getFilteredFlights read cabinType and selectedAirlines before the user
     * changes anything.
     */
    public FlightSearchPresenter() {
        filter = new FlightFilterModel();
    }

    /**
     * Must run before the other date methods: it sets the column width, the clickable window and
     * the starting date of the leg being searched.
     */
    public void initDates(Context context) {

        //初始化 日期的列宽 = (屏幕宽度) / 7 (日期的总个数)
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Integer division drops the remainder, e.g. a 1080 px wide display gives 154 px per
        // column.
        dayWidth = width / 7;

        //初始化 最大可选日期
        maxDate = DateUtils.today().plusDays(182);

        //将机票信息的 起飞时间点 赋值给全局的 起飞时间点
        departDate = flightModel.departDate;
        //判断 是否是 往返票
        if (isReturnTrip) {
            //如果是往返购票,设置返程作为航班搜索时间的起始日期
            departDate = flightModel.returnDate;
            // Clears any day picked for the outbound leg, so the offset methods fall back to the
            // flightModel dates.
            selectedDate = null;
            // The return leg cannot be picked before the outbound departure day.
            minDate = flightModel.departDate;


        } else {

            minDate = DateUtils.today();
        }

    }

    /**
     * 根据选择的日期调整起飞落地的日期
     */
    public DateTime adjustSelectedDate(DateTime _selectedDate) {
        // Days are the millisecond difference divided by 86400000, truncated; 0..14 covers the
        // 15-day strip. E.g. baseDate on the 1st and a pick on the 10th gives 9, so selectedDate
        // is set and the current departDate returned; a pick on the 20th gives 19, so the
        // selection is cleared and departDate moves to the 20th and is returned.
        DateTime date;
        //判定 是否是 往返机票
        if (isReturnTrip == false) {
            //根据选择的日期,调整起飞降落的日期
            if ((int) ((DateUtils.toMillis(_selectedDate) - DateUtils.toMillis(baseDate)) / 86400000L) <= 14 && (int) ((DateUtils.toMillis(_selectedDate) - DateUtils.toMillis(baseDate)) / 86400000L) >= 0) {
                selectedDate = _selectedDate;
                date = departDate;
            } else {
                //选中日期超出范围,重新定位
                selectedDate = null;
                date = departDate = _selectedDate;
            }
        } else {
            // On a return trip the range test uses flightModel.departDate, not the chosen day.
            if ((int) ((DateUtils.toMillis(flightModel.departDate) - DateUtils.toMillis(baseDate)) / 86400000L) <= 14 && (int) ((DateUtils.toMillis(flightModel.departDate) - DateUtils.toMillis(baseDate)) / 86400000L) >= 0) {
                selectedDate = _selectedDate;
                date = departDate;
            } else {
                //选中日期超出范围,重新定位
                selectedDate = null;
                date = departDate = _selectedDate;
            }

        }
        return date;
    }
    /**
     * Scroll of the strip in pixels from the reference day's offset d from baseDate: d ≤ 3 gives
     * 0, 4..7 gives (d − 3) × dayWidth, and above 7 stays at 4 × dayWidth. E.g. dayWidth 154 and d
     * 5 give 308, d 12 gives 616. Without a selection the reference day is flightModel.departDate,
     * even on a return trip.
     */
    public int getCalendarOffset() {
        if (selectedDate != null) {
            int offset = (int) ((DateUtils.toMillis(selectedDate) - DateUtils.toMillis(baseDate)) / 86400000L);
            if(offset > 3 && offset <= 7){
                return (offset - 3) * dayWidth;
            }

            if( offset > 7){
                return dayWidth * 4 ; //防止最右侧有段距离

            }
        } else {
            int offset = (int) ((DateUtils.toMillis(flightModel.departDate) - DateUtils.toMillis(baseDate)) / 86400000L);
            if(offset > 3 && offset <= 7){
                return (offset - 3) * dayWidth;
            }

            if( offset > 7){
                return dayWidth * 4 ; //防止最右侧有段距离

            }
        }
        return 0;
    }

    /**
     * Chooses the strip's first day so the date falls inside it without starting before minDate.
     * dayDiff ≤ 0 keeps date, 1..7 starts at minDate, 8..175 starts 7 days earlier, and above 175
     * starts at minDate + 168. E.g. with minDate today, today+30 starts at today+23, and today+180
     * starts at today+168, whose 15 days end at today+182, the maxDate.
     */
    public void setBaseDate(DateTime date) {
        dayDiff = ((DateUtils.toMillis(date) - DateUtils.toMillis(minDate)) / (1000 * 60 * 60 * 24));
        baseDate = date;
        if(dayDiff > 0){
            baseDate = date.plusDays(- (int) dayDiff);
            if(dayDiff > 7 && dayDiff <= 175 ){
                baseDate = date.plusDays(- 7);
                dayDiff = 7;
            }
            if(dayDiff > 175){
                baseDate = date.plusDays(168 -(int)dayDiff)  ;
            }
        }
    }

    /**
     * Returns (days from baseDate − 3) × dayWidth, putting the reference day in the fourth column;
     * it is negative when that day is among the first three and, unlike getCalendarOffset, is not
     * clamped. E.g. 7 days gives 4 × dayWidth. The reference day is selectedDate, else returnDate
     * on a return trip or departDate otherwise.
     */
    public int getScrollOffset() {
        int offset = 0;
        if (isReturnTrip) {
            if (selectedDate != null)
                offset = ((int) ((DateUtils.toMillis(selectedDate) - DateUtils.toMillis(baseDate)) / 86400000L) - 3) * dayWidth;
            else {

                offset = ((int) ((DateUtils.toMillis(flightModel.returnDate) - DateUtils.toMillis(baseDate)) / 86400000L) - 3) * dayWidth;

            }
        } else {
            if (selectedDate != null)
                offset = ((int) ((DateUtils.toMillis(selectedDate) - DateUtils.toMillis(baseDate)) / 86400000L) - 3) * dayWidth;
            else {
                offset = ((int) ((DateUtils.toMillis(flightModel.departDate) - DateUtils.toMillis(baseDate)) / 86400000L) - 3) * dayWidth;
            }
        }
        return offset;
    }

    /**
     * Always 15 items counted from the baseDate field; the parameter only supplies the highlighted
     * day while selectedDate is null. Days before minDate or after maxDate are marked not
     * clickable.
     */
    public ArrayList<DateHorizontalModel> buildDateList(DateTime baseDate) {
        ArrayList<DateHorizontalModel> items = new ArrayList<>();
        DateHorizontalModel dp;
        int day = 15;
        DateTime date = baseDate;
        for (int j = 0; j < day; j++) {
            dp = new DateHorizontalModel();
            dp.dateTime = this.baseDate.plusDays(j);
            if (selectedDate != null)
                date = selectedDate;
            // The two dates are compared by their string forms.
            if (("" + dp.dateTime).equals("" + date)) {
                dp.isChangeBackGround = true;
            }
            if (dp.dateTime.gt(maxDate)) {
                dp.isCanClick = false;
            }
            if (dp.dateTime.lt(minDate)) {
                dp.isCanClick = false;
            }
            items.add(dp);
        }
        return items;
    }


    /**
     * If an outbound pick is later than the current returnDate, the return moves to the next day,
     * e.g. returnDate on the 5th and a pick on the 8th give a return on the 9th. The chosen day is
     * then stored on the leg being searched.
     */
    public void setSelectedDate(DateTime day) {
        this.selectedDate = day;
        if ((DateUtils.toMillis(flightModel.returnDate)) < (DateUtils.toMillis(selectedDate)) && isReturnTrip == false)
            flightModel.returnDate = selectedDate.plusDays(1);
        if(isReturnTrip){
            flightModel.returnDate = day;
        }else{
            flightModel.departDate = day;

        }
    }


    @Override
    protected void injectDependencies() {
        getClient().inject(this);
    }

    /**
     * Filled by getClient().inject in injectDependencies; every request method below goes through
     * it.
     */
    @Inject
    FlightService apiService;


    /**
     * A second price for the same key replaces the first.
     */
    public void setPrice(String key, int price) {
        if (priceMap == null) {
            priceMap = new HashMap<>();
        }
        priceMap.put(key, price);
    }

    /**
     * Returns 0 when there is no map or no entry for the key, so 0 stands for no known price.
     */
    public int getPrice(String key) {
        return (priceMap != null && priceMap.get(key) != null) ? priceMap.get(key) : 0;
    }


    public Observable<CanSellPriceTicketResponse> requestCanSellPrice(FlightClassModel classModel) {
        // Only builds the request; the caller receives and handles the Observable.
        return apiService.canSellPriceTicket(buildCanSellRequest(classModel));
    }


    private CanSellPriceTicketRequest buildCanSellRequest(FlightClassModel classModel) {
        CanSellPriceTicketRequest request = new CanSellPriceTicketRequest();
        request.miutripGuid = classModel.miutripguid;
        request.flight = classModel.flight;
        request.subClass = classModel.subClass;
        // The two port codes are joined with no separator, e.g. PEK and SHA give PEKSHA.
        request.airport = classModel.dPortCode + classModel.aPortCode;
        request.departDate = classModel.takeOffDate;
        return request;
    }

    /**
     * Expects the search result for the current leg. If no flight survives the expiry check, only
     * allFlights is replaced: displayFlights keeps its old contents and no event is sent.
     */
    public void processFlights(ArrayList<FlightListModel> flights) {
        flights = removeExpiredFlights(flights);
        if (flights.size() == 0) {
            allFlights = flights;
        } else {

            ArrayList<StopFlightInfo> stopInfos = new ArrayList<>();
            airLines = new ArrayList<>();
            for (FlightListModel f : flights) {
                // takeOffTimeMinute feeds the ±60 window in getPriceRange.
                f.takeOffTimeMinute = DateUtils.toMinutes(f.takeOffTime);
                f.dAirportShortName = StringUtils.getAirportShortName(f.dAirport);
                f.aAirportShortName = StringUtils.getAirportShortName(f.aAirport);
                f.airLineLogo = AirlineHelper.getAirlineLogo(f.airlineCode);

                //第一个单独作为一个subClass
                FlightClassModel firstSubClass = new FlightClassModel();
                firstSubClass.OTAType = f.OTAType;
                firstSubClass.adultOilFee = f.adultOilFee;
                firstSubClass.adultPrice = f.adultPrice;
                firstSubClass.adultStandardPrice = f.adultStandardPrice;
                firstSubClass.adultTax = f.adultTax;
                firstSubClass.childOilFee = f.childOilFee;
                firstSubClass.childPrice = f.childPrice;
                firstSubClass.childStandardPrice = f.childStandardPrice;
                firstSubClass.childTax = f.childTax;
                firstSubClass.discount = f.discount;
                firstSubClass.flightClass = f.flightClass;
                firstSubClass.guid = f.guid;
                firstSubClass.miutripguid = f.miutripguid;
                firstSubClass.quantity = f.quantity;
                firstSubClass.subClass = f.subClass;
                firstSubClass.serverFee = f.serverFee;

                if (f.subClasses == null) {
                    f.subClasses = new ArrayList<>();
                }
                // Inserted at index 0, so the flight's own fare heads its class list; the
                // passed-in list gains this entry in place.
                f.subClasses.add(0, firstSubClass);

                // Only flights with stops are sent to loadStopInfo.
                if (f.stopTimes > 0) {
                    StopFlightInfo info = new StopFlightInfo();
                    info.flightNo = f.flight;
                    info.takeOffDate = f.takeOffDate;
                    stopInfos.add(info);
                }
                String airLineCode = f.airlineCode;
                // Both names come from getAirlineShortName, so airShortName and airlineShortName
                // hold the same text.
                String airLineName = AirlineHelper.getAirlineShortName(airLineCode);
                String airLineShortName = AirlineHelper.getAirlineShortName(airLineCode);
                f.airlineShortName = airLineShortName;
                f.airShortName = airLineName;

                boolean flag = false;
                for (AirLineModel item : airLines) {
                    // This check matches codes by suffix, while getFilteredFlights matches
                    // selected airlines by exact equality.
                    if (item.code.endsWith(airLineCode)) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    airLines.add(new AirLineModel(airLineCode, airLineShortName));
                }

            }

            //默认按价格排序,当日最低价
            Collections.sort(flights, new PriceAscComparator());
            // After the ascending sort, index 0 is the cheapest flight; its price is stored under
            // the date of the leg being searched.
            minPrice = (int) flights.get(0).adultPrice;
            setPrice((isReturnTrip ? flightModel.returnDate : flightModel.departDate).toString(), minPrice);

            //按起飞时间排序
            Collections.sort(flights, new TakeOffTimeComparator());

            if (stopInfos.size() > 0) {
                // StopInfoSuccessAction matches its results against allFlights, which is assigned
                // just below.
                loadStopInfo(stopInfos);
            }

            allFlights = flights;

            // Cleared and refilled rather than replaced, so any holder of this list's reference
            // sees the new flights.
            displayFlights.clear();
            displayFlights.addAll(flights);

            // Snapshots the full class list, folded-in fare included, so filters can narrow
            // subClasses and later restore it.
            for (FlightListModel info : displayFlights) {
                info.subClassesTemp = new ArrayList<>();
                info.subClassesTemp.addAll(info.subClasses);
            }

            // Reached only after allFlights, displayFlights and the snapshots are ready.
            Bus.a().d(PROCESS_FLIGHT_DONE);
        }
    }

    private ArrayList<FlightListModel> removeExpiredFlights(ArrayList<FlightListModel> flights) {
        // Applies only to a return leg on the same day as the outbound; other lists are returned
        // unchanged. arriveTime is expected as HH:mm, as the appended seconds show.
        if (isReturnTrip && flightModel.departDate.isSameDayAs(flightModel.returnDate)) {
            ArrayList<FlightListModel> toRemoves = new ArrayList<>();

            String lastDate = BookingState.getInstance().outboundFlight.arriveDate;
            String lastTime = BookingState.getInstance().outboundFlight.arriveTime;
            // This local minDate shadows the field, which stays unchanged.
            DateTime minDate = new DateTime(lastTime + ":00").plus(0, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.Abort);

            // An arrival hour of 00 empties the list, so no same-day return flight is offered.
            if (lastTime.substring(0, 2).equals("00")) {
                flights = new ArrayList<>();
            } else {
                for (FlightListModel flight : flights) {
                    DateTime takeOffDate = new DateTime(flight.takeOffTime + ":00").plus(0, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.Abort);
                    // Only flights leaving on the arrival date are tested, and one leaving at or
                    // before the arrival time is dropped, e.g. an arrival at 14:30 drops a 14:30
                    // take-off and keeps 14:35.
                    if (lastDate.equals(flight.takeOffDate)) {
                        if (takeOffDate.lteq(minDate)) {
                            toRemoves.add(flight);
                        }
                    }
                }
                // Removal waits until after the loop so the list is not changed while it is being
                // iterated.
                flights.removeAll(toRemoves);
            }
        }
        return flights;
    }

    public void startSelectPolicy(FlightListActivity ctx, FlightClassModel classModel, boolean isBackTrip) {
        // The shared passenger list is emptied before the next screen opens; the class, order type
        // and leg flag go along as intent extras.
        PassengerBook.getInstance().passengers.clear();
        Intent intent = new Intent(ctx.getApplicationContext(), SelectPolicyActivity.class);
        intent.putExtra("businessType", 0);
        intent.putExtra("orderType", flightModel.corpOrder);
        intent.putExtra("classModel", classModel);
        intent.putExtra("isBackTrip", isBackTrip);
        ctx.startActivity(intent);
    }

    public Observable<GetAPIChangeRuleResponse> requestChangeRule(Context ctx, FlightClassModel classModel, FlightListModel flight) {
        GetAPIChangeRuleRequest request = new GetAPIChangeRuleRequest();
        // The rule lookup is keyed on the chosen class (guid, subClass, OTAType), the flight's
        // number, date and ports, and the corp id read from ctx.
        request.guid = classModel.guid;
        request.fNo = flight.flight;
        request.room = classModel.subClass;
        request.oTAType = classModel.OTAType;
        request.flightDate = flight.takeOffDate;
        request.orgAirportCode = flight.dPortCode;
        request.dstAirportCode = flight.aPortCode;
        request.corpId = CorpUtils.getCorpId(ctx);
        return apiService.getApiChangeRule(request);
    }

    private FlightSearchRequest buildSearchRequest() {
        FlightSearchRequest request = new FlightSearchRequest();
        request.Airline = "";
        // Searches the outbound direction when singleWay is set or this is not the return leg; the
        // return leg swaps the cities and uses returnDate. Dates are formatted as a four-digit
        // year, then month and day.
        if (flightModel.singleWay || !isReturnTrip) {
            request.DepartCity = flightModel.departCity.code;
            request.ArriveCity = flightModel.arriveCity.code;
            request.DepartDate = flightModel.departDate.format("YYYY-MM-DD");
        } else {
            //返程
            request.DepartCity = flightModel.arriveCity.code;
            request.ArriveCity = flightModel.departCity.code;
            request.DepartDate = flightModel.returnDate.format("YYYY-MM-DD");
        }
        request.ClassNo = "";
        // FlightWay depends on singleWay alone, so both legs of a round trip send D.
        if (flightModel.singleWay) {
            request.FlightWay = "S";
        } else {
            request.FlightWay = "D";
        }

        return request;
    }

    public FlightListModel findFlight(ArrayList<FlightListModel> target, String flightNo) {
        // Linear scan that returns the first flight whose number equals flightNo, or null when
        // none does.
        for (FlightListModel f : target) {
            if (f.flight.equals(flightNo)) {
                return f;
            }
        }

        return null;
    }

    public void updatePriceRange(FlightListModel flight) {
        // Uses the flights within an hour of this flight's take-off: the minimum becomes
        // lowestPrice, and the min and max go to childCount and passengerCount on a return leg, or
        // to adultCount and infantCount otherwise. Needs allFlights set by processFlights.
        int[] prices = getPriceRange(flight.takeOffTimeMinute);
        flightModel.lowestPrice = prices[0];
        if(isReturnTrip){
            BookingState.getInstance().childCount = prices[0];
            BookingState.getInstance().passengerCount = prices[1];
        }else{
            BookingState.getInstance().adultCount = prices[0];
            BookingState.getInstance().infantCount = prices[1];

        }
    }

    public ArrayList<FlightListModel> getFilteredFlights() {
        ArrayList<FlightListModel> flights;
        // With cabinType 1, no selected airline and filterChanged set, it restores every
        // subClasses list and returns displayFlights itself, not a copy, so sorting the result
        // reorders displayFlights. Every other call sets filterChanged and returns a new list:
        // airline selection keeps exact code matches, cabinType 2 keeps economy classes and 3 the
        // rest, and flights left with no class are dropped.
        if (this.filter.cabinType == 1 && this.filter.selectedAirlines.isEmpty() && filterChanged) {
            filterChanged = false;
            flights = this.displayFlights;

            for (FlightListModel flight : displayFlights) {
                flight.subClasses.clear();
                flight.subClasses.addAll(flight.subClassesTemp);
            }
        } else {
            filterChanged = true;
            flights = new ArrayList<FlightListModel>();
            if (this.filter.selectedAirlines.isEmpty()) {
                // This path copies displayFlights without restoring subClasses from
                // subClassesTemp.
                flights.addAll(this.displayFlights);
            } else {
                // Restoring from subClassesTemp first undoes any narrowing left by an earlier
                // call.
                for (FlightListModel flight : displayFlights) {
                    flight.subClasses.clear();
                    flight.subClasses.addAll(flight.subClassesTemp);
                }

                //只保留指定的航空公司
                for (FlightListModel flight : displayFlights) {
                    boolean flag = false;
                    for (AirLineModel line : filter.selectedAirlines) {
                        if (line.code.equals(flight.airlineCode)) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        flights.add(flight);
                    }
                }
            }

            if (filter.cabinType == 2) {
                // filterClasses is rebuilt from the full snapshot; flights with none left are
                // removed, and the rest get their subClasses swapped for the filtered classes.
                for (FlightListModel flight : flights) {
                    filterEconomyClasses(flight);
                }

                ArrayList<FlightListModel> toRemoveList = new ArrayList<>();

                for (FlightListModel flight : flights) {
                    if (flight.filterClasses.isEmpty()) {
                        toRemoveList.add(flight);

                    }
                }

                flights.removeAll(toRemoveList);

                for (FlightListModel flight : flights) {
                    flight.subClasses.clear();
                }

                for (FlightListModel flight : flights) {
                    flight.subClasses.addAll(flight.filterClasses);
                }

            } else if (filter.cabinType == 3) {
                // Same steps as the economy branch, keeping the classes that are not economy.
                for (FlightListModel flight : flights) {
                    filterBusinessClasses(flight);
                }

                ArrayList<FlightListModel> toRemoveList = new ArrayList<>();

                for (FlightListModel flight : flights) {
                    if (flight.filterClasses.isEmpty()) {
                        toRemoveList.add(flight);

                    }
                }

                flights.removeAll(toRemoveList);

                for (FlightListModel flight : flights) {
                    flight.subClasses.clear();
                }

                for (FlightListModel flight : flights) {
                    flight.subClasses.addAll(flight.filterClasses);
                }

            }
        }

        return flights;
    }

    public ArrayList<FlightListModel> sortFlights(ArrayList<FlightListModel> flights, FlightSortEnum sortEnum) {
        // Sorts the given list in place and returns the same instance; an enum value without a
        // case leaves the order unchanged.
        switch (sortEnum) {
            case sortByPriceAsce:
                Collections.sort(flights, new PriceAscComparator());
                break;
            case sortByPriceDsce:
                Collections.sort(flights, new PriceDescComparator());
                break;
            case sortByTime:
                Collections.sort(flights, new TakeOffTimeComparator());
                break;
            case sortByDuration:
                Collections.sort(flights, new DurationComparator());
                break;
        }

        return flights;
    }

    private void filterBusinessClasses(FlightListModel flight) {
        // Keeps classes whose trimmed flightClass lacks the economy label. It reads subClassesTemp
        // so repeated filtering starts from the full list; filterClasses is created on first use
        // and cleared on each call.
        if (flight.filterClasses == null) {
            flight.filterClasses = new ArrayList<>();
        }
        flight.filterClasses.clear();
        for (FlightClassModel classModel : flight.subClassesTemp) {
            if (classModel.flightClass.trim().contains("经济舱") == false) {
                flight.filterClasses.add(classModel);
            }
        }
    }

    private void filterEconomyClasses(FlightListModel flight) {
        // Mirror of filterBusinessClasses that keeps only classes whose trimmed flightClass
        // contains the economy label.
        if (flight.filterClasses == null) {
            flight.filterClasses = new ArrayList<>();
        }
        flight.filterClasses.clear();
        for (FlightClassModel classModel : flight.subClassesTemp) {
            if (classModel.flightClass.trim().contains("经济舱") == true) {
                flight.filterClasses.add(classModel);
            }
        }
    }

    public int[] getPriceRange(int takeOffTimeMinute) {

        int begin, end;
        // Returns {min, max} adultPrice, truncated to int, among allFlights whose
        // takeOffTimeMinute lies within 60 of the argument, bounds included, or {0, 0} when none
        // do. E.g. 480 scans 420..540. Only a private copy is sorted, so allFlights keeps its
        // order, and filters never affect the result.
        begin = takeOffTimeMinute - 60;
        end = takeOffTimeMinute + 60;
        ArrayList<FlightListModel> flights = new ArrayList<>();
        for (FlightListModel f : allFlights) {
            if (f.takeOffTimeMinute >= begin && f.takeOffTimeMinute <= end) {
                flights.add(f);
            }
        }
        int[] prices ;
        if (flights.size() > 0) {
            // Read after the ascending sort, so the last flight holds the highest fare.
            Collections.sort(flights, new PriceAscComparator());
            int maxPrice = (int) flights.get(flights.size() - 1).adultPrice;
            // This local minPrice shadows the field, which is left untouched.
            int minPrice = (int) flights.get(0).adultPrice;
            prices = new int[]{minPrice, maxPrice};

        } else {
            prices = new int[]{0,0};
        }

        return prices;
    }

    public Observable<ArrayList<FlightListModel>> queryFlights() {
        // The request reflects isReturnTrip at call time, so set the leg before querying.
        return apiService.searchFlights(buildSearchRequest());
    }

    public void loadStopInfo(ArrayList<StopFlightInfo> stopInfos) {
        GetStopInfoRequest request = new GetStopInfoRequest();
        request.flightStops = stopInfos;
        // Subscribes at once; success writes stopFlightInfo onto matching flights in allFlights,
        // and an error reaches a handler with an empty body.
        apiService.getStopInfo(request).subscribe(new StopInfoSuccessAction(this), new StopInfoErrorAction(this));
    }


    public String getRouteName(boolean isEn) {
        // City names are joined with a hyphen in travel order, reversed on the return leg; isEn
        // picks enName over name.
        if (isReturnTrip) {
            if (isEn) {
                return flightModel.arriveCity.enName + "-" + flightModel.departCity.enName;
            } else {
                return flightModel.arriveCity.name + "-" + flightModel.departCity.name;
            }

        } else {
            if (isEn) {
                return flightModel.departCity.enName + "-" + flightModel.arriveCity.enName;
            }else{
                return flightModel.departCity.name + "-" + flightModel.arriveCity.name;

            }
        }
    }

}

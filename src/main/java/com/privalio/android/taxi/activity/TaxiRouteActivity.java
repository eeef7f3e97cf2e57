/*
 * Shows one taxi order on a map. onCreate reads the order id and the start and destination
 * coordinates from the launching intent, asks DriverOrderRepository for that order's driver, and
 * registers a local broadcast receiver for order updates. A drive route search reports back
 * through onDriveRouteSearched, which redraws the map and fills in the distance and time text.
 * Cancelling takes the menu item, a confirmation dialog, then sendCancelOrder, with the fee dialog
 * as a further step. The MapView only works if every lifecycle callback is forwarded to it, which
 * onCreate, onResume, onPause and onDestroy do.
 */
package com.privalio.android.taxi.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.taxi.CancelOrderTimelyRequest;
import com.privalio.android.business.taxi.GetDriverByOrderIdRequest;
import com.privalio.android.business.taxi.TaxiOrderModel;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.taxi.presenter.DriverOrderRepository;

import butterknife.Bind;
import butterknife.ButterKnife;
import rx.functions.Action1;

/**
 * The ride: the driver who answered (name, phone, car, plate, rating, photo) and the route from
 * the start to the destination; call or message the driver, cancel the ride (after the free period
 * at a fee the user confirms). Push messages about the ride change the screen.
 */
public class TaxiRouteActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    @Bind(R.id.taxi_map) MapView mapView;
    @Bind(R.id.driver_name) TextView driverName;
    @Bind(R.id.driver_phone) TextView driverCarPhone;
    @Bind(R.id.driver_car_plate) TextView driverCarPlate;
    @Bind(R.id.taxi_car_type) TextView driverCarModel;
    @Bind(R.id.number) TextView driverCarId;
    @Bind(R.id.star_view) TextView driverStar;
    @Bind(R.id.image) ImageView driverImage;
    @Bind(R.id.message) View driverMessage;
    @Bind(R.id.call_driver) View driverPhone;
    @Bind(R.id.tips) TextView mTvTips;
    @Bind(R.id.duration) TextView mTvRoute;

    /**
     * Taken from mapView in onCreate. It is null before that.
     */
    AMap aMap;
    MenuItem cancelMenuItem;
    /**
     * Sent in both the driver lookup and the cancel request. It stays null if the intent carries
     * neither the extra nor an order model.
     */
    String orderId;
    String tpOrderId;
    double startLat;
    double startLng;
    double destLat;
    double destLng;
    String driverPhoneNumber;
    String carColorSuffix = "";
    /**
     * Starts false and is copied into every cancel request at the moment it is sent.
     */
    boolean forceCancel;
    DriverOrderRepository repository;
    /**
     * Registered in onCreate and unregistered in onDestroy, so exactly one registration exists
     * while the activity lives.
     */
    OrderStatusReceiver statusReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_route_layout);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getString(R.string.taxi_route_planning));
        // The map can only be read from the MapView after onCreate has been forwarded to it.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        orderId = getIntent().getStringExtra("orderId");
        tpOrderId = getIntent().getStringExtra("tpOrderId");
        TaxiOrderModel order = (TaxiOrderModel) getIntent().getSerializableExtra("taxiOrderModel");
        // An explicit "orderId" extra wins. The serialized model only fills in when that extra is
        // absent.
        if (orderId == null && order != null) {
            orderId = order.OrderId;
        }
        // Any missing coordinate extra defaults to 0.
        startLat = getIntent().getDoubleExtra("start_lat", 0);
        startLng = getIntent().getDoubleExtra("start_lang", 0);
        destLat = getIntent().getDoubleExtra("dest_lat", 0);
        destLng = getIntent().getDoubleExtra("dest_lang", 0);

        repository = new DriverOrderRepository();
        GetDriverByOrderIdRequest request = new GetDriverByOrderIdRequest();
        request.orderId = orderId;
        // Runs asynchronously. Success goes to DriverInfoLoadCallback and any error goes to
        // SnackbarErrorHandler.
        repository.getDriverByOrderId(request).subscribe(new DriverInfoLoadCallback(this), new SnackbarErrorHandler());

        statusReceiver = new OrderStatusReceiver(this);
        // Only intents sent through LocalBroadcastManager with the action "ACTION" reach the
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, new IntentFilter("ACTION"));
    }

    class SnackbarErrorHandler implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
            // Only a RequestErrorThrowable shows its message, as a snackbar on the map view. Any
            // other error is ignored.
            if (throwable instanceof RequestErrorThrowable) {
                UiHelper.showSnackbar(mapView, throwable.getMessage());
            }
        }
    }

    /**
     * Builds a driving query in DrivingDefault mode with no waypoints or avoid areas. The result
     * arrives later in onDriveRouteSearched because this activity is the listener.
     */
    void searchDriveRoute(LatLonPoint start, LatLonPoint dest) {
        RouteSearch search = new RouteSearch(this);
        search.setRouteSearchListener(this);
        search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(start, dest),
                RouteSearch.DrivingDefault, null, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
        // A failed search, or one with no paths, leaves the map and text untouched.
        if (code != RouteSearch.SUCCESS || result.getPaths().isEmpty()) {
            return;
        }
        LatLng start = new LatLng(result.getStartPos().getLatitude(), result.getStartPos().getLongitude());
        LatLng end = new LatLng(result.getTargetPos().getLatitude(), result.getTargetPos().getLongitude());
        // Clearing first keeps repeated results from stacking markers and lines.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(start));
        aMap.addMarker(new MarkerOptions().position(end));
        // The line joins the start and target points directly.
        aMap.addPolyline(new PolylineOptions().add(start, end).color(getResources().getColor(R.color.blue)));
        DrivePath path = result.getPaths().get(0);
        // The first path is used. For example, 12500 m and 150 s give 12.5 km and 150 / 60 = 2
        // minutes (integer division). A duration of 30 s gives 0, which max raises to 1.
        mTvRoute.setText(getString(R.string.taxi_route_summary, path.getDistance() / 1000f, Math.max(1, path.getDuration() / 60)));
    }

    /** The driver is at the start. */
    void showDriverTips() {
        mTvTips.setText(getString(R.string.taxi_driver_arrived));
        mTvTips.setVisibility(View.VISIBLE);
    }

    void driverPhone() {
        // Dialogs only; CallDriverDialogListener decides what a positive answer does.
        new MaterialDialog.Builder(this)
                .content(R.string.taxi_driver_phone)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .callback(new CallDriverDialogListener(this))
                .show();
    }

    void driverMessage() {
        // ACTION_SENDTO with an smsto: URI opens a message composer addressed to
        // driverPhoneNumber.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + driverPhoneNumber));
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.taxi_route_menu, menu);
        // Stays null until the menu has been created.
        cancelMenuItem = menu.findItem(R.id.taxi_menu_cancel);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.taxi_menu_cancel) {
            // Nothing is cancelled here; that happens only through RouteDialogCallback. Returning
            // true consumes the click.
            new MaterialDialog.Builder(this)
                    .content(R.string.taxi_cancel_confirm)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .callback(new RouteDialogCallback(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void sendCancelOrder() {
        // The loading dialog is handed to both the success handler and the error handler.
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(this, getString(R.string.taxi_cancelling));
        CancelOrderTimelyRequest request = new CancelOrderTimelyRequest();
        request.orderId = orderId;
        // Sends the current value of forceCancel.
        request.force = forceCancel;
        repository.cancelOrderTimely(request)
                .subscribe(new CancelOrderResponseHandler(this, dialog), new CancelOrderRequestErrorHandler(this, dialog));
    }

    /** Past the free period: the fee, and a cancel that accepts it. */
    void showCancelCostDialog(String cost) {
        // The cost string is inserted into the taxi_cancel_cost text. Confirming goes through
        // RouteCancelConfirmCallback.
        new MaterialDialog.Builder(this)
                .content(getString(R.string.taxi_cancel_cost, cost))
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .callback(new RouteCancelConfirmCallback(this))
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own pause.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Without this, LocalBroadcastManager would keep the receiver, and through it the
        // destroyed activity, and keep delivering broadcasts to it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        mapView.onDestroy();
        super.onDestroy();
    }
}

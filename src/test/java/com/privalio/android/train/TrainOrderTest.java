package com.privalio.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.AppCompatEditText;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mcxiaoke.bus.Bus;
import com.privalio.android.R;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.business.train.SearchTrainResponse;
import com.privalio.android.common.OrderResultActivity;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;
import com.privalio.android.train.activity.TrainOrderActivity;
import com.privalio.android.train.api.TrainApi;
import com.privalio.android.train.fragment.TrainModifyPassengerFragment;
import com.privalio.android.train.model.TrainConditionModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;


/**
 * Job 4: oneself as passenger, another passenger added with an ID card, purpose, cost centre;
 * submit stores the order on the server and opens the order result.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainOrderTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static TrainModifyPassengerFragment form(TrainOrderActivity activity) {
        return (TrainModifyPassengerFragment) activity.getFragmentManager().findFragmentByTag(TrainModifyPassengerFragment.TAG);
    }

    /** Fills the open passenger form, saves it and goes back to the order. */
    private static void fillPassenger(TrainOrderActivity activity, String name, String card) {
        Ui.waitFor(() -> form(activity) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the form is drawn before the user types
        TrainModifyPassengerFragment form = form(activity);
        // the ID card screen's reply
        IDCardModel idCard = new IDCardModel();
        idCard.cardType = 0;
        idCard.cardNumber = card;
        idCard.isDefault = "T";
        form.onActivityResult(1, 0, new Intent().putExtra("cardModel", (java.io.Serializable) idCard).putExtra("isAdd", 0));
        ((AppCompatEditText) form.getView().findViewById(R.id.user_passenger_name)).setText(name);
        ((AppCompatEditText) form.getView().findViewById(R.id.edit_mobile)).setText("13800000009");
        GetCostCenterModel costCenter = new GetCostCenterModel();
        costCenter.CostCenterListId = 1;
        costCenter.CostCenterListName = "销售部";
        Bus.getDefault().post(costCenter); // the cost-centre screen's reply
        form.getView().findViewById(R.id.passenger_submit_btn).performClick();
        activity.onBackPressed();
        Ui.waitFor(() -> form(activity) == null);
    }

    @Test
    public void submitsTheOrderForTwoPassengers() throws Exception {
        JsonObject user = Trains.login(backend);
        PassengerBook.getInstance().reset();

        String date = hirondelle.date4j.DateTime.today(java.util.TimeZone.getDefault()).plusDays(2).format("YYYY-MM-DD");
        final SearchTrainResponse[] reply = new SearchTrainResponse[1];
        TrainApi.searchTrain(searchRequest(date)).subscribe(response -> reply[0] = response);
        Ui.waitFor(() -> reply[0] != null);
        SearchTrainResponse trains = reply[0];
        TrainConditionModel condition = (TrainConditionModel) TrainListTest.listIntent(date).getSerializableExtra("condition");
        condition.isBusinessTrip = true;
        condition.isSelfTravel = true;
        Intent intent = new Intent().putExtra("train", trains.trains.get(0)).putExtra("seat", trains.trains.get(0).seats.get(2))
                .putExtra("condition", condition).putExtra("serviceFee", trains.serviceFee).putExtra("corpServiceFee", trains.corpServiceFee);
        TrainOrderActivity activity = Robolectric.buildActivity(TrainOrderActivity.class, intent).setup().get();
        ViewGroup passengers = (ViewGroup) activity.findViewById(R.id.passenger_list);
        assertEquals(1, passengers.getChildCount());

        // edit oneself: an ID card and the cost centre
        passengers.getChildAt(0).performClick();
        fillPassenger(activity, "张伟", "110101198506151230");
        // add one
        activity.findViewById(R.id.train_passenger).performClick();
        fillPassenger(activity, "李娜", "110101199202021239");
        assertEquals(2, passengers.getChildCount());
        assertTrue(((TextView) activity.findViewById(R.id.total_price)).getText().toString().contains("1138"));

        activity.findViewById(R.id.train_pay_btn).performClick();
        Ui.waitFor(() -> backend.server.store.list("trainOrders").size() == 1);
        JsonObject order = backend.server.store.list("trainOrders").get(0).getAsJsonObject();
        assertEquals(2, order.getAsJsonArray("passengers").size());
        assertEquals("G1", order.getAsJsonArray("tickets").get(0).getAsJsonObject().get("trainNumber").getAsString());
        Ui.waitFor(() -> { // the success shows for two seconds, then the result opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertEquals(OrderResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static com.privalio.android.business.train.SearchTrainRequest searchRequest(String date) {
        com.privalio.android.business.train.SearchTrainRequest request = new com.privalio.android.business.train.SearchTrainRequest();
        request.fromCity = "北京";
        request.toCity = "上海";
        request.date = date;
        return request;
    }
}

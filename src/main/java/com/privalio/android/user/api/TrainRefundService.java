/*
 * Builds and sends train refund requests for passengers of one order. refundPortion lists every
 * given passenger by card number and name, while refundPart sends only the first passenger. Both
 * take the order id from the first element, so the list must be non-empty. Both return the API
 * observable unsubscribed.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.train.PartRefundRequest;
import com.privalio.android.business.train.PartRefundResponse;
import com.privalio.android.business.train.PortionRefundRequest;
import com.privalio.android.business.train.PortionRefundResponse;
import com.privalio.android.business.train.PortionRefundTrain;
import com.privalio.android.business.train.TrainOrderPassengerModel;
import com.privalio.android.train.api.TrainApi;

import java.util.ArrayList;

import rx.Observable;

public class TrainRefundService {

    public TrainRefundService() {
    }

    /*
         * 部分退票请求跑后台
         */
    public Observable<PortionRefundResponse> refundPortion(ArrayList<TrainOrderPassengerModel> passengerBeans) {
        return TrainApi.portionRefund(buildPortionRequest(passengerBeans));
    }

    private PortionRefundRequest buildPortionRequest(ArrayList<TrainOrderPassengerModel> passengerModels) {
        PortionRefundRequest request = new PortionRefundRequest();
        // All passengers are taken to share this order id; the order ids of the other elements are
        // not read.
        request.orderID = passengerModels.get(0).orderID;
        ArrayList<PortionRefundTrain> portionRefundTrains = new ArrayList<>();
        for (TrainOrderPassengerModel passengerModel : passengerModels) {
            PortionRefundTrain portionRefundTrain = new PortionRefundTrain();
            // Each entry carries cardTypeNumber as pCardNo and passengerName as pName, in the same
            // order as the input list.
            portionRefundTrain.pCardNo = passengerModel.cardTypeNumber;
            portionRefundTrain.pName = passengerModel.passengerName;
            portionRefundTrains.add(portionRefundTrain);
        }
        request.refundList = portionRefundTrains;
        return request;
    }

    /**
     * 单张退票请求处理
     */
    public Observable<PartRefundResponse> refundPart(ArrayList<TrainOrderPassengerModel> passengerModels) {
        return TrainApi.partRefund(buildPartRequest(passengerModels));
    }

    private PartRefundRequest buildPartRequest(ArrayList<TrainOrderPassengerModel> passengerModels) {
        PartRefundRequest request = new PartRefundRequest();
        // Only the first passenger is refunded; further elements are ignored, and an empty list
        // throws IndexOutOfBoundsException.
        request.orderID = passengerModels.get(0).orderID;
        request.pCardNo = passengerModels.get(0).cardTypeNumber;
        request.pname = passengerModels.get(0).passengerName;

        return request;
    }
}

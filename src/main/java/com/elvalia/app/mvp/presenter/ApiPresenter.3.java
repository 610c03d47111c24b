package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver1;
import com.elvalia.app.api.ApiService;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.bean.CarSeries1Bean;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.uinew.car.bean.CarModelData;
import com.elvalia.app.uinew.car.bean.CarSaleConditionBean;
import com.elvalia.app.uinew.car.bean.CarSaleContrastBean;
import com.elvalia.app.uinew.car.bean.CarSaleHistoryChartBean;
import com.elvalia.app.uinew.car.bean.CarSalePercentConfigBean;
import com.elvalia.app.uinew.car.bean.CarSaleQueryBean;
import com.elvalia.app.uinew.car.bean.CarSaleQuerySingleBean;
import com.elvalia.app.uinew.car.bean.CarSaleTimeBean;
import com.elvalia.app.uinew.car.bean.CarSearchBean;
import com.elvalia.app.uinew.car.bean.CarSeries1Data;
import com.elvalia.app.uinew.car.bean.CarSeriesData;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the car catalogue and sales screens. Every request follows the same pattern: check
 * that the presenter is attached, select a base URL index, subscribe through addSubscriptor, and
 * hand the result to the view as a numeric code plus payload. The view tells replies apart only by
 * that code, so each code must stay in step with the view's handling.
 */
public class ApiPresenter extends BasePresenter<ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiPresenter{

    @Override
    public void getSelectionList() {
        // Attachment is refreshed before it is tested. If either the model or the view is missing,
        // the method returns without sending a request, so the view gets neither data nor an error
        // callback.
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        // The URL index is set on the shared NetworkApiImpl instance right before getService is
        // called. Each method sets it again rather than relying on the value left by an earlier
        // request. Moving this line after getService, or dropping it, would send the request to
        // whichever index was last set.
        NetworkApiImpl.getInstance().setUrlIndex(3);
        // The subscription is registered through addSubscriptor instead of being subscribed
        // directly, so the presenter base class keeps hold of it.
        addSubscriptor(
                NetworkApiImpl
                        .getService(ApiService.class)
                        .getSelectionList(),new BaseObserver1<BaseResponse<List<SelectionBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<SelectionBean>> response) {
                        // The view is checked again inside the callback because it may have
                        // detached while the request was in flight. If it has, the response is
                        // dropped without a callback.
                        checkAttachView();
                        if (isAttachedView()){
                            // A transport-level success can still carry a server-side failure.
                            // isOk decides which one applies, and a failure goes to showError with
                            // the server's message instead of onData.
                            if (ResponseParser.isOk(response)){
                                // Code 38 marks the selection list on the view side.
                                iView.onData(38,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    // Network or parse failures arrive here with only a message. This method
                    // reports them through showError, the same as a server-side failure.
                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    @Override
    public void getBrandList() {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl
                        .getService(ApiService.class)
                        .getBrandList(),new BaseObserver1<BaseResponse<PageResponse<CarBrandBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PageResponse<CarBrandBean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                // Code 39 marks the brand list. The payload is the items taken
                                // from a paged response, not the page wrapper.
                                iView.onData(39,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    @Override
    public void getCarSearch(String keyword) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        // This search uses URL index 2, while the brand and selection lists above use index 3.
        // Changing the index sends the call to a different base URL.
        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl
                        .getService(ApiService.class)
                        .getCarSearch(keyword),
                new BaseObserver1<BaseResponse<List<CarSearchBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<CarSearchBean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                // Code 40 carries the search suggestions for the keyword.
                                iView.onData(40,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    /**
     * Paged search: pageNum and pageSize are passed to the service as given, with no range check
     * here.
     */
    @Override
    public void getCarSearchResult(String keyword, int pageNum, int pageSize) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        // Index 5 is used only by this method in this class.
        NetworkApiImpl.getInstance().setUrlIndex(5);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSearchResult(keyword,pageNum,pageSize),
                new BaseObserver1<BaseResponse<PageResponse<CarSeriesBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PageResponse<CarSeriesBean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                // Code 41 carries one page of series results.
                                iView.onData(41,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    // Unlike most methods here, a failure is not sent to showError. It arrives
                    // through onData with code 42 and the message string as payload, so the view
                    // must handle a String under that code.
                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            // Code 42 carries a String payload. The success code 41 carries a
                            // list, so the view must treat the payload type according to the code.
                            iView.onData(42,message);
                        }
                    }
                });
    }

    @Override
    public void getSeriesList(String brandId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getSeriesList(brandId),
                new BaseObserver1<BaseResponse<CarSeriesData>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSeriesData> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                // Code 43 carries series data for the brand. getSeries1List sends
                                // a different data type under the same code, so the view cannot
                                // tell the two apart by code alone.
                                iView.onData(43,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            // A failure goes through onData with code 44 and the message string,
                            // not through showError.
                            iView.onData(44,message);
                        }
                    }
                });
    }

    /**
     * Same flow and same codes (43 and 44) as getSeriesList, but it calls getSeries1List and
     * delivers CarSeries1Data. The view handling code 43 must accept either payload type.
     */
    @Override
    public void getSeries1List(String brandId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getSeries1List(brandId),
                new BaseObserver1<BaseResponse<CarSeries1Data>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSeries1Data> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(43,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.onData(44,message);
                        }
                    }
                });
    }

    @Override
    public void getRecommendSeriesList(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        // Index 7 is used only by this method in this class.
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getRecommendSeriesList(seriesId),
                new BaseObserver1<BaseResponse<List<CarSeries1Bean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<CarSeries1Bean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            // This is the only method here that uses isSuccess, getData and getMsg
                            // instead of isOk, getItems and getErrMsg. The response is judged and
                            // unwrapped by those other accessors, so switching to the common ones
                            // could change which replies count as success.
                            if (ResponseParser.isSuccess(response)){
                                // Code 80 carries the recommended series list.
                                iView.onData(80, ResponseParser.getData(response));
                            }else {
                                iView.showError(0, ResponseParser.getMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0, message);
                        }
                    }
                });
    }

    @Override
    public void getModelList(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getModelList(seriesId),
                new BaseObserver1<BaseResponse<CarModelData>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarModelData> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                // Code 45 carries the model data for the series.
                                iView.onData(45,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            // A failure goes through onData with code 46 and the message string as
                            // payload.
                            iView.onData(46,message);
                        }
                    }
                }
        );
    }

    @Override
    public void getCarSaleCondition() {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSaleCondition(),
                new BaseObserver1<BaseResponse<List<CarSaleConditionBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<CarSaleConditionBean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                // Code 48 carries the sale filter conditions.
                                iView.onData(48,ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                }
        );
    }

    @Override
    public void getCarSaleTimeCondition() {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSaleTimeCondition("6"),
                new BaseObserver1<BaseResponse<CarSaleTimeBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSaleTimeBean> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                // Code 49 carries the time condition data.
                                iView.onData(49,ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                }
        );
    }

    /**
     * The params map is forwarded to the service as is. Its keys and values are not checked here.
     */
    @Override
    public void getCarSaleRanking(HashMap<String, Object> params) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSaleRanking("4",params),
                new BaseObserver1<BaseResponse<PageResponse<CarSeriesBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PageResponse<CarSeriesBean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                // Code 50 carries one page of ranked series.
                                iView.onData(50,ResponseParser.getItems(response));
                            }else{
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                }
        );
    }

    @Override
    public void getCarSaleHistory(String id) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSaleHistory("2",id),
                new BaseObserver1<BaseResponse<CarSaleHistoryChartBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSaleHistoryChartBean> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                // Code 51 carries the history chart data.
                                iView.onData(51,ResponseParser.getItems(response));
                            }else{
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                }
        );
    }

    @Override
    public void getCarQueryRough(String condition) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarQueryRough("0",condition),
                new BaseObserver1<BaseResponse<CarSaleQueryBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSaleQueryBean> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                // Code 52 carries the rough query result.
                                iView.onData(52,ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                }
        );
    }

    @Override
    public void getCarQuerySingle(String brandId, String seriesId, String modelId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarQuerySingle("1",brandId,seriesId,modelId),
                new BaseObserver1<BaseResponse<CarSaleQuerySingleBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSaleQuerySingleBean> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                // Code 53 carries the single-car query result.
                                iView.onData(53,ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    @Override
    public void getCarSaleBrandList() {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        // Same index and response type as getBrandList, but a different service call and code 54,
        // so the view can keep the two brand lists apart.
        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSaleBrandList(),
                new BaseObserver1<BaseResponse<PageResponse<CarBrandBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PageResponse<CarBrandBean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(54,ResponseParser.getItems(response));
                            }else{
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    @Override
    public void getCarSaleSeriesList(String brandId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        // Same response type as getSeriesList, but failures go to showError here instead of an
        // onData code.
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSaleSeriesList(brandId),
                new BaseObserver1<BaseResponse<CarSeriesData>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSeriesData> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                // Code 55 carries the sales series list for the brand.
                                iView.onData(55,ResponseParser.getItems(response));
                            }else{
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    /**
     * Two series ids are compared, and param is forwarded unchanged after the fixed argument "3".
     */
    @Override
    public void getCarQueryContrast(String seriesId1, String seriesId2, HashMap<String, Object> param) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarQueryContrast("3",seriesId1,seriesId2,param),
                new BaseObserver1<BaseResponse<CarSaleContrastBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSaleContrastBean> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                // Code 56 carries the contrast result.
                                iView.onData(56,ResponseParser.getItems(response));
                            }else{
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    /**
     * Takes the brand, series and model ids for two cars. They are passed in this exact order
     * after the fixed argument "7", so swapping any two arguments would mix up the cars or the
     * levels.
     */
    @Override
    public void getCarSalePercentConfig(String first_car_brand_id,
                                        String first_car_series_id,
                                        String first_car_model_id,
                                        String second_car_brand_id,
                                        String second_car_series_id,
                                        String second_car_model_id) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class)
                        .getCarSalePercentConfig("7",
                                first_car_brand_id,
                                first_car_series_id,
                                first_car_model_id,
                                second_car_brand_id,
                                second_car_series_id,
                                second_car_model_id),
                new BaseObserver1<BaseResponse<CarSalePercentConfigBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSalePercentConfigBean> response) {
                        checkAttachView();
                        if (isAttachedView()) {
                            if (ResponseParser.isOk(response)) {
                                // Code 84 carries the percent configuration comparison.
                                iView.onData(84, ResponseParser.getItems(response));
                            }else {
                                iView.showError(0, ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()) {
                            iView.showError(0, message);
                        }
                    }
                });

    }

}

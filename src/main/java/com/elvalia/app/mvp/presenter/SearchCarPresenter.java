/*
 * Fetches car-search content over the network and turns each response into a list of SearchCarInfo
 * entries that the view receives through onSearch; AI comparison results go through onData
 * instead. Each public method first confirms that both view and model are attached, selects a URL
 * index on the shared NetworkApiImpl instance, then subscribes through addSubscriptor, and every
 * callback rechecks the view because it may have detached while the request ran. loadDefault and
 * getAppFocus share the datas field: loadDefault resets it to one default entry and then chains to
 * getAppFocus, which appends a focus entry and publishes the combined list. Most failures become a
 * no-result entry built with template type 1 rather than an error report, so the search view still
 * receives a list.
 */
package com.elvalia.app.mvp.presenter;

import android.text.TextUtils;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;
import car.network.observer.BaseObserver1;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvalia.app.api.ISearchCarApi;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.SearchCarContact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.ui.bean.AiCarContrastBean;

import java.util.LinkedList;
import java.util.List;

public class SearchCarPresenter extends BasePresenter<SearchCarContact.ISearchCarView, SearchCarContact.ISearchModel>
        implements SearchCarContact.ISearchCarPresenter {
    /**
     * Holds the results for getFunctionList, loadDefault and getAppFocus. The view is given this
     * same list object, not a copy, so a later clear() here also empties the list the view was
     * handed. getAppFocus only appends, so what it publishes depends on which method filled the
     * list before it.
     */
    List<SearchCarInfo> datas = new LinkedList<>();

    /**
     * Both view and model are attached at construction, so the attach checks at the top of each
     * method pass until something detaches them.
     */
    public SearchCarPresenter(SearchCarContact.ISearchCarView iView, SearchCarContact.ISearchModel iModel) {
        onAttachedView(iView);
        onAttachedModel(iModel);
    }

    @Override
    public void getFunctionList() {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // Index 3 is set on the shared singleton right before getService. Because the index is
            // global rather than per presenter, each method sets its own index before every
            // request instead of relying on an earlier call.
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ISearchCarApi.class).getFunctionList(), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Serialising the untyped result with Gson and parsing it back gives a
                        // JsonObject whatever concrete type the network layer delivered.
                        JsonObject object = JsonParser.parseString(new Gson().toJson(o)).getAsJsonObject();
                        SearchCarInfo searchCarInfo;
                        if (object != null) {
                            searchCarInfo = new SearchCarInfo();
                            // Type 11 wraps the whole function-list object as the entry's data,
                            // which keeps it apart from the default (0), focus (20) and no-result
                            // (1) entries built elsewhere in this class.
                            searchCarInfo.setTemplateType(11);
                            searchCarInfo.setData(object);
                        } else {
                            searchCarInfo = new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null);
                        }
                        // Clearing first means the function list replaces any earlier default or
                        // focus entries, so the view receives exactly one entry.
                        datas.clear();
                        datas.add(searchCarInfo);
                        iView.onSearch(datas);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // The failure path builds a fresh list, so datas keeps whatever it held
                        // before the request.
                        List<SearchCarInfo> searchCarInfos = new LinkedList<>();
                        searchCarInfos.add(new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null));
                        iView.onSearch(searchCarInfos);
                    }
                }
            });
        }
    }

    @Override
    public void loadDefault() {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ISearchCarApi.class).loadDefault(), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    checkAttachView();
                    if (isAttachedView()) {
                        JsonObject object = JsonParser.parseString(new Gson().toJson(o)).getAsJsonObject();
                        SearchCarInfo searchCarInfo;
                        if (object != null) {
                            searchCarInfo = new SearchCarInfo();
                            // Type 0 marks the default entry, which stays first in datas once
                            // getAppFocus adds the focus entry behind it.
                            searchCarInfo.setTemplateType(0);
                            searchCarInfo.setData(object);
                        } else {
                            searchCarInfo = new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null);
                        }
                        // After this step datas holds only the default entry. getAppFocus grows it
                        // to two entries before anything is published, so onSearch is not called
                        // from this success path.
                        datas.clear();
                        datas.add(searchCarInfo);
                        // the view is updated once the focus data has been appended
                        getAppFocus();
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // getAppFocus is not reached on failure, so the view gets a single
                        // no-result entry and datas is left untouched.
                        List<SearchCarInfo> searchCarInfos = new LinkedList<>();
                        searchCarInfos.add(new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null));
                        iView.onSearch(searchCarInfos);
                    }
                }
            });
        }
    }

    @Override
    public void getAppFocus() {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // Index 7 differs from the index 3 that loadDefault used just before chaining here, so
            // it has to be set again before this service is obtained.
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ISearchCarApi.class).getAppFocus(), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    checkAttachView();
                    if (isAttachedView()) {
                        JsonObject object = JsonParser.parseString(new Gson().toJson(o)).getAsJsonObject();
                        SearchCarInfo searchCarInfo;
                        if (object != null) {
                            // Only a code of 200 leads to reading the "data" array; any other code
                            // produces a no-result entry in its place.
                            if (object.get("code").getAsInt() == 200) {
                                JsonArray array = object.getAsJsonArray("data");
                                searchCarInfo = new SearchCarInfo();
                                // Type 20 is the only entry here whose data is a JsonArray; the
                                // default and function-list entries carry a JsonObject.
                                searchCarInfo.setTemplateType(20);
                                searchCarInfo.setData(array);
                            } else {
                                searchCarInfo = new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null);
                            }
                        } else {
                            searchCarInfo = new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null);
                        }
                        // The entry is appended, not cleared in. After loadDefault the list
                        // becomes [type 0, type 20]; run right after getFunctionList it would
                        // become [type 11, type 20].
                        datas.add(searchCarInfo);
                        // On focus failure, onFailure appends a no-result entry instead, so the
                        // default entry added by loadDefault is still shown.
                        iView.onSearch(datas);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (isAttachedView()) {
                        datas.add(new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null));
                        iView.onSearch(datas);
                    }
                }
            });
        }
    }

    @Override
    public void search(String token, String question, String page, String pageSize) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // Index 2 serves both search and aiCarContrast.
            NetworkApiImpl.getInstance().setUrlIndex(2);
            if (iModel.verifyInfo(question) != 1) {
                iView.showError(1, "未识别人您的语音，请说普通话试试！");
            }
            addSubscriptor(NetworkApiImpl.getService(ISearchCarApi.class).searchCar(question, token, page, page, pageSize), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    checkAttachView();
                    if (isAttachedView()) {
                        JsonObject object = JsonParser.parseString(new Gson().toJson(o)).getAsJsonObject();
                        List<SearchCarInfo> searchCarInfos = new LinkedList<>();
                        // Only a message of "ok" leads to decoding items; any other message yields
                        // a single no-result entry.
                        if ("ok".equals(object.get("message").getAsString())) {
                            if (object.has("items")) {
                                // An object under items gives one entry. An array gives one entry
                                // per element, so three elements give three entries, each tagged
                                // with the spoken question. Any other shape, such as JSON null,
                                // falls to the no-result entry.
                                if (object.get("items").isJsonObject()) {
                                    JsonObject items = object.getAsJsonObject("items");
                                    SearchCarInfo searchCarInfo = new Gson().fromJson(items, SearchCarInfo.class);
                                    searchCarInfo.setQuestion(question);
                                    // The response token is copied only when the field exists and
                                    // is non-empty.
                                    if (object.has("token") && !TextUtils.isEmpty(object.get("token").getAsString())) {
                                        searchCarInfo.setToken(object.get("token").getAsString());
                                    }
                                    searchCarInfos.add(searchCarInfo);
                                } else if (object.get("items").isJsonArray()) {
                                    JsonArray items = object.getAsJsonArray("items");
                                    for (int i = 0; i < items.size(); i++) {
                                        JsonObject jsonObject = items.get(i).getAsJsonObject();
                                        SearchCarInfo searchCarInfo = new Gson().fromJson(jsonObject, SearchCarInfo.class);
                                        searchCarInfo.setQuestion(question);
                                        if (object.has("token") && !TextUtils.isEmpty(object.get("token").getAsString())) {
                                            searchCarInfo.setToken(object.get("token").getAsString());
                                        }
                                        searchCarInfos.add(searchCarInfo);
                                    }
                                } else {
                                    SearchCarInfo searchCarInfo = new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null);
                                    // Unlike the decoded branches, the no-result branches copy the
                                    // token whenever the field exists, even when it is empty.
                                    if (object.has("token")) {
                                        searchCarInfo.setToken(object.get("token").getAsString());
                                    }
                                    searchCarInfos.add(searchCarInfo);
                                }
                            } else {
                                SearchCarInfo searchCarInfo = new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null);
                                if (object.has("token")) {
                                    searchCarInfo.setToken(object.get("token").getAsString());
                                }
                                searchCarInfos.add(searchCarInfo);
                            }
                        } else {
                            SearchCarInfo searchCarInfo = new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null);
                            if (object.has("token")) {
                                searchCarInfo.setToken(object.get("token").getAsString());
                            }
                            searchCarInfos.add(searchCarInfo);
                        }
                        // Each success reaches the view through one onSearch call, and the list
                        // always holds at least one entry.
                        iView.onSearch(searchCarInfos);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (isAttachedView()) {
                        List<SearchCarInfo> searchCarInfos = new LinkedList<>();
                        // The failure entry carries no token because there is no response to read
                        // one from.
                        searchCarInfos.add(new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null));
                        iView.onSearch(searchCarInfos);
                    }
                }
            });
        }
    }

    @Override
    public void aiCarContrast(String token) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(2);
            // BaseObserver1 delivers a typed BaseResponse and reports errors through onFail with a
            // code and message, not through onFailure with a Throwable.
            addSubscriptor(NetworkApiImpl.getService(ISearchCarApi.class).aiCarContrast(token), new BaseObserver1<BaseResponse<List<AiCarContrastBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<AiCarContrastBean>> baseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // On a rejected response the server's message is shown and the FAIL
                        // request code is sent with null data, so the view gets an onData call
                        // whether or not the comparison worked. onFail below does the same.
                        if (ResponseParser.isOk(baseResponse)) {
                            iView.onData(Constant.REQUEST_AI_CAR_CONTRAST, ResponseParser.getItems(baseResponse));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(baseResponse));
                            iView.onData(Constant.REQUEST_AI_CAR_CONTRAST_FAIL, null);
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String err) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, err);
                        iView.onData(Constant.REQUEST_AI_CAR_CONTRAST_FAIL, null);

                    }
                }
            });
        }
    }
}

/*
 * Runs a car search. search rejects a blank keyword with a prompt chosen by mark; otherwise it
 * sends the whole keyword map to the API. An ok response is split into SearchCarInfo and
 * PreciseSearch lists for the view. An ok response with no result items falls back to showing its
 * feedback text, and any other message or a null response is shown as an error. The constructor
 * attaches the view and model and binds the API at URL index 2.
 */
package com.elvalia.app.dao;

import android.text.TextUtils;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.elvalia.app.api.ISearchCarViewApi;
import com.elvalia.app.dao.base.BasePresenter;
import com.elvalia.app.model.pojo.PreciseSearch;
import com.elvalia.app.model.pojo.SearchCarInfo;

import java.util.List;
import java.util.Map;

public class SearchCarPresenter extends BasePresenter<SearchCarContact.ISearchView,
        SearchCarContact.SearchModel> implements SearchCarContact.ISearchPresenter {

    private ISearchCarViewApi mApi;

    public SearchCarPresenter(SearchCarContact.ISearchView view, SearchCarContact.SearchModel model) {
        this.onAttachedView(view);
        this.onAttachedModel(model);
        NetworkApiImpl.getInstance().setUrlIndex(2);
        mApi = NetworkApiImpl.getService(ISearchCarViewApi.class);
    }

    @Override
    public void search(Map<String, Object> keyword, int mark) {
        this.checkAttachModel();
        this.checkAttachView();
        if (!this.isAttachedModel())
            return;
        if (!this.isAttachedView())
            return;

        // The map must hold a non-null "keyword" entry, because toString is called on it. Trimming
        // means a whitespace-only keyword counts as empty. When mark is 2 the prompt goes through
        // showError; any other mark sends it through onMsg.
        if (TextUtils.isEmpty(keyword.get("keyword").toString().trim())) {
            if (mark == 2)
                iView.showError("请输入搜索关键字", 2);
            else
                iView.onMsg("亲，我们聊车好吗～", 1);
            return;
        }
        // URL index 2 is applied again before each request. Other presenters in this package set
        // 0, 1 or 3 on the same shared instance.
        NetworkApiImpl.getInstance().setUrlIndex(2);
        mApi = NetworkApiImpl.getService(ISearchCarViewApi.class);
        addSubscriptor(mApi.checkUserExists(keyword), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                checkAttachView();
                if (!isAttachedView()) return;
                if (null == o) {
                    iView.showError("数据获取异常",2);
                    return;
                }
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(new Gson().toJson(o)).getAsJsonObject();
                if (jsonObject.has("message") && "ok".equals(jsonObject.get("message").getAsString())) {
                    // Both the items array and the PreciseSearch array are read when the message
                    // is ok. The precise list reaches the view unchanged, even when it is empty.
                    JsonArray itemsArray = jsonObject.get("items").getAsJsonArray();
                    JsonArray preciseSearchsArray = jsonObject.get("PreciseSearch").getAsJsonArray();
                    List<SearchCarInfo> searchCarInfos = new Gson().fromJson(itemsArray.toString(), new TypeToken<List<SearchCarInfo>>(){}.getType());
                    List<PreciseSearch> preciseSearchs = new Gson().fromJson(preciseSearchsArray.toString(), new TypeToken<List<PreciseSearch>>(){}.getType());
                    if (null != searchCarInfos && searchCarInfos.size() > 0) {
                        iView.onSuccess(searchCarInfos,preciseSearchs);
                    } else {
                        iView.onMsg(jsonObject.get("feedback").getAsString(),1);
                    }
                } else {
                    iView.showError("发生未知错误!",1);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                checkAttachView();
                if (!isAttachedView()) return;
                iView.showError("网络请求错误", 0);
            }
        });

    }
}

/*
 * Declares the car-search contract. The presenter takes a keyword map plus a mark flag. The view
 * gets either a message with a show type, or the result list together with the precise-search
 * list. The model is an empty class.
 */
package com.elvalia.app.dao;

import com.elvalia.app.model.base.IBaseModel;
import com.elvalia.app.model.pojo.PreciseSearch;
import com.elvalia.app.model.pojo.SearchCarInfo;
import com.elvalia.app.view.base.IBaseView;

import java.util.List;
import java.util.Map;

public class SearchCarContact {

    public interface ISearchView extends IBaseView {

        /**
         * 失败msg
         */
        void onMsg(String msg, int showType);

        /**
         * 成功
         */
        void onSuccess(List<SearchCarInfo> mItems, List<PreciseSearch> preciseSearches);
    }

    public interface ISearchPresenter {
        void search(Map<String, Object> keywords, int mark);
    }

    public static class SearchModel implements IBaseModel {
    }


}

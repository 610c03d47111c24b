/*
 * Defines the car search contract: the presenter loads defaults, runs a filtered search and other
 * requests, and the view gets cars through onSearch or tagged data through onData; the model's
 * only logic is verifyInfo.
 */
package com.elvalia.app.mvp.contact;

import android.text.TextUtils;

import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.mvp.model.base.IBaseModel;
import com.elvalia.app.mvp.view.base.IBaseView;

import java.util.List;

public class SearchCarContact {

    public interface ISearchCarPresenter {

        void loadDefault();

        void search(String priceId, String levelId, String brandId, String keyword);

        void aiCarContrast(String picUrl);

        void getFunctionList();

        void getAppFocus();

    }

    public interface ISearchCarView extends IBaseView {
        void onSearch(List<SearchCarInfo> cars);

        void onData(int type, Object data);
    }

    public static class SearchCarModel implements ISearchModel {

        @Override
        public int verifyInfo(String searchInfo) {
            // Any non-empty string returns 1, whitespace such as " " included; null or "" returns
            // 0.
            if (!TextUtils.isEmpty(searchInfo)) return 1;

            return 0;
        }
    }

    public interface ISearchModel extends IBaseModel {

        int verifyInfo(String searchInfo);
    }
}

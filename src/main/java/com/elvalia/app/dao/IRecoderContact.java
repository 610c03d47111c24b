/*
 * Groups the contracts for the browse-record screens. The view receives a page of news or
 * car-series records with their total count and page count, or a clear success. The presenter
 * fetches a page or clears records, and the model is empty.
 */
package com.elvalia.app.dao;

import com.elvalia.app.model.base.IBaseModel;
import com.elvalia.app.model.pojo.CarRecorderBean;
import com.elvalia.app.model.pojo.NewsRecoderBean;
import com.elvalia.app.view.base.IBaseView;

import java.util.List;

public class IRecoderContact {


    public interface IRecoderView extends IBaseView {

        void onNewsRecoder(List<NewsRecoderBean> list,int totalCount,int totalPage);
        void onCarRecoder(List<CarRecorderBean> record,int totalCount,int totalPage);
        void onClearSuccess();
    }
    public static class IRecorderModel implements IBaseModel {

    }

    public interface IRecorderPresenter {

        void getUserRecoder(String type, int pageindex, int pagesize, String uid, String userphone,String token);
        void clearUserRecoder(String type, String uid, String userphone,String token);
    }

}

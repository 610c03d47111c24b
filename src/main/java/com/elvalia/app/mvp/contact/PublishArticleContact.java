/*
 * Contract grouping the presenter, view and model types for publishing content. The presenter
 * starts requests for channels, file uploads, article and video creation, article lookup, new ids,
 * example pictures and several other records, and the view receives the results through dedicated
 * callbacks or through the tagged onData. The model side is an empty class over an empty
 * interface, so a presenter built on it gets no data logic from it.
 */
package com.elvalia.app.mvp.contact;

import android.content.Context;

import com.google.gson.JsonObject;
import com.elvalia.app.bean.ArticleChannel;
import com.elvalia.app.bean.NewsEditBean;
import com.elvalia.app.bean.QiNiuYunFile;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.mvp.model.base.IBaseModel;
import com.elvalia.app.mvp.view.base.IBaseView;

import java.util.List;

public class PublishArticleContact {

    public interface IPublishArticlePresenter {
        void getChannel(String type);

        void getFile2QiNiuYun(Context context, List<String> filePaths);

        /**
         * images and tags are single Strings, not lists, and recommend is the only int among these
         * fields.
         */
        void addArticle(String channelId, String title, String brief, String content,
                        String images, String tags, int recommend, String author,
                        String source_name, String source_url, String ext);

        void addVideo(String channelId, String title, String brief, String content,
                      String images, String tags, int recommend, String author,
                      String extra, String source_name, String source_url, String ext, String video);

        void getArticle(String articleId, String userid, String sessionid);

        void getExamplePicture();

        void getArticleNewId(String userid, String sessionIs);

        void getModelImg(String modelId);
        void getModelColor(String modelId);
        void addShootCar(JsonObject jsonObject);
        /**
         * Two overloads: one takes a UserDetail plus an id, the other a ready JsonObject, in the
         * same way as addShootCar.
         */
        void managerCarShootDetail(UserDetail userDetail, String id);
        void managerCarShootDetail(JsonObject jsonObject);
        void addCheZhuBang(String articleId, String articleVersion, String title,
                           String content, int type, String brand, String series,
                           String model, String price, String cityId, String cover,
                           String images, String videoTips, String remark, String phoneNumber,
                           String address, String longitude, long timestamp, String loginToken);
    }

    public interface IPublishArticleView extends IBaseView {
        void onChannel(List<ArticleChannel> channels);

        void onUpload(List<String> serverFiles, List<QiNiuYunFile> localFiles);

        void onArticle(String article);

        void onArticleId(String articleId);

        void editorNews(NewsEditBean newsEditBean);

        /**
         * The int tag is the only thing that tells payloads apart, so an implementation has to
         * branch on it and cast data.
         */
        void onData(int type, Object data);;
    }

    public static class PublishArticleModel implements IPublishArticleModel {
    }

    public interface IPublishArticleModel extends IBaseModel {
    }
}

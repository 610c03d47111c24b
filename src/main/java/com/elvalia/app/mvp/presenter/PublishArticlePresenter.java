/*
 * Serves a publish screen by sending article, video, car-listing and car-shoot requests and by
 * uploading local files to Qiniu cloud storage, reporting every outcome back to the attached view.
 * Each request method first confirms that both view and model are attached, sets a URL index on
 * the shared NetworkApiImpl instance, obtains the IPublishArticleApi service and hands the call to
 * addSubscriptor with an observer that re-checks the view before touching it. File upload is a
 * chain of three stages, each built with Observable.concatArray: getFile2QiNiuYun copies the files
 * locally, getQiNiuYunToken fetches one upload token per copy, and uploadFile2QiNiuYun sends each
 * copy and passes the resulting URLs to the view. Each stage starts the next only from its
 * onComplete, so a failure at any stage ends the chain with an error message.
 */
package com.elvalia.app.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;
import car.network.observer.BaseObserver1;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.elvalia.app.api.IPublishArticleApi;
import com.elvalia.app.bean.ArticleChannel;
import com.elvalia.app.bean.NewsEditBean;
import com.elvalia.app.bean.QiNiuYunFile;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.PublishArticleContact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.ui.widget.camera.FileUtils;
import com.elvalia.app.uinew.car.bean.CarExamplePictureBean;
import com.elvalia.app.uinew.car.bean.CarModelColorBean;
import com.elvalia.app.uinew.car.bean.CarShootBean;
import com.elvalia.app.uinew.car.bean.CarShootPictureBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * 文件描述：发布资讯持有类
 */
public class PublishArticlePresenter extends BasePresenter<PublishArticleContact.IPublishArticleView, PublishArticleContact.IPublishArticleModel>
        implements PublishArticleContact.IPublishArticlePresenter
{
    /**
     * Set again by several request methods right after they choose a URL index; getQiNiuYunToken
     * reads it inside its loop, so it holds whatever service the most recent of those methods
     * fetched.
     */
    private IPublishArticleApi mApi;

    /**
     * Attaches the view and model through BasePresenter; every public method returns early unless
     * both are still attached.
     */
    public PublishArticlePresenter(PublishArticleContact.IPublishArticleView iPublishArticleView,
                                   PublishArticleContact.IPublishArticleModel iPublishArticleModel) {
        this.onAttachedView(iPublishArticleView);
        this.onAttachedModel(iPublishArticleModel);
    }

    /**
     * 获取栏目数据
     * @param token token
     */
    @Override
    public void getChannel(String token) {
        checkAttachModel();
        checkAttachView();

        if(!isAttachedModel() || !isAttachedView()) return;
        // The URL index lives on a shared singleton, and the methods here set 0, 3 or 5, so each
        // one sets its own index before getService instead of relying on an earlier call.
        NetworkApiImpl.getInstance().setUrlIndex(0);
        mApi = NetworkApiImpl.getService(IPublishArticleApi.class);

        addSubscriptor(mApi.getChannel(token), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The callback runs when the response arrives, after the earlier check, so the
                // view is checked again before it is used.
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                // The untyped response is turned back into JSON through Gson, which lets the
                // fields be read by name; success means "message" equals "ok" after trimming.
                JsonObject json = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                String result = json.get("message").getAsString().trim();
                if ("ok".equals(result)) {
                    JsonArray _array = json.getAsJsonArray("items");
                    List<ArticleChannel> list = new ArrayList<>();
                    // Each element of "items" is mapped to ArticleChannel one at a time; an empty
                    // array yields an empty list, which is still passed to the view.
                    for (int i = 0, len = _array.size(); i < len; i++) {
                        list.add(new Gson().fromJson(_array.get(i), ArticleChannel.class));
                    }
                    iView.onChannel(list);
                } else {
                    // In this class, code 1 is used for failures reported by the server or by the
                    // upload chain, and code 0 for network failures and for BaseObserver1 errors.
                    iView.showError(1, json.get("messageStr").getAsString());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                iView.showError(0, "网络请求错误");
            }
        });

    }

    /**
     * 获取资讯id
     */
    @Override
    public void getArticleNewId(String userId, String token) {
        checkAttachModel();
        checkAttachView();

        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(0);
        mApi = NetworkApiImpl.getService(IPublishArticleApi.class);

        addSubscriptor(mApi.getArticleNewId(userId, token), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }

                JsonObject json = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                String result = json.get("message").getAsString().trim();
                if ("ok".equals(result)) {
                    // On success "items" holds the new article id as a plain string, trimmed
                    // before it is handed to the view.
                    iView.onArticleId(json.get("items").getAsString().trim());
                } else {
                    // A fixed text is shown here instead of the server's "messageStr", unlike the
                    // other BaseObserver handlers in this class.
                    iView.showError(1, "资讯发布失败");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                iView.showError(0, "网络请求错误");
            }
        });
    }

    /**
     * 发布资讯
     */
    @Override
    public void addArticle(String title, String synopsis, String coverImg,String author, String articleId, String channel,
                           int status, String cityidGroup, String metaDescription, String metaKeywords, String metaTitle) {
        checkAttachModel();
        checkAttachView();

        if(!isAttachedModel() || !isAttachedView()) return;
        // Publishing uses index 5, whereas the channel and id lookups above use index 0.
        NetworkApiImpl.getInstance().setUrlIndex(5);
        mApi = NetworkApiImpl.getService(IPublishArticleApi.class);

        addSubscriptor(mApi.addArticle(title,synopsis, coverImg, author, articleId, channel, status
                , cityidGroup, metaDescription, metaKeywords, metaTitle), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }

                JsonObject json = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                String result = json.get("message").getAsString().trim();
                if ("ok".equals(result)) {
                    // The server's "items" value is handed to onArticle, the same callback used by
                    // addVideo, addCheZhuBang, addShootCar and the JSON overload of
                    // managerCarShootDetail.
                    iView.onArticle(json.get("items").getAsString().trim());
                } else {
                    iView.showError(1, json.get("messageStr").getAsString());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                iView.hideLoading();
                e.printStackTrace();
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                iView.showError(0, "网络请求错误");
            }
        });
    }

    /**
     * Sends the same fields as addArticle plus the video URL and cover, and handles the response
     * the same way.
     */
    @Override
    public void addVideo(String title, String synopsis, String coverImg, String author, String articleId, String channel
            , int status, String cityidGroup, String metaDescription, String metaKeywords, String metaTitle
            , String videoUrl, String videoCover) {

        checkAttachModel();
        checkAttachView();

        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(5);
        mApi = NetworkApiImpl.getService(IPublishArticleApi.class);

        addSubscriptor(mApi.addVideo(title,synopsis, coverImg, author, articleId, channel, status
                , cityidGroup, metaDescription, metaKeywords, metaTitle, videoUrl, videoCover), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }

                JsonObject json = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                String result = json.get("message").getAsString().trim();
                if ("ok".equals(result)) {
                    iView.onArticle(json.get("items").getAsString().trim());
                } else {
                    iView.showError(1, json.get("messageStr").getAsString());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                iView.showError(0, "网络请求错误");
            }
        });
    }

    /**
     * 车主帮发车
     */
    @Override
    public void addCheZhuBang(String token, String qq, String wechat, String userName, int channelId, String brand, String cityId, String model
                                , String modelId, String userMobile, String control_station, String carType, String machineStation
                                , String saveArea, String accountAmount, String accountAmountM, String mortgage, long availableUseTime, String images) {
        checkAttachModel();
        checkAttachView();

        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(5);
        // Calls the service straight from getService without storing it in mApi.
        addSubscriptor(NetworkApiImpl.getService(IPublishArticleApi.class).addCheZhuBang(token,qq, wechat, userName, channelId, brand, cityId, model
                , modelId, userMobile, control_station, carType, machineStation
                , saveArea, accountAmount, accountAmountM, mortgage, availableUseTime, images), new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        checkAttachView();
                        if (!isAttachedView()) {
                            return;
                        }
                        // Both callbacks hide the loading indicator, which this method does not
                        // show itself.
                        iView.hideLoading();
                        // Static JsonParser.parseString gives the same tree as new
                        // JsonParser().parse used in the earlier methods.
                        JsonObject json = JsonParser.parseString(new Gson().toJson(o)).getAsJsonObject();
                        String result = json.get("message").getAsString().trim();
                        if ("ok".equals(result)) {
                            iView.onArticle(json.get("items").getAsString().trim());
                        } else {
                            iView.showError(1, json.get("messageStr").getAsString());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        checkAttachView();
                        if (!isAttachedView()) {
                            return;
                        }
                        iView.hideLoading();
                        iView.showError(0, "网络请求错误");
                    }
                });
    }

    @Override
    public void getArticle(String articleId, String cityid, String requestURL) {

        checkAttachModel();
        checkAttachView();

        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(5);

        // BaseObserver1 delivers a typed BaseResponse; ResponseParser decides success and extracts
        // either the NewsEditBean to edit or the error text.
        addSubscriptor(NetworkApiImpl.getService(IPublishArticleApi.class).getArticle(articleId, cityid, requestURL), new BaseObserver1<BaseResponse<NewsEditBean>>() {

            @Override
            protected void onSuccess(BaseResponse<NewsEditBean> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if(ResponseParser.isOk(response)){
                        iView.editorNews(ResponseParser.getItems(response));
                    } else {
                        iView.showError(0, ResponseParser.getErrMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String code, String message) {
                checkAttachView();
                if (isAttachedView()) {
                    // onFail passes the failure message to the view unchanged, always with code 0.
                    iView.showError(0, message);
                }
            }
        });
    }

    @Override
    public void getModelImg(String modelId) {

        checkAttachModel();
        checkAttachView();

        if(!isAttachedModel() || !isAttachedView()) return;
        // The only BaseObserver1 method here that shows a loading indicator, so it also hides it
        // on success, rejection and failure.
        iView.showLoading("加载中...");
        // Model pictures and example pictures use index 3; the colour list and shoot details use
        // index 5.
        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(NetworkApiImpl.getService(IPublishArticleApi.class).getModelImg(modelId), new BaseObserver1<BaseResponse<List<CarShootPictureBean>>>() {

            @Override
            protected void onSuccess(BaseResponse<List<CarShootPictureBean>> listBaseResponse) {

                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    if(ResponseParser.isOk(listBaseResponse)){
                        // onData takes a request constant so that one view callback can tell model
                        // pictures, colours, example pictures and shoot details apart.
                        iView.onData(Constant.REQUEST_MODEL_IMG, ResponseParser.getItems(listBaseResponse));
                    } else {
                        iView.showError(0, ResponseParser.getErrMsg(listBaseResponse));
                    }
                }
            }

            @Override
            protected void onFail(String code, String message) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.showError(0, message);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getModelColor(String modelId) {
        checkAttachModel();
        checkAttachView();

        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(5);
        addSubscriptor(NetworkApiImpl.getService(IPublishArticleApi.class).getModelColor(modelId), new BaseObserver1<BaseResponse<List<CarModelColorBean>>>() {

            @Override
            protected void onSuccess(BaseResponse<List<CarModelColorBean>> listBaseResponse) {
                checkAttachView();
                if (isAttachedView()) {
                    if(ResponseParser.isOk(listBaseResponse)){
                        // Unlike getModelImg, neither this path nor the failure path touches the
                        // loading indicator.
                        iView.onData(Constant.REQUEST_MODEL_COLOR, ResponseParser.getItems(listBaseResponse));
                    } else {
                        iView.showError(0, ResponseParser.getErrMsg(listBaseResponse));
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

    @SuppressLint("CheckResult")
    @Override
    public void getExamplePicture() {
        checkAttachModel();
        checkAttachView();

        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(NetworkApiImpl.getService(IPublishArticleApi.class).getExamplePicture(), new BaseObserver1<BaseResponse<List<CarExamplePictureBean>>>() {

            @Override
            protected void onSuccess(BaseResponse<List<CarExamplePictureBean>> listBaseResponse) {
                checkAttachView();
                if (isAttachedView()) {
                    if(ResponseParser.isOk(listBaseResponse)){
                        iView.onData(Constant.REQUEST_MODEL_EXAMPLE, ResponseParser.getItems(listBaseResponse));
                    } else {
                        iView.showError(0, ResponseParser.getErrMsg(listBaseResponse));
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

    @SuppressLint("CheckResult")
    @Override
    public void addShootCar(JsonObject json) {
        checkAttachModel();
        checkAttachView();

        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(5);
        // The caller's JsonObject is sent unchanged as the request content.
        addSubscriptor(NetworkApiImpl.getService(IPublishArticleApi.class).addShootCar(json), new BaseObserver<Object>() {

            @Override
            public void onSuccess(Object o) {
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                // Hides a loading indicator this method did not show; the result is parsed like
                // addCheZhuBang.
                iView.hideLoading();
                JsonObject json = JsonParser.parseString(new Gson().toJson(o)).getAsJsonObject();
                String result = json.get("message").getAsString().trim();
                if ("ok".equals(result)) {
                    iView.onArticle(json.get("items").getAsString().trim());
                } else {
                    iView.showError(1, json.get("messageStr").getAsString());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                iView.hideLoading();
                iView.showError(0, "网络请求错误");
            }
        });
    }

    @Override
    public void managerCarShootDetail(JsonObject json) {
        checkAttachModel();
        checkAttachView();

        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(5);
        // Same response handling as addShootCar; only the endpoint differs.
        addSubscriptor(NetworkApiImpl.getService(IPublishArticleApi.class).managerCarShootDetail(json), new BaseObserver<Object>() {

            @Override
            public void onSuccess(Object o) {
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                iView.hideLoading();
                JsonObject json = JsonParser.parseString(new Gson().toJson(o)).getAsJsonObject();
                String result = json.get("message").getAsString().trim();
                if ("ok".equals(result)) {
                    iView.onArticle(json.get("items").getAsString().trim());
                } else {
                    iView.showError(1, json.get("messageStr").getAsString());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                iView.hideLoading();
                iView.showError(0, "网络请求错误");
            }
        });
    }

    /**
     * Fetches one shoot record by user id, session id and shoot id, and returns it through onData
     * with REQUEST_CAR_SHOOT_DETAIL.
     */
    @Override
    public void managerCarShootDetail(UserDetail user, String carShootId) {
        checkAttachModel();
        checkAttachView();

        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(5);

        addSubscriptor(NetworkApiImpl.getService(IPublishArticleApi.class).managerCarShootDetail(user.getUserid(), user.getSessionID(), carShootId), new BaseObserver1<BaseResponse<CarShootBean>>() {

            @Override
            protected void onSuccess(BaseResponse<CarShootBean> response) {
                checkAttachView();
                if (isAttachedView()) {

                    if(ResponseParser.isOk(response)){
                        iView.onData(Constant.REQUEST_CAR_SHOOT_DETAIL, ResponseParser.getItems(response));
                    } else {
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

    /****************************************** 上传文件 [start] *********************************************/

    /**
     * 复制文件后上传到七牛云
     *
     * @param uris 文件
     */
    @SuppressLint("CheckResult")
    @Override
    public void getFile2QiNiuYun(Context context, List<String> uris) {

        // First stage of the upload chain; the view's loading indicator is neither shown nor
        // hidden here until a failure.
        checkAttachModel();
        checkAttachView();

        if(!isAttachedModel() || !isAttachedView()) return;

        // 存放被观察者的集合
        @SuppressWarnings("unchecked")
        ObservableSource<QiNiuYunFile>[] observableSources = new ObservableSource[uris.size()];

        for (int i = 0; i < uris.size(); i++) {
            // The suffix is lowercased, so ".JPG" also counts as an image; only png, jpg, jpeg and
            // gif go to the "image" folder and "sxc-img" bucket, and anything else goes to "video"
            // and "sxc-video-storage".
            String fileType = FileUtils.getFileFix(new File(uris.get(i)));
            String fileDir = "video";
            String bucket = "sxc-video-storage";
            if (fileType.toLowerCase().endsWith(".png") || fileType.toLowerCase().endsWith(".jpg")
                    || fileType.toLowerCase().endsWith(".jpeg") || fileType.toLowerCase().endsWith("gif")) {
                fileDir = "image";
                bucket = "sxc-img";
            }
            // Only builds each copy task; nothing runs until the concatenated chain below is
            // subscribed.
            observableSources[i] = addFileCallback(context, uris.get(i), bucket, fileDir);
        }

        // Gains one entry per copied file, in the same order as uris, because the sources run one
        // after another.
        final List<QiNiuYunFile> qiNiuYunFileList = new LinkedList<>();

        // 发送与响应部分
        DisposableObserver<QiNiuYunFile> observer = new DisposableObserver<QiNiuYunFile>() {
            @Override
            public void onNext(QiNiuYunFile targetFilePath) {
                qiNiuYunFileList.add(targetFilePath);
            }

            @Override
            public void onComplete() {
                checkAttachModel();
                checkAttachView();
                if(!isAttachedModel() || !isAttachedView()) return;
                // An empty uris list makes concatArray complete at once with nothing emitted,
                // which lands here and is reported as a failed upload.
                if (qiNiuYunFileList.size() == 0) {
                    iView.hideLoading();
                    iView.showError(1, "文件上传失败");
                    return;
                }
                // Reached only when every copy succeeded, since an error from any copy ends the
                // chain in onError instead.
                getQiNiuYunToken(qiNiuYunFileList);
            }

            @Override
            public void onError(Throwable e) {
                checkAttachModel();
                checkAttachView();
                if(!isAttachedModel() || !isAttachedView()) return;
                iView.hideLoading();
                iView.showError(1, "文件上传失败");
                e.printStackTrace();
            }
        };

        // 执行
        Observable.concatArray(observableSources)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * 获取七牛云token
     * @param fileList 文件集合
     */
    private void getQiNiuYunToken(final List<QiNiuYunFile> fileList) {
        // Second stage; receives the copied files in the order of the original paths.
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(0);
        mApi = NetworkApiImpl.getService(IPublishArticleApi.class);
        // 存放被观察者的集合
        @SuppressWarnings("unchecked")
        ObservableSource<LinkedTreeMap>[] observableSources = new ObservableSource[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            Log.e("------->", "文件名称 = " + new File(fileList.get(i).getFilePath()).getName());
            // Each token is requested with the copy's generated file name and its bucket; the raw
            // cast lets the Observable returned by the service fill the LinkedTreeMap-typed array.
            observableSources[i] = (ObservableSource) mApi.getQiNiuYunToken(new File(fileList.get(i).getFilePath()).getName(), fileList.get(i).getBucket());
        }

        final List<String> tokenList = new LinkedList<>();
        // 发送与响应部分
        DisposableObserver<LinkedTreeMap> observer = new DisposableObserver<LinkedTreeMap>() {
            @Override
            public void onNext(LinkedTreeMap result) {
                // A token is kept only if the map is non-null, "message" is "ok" and "items" is
                // present; other responses are dropped without error, so tokenList can be shorter
                // than fileList.
                if (result != null && result.containsKey("message") && "ok".equals(result.get("message").toString().trim())) {
                    if (result.containsKey("items")) {
                        tokenList.add(result.get("items").toString().trim());
                    }
                }
            }

            @Override
            public void onComplete() {
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                // Proceeds if at least one token arrived, even when some files got none.
                if (tokenList.size() == 0) {
                    iView.hideLoading();
                    iView.showError(1, "文件上传失败");
                    return;
                }
                uploadFile2QiNiuYun(fileList, tokenList);
            }

            @Override
            public void onError(Throwable e) {
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                iView.hideLoading();
                iView.showError(1, "文件上传失败");
                e.printStackTrace();
            }
        };

        // 执行
        Observable.concatArray(observableSources)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);

    }

    /**
     * 上传到七牛云
     * @param qiNiuYunFileList 文件集合
     * @param tokenList token集合
     */
    private void uploadFile2QiNiuYun(final List<QiNiuYunFile> qiNiuYunFileList, List<String> tokenList) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;

        // Replaces the loading text; the progress callback below updates it as each file uploads.
        iView.showLoading("正在上传:0.0%");

        // 存放被观察者的集合
        @SuppressWarnings("unchecked")
        ObservableSource<String>[] observableSources = new ObservableSource[qiNiuYunFileList.size()];
        for (int i = 0; i < qiNiuYunFileList.size(); i++) {
            // token不够时沿用最后一个
            String token = i > tokenList.size() - 1 ? tokenList.get(tokenList.size() - 1) : tokenList.get(i);
            // The file's index and the total count are passed along with the file and its token.
            observableSources[i] = createQiNiuYunRequestObservable(qiNiuYunFileList.get(i), token, i, qiNiuYunFileList.size());
        }

        final List<String> targetFileList = new LinkedList<>();

        // 发送与响应部分
        DisposableObserver<String> observer = new DisposableObserver<String>() {
            @Override
            public void onNext(String response) {
                // Each upload emits one URL, and concatArray keeps these in the same order as
                // qiNiuYunFileList.
                targetFileList.add(response);
            }

            @Override
            public void onComplete() {
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                iView.hideLoading();
                if (targetFileList == null || targetFileList.size() == 0) {
                    iView.showError(1, "文件上传失败");
                    return;
                }
                // Both lists go to the view together, so a URL at index i belongs to the file at
                // index i.
                iView.onUpload(targetFileList, qiNiuYunFileList);
            }

            @Override
            public void onError(Throwable e) {
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                iView.hideLoading();
                iView.showError(1, "文件上传失败");
                e.printStackTrace();
            }
        };

        // 执行
        Observable.concatArray(observableSources)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);

    }

    /**
     * 创建七牛文件上传的简单封装
     * @param file 文件
     * @param token 上传token
     * @param number 上传到第几个文件
     * @param total 总共需要上传多少文件
     * @return str
     */
    private ObservableSource<String> createQiNiuYunRequestObservable(final QiNiuYunFile file, final String token, final int number, final int total) {
        // Wraps one Qiniu upload in an Observable that emits the public URL of the stored file and
        // then completes.
        return Observable.<String>create(emitter -> {

            // 指定回调方法
            UpCompletionHandler upCompletionHandler = (key, info, response) -> {
                // The completion handler receives the stored key and a response info; only
                // info.isOK() counts as success.
                if (info.isOK()) {
                    // The URL prefix depends on whether the bucket name contains "sxc-img", and
                    // the stored key is appended to it.
                    String targetFile = file.getBucket().contains("sxc-img") ? "https://img.cdn.example/" + key : "https://storage.cdn.example/" + key;
                    emitter.onNext(targetFile);
                } else {
                    emitter.onError(new IllegalArgumentException("文件上传七牛云失败"));
                }
                // After onError, RxJava's emitter ignores this onComplete, so the stream ends with
                // exactly one terminal event.
                emitter.onComplete();
            };

            // 构造上传对象
            UploadManager uploadManager = new UploadManager();

            // 上传进度回调
            UploadOptions uploadOptions = new UploadOptions(null, null, false,
                    (key, percent) -> iView.showLoading("正在上传:" + (int) (percent * 100.0) + "%"), null);

            // The generated file name is used as the storage key, which is the key the completion
            // handler appends to the URL.
            uploadManager.put(file.getFilePath(), file.getFileName(), token, upCompletionHandler, uploadOptions);

        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 添加文件复制任务
     * @param context 当前环境
     * @param path    文件路径
     * @param bucket    标示
     * @return observableSource
     */
    private synchronized ObservableSource<QiNiuYunFile> addFileCallback(final Context context, final String path, final String bucket, final String filePath) {
        return Observable.<QiNiuYunFile>create(e -> {
            try {
                String classPath = filePath;
                String dirPath = context.getExternalFilesDir(null) + "/" + classPath;
                File dir = new File(dirPath);
                // Creates the "image" or "video" folder on first use, along with any missing
                // parent folders.
                if (!dir.exists() || !dir.isDirectory())
                    dir.mkdirs();

                // The name is "sxc_" plus a random UUID plus the suffix FileUtils returns for the
                // source, so two copies of the same file never share a name.
                String fileName = "sxc_" + UUID.randomUUID() + FileUtils.getFileFix(new File(path));
                String targetFilePath = dirPath + "/" + fileName;

                File targetFile = new File(targetFilePath);
                if (!targetFile.exists()) {
                    targetFile.createNewFile();
                }
                String targetPath = copyNio(path, targetFilePath);
                e.onNext(new QiNiuYunFile(targetPath, fileName, bucket, ""));
            } catch (Exception ex) {
                ex.printStackTrace();
                e.onError(ex);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 复制文件
     * @param inPath 源文件
     * @param outPath 目标文件
     * @return 目标文件路径，失败时为空串
     */
    private String copyNio(String inPath, String outPath) {
        // Copies inPath to outPath with FileChannel.transferFrom, asking for the whole source size
        // in one call, and closes both channels in finally, output first.
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(new File(inPath)).getChannel();
            outChannel = new FileOutputStream(new File(outPath)).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while opening or copying returns an empty string in place of the path.
            return "";
        } finally {
            try {
                if (outChannel != null)
                    outChannel.close();
                if (inChannel != null)
                    inChannel.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A return inside finally replaces any earlier result, so an error while closing
                // also makes the method return "" even after a completed copy.
                return "";
            }
        }
        // On success the caller receives the same outPath it passed in.
        return outPath;
    }

    /*************************************** 上传文件 [end] **********************************************/
}

/*
 * Runs a started Android service that takes an article draft from the intent and copies each local
 * file it needs into app storage under a random name. It then fetches a Qiniu upload token per
 * file, uploads the copies, and publishes the article with the resulting URLs. Each stage is an
 * RxJava chain concatenated in file order, and its onComplete starts the next stage, so the lists
 * built in one stage line up index by index with the next. Status and progress live on the shared
 * UploadPublishBean, which is posted to EventBus as UPLOAD_REFRESH at each change and written to
 * its LitePal row only at start and after a publish failure.
 */
package com.elvalia.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.api.IPublishArticleApi;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.QiNiuYunFile;
import com.elvalia.app.bean.UploadPublishBean;
import com.elvalia.app.event.GetGoldEvent;
import com.elvalia.app.ui.widget.camera.FileUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * Holds a single UploadManager shared by every upload. Each run otherwise keeps its state in local
 * lists captured by its own observers, so runs started by separate commands do not share those
 * lists.
 */
public class UploadArticleService extends Service {
    //七牛文件管理
    UploadManager uploadManager;

    /**
     * Returning null means the service can only be started, never bound, so all input arrives
     * through onStartCommand.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here because onCreate runs before any onStartCommand, so
        // createQiNiuYunRequestObservable finds it set.
        uploadManager = new UploadManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart of the sticky service hands in a null intent, which carries no upload.
        UploadPublishBean mUploadPublishBean = intent == null ? null : (UploadPublishBean) intent.getSerializableExtra("uploadPublishBean");
        // A missing extra starts nothing and falls through to the default return.
        if (null != mUploadPublishBean) {
            // The id stays in this shared collection until a publish call answers ok. A failure at
            // any earlier stage leaves it there.
            BaseApplication.articleId.add(mUploadPublishBean.getArticleId());
            /**0 上传中 1 成功 2 删除 3 失败 4 部分上传*/
            mUploadPublishBean.setUploadStatus(0);
            // Writes status 0 to the stored row with this articleId before any work starts. The
            // later statuses 1 and 3 are only posted, never written.
            mUploadPublishBean.updateAll("articleId = ?", mUploadPublishBean.getArticleId());

            // Lets listeners show the draft as uploading before the first file is copied.
            EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));
            //开始上传文件
            this.getFile2QiNiuYun(mUploadPublishBean.getNeedUploadFilePathList(), mUploadPublishBean);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 轻文和图集
     *
     * @param mUploadPublishBean 上传的bean
     */
    private void publishEasyNews(UploadPublishBean mUploadPublishBean) {
        //图片列表
        List<String> picList = mUploadPublishBean.getPicList();
        String pictures = "";
        // Joins the pictures, which by now hold remote URLs swapped in by uploadFile2QiNiuYun. For
        // example [u1, u2] builds "u1,u2," and the last comma is cut to give "u1,u2". A null or
        // empty list gives an empty string.
        if (!ListUtil.isNullOrEmpty(picList)) {
            for (int i = 0; i < picList.size(); i++) {
                pictures = pictures + picList.get(i) + ",";
            }
            pictures = pictures.substring(0, pictures.length() - 1);
        } else {
            pictures = "";
        }

        // For a re-edit the id goes in the editor slot and the article slot is left empty; a new
        // post does the reverse. Tags are sent empty.
        addEasyNews(mUploadPublishBean.getUserId(),
                BaseApplication.getInstance().getUser_2().getSessionID(),
                mUploadPublishBean.isReEditNews() ? "" : mUploadPublishBean.getArticleId(),
                mUploadPublishBean.isReEditNews() ? mUploadPublishBean.getArticleId() : "",
                //轻文没有标题
                "",
                mUploadPublishBean.getChannelId(),
                mUploadPublishBean.getStatus(),
                mUploadPublishBean.getNewsType(),
                mUploadPublishBean.getContent(), pictures, "", mUploadPublishBean);
    }

    /**
     * 发送图文
     *
     * @param mUploadPublishBean 上传的bean
     */
    private void publishNews(UploadPublishBean mUploadPublishBean) {
        String tagIdList = "";
        List<String> tagList = mUploadPublishBean.getTagList();
        // Tags are joined like the pictures, so [t1, t2] becomes "t1,t2". A null or empty list
        // leaves the empty string.
        if (tagList != null && tagList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : tagList) {
                stringBuilder.append(str).append(",");
            }
            tagIdList = stringBuilder.toString();
            tagIdList = tagIdList.substring(0, tagIdList.length() - 1);
        }
        // Sends the title and the content in which local image paths were already replaced by
        // URLs. The images argument is empty.
        addNews(mUploadPublishBean.getUserId(),
                BaseApplication.getInstance().getUser_2().getSessionID(),
                mUploadPublishBean.isReEditNews() ? "" : mUploadPublishBean.getArticleId(),
                mUploadPublishBean.isReEditNews() ? mUploadPublishBean.getArticleId() : "",
                mUploadPublishBean.getTitle(),
                mUploadPublishBean.getChannelId(),
                mUploadPublishBean.getStatus(),
                mUploadPublishBean.getNewsType(),
                mUploadPublishBean.getContent(), "", tagIdList, mUploadPublishBean);
    }

    /**
     * 发送视频
     *
     * @param mUploadPublishBean 上传的bean
     */
    private void publishVideo(UploadPublishBean mUploadPublishBean) {
        // Passes empty tags and images. The video and thumbnail arguments carry the URLs that the
        // video case in uploadFile2QiNiuYun stored on the bean.
        addVideo(mUploadPublishBean.getUserId(),
                BaseApplication.getInstance().getUser_2().getSessionID(),
                mUploadPublishBean.isReEditNews() ? "" : mUploadPublishBean.getArticleId(),
                mUploadPublishBean.isReEditNews() ? mUploadPublishBean.getArticleId() : "",
                mUploadPublishBean.getTitle(),
                mUploadPublishBean.getChannelId(),
                mUploadPublishBean.getStatus(),
                mUploadPublishBean.getNewsType(),
                "", mUploadPublishBean.getVideoPath(), mUploadPublishBean.getContent(), mUploadPublishBean.getThumbPath(), "", mUploadPublishBean);
    }

    /**
     * 发送车主帮
     *
     * @param mUploadPublishBean 上传的bean
     */
    private void publishCheZhuBang(UploadPublishBean mUploadPublishBean) {
        //图片列表
        List<String> picList = mUploadPublishBean.getPicList();
        String pictures = "";
        // Uses the same comma join as publishEasyNews; the list already holds uploaded URLs in
        // place of local paths.
        if (!ListUtil.isNullOrEmpty(picList)) {
            for (int i = 0; i < picList.size(); i++) {
                pictures = pictures + picList.get(i) + ",";
            }
            pictures = pictures.substring(0, pictures.length() - 1);
        } else {
            pictures = "";
        }

        // Here a re-edit puts the id in articleId and leaves editorId empty, the reverse of the
        // other publish methods. Arguments bind by position: fault site, title, content, joined
        // pictures, video path, duration and direction fill the seven parameters before the bean
        // in that order, whatever addCheZhuBang names them.
        addCheZhuBang(mUploadPublishBean.getUserId(),
                BaseApplication.getInstance().getUser_2().getSessionID(),
                mUploadPublishBean.isReEditNews() ? mUploadPublishBean.getArticleId() : "",
                mUploadPublishBean.isReEditNews() ? "" : mUploadPublishBean.getArticleId(),
                mUploadPublishBean.getStatus(),
                mUploadPublishBean.getModelId(),
                mUploadPublishBean.getModelName(),
                mUploadPublishBean.getTime(),
                mUploadPublishBean.getCity(),
                mUploadPublishBean.getAgentId(),
                mUploadPublishBean.getAgentName(),
                mUploadPublishBean.getMileage(),
                mUploadPublishBean.getFaultSite(),
                mUploadPublishBean.getTitle(),
                mUploadPublishBean.getContent(),
                pictures,
                mUploadPublishBean.getVideoPath(),
                mUploadPublishBean.getVideoDuration(),
                mUploadPublishBean.getVideoDirection(), mUploadPublishBean);
    }

    /**
     * 发轻文
     */
    private void addEasyNews(String userId, String sessionId, String articleId, String editorId, String title, String channelId,
                             int status, String cateId, String text, String images, String tagIdList, UploadPublishBean mUploadPublishBean) {
        // Sets index 5 on the shared NetworkApiImpl right before getService. getQiNiuYunToken sets
        // 0 on the same instance, so each request path sets its own index first.
        NetworkApiImpl.getInstance().setUrlIndex(5);
        // The request starts on subscribe. The returned Disposable is not kept, so nothing in this
        // class cancels it.
        NetworkApiImpl.getService(IPublishArticleApi.class).addArticle(userId,
                sessionId, articleId, editorId, title, channelId, status, cateId, text, images, tagIdList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        JsonObject message = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                        // Only a trimmed "ok" message counts as success. Any other message leaves
                        // the bean, the stored row and BaseApplication.articleId as they were.
                        if ("ok".equals(message.get("message").getAsString().trim())) {
                            // Status 5 also posts task-update events and a gold event for this
                            // article. Other statuses go straight to cleanup.
                            if (status == 5) {
                                EventBus.getDefault().post(new EventObj<>(EventKey.TASK_UPDATE, 3));
                                EventBus.getDefault().post(new EventObj<>(EventKey.TASK_UPDATE, 8));
                                EventBus.getDefault().post(new EventObj<>(EventKey.GOLD_UPDATE, new GetGoldEvent(mUploadPublishBean.getArticleId(), "16")));
                            }
                            // Deletes the stored draft row first, so the updateAll below finds no
                            // row with this id. The status 2 set below reaches listeners only
                            // through the posted event.
                            DataSupport.deleteAll(UploadPublishBean.class, "articleId=?", mUploadPublishBean.getArticleId());
                            BaseApplication.articleId.remove(mUploadPublishBean.getArticleId());
                            /**0 上传中 1 成功 2 删除 3 失败*/
                            mUploadPublishBean.setUploadStatus(2);
                            mUploadPublishBean.setProgress(100);
                            mUploadPublishBean.updateAll("articleId = ?", mUploadPublishBean.getArticleId());
                            EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));
                            LogUtils.e("删除---");
                        }
                    }

                    // Runs only after every file reached Qiniu. Status 4, the partial state in
                    // onStartCommand's legend, therefore marks files that were uploaded but not
                    // published. This status is persisted, and the id stays in
                    // BaseApplication.articleId.
                    @Override
                    public void onFailure(Throwable reason) {
                        /**0 上传中 1 成功 2 删除 3 失败*/
                        mUploadPublishBean.setUploadStatus(4);
                        mUploadPublishBean.setProgress(0);
                        mUploadPublishBean.updateAll("articleId = ?", mUploadPublishBean.getArticleId());
                        EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));
                    }
                });
    }

    /**
     * 发图文
     */
    private void addNews(String userId, String sessionId, String articleId, String editorId, String title, String channelId,
                         int status, String cateId, String text, String images, String tagIdList, UploadPublishBean mUploadPublishBean) {
        // Same index, threading and cleanup as addEasyNews.
        NetworkApiImpl.getInstance().setUrlIndex(5);
        NetworkApiImpl.getService(IPublishArticleApi.class).addArticle(userId,
                sessionId, articleId, editorId, title, channelId, status, cateId, text, images, tagIdList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        JsonObject message = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                        if ("ok".equals(message.get("message").getAsString().trim())) {
                            // Posts a different set of task-update events than addEasyNews; the
                            // cleanup that follows is identical.
                            if (status == 5) {
                                EventBus.getDefault().post(new EventObj<>(EventKey.TASK_UPDATE, 3));
                                EventBus.getDefault().post(new EventObj<>(EventKey.TASK_UPDATE, 6));
                                EventBus.getDefault().post(new EventObj<>(EventKey.TASK_UPDATE, 11));
                                EventBus.getDefault().post(new EventObj<>(EventKey.GOLD_UPDATE, new GetGoldEvent(mUploadPublishBean.getArticleId(), "16")));
                            }
                            DataSupport.deleteAll(UploadPublishBean.class, "articleId=?", mUploadPublishBean.getArticleId());
                            BaseApplication.articleId.remove(mUploadPublishBean.getArticleId());
                            /**0 上传中 1 成功 2 删除 3 失败*/
                            mUploadPublishBean.setUploadStatus(2);
                            mUploadPublishBean.setProgress(100);
                            mUploadPublishBean.updateAll("articleId = ?", mUploadPublishBean.getArticleId());
                            EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));
                            LogUtils.e("删除---");
                        }
                    }

                    @Override
                    public void onFailure(Throwable reason) {
                        /**0 上传中 1 成功 2 删除 3 失败*/
                        mUploadPublishBean.setUploadStatus(4);
                        mUploadPublishBean.setProgress(0);
                        mUploadPublishBean.updateAll("articleId = ?", mUploadPublishBean.getArticleId());
                        EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));
                    }
                });
    }

    /**
     * 发视频
     */
    public void addVideo(String userId, String sessionId, String articleId, String editorId, String title, String channelId,
                         int status, String cateId, String tagIdList, String video, String text, String videoThumb, String images, UploadPublishBean mUploadPublishBean) {
        // Calls the video endpoint with its own argument list. Success and failure handling mirror
        // addEasyNews.
        NetworkApiImpl.getInstance().setUrlIndex(5);
        NetworkApiImpl.getService(IPublishArticleApi.class).addVideo(userId,
                sessionId, articleId, editorId, title, channelId, status, cateId, tagIdList, video, text, videoThumb, images)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers()).subscribeWith(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                JsonObject message = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                if ("ok".equals(message.get("message").getAsString().trim())) {
                    if (status == 5) {
                        EventBus.getDefault().post(new EventObj<>(EventKey.TASK_UPDATE, 3));
                        EventBus.getDefault().post(new EventObj<>(EventKey.TASK_UPDATE, 7));
                        EventBus.getDefault().post(new EventObj<>(EventKey.TASK_UPDATE, 12));
                        EventBus.getDefault().post(new EventObj<>(EventKey.GOLD_UPDATE, new GetGoldEvent(mUploadPublishBean.getArticleId(), "16")));
                    }
                    DataSupport.deleteAll(UploadPublishBean.class, "articleId=?", mUploadPublishBean.getArticleId());
                    BaseApplication.articleId.remove(mUploadPublishBean.getArticleId());
                    /**0 上传中 1 成功 2 删除 3 失败*/
                    mUploadPublishBean.setUploadStatus(2);
                    mUploadPublishBean.setProgress(100);
                    mUploadPublishBean.updateAll("articleId = ?", mUploadPublishBean.getArticleId());
                    EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));
                    LogUtils.e("upload", "删除---");
                }
            }

            @Override
            public void onFailure(Throwable reason) {
                /**0 上传中 1 成功 2 删除 3 失败*/
                mUploadPublishBean.setUploadStatus(4);
                mUploadPublishBean.setProgress(0);
                mUploadPublishBean.updateAll("articleId = ?", mUploadPublishBean.getArticleId());
                EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));
            }
        });
    }

    /**
     * 发车主帮
     */
    public void addCheZhuBang(String userId, String sessionId, String articleId, String editorId, int status, String modelId, String modelName, String time,
                              String city, String agentId, String agentName, String mileage, String troubleDesc, String troubleKind, String video, String images,
                              String videoThumb, long videoDuration, String videoThumbWidth, UploadPublishBean mUploadPublishBean) {
        // Same index and threading as the other publish calls.
        NetworkApiImpl.getInstance().setUrlIndex(5);
        NetworkApiImpl.getService(IPublishArticleApi.class)
                .addCheZhuBang(userId, sessionId, articleId, editorId, status, modelId, modelName, time, city, agentId, agentName, mileage, troubleDesc, troubleKind, video, images, videoThumb, videoDuration, videoThumbWidth)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        JsonObject message = JsonParser.parseString(new Gson().toJson(o)).getAsJsonObject();
                        // Success posts no task or gold events whatever the status. It only
                        // deletes the row, clears the id and posts status 2.
                        if ("ok".equals(message.get("message").getAsString().trim())) {
                            DataSupport.deleteAll(UploadPublishBean.class, "articleId=?", mUploadPublishBean.getArticleId());
                            BaseApplication.articleId.remove(mUploadPublishBean.getArticleId());
                            /**0 上传中 1 成功 2 删除 3 失败*/
                            mUploadPublishBean.setUploadStatus(2);
                            mUploadPublishBean.setProgress(100);
                            mUploadPublishBean.updateAll("articleId = ?", mUploadPublishBean.getArticleId());
                            EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));
                            LogUtils.e("删除---");
                        }
                    }

                    @Override
                    public void onFailure(Throwable reason) {
                        /**0 上传中 1 成功 2 删除 3 失败*/
                        mUploadPublishBean.setUploadStatus(4);
                        // Status 4 and progress 0 are persisted, as in the other publish calls.
                        mUploadPublishBean.setProgress(0);
                        mUploadPublishBean.updateAll("articleId = ?", mUploadPublishBean.getArticleId());
                        EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));
                    }
                });
    }

    //开始上传文件
    private void getFile2QiNiuYun(List<String> filePathList, UploadPublishBean mUploadPublishBean) {
        // Holds one copy source per path. An empty list gives an empty concat that completes at
        // once, so the chain reaches publishing with nothing replaced.
        @SuppressWarnings("rawtypes")
        ObservableSource[] observableSources = new ObservableSource[filePathList.size()];
        for (int i = 0; i < filePathList.size(); i++) {
            String fileName = FileUtils.getFileFix(new File(filePathList.get(i)));
            String fileDirPath;
            String qiNiuBucket;
            // The value from getFileFix is lowercased and matched against image endings. Any other
            // value sends the file to the video directory and bucket.
            if (fileName.toLowerCase().endsWith(".png") || fileName.toLowerCase().endsWith(".jpg")
                    || fileName.toLowerCase().endsWith(".jpeg") || fileName.toLowerCase().endsWith("gif")) {
                fileDirPath = "image";
                qiNiuBucket = "sxc-img";
            } else {
                fileDirPath = "video";
                qiNiuBucket = "sxc-video-storage";
            }
            // The bucket is handed to renameFileDuplicate as titleName and kept in the
            // QiNiuYunFile it emits. Later stages read it back through getBucket to pick the CDN
            // base and to tell thumbnails from videos.
            observableSources[i] = renameFileDuplicate(filePathList.get(i), qiNiuBucket, fileDirPath);
        }
        // Filled in file order, because concatArray subscribes to each copy only after the
        // previous one completes.
        List<QiNiuYunFile> fileList = new LinkedList<>();
        DisposableObserver<QiNiuYunFile> disposableObserver = new DisposableObserver<QiNiuYunFile>() {
            @Override
            public void onNext(QiNiuYunFile file) {
                fileList.add(file);
            }

            @Override
            public void onComplete() {
                getQiNiuYunToken(fileList, mUploadPublishBean);
            }

            @Override
            public void onError(Throwable e) {
                /**0 上传中 1 成功 2 删除 3 失败*/
                mUploadPublishBean.setUploadStatus(3);
                mUploadPublishBean.setProgress(0);
                EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));
            }
        };
        // Subscribing here starts the first copy on an io thread and delivers results on the main
        // thread.
        Observable.concatArray(observableSources)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
    }

    //获取七牛token
    private void getQiNiuYunToken(List<QiNiuYunFile> fileList, UploadPublishBean mUploadPublishBean) {
        // Sets index 0 before the getService calls below; the publish methods set 5 again before
        // their own calls.
        NetworkApiImpl.getInstance().setUrlIndex(0);
        @SuppressWarnings("rawtypes")
        ObservableSource[] observableSources = new ObservableSource[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            File file = new File(fileList.get(i).getFilePath());
            Log.e("------->", "文件名称 = " + file.getName());
            // Asks for a token for the copy's random name in the file's bucket. That name is the
            // same key later passed to uploadManager.put.
            observableSources[i] = NetworkApiImpl.getService(IPublishArticleApi.class).getQiNiuYunToken(file.getName(), fileList.get(i).getBucket());
        }
        List<String> tokenList = new LinkedList<>();
        DisposableObserver<LinkedTreeMap> disposableObserver = new DisposableObserver<LinkedTreeMap>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public void onNext(LinkedTreeMap linkedTreeMap) {
                // A token is taken only when the reply has "message" equal to "ok" and an "items"
                // entry. Other replies leave a null in the file's place, so each file keeps its own
                // token and a file without one fails its upload.
                if (linkedTreeMap.containsKey("message") && "ok".equals(linkedTreeMap.get("message")) && linkedTreeMap.containsKey("items")) {
                    tokenList.add((String) linkedTreeMap.get("items"));
                } else {
                    tokenList.add(null);
                }
            }

            @Override
            public void onComplete() {
                //开始上传文件到七牛云
                uploadFile2QiNiuYun(fileList, tokenList, mUploadPublishBean);
            }

            @Override
            public void onError(Throwable e) {
                /**0 上传中 1 成功 2 删除 3 失败*/
                mUploadPublishBean.setUploadStatus(3);
                mUploadPublishBean.setProgress(0);
                EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));
            }
        };
        // Token requests are also concatenated, so tokenList stays in file order.
        Observable.concatArray(observableSources)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
    }

    //上传文件到七牛云
    private void uploadFile2QiNiuYun(List<QiNiuYunFile> qiNiuYunFileList, List<String> tokenList, UploadPublishBean mUploadPublishBean) {
        @SuppressWarnings("rawtypes")
        ObservableSource[] observableSources = new ObservableSource[qiNiuYunFileList.size()];
        for (int i = 0; i < qiNiuYunFileList.size(); i++) {
            String token;
            // onNext gave each file its place in tokenList, so the last-token fallback is not
            // reached.
            token = i > (tokenList.size() - 1) ? tokenList.get(tokenList.size() - 1) : tokenList.get(i);
            // Passes the index and the count so each file's progress can be scaled into its share
            // of the total.
            observableSources[i] = createQiNiuYunRequestObservable(qiNiuYunFileList.get(i), token, i, qiNiuYunFileList.size(), mUploadPublishBean);
        }
        // Collects CDN URLs in upload order, so fileList.get(i) belongs to qiNiuYunFileList.get(i)
        // and to the i-th entry of getNeedUploadFilePathList.
        List<String> fileList = new LinkedList<>();
        @SuppressWarnings({"unchecked", "rawtypes"}) DisposableObserver<String> disposableObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String filePath) {
                fileList.add(filePath);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onComplete() {
                //全部上传成功
                Log.e("------>", "文件全部上传成功 = " + fileList.toString());
                // Deletes the renamed copies in app storage; the files the paths originally
                // pointed to are not touched here.
                for (int i = 0; i < qiNiuYunFileList.size(); i++) {
                    File mFile = new File(qiNiuYunFileList.get(i).getFilePath());
                    if (mFile.exists()) {
                        mFile.delete();
                    }
                }
                /**0 上传中 1 成功 2 删除 3 失败*/
                mUploadPublishBean.setUploadStatus(1);
                // Status 1 is posted but not persisted; the publish call below then moves it to 2
                // or 4.
                mUploadPublishBean.setProgress(100);
                EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));

                // Cases match the type labels exactly. Any other type publishes nothing, which
                // leaves status 1 and the id in BaseApplication.articleId.
                switch (mUploadPublishBean.getNewsType()) {
                    //图文
                    case "图文": {
                        //要替换的数据
                        List<String> wirthList = mUploadPublishBean.getPicList();
                        //被替换的数据
                        List<String> wirenList = mUploadPublishBean.getNeedUploadFilePathList();
                        //被替换的内容
                        String content = mUploadPublishBean.getContent();
                        // Maps each uploaded URL back to its local path. With needUpload [/a.jpg],
                        // picList [u0, /a.jpg] and fileList [URL1], index is 1 and every "/a.jpg"
                        // in the content becomes URL1. Paths that are not in picList are skipped.
                        for (int i = 0; i < fileList.size(); i++) {
                            int index = wirthList.indexOf(wirenList.get(i));
                            if (index != -1) {
                                content = content.replace(wirthList.get(index), fileList.get(i));
                            }
                        }
                        mUploadPublishBean.setContent(content);
                        publishNews(mUploadPublishBean);
                        break;
                    }
                    //轻文
                    case "轻文":
                        //图集
                    case "图集": {
                        //要替换的数据
                        List<String> wirthList = mUploadPublishBean.getPicList();
                        //被替换的数据
                        List<String> wirenList = mUploadPublishBean.getNeedUploadFilePathList();
                        // Replaces the local path inside picList itself, so [u0, /a.jpg] becomes
                        // [u0, URL1] and publishEasyNews joins remote addresses only.
                        for (int i = 0; i < fileList.size(); i++) {
                            int index = wirthList.indexOf(wirenList.get(i));
                            if (index != -1) {
                                wirthList.set(index, fileList.get(i));
                            }
                        }
                        mUploadPublishBean.setPicList(wirthList);
                        publishEasyNews(mUploadPublishBean);
                        break;
                    }
                    //视频
                    case "视频": {
                        // The bucket tells the uploaded files apart: an image URL becomes the
                        // thumbnail and a video URL the video path. If several files share a
                        // bucket, the last one wins.
                        for (int i = 0; i < fileList.size(); i++) {
                            if ("sxc-img".equals(qiNiuYunFileList.get(i).getBucket())) {
                                String thumbPath = fileList.get(i);
                                mUploadPublishBean.setThumbPath(thumbPath);
                            } else if ("sxc-video-storage".equals(qiNiuYunFileList.get(i).getBucket())) {
                                String videoPath = fileList.get(i);
                                mUploadPublishBean.setVideoPath(videoPath);
                            }
                        }
                        publishVideo(mUploadPublishBean);
                        break;
                    }
                    //车主帮
                    case "车主帮": {
                        //要替换的数据
                        List<String> wirthList = mUploadPublishBean.getPicList();
                        //被替换的数据
                        List<String> wirenList = mUploadPublishBean.getNeedUploadFilePathList();
                        //已上传的
                        String videoPath;
                        // Images are swapped into picList as in the image-set case, while a video
                        // URL is stored as the video path.
                        for (int i = 0; i < fileList.size(); i++) {
                            if ("sxc-img".equals(qiNiuYunFileList.get(i).getBucket())) {
                                int index = wirthList.indexOf(wirenList.get(i));
                                if (index != -1) {
                                    wirthList.set(index, fileList.get(i));
                                }
                            } else if ("sxc-video-storage".equals(qiNiuYunFileList.get(i).getBucket())) {
                                videoPath = fileList.get(i);
                                mUploadPublishBean.setVideoPath(videoPath);
                            }
                        }
                        mUploadPublishBean.setPicList(wirthList);
                        publishCheZhuBang(mUploadPublishBean);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                /**0 上传中 1 成功 2 删除 3 失败*/
                mUploadPublishBean.setUploadStatus(3);
                mUploadPublishBean.setProgress(0);
                EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));
            }
        };
        Observable.concatArray(observableSources)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
    }

    //开始文上传七牛云
    private ObservableSource<Object> createQiNiuYunRequestObservable(QiNiuYunFile fileName, String token, int index, int sum, UploadPublishBean mUploadPublishBean) {
        // Wraps one asynchronous put in an Observable that emits the file's URL and completes, or
        // errors when the upload fails. The upload key is the random file name, and subscription
        // on the main thread is where put is called.
        return Observable
                .create(emitter -> uploadManager.put(fileName.getFilePath(), fileName.getFileName(), token,
                        (key, info, response) -> {
                            if (info.isOK()) {
                                // The image base is used when the bucket name contains the image
                                // bucket; every other bucket gets the storage base.
                                String cdnStr = fileName.getBucket().contains("sxc-img") ? "https://img.app.example/" : "https://storage.app.example/";
                                //根据存储空间不同，拼接不同的网址链接
                                emitter.onNext(cdnStr + key);
                            } else {
                                emitter.onError(new IllegalArgumentException("文件上传七牛云失败"));
                            }
                            // After onError the emitter is already terminated, so this onComplete
                            // is dropped. After onNext it ends this source and lets concatArray
                            // start the next file.
                            emitter.onComplete();
                        }, new UploadOptions(null, null, false, (key, percent) -> {
                    // Scales this file's percent into its slot. With sum 4, index 2 and percent
                    // 0.5, progress is 50 and the total is 200/4 + 50/4 = 50 + 12 = 62 under
                    // integer division.
                    int progress = (int) (percent * 100);
                    if (null != mUploadPublishBean) {
                        mUploadPublishBean.setProgress(index * 100 / sum + progress / sum);
                        EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_REFRESH, mUploadPublishBean));
                    }
                }, null))).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //创建新的文件，避免文件名重复
    private synchronized ObservableSource<QiNiuYunFile> renameFileDuplicate(String filePath, String titleName, String dirFile) {
        // The lock covers only building the Observable. The directory check, the copy and the emit
        // run later on an io thread when concatArray subscribes.
        return Observable
                .<QiNiuYunFile>create(emitter -> {
                    try {
                        // Copies go into an image or video folder under the app's external files
                        // directory, which is created on first use.
                        String fileStr = getExternalFilesDir(null) + "/" + dirFile;
                        File file = new File(fileStr);
                        if (!file.exists() || !file.isDirectory()) {
                            file.mkdirs();
                        }
                        // Builds the name from sxc_, a random UUID and the value getFileFix
                        // returns for the source, so picking the same file twice still gives
                        // distinct names and upload keys.
                        String fileName = "sxc_" + UUID.randomUUID() + FileUtils.getFileFix(new File(filePath));
                        fileStr = fileStr + "/" + fileName;
                        file = new File(fileStr);
                        if (!file.exists()) {
                            // The empty file is created first; copyNio then writes over it through
                            // a FileOutputStream.
                            file.createNewFile();
                        }
                        // Emits the path copyNio returns, which is empty if the copy failed,
                        // together with the new name and the bucket.
                        emitter.onNext(new QiNiuYunFile(copyNio(filePath, fileStr), fileName, titleName, ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                    // After onError the terminated emitter drops this onComplete.
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io());
    }

    //文件拷贝，关闭失败时返回空字符串
    @SuppressWarnings({"ResultOfMethodCallIgnored", "finally"})
    private String copyNio(String sourceFile, String targetFile) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(new File(sourceFile)).getChannel();
            outChannel = new FileOutputStream(new File(targetFile)).getChannel();
            // Copies with a single transferFrom call, from position 0, for the source's full size.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            // The finally block still runs. A failing close there returns an empty string that
            // replaces this targetFile, because a return in finally overrides the try's return.
            return targetFile;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outChannel != null) {
                    outChannel.close();
                }
                if (inChannel != null) {
                    inChannel.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        // Reached only when opening or copying threw and both closes succeeded.
        return "";
    }
}

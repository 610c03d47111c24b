/*
 * Loads question lists and question types, submits feedback on a question, and uploads a feedback
 * message with compressed images, passing each result to the attached view. Every public call
 * first checks that both model and view are attached, then subscribes to an IGenerateQuestionApi
 * request through addSubscriptor with a BaseObserver. Each onSuccess turns the response into a
 * Gson JsonObject and counts it as successful only when its "message" field is "ok". showError
 * gets code 0 for a failed request and code 1 for a server reply that is not "ok". Image upload
 * has two stages: the list overload compresses files on an io thread, then hands the multipart
 * parts, on the main thread, to the array overload, which sends them.
 */
package com.elvalia.app.mvp.presenter;

import android.util.Log;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.elvalia.app.api.IGenerateQuestionApi;
import com.elvalia.app.bean.GQuestionType;
import com.elvalia.app.bean.GenerateQuestion;
import com.elvalia.app.mvp.contact.GenerateQuestionContact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.ui.widget.camera.FileUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GenerateQuestionPresenter extends
        BasePresenter<GenerateQuestionContact.IGQView, GenerateQuestionContact.IGQModel>
        implements GenerateQuestionContact.IGQPresenter {
    /**
     * Assigned only in the constructor, after URL index 0 is set, so every request from this
     * presenter goes through this one service instance.
     */
    private final IGenerateQuestionApi mApi;

    public GenerateQuestionPresenter(GenerateQuestionContact.IGQView iView,
                                     GenerateQuestionContact.IGQModel iModel) {
        super();
        onAttachedModel(iModel);
        onAttachedView(iView);
        // The index is set on the shared NetworkApiImpl instance before getService is called, so
        // the service is requested while index 0 is in effect.
        NetworkApiImpl.getInstance().setUrlIndex(0);
        mApi = NetworkApiImpl.getService(IGenerateQuestionApi.class);
    }

    @Override
    public void getQuestionList(int categoryId) {
        checkAttachModel();
        checkAttachView();
        // Returns silently when either side is detached, so no request is made and the view gets
        // no callback.
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        io.reactivex.Observable<Object> observable = mApi.getQuestionList(categoryId);
        addSubscriptor(observable, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The view may have detached while the request was in flight, and this check keeps
                // the callback from touching it then.
                if (!isAttachedModel() || !isAttachedView()) {
                    return;
                }
                // The response arrives as an untyped Object, so Gson writes it back to JSON and it
                // is reparsed as a JsonObject to read its fields; a reply that is not a JSON
                // object throws here.
                JsonObject response = JsonParser.parseString(new Gson().toJson(o)).getAsJsonObject();
                // Success needs a "message" field equal to exactly "ok", with case and whitespace
                // counted. Anything else, including a missing field, goes to the else branch,
                // which shows error code 1 with the server's "messageStr" text.
                if (response.has("message") && "ok".equals(response.get("message").getAsString())) {

                    JsonArray items = response.get("items").getAsJsonArray();
                    // The anonymous TypeToken subclass carries the full List<GenerateQuestion>
                    // type, which List.class alone cannot express, so Gson builds GenerateQuestion
                    // elements.
                    List<GenerateQuestion> questionList = new Gson().fromJson(items.toString(),
                            new TypeToken<List<GenerateQuestion>>() {
                            }.getType());
                    iView.onQuestionList(questionList);

                } else {
                    iView.showError(1, response.get("messageStr").getAsString());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A network or request failure reports error code 0 with a fixed message, and only
                // while the view is still attached.
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, "网络请求错误");
                }
            }
        });
    }

    @Override
    public void onFeedback(String id, String mobile) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // Like the other callbacks, this onSuccess checks whether the view is still attached
            // before it uses iView.
            addSubscriptor(mApi.feedBackQustion(id, mobile), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    if (!isAttachedModel() || !isAttachedView()) {
                        return;
                    }
                    JsonObject response = JsonParser.parseString(new Gson().toJson(o)).getAsJsonObject();
                    if (response.has("message") && "ok".equals(response.get("message").getAsString())) {
                        // No data from the body is passed on; the view only learns that the server
                        // answered "ok".
                        iView.onFeedbackSuccess();
                    } else {
                        iView.showError(1, response.get("messageStr").getAsString());
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, "网络请求错误");
                    }
                }
            });
        }
    }

    @Override
    public void getType(String mobile) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            addSubscriptor(mApi.getTypeM(mobile), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    if (!isAttachedModel() || !isAttachedView()) {
                        return;
                    }
                    JsonObject response = JsonParser.parseString(new Gson().toJson(o)).getAsJsonObject();
                    if (response.has("message") && "ok".equals(response.get("message").getAsString())) {
                        // Logs the whole successful response at error level before the items are
                        // parsed.
                        Log.e("--------->", response.toString());
                        JsonArray items = response.get("items").getAsJsonArray();
                        // Deserialised the same way as the question list, but into GQuestionType
                        // elements.
                        List<GQuestionType> questionList = new Gson().fromJson(items.toString(),
                                new TypeToken<List<GQuestionType>>() {
                                }.getType());
                        iView.onQuestionTypes(questionList);
                    } else {
                        iView.showError(1, response.get("messageStr").getAsString());
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, "网络请求错误");
                    }
                }
            });
        }
    }

    @Override
    public void uploadFeedBack(String recvId, String sendId, String content, int categoryId,
                               List<String> imgUrls, String mobile) {
        checkAttachModel();
        checkAttachView();
        // The loading indicator is shown here and hidden later, either by onError below or by the
        // callbacks of the array overload.
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            Observable.create(new Observable.OnSubscribe<MultipartBody.Part[]>() {
                @Override
                public void call(Subscriber<? super MultipartBody.Part[]> subscriber) {
                    // If any file fails, onError is reached and no parts are sent at all, so the
                    // feedback is not uploaded; the loading indicator is hidden and the failure
                    // shown.
                    try {
                        // Holds one part per path, in list order. An empty list gives a
                        // zero-length array, which is still emitted and uploaded with no files. A
                        // null list throws inside the try and reaches onError.
                        MultipartBody.Part[] parts = new MultipartBody.Part[imgUrls.size()];
                        for (int i = 0; i < imgUrls.size(); i++) {
                            // compress each image to at most 1 MB before upload
                            File file = FileUtils.compressBmpFileToTargetSize(new File(imgUrls.get(i).toString()), 1048576L);
                            Log.e("----------->", "文件长度 = " + file.length());
                            // Every part uses the same form field name "files", so the images go
                            // out as one repeated field; each body is the compressed file with a
                            // multipart/form-data media type.
                            parts[i] = MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                        }

                        subscriber.onNext(parts);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MultipartBody.Part[]>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            checkAttachView();
                            if (isAttachedView()) {
                                iView.hideLoading();
                                iView.showError(0, "图片处理失败");
                            }
                        }

                        @Override
                        public void onNext(MultipartBody.Part[] parts) {
                            // Passes the prepared parts to the array overload, which makes the
                            // network request.
                            uploadFeedBack(recvId, sendId, content, categoryId, parts, mobile);
                        }
                    });
        }
    }

    /**
     * Sends the feedback fields and the prepared image parts in one multipart request. Unlike the
     * other entry points it checks no attachment before subscribing, and the loading indicator it
     * hides is the one shown by the list overload.
     */
    public void uploadFeedBack(String recvId, String sendId, String content, int categoryId, MultipartBody.Part[] parts, String mobile) {
        // Each text field is wrapped in a RequestBody with a null media type, while categoryId is
        // passed as a plain int; the argument order must match the parameters of createFeedbackM.
        addSubscriptor(mApi.createFeedbackM(RequestBody.create(null, recvId), RequestBody.create(null, sendId), RequestBody.create(null, content), categoryId, RequestBody.create(null, mobile), parts),
                new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (!isAttachedModel() || !isAttachedView()) {
                            return;
                        }
                        JsonObject response = JsonParser.parseString(new Gson().toJson(o)).getAsJsonObject();
                        if (response.has("message") && "ok".equals(response.get("message").getAsString())) {
                            iView.uploadFeedBackSuccess();
                        } else {
                            iView.showError(1, response.get("messageStr").getAsString());
                        }
                        // Loading is hidden after either kind of reply, a success or a server
                        // error message.
                        iView.hideLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The stack trace is printed before the attachment check, so it is logged
                        // even when the view is gone.
                        e.printStackTrace();
                        checkAttachView();
                        if (isAttachedView()) {
                            iView.hideLoading();
                            iView.showError(0, "网络请求错误");
                        }
                    }
                });
    }
}

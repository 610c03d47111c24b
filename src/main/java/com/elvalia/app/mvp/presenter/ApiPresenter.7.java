package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver1;
import com.elvalia.app.api.ApiService;
import com.elvalia.app.bean.CarRelativeSeriesBean;
import com.elvalia.app.bean.CreateCommentBean;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.NewsComment;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.ui.bean.NewsReportBean;
import com.elvalia.app.uinew.mine.bean.MessageReplyBean;

import java.util.HashMap;
import java.util.List;

/**
 * Each method follows one pattern: check attachment, optionally show a loading dialog, point the
 * shared client at URL index 7, then subscribe. The view tells results apart only by the integer
 * code passed to onData, so codes must stay in step with the view's handler.
 */
public class ApiPresenter extends BasePresenter<ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiPresenter {

    @Override
    public void createFollow(UserDetail userDetail, String followType, String id) {
        // Both checks run before the guard so attachment state is current. If either the model or
        // the view is missing, nothing is sent and no callback ever reaches the view.
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }

        // Session fields uid and m come from userDetail, so a null userDetail throws here before
        // any request is made.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", userDetail.getUserid());
        map.put("m", userDetail.getSessionID());
        map.put("followType", followType);
        map.put("platform", "Android");
        // Only the followType values "1", "2", "4" and "5" add an id field. Any other value,
        // including "3", sends the request with no id key, and a null followType throws in the
        // switch.
        switch (followType) {
            //车系
            case "1":
                map.put("seriesId", id);
                break;

            //车型
            case "2":
                map.put("modelId", id);
                break;

            //作者
            case "4":
                map.put("authorId", id);
                break;

            //话题
            case "5":
                map.put("topicId", id);
                break;
        }

        // The dialog is shown only after the guard passes, so every path that shows it reaches a
        // callback that hides it while the view is attached.
        iView.showLoading("加载中...");
        // The index is set on the shared singleton right before getService on every call, so
        // whatever index a previous caller left behind does not carry over to this request.
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).createFollow(map), new BaseObserver1<BaseResponse<FollowData>>() {
            @Override
            protected void onSuccess(BaseResponse<FollowData> response) {
                // The view may have detached while the request was in flight, so attachment is
                // checked again inside the callback. If the view has gone, the result is dropped
                // and hideLoading is not called.
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    // A response can arrive through onSuccess yet carry a business failure. Its
                    // message then goes to showError rather than onData.
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(92, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * Result code 143 is shared with no other method here. The server reply is typed as
     * FollowData, the same type used for follows.
     */
    @Override
    public void createLike(UserDetail userDetail, String type, String id) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .createLike(userDetail.getUserid(), userDetail.getSessionID(), type, id, "Android"), new BaseObserver1<BaseResponse<FollowData>>() {
            @Override
            protected void onSuccess(BaseResponse<FollowData> response) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(143, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * The fixed "5" is sent in a slot between the reply user id and the content. Callers cannot
     * change it, while paramType is passed through as given.
     */
    @Override
    public void createComment(UserDetail userDetail, int paramSeriesId, int paramNewsId, int paramReplyId, int paramReplyUserId, String paramContent, String paramType) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .createComment(userDetail.getUserid(), userDetail.getSessionID(), paramSeriesId, paramNewsId, paramReplyId, paramReplyUserId, "5", paramContent, paramType, "Android"), new BaseObserver1<BaseResponse<PageResponse<CreateCommentBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<CreateCommentBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(153, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * This method shows no loading dialog, so its callbacks must not call hideLoading. The same
     * holds for every method without showLoading.
     */
    @Override
    public void feedbackContent(String type, String content, String contact, String fileId, String deviceType, String componentVersion) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .feedbackContent(type, content, contact, fileId, deviceType, componentVersion), new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(189, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * Feedback uses code 188 while the report list uses 158, even though both return
     * List<NewsReportBean>. The view relies on the code, not the type, to tell them apart.
     */
    @Override
    public void getFeedbackList(int pageNo) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getFeedbackList(pageNo), new BaseObserver1<BaseResponse<List<NewsReportBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<NewsReportBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(188, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });
    }


    /**
     * Page size is fixed at 20. For example, pageNo 3 asks the server for the third block of 20
     * items.
     */
    @Override
    public void getVideoList(String key, String seriesId, String modelId, int pageNo) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getVideoList(key, seriesId, modelId, pageNo, 20), new BaseObserver1<BaseResponse<PageResponse<NewsBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<NewsBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(147, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            // A network failure is reported through onData(148) so the list can end its refresh. A
            // business failure in onSuccess goes to showError instead, so the view sees two
            // different error paths for this call.
            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.onData(148, error);
                }
            }
        });
    }

    @Override
    public void getRelatedSeriesList(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getRelatedSeriesList(seriesId), new BaseObserver1<BaseResponse<List<CarRelativeSeriesBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<CarRelativeSeriesBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(174, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });
    }

    @Override
    public void getRelatedContentList(String newsId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getRelatedContentList(newsId), new BaseObserver1<BaseResponse<List<NewsBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<NewsBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(175, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });
    }

    @Override
    public void getReportList(int pageNo) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getReportList(pageNo), new BaseObserver1<BaseResponse<List<NewsReportBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<NewsReportBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(158, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });
    }

    @Override
    public void reportContent(String paramNewsId, String paramContent, String paramType, String paramReplyId, String paramCommentId, String paramReplyContent) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .reportContent(paramNewsId, paramContent, paramType, paramReplyId, paramCommentId, paramReplyContent), new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(159, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * The result shares codes 147 and 148 with getVideoList, so a view that issues both calls
     * cannot tell which one answered from the code alone.
     */
    @Override
    public void getAnswerListByApp(String cate, String seriesId, String modelId, int pageNo) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getAnswerListByApp(cate, seriesId, modelId, pageNo, 20), new BaseObserver1<BaseResponse<PageResponse<NewsBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<NewsBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(147, ResponseParser.getData(response));
                    } else {
                        // Unlike most methods, a business failure here is delivered as onData(148)
                        // with the message string. This keeps both failure paths on the same code
                        // the list view handles.
                        iView.onData(148, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.onData(148, error);
                }
            }
        });
    }

    @Override
    public void getCommentListDetailByNotify(String commentId, String replyId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCommentListDetailByNotify(commentId, replyId), new BaseObserver1<BaseResponse<MessageReplyBean>>() {
            @Override
            protected void onSuccess(BaseResponse<MessageReplyBean> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(187, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });

    }

    /**
     * commentId and viewpointId are sent as given. The result arrives on code 154 as FollowData.
     */
    @Override
    public void updateCommentDigg(UserDetail userDetail, int commentId, int viewpointId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).updateCommentDigg(userDetail.getUserid(), userDetail.getSessionID(), commentId, viewpointId), new BaseObserver1<BaseResponse<FollowData>>() {
            @Override
            protected void onSuccess(BaseResponse<FollowData> response) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(154, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * This overload and the two methods below all report on 151 for success and 152 for failure,
     * with a page size of 20. A view that loads from more than one of them sees the results on the
     * same codes.
     */
    @Override
    public void getCommentList(String seriesId, String modelId, int pageNo, String commentList, int newsId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);

        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCommentList(seriesId, modelId, pageNo, commentList, newsId, 20, "Android"), new BaseObserver1<BaseResponse<PageResponse<NewsComment>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<NewsComment>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(151, ResponseParser.getData(response));
                    } else {
                        // The failure message goes through onData(152) instead of showError, so
                        // the list receives both server and network failures on one code.
                        iView.onData(152, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.onData(152, error);
                }
            }
        });
    }

    /**
     * This overload picks its server method by argument types. The session fields come from
     * userDetail, so a null userDetail throws before any request is sent.
     */
    @Override
    public void getCommentList(UserDetail userDetail, String seriesId, int pageNo) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);

        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCommentList(userDetail.getUserid(), userDetail.getSessionID(), seriesId, pageNo, 20, "Android"), new BaseObserver1<BaseResponse<PageResponse<NewsComment>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<NewsComment>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(151, ResponseParser.getData(response));
                    } else {
                        iView.onData(152, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.onData(152, error);
                }
            }
        });
    }

    @Override
    public void managerCommentDelete(UserDetail userDetail, String req) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        // The delete shows its own dialog text, and both callbacks hide it as long as the view is
        // still attached.
        iView.showLoading("删除中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .managerCommentDelete(userDetail.getUserid(), userDetail.getSessionID(), req, "Android"), new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(112, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * newsId is a String and newsId1 an int. Both are forwarded in that order along with replyId,
     * so swapping the arguments at a call site still compiles.
     */
    @Override
    public void getReplyListByReplyId(String newsId, String seriesId, int newsId1, int replyId, String modelId, int pageNo) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .getReplyListByReplyId(newsId, seriesId, newsId1, replyId, modelId, pageNo, 20, "Android"), new BaseObserver1<BaseResponse<PageResponse<NewsComment>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<NewsComment>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(151, ResponseParser.getData(response));
                    } else {
                        iView.onData(152, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.onData(152, error);
                }
            }
        });
    }
}

/*
 * Runs a chat-style car search screen. A question can be typed, spoken, tapped in a suggestion
 * list, sent over EventBus or sent from the embedded chart page; it goes into voiceMsg and then
 * through requestSearch, which adds a question item and a pending item to the result adapter and
 * asks the presenter to search. The presenter answers through onSearch. It swaps the pending item
 * for the returned items, opens a page for a jump result, feeds a chart result to the WebView, and
 * saves the list in MMKV under aiSearchData so initEvents can restore it later. The recognizer set
 * up in onAttach supplies speech input; its listener collects partial text and starts the search
 * shortly after speech ends. The isShow flag and finalSearchCarInfo are shared by the chart-panel
 * animation, the ai_gif toggle and the WebView callbacks.
 */
package com.elvalia.app.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.listener.SoftKeyBoardListener;
import com.elvalia.app.mvp.contact.SearchCarContact;
import com.elvalia.app.mvp.presenter.SearchCarPresenter;
import com.elvalia.app.service.ApsLocationService;
import com.elvalia.app.ui.adapter.AiAskSearchResultAdapter;
import com.elvalia.app.ui.adapter.AiBottomOneAdapter;
import com.elvalia.app.ui.adapter.AiBottomTwoAdapter;
import com.elvalia.app.ui.bean.AiBottomBean;
import com.elvalia.app.ui.bean.AiDefaultBean;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.dialog.Share2Dialog;
import com.elvalia.app.ui.dialog.VoiceSearchDialog;
import com.elvalia.app.ui.popup.AiMoreOptionPopup;
import com.elvalia.app.ui.widget.ClearEditText;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.dialog.LoadingDialog;
import com.elvalia.app.ui.widget.webview.EChartWebView;
import com.elvalia.app.uinew.mine.MessageActivity;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.JsonUtils;
import com.elvalia.app.utils.JumpPageUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SimpleTextWatcher;
import com.elvalia.app.utils.UIutils;
import com.elvalia.app.utils.common.MMKVUtils;
import com.elvalia.app.utils.lfy.JsonParser;
import com.elvalia.app.utils.permission.SXPermissionsUtils;
import com.elvalia.app.widget.DragView4;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 选车
 */
public class CCarFragment extends BaseFragment implements SearchCarContact.ISearchCarView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Hosts the chart page ai.html; initEvents makes its background transparent, and it is shown
     * or hidden together with the llAi panel.
     */
    @BindView(R.id.eChartView)
    EChartWebView mWebView;
    @BindView(R.id.rl_canvers)
    RelativeLayout rlCanvers;
    @BindView(R.id.edt_content)
    ClearEditText etContent;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    /**
     * Panel holding the chart WebView; showHide and onSearch move it through translationY.
     */
    @BindView(R.id.ll_ai)
    LinearLayout llAi;
    @BindView(R.id.ai_gif)
    GifImageView mGifImageView;
    @BindView(R.id.rl_middle)
    RelativeLayout rlMiddle;
    @BindView(R.id.drag_view)
    DragView4 mDragView;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Option panel that is hidden when a second-level option is sent or a reply arrives; the More
     * popup is anchored to it.
     */
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.iv_use_voice_panel)
    ImageView iv_use_voice_panel;
    @BindView(R.id.tv_unread_num)
    TextView tvNum;

    private LoadingDialog mLoadingDialog;
    private AiBottomOneAdapter mAiBottomOneAdapter;
    private AiBottomTwoAdapter mAiBottomTwoAdapter;
    private AiAskSearchResultAdapter mSearchResultAdapter;
    private SearchCarPresenter mSearchCarPresenter;
    /**
     * Newest result of template type 17. onSearch sets it, showHide only reveals the WebView when
     * it is non-null, and the page-finished callback sends it as JSON to the chart page.
     */
    private SearchCarInfo finalSearchCarInfo;
    /**
     * Whether replies are spoken; saved under isVoice with a default of true, and passed to the
     * result adapter.
     */
    private boolean isVoice;
    /**
     * Created on the first onBeginOfSpeech and reused by every later recognition.
     */
    private VoiceSearchDialog bottomSheetDialog;
    private LinearLayoutManager layoutManager;
    /**
     * Data for the More popup, parsed from the newest type-0 item on restore or in onSearch; until
     * one exists showMorePopup does nothing.
     */
    private AiDefaultBean aiDefaultBean;

    // 用HashMap存储听写结果
    private final HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 语音识别说话buffer
    private final StringBuffer buffer = new StringBuffer();
    // 语音
    private String voiceMsg="";
    /**
     * True while llAi sits at translationY 0. The ai_gif toggle, onSearch and sendToAISearch
     * change it, and showHide reads it before it changes.
     */
    private boolean isShow=true;

    /**
     * The question stored here is read into voiceMsg in onCreate and, when non-empty, searched
     * without saving at the end of initEvents.
     */
    public static CCarFragment newInstance(String s) {
        CCarFragment cContactFragment = new CCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("question", s);
        cContactFragment.setArguments(bundle);
        return cContactFragment;
    }

    @Override
    public void initUIFromUserInfo() {
        super.initUIFromUserInfo();
        initData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSearchCarPresenter != null) {
            mSearchCarPresenter.onDetachView();
            mSearchCarPresenter = null;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.hideLoading();
            mLoadingDialog = null;
        }
        if (null != mTts) {
            // 退出时释放连接
            mTts.stopSpeaking();
            mTts.destroy();
        }
        if (mIat != null) {
            mIat.stopListening();
            mIat.destroy();
        }
        ApsLocationService.getInstance().freeClient();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(context, code -> {
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showToast(mContext.get(), "语音识别初始化失败，错误码：" + code);
            }
            setParam1();
        });
        //初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(context, code -> {
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showToast(mContext.get(), "语音合成初始化失败，错误码：" + code);
            }
            setParam2();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers first so onMessageEvent can receive AI_RECOMMEND and AI_HISTORY. The presenter
        // created next is the one used by requestSearch and clearContent.
        EventBus.getDefault().register(this);
        mSearchCarPresenter = new SearchCarPresenter(this, new SearchCarContact.SearchCarModel());
        // When no city is stored, a default city and province with their codes are written, so the
        // city that requestSearch reads is set.
        if (TextUtils.isEmpty(MMKVUtils.getInstance().decodeString("city"))) {
            MMKVUtils.getInstance().encode("city", "北京");
            MMKVUtils.getInstance().encode("cityCode", "110100");
            MMKVUtils.getInstance().encode("pName", "北京");
            MMKVUtils.getInstance().encode("pCode", "110000");
        }
        // Runs only on the first creation: firstMain defaults to true and is written false right
        // after the permission request is issued, so later creations skip both the request and the
        // location lookup.
        if (MMKVUtils.getInstance().decodeBool("firstMain", true)) {
            SXPermissionsUtils.getPermissions(mContext.get(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, () ->
                    ApsLocationService.getInstance().setAddressCallback(address -> {
                        // The located address name is compared with every entry of the city.txt
                        // list. Each match overwrites the four keys, so with duplicate names the
                        // last match wins; no match leaves the current values.
                        if (address == null) {
                            return;
                        }
                        List<CityBean> cityBeans = initContentData();
                        if (ListUtil.isNullOrEmpty(cityBeans)) {
                            return;
                        }
                        for (CityBean bean : cityBeans) {
                            if (TextUtils.equals(bean.getName(), address.getName())) {
                                MMKVUtils.getInstance().encode("city", bean.getShortname());
                                MMKVUtils.getInstance().encode("cityCode", bean.getCode());
                                MMKVUtils.getInstance().encode("pName", bean.getP_name());
                                MMKVUtils.getInstance().encode("pCode", bean.getP_code());
                            }
                        }
                    }).start(mContext.get()));
            MMKVUtils.getInstance().encode("firstMain", false);
        }
        // Question from newInstance; when it is non-empty, initEvents searches it and does not
        // call loadDefault.
        if (getArguments() != null) {
            voiceMsg = getArguments().getString("question");
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_ccar_layout, container, false);
    }

    @Override
    protected void initEvents() {
        mLoadingDialog = new LoadingDialog(mContext.get());
        // The synthetic click runs the ai_gif branch of onClick while isShow is still true. llAi
        // slides to translationY 100, the WebView is hidden and isShow ends false, so the panel
        // starts out of view.
        mGifImageView.performClick();
        // Background colour 0 together with alpha 0 makes the WebView transparent over the layout
        // behind it.
        mWebView.setBackgroundColor(0);
        mWebView.getBackground().setAlpha(0);
        // Scans from the newest item backwards for a type-98 item. The first one found supplies
        // the question text and opens the share dialog with setShow(true); if none is found the
        // dialog opens with setShow(false) and no content. Nothing opens while the list is empty.
        mDragView.setOnClickListener(view -> {
            if (mSearchResultAdapter == null) {
                return;
            }
            List<SearchCarInfo> data = mSearchResultAdapter.getDatas();
            if (ListUtil.isNullOrEmpty(data)) {
                return;
            }
            boolean b = true;
            for (int i = data.size() - 1; i >= 0; i--) {
                SearchCarInfo searchCarInfo = data.get(i);
                if (searchCarInfo.getTemplateType() == 98) {
                    Share2Dialog dialog3 = new Share2Dialog();
                    dialog3.setRecyclerView(recyclerView);
                    dialog3.setRlMiddle(rlMiddle);
                    dialog3.setContent(searchCarInfo.getQuestion());
                    dialog3.setShow(true);
                    dialog3.show(getFragmentManager(), "share");
                    b = false;
                    break;
                }
            }
            if (b) {
                Share2Dialog dialog2 = new Share2Dialog();
                dialog2.setRecyclerView(recyclerView);
                dialog2.setRlMiddle(rlMiddle);
                dialog2.setShow(false);
                dialog2.show(getFragmentManager(), "share");
            }
        });
        //设置动画
        iv_use_voice_panel.setImageResource(R.drawable.ai_anim);
        // The drawable is cast to AnimationDrawable, so the ai_anim resource must stay an
        // animation list or this cast fails.
        AnimationDrawable anim = (AnimationDrawable) iv_use_voice_panel.getDrawable();
        anim.start();
        // The adapter gets mTts so it can speak replies. Row taps decide how the question is sent:
        // type 0 saves it, types 7 and 18 send it without saving, and any other type only records
        // the two analytics events.
        mSearchResultAdapter = new AiAskSearchResultAdapter(mContext.get(), getChildFragmentManager(), null, mTts);
        mSearchResultAdapter.setOnItemTextClickListener((type, content1, token) -> {
            if (!TextUtils.isEmpty(content1)) {
                voiceMsg = content1;
                switch (type) {
                    case 0:
                        requestSearch(true);

                        break;

                    case 7:
                    case 18:
                        requestSearch(false);
                        break;

                    default:
                        break;
                }
                anaLyzeQuestion("其他");
                anaLyzePosition("AI选车页");
            }
        });
        // isVoice defaults to true when nothing is stored, and the adapter receives the same
        // value.
        isVoice = MMKVUtils.getInstance().decodeBool("isVoice", true);
        if (isVoice) {
            //开
            ivVoice.setImageResource(R.drawable.ai_volume_notice);
        } else {
            //关
            ivVoice.setImageResource(R.drawable.ai_volume_mute);
        }
        mSearchResultAdapter.setVoice(isVoice);

        // Saved conversation written by onSearch. When there is none and no question came from
        // newInstance, default content is requested instead.
        String aiData = MMKVUtils.getInstance().decodeString("aiSearchData");
        if (TextUtils.isEmpty(aiData)) {
            if (TextUtils.isEmpty(voiceMsg)) {
                if (mSearchCarPresenter != null) {
                    mSearchCarPresenter.loadDefault();
                }
            }
        } else {
            List<SearchCarInfo> datas = new ArrayList<>();
            // Each array element is decoded into SearchCarInfo. Types 6 and 17 are dropped, and a
            // type-0 item also rebuilds aiDefaultBean so the More popup works after a restore. For
            // example, a saved list of types [98, 0, 17] restores as [98, 0].
            JsonArray jsonArray2 = new Gson().fromJson(aiData, JsonArray.class);
            for (int i = 0; i < jsonArray2.size(); i++) {
                SearchCarInfo carInfo = new Gson().fromJson(jsonArray2.get(i).getAsJsonObject(), SearchCarInfo.class);
                if (carInfo != null) {
                    // 跳转类型和AI图表类型不恢复
                    if (carInfo.getTemplateType() != 6 &&
                            carInfo.getTemplateType() != 17) {
                        if (carInfo.getTemplateType() == 0) {
                            aiDefaultBean = new Gson().fromJson(carInfo.getData(), AiDefaultBean.class);
                        }
                        datas.add(carInfo);
                    }
                }
            }
            mSearchResultAdapter.addData(datas);
        }

        // layoutManager is set here before any call to smoothMoveToPosition, which uses it without
        // a null check.
        layoutManager = new LinearLayoutManager(mContext.get());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mSearchResultAdapter);
        // Posted so it runs after the first layout; scrolling by Integer.MAX_VALUE stops at the
        // end of the list, which leaves the newest restored item in view.
        recyclerView.post(() -> recyclerView.scrollBy(0, Integer.MAX_VALUE));

        //选项
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.HORIZONTAL, false));
        // Two-level option list. Tapping a first-level item swaps recyclerView1 to a new
        // second-level adapter and shows ivClose. Tapping a second-level string searches it
        // without saving and hides the panel. The iv_close branch of onClick puts the first-level
        // adapter back.
        mAiBottomOneAdapter = new AiBottomOneAdapter(null);
        mAiBottomOneAdapter.setOnItemClickListener((adapter, view, position) -> {
            AiBottomBean aiBottomBean = mAiBottomOneAdapter.getItem(position);
            if (aiBottomBean != null) {
                mAiBottomTwoAdapter = new AiBottomTwoAdapter(aiBottomBean.getList());
                mAiBottomTwoAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
                    String str = mAiBottomTwoAdapter.getItem(position1);
                    if (!TextUtils.isEmpty(str)) {
                        voiceMsg = str;
                        anaLyzeQuestion("其他");
                        requestSearch(false);
                        rlBottom.setVisibility(View.GONE);
                        tvSelect.setVisibility(View.GONE);
                        ivClose.setVisibility(View.GONE);
                    }
                });
                recyclerView1.setAdapter(mAiBottomTwoAdapter);
                tvSelect.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);

            }
        });

        // Only the IME search action is consumed; other actions return false and get default
        // handling. An empty field only shows a toast and keeps the keyboard open.
        etContent.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                voiceMsg = CommonUtils.getText(etContent);
                if (TextUtils.isEmpty(voiceMsg)) {
                    ToastUtils.showToast(getContext(), "请输入您要搜索的关键字");
                } else {
                    UIUtil.hideKeyboard(mContext.get(), etContent);
                    etContent.setText("");
                    anaLyzeQuestion("文本输入");
                    requestSearch(true);
                }
                return true;
            }
            return false;
        });
        // Non-empty text swaps the More button for the send button; an empty field swaps them
        // back.
        etContent.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s)){
                    ivMore.setVisibility(View.GONE);
                    tvSend.setVisibility(View.VISIBLE);
                }else{
                    ivMore.setVisibility(View.VISIBLE);
                    tvSend.setVisibility(View.GONE);
                }
            }
        });

        // When the keyboard opens, the last item is moved to the top edge of the list so the
        // newest reply stays visible.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (mSearchResultAdapter != null) {
                    smoothMoveToPosition(mSearchResultAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });

        // A question passed through newInstance is searched once here, without saving, after the
        // adapter and layout manager exist.
        if (!TextUtils.isEmpty(voiceMsg)) {
            anaLyzeQuestion("其他");
            requestSearch(false);
        }
        guide();
    }

    /**
     * One click handler for all bound views. Most branches set voiceMsg and call requestSearch,
     * which rejects an empty question by itself.
     */
    @OnClick({R.id.iv_more, R.id.tv_select, R.id.iv_voice, R.id.iv_close, R.id.iv_clear,
            R.id.iv_use_voice_panel, R.id.ai_gif, R.id.iv_message, R.id.iv_back, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ai_gif:
                // isShow is read before it is flipped. When true, llAi slides down by 100 and the
                // chart is hidden. When false, llAi slides back to 0 and the chart is shown only
                // if a type-17 result exists.
                if (isShow) {
                    showHide(llAi, 100f);
                } else {
                    showHide(llAi, 0f);
                }
                isShow=!isShow;
                break;
            case R.id.tv_send:
                // Unlike the IME path there is no empty check here. The field is cleared first,
                // and requestSearch then shows the toast if the text was empty.
                voiceMsg = CommonUtils.getText(etContent);
                UIUtil.hideKeyboard(mContext.get(), etContent);
                etContent.setText("");
                anaLyzeQuestion("文本输入");
                requestSearch(true);
                break;
            case R.id.iv_message:
                if (BaseApplication.getInstance().isLogin(true)) {
                    MessageActivity.start(mContext.get());
                }
                break;
            case R.id.iv_back:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.iv_use_voice_panel:
                // Once RECORD_AUDIO is granted, voiceMsg, buffer and mIatResults are reset so that
                // partial text from an earlier recognition is not joined to the new one.
                SXPermissionsUtils.getPermissions(mContext.get(), new String[]{Manifest.permission.RECORD_AUDIO}, () -> {
                    voiceMsg = "";
                    buffer.setLength(0);
                    mIatResults.clear();
                    mIat.startListening(mRecognizerListener);
                });
                break;
            case R.id.iv_more:
                showMorePopup();
                break;
            case R.id.tv_select:
            case R.id.iv_clear:
                //清空消息记录
                clearContent();
                break;
            case R.id.iv_close:
                //返回一级选项
                tvSelect.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
                // Restores the first-level list; the second-level adapter is replaced on the next
                // first-level tap.
                recyclerView1.setAdapter(mAiBottomOneAdapter);
                break;
            case R.id.iv_voice:
                //语音开关
                setVoice();
                break;

        }
    }

    /**
     * Needs aiDefaultBean from a type-0 result; without it the button does nothing. While the
     * popup is open, the down arrow and the rlCanvers overlay are shown. Dismissing restores both
     * and logs an event whose uid is the user id only for status 2, otherwise 0. Submits 1 and 3
     * save the question; submit 2 does not.
     */
    private void showMorePopup() {
        if (aiDefaultBean == null) {
            return;
        }
        ivMore.setImageResource(R.drawable.ai_arrow_down_blue);
        AiMoreOptionPopup moreOptionPopup = new AiMoreOptionPopup(mContext.get(), aiDefaultBean);
        moreOptionPopup.setOnDismissListener(() -> {
            ivMore.setImageResource(R.drawable.ai_more);
            rlCanvers.setVisibility(View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put("uid", mUserDetail != null && mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0");
            MobclickAgent.onEventObject(mContext.get(), "more_function_count", map);
        });
        moreOptionPopup.setOnClickBottomListener(new AiMoreOptionPopup.OnClickBottomListener() {
            @Override
            public void onSubmit1(String msg) {
                voiceMsg = msg;
                requestSearch(true);
                anaLyzeQuestion("其他");
                anaLyzePosition("更多面板");
            }

            @Override
            public void onSubmit2(String tag) {
                voiceMsg = tag;
                requestSearch(false);
                anaLyzeQuestion("其他");
                anaLyzePosition("更多面板");
            }

            @Override
            public void onSubmit3(String msg) {
                voiceMsg = msg;
                requestSearch(true);
                anaLyzeQuestion("其他");
                anaLyzePosition("更多面板");
            }
        });
        // Placed at the bottom of the window that holds rlBottom and lifted by 52 dp; the overlay
        // behind it is shown afterwards.
        moreOptionPopup.showAtLocation(rlBottom, Gravity.BOTTOM, 0, DisplayUtil.dipToPx(52));
        moreOptionPopup.update();
        rlCanvers.setVisibility(View.VISIBLE);
    }


    /**
     * Animates translationY to y over 500 ms, choosing a branch from isShow before the caller
     * changes it. When the panel is opening and a chart result exists, the WebView is shown after
     * the slide ends; in every other case it is hidden as the slide starts. For example, ai_gif
     * with isShow false and no chart result still slides the panel to 0 but leaves the WebView
     * hidden.
     */
    private void showHide(View view, Float y) {
        if(!isShow && finalSearchCarInfo!=null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", y);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mWebView.post(() -> mWebView.setVisibility(View.VISIBLE));
                }
            });
            animator.start();
        }else{
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", y);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mWebView.post(() -> mWebView.setVisibility(View.GONE));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            animator.start();
        }
    }

    /**
     * Called from the recognizer init callback in onAttach. Results come back as JSON with dynamic
     * correction, which is why onResult has to handle pgs values of rpl.
     */
    private void setParam1() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        // 设置动态修正
        mIat.setParameter("dwa", "wpgs");
        // 设置语言
        mIat.setParameter("language", "zh_cn|en_us");
        // 设置方言
        mIat.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "1000");
        // 设置标点符号:设置是否返回标点符号
        mIat.setParameter("asr_ptt", "1");
        // 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }


    /**
     * Called from the synthesizer init callback in onAttach, whatever code that callback received.
     */
    private void setParam2() {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        mTts.setParameter("engine_type", "cloud");
        // 支持实时音频返回，仅在synthesizeToUri条件下支持
        mTts.setParameter("tts_data_notify", "1");

        // 设置在线合成发音人
        mTts.setParameter("voice_name", "xiaoyan");
        //设置合成语速
        mTts.setParameter("speed", "50");
        //设置合成音调
        mTts.setParameter("pitch", "50");
        //设置合成音量
        mTts.setParameter("volume", "50");
        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        //播放合成音频时不打断音乐播放
        mTts.setParameter("request_audio_focus", "false");

        // 设置合成音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter("audio_format", "pcm");
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }

    /**
     * Flips isVoice, and muting also stops any reply that is being spoken. The adapter gets the
     * new value, and it is saved under isVoice so initEvents restores it.
     */
    private void setVoice() {
        if (isVoice) {
            isVoice = false;
            //关
            ivVoice.setImageResource(R.drawable.ai_volume_mute);
            if (mTts != null) {
                mTts.stopSpeaking();
            }
        } else {
            isVoice = true;
            //开
            ivVoice.setImageResource(R.drawable.ai_volume_notice);
        }
        if (mSearchResultAdapter != null) {
            mSearchResultAdapter.setVoice(isVoice);
        }
        MMKVUtils.getInstance().encode("isVoice", isVoice);
    }

    /**
     * Sends voiceMsg as a question by appending two items: a type-98 item carrying the question
     * and a type-99 pending item that onSearch later removes. With isInsert true, the question
     * item gets the current date (MM月dd日) and time (HH:mm) and save() is called on it; with false
     * it is not saved.
     */
    private void requestSearch(boolean isInsert) {
        if (TextUtils.isEmpty(voiceMsg)) {
            ToastUtils.showToast(getContext(), "请输入搜索关键字");
            return;
        }
        if (mSearchResultAdapter == null) {
            return;
        }

        // First question in an empty list: there is no earlier item to take a token from, so both
        // items and the search use an empty token.
        if (ListUtil.isNullOrEmpty(mSearchResultAdapter.getDatas())) {
            List<SearchCarInfo> carInfos = new ArrayList<>();
            SearchCarInfo searchCarInfo1 = new SearchCarInfo(98, voiceMsg,
                    "", false, false, null);
            if (isInsert) {
                long timestamp = System.currentTimeMillis();
                searchCarInfo1.setDate(com.elvalia.app.utils.DateUtils.timeStamp2Date(timestamp, "MM月dd日"));
                searchCarInfo1.setTime(com.elvalia.app.utils.DateUtils.timeStamp2Date(timestamp, "HH:mm"));
                searchCarInfo1.save();
            }
            SearchCarInfo searchCarInfo2 = new SearchCarInfo(99, voiceMsg,
                    "", false, false, null);
            carInfos.add(searchCarInfo1);
            carInfos.add(searchCarInfo2);
            mSearchResultAdapter.addData(carInfos);
            smoothMoveToPosition(mSearchResultAdapter.getItemCount() - 1);
            // The city comes from MMKV and the user id from mUserDetail; the request goes out only
            // when both the presenter and the user details are present.
            if (mSearchCarPresenter != null && mUserDetail != null) {
                mSearchCarPresenter.search(MMKVUtils.getInstance().decodeString("city"), voiceMsg, "", mUserDetail.getUserid());
            }
        } else {
            List<SearchCarInfo> datas = mSearchResultAdapter.getDatas();
            // Any type-99 item means an earlier search is still pending, so the new question is
            // refused with a toast; at most one search is outstanding at a time.
            for (int i = 0; i < datas.size(); i++) {
                if (99 == datas.get(i).getTemplateType()) {
                    ToastUtils.showToast(getContext(), "搜索内容过快，请稍后重试");
                    return;
                }
            }
            // The newest item's token is copied into both new items, and the question item's token
            // is sent with the search. For example, after a reply whose last item carries token t,
            // the next question is built with t.
            String token = datas.get(datas.size() - 1).getToken();
            List<SearchCarInfo> carInfos = new ArrayList<>();
            SearchCarInfo searchCarInfo1 = new SearchCarInfo(98, voiceMsg,
                    token, false, false, null);
            if (isInsert) {
                long timestamp = System.currentTimeMillis();
                searchCarInfo1.setDate(com.elvalia.app.utils.DateUtils.timeStamp2Date(timestamp, "MM月dd日"));
                searchCarInfo1.setTime(com.elvalia.app.utils.DateUtils.timeStamp2Date(timestamp, "HH:mm"));
                searchCarInfo1.save();
            }
            SearchCarInfo searchCarInfo2 = new SearchCarInfo(99, voiceMsg,
                    token, false, false, null);
            carInfos.add(searchCarInfo1);
            carInfos.add(searchCarInfo2);
            mSearchResultAdapter.addData(carInfos);
            smoothMoveToPosition(mSearchResultAdapter.getItemCount() - 1);
            if (mSearchCarPresenter != null && mUserDetail != null) {
                mSearchCarPresenter.search(MMKVUtils.getInstance().decodeString("city"), voiceMsg,
                        searchCarInfo1.getToken(), mUserDetail.getUserid());
            }
        }
    }

    @Override
    public void onSearch(List<SearchCarInfo> searchCarInfos) {
        if (ListUtil.isNullOrEmpty(searchCarInfos)) {
            if (mSearchResultAdapter != null && !ListUtil.isNullOrEmpty(mSearchResultAdapter.getDatas())) {
                List<SearchCarInfo> pending = mSearchResultAdapter.getDatas();
                if (pending.get(pending.size() - 1).getTemplateType() == 99) {
                    pending.remove(pending.size() - 1);
                    mSearchResultAdapter.notifyItemRemoved(pending.size());
                }
            }
            return;
        }
        if (mSearchResultAdapter == null) {
            return;
        }
        List<SearchCarInfo> datas = mSearchResultAdapter.getDatas();
        if (!ListUtil.isNullOrEmpty(datas)) {
            // Removes the last item without checking its type; this relies on requestSearch having
            // appended the type-99 placeholder last.
            datas.remove(datas.size() - 1);
            mSearchResultAdapter.notifyItemRemoved(datas.size());
        }
        SearchCarInfo aiInfo = null;
        SearchCarInfo jumpInfo = null;
        List<SearchCarInfo> searchCarInfos1 = new ArrayList<>();
        boolean isShowAudio = true;
        // Sorts the reply. Type-3 items are listed, but only the first is marked shown. A type-6
        // item becomes the page jump and a type-17 item the chart; neither is listed, and the last
        // of each wins. Everything else is listed, and a type-0 item also refreshes aiDefaultBean.
        // For example, types [3, 3, 17, 1] list [3 shown, 3 not shown, 1] and send the 17 to the
        // chart.
        for (SearchCarInfo searchCarInfo : searchCarInfos) {
            if (searchCarInfo.getTemplateType() == 3) {
                searchCarInfo.setShow(isShowAudio);
                searchCarInfos1.add(searchCarInfo);
                isShowAudio = false;
            }else if(searchCarInfo.getTemplateType() == 6){
                jumpInfo=searchCarInfo;
            } else if (searchCarInfo.getTemplateType() == 17) {
                aiInfo = searchCarInfo;
            }else {
                if(searchCarInfo.getTemplateType() == 0){
                    aiDefaultBean = new Gson().fromJson(searchCarInfo.getData(), AiDefaultBean.class);
                }
                searchCarInfos1.add(searchCarInfo);
            }
        }
        mSearchResultAdapter.addData(searchCarInfos1);
        // Scrolls to the item just before the new ones, which in this flow is the question.
        // Example: [q1, r1, q2, pending] becomes [q1, r1, q2]; after two items are added there are
        // five, and 5 - 2 - 1 = 2 puts q2 at the top.
        smoothMoveToPosition(mSearchResultAdapter.getItemCount() - searchCarInfos1.size() - 1);
        rlBottom.setVisibility(View.GONE);
        tvSelect.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        // llAi is hidden for every reply and shown again below only when a chart result arrived.
        llAi.setVisibility(View.GONE);

        if( jumpInfo != null){
            // The jump item's data must be a JSON object; its page_url field is passed to
            // JumpPageUtil.jump2.
            JsonObject jsonObject = jumpInfo.getData().getAsJsonObject();
            String pageUrl = JsonUtils.isStringNull(jsonObject, "page_url");
            JumpPageUtil.jump2(mContext.get(), pageUrl);
        }

        if (aiInfo != null) {
            finalSearchCarInfo = aiInfo;
            //显示
            llAi.setVisibility(View.VISIBLE);
            // If the panel was slid down, it first slides back to 0 and the page loads when the
            // slide ends, setting isShow true; otherwise it loads at once. Both paths reload
            // ai.html and, once the page finishes, call callbackAIResult with finalSearchCarInfo
            // as JSON. JSONObject.quote turns that JSON into a quoted, escaped JavaScript string
            // literal.
            if (!isShow) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(llAi, "translationY",0f);
                animator.setDuration(500);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isShow=true;
                        mWebView.setVisibility(View.VISIBLE);
                        mWebView.loadUrl("file:///android_asset/ai.html");
                        // Exposes a WebViewCallback to the page as the global object app, so the
                        // page can close the activity, open native pages or send a new question.
                        mWebView.addJavascriptInterface(new WebViewCallback(getActivity()), "app");
                        mWebView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                Log.e("ssss--->",JsonUtils.toJson(finalSearchCarInfo));
                                // finalSearchCarInfo is read when the page finishes, not when the
                                // load started, so a newer chart result that arrived in between is
                                // the one sent.
                                mWebView.loadUrl("javascript:callbackAIResult("+ JSONObject.quote(JsonUtils.toJson(finalSearchCarInfo))+")");
                            }
                        });
                    }
                });
                animator.start();
            } else {
                mWebView.setVisibility(View.VISIBLE);
                mWebView.loadUrl("file:///android_asset/ai.html");
                mWebView.addJavascriptInterface(new WebViewCallback(getActivity()), "app");
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Log.e("ssss--->",JsonUtils.toJson(finalSearchCarInfo));
                        mWebView.loadUrl("javascript:callbackAIResult("+ JSONObject.quote(JsonUtils.toJson(finalSearchCarInfo))+")");
                    }
                });
            }
        }
        // Saves the whole list after each non-empty reply. Types 6 and 17 never enter the list, so
        // they are never saved.
        if (mSearchResultAdapter != null && !ListUtil.isNullOrEmpty(mSearchResultAdapter.getDatas())) {
            MMKVUtils.getInstance().encode("aiSearchData", new Gson().toJson(mSearchResultAdapter.getDatas()));
        }
    }

    /**
     * A missing or empty list only shows a toast. On confirm, the panels are hidden, the saved
     * list is removed from MMKV, speech stops, the list is emptied and default content is
     * requested again; cancel only closes the dialog.
     */
    public void clearContent() {
        if (mSearchResultAdapter == null || ListUtil.isNullOrEmpty(mSearchResultAdapter.getDatas())) {
            ToastUtils.showToast(mContext.get(),"暂无可清除记录");
            return;
        }
        CommonDialog dialog = new CommonDialog(mContext.get());
        dialog.setTitle("确定清除消息吗？")
                .setMessage("清除后将无法恢复哦").setPositive("确定")
                .setNegtive("取消").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                tvSelect.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                llAi.setVisibility(View.GONE);
                if (mSearchResultAdapter != null && !ListUtil.isNullOrEmpty(mSearchResultAdapter.getDatas())) {
                    MMKVUtils.getInstance().remove("aiSearchData");
                    if (mTts != null) {
                        mTts.stopSpeaking();
                    }
                    mSearchResultAdapter.getDatas().clear();
                    mSearchResultAdapter.notifyDataSetChanged();
                }
                //热门问题
                if (mSearchCarPresenter != null) {
                    mSearchCarPresenter.loadDefault();
                }
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 滑动到指定位置
     *
     * @param position
     */
    private void smoothMoveToPosition(int position) {
        // Only positions above 0 are used, so an empty list (position -1) or a single item does
        // nothing. scrollToPositionWithOffset jumps without animation and puts the item at the top
        // edge.
        if (position > 0) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * 读取城市数据
     */
    private List<CityBean> initContentData() {
        // Reads city.txt from assets and parses it as a JSON array of CityBean; the onCreate
        // location callback treats a null or empty result as no match.
        String json = UIutils.readAssert(mContext.get(), "city.txt");
        return new Gson().fromJson(json, new TypeToken<ArrayList<CityBean>>() {
        }.getType());
    }

    private void guide() {
        // Guide page labelled guide4 that highlights ivClear; iv_next in the home_guide4 layout is
        // its click target, and alwaysShow(false) keeps it from repeating on every call.
        NewbieGuide.with(mContext.get())
                .setLabel("guide4")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(ivClear)
                        .setLayoutRes(R.layout.home_guide4,R.id.iv_next))
                .show();
    }

    /**
     * Runs on the main thread. AI_RECOMMEND questions are sent without saving and AI_HISTORY
     * questions are saved; both expect the message to be a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg eventMsg) {
        if (eventMsg.getKey() == EventKey.AI_RECOMMEND) {
            voiceMsg = (String) eventMsg.getMsg();
            anaLyzeQuestion("其他");
            requestSearch(false);
        }else if (eventMsg.getKey() == EventKey.AI_HISTORY) {
            voiceMsg = (String) eventMsg.getMsg();
            anaLyzeQuestion("其他");
            requestSearch(true);
        }
    }

    @Override
    public void showLoading(String message) {
        // Reuses one dialog: if it is already showing only the title changes, otherwise it is
        // shown with the message. It is recreated if onDestroy had nulled it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext.get());
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.setCustomTitle(message);
        } else {
            mLoadingDialog.showLoading(message);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoading();
        }
    }

    /**
     * Logs send_question with the input source; uid is the user id only when mUserDetail has
     * status 2, otherwise 0.
     */
    private void anaLyzeQuestion(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mUserDetail != null && mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0");
        map.put("input_type", s);
        MobclickAgent.onEventObject(mContext.get(), "send_question", map);
    }

    /**
     * Logs guess_you_like with the place the question was picked from, using the same uid rule as
     * anaLyzeQuestion.
     */
    private void anaLyzePosition(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mUserDetail != null && mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0");
        map.put("postion", s);
        MobclickAgent.onEventObject(mContext.get(), "guess_you_like", map);
    }

    /**
     * 语音识别结果
     */
    private final RecognizerListener mRecognizerListener = new RecognizerListener() {
        // The dialog is built once and reused. Dismissing it stops listening, and its bottom
        // button moves focus to the text field.
        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            if (bottomSheetDialog == null) {
                bottomSheetDialog = new VoiceSearchDialog(mContext.get());
                bottomSheetDialog.setOnDismissListener(dialog -> {
                    if (mIat != null) {
                        mIat.stopListening();
                    }
                });
                bottomSheetDialog.setOnClickBottomListener(() -> {
                    etContent.requestFocus();
                });
            }
            bottomSheetDialog.show();
        }

        @Override
        public void onError(SpeechError error) {
            if(bottomSheetDialog != null){
                bottomSheetDialog.setMessage("语音识别出错");
            }
        }

        // Waits 2500 ms on the main thread, then closes the dialog and sends voiceMsg, so text
        // that onResult delivers within that delay is included. If nothing was recognized,
        // requestSearch only shows its toast.
        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                anaLyzeQuestion("语音输入");
                requestSearch(true);
            }, 2500);
        }

        // Each packet's text is stored under its sn. A packet whose pgs is rpl replaces earlier
        // ones, so the keys from the first to the last number in rg are removed first. Example: rg
        // [2,3] removes keys 2 and 3, then the new text is stored under its own sn.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // 解析听写结果文本
            String text = JsonParser.parseIatResult(results.getResultString());

            String sn = null;
            String pgs = null, rg = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");
                pgs = resultJson.optString("pgs");
                rg = resultJson.optString("rg");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // pgs为rpl时，移除rg范围内的旧结果
            if ("rpl".equals(pgs)) {
                // 替换结果
                String[] rgs = rg.replace("[", "")
                        .replace("]", "")
                        .split(",");
                int begin = Integer.parseInt(rgs[0]);
                int end = Integer.parseInt(rgs[1]);
                for (int i = begin; i <= end; i++) {
                    mIatResults.remove(i + "");
                }
            }
            mIatResults.put(sn, text);

            StringBuilder resultBuffer = new StringBuilder();
            // mIatResults is a LinkedHashMap, so the texts are joined in the order their keys were
            // first added.
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }

            // The last character of the joined text is dropped before it becomes voiceMsg; for
            // example, five joined characters give the first four. Nothing is updated until the
            // dialog exists.
            if(bottomSheetDialog!=null && resultBuffer.toString().length()>=1) {
                voiceMsg = resultBuffer.toString().substring(0, resultBuffer.toString().length() - 1);
                bottomSheetDialog.setMessage(voiceMsg);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    @Override
    public void onData(int type, Object data) {

    }

    private class WebViewCallback {
        /**
         * The activity passed when the chart loads; inside this class it shadows the fragment's
         * mContext.
         */
        private final Activity mContext;

        public WebViewCallback(Activity context) {
            mContext=context;
        }

        @JavascriptInterface
        public void returnPrevPage(){
            // Closes the whole hosting activity, not just the chart panel.
            mContext.finish();
        }

        @JavascriptInterface
        public void openNativePage(String url) {
            // Opens the page the chart asks for through the same jump helper used for type-6
            // results.
            JumpPageUtil.jump2(mContext, url);
        }

        @JavascriptInterface
        public void sendToAISearch(String seachInput) {
            if(!TextUtils.isEmpty(seachInput)){
               // showHide runs with isShow still true, so the panel hides. isShow is set false
               // only afterwards, and all of this runs on the UI thread because JavaScript
               // interface calls arrive on another thread.
                mContext.runOnUiThread(() -> {
               showHide(llAi,100f);
               isShow=false;
                    // The question is sent without saving, in the same way as suggestion taps.
                    voiceMsg=seachInput;
                     requestSearch(false);
                });
            }
        }
    }

}

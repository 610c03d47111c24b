/*
 * Shows car search results as a horizontally paged card list, with a row of filter entries above
 * it and a title box that takes either typed or spoken queries. Intent extras seed the keyword,
 * the first cars and the filter tree. After that, each search shown here goes through
 * mPresenter.search with the shared params map, which holds the keyword plus at most one filter.
 * For spoken queries, JSON pieces are merged by their sn key into the title box, and the box text
 * is searched once the last piece arrives. searchModel decides whether the voice button submits
 * typed text or starts listening.
 */
package com.elvalia.app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.dao.SearchCarContact;
import com.elvalia.app.dao.SearchCarPresenter;
import com.elvalia.app.dao.base.PresenterFactory;
import com.elvalia.app.dao.base.PresenterLoader;
import com.elvalia.app.listener.OnItemClickListener;
import com.elvalia.app.model.pojo.PreciseSearch;
import com.elvalia.app.model.pojo.SearchCarInfo;
import com.elvalia.app.ui.adapter.PreciseSearchAdapter;
import com.elvalia.app.ui.adapter.SearchCarResultAdapter;
import com.elvalia.app.ui.mine.AboutMeActivity;
import com.elvalia.app.ui.widget.VoiceWaveView;
import com.elvalia.app.utils.UIutils;
import com.elvalia.app.voice.FucUtil;
import com.elvalia.app.utils.lfy.JsonParser;
import com.elvalia.app.ui.widget.webview.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own recognizer init and result listener, the presenter's view and the result
 * adapter's click listener, so all of these callbacks arrive on this one instance.
 */
public class EasySearchResultActivity extends BaseActivity<SearchCarPresenter, SearchCarContact.ISearchView, SearchCarContact.SearchModel> implements
        InitListener, RecognizerListener, SearchCarContact.ISearchView, OnItemClickListener {
    private static String TAG = EasySearchActivity.class.getSimpleName();
    //语音配置对象
    private SpeechRecognizer mIat;
    // 语音听写UI
    private RecognizerDialog mIatDialog;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * One Toast is reused by showTip, so a new tip replaces the text of the previous one.
     */
    private Toast mToast;
    /**
     * Read by setParam for the recognizer settings; it is only assigned in initVoice, so setParam
     * must not run before that.
     */
    private SharedPreferences mSharedPreferences;
    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    @BindView(R.id.voiceview)
    VoiceWaveView voiceview;
    @BindView(R.id.tv_title)
    EditText tv_title;
    @BindView(R.id.iv_search_his)
    ImageView iv_search_his;
    @BindView(R.id.research_title)
    TextView research_title;
    @BindView(R.id.iv_coll_voice)
    ImageView iv_coll_voice;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rv_precise)
    RecyclerView rv_precise;

    /**
     * Backing list handed to the result adapter; onSuccess refills it in place so the adapter
     * keeps seeing the same list object.
     */
    private List<SearchCarInfo> data;
    private SearchCarResultAdapter adapter;

    /**
     * 是否循环听写, 这里以此变量标识，true表示循环听写，false表示单论听写
     */
    private boolean cyclic = false;
    /**
     * 循环听写时调用函数整型标识符
     */
    private static final int WRITE_MESSAGE = 1;
    /**
     * 听写结果内容
     */
    private StringBuffer buffer = new StringBuffer();
    /**
     * 循环听写时听写频率
     */
    private static int flg = 0;
    private String language = "zh_cn";
    // 返回结果格式：json或plain
    private String resultType = "json";

    private PreciseSearchAdapter preciseAdapter;
    /**
     * Filter tree from the "precise" extra: each entry has a name (a category) and a list of
     * values.
     */
    private List<PreciseSearch> precises;
    /**
     * Strings the filter adapter currently shows, either the category names or one category's
     * values with "-1" inserted at index 0. The adapter holds this same list, so it is always
     * cleared and refilled rather than replaced.
     */
    private List<String> preciseData = null;
    private boolean isChildSearch = false;
    /**
     * Reused search map, cleared before every search so stale filters are not sent along with a
     * new keyword.
     */
    private Map<String, Object> params = null;
    /**
     * false means voice input and true means typed input; switchSearchModel flips it and the voice
     * button reads it.
     */
    private boolean searchModel = false;
    /**
     * Last searched text; level-3 filter clicks do nothing while it is empty.
     */
    private String keyword = "";
    /**
     * Category name picked at level 2, later matched at level 3 to choose the parameter key.
     */
    private String paramsType = "";

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The loader keeps the presenter, which the factory builds with a fresh model.
        return new PresenterLoader<SearchCarPresenter>(this, new PresenterFactory<SearchCarPresenter>() {
            @Override
            public SearchCarPresenter create() {
                return new SearchCarPresenter(EasySearchResultActivity.this, new SearchCarContact.SearchModel());
            }
        });
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        // The list must exist before the "cars" extra is copied into it and before the adapter is
        // built on it.
        data = new LinkedList<>();
        if (getIntent() != null) {
            if (getIntent().hasExtra("keyword")) {
                if (getIntent().getStringExtra("keyword") != null) {
                    keyword = getIntent().getStringExtra("keyword");
                    // Level 1 writes the text itself rather than the hint.
                    setKeyword(keyword, 1);
                }
            }
            if (getIntent().hasExtra("cars")) {
                if (getIntent().getParcelableArrayListExtra("cars") != null) {
                    data.addAll(getIntent().getParcelableArrayListExtra("cars"));
                }
            }
        }
        adapter = new SearchCarResultAdapter(this, data);
        // A horizontal layout combined with PagerSnapHelper makes each swipe settle on exactly one
        // car card.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setAdapter(adapter);
        adapter.setListener(this);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerview);
        initPreciseSearchAdapter();
        initVoice();
    }

    /**
     * Builds the filter row from the "precise" extra and shows its top level.
     */
    public void initPreciseSearchAdapter() {
        precises = new LinkedList<>();
        preciseData = new LinkedList<>();
        if (getIntent() != null) {
            if (getIntent().hasExtra("precise")) {
                if (getIntent().getParcelableArrayListExtra("precise") != null) {
                    precises.addAll(getIntent().getParcelableArrayListExtra("precise"));
                }
            }
        }
        preciseAdapter = new PreciseSearchAdapter(this, preciseData);
        rv_precise.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_precise.setAdapter(preciseAdapter);
        // Starts in top-level mode; initPreciseSearchData switches the flag when a category is
        // opened.
        preciseAdapter.setIsChild(false);
        preciseAdapter.setListener(new PreciseSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int level) {
                EasySearchResultActivity.this.initPreciseSearchData(position, level);
            }
        });
        // At level 1 the position is ignored, so 0 just fills the row with the category names.
        initPreciseSearchData(0, 1);
    }

    /**
     * 初始化筛选数据
     */
    public void initPreciseSearchData(int position, int level) {
        // Levels 1 and 2 rebuild the row and level 3 runs a filtered search. Example: a level-2
        // click at position 2 stores preciseData[2] as paramsType, then shows precises[2]'s values
        // behind a leading "-1".
        if (level == 1 || level == 2) {// 主数据或二级数据
            if (level == 2) {
                // Read before clear(), because the clicked name lives in the list that is about to
                // be replaced.
                paramsType = preciseData.get(position);
            }
            preciseData.clear();
            if (level == 1) {
                isChildSearch = false;
                for (PreciseSearch search : precises) {
                    preciseData.add(search.getName());
                }
            } else {
                isChildSearch = true;
                preciseData.addAll(precises.get(position).getValue());
                // Added after the values, at index 0, so the category's values start at row
                // position 1.
                preciseData.add(0, "-1");
            }
            if (preciseAdapter != null) {
                preciseAdapter.setIsChild(isChildSearch);
                preciseAdapter.notifyDataSetChanged();
            }
        } else if (level == 3) {// 三级数据
            // Filter values only narrow an existing keyword; with no keyword the click is dropped.
            if (!TextUtils.isEmpty(keyword)) {
                if (params == null) {
                    params = new HashMap<>();
                }
                params.clear();
                params.put("keyword", keyword);
                // paramsType is trimmed and compared with five category names; a name that matches
                // none leaves only the keyword in params, and the search still runs.
                if ("国别".equals(paramsType.trim())) {
                    params.put("country", preciseData.get(position));
                } else if ("级别".equals(paramsType.trim())) {
                    params.put("level", preciseData.get(position));
                } else if ("价位".equals(paramsType.trim())) {
                    params.put("price", preciseData.get(position));
                } else if ("座位数".equals(paramsType.trim())) {
                    params.put("seatnum", preciseData.get(position));
                } else if ("燃料形式".equals(paramsType.trim())) {
                    params.put("fuelform", preciseData.get(position));
                }
                mPresenter.search(params, 1);
            }
        }
    }

    public void initVoice() {
        // Both the recognizer and the dialog report their start-up status to onInit.
        mIat = SpeechRecognizer.createRecognizer(this, this);
        mIatDialog = new RecognizerDialog(this, this);
        mSharedPreferences = getSharedPreferences("IatSettings", Activity.MODE_PRIVATE);
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        // Builds the wave view as a header of 4, one body per height from getBodies, then a footer
        // of 4.
        voiceview.setDuration(180);
        voiceview.addHeader(4);

        // 添加中间部分
        int[] circles=voiceview.getBodies();
        for(int height:circles){
            voiceview.addBody(height);
        }
        // 添加底部
        voiceview.addFooter(4);

    }


    @OnClick({R.id.iv_back, R.id.iv_new_user, R.id.iv_coll_voice, R.id.iv_search_his})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The activity is also removed from AppManager's tracking after finish().
                finish();
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.iv_new_user:
                Intent intent = new Intent(EasySearchResultActivity.this, AboutMeActivity.class);
                intent.putExtra("pageIndex", 4);
                startActivity(intent);
                break;
            case R.id.iv_search_his:
                switchSearchModel();
                break;
            case R.id.iv_coll_voice:
                // In typed mode this button submits the box text; an empty box only sets the
                // prompt as a hint and does not search.
                if (searchModel) {
                    keyword = tv_title.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        setKeyword("输入您想问我的问题", 2);
                    } else {
                        if (mPresenter != null) {
                            if (params == null) {
                                params = new HashMap<>();
                            }
                            params.clear();
                            params.put("keyword", keyword);
                            mPresenter.search(params, 1);
                        }
                    }
                } else {
                    // In voice mode RECORD_AUDIO is requested first; a tap that has to ask for it
                    // ends without listening.
                    String[] perms = {Manifest.permission.RECORD_AUDIO};
                    if (!EasyPermissions.hasPermissions(this, perms)) {
                        // 没有打开该权限，此方法中会询问用户，并且提供回调
                        EasyPermissions.requestPermissions(this, "为了给您提供更好的体验，请授予语音权限", 1, perms);
                    } else {
                        // Earlier pieces are dropped so printResult merges only this session's
                        // text.
                        buffer.setLength(0);
                        mIatResults.clear();
                        // 设置参数
                        setParam();
                        // Recognition pieces then arrive in onResult on this activity.
                        ret = mIat.startListening(this);
                        if (ret != ErrorCode.SUCCESS) {
                            showTip("听写失败,错误码：" + ret);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Swaps both button icons, hides the status line in typed mode, enables the box only for
     * typing, and opens the keyboard when typing starts.
     */
    public void switchSearchModel() {
        if (searchModel) {
            Glide.with(this).load(R.mipmap.icon_text_input_bg).into(iv_search_his);
            Glide.with(this).load(R.mipmap.icon_microphone).into(iv_coll_voice);
            searchModel = false;
        } else {
            Glide.with(this).load(R.mipmap.voice_icon).into(iv_search_his);
            Glide.with(this).load(R.mipmap.input_switch_icon).into(iv_coll_voice);
            searchModel = true;
        }
        research_title.setVisibility(searchModel ? View.INVISIBLE : View.VISIBLE);
        tv_title.setEnabled(searchModel);
        if (searchModel) {
            UIutils.showSoftInputFromWindow(this, tv_title);
        }
    }

    /**
     * Level 1 sets the text and any other level sets only the hint, leaving typed text alone; it
     * returns quietly before the views are bound.
     */
    public void setKeyword(String keyword, int level) {
        if (null == tv_title) {
            return;
        }
        if (level == 1) {
            tv_title.setTextColor(getResources().getColor(R.color.white));
            tv_title.setText(keyword);
        } else {
            tv_title.setHintTextColor(getResources().getColor(R.color.white));
            tv_title.setHint(keyword);
        }
    }

    @Override
    public void onItemClick(View view, int position, int level) {
        // Only level-1 clicks open the web page, built from the clicked car's brand, series group
        // and series ids.
        if (level == 1) {
            WebActivity.start(this, "", "https://www.carpicker.example/h5_page/ct/serie.html?" +
                    "origin=app&brandId=" + data.get(position).getBrand_id() +
                    "&groupId=" + data.get(position).getSeries_group_id() +
                    "&seriesId=" + data.get(position).getSeries_id(), 1);

        }
    }

    /**
     * Holds the last startListening code for both onClick and executeStream.
     */
    private int ret = 0;// 函数调用返回值
    /**
     * Feeds a bundled audio file to the recognizer in place of live capture, then stops so the
     * final result can come back.
     */
    private void executeStream() {
        buffer.setLength(0);
        mIatResults.clear();
        // 设置参数
        setParam();
        // Set after setParam, because setParam first clears all parameters.
        mIat.setParameter(SpeechConstant.AUDIO_SOURCE, "-1");

        ret = mIat.startListening(this);


        if (ret != ErrorCode.SUCCESS) {
            showTip("识别失败,错误码：" + ret);
        } else {
            byte[] audioData = FucUtil.readAudioFile(this, "iattest.wav");
            if (null != audioData) {
                showTip("开始语音识别");
                // 按三分之一长度分段，依次写入音频数据
                ArrayList<byte[]> bytes = FucUtil.splitBuffer(audioData, audioData.length, audioData.length / 3);
                for (int i = 0; i < bytes.size(); i++) {
                    mIat.writeAudio(bytes.get(i), 0, bytes.get(i).length);
                    try {
                        // Pauses one second between chunks on the handler's thread.
                        Thread.sleep(1000);// 模拟音频采样延时
                    } catch (Exception e) {
                    }
                }

                mIat.stopListening();
            } else {
                // When the file cannot be read, the started session is cancelled.
                mIat.cancel();
                showTip("语音识别失败");
            }
        }

    }


    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, resultType);
        // For zh_cn the accent comes from the iat_language_preference setting (default
        // "mandarin"); any other language sets only LANGUAGE.
        if (language.equals("zh_cn")) {
            String lag = mSharedPreferences.getString("iat_language_preference", "mandarin");
            Log.e(TAG, "language:" + language);// 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, lag);
        } else {
            mIat.setParameter(SpeechConstant.LANGUAGE, language);
        }
        Log.e(TAG, "last language:" + mIat.getParameter(SpeechConstant.LANGUAGE));

        // 设置语音前端点
        mIat.setParameter(SpeechConstant.VAD_BOS, mSharedPreferences.getString("iat_vadbos_preference", "4000"));
        // 设置语音后端点
        mIat.setParameter(SpeechConstant.VAD_EOS, mSharedPreferences.getString("iat_vadeos_preference", "1000"));
        // 设置标点符号
        mIat.setParameter(SpeechConstant.ASR_PTT, mSharedPreferences.getString("iat_punc_preference", "1"));
        // 设置听写结果音频保存路径
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Recognised audio is saved to msc/iat.wav on external storage.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    @Override
    public int onLayoutRes() {
        return R.layout.activity_searchcar_result_layout;
    }

    @Override
    public void onInit(int i) {
        // Only a failed start is reported; success is silent.
        if (i != ErrorCode.SUCCESS) {
            showTip("初始化失败，错误码：" + i);
        }
    }

    private void showTip(final String str) {
        mToast.setText(str);
        mToast.show();
    }

    @Override
    public void onMsg(String msg, int type) {
        // Every presenter message, whatever its type, goes to the status line.
        if (null != research_title) {
            research_title.setText(msg);
        }
    }

    @Override
    public void onSuccess(List<SearchCarInfo> carList, List<PreciseSearch> precise) {
        // A null list keeps the current cards; precise is not used, so the filter row stays as
        // loaded from the intent.
        if (carList != null) {
            data.clear();
            data.addAll(carList);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean darkTheme() {
        return false;
    }
    @Override
    public void onVolumeChanged(int i, byte[] bytes) {

    }

    @Override
    public void onBeginOfSpeech() {
        // The wave animation replaces the status line while the user speaks; onEndOfSpeech swaps
        // them back.
        if (null != voiceview) {
            voiceview.setVisibility(View.VISIBLE);
            voiceview.start();
        }
        if (null != research_title) {
            research_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEndOfSpeech() {
        if (null != voiceview) {
            voiceview.stop();
            voiceview.setVisibility(View.GONE);
        }
        if (null != research_title) {
            research_title.setVisibility(View.VISIBLE);
            research_title.setText("继续搜索");
        }
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean b) {
        // With resultType "json", each piece goes through printResult, which updates the title
        // box.
        if (resultType.equals("json")) {
            printResult(recognizerResult);
        } else if (resultType.equals("plain")) {
            buffer.append(recognizerResult.getResultString());
            showTip("收集到的结果:" + buffer.toString());
        }
        // The search runs once the last result has arrived, using the recognised text in the box.
        if (b && null != tv_title) {
            keyword = tv_title.getText().toString().trim();
            if (mPresenter != null) {
                if (params == null) {
                    params = new HashMap<>();
                }
                params.clear();
                params.put("keyword", keyword);
                mPresenter.search(params, 1);
            }
        }
        // 循环听写时，最后一段结果返回后延时重新开始听写
        if (cyclic & b) {
            Message message = Message.obtain();
            message.what = WRITE_MESSAGE;
            // 若要改变循环时间请改变此处
            han.sendMessageDelayed(message, 100);
        }
    }

    /**
     * 开始听写指令
     */

    Handler han = new Handler() {
        // WRITE_MESSAGE restarts recognition from the audio file; other message codes are ignored.
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case WRITE_MESSAGE: {
                    executeStream();
                }
                break;
            }
        }
    };

    private void printResult(RecognizerResult results) {

        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            // On a parse error sn stays null, and the piece is stored under the null key, which
            // LinkedHashMap accepts.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A repeated sn overwrites its piece; a new sn is appended, and insertion order keeps the
        // pieces in arrival order for the join below.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Empty text shows a prompt hint; otherwise one trailing "。" is dropped, so "abc。" becomes
        // "abc".
        if(TextUtils.isEmpty(resultBuffer.toString())){
            setKeyword("请和我聊车好吗!",2);
        }else{
            setKeyword(resultBuffer.toString().endsWith("。")?
                    resultBuffer.toString().substring(0, resultBuffer.toString().length()-1):resultBuffer.toString(),1);
        }
    }

    @Override
    protected void onDestroy() {
        if (mIat != null) {
            // cancel runs before destroy so any running session ends first.
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onError(SpeechError speechError) {

    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }
}

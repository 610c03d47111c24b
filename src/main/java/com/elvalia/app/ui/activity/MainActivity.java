/*
 * Builds the app's main screen: a bottom tab bar and one fragment per tab, both taken from a JSON
 * menu config, plus voice dictation, an update check and event-bus requests for tasks and gold.
 * initView reads the config, keeps the matching tabs, maps each tab's action to a fragment and
 * adds one view per tab to llTab. It then commits the first fragment. A tab click goes through
 * switchTab, which restyles the tab views and calls switchFragment; switchFragment hides and shows
 * fragments using currentIndex, and this only works because selectList and mFragments stay
 * index-aligned. The recognizer is created in onCreate and configured by setParam1 from its init
 * callback, and mRecognizerListener merges the partial results into voiceMsg for AiSearchActivity.
 * loaderFinish starts the update check once, and onUpdate may open the update dialog.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.HomeTabBean;
import com.elvalia.app.bean.SignTaskBean;
import com.elvalia.app.bean.UpdateInfo;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.event.GetGoldEvent;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.UpdateContact;
import com.elvalia.app.mvp.presenter.UpdatePresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.dialog.UpdateContentDialog;
import com.elvalia.app.ui.dialog.VoiceSearchDialog;
import com.elvalia.app.ui.fragment.CCarFragment;
import com.elvalia.app.ui.fragment.HomeFragment;
import com.elvalia.app.ui.fragment.WebViewFragment;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.camera.SPUtils;
import com.elvalia.app.ui.widget.dialog.PublishChooseDialog;
import com.elvalia.app.uinew.car.fragment.CarSelectFragment;
import com.elvalia.app.uinew.mine.fragment.MineFragment;
import com.elvalia.app.umeng.UmHelper;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.AppUtil;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.JsonUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.UIutils;
import com.elvalia.app.utils.common.MMKVUtils;
import com.elvalia.app.utils.lfy.JsonParser;
import com.elvalia.app.utils.permission.SXPermissionsUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class is parameterised with the update presenter, view and model; mPresenter and
 * mUserDetail are inherited from it.
 */
public class MainActivity extends BaseActivity<UpdatePresenter, UpdateContact.IUpdateView, UpdateContact.IUpdateModel> implements UpdateContact.IUpdateView {

  public static final int LOGIN_REQUEST = 2000;
  public static final int PER_REQUEST = 3000;

  /**
   * Starts this screen with an intent that carries no extras.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    context.startActivity(intent);
  }

  @BindView(R.id.ll_tab)
  LinearLayout llTab;
  @BindView(R.id.rl_canvers)
  RelativeLayout rlCanvers;
  private Unbinder unbinder;
  /**
   * Tabs shown in the bar, in display order; once initView finishes, the entry at index i is
   * backed by the fragment at mFragments index i.
   */
  List<HomeTabBean.Tab> selectList;


  /**
   * Fragments parallel to selectList; initView adds only index 0 to the container, and
   * switchFragment adds the rest the first time they are shown.
   */
  List<Fragment> mFragments;
  /**
   * Index of the fragment on screen; it starts at 0, which matches the fragment committed in
   * initView, so switchFragment(0) does nothing.
   */
  private int currentIndex;
  private UpdateInfo updateInfo;
  /**
   * Guards loaderFinish so the update check runs once per activity instance.
   */
  private boolean loaderFinished;

  /**
   * Stops and releases the recognizer, then unbind sets llTab and rlCanvers to null, so callbacks
   * that touch them must not run after this.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mIat != null) {
      mIat.stopListening();
      mIat.destroy();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    unbinder = ButterKnife.bind(this);

    // The SDKs are initialised only when the stored firstStart flag is false; with no stored
    // value, the default true skips them.
    if (!MMKVUtils.getInstance().decodeBool("firstStart", true)) {
      UmHelper.initUm(this);
      SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
      LocationClient.setAgreePrivacy(true);

      SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
      // Errors from map SDK initialisation are printed and ignored, so onCreate carries on.
      try {
        //百度地图初始化
        SDKInitializer.initialize(getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // 初始化识别无UI识别对象
    // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
    mIat = SpeechRecognizer.createRecognizer(this, errorCode -> {
      if (errorCode != 0) {
        ToastUtils.showToast(MainActivity.this, "语音识别初始化失败，错误码：" + errorCode);
      }
      setParam1();
    });
    initView();
  }




  /**
   * Prefers the cached JSON under the MMKV key homeTab and falls back to the asset tab.txt; if
   * both are empty or parsing gives null, no tabs are built and mFragments stays null.
   */
  private void initView() {
    String tab = MMKVUtils.getInstance().decodeString("homeTab");
    if (TextUtils.isEmpty(tab)) {
      String tabFile = "tab.txt";
      tab = UIutils.readAssert(MainActivity.this, tabFile);
    }
    if (!TextUtils.isEmpty(tab)) {
      HomeTabBean tabBean = JsonUtils.parseJson(tab, HomeTabBean.class);
      if (tabBean != null) {
        String bgUrl = tabBean.getMenu_bg();
        // Loaded asynchronously; when the bitmap arrives it replaces llTab's background, which can
        // override the count-based drawable set below.
        if (!TextUtils.isEmpty(bgUrl))
          Glide.with(this)
                  .asBitmap()
                  .load(bgUrl)
                  .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                      llTab.setBackground(new BitmapDrawable(resource));
                    }
                  });
        List<HomeTabBean.Tab> tabList = tabBean.getMenu_config();
        if (!ListUtil.isNullOrEmpty(tabList)) {
          mFragments = new ArrayList<>();
          selectList = new ArrayList<>();
          // First pass keeps only tabs whose android list contains the string "125"; tabs with a
          // null or empty list are skipped.
          for (int i = 0; i < tabList.size(); i++) {
            HomeTabBean.Tab tabItem = tabList.get(i);
            List<String> android = tabItem.getAndroid();
            if (!ListUtil.isNullOrEmpty(android)) {
              if (android.contains("125")) {
                selectList.add(tabItem);
              }
            }
          }
          // mFragments gains an entry only for a recognised action; a kept tab whose action adds no
          // fragment is dropped from selectList, so tab indices stay aligned with mFragments.
          for (int i = 0; i < selectList.size(); i++) {
            HomeTabBean.Tab tabItem = selectList.get(i);
            // The size before this tab is recorded, so an unchanged size after the branches means
            // the action matched no fragment type.
            int fragmentCount = mFragments.size();
            if (!TextUtils.isEmpty(tabItem.getAction())) {
              if (tabItem.getAction().contains("-native-h5")) {
                // The URL is the text after the first '?' and then after the first '='; for
                // example "a-native-h5?u=page?x=1" gives "u=page?x=1" and then "page?x=1". If
                // either separator is missing, no fragment is added.
                String[] split = tabItem.getAction().split("\\?", 2);
                if (split.length > 1) {
                  String[] split1 = split[1].split("=", 2);
                  if (split1.length > 1) {
                    mFragments.add(WebViewFragment.newInstance(split1[1]));
                  }
                }
              } else if (tabItem.getAction().contains("-native-home")) {
                mFragments.add(HomeFragment.newInstance());
              } else if (tabItem.getAction().contains("-native-carCenter")) {
                mFragments.add(CarSelectFragment.newInstance());
              } else if (tabItem.getAction().contains("-native-usercenter")) {
                mFragments.add(MineFragment.newInstance());
              } else if (tabItem.getAction().contains("-native-AI")) {
                mFragments.add(CCarFragment.newInstance(""));
              }
            }
            if (mFragments.size() == fragmentCount) {
              // i-- makes the loop check the same index again, because the next tab has shifted
              // into it.
              selectList.remove(i--);
            }
          }
          // Tabs are added once selectList is final, so addTab knows which index is last.
          for (int i = 0; i < selectList.size(); i++) {
            addTab(selectList.get(i), i);
          }
          // Only 3, 4 or 5 tabs get a background drawable; any other count keeps the current
          // background.
          switch (selectList.size()) {
            case 3:
              llTab.setBackgroundResource(R.drawable.main_tab3);
              break;
            case 4:
              llTab.setBackgroundResource(R.drawable.main_tab4);
              break;
            case 5:
              llTab.setBackgroundResource(R.drawable.main_tab5);
              break;
          }
          if (!selectList.isEmpty()) {
            // Styles the bar for tab 0, but switchFragment returns at once because currentIndex is
            // already 0, so the first fragment is committed below. If tab 0 has an AI action, this
            // opens AiSearchActivity instead.
            switchTab(selectList.get(0), 0);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Fragments the fragment manager already placed in frame_layout, such as ones restored
            // from saved state, are removed so the container holds only the new first fragment.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
              if (restored.getId() == R.id.frame_layout) {
                ft.remove(restored);
              }
            }
            ft.add(R.id.frame_layout, mFragments.get(0)).commit();
          }
        }
      }
    }
  }

  /**
   * Inflates one tab view and tags it with the title, which switchTab uses to find it. Floating
   * tabs show float_icon in both states, at 70x85 dp aligned to the bottom. Regular tabs fill the
   * bar's height, with a 15 dp outer margin on the first and last tab. This needs selectList to be
   * final, because the last index comes from its size.
   */
  private void addTab(HomeTabBean.Tab tab, int index) {
    View item;
    LinearLayout.LayoutParams layoutParams;
    if (tab.isIs_float()) {
      item = LayoutInflater.from(this).inflate(R.layout.view_home_tab_float, null);
      item.setTag(tab.getTitle());
      item.setOnClickListener(view -> {
        switchTab(tab, index);
      });
      ImageView iv_default = item.findViewById(R.id.iv_default);
      ImageView iv_select = item.findViewById(R.id.iv_select);
      GlideUtils.loadImageView(this, tab.getFloat_icon(), iv_default);
      GlideUtils.loadImageView(this, tab.getFloat_icon(), iv_select);
      layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dipToPx(70), DisplayUtil.dipToPx(85), 1f);
      layoutParams.gravity = Gravity.BOTTOM;
    } else {
      item = LayoutInflater.from(this).inflate(R.layout.view_home_tab, null);
      item.setTag(tab.getTitle());
      item.setOnClickListener(view -> {
        switchTab(tab, index);
      });
      ImageView iv_default = item.findViewById(R.id.iv_default);
      ImageView iv_select = item.findViewById(R.id.iv_select);
      GlideUtils.loadImageView(this, tab.getDef_icon(), iv_default);
      GlideUtils.loadImageView(this, tab.getAct_icon(), iv_select);
      layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dipToPx(70), LinearLayout.LayoutParams.MATCH_PARENT, 1f);
      if (index == 0) {
        layoutParams.leftMargin = DisplayUtil.dipToPx(15);
      }
      if (index == selectList.size() - 1) {
        layoutParams.rightMargin = DisplayUtil.dipToPx(15);
      }
    }

    TextView tv_label = item.findViewById(R.id.tv_label);
    tv_label.setText(tab.getTitle());
    // The first tab and every floating tab start in the active colour; Color.parseColor throws on
    // a null or malformed colour string.
    if (index == 0) {
      tv_label.setTextColor(Color.parseColor(tab.getAct_color()));
    } else {
      if (tab.isIs_float()) {
        tv_label.setTextColor(Color.parseColor(tab.getAct_color()));
      } else {
        tv_label.setTextColor(Color.parseColor(tab.getDef_color()));
      }
    }
    llTab.addView(item, layoutParams);
  }

  /**
   * An AI action logs the analytics event and opens AiSearchActivity, leaving the selected tab and
   * fragment unchanged. Any other action resets every tab view to its default look, then marks
   * active and logs the one whose tag equals this tab's title.
   */
  private void switchTab(HomeTabBean.Tab tab, int index) {
    if (tab.getAction().contains("-native-AI")) {
      Map<String, Object> maps = new HashMap<>();
      // uid is the user's id only when status is 2, and "0" otherwise.
      maps.put("uid", mUserDetail != null && mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0");
      maps.put("page_url", tab.getTitle());
      MobclickAgent.onEventObject(this, "main_page", maps);
      AiSearchActivity.start(this, false);
    } else {
      if (llTab != null && llTab.getChildCount() > 0) {
        for (int i = 0; i < llTab.getChildCount(); i++) {
          View childAt = llTab.getChildAt(i);
          ImageView iv_default = childAt.findViewById(R.id.iv_default);
          ImageView iv_select = childAt.findViewById(R.id.iv_select);
          TextView tv_label = childAt.findViewById(R.id.tv_label);

          iv_default.setVisibility(View.VISIBLE);
          iv_select.setVisibility(View.INVISIBLE);
          // Colours come from the clicked tab, so every tab is repainted with its def_color and
          // act_color rather than its own.
          tv_label.setTextColor(Color.parseColor(tab.getDef_color()));
          if (TextUtils.equals((CharSequence) childAt.getTag(), tab.getTitle())) {
            iv_default.setVisibility(View.INVISIBLE);
            iv_select.setVisibility(View.VISIBLE);
            tv_label.setTextColor(Color.parseColor(tab.getAct_color()));

            Map<String, Object> maps = new HashMap<>();
            maps.put("uid", mUserDetail != null && mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0");
            maps.put("page_url", tab.getTitle());
            MobclickAgent.onEventObject(this, "main_page", maps);
          }
        }
      }
      switchFragment(index);
    }
  }


  /**
   * Hides the current fragment and either adds the target on first use or shows it, all in one
   * transaction. Fragments are never removed, so each keeps its state once added. mFragments must
   * be non-null, with both indices in range.
   */
  public void switchFragment(int index) {
    if (currentIndex == index) {
      return;
    }
    //开启事务
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    //隐藏当前fragment
    ft.hide(mFragments.get(currentIndex));
    if (!mFragments.get(index).isAdded()) {
      //添加fragment进事务
      ft.add(R.id.frame_layout, mFragments.get(index)).show(mFragments.get(index));
    } else {
      //显示新的index的fragment
      ft.show(mFragments.get(index));
    }
    ft.commit();
    currentIndex = index;
  }

  /**
   * Shows the rl_canvers overlay; switchHide takes it out of the layout with GONE.
   */
  public void switchShow() {
    rlCanvers.setVisibility(View.VISIBLE);
  }

  public void switchHide() {
    rlCanvers.setVisibility(View.GONE);
  }

  private SpeechRecognizer mIat;
  /**
   * Recognition segments keyed by their sn value; LinkedHashMap keeps insertion order, so joining
   * the values gives the text in arrival order.
   */
  private final HashMap<String, String> mIatResults = new LinkedHashMap<>();
  /**
   * Created on the first onBeginOfSpeech and reused afterwards; dismissing it stops listening.
   */
  private VoiceSearchDialog bottomSheetDialog;
  private final StringBuffer buffer = new StringBuffer();
  /**
   * Latest joined text minus its last character; onEndOfSpeech passes it to AiSearchActivity.
   */
  private String voiceMsg = "";
  /**
   * Time of the last back press that showed the exit toast; starting at 0 makes the first press
   * always show it.
   */
  private long lastTime = 0;

  private final RecognizerListener mRecognizerListener = new RecognizerListener() {
    @Override
    public void onBeginOfSpeech() {
      if (bottomSheetDialog == null) {
        bottomSheetDialog = new VoiceSearchDialog(MainActivity.this);
        bottomSheetDialog.setOnDismissListener(dialog -> {
          if (mIat != null)
            mIat.stopListening();
        });
      }
      bottomSheetDialog.show();
    }

    @Override
    public void onEndOfSpeech() {
      // After 2500 ms the dialog closes and the voiceMsg current at that moment is sent on, so
      // results that arrive during the delay are still included.
      new Handler(Looper.getMainLooper()).postDelayed(() -> {
        if (bottomSheetDialog != null) {
          bottomSheetDialog.dismiss();
        }
        AiSearchActivity.start(MainActivity.this, voiceMsg);
      }, 2500);
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean b) {
      String sn = null;
      String pgs = null;
      String rg = null;
      try {
        JSONObject jsonObject = new JSONObject(recognizerResult.getResultString());
        sn = jsonObject.optString("sn");
        pgs = jsonObject.optString("pgs");
        rg = jsonObject.optString("rg");
      } catch (JSONException e) {
        e.printStackTrace();
      }

      String text = JsonParser.parseIatResult(recognizerResult.getResultString());
      // 动态修正：替换 rg 指定范围内的旧结果
      if ("rpl".equals(pgs)) {
        // rg has the form "[start,end]"; for example "[2,3]" removes the segments keyed "2" and
        // "3" before this result is stored under its own sn.
        String[] result = rg.replace("[", "").replace("]", "").split(",");
        int start = Integer.parseInt(result[0]);
        int end = Integer.parseInt(result[1]);
        for (int i = start; i <= end; i++) {
          mIatResults.remove("" + i);
        }
      }
      // A result with an sn already present replaces the earlier text and keeps its position.
      mIatResults.put(sn, text);
      StringBuilder resultBuffer = new StringBuilder();
      for (String key : mIatResults.keySet()) {
        resultBuffer.append(mIatResults.get(key));
      }
      if (bottomSheetDialog != null) {
        if (resultBuffer.toString().length() < 1) {
          return;
        }
        // Drops the final character; for example "hello." becomes "hello". Results are ignored
        // until the dialog exists.
        voiceMsg = resultBuffer.toString().substring(0, resultBuffer.toString().length() - 1);
        bottomSheetDialog.setMessage(voiceMsg);
      }
    }

    @Override
    public void onError(SpeechError speechError) {
      if (bottomSheetDialog != null)
        bottomSheetDialog.setMessage("语音识别出错");
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {

    }
  };

  /**
   * Clears earlier parameters, then requests cloud dictation with JSON results and streaming
   * correction; onResult handles the pgs and rg fields this produces. Audio is also saved as
   * iat.wav under msc on external storage.
   */
  private void setParam1() {
    // 清空参数
    mIat.setParameter("params", null);
    // 设置听写引擎
    mIat.setParameter("engine_type", "cloud");
    // 设置返回结果格式
    mIat.setParameter("result_type", "json");
    //开通流式修正功能
    mIat.setParameter("dwa", "wpgs");
    //set language
    mIat.setParameter("language", "zh_cn|en_us");
    //set accent
    mIat.setParameter("accent", "mandarin");

    //set vad timeout
    // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
    mIat.setParameter("vad_bos", "4000");
    // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
    mIat.setParameter("vad_eos", "1000");

    //开通标点符号设置
    mIat.setParameter("asr_ptt", "1");

    //set audio format
    mIat.setParameter("audio_format", "wav");
    mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
  }

  /**
   * Highlights the middle tab (child 1 of 3, or child 2 of 4 or 5) with a one-time guide labelled
   * guide3; with any other tab count nothing is shown.
   */
  public void guide() {
    View targetView = null;
    switch (llTab.getChildCount()) {
      case 3:
        targetView = llTab.getChildAt(1);
        break;
      case 4:
      case 5:
        targetView = llTab.getChildAt(2);
        break;
    }
    if (targetView != null) {
      NewbieGuide.with(MainActivity.this)
              .setLabel("guide3")
              .alwaysShow(false)
              .addGuidePage(GuidePage.newInstance()
                      .addHighLight(targetView)
                      .setLayoutRes(R.layout.home_guide3, R.id.iv_next))
              .show();
    }
  }

  /**
   * Supplies a factory that builds the UpdatePresenter with a new IUpdateModel.
   */
  @Override
  public Loader<UpdatePresenter> onCreateLoader(int id, Bundle args) {
    return new PresenterLoader<UpdatePresenter>(this,
            () -> new UpdatePresenter(MainActivity.this, new UpdateContact.IUpdateModel()));
  }

  @Override
  public void loaderFinish() {
    super.loaderFinish();
    // If mPresenter is still null, the flag stays false, so a later call can start the check.
    if (!loaderFinished && mPresenter != null) {
      // 获取版本更新
      mPresenter.onUpdate();
      loaderFinished = true;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 300 comes back from the unknown-sources settings screen; installation is attempted
    // whatever resultCode is.
    if (requestCode == 300) { //是否授权安装未知来源的apk代码
      //安装APK
      AppUtil.installApp(this, AppUtil.getApkPath(this));
    }
  }

  @Override
  public void onBackPressed() {
    // A second press within 2000 ms of the toast exits the app; a slower press shows the toast
    // again and restarts the window.
    if (System.currentTimeMillis() - lastTime > 2000) {
      ToastUtils.showToast(this, getString(R.string.press_twice_exit));
      lastTime = System.currentTimeMillis();
    } else {
      //应用程序退出
      AppManager.getInstance().appExit();
    }
  }

  public UserDetail getUserDetail() {
    return mUserDetail;
  }

  /**
   * Runs on the main thread; task and gold requests go out only when the presenter exists and the
   * user's status is 2.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(EventObj<Object> eventObj) {
    switch (eventObj.getEventCode()) {
      case EventKey.TASK_UPDATE:
        if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
          // Reads the stored task id under "taskId" plus the payload; for example, payload 5 reads
          // taskId5. -1 means no pending task, and onData removes the key once the task completes.
          int taskId = (int) SPUtils.get(this, "taskId" + eventObj.getO(), -1);
          if (taskId != -1) {
            mPresenter.signTaskUpdate(mUserDetail, taskId + "");
          }
        }
        break;
      // Code 13 opens the publish chooser for the current user.
      case 13:
        new PublishChooseDialog(this, mUserDetail).show();
        break;
      case EventKey.GOLD_UPDATE:
        if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
          GetGoldEvent goldEvent = (GetGoldEvent) eventObj.getO();
          if (goldEvent != null) {
            switch (goldEvent.getType()) {
              // Only gold type "11" is sent, with the event id as pid; other types are ignored.
              case "11":
                if (mPresenter != null && mUserDetail != null) {
                  HashMap<String, Object> params = new HashMap<>();
                  params.put("type", goldEvent.getType());
                  params.put("pid", goldEvent.getId());
                  mPresenter.getGold(mUserDetail, params);
                }
                break;
            }
          }
        }
        break;
    }
  }

  /**
   * The dialog is considered only when the reported versionCode exceeds 125. It is opened from the
   * callback given to SXPermissionsUtils.getPermissions for the three media read permissions.
   */
  @Override
  public void onUpdate(UpdateInfo data) {
    if (data != null) {
      this.updateInfo = data;
      int versionCode = updateInfo.getVersionCode();
      if (versionCode > 125) {
        String[] needPerMissions = new String[]{
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO"};
        SXPermissionsUtils.getPermissions(this, needPerMissions,
                () -> new UpdateContentDialog(MainActivity.this, MainActivity.this.updateInfo).show());
      }
    }
  }

  /**
   * Handles the signTaskUpdate response: when a task's status equals SIGN_TASK_COMPLETE, its
   * taskId key is removed, so later TASK_UPDATE events for that scene send nothing.
   */
  @Override
  public void onData(int type, Object data) {
    switch (type) {
      case Constant.REQUEST_SIGN_TASK_UPDATE:
        SignTaskBean.TaskBean task = (SignTaskBean.TaskBean) data;
        if (task != null && task.getStatus().equals(Constant.SIGN_TASK_COMPLETE)) {  //完成后清除
          SPUtils.remove(this, "taskId" + task.getScene());
        }
        break;
    }
  }

}

/*
 * Shows a seven-day sign-in calendar, the user's gold balance and two task lists, and drives the
 * sign-in flow through an ApiPresenter whose results all arrive in onData, keyed by an integer
 * type. Once the presenter loader finishes, a user with status 2 gets a sign status request. A
 * not-yet-signed status triggers a sign call and a signed one fetches the calendar; both paths
 * then fetch the gold balance and the task lists. A successful sign shows a dialog and refetches
 * the calendar, and picking a task stores it in mTaskBean so the pick result can refresh the lists
 * and then open the task's path.
 */
package com.elvalia.app.uinew.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.SignBean;
import com.elvalia.app.bean.SignGoldBean;
import com.elvalia.app.bean.SignInfoBean;
import com.elvalia.app.bean.SignStatueBean;
import com.elvalia.app.bean.SignTaskBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.camera.SPUtils;
import com.elvalia.app.uinew.wallet.adapter.SignTaskAdapter;
import com.elvalia.app.uinew.wallet.adapter.SignTaskRecommendAdapter;
import com.elvalia.app.uinew.wallet.dialog.IntegralRuleDialog;
import com.elvalia.app.uinew.wallet.dialog.SignSuccessDialog;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.JumpPageUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own IApiView, so every presenter response is handled by onData on this
 * instance.
 */
public class SignActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_one_sign)
    TextView tvOneSign;
    @BindView(R.id.tv_two_sign)
    TextView tvTwoSign;
    @BindView(R.id.tv_three_sign)
    TextView tvThreeSign;
    @BindView(R.id.tv_four_sign)
    TextView tvFourSign;
    @BindView(R.id.tv_five_sign)
    TextView tvFiveSign;
    @BindView(R.id.tv_six_sign)
    TextView tvSixSign;
    @BindView(R.id.tv_seven_sign)
    TextView tvSevenSign;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; it owns the field
     * bindings and click listeners.
     */
    private Unbinder unbinder;
    /**
     * Created on the first tap of the rules button and reused for later taps.
     */
    private IntegralRuleDialog integralRuleDialog;
    private SignTaskAdapter mSignTaskAdapter;
    private SignTaskRecommendAdapter mSignTaskRecommendAdapter;

    /**
     * Task whose pick was last requested; either adapter's onPick sets it, and onData case 5 opens
     * its path and then clears it.
     */
    private SignTaskBean.TaskBean mTaskBean;
    /**
     * Starts the screen with no extras; everything shown is fetched after the presenter loader
     * finishes.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,SignActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before binding, and binding must come before ImmersionBar and
        // initView, since both use bound views.
        setContentView(R.layout.activity_sign);
        unbinder = ButterKnife.bind(this);
        // Fits rlTitle below the status bar and keeps light status bar icons, because
        // statusBarDarkFont is false.
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        initView();
    }

    private void initView() {
        // Recommended tasks show three per row.
        recyclerView1.setLayoutManager(new GridLayoutManager(this,3));
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView1.getItemAnimator())).setSupportsChangeAnimations(false);
        // Both adapters start with null data and are filled only in onData case 4.
        mSignTaskRecommendAdapter = new SignTaskRecommendAdapter(null);
        // Both adapters get the same callbacks. Pick sends signTaskPick with the task id
        // concatenated into a string and remembers the task, loading opens the task's path
        // directly, and complete does nothing.
        mSignTaskRecommendAdapter.setOnTextClick(new SignTaskRecommendAdapter.OnTextClick() {
            @Override
            public void onPick(SignTaskBean.TaskBean bean) {
                if (bean != null){
                    mPresenter.signTaskPick(mUserDetail,""+bean.getTaskId());
                    // Remembered so the pick result in onData case 5 can open this task's page.
                    mTaskBean = bean;
                }
            }

            @Override
            public void onLoading(SignTaskBean.TaskBean bean) {
                if (bean != null){
                    JumpPageUtil.jump2(SignActivity.this,bean.getPath());
                }
            }

            @Override
            public void onComplete(SignTaskBean.TaskBean bean) {

            }
        });
        recyclerView1.setAdapter(mSignTaskRecommendAdapter);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1dp divider, converted to pixels, between rows of the main task list.
        recyclerView2.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(1), getResources().getColor(R.color.color_fff2)));
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView2.getItemAnimator())).setSupportsChangeAnimations(false);
        mSignTaskAdapter = new SignTaskAdapter(null);
        mSignTaskAdapter.setOnTextClick(new SignTaskAdapter.OnTextClick() {
            @Override
            public void onPick(SignTaskBean.TaskBean bean) {
                if (bean != null){
                    mPresenter.signTaskPick(mUserDetail,""+bean.getTaskId());
                    mTaskBean = bean;
                }
            }

            @Override
            public void onLoading(SignTaskBean.TaskBean bean) {
                if (bean != null){
                    JumpPageUtil.jump2(SignActivity.this,bean.getPath());
                }
            }

            @Override
            public void onComplete(SignTaskBean.TaskBean bean) {

            }
        });
        recyclerView2.setAdapter(mSignTaskAdapter);
    }


    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // Builds the ApiPresenter that serves every request on this screen, with this activity as
        // its view and a new ApiModel.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    /**
     * Set after the first loaderFinish, so the initial sign status request is sent at most once
     * per activity instance even if the loader reports finished again.
     */
    private boolean loadFinished;

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            if (mPresenter != null && mUserDetail != null) {
                // Only a user whose status is 2 starts the request chain; no other code here
                // starts the loads.
                if (mUserDetail.getStatus() == 2) {
                    mPresenter.signStatue(mUserDetail);
                }
            }
            loadFinished = true;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SIGN:
                SignBean bean = (SignBean) data;
                if (bean != null){
                    new SignSuccessDialog(this)
                            .setTvSign("连续签到"+bean.getDays()+"天")
                            .setTvToday("签到成功，获得"+bean.getValue()+"金币")
                            .setTvTomorrow("明日签到获得"+bean.getNextDayVal()+"金币")
                            .show();
                }
                // After a sign, refetches the calendar so the seven days and the streak text
                // include today, then notifies other EventBus subscribers.
                mPresenter.signInfo(mUserDetail);
                EventBus.getDefault().post(new EventMsg(1002L));
                break;
            case Constant.REQUEST_SIGN_INFO:
                List<SignInfoBean> list = (List<SignInfoBean>) data;
                String value;
                if (!ListUtil.isNullOrEmpty(list)){
                    int lastSign = 0;//最近一次签到的日期
                    // Scans from the end for the last signed entry; if no entry is signed,
                    // lastSign stays 0.
                    for (int i = list.size()-1;i>=0;i--){
                        if (list.get(i).getIsTrue().equals("1")){
                            lastSign = i;
                            break;
                        }
                    }
                    // walk back from the last signed day to the nearest unsigned one
                    int lastUnsigned = lastSign;
                    // Becomes -1 whenever the walk passes a signed first entry; it is used only if
                    // the walk runs past index 0 without finding an unsigned day.
                    int fallback = 0;
                    // Example with flags 1,1,1,0,0,0,0: lastSign=2, and nothing at or before index
                    // 2 is 0, so the loop ends at -1 and fallback -1 is used, giving signDay =
                    // 2-(-1) = 3. With flags 0,1,1,0,… the walk stops at index 0 and signDay = 2.
                    for (;lastUnsigned>=0;lastUnsigned--){
                        if (list.get(lastUnsigned).getIsTrue().equals("0")){
                            break;
                        }
                        if (list.get(0).getIsTrue().equals("1")){
                            fallback = -1;
                        }
                    }
                    if (lastUnsigned < 0){
                        lastUnsigned = fallback;
                    }
                    // With no signed day at all, lastSign and lastUnsigned are both 0, so the
                    // streak shown is 0.
                    int signDay = lastSign - lastUnsigned;
                    // After the seventh entry (index 6), tomorrow's reward wraps to the first
                    // entry; otherwise it is read from index lastSign+1.
                    if (lastSign == 6){
                        value =list.get(0).getValue();
                    }else {
                        value =list.get(lastSign+1).getValue();
                    }
                    tvSign.setText(String.format("已连续签到%s天，明日签到获得%s金币", signDay, value));
                    for (SignInfoBean b:list){
                        if (b == null){
                            continue;
                        }

                        // Entries go to the seven columns by their name, not by their position.
                        // lastSign+1 is passed as a string, e.g. "3" when lastSign=2, so that the
                        // matching signed column shows the signed label.
                        switch (b.getName()){
                            case "1":
                                setSignInfo(b, tvOne, tvOneSign,""+(lastSign+1));
                                break;
                            case "2":
                                setSignInfo(b, tvTwo, tvTwoSign,""+(lastSign+1));
                                break;
                            case "3":
                                setSignInfo(b, tvThree, tvThreeSign,""+(lastSign+1));
                                break;
                            case "4":
                                setSignInfo(b, tvFour, tvFourSign,""+(lastSign+1));
                                break;
                            case "5":
                                setSignInfo(b, tvFive, tvFiveSign,""+(lastSign+1));
                                break;
                            case "6":
                                setSignInfo(b, tvSix, tvSixSign,""+(lastSign+1));
                                break;
                            case "7":
                                setSignInfo(b, tvSeven, tvSevenSign,""+(lastSign+1));
                                break;
                        }
                    }
                }
                break;
            case Constant.REQUEST_SIGN_STATUE:
                // Status 0 triggers a sign, whose result then refetches the calendar, and status 1
                // fetches the calendar directly. Gold and tasks are fetched every time, even when
                // the status is null or empty.
                SignStatueBean bean2 = (SignStatueBean) data;
                if (bean2 != null && !TextUtils.isEmpty(bean2.getIsTrue())){
                    if (TextUtils.equals(bean2.getIsTrue(),"0")){
                        mPresenter.sign(mUserDetail);
                    }else if (TextUtils.equals(bean2.getIsTrue(),"1")){
                        mPresenter.signInfo(mUserDetail);
                    }
                }
                mPresenter.signGold(mUserDetail);
                mPresenter.SignTaskList(mUserDetail);
                break;
            case Constant.REQUEST_SIGN_GOLD:
                SignGoldBean goldBean = (SignGoldBean) data;
                if (goldBean != null){
                    tvGold.setText(goldBean.getScore());
                }
                break;
            case Constant.REQUEST_SIGN_TASK://签到任务
                SignTaskBean signTaskBean = (SignTaskBean) data;
                if (signTaskBean != null){
                    // Replaces both adapters' data wholesale, then mirrors each task's state into
                    // SPUtils.
                    mSignTaskRecommendAdapter.setNewData(signTaskBean.getRecommendList());
                    mSignTaskAdapter.setNewData(signTaskBean.getTaskList());
                    if (!ListUtil.isNullOrEmpty(signTaskBean.getRecommendList())){
                        for (int i = 0,n=signTaskBean.getRecommendList().size();i<n;i++){
                            SignTaskBean.TaskBean bean1 = signTaskBean.getRecommendList().get(i);
                            // Status 1 stores the task id under "taskId"+scene and status 5
                            // removes that key; other statuses leave it alone. Both lists share
                            // one key space, so a task-list entry with the same scene overwrites a
                            // recommended one.
                            if (bean1.getStatus().equals(Constant.SIGN_TASK_LOADING)){
                                SPUtils.put(this,"taskId"+bean1.getScene(),bean1.getTaskId());
                            }else if (bean1.getStatus().equals(Constant.SIGN_TASK_COMPLETE)){
                                 SPUtils.remove(this,"taskId"+bean1.getScene());
                            }
                        }
                    }
                    if (!ListUtil.isNullOrEmpty(signTaskBean.getTaskList())){
                        for (int i = 0,n=signTaskBean.getTaskList().size();i<n;i++){
                            SignTaskBean.TaskBean bean1 = signTaskBean.getTaskList().get(i);
                            if (bean1.getStatus().equals(Constant.SIGN_TASK_LOADING)){
                                SPUtils.put(this,"taskId"+bean1.getScene(),bean1.getTaskId());
                            }else if (bean1.getStatus().equals(Constant.SIGN_TASK_COMPLETE)){
                                SPUtils.remove(this,"taskId"+bean1.getScene());
                            }
                        }
                    }
                }
                break;

            case Constant.REQUEST_SIGN_TASK_PICK:
                SignTaskBean.TaskBean taskBean = (SignTaskBean.TaskBean) data;
                if (taskBean != null){
                    // Stores the picked task's id under its scene key, then reloads the lists so
                    // the new status shows.
                    SPUtils.put(this,"taskId"+taskBean.getScene(),taskBean.getTaskId());
                }
                mPresenter.SignTaskList(mUserDetail);
                //需要跳转
                if (mTaskBean != null){
                    JumpPageUtil.jump2(this,mTaskBean.getPath());
                    mTaskBean = null;
                }
                break;
        }
    }

    /**
     * Labels one calendar column: the day label comes from the entry name, and the signed label
     * replaces it when the entry is signed and its name equals day. Signed entries get the grey
     * signed background and colours; others get the sign background with white text. Names outside
     * "1" to "7" leave the day label unchanged.
     */
    private void setSignInfo(SignInfoBean b, TextView tvValue, TextView signDay,String day) {
        switch (b.getName()){
            case "1":
                signDay.setText("第1天");
                break;
            case "2":
                signDay.setText("第2天");
                break;
            case "3":
                signDay.setText("第3天");
                break;
            case "4":
                signDay.setText("第4天");
                break;
            case "5":
                signDay.setText("第5天");
                break;
            case "6":
                signDay.setText("第6天");
                break;
            case "7":
                signDay.setText("第7天");
                break;
        }
        if (b.getIsTrue().equals("1")){
            tvValue.setText(b.getValue());
            tvValue.setBackgroundResource(R.drawable.integral_signed);
            if (b.getName().equals(day)){
                signDay.setText("已签");
            }
            tvValue.setTextColor(getResources().getColor(R.color.color_a6a6a6));
            signDay.setTextColor(getResources().getColor(R.color.color_80));
        }else {
            tvValue.setText(b.getValue());
            tvValue.setBackgroundResource(R.drawable.integral_sign);
            tvValue.setTextColor(getResources().getColor(R.color.white));
            signDay.setTextColor(getResources().getColor(R.color.color_333333));
        }

    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Creates the rules dialog once and shows the same instance again on later taps.
                if (integralRuleDialog == null){
                    integralRuleDialog = new IntegralRuleDialog(this);
                }
                integralRuleDialog.show();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing if binding never took place.
        if (unbinder != null){
            unbinder.unbind();
        }
    }
}

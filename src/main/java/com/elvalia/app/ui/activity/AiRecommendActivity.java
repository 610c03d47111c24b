/*
 * Shows a list of AiRecommendBean option groups and, on submit, joins the chosen values into one
 * space-separated question string. The starting list comes from the intent; once the presenter
 * loader finishes, loadDefault is requested a single time, and a REQUEST_CAR_OPTION reply in
 * onData replaces the list with items parsed by Gson. A CAR_BRAND event from EventBus writes the
 * picked brand name into the "指定品牌" item. The finished question is either posted as an EventMsg
 * when isAi is true or handed to AiSearchActivity, and in both cases the activity then closes.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.adapter.AiRecommendAdapter;
import com.elvalia.app.ui.bean.AiDefaultBean;
import com.elvalia.app.ui.bean.AiRecommendBean;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.ListUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiRecommendActivity extends BaseActivity<ApiPresenter,ApiConstact.IApiView,ApiConstact.IApiModel> implements ApiConstact.IApiView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private AiRecommendAdapter aiRecommendAdapter;
    /**
     * Chooses where the built question goes: true posts it on EventBus, false opens
     * AiSearchActivity with it.
     */
    private boolean isAi;
    /**
     * Guards loadDefault so it is requested at most once even if loaderFinish runs again.
     */
    private boolean loadFinished;



    private Unbinder unbinder;
    /**
     * The options list is cast to Serializable for the extra, so a List implementation that is not
     * Serializable makes this cast throw ClassCastException.
     */
    public static void start(Context context, List<AiRecommendBean> options,boolean isAi) {
        Intent intent = new Intent(context, AiRecommendActivity.class);
        intent.putExtra("options", (Serializable) options);
        intent.putExtra("isAi",isAi);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set only after ButterKnife.bind in onCreate, so the check covers a destroy
        // that happens before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_recommend);

        unbinder = ButterKnife.bind(this);

        // A missing extra reads as false, so the submit path then opens AiSearchActivity.
        isAi = getIntent().getBooleanExtra("isAi", false);

        // Unchecked cast; the result is null when no options extra was given, and it is passed to
        // the adapter as is.
        List<AiRecommendBean> options = (List<AiRecommendBean>) getIntent().getSerializableExtra("options");


        aiRecommendAdapter = new AiRecommendAdapter(options);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(aiRecommendAdapter);


        tvSubmit.setOnClickListener(v -> {
            // With no adapter data the click does nothing at all, not even the empty-parameter
            // toast.
            if (aiRecommendAdapter == null||ListUtil.isNullOrEmpty(aiRecommendAdapter.getData())){
                return;
            }

            StringBuilder question = new StringBuilder();

            // Each item adds either its brand name or its selected options, in list order; a
            // "指定品牌" item whose name is empty falls to the else branch and adds its selectOptions
            // instead. Example: brand item named X, then an item with options A and B, gives "X A
            // B".
            for (int i = 0; i < aiRecommendAdapter.getData().size(); i++) {
                if (TextUtils.equals("指定品牌",aiRecommendAdapter.getData().get(i).getTitle()) && !TextUtils.isEmpty(aiRecommendAdapter.getData().get(i).getName())){
                    if (TextUtils.isEmpty(question.toString())) {
                        question.append( aiRecommendAdapter.getData().get(i).getName());
                    } else {
                        question.append(" ").append( aiRecommendAdapter.getData().get(i).getName());
                    }
                }else {
                    List<String> selectOptions = aiRecommendAdapter.getData().get(i).getSelectOptions();
                    if (!ListUtil.isNullOrEmpty(selectOptions)) {
                        if (TextUtils.isEmpty(question.toString())) {
                            for (int j = 0; j < selectOptions.size(); j++) {

                                // The first non-empty item adds its options separated by a space,
                                // so options A and B give "A B". Options added after
                                // that each get a leading space.
                                if (j > 0) {
                                    question.append(" ");
                                }
                                question.append(selectOptions.get(j));
                            }
                        } else {
                            // Once the question is non-empty, every later option is prefixed with
                            // a space, so no trailing space is ever added.
                            for (int j = 0; j < selectOptions.size(); j++) {
                                question.append(" ").append(selectOptions.get(j));
                            }
                        }
                    }
                }
            }

            // Nothing was selected anywhere; the toast is shown and the screen stays open.
            if (TextUtils.isEmpty(question.toString())) {
                ToastUtils.showToast(this, "请选择参数");
                return;
            }

            if (isAi){
                EventBus.getDefault().post(new EventMsg(1017L, question.toString()));
            }else {
                AiSearchActivity.start(this, question.toString());
            }
            // Closes this screen after either route, so returning does not show the options again.
            finish();

        });


    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The loader supplies an ApiPresenter built with this activity as the view and a new
        // ApiModel.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // mPresenter may still be null here; the flag is set only after loadDefault was actually
        // called, so a later loaderFinish can retry.
        if (!loadFinished&&mPresenter!=null){
            mPresenter.loadDefault();
            loadFinished = true;
        }
    }

    /**
     * Runs on the main thread, so the adapter can be changed and notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> obj) {
        switch (obj.getEventCode()) {

            // brand chosen for the "指定品牌" item
            case EventKey.CAR_BRAND:
                CarBrandBean mCarBrandBean = (CarBrandBean) obj.getO();
                if (mCarBrandBean!=null){
                    if (aiRecommendAdapter!=null&&!ListUtil.isNullOrEmpty(aiRecommendAdapter.getData())){
                        // Every item titled "指定品牌" gets the name, and position ends at the last
                        // match, which is the one redrawn; with no match it stays 0.
                        int position = 0;
                        for (int i = 0; i < aiRecommendAdapter.getData().size(); i++) {
                            if (TextUtils.equals("指定品牌",aiRecommendAdapter.getData().get(i).getTitle())){
                                aiRecommendAdapter.getData().get(i).setName(mCarBrandBean.getBrand_name());
                                position = i;
                            }
                        }
                        aiRecommendAdapter.notifyItemChanged(position);
                    }

                }
                break;

            // Other event codes are ignored.
            default:

        }
    }

    @Override
    public void onData(int type, Object data) {
        // Replies for other request types are ignored.
        if (type==Constant.REQUEST_CAR_OPTION){
            SearchCarInfo searchCarInfo = (SearchCarInfo) data;
            if (searchCarInfo!=null){
                // The reply's data is a JSON string; setNewData replaces the whole list, including
                // options from the intent and any brand name set earlier.
                AiDefaultBean aiDefaultBean = new Gson().fromJson(searchCarInfo.getData(), AiDefaultBean.class);
                if (aiDefaultBean!=null){
                    aiRecommendAdapter.setNewData(aiDefaultBean.getAIRecommend());
                }
            }
        }
    }
}

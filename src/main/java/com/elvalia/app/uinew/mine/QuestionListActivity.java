/*
 * Shows common questions grouped into tabs by type. After the presenter loader finishes,
 * loaderFinish asks for the "question" types once. onQuestionTypes turns them into tabs and loads
 * the first type's questions, and each tab tap loads that type's list into the adapter along with
 * a count label. Buttons on each item send a "useful" or "useless" vote for that question, and a
 * toast confirms success.
 */
package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.GQuestionType;
import com.elvalia.app.bean.GenerateQuestion;
import com.elvalia.app.bean.TabEntity;
import com.elvalia.app.mvp.contact.GenerateQuestionContact;
import com.elvalia.app.mvp.presenter.GenerateQuestionPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.adapter.QuestionAdapter;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SimpleItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 常见问题
 * </pre>
 */
public class QuestionListActivity extends BaseActivity<GenerateQuestionPresenter, GenerateQuestionContact.IGQView, GenerateQuestionContact.IGQModel>
        implements GenerateQuestionContact.IGQView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private QuestionAdapter mQuestionAdapter;
    private Unbinder unbinder;

    @BindView(R.id.slidingTabLayout)
    CommonTabLayout slidingTabLayout;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Set once the type request has gone out, so later loaderFinish calls do not repeat it; it
     * stays false while the presenter is null, so a later call can still make the request.
     */
    private boolean loadFinished;

    public static void start(Context context) {
        Intent intent = new Intent(context, QuestionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public Loader<GenerateQuestionPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new GenerateQuestionPresenter(this, new GenerateQuestionContact.GQModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            if (mPresenter != null) {
                mPresenter.getType("question");
                loadFinished = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // Starts with no data; onQuestionList supplies the items.
        mQuestionAdapter = new QuestionAdapter(null);
        // 设置Item子View的点击事件
        mQuestionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item comes from the adapter at the tapped position; a null item, or a click on
            // any other child view, is ignored.
            GenerateQuestion item = (GenerateQuestion) adapter.getItem(position);
            if (item != null) {
                switch (view.getId()) {
                    case R.id.btn_pre:
                        if (mPresenter != null) {
                            mPresenter.onFeedback(item.getId(), "useful");
                        }
                        break;
                    case R.id.btn_nav:
                        if (mPresenter != null) {
                            mPresenter.onFeedback(item.getId(), "useless");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(
                new SimpleItemDecoration(this, 10, false, false, false, true));
        mRecyclerView.setAdapter(mQuestionAdapter);
    }

    @Override
    public void onQuestionList(List<GenerateQuestion> gqInfos) {
        // A null or empty list shows zero; 12 questions give "（共12条）".
        tvNum.setText(ListUtil.isNullOrEmpty(gqInfos) ?
                "（共0条）" : String.format("（共%d条）", gqInfos.size()));
        mQuestionAdapter.setNewData(gqInfos);
    }

    @Override
    public void onQuestionTypes(List<GQuestionType> gqType) {
        // A null or empty type list leaves the tabs unchanged and requests no questions.
        if (!ListUtil.isNullOrEmpty(gqType)) {
            ArrayList<CustomTabEntity> strings = new ArrayList<>();
            for (int i = 0; i < gqType.size(); i++) {
                GQuestionType bean = gqType.get(i);
                // Only the type name is taken for each tab.
                strings.add(new TabEntity(bean.getName(), 0, 0));
            }
            slidingTabLayout.setTabData(strings);
            slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (mPresenter != null) {
                        // The tab position indexes straight into gqType, since the tabs were built
                        // from it in the same order.
                        mPresenter.getQuestionList(gqType.get(position).getId());
                    }
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
            // Loads the first type's questions at once, so the list is filled before any tab is
            // tapped.
            mPresenter.getQuestionList(gqType.get(0).getId());
        }
    }

    @Override
    public void uploadFeedBackSuccess() {

    }

    @Override
    public void onFeedbackSuccess() {
        ToastUtils.showToast(this, "问题反馈成功");
    }
}

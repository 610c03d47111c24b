/*
 * Lists help questions and question types in two RecyclerViews and sends feedback for each
 * question. init asks the presenter for the question list and for the "question" types. The
 * presenter answers through onQuestionList and onQuestionTypes, and each of them installs its
 * adapter only once. Feedback chosen in a question row goes back through onFeedback, and
 * onFeedbackSuccess confirms it with a toast.
 */
package com.elvalia.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.utils.AppManager;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.dao.GenerateQuestionContact;
import com.elvalia.app.dao.GenerateQuestionPresenter;
import com.elvalia.app.dao.base.Presenter;
import com.elvalia.app.dao.base.PresenterFactory;
import com.elvalia.app.dao.base.PresenterLoader;
import com.elvalia.app.listener.OnSinglerClickListener;
import com.elvalia.app.bean.GQuestionType;
import com.elvalia.app.bean.GenerateQuestion;
import com.elvalia.app.ui.mine.adapter.GQuestionTypesAdapter;
import com.elvalia.app.ui.mine.adapter.GenerateQuestionAdapter;
import com.elvalia.app.ui.view.DividerItemDecoration;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.UIutils;

import java.util.List;

public class QuestionActivity
    extends BaseActivity<GenerateQuestionPresenter, GenerateQuestionContact.IGQView, GenerateQuestionContact.IGQModel>
    implements GenerateQuestionContact.IGQView {

  @BindView(R.id.recyclerview) RecyclerView recyclerview;

  @BindView(R.id.rvType) RecyclerView rvType;

  private GenerateQuestionAdapter mAdapter;

  private GQuestionTypesAdapter typesAdapter;

  @Override protected void initConfig() {
    super.initConfig();
    // Questions form a vertical list with thin gray dividers.
    recyclerview.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.VERTICAL, false));
    recyclerview.addItemDecoration(new DividerItemDecoration(mContext.get(), LinearLayoutManager.VERTICAL, R.color.gray, 0.5f));
    // Types are laid out two per row, spaced by UIutils.dip2px(4.0f) and drawn in the transparent
    // color.
    rvType.setLayoutManager(new GridLayoutManager(this, 2));
    rvType.addItemDecoration(new GridDividerItemDecoration(UIutils.dip2px(4.0f, this), getResources().getColor(R.color.transparent)));
  }

  @Override public Loader<GenerateQuestionPresenter> onCreateLoader(int id, Bundle args) {
    return new PresenterLoader<>(this, new PresenterFactory() {
      @Override public Presenter create() {
        return new GenerateQuestionPresenter(QuestionActivity.this, new GenerateQuestionContact.GQModel());
      }
    });
  }

  @Override public int onLayoutRes() {
    return R.layout.activity_question;
  }

  @Override public void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    mPresenter.getQuestionList("");
    mPresenter.getType("question");
  }

  @Override public void onQuestionList(List<GenerateQuestion> gqsList) {
    // Only the first non-null list is shown; once mAdapter exists, any later call is ignored.
    if (gqsList != null && mAdapter == null) {
      mAdapter = new GenerateQuestionAdapter(mContext.get(), gqsList);
      recyclerview.setAdapter(mAdapter);
      mAdapter.notifyDataSetChanged();
      mAdapter.setListener(new OnSinglerClickListener<String>() {
        @Override public void onSinglerClick(int adapterPosition, String pojo) {
          // The row position indexes the same list the adapter was built from; for example,
          // position 2 sends the id of gqsList.get(2) together with the chosen text.
          mPresenter.onFeedback(gqsList.get(adapterPosition).getId(), pojo);
        }
      });
    }
  }

  @Override public void onQuestionTypes(List<GQuestionType> list) {
    // As with the question list, only the first result is installed; later type lists are ignored.
    if (typesAdapter == null) {
      typesAdapter = new GQuestionTypesAdapter(this, list);
      rvType.setAdapter(typesAdapter);
      typesAdapter.notifyDataSetChanged();
    }
  }

  @Override public void onFeedbackSuccess() {
    ToastUtils.showToast(mContext.get(), "问题反馈成功");
  }

  /**
   * Both buttons share this handler and are told apart by view id.
   */
  @OnClick({ R.id.ibuttom_back, R.id.tv_backQuestion }) public void onClick(View view) {

    switch (view.getId()){
      case R.id.tv_backQuestion:
        startActivity(new Intent(this, FeedBackActivity.class));
        break;

      case R.id.ibuttom_back:
        // Removes the activity from AppManager's tracking as well as finishing it.
        AppManager.getInstance().finishActivity(this);
        finish();
        break;
    }
  }
}

/*
 * Lets the user pick up to five fault labels, kept in two label rows: chosen labels on top with an
 * "n/5" counter, offered labels below. The starting chosen list comes in through the
 * "optionsSelect" extra. The offered list comes from the presenter's fault-list request once the
 * loader finishes. Taps move a label between the rows, and typed text can be added as a new chosen
 * label. On back, the chosen list is posted on the default EventBus under the CAR_FAULT key.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.donkingliang.labels.LabelsView;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SimpleTextWatcher;
import com.elvalia.app.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OwnerHelpFaultSelectActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    /**
     * Set in onCreate and released in onDestroy; the null check there covers a destroy that
     * happens before binding.
     */
    private Unbinder unbinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;

    @BindView(R.id.labelsView1)
    LabelsView mLabelsView1;

    @BindView(R.id.labelsView2)
    LabelsView mLabelsView2;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.et_fault)
    TextView etFault;

    /**
     * Chosen labels in display order; null when the screen was started without the extra, and
     * created on the first add.
     */
    private ArrayList<String> optionsSelect;

    /**
     * Offered labels; null until the fault list arrives or a chosen label is tapped.
     */
    private List<String> optionsUnSelect;

    public static void start(Context context, ArrayList<String> optionsSelect) {
        Intent starter = new Intent(context, OwnerHelpFaultSelectActivity.class);
        starter.putStringArrayListExtra("optionsSelect", optionsSelect);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_help_fault_select);
        unbinder = ButterKnife.bind(this);

        mTitleBarView.setOnLeftViewClick(this::onBackPressed);

        optionsSelect = getIntent().getStringArrayListExtra("optionsSelect");
        if (!ListUtil.isNullOrEmpty(optionsSelect)) {
            mLabelsView1.setLabels(optionsSelect);
            // The counter shows the chosen count against the cap of five, e.g. three labels give
            // "3/5".
            tvNum.setText(String.format("%d/5", optionsSelect.size()));
        }
        // Tapping a chosen label moves it down: remove takes out the first equal entry, then both
        // rows are redrawn and the counter is updated.
        mLabelsView1.setOnLabelClickListener((label, data, position) -> {
            if (!ListUtil.isNullOrEmpty(optionsSelect)) {
                optionsSelect.remove(data.toString());
                mLabelsView1.setLabels(optionsSelect);
                tvNum.setText(String.format("%d/5", optionsSelect.size()));
            }
            if (ListUtil.isNullOrEmpty(optionsUnSelect)) {
                optionsUnSelect = new ArrayList<>();
            }
            optionsUnSelect.add(data.toString());
            mLabelsView2.setLabels(optionsUnSelect);

        });

        mLabelsView2.setOnLabelClickListener((label, data, position) -> {
            if (ListUtil.isNullOrEmpty(optionsSelect)) {
                optionsSelect = new ArrayList<>();
            }
            // The cap is checked before anything moves, so with five chosen the tapped label stays
            // in the lower row and only a toast is shown.
            if (optionsSelect.size() >= 5) {
                ToastUtils.showToast(this, "最多可添加5个故障选项");
                return;
            }
            optionsUnSelect.remove(data.toString());
            mLabelsView2.setLabels(optionsUnSelect);

            optionsSelect.add(data.toString());
            mLabelsView1.setLabels(optionsSelect);
            tvNum.setText(String.format("%d/5", optionsSelect.size()));
        });

        etFault.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The add button is shown only while the field holds text.
                tvAdd.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        tvAdd.setOnClickListener(v -> {
            if (ListUtil.isNullOrEmpty(optionsSelect)) {
                optionsSelect = new ArrayList<>();
            }
            if (optionsSelect.size() >= 5) {
                ToastUtils.showToast(this, "最多可添加5个故障选项");
                return;
            }
            // The typed text is appended as it stands, without being compared to existing labels.
            optionsSelect.add(CommonUtils.getText(etFault));
            mLabelsView1.setLabels(optionsSelect);
            tvNum.setText(String.format("%d/5", optionsSelect.size()));
            // Clearing the field fires the watcher above, which hides the add button again.
            etFault.setText("");
        });

    }


    /**
     * Supplies the presenter through a loader; loaderFinish runs once the presenter is ready.
     */
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    /**
     * Ensures the fault-list request is made only on the first loaderFinish call.
     */
    private boolean loadFinished;

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished && mPresenter != null) {
            mPresenter.getFaultList();

            loadFinished = true;
        }
    }

    /**
     * The chosen labels are posted as event 1019 before the screen closes, even when all were
     * removed; nothing is posted when no list was ever held.
     */
    @Override
    public void onBackPressed() {
        if (optionsSelect != null) {
            EventBus.getDefault().post(new EventObj<>(EventKey.CAR_FAULT, optionsSelect));
        }
        super.onBackPressed();
    }

    @Override
    public void onData(int type, Object data) {
        if (type == Constant.REQUEST_FAULT_LIST) {
            // For this request type, the data is taken to be a list of label strings.
            List<String> list = (List<String>) data;
            if (!ListUtil.isNullOrEmpty(list)) {
                // The fetched list becomes the offered row minus every label already chosen, e.g.
                // fetched [A, B, C] with chosen [B] leaves [A, C]; an empty result leaves the row
                // unchanged.
                optionsUnSelect = list;
                if (!ListUtil.isNullOrEmpty(optionsSelect)) {
                    optionsUnSelect.removeAll(optionsSelect);
                }

                mLabelsView2.setLabels(optionsUnSelect);
            }

        }
    }
}

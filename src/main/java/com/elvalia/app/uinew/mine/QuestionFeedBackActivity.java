/*
 * Collects one feedback submission. The user picks a feedback type from radio buttons built from
 * server data, writes text, may attach up to nine pictures and a contact line, then submits
 * through the presenter. Once the presenter loader finishes, loaderFinish asks for the "feedback"
 * types, and onQuestionTypes fills the radio group, whose check listener stores the chosen type in
 * id. Picked pictures arrive in onPhotoCallback and are added to picList, which the adapter
 * shares. submit reads id, picList and both text fields, and the success callback shows a dialog
 * that closes the screen.
 */
package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.GQuestionType;
import com.elvalia.app.bean.GenerateQuestion;
import com.elvalia.app.mvp.contact.GenerateQuestionContact;
import com.elvalia.app.mvp.presenter.GenerateQuestionPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.adapter.QuestionPicAdapter;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.widget.ClearEditText;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.ui.widget.verifycode.DensityUtils;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.PhoneUtils;
import com.elvalia.app.utils.permission.SXPermissionsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 问题反馈
 * </pre>
 */
public class QuestionFeedBackActivity extends BaseActivity<GenerateQuestionPresenter, GenerateQuestionContact.IGQView, GenerateQuestionContact.IGQModel>
        implements GenerateQuestionContact.IGQView {

    @BindView(R.id.tv_text_count) TextView tv_text_count;
    @BindView(R.id.et_content) EditText et_content;
    @BindView(R.id.et_chatline) ClearEditText et_chatline;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.rg_type) RadioGroup rg_type;
    /**
     * Set in onCreate and released in onDestroy; it stays null if binding never ran, which the
     * null check in onDestroy allows for.
     */
    private Unbinder unbinder = null;
    /**
     * Server id of the selected feedback type; -1 means none is chosen yet, and submit refuses to
     * send while it stays -1. Only the radio group listener changes it.
     */
    private int id = -1;
    /**
     * Cap on attached pictures; it is passed to the adapter and used to work out how many more the
     * picker may return.
     */
    private final int maxCount = 9;
    /**
     * The same list object is handed to the adapter and sent as-is on submit; this class only ever
     * appends to it.
     */
    private final List<String> picList = new ArrayList<>();
    private QuestionPicAdapter adapter;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, QuestionFeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_feed_back);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 400, so 37 characters gives "37/400"; the
                // watcher only displays the count and does not trim the text.
                tv_text_count.setText(String.format("%d/400", s.length()));
            }
        });
        // Scans the children instead of using the checked-id argument, and reads the type id that
        // onQuestionTypes stored as a tag under the layout resource key; the cast expects every
        // child to be a RadioButton carrying an int tag.
        rg_type.setOnCheckedChangeListener((radioGroup, i) -> {
            int childCount = radioGroup.getChildCount();
            for (int j = 0; j < childCount; j++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
                if (radioButton.isChecked()) {
                    id = (int) radioButton.getTag(R.layout.activity_question_feed_back);
                    break;
                }
            }
        });
        // The guard stops a repeat call from creating a second adapter and adding a second divider
        // decoration.
        if (adapter == null) {
            adapter = new QuestionPicAdapter(this, picList, maxCount);
            // On tap, asks for camera and media permissions and, once they are granted, opens the
            // picker for the remaining slots: with 3 pictures attached, 9 - 3 = 6 more may be
            // chosen.
            adapter.setOnAddPicClickListener(() ->
                    SXPermissionsUtils.getPermissions(this,
                            new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"},
                            () -> choosePicture(this, maxCount - picList.size())));
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new GridDividerItemDecoration(20, getResources().getColor(R.color.white)));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public Loader<GenerateQuestionPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new GenerateQuestionPresenter(this, new GenerateQuestionContact.GQModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (mPresenter != null) {
            mPresenter.getType("feedback");
        }
    }

    @Override
    public void onQuestionList(List<GenerateQuestion> gqInfos) {

    }

    @Override
    public void onQuestionTypes(List<GQuestionType> gqType) {
        // A null or empty list leaves any existing buttons untouched and id unchanged.
        if (gqType != null && gqType.size() > 0) {
            // Clears earlier buttons so a repeat callback does not add duplicates.
            rg_type.removeAllViews();
            int w = DensityUtils.dp2px(this, 80);
            int h = DensityUtils.dp2px(this, 32);
            int spaceWidth = 15;
            int dataSize = gqType.size();
            // After this loop the first button is checked, which fires the check listener and sets
            // id to the first type's id.
            for (int i = 0; i < dataSize; i++) {
                GQuestionType bean = gqType.get(i);
                RadioGroup.LayoutParams params;
                params = new RadioGroup.LayoutParams(w, h);
                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(bean.getName());
                // The tag key must match the key read in the check listener, or the selected id
                // cannot be found.
                radioButton.setTag(R.layout.activity_question_feed_back, bean.getId());
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                radioButton.setBackground(AppCompatResources.getDrawable(this, R.drawable.quesstion_type_choose_bg));
                radioButton.setTextColor(AppCompatResources.getColorStateList(this, R.color.selector_radio_white_black));
                // Removes the default radio mark, so only the selector background and text colour
                // show the choice.
                radioButton.setButtonDrawable(null);
                // Each button after the first gets a 15dp left gap, and the first sits flush
                // against the start.
                if (i > 0) {
                    params.leftMargin = DensityUtils.dp2px(this, spaceWidth);
                }
                radioButton.setLayoutParams(params);
                rg_type.addView(radioButton);
            }
            ((RadioButton) rg_type.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    public void uploadFeedBackSuccess() {
        // Shown after the upload succeeds. Its single confirm button dismisses the dialog and
        // finishes the activity.
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setSingle(true)
                .setPositive("确定")
                .setMessage("感谢您的反馈!")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        commonDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegtiveClick() {

                    }
                }).show();
    }

    @Override
    public void onFeedbackSuccess() {

    }

    @Override
    public void onPhotoCallback(List<String> photos) {
        super.onPhotoCallback(photos);
        // A null or empty result changes nothing. Otherwise the new paths are appended after the
        // existing ones, and the adapter gets the same list and redraws.
        if (!ListUtil.isNullOrEmpty(photos)) {
            picList.addAll(photos);
            adapter.setList(picList);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_chatline_label, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chatline_label:
                // The hotline label dials a fixed number through PhoneUtils.
                PhoneUtils.jumpPhone(this, "010-00000000");
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in order, type first and then content, and only the first failing check shows
        // its toast.
        if (id == -1) {
            ToastUtils.showToast(this, "请选择反馈类型");
            return;
        }
        String content = CommonUtils.getText(et_content);
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "请填写反馈内容");
            return;
        }
        // The contact line is optional and is sent whatever it holds, empty included.
        String chatline = CommonUtils.getText(et_chatline);
        // If there is no presenter or no logged-in user detail, the tap does nothing and shows no
        // message.
        if (mPresenter != null && mUserDetail != null) {
            mPresenter.uploadFeedBack(mUserDetail.getUserid(), mUserDetail.getSessionID(), content, id, picList, chatline);
        }
    }
}

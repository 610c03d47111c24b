/*
 * Shows the signed-in user's avatar, nickname and summary on the "mine" tab, and sends taps on its
 * menu rows to other screens. The user record comes from the hosting MainActivity, which is held
 * from onAttach until onDestroy. initUserInfoUI rereads that record on initConfig, on onResume and
 * on onHiddenChanged, so the header picks up edits made on other screens. The onResume and
 * onHiddenChanged paths also call changeStatus(false, false, true) on the activity before the
 * refresh.
 */
package com.elvalia.app.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvalia.app.MainActivity;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.UserDetail;
import de.hdodenhof.circleimageview.CircleImageView;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.mine.MineUserCenterActivity;

public class MineFragment extends BaseFragment {

    @BindView(R.id.img_head_photo)
    CircleImageView img_head_photo;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_tel)
    TextView tv_tel;

    /**
     * Set by a cast in onAttach, so a host that is not a MainActivity fails there with
     * ClassCastException; cleared in onDestroy.
     */
    private MainActivity mainActivity;
    private UserDetail userDetail;
    /**
     * Holds the last hidden argument given to onHiddenChanged, and onResume refreshes only while
     * it is false.
     */
    private boolean isShow = false;

    @Override
    public int onLayout() {
        return R.layout.frg_mine;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, after onHiddenChanged(true) a later onResume skips both changeStatus and
        // the refresh.
        if(!isShow) {
            ((MainActivity) getActivity()).changeStatus(false, false, true);
            initUserInfoUI();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is stored before the branch, so onResume sees the new state even when hidden is
        // true and nothing is refreshed here.
        this.isShow = hidden;
        if(!hidden) {
            ((MainActivity) getActivity()).changeStatus(false, false, true);
            initUserInfoUI();
        }
    }

    @Override
    public void initConfig() {
        super.initConfig();
        initUserInfoUI();
    }

    public void initUserInfoUI() {
        // The record is fetched again on every refresh rather than kept, so the header follows the
        // activity's current user; when it is null the views keep whatever they showed before.
        userDetail = mainActivity.getUserInfo();

        if (userDetail != null) {
            // Skipping the memory cache and turning off the disk cache makes Glide load the avatar
            // again on every refresh, so a new picture stored under the same URL still appears;
            // thumbnail(0.2f) first shows a version at 20% of full size.
            Glide.with(mContext.get())
                    .load(userDetail.getAvatarurl())
                    .thumbnail(0.2f)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img_head_photo);
            tv_nickname.setText(userDetail.getNickname());

            // A null or empty summary is replaced by a fixed placeholder sentence, so the line is
            // never left blank.
            tv_tel.setText(TextUtils.isEmpty(userDetail.getSummary())?"这家伙很懒，什么都没留下":userDetail.getSummary());
        }
    }

    @OnClick({R.id.iv_setting, R.id.llt_account_info,
            R.id.llt_read_his, R.id.llt_question, R.id.llt_work_center,
            R.id.llt_aboutme, R.id.llt_news
    })
    public void onClick(View view) {
        // Each case starts a screen with the fragment's context, except the work center row, which
        // only shows a toast.
        switch (view.getId()) {
            case R.id.iv_setting:   //设置
                startActivity(new Intent(mContext.get(), MineSettingActivity.class));
                break;
            case R.id.llt_news:     //消息
                startActivity(new Intent(mContext.get(), MineNewsActivity.class));
                break;
            case R.id.llt_account_info:   //账号信息
                startActivity(new Intent(mContext.get(), MineUserCenterActivity.class));
                break;
            case R.id.llt_work_center:   //工作中心
                ToastUtils.showToast(mContext.get(), "功能拓展中,敬请期待...");
                break;
            case R.id.llt_read_his:   //阅读历史
                startActivity(new Intent(mContext.get(), RecorderActivity.class));
                break;
            case R.id.llt_question:     //常见问题
                startActivity(new Intent(mContext.get(), QuestionActivity.class));
                break;
            case R.id.llt_aboutme: //关于我们
                startActivity(new Intent(mContext.get(), AboutMeCenterActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainActivity = null;
    }
}

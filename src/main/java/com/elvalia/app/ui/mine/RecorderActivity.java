/*
 * Shows two history tabs, picked by a radio group, and each tab's fragment sits in one shared
 * container. Changing the tab hides both fragments and then shows the chosen one, adding it if
 * needed, and records the tab in pageIndex. The clear button asks for confirmation in a dialog and
 * then clears the list of the tab that pageIndex names. initConfig must run after views are bound
 * because it registers the listener on rg and checks the first button.
 */
package com.elvalia.app.ui.mine;

import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.mine.fragment.CarRecoderFragment;
import com.elvalia.app.ui.mine.fragment.NewsRecoderFragment;
import com.elvalia.app.ui.dialog.CommonDialog;

public class RecorderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * These tags are both the fragment manager tags and the keys passed to setFragment, so
     * fragments the manager already holds are found again by tag instead of being added a second
     * time.
     */
    private static final String TAG1="series";
    private static final String TAG2="news";
    @BindView(R.id.rg)
    RadioGroup rg;
    private CarRecoderFragment carFragment;
    private NewsRecoderFragment newsFragment;
    /**
     * 0 means the car tab and 1 the news tab; only setFragment writes it, and the confirm handler
     * of the clear dialog reads it.
     */
    private int pageIndex=0;

    @Override
    public boolean darkTheme() {
        return true;
    }

    @Override
    public boolean fullScreenMode() {
        return false;
    }

    @Override
    public boolean isFitSystemWin() {
        return super.isFitSystemWin();
    }

    @Override
    public int onLayoutRes() {
        return R.layout.activity_recoder;
    }

    /**
     * Runs initUser to refresh the inherited userDetail before returning it.
     */
    public UserDetail getUserInfo() {
        initUser();
        return userDetail;
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        rg.setOnCheckedChangeListener(this);
        // The listener is registered first so that this check reaches onCheckedChanged and shows
        // the car fragment when the button was not already checked.
        rg.check(R.id.rb_car);
    }

    public void setFragment(String position) {
        // The fields are null after the activity is recreated, so fragments the manager restored
        // are looked up by tag before deciding to create new ones.
        if (carFragment == null) {
            carFragment = (CarRecoderFragment) getSupportFragmentManager().findFragmentByTag(TAG1);
        }
        if (newsFragment == null) {
            newsFragment = (NewsRecoderFragment) getSupportFragmentManager().findFragmentByTag(TAG2);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding both fragments first leaves only the chosen one visible once the transaction
        // commits.
        hideFragments(ft);
        // A string that matches neither tag only hides both fragments and leaves pageIndex
        // unchanged.
        switch (position) {
            case TAG1:
                if (carFragment == null) {
                    carFragment = new CarRecoderFragment();
                    ft.add(R.id.fl_content, carFragment,TAG1);
                } else {
                    ft.show(carFragment);
                }
                pageIndex=0;
                break;
            case TAG2:
                if (newsFragment == null) {
                    newsFragment = new NewsRecoderFragment();
                    ft.add(R.id.fl_content, newsFragment,TAG2);
                } else {
                    ft.show(newsFragment);
                }
                pageIndex=1;
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved,
        // though the change may then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction){
        if (carFragment != null) {
            transaction.hide(carFragment);
        }

        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_car:
                setFragment(TAG1);
                break;
            case R.id.rb_news:
                setFragment(TAG2);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_clear:
                CommonDialog dialog=new CommonDialog(this);
                dialog.setMessage("清空浏览记录将无法恢复！确\r\n认删除吗？").setTitle("提示").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The tab shown last is cleared; if its fragment was never created,
                        // nothing is cleared but the dialog still closes.
                        if(pageIndex==0){
                            if(carFragment!=null){
                                carFragment.clearRecoder();
                            }
                        }else if(pageIndex==1){
                            if(newsFragment!=null){
                                newsFragment.clearRecoder();
                            }
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }
}

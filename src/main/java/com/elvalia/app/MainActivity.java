/*
 * Runs the app's main screen: four bottom tabs that switch fragments inside fl_layout, plus a
 * switch item that leaves for EasySearchActivity. Each nav tap reaches onPageClick, which calls
 * initUser and then setFragment with a tab tag. setFragment stops at a login check for the follow
 * and mine tabs. Otherwise it finds any fragments restored under their tags, hides every fragment,
 * then shows or adds the chosen one and recolours the nav bar through onPageNavClick. Fragments
 * are hidden rather than removed, so a tab keeps its page and state when the user switches away
 * and back.
 */
package com.elvalia.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.EasySearchActivity;
import com.elvalia.app.ui.mine.MineFragment;
import com.elvalia.app.utils.statusbar.StatusBarHeightView;
import com.elvalia.app.ui.fragment.WebViewFragment;

public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_home_nav)
    ImageView iv_home_nav;
    @BindView(R.id.tv_home_nav)
    TextView tv_home_nav;
    @BindView(R.id.iv_news_nav)
    ImageView iv_news_nav;
    @BindView(R.id.tv_news_nav)
    TextView tv_news_nav;
    @BindView(R.id.iv_atten_nav)
    ImageView iv_atten_nav;
    @BindView(R.id.tv_atten_nav)
    TextView tv_atten_nav;
    @BindView(R.id.iv_mine_nav)
    ImageView iv_mine_nav;
    @BindView(R.id.tv_mine_nav)
    TextView tv_mine_nav;
    @BindView(R.id.llt_nav_home)
    LinearLayout llt_nav_home;
    @BindView(R.id.llt_nav_switch)
    LinearLayout llt_nav_switch;
    @BindView(R.id.statusview)
    StatusBarHeightView statusview;

    /**
     * Filled in initConfig in the order home, news, follow, mine, which matches the index order of
     * defaultImgs and activeImgs; onPageNavClick needs these arrays set before its first call.
     */
    private TextView[] navTitles = null;
    private ImageView[] navImgs = null;

    private int[] defaultImgs = {R.mipmap.icon_tab_home_normal, R.mipmap.icon_tab_news_normal, R.mipmap.icon_tab_atten_normal,
            R.mipmap.icon_tab_mine_normal};
    private int[] activeImgs = {R.mipmap.icon_tab_home_active, R.mipmap.icon_tab_news_active, R.mipmap.icon_tab_atten_active,
            R.mipmap.icon_tab_mine_active};




    /**
     * Each tag is both a case key in setFragment and the FragmentManager tag a fragment is added
     * under, so the restore lookups depend on these exact values.
     */
    private static final String TAG1 = "home";//首页
    private static final String TAG2 = "news";//资讯
    private static final String TAG3 = "atten";//关注
    private static final String TAG4 = "mine";//我的

    /**
     * Each field starts as null and is filled either by creating the fragment or by finding it
     * again by its tag; null means the tab has not been built yet.
     */
    private MineFragment mineFrg = null;
    private WebViewFragment homeFrg = null;
    private WebViewFragment newsFrg = null;
    private WebViewFragment attenFrg = null;



    @Override
    protected void initConfig() {
        super.initConfig();

        // These arrays must be set before the click below, because that click reaches setFragment
        // and then onPageNavClick, which indexes them.
        navTitles = new TextView[]{tv_home_nav, tv_news_nav, tv_atten_nav, tv_mine_nav};
        navImgs = new ImageView[]{iv_home_nav, iv_news_nav, iv_atten_nav, iv_mine_nav};

        // Simulates a tap on home, so the full click path (initUser, then setFragment(TAG1)) runs;
        // it only reaches onPageClick if the binding's listener is already attached.
        llt_nav_home.performClick();


    }

    @Override
    public void initUI(@Nullable Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // After a restore the framework re-creates the fragments, so only a fresh start selects
        // home; setFragment picks the restored instances up again by their tags.
        if (savedInstanceState == null) {
          setFragment(TAG1);//首页
        }
    }

    @Override
    public void init(Bundle extras) {
        super.init(extras);


    }


    @Override
    public int onLayoutRes() {
        return R.layout.activity_main;
    }

    @OnClick({R.id.llt_nav_home, R.id.llt_nav_switch,R.id.llt_nav_news, R.id.llt_nav_atten, R.id.llt_nav_mine})
    public void onPageClick(View v) {
        // Runs on every nav click, including the switch item, before any tab is chosen.
        initUser();
        switch (v.getId()) {
            case R.id.llt_nav_home://首页

                setFragment(TAG1);

                break;
            case R.id.llt_nav_news://资讯

                setFragment(TAG2);

                break;
            case R.id.llt_nav_atten://关注

                setFragment(TAG3);

                break;
            case R.id.llt_nav_mine://我的

                setFragment(TAG4);


                break;
            case R.id.llt_nav_switch:


                // Opens the search screen and closes this one, and also removes it from
                // AppManager's tracking.
                startActivity(new Intent(MainActivity.this, EasySearchActivity.class));
                finish();
                AppManager.getInstance().finishActivity(MainActivity.this);

                break;

        }

    }

    /**
     * 设置首页导航选中的颜色
     */
    public void onPageNavClick(int navId) {

        // Resets all four tabs to black text and their normal icons, then highlights only navId;
        // for example, navId 2 gives the follow tab nav_text_color and its active icon. A navId
        // outside 0–3 throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < navTitles.length; i++) {
            navTitles[i].setTextColor(getResources().getColor(R.color.black));
            navImgs[i].setImageResource(defaultImgs[i]);
        }
        navTitles[navId].setTextColor(getResources().getColor(R.color.nav_text_color));
        navImgs[navId].setImageResource(activeImgs[navId]);
    }


    /**
     * @param tabTag 点击相应的tag，切换导航到指定的内容区域，
     */
    public void setFragment(String tabTag) {

        // TAG3 falls through to TAG4, so both tabs need a login. Without one, goExcessive runs and
        // the method returns before any transaction, so the visible tab and the nav colours stay
        // as they were.
        switch (tabTag) {

            case TAG3://关注

            case TAG4://我的:

                if (!isLogin()) {
                    goExcessive();
                    return ;
                }
                break;

        }

        // After the activity is re-created, the framework restores fragments under their tags
        // while these fields are null. Picking them up here keeps a second copy from being added
        // on top.
        if (homeFrg == null) homeFrg = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(TAG1);
        if (newsFrg == null) newsFrg = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(TAG2);
        if (attenFrg == null) attenFrg = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(TAG3);
        if (mineFrg == null) mineFrg = (MineFragment) getSupportFragmentManager().findFragmentByTag(TAG4);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();//开启一个事务
        // Hiding everything first leaves only the fragment shown or added below visible. An
        // unknown tag matches no case below, so the commit leaves all tabs hidden.
        hideFragments(ft);

        switch (tabTag) {
            case  TAG1://首页

                onPageNavClick(0);

                // Created lazily on first selection and added with its tag, so later calls and
                // restores find it by that tag.
                if (homeFrg == null) {

                    String url = "https://www.app-site.example/h5_page/ct/home.html";

                    homeFrg = WebViewFragment.newInstance(url);
                    ft.add(R.id.fl_layout, homeFrg, TAG1);

                } else {

                    ft.show(homeFrg);
                }


                break;
            case TAG2://资讯

                onPageNavClick(1);

                if (newsFrg == null) {

                    String url ="https://www.app-site.example/h5_page/zn/zixun.html?origin=h5";

                    newsFrg = newsFrg = WebViewFragment.newInstance(url);
                    ft.add(R.id.fl_layout, newsFrg, TAG2);

                } else {

                    ft.show(newsFrg);
                }

                break;

            case TAG3://关注

                onPageNavClick(2);

                if (attenFrg == null) {

                    String url ="https://www.app-site.example/h5_page/ct/follow.html";

                    attenFrg = WebViewFragment.newInstance(url);
                    ft.add(R.id.fl_layout, attenFrg, TAG3);

                } else {

                    ft.show(attenFrg);
                }

                break;

            case TAG4://我的:

                onPageNavClick(3);

                if (mineFrg == null) {
                    mineFrg = new MineFragment();
                    ft.add(R.id.fl_layout, mineFrg, TAG4);
                } else {
                    ft.show(mineFrg);
                }

                break;
        }

        // Unlike commit, this does not throw when the click arrives after the activity's state has
        // been saved; the cost is that such a switch may be missing after a restore.
        ft.commitAllowingStateLoss();

    }

    /**
     * Fragments not created yet are skipped, so this works no matter which tabs have been opened.
     */
    private void hideFragments(FragmentTransaction ft) {


        if (homeFrg != null) {
            ft.hide(homeFrg);
        }
        if (newsFrg != null) {
            ft.hide(newsFrg);
        }
        if (attenFrg != null) {
            ft.hide(attenFrg);
        }

        if (mineFrg != null) {
            ft.hide(mineFrg);
        }

    }


    /**
     * Calls initUser before returning the inherited userDetail field, so fragments that ask for it
     * get the value after that refresh.
     */
    public UserDetail getUserInfo() {
        initUser();
        return userDetail;

    }

    public void changeStatus(boolean fitSysWin, boolean hasFocus, boolean state) {



    }

    @Override
    public boolean isFitSystemWin() {
        return false;
    }

    @Override
    public boolean darkTheme() {
        return true;
    }
}

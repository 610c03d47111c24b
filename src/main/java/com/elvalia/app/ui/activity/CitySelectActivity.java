/*
 * Shows a letter-indexed list of cities parsed from the asset city.txt and reports the user's
 * choice to the rest of the app. A pick from the list, from the search screen or from the
 * located-city label is posted on EventBus as an EventObj with code 1008, and then the screen
 * closes. The location service writes the current city name into tv_city. When that name matches
 * an entry in list, the location result is filled in from that entry and stored in cityBean, and
 * only after that does tapping tv_city send anything. list is shared by the search button, the
 * adapter and both location callbacks.
 */
package com.elvalia.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.service.ApsLocationService;
import com.elvalia.app.ui.adapter.CityListAdapter;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.UIutils;
import com.elvalia.app.utils.permission.SXPermissionsUtils;
import com.elvalia.app.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

import org.greenrobot.eventbus.EventBus;

public class CitySelectActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.indexable_layout)
    IndexableLayout indexableLayout;

    private Unbinder unbinder;
    /**
     * Parsed once in onCreate and handed to both the index adapter and the search screen; Gson
     * gives null if the asset text is empty.
     */
    private List<CityBean> list;
    /**
     * Set only from a location result whose name matched a list entry. It stays null otherwise,
     * which leaves the tv_city tap with nothing to do.
     */
    private CityBean cityBean;

    /**
     * isShowLocation decides whether onCreate adds the "#" header row above the city groups.
     */
    public static void start(Context ctx, boolean isShowLocation) {
        Intent intent = new Intent(ctx, CitySelectActivity.class);
        intent.putExtra("isShow", isShowLocation);
        ctx.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        unbinder = ButterKnife.bind(this);

        list = initContentData();
        mTitleBarView.setOnRightViewClick(() -> {
            if (!ListUtil.isNullOrEmpty(list)) {
                CitySearchActivity.start(CitySelectActivity.this, list);
            }
        });

        //创建城市适配器
        CityListAdapter adapter = new CityListAdapter(this);

        //配置IndexableRecyclerView
        adapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            EventBus.getDefault().post(new EventObj<>(EventKey.CAR_CITY, entity));
            finish();
        });
        //禁止显示选中字母
        indexableLayout.showAllLetter(false);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setCompareMode(0);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setAdapter(adapter);

        // The header adapter is added after setAdapter and before setDatas, using initHeaderData's
        // single entry under the "#" index.
        if (getIntent().getBooleanExtra("isShow", false)) {
            //增加定位城市
            indexableLayout.addHeaderAdapter(new SimpleHeaderAdapter<>(adapter, "#", "#", initHeaderData()));
        }

        adapter.setDatas(list);

        // Location starts only from the callback run once the permissions are granted. Without the
        // grant, tv_city is never updated and cityBean stays null.
        SXPermissionsUtils.getPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, () -> {
            //地址更新回调
            ApsLocationService.getInstance().setAddressCallback(cityBean -> {
                // The label shows the located name even when it matches no list entry; only a
                // match makes tapping it do anything.
                tv_city.setText(cityBean.getName());

                if (!ListUtil.isNullOrEmpty(list)) {
                    for (CityBean bean : list) {
                        // The loop has no break, so if several entries share the name, each
                        // overwrites the copied fields in turn and the last match's values remain.
                        if (TextUtils.equals(bean.getName(), cityBean.getName())) {
                            cityBean.setShortname(bean.getShortname());
                            cityBean.setCode(bean.getCode());
                            cityBean.setP_code(bean.getP_code());
                            cityBean.setP_name(bean.getP_name());

                            // Inside a lambda, this is the activity, so this line assigns the
                            // field and not the lambda parameter that shadows it.
                            this.cityBean = cityBean;
                        }
                    }
                }
            }).start(CitySelectActivity.this);
        });
    }

    /**
     * 自定义城市数据
     */
    private List<CityBean> initContentData() {
        // Gson turns the asset's JSON array into an ArrayList of CityBean, which also satisfies
        // the Serializable cast in CitySearchActivity.start.
        String readAssert = UIutils.readAssert(this, "city.txt");
        Gson gson = new Gson();
        return gson.fromJson(readAssert, new TypeToken<ArrayList<CityBean>>() {
        }.getType());
    }

    /**
     * 初始化HeaderDatas
     */
    private List<CityBean> initHeaderData() {
        List<CityBean> datas = new ArrayList<>();
        // The single header row; its "#" matches the index and title given to SimpleHeaderAdapter
        // in onCreate.
        datas.add(new CityBean("#", "位置保密", "位置保密"));
        return datas;
    }

    @OnClick({R.id.tv_location, R.id.tv_city})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
                // Repeats the request made in onCreate, so each tap on tv_location registers the
                // same callback again and calls start on the service again.
                SXPermissionsUtils.getPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, () -> {
                    //地址更新回调
                    ApsLocationService.getInstance().setAddressCallback(cityBean -> {
                        tv_city.setText(cityBean.getName());

                        if (!ListUtil.isNullOrEmpty(list)) {
                            for (CityBean bean : list) {
                                if (TextUtils.equals(bean.getName(), cityBean.getName())) {
                                    cityBean.setShortname(bean.getShortname());
                                    cityBean.setCode(bean.getCode());
                                    cityBean.setP_code(bean.getP_code());
                                    cityBean.setP_name(bean.getP_name());

                                    this.cityBean = cityBean;
                                }
                            }
                        }
                    }).start(CitySelectActivity.this);
                });
                // The icon spins on every tap, whether or not permission is granted, because the
                // call does not wait for the permission result.
                rotateAnim();
                break;
            case R.id.tv_city:
                // Until a located name has matched an entry, tapping the city label does nothing.
                if (cityBean != null) {
                    EventBus.getDefault().post(new EventObj<>(EventKey.CAR_CITY, cityBean));
                    finish();
                }
                break;
        }
    }

    /**
     * 旋转
     */
    public void rotateAnim() {
        // One full turn from 0 to 360 degrees about the view's centre, which sits at 0.5 of its
        // own width and height.
        Animation rotateAnimation=new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //旋转之后的状态保存在动画中
        rotateAnimation.setFillAfter(true);
        //动画执行的时长
        rotateAnimation.setDuration(500);
        //添加加速效果
        rotateAnimation.setInterpolator(new AccelerateInterpolator());
        iv_location.startAnimation(rotateAnimation);
    }
}

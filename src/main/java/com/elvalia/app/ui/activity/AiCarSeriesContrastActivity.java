/*
 * Shows a side-by-side comparison of car series. The series ids from the intent are joined into
 * one comma-separated request to SearchCarPresenter, and the resulting AiCarContrastBean list
 * comes back through onData. That list feeds a paged grid of series tiles. changeData fills the
 * two comparison columns from the first two beans of the selected page, then awards medals for
 * praise score, size, standard count and a tally of power and consumption metrics. Adding a series
 * through an EventBus event re-requests the whole list, and removing one from the grid drops the
 * same position from mList and mBeanList.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.SearchCarContact;
import com.elvalia.app.mvp.presenter.SearchCarPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.adapter.AiCarStandardAdapter;
import com.elvalia.app.ui.bean.AiCarContrastBean;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.CarCommonBrandActivity;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;
import com.elvalia.app.widget.Star;
import com.elvalia.app.widget.arcProgress.ArcProgress;
import com.wihaohao.PageGridView1;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as ISearchCarView, the presenter's callback target. The presenter comes from the loader
 * built in onCreateLoader, and requestData skips its call while mPresenter is still null.
 */
public class AiCarSeriesContrastActivity extends BaseActivity<SearchCarPresenter, SearchCarContact.ISearchCarView, SearchCarContact.ISearchModel> implements SearchCarContact.ISearchCarView {

    /**
     * Views ending in 1 belong to the left comparison column, filled from bean1; views ending in 2
     * belong to the right column, filled from bean2. changeData rewrites both sets each time the
     * page or the data changes.
     */
    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    @BindView(R.id.recycler_view2)
    RecyclerView recycler_view2;

    /**
     * Containers that changeData empties and refills with one inflated row per praise rank entry.
     */
    @BindView(R.id.ll_contrast1)
    LinearLayout ll_contrast1;
    @BindView(R.id.ll_contrast2)
    LinearLayout ll_contrast2;

    @BindView(R.id.iv_car_img1)
    ImageView iv_car_img1;
    @BindView(R.id.iv_car_img2)
    ImageView iv_car_img2;
    /**
     * Medal icons: changeData hides all eight, then shows at most one of each pair, for the column
     * that strictly wins that category, and none on a tie.
     */
    @BindView(R.id.iv_score_medal1)
    ImageView iv_score_medal1;
    @BindView(R.id.iv_score_medal2)
    ImageView iv_score_medal2;
    @BindView(R.id.iv_size_medal1)
    ImageView iv_size_medal1;
    @BindView(R.id.iv_size_medal2)
    ImageView iv_size_medal2;
    @BindView(R.id.iv_power_medal1)
    ImageView iv_power_medal1;
    @BindView(R.id.iv_power_medal2)
    ImageView iv_power_medal2;
    @BindView(R.id.iv_standard_medal1)
    ImageView iv_standard_medal1;
    @BindView(R.id.iv_standard_medal2)
    ImageView iv_standard_medal2;
    @BindView(R.id.tv_car_name1)
    TextView tv_car_name1;
    @BindView(R.id.tv_car_name2)
    TextView tv_car_name2;
    @BindView(R.id.tv_car_stop1)
    TextView tv_car_stop1;
    @BindView(R.id.tv_car_stop2)
    TextView tv_car_stop2;
    @BindView(R.id.tv_gl1)
    TextView tv_gl1;
    @BindView(R.id.tv_gl2)
    TextView tv_gl2;
    @BindView(R.id.tv_ml1)
    TextView tv_ml1;
    @BindView(R.id.tv_ml2)
    TextView tv_ml2;
    @BindView(R.id.tv_nj1)
    TextView tv_nj1;
    @BindView(R.id.tv_nj2)
    TextView tv_nj2;
    @BindView(R.id.tv_js1)
    TextView tv_js1;
    @BindView(R.id.tv_js2)
    TextView tv_js2;
    @BindView(R.id.tv_yh1)
    TextView tv_yh1;
    @BindView(R.id.tv_yh2)
    TextView tv_yh2;
    @BindView(R.id.tv_xhlc1)
    TextView tv_xhlc1;
    @BindView(R.id.tv_xhlc2)
    TextView tv_xhlc2;
    @BindView(R.id.tv_dcnl1)
    TextView tv_dcnl1;
    @BindView(R.id.tv_dcnl2)
    TextView tv_dcnl2;
    @BindView(R.id.tv_score1)
    TextView tv_score1;
    @BindView(R.id.tv_score2)
    TextView tv_score2;
    @BindView(R.id.tv_evaluate1)
    TextView tv_evaluate1;
    @BindView(R.id.tv_evaluate2)
    TextView tv_evaluate2;
    /**
     * Arc gauges set to the praise score times 100, truncated to an int.
     */
    @BindView(R.id.progress_bar1)
    ArcProgress progress1;
    @BindView(R.id.progress_bar2)
    ArcProgress progress2;
    @BindView(R.id.star1)
    Star star1;
    @BindView(R.id.star2)
    Star star2;
    /**
     * Filled only when the bean's size list has exactly four entries; entries 0 to 3 go to the
     * length, width, height and distance views in that order.
     */
    @BindView(R.id.tv_car_length1)
    TextView tv_car_length1;
    @BindView(R.id.tv_car_width1)
    TextView tv_car_width1;
    @BindView(R.id.tv_car_height1)
    TextView tv_car_height1;
    @BindView(R.id.tv_car_distance1)
    TextView tv_car_distance1;
    @BindView(R.id.tv_car_length2)
    TextView tv_car_length2;
    @BindView(R.id.tv_car_width2)
    TextView tv_car_width2;
    @BindView(R.id.tv_car_height2)
    TextView tv_car_height2;
    @BindView(R.id.tv_car_distance2)
    TextView tv_car_distance2;
    /**
     * Its text is the only record of whether the standard lists are collapsed (label "查看全部", at
     * most four items shown) or expanded (label "收起全部", all items shown). onClick and changeData
     * both compare against these exact strings, so changing the label text changes the behaviour.
     */
    @BindView(R.id.tv_all)
    TextView tv_all;

    /**
     * Section containers that changeData shows for a bean with a series name and hides for the
     * empty trailing bean or for a column past the end of the list.
     */
    @BindView(R.id.ll_koubei1)
    LinearLayout ll_koubei1;
    @BindView(R.id.ll_koubei2)
    LinearLayout ll_koubei2;
    @BindView(R.id.ll_power1)
    LinearLayout ll_power1;
    @BindView(R.id.ll_power2)
    LinearLayout ll_power2;
    @BindView(R.id.ll_size1)
    LinearLayout ll_size1;
    @BindView(R.id.ll_size2)
    LinearLayout ll_size2;
    @BindView(R.id.ll_yh1)
    LinearLayout ll_yh1;
    @BindView(R.id.ll_yh2)
    LinearLayout ll_yh2;
    /**
     * Shown or hidden by the bean's getJBCS_NYLX value in changeData; an empty value leaves their
     * visibility as it was.
     */
    @BindView(R.id.ll_xhlc1)
    LinearLayout ll_xhlc1;
    @BindView(R.id.ll_xhlc2)
    LinearLayout ll_xhlc2;
    @BindView(R.id.ll_dcnl1)
    LinearLayout ll_dcnl1;
    @BindView(R.id.ll_dcnl2)
    LinearLayout ll_dcnl2;

    /**
     * No-data texts, shown instead of the sections when a column's bean has an empty series name.
     * They are hidden along with the sections when the column has no bean at all.
     */
    @BindView(R.id.tv_no_data_koubei1)
    TextView tv_no_data_koubei1;
    @BindView(R.id.tv_no_data_standard1)
    TextView tv_no_data_standard1;
    @BindView(R.id.tv_no_data_power1)
    TextView tv_no_data_power1;
    @BindView(R.id.tv_no_data_size1)
    TextView tv_no_data_size1;
    @BindView(R.id.tv_no_data_koubei2)
    TextView tv_no_data_koubei2;
    @BindView(R.id.tv_no_data_standard2)
    TextView tv_no_data_standard2;
    @BindView(R.id.tv_no_data_power2)
    TextView tv_no_data_power2;
    @BindView(R.id.tv_no_data_size2)
    TextView tv_no_data_size2;

    /**
     * Paged grid of series tiles. Its page size decides which two beans the comparison columns
     * show, and its callbacks drive opening, removing and adding series.
     */
    @BindView(R.id.vp_grid_view)
    PageGridView1<AiCarContrastBean> pageGridView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    /**
     * Adapters for the two-column standard grids; they start with null data and are later given
     * copies of each bean's standard list.
     */
    private AiCarStandardAdapter aiCarStandardAdapter1;
    private AiCarStandardAdapter aiCarStandardAdapter2;

    /**
     * Series ids to compare, read from the intent extra. Ids are appended on the add event and
     * removed by index on close, so position k here is expected to match position k in mBeanList.
     */
    private List<String> mList;
    /**
     * Size lists of the beans last shown in each column, kept so the size medal can compare them
     * once both columns are filled.
     */
    private List<Integer> size1, size2;
    /**
     * Result list from the last successful request plus one empty bean appended in onData, so
     * right after onData its size is one more than the number of returned series.
     */
    private List<AiCarContrastBean> mBeanList;
    /**
     * Beans currently in the left and right columns; onClick reads them to rebuild the standard
     * lists, and the medal code compares them.
     */
    private AiCarContrastBean bean1;
    private AiCarContrastBean bean2;
    /**
     * Praise data of the two column beans, compared for the score medal.
     */
    private AiCarContrastBean.Praise praise1;
    private AiCarContrastBean.Praise praise2;
    private Unbinder unbinder;

    /**
     * Wraps the scroll view so it can switch between loading, content, empty and retry states.
     */
    private StateView mStateView;
    //当前页索引
    private int curIndex;
    /**
     * Set after the first loaderFinish so the initial request is sent only once.
     */
    private boolean loadFinished;

    /**
     * Launch helper: list holds the series ids to compare, read back in onCreate under the same
     * "list" key.
     */
    public static void start(Context context, ArrayList<String> list) {
        Intent starter = new Intent(context, AiCarSeriesContrastActivity.class);
        starter.putStringArrayListExtra("list", list);
        context.startActivity(starter);
    }

    /**
     * Releases the ButterKnife bindings made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    /**
     * Only sets up views; no request is sent here, because the first one is sent from
     * loaderFinish. The StateView starts in the loading state, and its retry button re-sends the
     * current id list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_car_series_contrast);
        unbinder = ButterKnife.bind(this);

        // May be null if the extra is absent; requestData tolerates that through
        // ListUtil.isNullOrEmpty.
        mList = getIntent().getStringArrayListExtra("list");
        aiCarStandardAdapter1 = new AiCarStandardAdapter(null);
        // Two-column grids for the standard items of each series.
        recycler_view1.setLayoutManager(new GridLayoutManager(this, 2));
        recycler_view1.setAdapter(aiCarStandardAdapter1);

        aiCarStandardAdapter2 = new AiCarStandardAdapter(null);
        recycler_view2.setLayoutManager(new GridLayoutManager(this, 2));
        recycler_view2.setAdapter(aiCarStandardAdapter2);

        mStateView = StateView.inject(mScrollView);
        mStateView.showLoading();
        mStateView.setOnRetryClickListener(this::requestData);

    }

    @Override
    public Loader<SearchCarPresenter> onCreateLoader(int id, Bundle args) {
        // Gives the PresenterLoader the factory it uses to build a SearchCarPresenter over a new
        // SearchCarModel.
        return new PresenterLoader<>(this, () -> new SearchCarPresenter(this, new SearchCarContact.SearchCarModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // Guarded so that only the first call sends the request; later calls leave the shown data
        // as it is.
        if (!loadFinished) {
            requestData();
            loadFinished = true;
        }

    }

    /**
     * Joins the ids into one comma-separated string, so ["12", "34", "56"] becomes "12,34,56", and
     * asks the presenter for the comparison. The answer arrives in onData as
     * REQUEST_AI_CAR_CONTRAST or REQUEST_AI_CAR_CONTRAST_FAIL. Nothing is sent when the list is
     * null or empty or the presenter is not set, so the state view keeps whatever it showed.
     */
    private void requestData() {
        StringBuilder builder = new StringBuilder();
        if (!ListUtil.isNullOrEmpty(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                // The first id gets no leading comma.
                if (i == 0) {
                    builder.append(mList.get(i));
                } else {
                    builder.append(",").append(mList.get(i));
                }

            }
        }
        if ((mPresenter != null) && (!TextUtils.isEmpty(builder.toString()))) {
            mPresenter.aiCarContrast(builder.toString());
        }

    }

    /**
     * Toggles both standard lists between all items and the first four, then flips the label and
     * arrow so the next click does the reverse. Example: with seven standards on the left and
     * three on the right, collapsing shows four and three items, and expanding shows seven and
     * three.
     */
    @OnClick({R.id.tv_all})
    public void onClick(View v) {

        if (v.getId() == R.id.tv_all) {
            if (tv_all.getText().equals("查看全部")) {
                if (bean1 != null) {
                    // Emptying and notifying first means a bean with no standards ends with an
                    // empty grid rather than its earlier items.
                    aiCarStandardAdapter1.getData().clear();
                    aiCarStandardAdapter1.notifyDataSetChanged();

                    if (!ListUtil.isNullOrEmpty(bean1.getStandard())) {
                        // A clone is handed on so the getData().clear() calls on later refreshes
                        // cannot empty the bean's own list, even if the adapter keeps the list it
                        // is given.
                        ArrayList<AiCarContrastBean.Standard> arrayList = (ArrayList<AiCarContrastBean.Standard>) bean1.getStandard().clone();

                        aiCarStandardAdapter1.setNewData(arrayList);
                    }

                }

                if (bean2 != null) {
                    aiCarStandardAdapter2.getData().clear();
                    aiCarStandardAdapter2.notifyDataSetChanged();

                    if (!ListUtil.isNullOrEmpty(bean2.getStandard())) {
                        ArrayList<AiCarContrastBean.Standard> arrayList = (ArrayList<AiCarContrastBean.Standard>) bean2.getStandard().clone();

                        aiCarStandardAdapter2.setNewData(arrayList);
                    }

                }

                tv_all.setText("收起全部");
                tv_all.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_black, 0);

            } else if (tv_all.getText().equals("收起全部")) {
                if (bean1 != null) {
                    aiCarStandardAdapter1.getData().clear();
                    aiCarStandardAdapter1.notifyDataSetChanged();

                    if (!ListUtil.isNullOrEmpty(bean1.getStandard())) {
                        ArrayList<AiCarContrastBean.Standard> arrayList = (ArrayList<AiCarContrastBean.Standard>) bean1.getStandard().clone();
                        // Caps the list at four, and min keeps subList in range for shorter lists;
                        // two items give subList(0, 2).
                        int node = Math.min(arrayList.size(), 4);

                        aiCarStandardAdapter1.setNewData(arrayList.subList(0, node));
                    }

                }

                if (bean2 != null) {
                    aiCarStandardAdapter2.getData().clear();
                    aiCarStandardAdapter2.notifyDataSetChanged();

                    if (!ListUtil.isNullOrEmpty(bean2.getStandard())) {
                        ArrayList<AiCarContrastBean.Standard> arrayList = (ArrayList<AiCarContrastBean.Standard>) bean2.getStandard().clone();
                        int node = Math.min(arrayList.size(), 4);

                        aiCarStandardAdapter2.setNewData(arrayList.subList(0, node));
                    }

                }

                tv_all.setText("查看全部");
                tv_all.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
            }

        }
    }

    /**
     * Receives EventBus events on the main thread. A CAR_SERIES event carries a CarSeriesBean,
     * whose name is toasted and whose id is added to the comparison; a null payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        //增加车系
        if (eventObj.getEventCode() == EventKey.CAR_SERIES) {
            CarSeriesBean car = (CarSeriesBean) eventObj.getO();
            if (car != null) {
                ToastUtils.showToast(this, car.getSeries_name());
                // The whole list is requested again, so mBeanList is replaced by the new result
                // rather than patched.
                mList.add(car.getSeries_id());
                requestData();
            }

        }
    }

    /**
     * Presenter callback: the type separates a successful comparison result from a failed request,
     * and other types are ignored.
     */
    @Override
    public void onData(int type, Object data) {
        //设置界面数据
        switch (type) {
            case Constant.REQUEST_AI_CAR_CONTRAST:
                // Unchecked cast; for this type the data is expected to be a
                // List<AiCarContrastBean>.
                mBeanList = (List<AiCarContrastBean>) data;
                if (!ListUtil.isNullOrEmpty(mBeanList)) {
                    mStateView.showContent();
                    // Appends an empty bean, so the list holds one more entry than the series
                    // count. Having no series name, it shows as a no-data column in changeData,
                    // and the size checks in onCloseClick and onAddClick count it.
                    mBeanList.add(new AiCarContrastBean());
                    pageGridView.setData(mBeanList);
                    pageGridView.setOnItemClickListener(new PageGridView1.OnItemClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            AiCarContrastBean bean = mBeanList.get(i);
                            // Opens the detail screen of the tapped tile's series, passing the id
                            // as a string.
                            CarSeriesDetailActivity.start(activity, bean.getSeries_id() + "");
                        }

                        @Override
                        public void onCloseClick(int i) {
                            // With the empty trailing bean counted, a size of 3 means only two
                            // series remain, so removal is refused.
                            if (!ListUtil.isNullOrEmpty(mBeanList) && mBeanList.size() == 3) {
                                ToastUtils.showToast(activity, "请至少保留两个车系");
                                return;
                            }

                            // Removes the same position from both lists to keep ids and beans
                            // paired, which relies on mList having the same order as mBeanList.
                            mList.remove(i);
                            mBeanList.remove(i);
                            pageGridView.setData(mBeanList);
                            // Returns to the first page, since the removal shifts every later bean
                            // one position left.
                            curIndex = 0;
                            changeData();
                        }

                        @Override
                        public void onAddClick() {
                            // A size of 6 means five series plus the empty bean, the most allowed.
                            if (!ListUtil.isNullOrEmpty(mBeanList) && mBeanList.size() >= 6) {
                                ToastUtils.showToast(activity, "最多只能对比五个车系");
                                return;
                            }

                            // Nothing is added here; mList only grows in onGetMessage.
                            CarCommonBrandActivity.start(activity, false, true, false);

                        }
                    });

                    // Each page change recomputes both columns from the new page's first two
                    // beans.
                    pageGridView.setOnPageSelectListener(selectIndex -> {
                        curIndex = selectIndex;
                        changeData();
                    });
                    // Each new result starts on page 0.
                    curIndex = 0;
                    changeData();
                } else {
                    // A null or empty result shows the empty state; the columns keep their earlier
                    // contents.
                    mStateView.showEmpty();
                }
                break;
            case Constant.REQUEST_AI_CAR_CONTRAST_FAIL:
                // The retry button set in onCreate re-sends the same id list.
                mStateView.showRetry();
                break;
        }
    }

    @Override
    public void onSearch(List<SearchCarInfo> list) {

    }

    /**
     * Fills the two columns from the beans at positions i and i + 1, where i is the page index
     * times the page size; with a page size of 2, page 1 shows beans 2 and 3. Each column is
     * filled from a named bean, switched to no-data for the empty trailing bean, or blanked when
     * its position is past the end of the list. Afterwards all medals are hidden and re-awarded by
     * comparing bean1 and bean2.
     */
    private void changeData() {
        int i = curIndex * pageGridView.getPageSize();

        if (!ListUtil.isNullOrEmpty(mBeanList)) {
            if (mBeanList.size() > i) {
                bean1 = mBeanList.get(i);
                if (bean1 != null) {
                    //无数据，全部显示暂无数据
                    if (TextUtils.isEmpty(bean1.getSeries_name())) {
                        // The empty bean appended in onData has no series name, so this branch is
                        // where its column shows the no-data texts.
                        ll_koubei1.setVisibility(View.GONE);
                        recycler_view1.setVisibility(View.GONE);
                        ll_power1.setVisibility(View.GONE);
                        ll_size1.setVisibility(View.GONE);

                        tv_no_data_koubei1.setVisibility(View.VISIBLE);
                        tv_no_data_standard1.setVisibility(View.VISIBLE);
                        tv_no_data_power1.setVisibility(View.VISIBLE);
                        tv_no_data_size1.setVisibility(View.VISIBLE);
                    } else {
                        ll_koubei1.setVisibility(View.VISIBLE);
                        recycler_view1.setVisibility(View.VISIBLE);
                        ll_power1.setVisibility(View.VISIBLE);
                        ll_size1.setVisibility(View.VISIBLE);

                        tv_no_data_koubei1.setVisibility(View.GONE);
                        tv_no_data_standard1.setVisibility(View.GONE);
                        tv_no_data_power1.setVisibility(View.GONE);
                        tv_no_data_size1.setVisibility(View.GONE);
                    }
                    // The image and name are loaded even for the empty bean, with
                    // icon_default_image_video passed as the fallback drawable.
                    GlideUtils.loadImageView(this, iv_car_img1, bean1.getImg(),
                            R.drawable.icon_default_image_video);
                    tv_car_name1.setText(bean1.getSeries_name());
                    // The listeners read the bean1 field when tapped, not when they are set, so
                    // they open whichever series is in the left column at that moment.
                    iv_car_img1.setOnClickListener(v -> CarSeriesDetailActivity.start(AiCarSeriesContrastActivity.this,
                            bean1.getSeries_id() + ""));
                    tv_car_name1.setOnClickListener(v -> CarSeriesDetailActivity.start(AiCarSeriesContrastActivity.this,
                            bean1.getSeries_id() + ""));
                    // Any nonzero getStop_sale value shows the stop marker.
                    tv_car_stop1.setVisibility(bean1.getStop_sale() == 0 ? View.GONE : View.VISIBLE);
                    tv_gl1.setText(String.format("%s", bean1.getJBCS_ZDGL()));
                    tv_ml1.setText(String.format("%s", bean1.getJBCS_FDJML()));
                    tv_nj1.setText(String.format("%s", bean1.getJBCS_ZDNJ()));
                    tv_js1.setText(String.format("%s", bean1.getAcceleration_time()));
                    tv_yh1.setText(String.format("%s", bean1.getFuel_consumption()));
                    tv_xhlc1.setText(String.format("%s", bean1.getJBCS_GXBCDXHLC()));
                    tv_dcnl1.setText(String.format("%s", bean1.getDDJ_DCNL()));

                    // Resets every metric to the default color before the comparisons below.
                    // Without this, a highlight from the previous page would stay on a metric that
                    // now ties or is skipped.
                    tv_gl1.setTextColor(getResources().getColor(R.color.color_243356));
                    tv_ml1.setTextColor(getResources().getColor(R.color.color_243356));
                    tv_nj1.setTextColor(getResources().getColor(R.color.color_243356));
                    tv_js1.setTextColor(getResources().getColor(R.color.color_243356));
                    tv_yh1.setTextColor(getResources().getColor(R.color.color_243356));
                    tv_xhlc1.setTextColor(getResources().getColor(R.color.color_243356));
                    tv_dcnl1.setTextColor(getResources().getColor(R.color.color_243356));

                    praise1 = bean1.getPublic_praise();
                    if (praise1 != null) {
                        // The score times 100, truncated, so a score of 4.56 becomes 456.
                        progress1.setProgress((int) (praise1.getScore() * 100));
                        tv_score1.setText(String.format("%s", praise1.getScore()));
                        tv_evaluate1.setText(String.format("%d人参与", praise1.getTotal_count()));
                        star1.setMark(praise1.getScore());
                        // Cleared first so that changing pages does not stack rank rows from the
                        // previous bean.
                        ll_contrast1.removeAllViews();
                        List<AiCarContrastBean.Rank> rankList = praise1.getRank();
                        if (!ListUtil.isNullOrEmpty(rankList)) {
                            for (int i1 = 0; i1 < rankList.size(); i1++) {
                                AiCarContrastBean.Rank rank1 = rankList.get(i1);
                                // Each row is inflated with no parent and then added; its index
                                // label is one-based, so the first rank shows 1.
                                View rankView1 = LayoutInflater.from(this).inflate(R.layout
                                        .item_ai_search_car_type8_text1_layout, null);
                                TextView tv_index = rankView1.findViewById(R.id.tv_index);
                                TextView tv_name = rankView1.findViewById(R.id.tv_name);
                                TextView tv_score = rankView1.findViewById(R.id.tv_score);
                                tv_index.setText(String.format("%d", i1 + 1));
                                tv_name.setText(rank1.getName());
                                tv_score.setText(String.format("%s分", rank1.getScore()));
                                ll_contrast1.addView(rankView1);
                            }
                        }

                    }

                    //尺寸
                    size1 = bean1.getSize();
                    // Only a list of exactly four values is shown; otherwise the size views keep
                    // their previous text.
                    if (!ListUtil.isNullOrEmpty(size1) && size1.size() == 4) {
                        tv_car_length1.setText(String.format("%d", size1.get(0)));
                        tv_car_width1.setText(String.format("%d", size1.get(1)));
                        tv_car_height1.setText(String.format("%d", size1.get(2)));
                        tv_car_distance1.setText(String.format("%d", size1.get(3)));
                    }

                    // Cleared before refilling, so a bean with no standards leaves the grid empty.
                    aiCarStandardAdapter1.getData().clear();
                    aiCarStandardAdapter1.notifyDataSetChanged();
                    if (!ListUtil.isNullOrEmpty(bean1.getStandard())) {
                        ArrayList<AiCarContrastBean.Standard> arrayList = (ArrayList<AiCarContrastBean.Standard>) bean1.getStandard().clone();

                        // Follows the label state: "查看全部" means collapsed, so at most four items;
                        // "收起全部" means expanded, so all items.
                        if (tv_all.getText().equals("查看全部")) {
                            int node = Math.min(arrayList.size(), 4);

                            aiCarStandardAdapter1.setNewData(arrayList.subList(0, node));
                        } else if (tv_all.getText().equals("收起全部")) {
                            aiCarStandardAdapter1.setNewData(arrayList);
                        }

                    }
                }
            } else {
                // The position is past the end of the list, so both the content and the no-data
                // views are hidden and this column stays blank.
                ll_koubei1.setVisibility(View.GONE);
                recycler_view1.setVisibility(View.GONE);
                ll_power1.setVisibility(View.GONE);
                ll_size1.setVisibility(View.GONE);

                tv_no_data_koubei1.setVisibility(View.GONE);
                tv_no_data_standard1.setVisibility(View.GONE);
                tv_no_data_power1.setVisibility(View.GONE);
                tv_no_data_size1.setVisibility(View.GONE);
            }

            // Same steps for the right column at position i + 1, using its own rank row layout.
            if (mBeanList.size() > i + 1) {
                bean2 = mBeanList.get(i + 1);
                if (bean2 != null) {
                    //无数据，全部显示暂无数据
                    if (TextUtils.isEmpty(bean2.getSeries_name())) {
                        ll_koubei2.setVisibility(View.GONE);
                        recycler_view2.setVisibility(View.GONE);
                        ll_power2.setVisibility(View.GONE);
                        ll_size2.setVisibility(View.GONE);

                        tv_no_data_koubei2.setVisibility(View.VISIBLE);
                        tv_no_data_standard2.setVisibility(View.VISIBLE);
                        tv_no_data_power2.setVisibility(View.VISIBLE);
                        tv_no_data_size2.setVisibility(View.VISIBLE);
                    } else {
                        ll_koubei2.setVisibility(View.VISIBLE);
                        recycler_view2.setVisibility(View.VISIBLE);
                        ll_power2.setVisibility(View.VISIBLE);
                        ll_size2.setVisibility(View.VISIBLE);

                        tv_no_data_koubei2.setVisibility(View.GONE);
                        tv_no_data_standard2.setVisibility(View.GONE);
                        tv_no_data_power2.setVisibility(View.GONE);
                        tv_no_data_size2.setVisibility(View.GONE);
                    }
                    GlideUtils.loadImageView(this, iv_car_img2, bean2.getImg(),
                            R.drawable.icon_default_image_video);
                    tv_car_name2.setText(bean2.getSeries_name());
                    iv_car_img2.setOnClickListener(v -> CarSeriesDetailActivity.start(AiCarSeriesContrastActivity.this,
                            bean2.getSeries_id() + ""));
                    tv_car_name2.setOnClickListener(v -> CarSeriesDetailActivity.start(AiCarSeriesContrastActivity.this,
                            bean2.getSeries_id() + ""));
                    tv_car_stop2.setVisibility(bean2.getStop_sale() == 0 ? View.GONE : View.VISIBLE);
                    tv_gl2.setText(String.format("%s", bean2.getJBCS_ZDGL()));
                    tv_ml2.setText(String.format("%s", bean2.getJBCS_FDJML()));
                    tv_nj2.setText(String.format("%s", bean2.getJBCS_ZDNJ()));
                    tv_js2.setText(String.format("%s", bean2.getAcceleration_time()));
                    tv_yh2.setText(String.format("%s", bean2.getFuel_consumption()));
                    tv_xhlc2.setText(String.format("%s", bean2.getJBCS_GXBCDXHLC()));
                    tv_dcnl2.setText(String.format("%s", bean2.getDDJ_DCNL()));

                    tv_gl2.setTextColor(getResources().getColor(R.color.color_243356));
                    tv_ml2.setTextColor(getResources().getColor(R.color.color_243356));
                    tv_nj2.setTextColor(getResources().getColor(R.color.color_243356));
                    tv_js2.setTextColor(getResources().getColor(R.color.color_243356));
                    tv_yh2.setTextColor(getResources().getColor(R.color.color_243356));
                    tv_xhlc2.setTextColor(getResources().getColor(R.color.color_243356));
                    tv_dcnl2.setTextColor(getResources().getColor(R.color.color_243356));

                    praise2 = bean2.getPublic_praise();
                    if (praise2 != null) {
                        progress2.setProgress((int) (praise2.getScore() * 100));
                        tv_score2.setText(String.format("%s", praise2.getScore()));
                        tv_evaluate2.setText(String.format("%d人参与", praise2.getTotal_count()));
                        star2.setMark(praise2.getScore());
                        ll_contrast2.removeAllViews();
                        List<AiCarContrastBean.Rank> rankList = praise2.getRank();
                        if (!ListUtil.isNullOrEmpty(rankList)) {
                            for (int i2 = 0; i2 < rankList.size(); i2++) {
                                AiCarContrastBean.Rank rank2 = rankList.get(i2);
                                View rankView2 = LayoutInflater.from(this).inflate(R.layout
                                        .item_ai_search_car_type8_text2_layout, null);
                                TextView tv_index = rankView2.findViewById(R.id.tv_index);
                                TextView tv_name = rankView2.findViewById(R.id.tv_name);
                                TextView tv_score = rankView2.findViewById(R.id.tv_score);
                                tv_index.setText(String.format("%d", i2 + 1));
                                tv_name.setText(rank2.getName());
                                tv_score.setText(String.format("%s分", rank2.getScore()));
                                ll_contrast2.addView(rankView2);
                            }
                        }

                    }

                    //尺寸
                    size2 = bean2.getSize();
                    if (!ListUtil.isNullOrEmpty(size2) && size2.size() == 4) {
                        tv_car_length2.setText(String.format("%d", size2.get(0)));
                        tv_car_width2.setText(String.format("%d", size2.get(1)));
                        tv_car_height2.setText(String.format("%d", size2.get(2)));
                        tv_car_distance2.setText(String.format("%d", size2.get(3)));
                    }

                    aiCarStandardAdapter2.getData().clear();
                    aiCarStandardAdapter2.notifyDataSetChanged();
                    if (!ListUtil.isNullOrEmpty(bean2.getStandard())) {
                        ArrayList<AiCarContrastBean.Standard> arrayList = (ArrayList<AiCarContrastBean.Standard>) bean2.getStandard().clone();

                        if (tv_all.getText().equals("查看全部")) {
                            int node = Math.min(arrayList.size(), 4);

                            aiCarStandardAdapter2.setNewData(arrayList.subList(0, node));
                        } else if (tv_all.getText().equals("收起全部")) {
                            aiCarStandardAdapter2.setNewData(arrayList);
                        }

                    }
                }
            } else {
                ll_koubei2.setVisibility(View.GONE);
                recycler_view2.setVisibility(View.GONE);
                ll_power2.setVisibility(View.GONE);
                ll_size2.setVisibility(View.GONE);

                tv_no_data_koubei2.setVisibility(View.GONE);
                tv_no_data_standard2.setVisibility(View.GONE);
                tv_no_data_power2.setVisibility(View.GONE);
                tv_no_data_size2.setVisibility(View.GONE);
            }

            // All medals start hidden, and each block below shows one only on a strict win.
            iv_score_medal1.setVisibility(View.GONE);
            iv_score_medal2.setVisibility(View.GONE);
            iv_size_medal1.setVisibility(View.GONE);
            iv_size_medal2.setVisibility(View.GONE);
            iv_power_medal1.setVisibility(View.GONE);
            iv_power_medal2.setVisibility(View.GONE);
            iv_standard_medal1.setVisibility(View.GONE);
            iv_standard_medal2.setVisibility(View.GONE);

            //口碑评分
            if (praise1 != null && praise2 != null) {
                // Equal scores leave both medals hidden.
                if (praise1.getScore() != praise2.getScore()) {
                    if (praise1.getScore() > praise2.getScore()) {
                        iv_score_medal1.setVisibility(View.VISIBLE);
                        iv_score_medal2.setVisibility(View.GONE);
                    } else {
                        iv_score_medal1.setVisibility(View.GONE);
                        iv_score_medal2.setVisibility(View.VISIBLE);
                    }
                }

            }

            //尺寸
            if (!ListUtil.isNullOrEmpty(size1) && size1.size() == 4 && !ListUtil.isNullOrEmpty(size2) && size2.size() == 4) {
                // Only entry 3, the value shown in the distance view, is compared. equals is used
                // because the elements are Integer objects, while > unboxes them. For example,
                // 2850 against 2800 awards the left medal.
                if (!size1.get(3).equals(size2.get(3))) {
                    if (size1.get(3) > size2.get(3)) {
                        iv_size_medal1.setVisibility(View.VISIBLE);
                        iv_size_medal2.setVisibility(View.GONE);
                    } else {
                        iv_size_medal1.setVisibility(View.GONE);
                        iv_size_medal2.setVisibility(View.VISIBLE);
                    }
                }

            }

            //动力及能耗
            if (bean1 != null && bean2 != null && !TextUtils.isEmpty(bean1.getSeries_name()) && !TextUtils.isEmpty(bean2.getSeries_name())) {
                // Reached only when both columns hold named beans, so a column with the empty bean
                // earns no standard or power medal. score1 and score2 count the metrics each side
                // wins below.
                int score1 = 0;
                int score2 = 0;

                //标准数量
                if (!ListUtil.isNullOrEmpty(bean1.getStandard()) && ListUtil.isNullOrEmpty(bean2.getStandard())) {
                    //1有标准2无标准
                    iv_standard_medal1.setVisibility(View.VISIBLE);
                    iv_standard_medal2.setVisibility(View.GONE);
                }

                if (ListUtil.isNullOrEmpty(bean1.getStandard()) && !ListUtil.isNullOrEmpty(bean2.getStandard())) {
                    //1无标准2有标准
                    iv_standard_medal1.setVisibility(View.GONE);
                    iv_standard_medal2.setVisibility(View.VISIBLE);
                }

                // When both sides have standards, the longer list wins, for example 9 against 6;
                // equal counts give no medal. When only one side has any, the two checks above
                // give that side the medal.
                if (!ListUtil.isNullOrEmpty(bean1.getStandard()) && !ListUtil.isNullOrEmpty(bean2.getStandard())) {
                    if (bean1.getStandard().size() != bean2.getStandard().size()) {
                        if (bean1.getStandard().size() > bean2.getStandard().size()) {
                            iv_standard_medal1.setVisibility(View.VISIBLE);
                            iv_standard_medal2.setVisibility(View.GONE);
                        } else {
                            iv_standard_medal1.setVisibility(View.GONE);
                            iv_standard_medal2.setVisibility(View.VISIBLE);
                        }
                    }

                }


                //能源类型：新能源车型显示续航里程和电池项
                if (!TextUtils.isEmpty(bean1.getJBCS_NYLX())) {
                    // The listed energy types show the range and battery rows; any other non-empty
                    // type hides them, and an empty type leaves them unchanged.
                    switch (bean1.getJBCS_NYLX()) {
                        case "增程式":
                        case "纯电动":
                        case "插电式混合动力":
                        case "油电混合":
                        case "氢燃料电池":
                            ll_xhlc1.setVisibility(View.VISIBLE);
                            ll_dcnl1.setVisibility(View.VISIBLE);
                            break;
                        default:
                            ll_xhlc1.setVisibility(View.GONE);
                            ll_dcnl1.setVisibility(View.GONE);
                            break;
                    }
                }

                if (!TextUtils.isEmpty(bean2.getJBCS_NYLX())) {
                    switch (bean2.getJBCS_NYLX()) {
                        case "增程式":
                        case "纯电动":
                        case "插电式混合动力":
                        case "油电混合":
                        case "氢燃料电池":
                            ll_xhlc2.setVisibility(View.VISIBLE);
                            ll_dcnl2.setVisibility(View.VISIBLE);
                            break;
                        default:
                            ll_xhlc2.setVisibility(View.GONE);
                            ll_dcnl2.setVisibility(View.GONE);
                            break;
                    }
                }

                //最大功率（由高到低）
                if (!TextUtils.equals("0.0", MathUtil.round(bean1.getJBCS_ZDGL(), 1))
                        && !TextUtils.equals("0.0", MathUtil.round(bean2.getJBCS_ZDGL(), 1))) {
                    // A metric takes part only when neither side's MathUtil.round(value, 1) text
                    // equals "0.0"; such values are treated as unavailable. A tie gives no point
                    // and keeps both default colors. Here the larger value wins: its side gains a
                    // point and its text turns color_FF9717.
                    if (bean1.getJBCS_ZDGL() != bean2.getJBCS_ZDGL()) {
                        if (bean1.getJBCS_ZDGL() > bean2.getJBCS_ZDGL()) {
                            score1++;
                            tv_gl1.setTextColor(getResources().getColor(R.color.color_FF9717));
                            tv_gl2.setTextColor(getResources().getColor(R.color.color_243356));
                        } else {
                            score2++;
                            tv_gl1.setTextColor(getResources().getColor(R.color.color_243356));
                            tv_gl2.setTextColor(getResources().getColor(R.color.color_FF9717));
                        }
                    }
                }

                //最大马力（Ps，由高到低）
                if (!TextUtils.equals("0.0", MathUtil.round(bean1.getJBCS_FDJML(), 1))
                        && !TextUtils.equals("0.0", MathUtil.round(bean2.getJBCS_FDJML(), 1))) {
                    // Same rule as above: the larger getJBCS_FDJML wins.
                    if (bean1.getJBCS_FDJML() != bean2.getJBCS_FDJML()) {
                        if (bean1.getJBCS_FDJML() > bean2.getJBCS_FDJML()) {
                            score1++;
                            tv_ml1.setTextColor(getResources().getColor(R.color.color_FF9717));
                            tv_ml2.setTextColor(getResources().getColor(R.color.color_243356));
                        } else {
                            score2++;
                            tv_ml1.setTextColor(getResources().getColor(R.color.color_243356));
                            tv_ml2.setTextColor(getResources().getColor(R.color.color_FF9717));
                        }
                    }
                }

                //最大扭矩（N·m，由高到低）
                if (!TextUtils.equals("0.0", MathUtil.round(bean1.getJBCS_ZDNJ(), 1))
                        && !TextUtils.equals("0.0", MathUtil.round(bean2.getJBCS_ZDNJ(), 1))) {
                    // Same rule: the larger getJBCS_ZDNJ wins.
                    if (bean1.getJBCS_ZDNJ() != bean2.getJBCS_ZDNJ()) {
                        if (bean1.getJBCS_ZDNJ() > bean2.getJBCS_ZDNJ()) {
                            score1++;
                            tv_nj1.setTextColor(getResources().getColor(R.color.color_FF9717));
                            tv_nj2.setTextColor(getResources().getColor(R.color.color_243356));
                        } else {
                            score2++;
                            tv_nj1.setTextColor(getResources().getColor(R.color.color_243356));
                            tv_nj2.setTextColor(getResources().getColor(R.color.color_FF9717));
                        }
                    }
                }

                //工信部续航里程
                if (!TextUtils.equals("0.0", MathUtil.round(bean1.getJBCS_GXBCDXHLC(), 1))
                        && !TextUtils.equals("0.0", MathUtil.round(bean2.getJBCS_GXBCDXHLC(), 1))) {
                    // Same rule: the larger getJBCS_GXBCDXHLC wins, and it counts toward the tally
                    // whatever the visibility of its row.
                    if (bean1.getJBCS_GXBCDXHLC() != bean2.getJBCS_GXBCDXHLC()) {
                        if (bean1.getJBCS_GXBCDXHLC() > bean2.getJBCS_GXBCDXHLC()) {
                            score1++;
                            tv_xhlc1.setTextColor(getResources().getColor(R.color.color_FF9717));
                            tv_xhlc2.setTextColor(getResources().getColor(R.color.color_243356));
                        } else {
                            score2++;
                            tv_xhlc1.setTextColor(getResources().getColor(R.color.color_243356));
                            tv_xhlc2.setTextColor(getResources().getColor(R.color.color_FF9717));
                        }
                    }
                }

                //电能耗
                if (!TextUtils.equals("0.0", MathUtil.round(bean1.getDDJ_DCNL(), 1))
                        && !TextUtils.equals("0.0", MathUtil.round(bean2.getDDJ_DCNL(), 1))) {
                    // Same rule: the larger getDDJ_DCNL wins.
                    if (bean1.getDDJ_DCNL() != bean2.getDDJ_DCNL()) {
                        if (bean1.getDDJ_DCNL() > bean2.getDDJ_DCNL()) {
                            score1++;
                            tv_dcnl1.setTextColor(getResources().getColor(R.color.color_FF9717));
                            tv_dcnl2.setTextColor(getResources().getColor(R.color.color_243356));
                        } else {
                            score2++;
                            tv_dcnl1.setTextColor(getResources().getColor(R.color.color_243356));
                            tv_dcnl2.setTextColor(getResources().getColor(R.color.color_FF9717));
                        }
                    }

                }


                //百公里加速
                if (!TextUtils.equals("0.0", MathUtil.round(bean1.getAcceleration_time(), 1))
                        && !TextUtils.equals("0.0", MathUtil.round(bean2.getAcceleration_time(), 1))) {
                    if (bean1.getAcceleration_time() != bean2.getAcceleration_time()) {
                        // For acceleration time a lower value wins, as for fuel consumption,
                        // unlike the other metrics, where the higher value wins.
                        if (bean1.getAcceleration_time() < bean2.getAcceleration_time()) {
                            score1++;
                            tv_js1.setTextColor(getResources().getColor(R.color.color_FF9717));
                            tv_js2.setTextColor(getResources().getColor(R.color.color_243356));
                        } else {
                            score2++;
                            tv_js1.setTextColor(getResources().getColor(R.color.color_243356));
                            tv_js2.setTextColor(getResources().getColor(R.color.color_FF9717));
                        }
                    }
                }

                //综合工况油耗
                if (!TextUtils.equals("0.0", MathUtil.round(bean1.getFuel_consumption(), 1))
                        && !TextUtils.equals("0.0", MathUtil.round(bean2.getFuel_consumption(), 1))) {
                    if (bean1.getFuel_consumption() != bean2.getFuel_consumption()) {
                        if (bean1.getFuel_consumption() < bean2.getFuel_consumption()) {
                            score1++;
                            tv_yh1.setTextColor(getResources().getColor(R.color.color_FF9717));
                            tv_yh2.setTextColor(getResources().getColor(R.color.color_243356));
                        } else {
                            score2++;
                            tv_yh1.setTextColor(getResources().getColor(R.color.color_243356));
                            tv_yh2.setTextColor(getResources().getColor(R.color.color_FF9717));
                        }
                    }
                }

                // The side that won more metrics gets the power medal; if the left wins power and
                // torque and the right wins acceleration, the tally is 2 to 1 for the left. An
                // equal tally, including 0 to 0 when every metric is skipped, awards none.
                if (score1 != score2) {
                    if (score1 > score2) {
                        iv_power_medal1.setVisibility(View.VISIBLE);
                        iv_power_medal2.setVisibility(View.GONE);
                    } else {
                        iv_power_medal1.setVisibility(View.GONE);
                        iv_power_medal2.setVisibility(View.VISIBLE);
                    }
                }

            }

        }
    }

}

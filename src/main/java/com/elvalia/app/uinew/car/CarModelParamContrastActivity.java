/*
 * Shows a side-by-side parameter comparison table for the cars flagged as selected in the local
 * database. Each car's parameters are requested through the presenter one after another. mergeData
 * folds the responses into groups keyed by the first response's group and parameter names, with
 * one value column per car. processData turns those groups into a title row and content rows for
 * VHTableAdapter, and a floating group header follows the list's scroll position. Adding a car
 * through the event bus or deleting a column changes modelBeanList and paramBeanList together and
 * rebuilds the whole table, and a switch hides rows whose values are marked identical.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.db.CarModelHelper;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.uinew.car.bean.CarModelParamBean;
import com.elvalia.app.uinew.car.bean.CarSeriesParamBean;
import com.elvalia.app.uinew.car.bean.ComparisonCarItem;
import com.elvalia.app.uinew.car.dialog.CarBasePriceDialog;
import com.elvalia.app.uinew.car.popup.CarParamTitlePopup;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.TitleBarView;
import com.elvalia.app.widget.vhtableview.VHBaseAdapter;
import com.elvalia.app.widget.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//参数对比，已选车款从数据库读取
public class CarModelParamContrastActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.vht_table)
    VHTableView vht_table;
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;

    /**
     * Starts the screen without extras; the cars to compare are read from the database in
     * onCreate, not passed in the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CarModelParamContrastActivity.class);
        context.startActivity(intent);
    }

    private Unbinder unbinder;
    /**
     * Group names in table order, built by processData and listed in the group-picker popup.
     */
    private List<String> titleList;
    /**
     * Every content row from the last rebuild, kept so that turning the identical-rows filter off
     * can bring back rows the filtered adapter dropped.
     */
    private ArrayList<ArrayList<ComparisonCarItem>> contentAllData;
    /**
     * Selected cars in column order: index k here is table column k + 1, because column 0 is the
     * label column.
     */
    private List<CarModelBean> modelBeanList;
    private VHTableAdapter tableAdapter;
    private CarParamTitlePopup mCarParamTitlePopup;
    /**
     * Name of the group currently at the top of the list; scrolling and the popup update it, and
     * it is handed to the popup as the current choice.
     */
    private String title;
    /**
     * State of the hide-identical-rows switch; getTitleView reads it when drawing the switch, and
     * processData clears it because fresh data shows every row.
     */
    private boolean isSame;
    /**
     * Legend shown under each group header: standard, optional, none.
     */
    public String CC = "● 标配  ○ 选配  -无";
    /**
     * One-shot guard so loaderFinish starts the request chain only the first time it runs.
     */
    private boolean loadFinished;
    /**
     * Set once a car arrives through the event bus; from then on each parameter response merges at
     * once instead of requesting the next queued car.
     */
    private boolean flag;
    /**
     * Index into modelBeanList of the next car to request; loaderFinish and onData advance it
     * right after each request.
     */
    private int num = 0;
    /**
     * Parameter responses in arrival order; the one-at-a-time chain keeps index k aligned with
     * modelBeanList index k, which the delete handler depends on when it removes the same index
     * from both.
     */
    private final List<CarModelParamBean> paramBeanList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder exists only after onCreate has called ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_model_param);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        mTitleBarView.setTitle("参数对比");
        // The cars flagged with 1 form the initial columns; no request is sent here, since
        // requests start in loaderFinish, where mPresenter is used.
        modelBeanList = CarModelHelper.findIsSelect(1);

    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // Supplies a factory that pairs a new ApiPresenter with this view and a new ApiModel; the
        // loader decides when the factory runs.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // Starts the request chain only once; with an empty selection nothing is requested and the
        // table stays empty.
        if (!loadFinished) {
            if (!ListUtil.isNullOrEmpty(modelBeanList)) {
                mPresenter.getModelParam(modelBeanList.get(num).getModel_id());//一条条的请求车款参数
                // num now points at the second car, which onData requests when the first response
                // arrives.
                this.num++;
            }
            loadFinished = true;
        }
    }

    @Override
    public void onData(int type, Object data) {
        if (type == Constant.REQUEST_CAR_MODEL_PARAM) {//有通过eventBus新选中的车款时直接合并数据，否则继续请求下一款车的参数，全部请求完后合并
            CarModelParamBean modelBeans = (CarModelParamBean) data;
            // A null response is dropped without requesting the next car, so the chain stops there
            // and no merge happens.
            if (modelBeans != null) {
                paramBeanList.add(modelBeans);
                if (!flag) {//没有新选中的车款
                    // With 3 cars, responses arrive while num is 1, 2 and 3: the first two request
                    // cars 1 and 2, and the third, where num equals the list size, triggers the
                    // merge.
                    if (num != modelBeanList.size()) {
                        mPresenter.getModelParam(modelBeanList.get(num).getModel_id());//一条条的请求车款参数
                        this.num++;
                    } else {
                        //合并各车款的参数数据
                        mergeData();
                    }
                } else {
                    // After an event-bus addition, each response rebuilds the whole table from
                    // every response collected so far.
                    mergeData();
                }
            }
        }
    }

    /**
     * Builds the groups from the first response, then merges each later response into them by
     * group name and parameter name. seriesIds gains one entry for each response that has
     * parameters, so while merging its size is the current column count. Groups and parameters
     * that only later cars have are dropped, because only names already present are matched.
     */
    private void mergeData() {
        if (!ListUtil.isNullOrEmpty(paramBeanList)) {
            List<String> seriesIds = new ArrayList<>();
            List<CarSeriesParamBean.Group> groups = new ArrayList<>();
            for (int i = 0; i < paramBeanList.size(); i++) {//以第一款车的参数数据为基础建立分组
                CarModelParamBean modelParamBean = paramBeanList.get(i);
                if (i == 0) {
                    if (!ListUtil.isNullOrEmpty(modelParamBean.getData())) {
                        // Only the first Data entry of each response is used.
                        CarModelParamBean.Data data = modelParamBean.getData().get(0);
                        if (data != null) {
                            if (!ListUtil.isNullOrEmpty(data.getParam())) {
                                seriesIds.add(data.getSeries_id());
                                for (CarModelParamBean.Group group : data.getParam()) {
                                    CarSeriesParamBean.Group temGroup = new CarSeriesParamBean.Group();
                                    //每类中的具体参数，按名称分条目添加
                                    temGroup.setName(group.getName());
                                    // The base group gets an extra first row of model ids;
                                    // processData reads it at index 0 and then removes it.
                                    if (TextUtils.equals("基本参数", group.getName())) {
                                        CarSeriesParamBean.Child carChild = new CarSeriesParamBean.Child();
                                        carChild.setName("车型ID");
                                        carChild.getValue_item().add(data.getModel_id());
                                        temGroup.getPk_item().add(carChild);//基本参数类中有车型ID这一条目
                                    }
                                    for (CarModelParamBean.Child child : group.getParamlist()) {//每类中的参数，每条参数的名称及参数值
                                        CarSeriesParamBean.Child temChild = new CarSeriesParamBean.Child();
                                        temChild.setName(child.getName());
                                        // The name row joins the series name and the model's value
                                        // with a space; series "S" and value "V" give "S V".
                                        if (TextUtils.equals("车型名称", child.getName())) {
                                            temChild.getValue_item().add(data.getSeries_name() + " " + child.getValue());
                                        } else {
                                            temChild.getValue_item().add(child.getValue());
                                        }
                                        temGroup.getPk_item().add(temChild);
                                    }
                                    groups.add(temGroup);
                                }
                            }
                        }
                    }
                } else {//其余车款合到前边处理好的数据中
                    if (!ListUtil.isNullOrEmpty(modelParamBean.getData())) {
                        CarModelParamBean.Data data = modelParamBean.getData().get(0);
                        if (data != null) {
                            if (!ListUtil.isNullOrEmpty(data.getParam())) {
                                seriesIds.add(data.getSeries_id());
                                for (CarModelParamBean.Group group : data.getParam()) {
                                    // Each of this car's groups is matched against every built
                                    // group by name; a group with no match is skipped.
                                    for (CarSeriesParamBean.Group item : groups) {
                                        if (TextUtils.equals(group.getName(), item.getName())) {
                                            for (CarSeriesParamBean.Child child1 : item.getPk_item()) {
                                                // The model-id row has no counterpart in the
                                                // response's parameter list, so the car's model id
                                                // is appended to it here.
                                                if (TextUtils.equals("基本参数", item.getName()) && TextUtils.equals("车型ID", child1.getName())) {
                                                    child1.getValue_item().add(data.getModel_id());
                                                }
                                            }
                                            for (CarModelParamBean.Child child : group.getParamlist()) {
                                                for (CarSeriesParamBean.Child child1 : item.getPk_item()) {
                                                    if (TextUtils.equals(child.getName(), child1.getName())) {//按参数名称合并参数值
                                                        // Pads with empty strings so this car's value lands
                                                        // in its own column. With 3 entries in seriesIds and
                                                        // only the first car's value in the row, one "" is
                                                        // added before the third car's value, giving 3
                                                        // values.
                                                        while (child1.getValue_item().size() < seriesIds.size() - 1) {
                                                            child1.getValue_item().add("");
                                                        }
                                                        if (TextUtils.equals("车型名称", child.getName())) {
                                                            child1.getValue_item().add(data.getSeries_name() + " " + child.getValue());
                                                        } else {
                                                            child1.getValue_item().add(child.getValue());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs even when no groups were built; processData then does nothing.
            processData(groups, seriesIds);
        }
    }

    /**
     * Turns the merged groups into the table model. The title row holds a label cell, one cell per
     * car and an add cell. Each content row holds a label cell, one value per car and a trailing
     * "-". Group 0 must start with the model-id row followed by the name row.
     */
    private void processData(List<CarSeriesParamBean.Group> groups, List<String> seriesIds) {
        if (!ListUtil.isNullOrEmpty(groups)) {
            if (!ListUtil.isNullOrEmpty(seriesIds)) {
                //缺少的参数值补空字符串
                for (CarSeriesParamBean.Group group : groups) {
                    for (CarSeriesParamBean.Child child : group.getPk_item()) {
                        List<String> value_item = child.getValue_item();
                        if (!ListUtil.isNullOrEmpty(value_item)) {
                            if (value_item.size() < seriesIds.size()) {
                                // The loop starts at the current size and runs up to the column
                                // count; with 3 cars and 1 value it runs twice, leaving 3 values.
                                for (int i = value_item.size(); i < seriesIds.size(); i++) {
                                    value_item.add("");
                                }
                                child.setValue_item(value_item);
                            }
                        } else {
                            // A row with no values gets one empty string per column.
                            List<String> temp = new ArrayList<>();
                            for (int i = 0; i < seriesIds.size(); i++) {
                                temp.add("");
                            }
                            child.setValue_item(temp);
                        }
                    }
                }
                // Title column 0 is a blank label cell, which getTitleView draws as the
                // identical-rows switch.
                ArrayList<ComparisonCarItem> columnData = new ArrayList<>();
                ComparisonCarItem comparisonCarItem = new ComparisonCarItem();
                comparisonCarItem.setName("");
                columnData.add(comparisonCarItem);
                List<String> isShows = new ArrayList<>();
                // If no "在停产" row exists, isShows stays empty and every car is treated as not on
                // sale; every column after padding holds exactly seriesIds.size() values.
                for (int i = 0; i < groups.get(0).getPk_item().size(); i++) {
                    if (TextUtils.equals(groups.get(0).getPk_item().get(i).getName(), "在停产")) {
                        isShows = groups.get(0).getPk_item().get(i).getValue_item();
                    }
                }
                // Index 0 of group 0 is the model-id row and index 1 is read as the names row;
                // both were padded above, so each has one entry per column.
                List<String> modelIds = groups.get(0).getPk_item().get(0).getValue_item();
                List<String> modelNames = groups.get(0).getPk_item().get(1).getValue_item();
                for (int i = 0; i < modelNames.size(); i++) {
                    ComparisonCarItem item = new ComparisonCarItem();
                    item.setName(modelNames.get(i));
                    item.setSeries_id(seriesIds.get(i));
                    item.setModel_id(modelIds.get(i));
                    // Each car's on-sale flag comes from the same column index, so an empty padded
                    // value disables that car's base-price button.
                    item.setShow(i < isShows.size() && TextUtils.equals("在售", isShows.get(i)));
                    columnData.add(item);
                }
                // Five or more cars get a disabled add image as the last title cell, and fewer get
                // the add button that opens brand selection; 4 cars give 6 columns: label, 4 cars,
                // add.
                if (!ListUtil.isNullOrEmpty(modelNames) && modelNames.size() >= 5) {
                    ComparisonCarItem item = new ComparisonCarItem();
                    item.setImgBackgroud(R.drawable.icon_notianjia);
                    item.setAdd(false);
                    columnData.add(item);
                } else {
                    ComparisonCarItem item = new ComparisonCarItem();
                    item.setImgBackgroud(R.drawable.car_series_add);
                    item.setAdd(true);
                    columnData.add(item);
                }
                // Removing index 0 twice drops the model-id and name rows, so they appear only in
                // the title row and not as content.
                groups.get(0).getPk_item().remove(0);
                groups.get(0).getPk_item().remove(0);
                titleList = new ArrayList<>();
                contentAllData = new ArrayList<>();//去掉前两项（车型ID、车型名称）后其余为内容数据
                for (int i = 0; i < groups.size(); i++) {
                    CarSeriesParamBean.Group childGroup = groups.get(i);
                    if (i == 0) {
                        // title starts as the first group's name, so the popup has a current
                        // choice before any scroll.
                        title = childGroup.getName();
                    }
                    titleList.add(childGroup.getName());
                    for (CarSeriesParamBean.Child child2 : childGroup.getPk_item()) {
                        ArrayList<ComparisonCarItem> rowData = new ArrayList<>();
                        ComparisonCarItem comparisonCarItem2 = new ComparisonCarItem();
                        comparisonCarItem2.setName(child2.getName());
                        // A row starts a new section when its group differs from the previous
                        // row's; the header flag of the very first row is not set here.
                        if (!contentAllData.isEmpty()) {
                            comparisonCarItem2.setHeader(!contentAllData.get(contentAllData.size() - 1).get(0).getRowTitle().equals(childGroup.getName()));
                        }
                        comparisonCarItem2.setRowTitle(childGroup.getName());
                        rowData.add(comparisonCarItem2);
                        String lastItem = null;
                        boolean isSame = true;
                        for (String name : child2.getValue_item()) {
                            ComparisonCarItem temItem = new ComparisonCarItem();
                            temItem.setName(name);
                            temItem.setHeader(comparisonCarItem2.isHeader());
                            rowData.add(temItem);
                            // Each value is compared with the previous one only when that previous
                            // value is non-empty. ["A","A"] stays identical and ["A","B"] does
                            // not; ["A","","A"] does not, since "" differs from "A"; ["","A","A"]
                            // does, since the leading empty value is never compared.
                            if (isSame) {
                                if (!TextUtils.isEmpty(lastItem)) {
                                    isSame = lastItem.equals(temItem.getName());
                                }
                                lastItem = temItem.getName();
                            }
                        }
                        comparisonCarItem2.setSame(isSame);
                        // This trailing cell sits under the add column, so every row has as many
                        // cells as the title row.
                        ComparisonCarItem comparisonCarItem1 = new ComparisonCarItem();
                        comparisonCarItem1.setName("-");
                        rowData.add(comparisonCarItem1);
                        contentAllData.add(rowData);
                    }
                }
                // Clearing the flag before building the adapter makes the new switch start off,
                // matching the unfiltered rows.
                isSame = false;
                setAdapter(columnData, contentAllData);
            }
        }
    }

    private void toggleData() {
        if (tableAdapter != null) {
            // Hiding identical rows filters the adapter's current rows, and showing them again
            // restores contentAllData; mergeData resets isSame to off, so the next toggle hides
            // them.
            isSame = !isSame;
            ArrayList<ArrayList<ComparisonCarItem>> tem = new ArrayList<>();
            if (isSame) {
                // After a rebuild the adapter holds all of contentAllData; a row is kept only when
                // its label cell is not marked identical.
                ArrayList<ArrayList<ComparisonCarItem>> contentData = tableAdapter.getContentData();
                for (ArrayList<ComparisonCarItem> contentDatum : contentData) {
                    if (!contentDatum.get(0).isSame()) {
                        tem.add(contentDatum);
                    }
                }
                // Headers are recomputed because the filter can drop a group's first row, which
                // held the group's header flag.
                markHeaders(tem);
                setAdapter(tableAdapter.getTitleData(), tem);
            } else {
                // The filtered rows share item objects with contentAllData, so the headers are
                // recomputed on the full list to undo the flags the filtered pass rewrote.
                markHeaders(contentAllData);
                setAdapter(tableAdapter.getTitleData(), contentAllData);
            }
        }
    }

    /**
     * Row 0 never gets a header, and row i gets one when its group differs from row i-1's; groups
     * A, A, B give false, false, true. The flag is copied onto every cell of the row.
     */
    private void markHeaders(ArrayList<ArrayList<ComparisonCarItem>> rows) {
        for (int i = 0; i < rows.size(); i++) {
            boolean isHeader = i > 0
                    && !rows.get(i - 1).get(0).getRowTitle().equals(rows.get(i).get(0).getRowTitle());
            for (ComparisonCarItem cell : rows.get(i)) {
                cell.setHeader(isHeader);
            }
        }
    }

    /**
     * Builds a new adapter on every call, so tableAdapter always holds the rows on screen, which
     * the scroll listener, the popup and toggleData read. When the table has a title layout, it
     * also adds the floating group header and the scroll listener that moves it.
     */
    private void setAdapter(ArrayList<ComparisonCarItem> titleData, ArrayList<ArrayList<ComparisonCarItem>> contentData) {
        tableAdapter = new VHTableAdapter(titleData, contentData);
        vht_table.setAdapter(tableAdapter);
        vht_table.setCurrentTouchView(vht_table.getFirstHListViewScrollView());
        if (vht_table.getTitleLayout() != null) {
            View header = LayoutInflater.from(CarModelParamContrastActivity.this).inflate(R.layout.layout_comparison_cell_header, null);
            header.setMinimumHeight(DisplayUtil.dipToPx(50));
            TextView subtitle = header.findViewById(R.id.tv_subtitle);
            subtitle.setText(CC);
            CheckBox tvSuspension = header.findViewById(R.id.tv_title);
            Drawable drawable = getResources().getDrawable(R.drawable.selector_param_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSuspension.setCompoundDrawables(null, null, drawable, null);
            // Any check change first closes an open popup, and checking then opens a fresh popup
            // listing the group names.
            tvSuspension.setOnCheckedChangeListener((buttonView, isChecked) -> {//点击悬浮标题展示分组选择弹窗
                hidePopupWindow(mCarParamTitlePopup);
                if (isChecked) {
                    mCarParamTitlePopup = new CarParamTitlePopup(this, titleList, title);
                    // However the popup closes, the header is unchecked and the background layout
                    // shown while it was open is hidden again.
                    mCarParamTitlePopup.setOnDismissListener(() -> {
                        tvSuspension.setChecked(false);
                        vht_table.getBgLayout().setVisibility(View.GONE);
                    });
                    mCarParamTitlePopup.setOnSubmitInterface(title -> {//popupWindow弹出框中选择品类进行滚动
                        hidePopupWindow(mCarParamTitlePopup);
                        this.title = title;
                        ArrayList<ArrayList<ComparisonCarItem>> contentData1 = tableAdapter.getContentData();
                        int temPosition = 0;
                        // Finds the first row of the chosen group; with no match temPosition ends
                        // at the last index, so 10 rows with no match select row 9, and with no
                        // rows it stays 0.
                        for (int i = 0; i < contentData1.size(); i++) {
                            if (TextUtils.equals(title, contentData1.get(i).get(0).getRowTitle())) {
                                temPosition = i;
                                break;
                            } else {
                                temPosition = i;
                            }
                        }
                        vht_table.getListView().setSelection(temPosition);
                    });
                    mCarParamTitlePopup.showAsDropDown(header);
                    mCarParamTitlePopup.update();
                    vht_table.getBgLayout().setVisibility(View.VISIBLE);
                }
            });

            //添加悬浮按钮，这个类似于headerView
            vht_table.addTitleLayout(header);
            //监听listview的滚动事件,在滚动事件里设置悬浮标题栏的偏移
            vht_table.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    // i is the first visible position and the next row is also read, so positions
                    // at or past the last content row are skipped.
                    if (tableAdapter.getContentData().size() - 1 <= i) {
                        return;
                    }
                    // Reads tableAdapter at scroll time, so after filtering or a rebuild it sees
                    // the rows currently shown.
                    String ss = tableAdapter.getContentData().get(i).get(0).getRowTitle();
                    String temSs = tableAdapter.getContentData().get(i + 1).get(0).getRowTitle();
                    tvSuspension.setText(ss);
                    title = ss;
                    // Inside a single group the floating header stays at its normal place.
                    if (ss.equals(temSs)) {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vht_table.getTitleLayout().getLayoutParams();
                        lp.topMargin = 0;
                        vht_table.getTitleLayout().setLayoutParams(lp);
                    }
                    if (!ss.equals(temSs)) {
                        View firstVisibleView = absListView.getChildAt(0);
                        if (null != firstVisibleView) {
                            //获取headerView的高度
                            int fixedHeight = vht_table.getTitleLayout().getHeight();
                            int viewBottom = firstVisibleView.getBottom();
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vht_table.getTitleLayout().getLayoutParams();
                            // At a group boundary the floating header is pushed up by the overlap;
                            // a 50 px header with the first row's bottom at 30 px gets a topMargin
                            // of -20.
                            if (viewBottom < fixedHeight) {
                                //listview第一项的bottom小于悬浮item的height时开始移动
                                float shitTop = viewBottom - fixedHeight;
                                lp.topMargin = (int) shitTop;
                                vht_table.getTitleLayout().setLayoutParams(lp);
                            } else {
                                // The margin is reset only when it was moved, so a scroll inside
                                // the boundary row does not trigger a layout each time.
                                if (lp.topMargin != 0) {
                                    lp.topMargin = 0;
                                    vht_table.getTitleLayout().setLayoutParams(lp);
                                }
                            }
                        }
                    }
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> event) {//新选中的车款，请求其参数后与已有数据合并
        if (event.getEventCode() == EventKey.CAR_MODEL) {
            CarModelBean carBean = (CarModelBean) event.getO();
            if (carBean != null) {
                carBean.setSelect(true);
                // The new car becomes the last column, matching the response that onData appends
                // to paramBeanList.
                modelBeanList.add(carBean);//eventBus传递的当条信息添加到List的末位
                // flag is set only here and never cleared, so every later response also merges at
                // once.
                flag = true;
                mPresenter.getModelParam(carBean.getModel_id());
            }
        }
    }

    /**
     * Dismisses only a window that is showing; null or already closed windows are ignored.
     */
    private void hidePopupWindow(PopupWindow window) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /**
     * Serves the title row and content rows to VHTableView: column 0 is the label column, the
     * middle columns are cars and the last is the add column. setAdapter creates a new instance
     * for every rebuild or filter change.
     */
    private class VHTableAdapter implements VHBaseAdapter {
        private final ArrayList<ComparisonCarItem> titleData;
        private final ArrayList<ArrayList<ComparisonCarItem>> contentData;
        private final int title0Height;
        private final int titleWidth;
        private final int titleHeight;
        private final int cellHeight;

        public ArrayList<ComparisonCarItem> getTitleData() {
            return titleData;
        }

        public ArrayList<ArrayList<ComparisonCarItem>> getContentData() {
            return contentData;
        }

        public VHTableAdapter(ArrayList<ComparisonCarItem> titleData, ArrayList<ArrayList<ComparisonCarItem>> contentData) {
            this.titleData = titleData;
            this.contentData = contentData;
            // All sizes are converted from dp once for each adapter.
            title0Height = DisplayUtil.dipToPx(117);//第一列标题高度
            titleWidth = DisplayUtil.dipToPx(95);//标题宽度
            titleHeight = DisplayUtil.dipToPx(95);//车款标题高度
            cellHeight = DisplayUtil.dipToPx(50);//中间内容cell高度
        }

        @Override
        public int getContentRows() {
            return contentData.size();
        }

        @Override
        public int getContentColumn() {
            // The column count comes from the title row; processData gives each content row the
            // same number of cells.
            return titleData.size();
        }

        @Override
        public View getTitleView(int column, ViewGroup parent) {
            ComparisonCarItem item = titleData.get(column);
            View view;
            if (column == 0) {//第一项标签
                view = LayoutInflater.from(CarModelParamContrastActivity.this).inflate(R.layout.layout_comparison_header_first, null);
                view.setMinimumWidth(titleWidth);
                view.setMinimumHeight(title0Height);
                SwitchCompat switchCompat = view.findViewById(R.id.switch_compat);
                switchCompat.setChecked(isSame);
                // Flipping the switch calls toggleData, which builds a new adapter whose switch is
                // drawn again from isSame.
                switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> toggleData());
            } else {
                view = LayoutInflater.from(CarModelParamContrastActivity.this).inflate(R.layout.layout_comparison_header_other, null);
                LinearLayout llTitle = view.findViewById(R.id.ll_title);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvBasePrice = view.findViewById(R.id.tv_base_price);
                ImageView imgDel = view.findViewById(R.id.img_del);
                ImageView imgAdd = view.findViewById(R.id.img_add);
                imgAdd.setMinimumWidth(titleWidth);
                imgAdd.setMinimumHeight(titleHeight);
                llTitle.setMinimumWidth(titleWidth);
                llTitle.setMinimumHeight(titleHeight);
                tvTitle.setText(item.getName());
                // isShow comes from the on-sale check in processData.
                if (item.isShow()) {
                    tvBasePrice.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
                    tvBasePrice.setEnabled(true);
                } else {
                    tvBasePrice.setBackgroundResource(R.drawable.shape_c3d1ff_corner_3);
                    tvBasePrice.setEnabled(false);
                }
                tvBasePrice.setOnClickListener(v -> new CarBasePriceDialog(CarModelParamContrastActivity.this, item.getName(), item.getSeries_id(), item.getModel_id(), null).show());//查询底价弹窗
                // Only columns with a name show the delete button.
                imgDel.setVisibility(TextUtils.isEmpty(item.getName()) ? View.GONE : View.VISIBLE);
                imgDel.setOnClickListener(v -> {
                    // At least one car must remain, so trying to delete the only car shows a toast
                    // instead.
                    if (modelBeanList.size() == 1) {
                        ToastUtils.showToast(CarModelParamContrastActivity.this, "请保留一条对比数据");
                    } else {
                        // column - 1 skips the label column to reach the car's index in both
                        // lists; column 2 removes modelBeanList[1] and paramBeanList[1].
                        CarModelBean carModelBean = modelBeanList.get(column - 1);
                        if (carModelBean != null) {
                            // Only cars stored in the database are deleted there and announced on
                            // the event bus; other cars are removed from the lists alone.
                            if (carModelBean.isSaved()) {
                                carModelBean.delete();
                                EventBus.getDefault().post(new EventObj<>(EventKey.CAR_MODEL_DELETE, carModelBean));
                            }
                            modelBeanList.remove(column - 1);
                            paramBeanList.remove(column - 1);
                            // Rebuilding from the shortened paramBeanList renumbers the remaining
                            // columns.
                            mergeData();
                        }
                    }
                });
                // A title cell with an image resource (any value other than -1) is the add column
                // and shows that image instead of a car title.
                if (item.getImgBackgroud() != -1) {
                    llTitle.setVisibility(View.GONE);
                    imgAdd.setVisibility(View.VISIBLE);
                    imgAdd.setImageResource(item.getImgBackgroud());
                    // Only the add image shown below the five-car limit opens brand selection; the
                    // limit image gets no click handler.
                    if (item.isAdd()) {//可添加，跳转选择品牌
                        imgAdd.setOnClickListener(v -> CarCommonBrandActivity.start(CarModelParamContrastActivity.this, 1));
                    }
                } else {
                    llTitle.setVisibility(View.VISIBLE);//车款标题
                    imgAdd.setVisibility(View.GONE);//添加按钮隐藏
                    imgAdd.setEnabled(false);
                }
            }
            return view;
        }

        @Override
        public View getTableCellView(int row, int column, View convertView, ViewGroup parent) {
            TableCellView tableCellView;
            // Cell views are reused through a holder kept as the view tag, and text and color are
            // set only when they change.
            if (convertView == null) {
                tableCellView = new TableCellView();
                convertView = LayoutInflater.from(CarModelParamContrastActivity.this).inflate(R.layout.layout_comparison_item, null);
                tableCellView.tvTitle = convertView.findViewById(R.id.tv_title);
                tableCellView.tvTitle.setMinHeight(cellHeight);//内容cell统一最小高度
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                tableCellView.tvTitle.setLayoutParams(layoutParams);
                tableCellView.tvTitle.setGravity(Gravity.CENTER);
                convertView.setTag(tableCellView);
            } else {
                tableCellView = (TableCellView) convertView.getTag();
            }
            ArrayList<ComparisonCarItem> comparisonCarItems = contentData.get(row);
            ComparisonCarItem comparisonCarItem = comparisonCarItems.get(column);
            int size = comparisonCarItems.size();
            boolean isSame = comparisonCarItems.get(0).isSame();
            if (!tableCellView.tvTitle.getText().equals(comparisonCarItem.getName())) {
                tableCellView.tvTitle.setText(comparisonCarItem.getName());
            }
            boolean isFirst = column == 0;
            boolean isLast = column == size - 1;
            int color = getResources().getColor(R.color.color_243356);
            if (tableCellView.tvTitle.getCurrentTextColor() != color) {
                tableCellView.tvTitle.setTextColor(color);
            }
            // The label column is dark, the trailing add column is white, and car cells are white
            // in identical rows and gray in rows that differ.
            if (isFirst) {
                convertView.setBackgroundResource(R.drawable.bg_shape_dark);
            } else if (isLast) {
                convertView.setBackgroundResource(R.drawable.bg_shape_white);
            } else {
                int drawable = isSame ? R.drawable.bg_shape_white : R.drawable.bg_shape_gray;
                if (convertView.getTag() == null || convertView.getTag() != Integer.valueOf(drawable)) {
                    convertView.setBackgroundResource(drawable);
                    convertView.setTag(R.layout.layout_comparison_item, drawable);
                }
            }
            return convertView;
        }

        @Override
        public Object getItem(int row) {
            return contentData.get(row);
        }

        @Override
        public View getTableRowTitleView(final int row, View convertView) {//内容中参数按品类添加悬浮分类小标题
            TableRowTitleView tableRowTitleView;
            if (convertView == null) {
                tableRowTitleView = new TableRowTitleView();
                convertView = LayoutInflater.from(CarModelParamContrastActivity.this).inflate(R.layout.layout_comparison_cell_header, null);
                convertView.setMinimumHeight(cellHeight);
                tableRowTitleView.tvTitle = convertView.findViewById(R.id.tv_title);
                tableRowTitleView.tvsubTitle = convertView.findViewById(R.id.tv_subtitle);
                convertView.setTag(tableRowTitleView);
            } else {
                tableRowTitleView = (TableRowTitleView) convertView.getTag();
            }
            ArrayList<ComparisonCarItem> comparisonCarItems = contentData.get(row);
            ComparisonCarItem comparisonCarItem = comparisonCarItems.get(0);
            int visibility = comparisonCarItem.isHeader() ? View.VISIBLE : View.GONE;
            if (visibility != convertView.getVisibility()) {
                convertView.setVisibility(visibility);
            }
            if (!tableRowTitleView.tvTitle.getText().equals(comparisonCarItem.getRowTitle())) {
                tableRowTitleView.tvTitle.setText(comparisonCarItem.getRowTitle());
            }
            if (!tableRowTitleView.tvsubTitle.getText().equals(CC)) {
                tableRowTitleView.tvsubTitle.setText(CC);
            }
            return convertView;
        }

        @Override
        public View getFooterView(ListView parent) {
            // The footer shows a fixed disclaimer in the accent color and clears the subtitle.
            View convertView = LayoutInflater.from(CarModelParamContrastActivity.this).inflate(R.layout.layout_comparison_cell_footer, null);
            TextView tvTitle = convertView.findViewById(R.id.tv_title);
            TextView tvsubTitle = convertView.findViewById(R.id.tv_subtitle);
            tvTitle.setText("注:以上仅供参考,请以店内实车为准");
            tvTitle.setPadding(20, 20, 20, 20);
            tvTitle.setTextColor(getResources().getColor(R.color.color_3663FD));
            tvsubTitle.setText(null);
            return convertView;//底部说明
        }

        @Override
        public void OnClickContentRowItem(int row, View convertView) {

        }

        class TableRowTitleView {
            CheckBox tvTitle;
            TextView tvsubTitle;
        }

        class TableCellView {
            TextView tvTitle;
        }
    }
}

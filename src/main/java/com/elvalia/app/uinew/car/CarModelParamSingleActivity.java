/*
 * Shows the full parameter table for one car model. After the presenter loader finishes, the
 * screen requests the model's parameters once, and the response arrives in onData. processData
 * flattens the grouped parameters into rows of two cells (name and value) plus a two-entry header
 * list. setAdapter hands those rows to VHTableView through the inner VHTableAdapter and adds a
 * pinned group header; the header's text follows the scroll position, and it opens a popup of
 * group names for jumping to a group. titleList, title and contentAllData are shared by
 * processData, the scroll listener and the popup callbacks, so processData must run before any of
 * them.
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
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.uinew.car.bean.CarModelParamBean;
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

public class CarModelParamSingleActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.vht_table)
    VHTableView vht_table;
    private Unbinder unbinder;
    /**
     * Guards loaderFinish so the parameter request is sent only the first time the loader reports
     * completion, even if that callback repeats.
     */
    private boolean loadFinished;
    private String modelId;

    /**
     * Legend shown in the subtitle of both the pinned header and every group title row;
     * getTableRowTitleView compares against it before resetting text.
     */
    public String CC = "● 标配  ○ 选配  -无";

    /**
     * Launches the screen; the model id travels as the "modelId" extra, which onCreate reads back
     * under the same key.
     */
    public static void start(Context context, String modelId) {
        Intent intent = new Intent(context, CarModelParamSingleActivity.class);
        intent.putExtra("modelId", modelId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate never reached the bind call, so the check avoids a null
        // dereference on early destruction.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_model_param);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        mTitleBarView.setTitle("参数配置");
        modelId = getIntent().getStringExtra("modelId");
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // Supplies the presenter factory: the presenter receives this activity as its view plus a
        // new ApiModel.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            mPresenter.getModelParam(modelId);
            loadFinished = true;
        }
    }

    @Override
    public void onData(int type, Object data) {
        // Only response type 82 is handled and other types are ignored; only the first element of
        // the response's data list is displayed.
        if (type == Constant.REQUEST_CAR_MODEL_PARAM) {
            CarModelParamBean paramBean = (CarModelParamBean) data;
            if (paramBean != null) {
                processData(paramBean.getData().get(0));
            }
        }
    }

    /**
     * Builds the header list with an empty corner cell, then one cell for the model, named by the
     * value of the first parameter of the first group. The content list gets one row per parameter
     * across all groups, each holding a name cell and a value cell, and the first row of each new
     * group is flagged as header. titleList and title are filled along the way.
     */
    private void processData(CarModelParamBean.Data data) {

        List<CarModelParamBean.Group> param = data.getParam();

        // With no groups nothing is shown and no adapter is set; everything below relies on group
        // 0 existing.
        if (ListUtil.isNullOrEmpty(param)) {
            return;
        }

        ArrayList<ComparisonCarItem> arrayList = new ArrayList<>();
        ComparisonCarItem map0 = new ComparisonCarItem();
        map0.setName("");
        arrayList.add(map0);

        String state = "";
        // Scans group 0 for the parameter named 在停产. If several match, the last one wins; if none
        // match, state stays empty and the base-price button ends up disabled.
        for (int j = 0; j < param.get(0).getParamlist().size(); j++) {

            if (TextUtils.equals(param.get(0).getParamlist().get(j).getName(), "在停产")) {
                state = param.get(0).getParamlist().get(j).getValue();
            }
        }
        ComparisonCarItem map1 = new ComparisonCarItem();
        map1.setName(data.getParam().get(0).getParamlist().get(0).getValue());
        map1.setSeries_id(data.getSeries_id());
        map1.setModel_id(data.getModel_id());
        // isShow is true only when the state value equals 在售 exactly; getTitleView uses it to
        // enable the base-price button.
        map1.setShow(TextUtils.equals("在售", state));
        arrayList.add(map1);
        // The first parameter of group 0 was already used as the model's header name, so it is
        // removed here to keep it from being repeated as a table row.
        data.getParam().get(0).getParamlist().remove(0);
        titleList = new ArrayList<String>();
        contentAllData = new ArrayList<ArrayList<ComparisonCarItem>>();
        for (int i = 0; i < param.size(); i++) {
            CarModelParamBean.Group carModelParamList = param.get(i);
            // title starts as the first group's name, which the popup receives as its initial
            // selection.
            if (i == 0) {
                title = carModelParamList.getName();
            }
            titleList.add(carModelParamList.getName());
            List<CarModelParamBean.Child> paramList = carModelParamList.getParamlist();
            for (CarModelParamBean.Child paramBean : paramList) {

                ArrayList<ComparisonCarItem> list = new ArrayList<ComparisonCarItem>();
                ComparisonCarItem map = new ComparisonCarItem();
                map.setName(paramBean.getName());
                // A row is a header when the previous row belongs to another group. For example,
                // groups A (two params) and B (one) give A1 with the default flag, A2 false and B1
                // true. The very first row skips this test and keeps whatever isHeader returns by
                // default.
                if (!contentAllData.isEmpty()) {
                    map.setHeader(!contentAllData.get(contentAllData.size() - 1).get(0).getRowTitle().equals(carModelParamList.getName()));
                }
                map.setRowTitle(carModelParamList.getName());
                // Every row is marked same; with only two columns each cell is either first or
                // last, so this flag does not change any background here.
                map.setSame(true);
                list.add(map);

                ComparisonCarItem map1_ = new ComparisonCarItem();
                map1_.setName(paramBean.getValue());
                // The value cell copies the name cell's flags, although getTableCellView and
                // getTableRowTitleView read flags only from column 0.
                map1_.setHeader(map.isHeader());
                map1_.setSame(map.isSame());
                list.add(map1_);

                contentAllData.add(list);
            }
        }
        setAdapter(arrayList, contentAllData);
    }

    private VHTableAdapter tableAdapter;
    private CarParamTitlePopup mCarParamTitlePopup;
    /**
     * Group names in table order, handed to the popup.
     */
    private List<String> titleList;
    /**
     * Group currently on top: set from the first group, then updated by scrolling and by popup
     * choice.
     */
    private String title;
    private ArrayList<ArrayList<ComparisonCarItem>> contentAllData;
    private boolean isSame;

    /**
     * Installs the adapter and, when the table has a title layout, builds the floating group
     * header that sits above the list.
     */
    private void setAdapter(ArrayList<ComparisonCarItem> titleData, ArrayList<ArrayList<ComparisonCarItem>> contentData) {
        tableAdapter = new VHTableAdapter(activity, titleData, contentData);
        vht_table.setAdapter(tableAdapter);
        vht_table.setCurrentTouchView(vht_table.getFirstHListViewScrollView());
        if (vht_table.getTitleLayout() != null) {
            View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_comparison_cell_header, null);
            headerView.setMinimumHeight(DisplayUtil.dipToPx(50));
            TextView tvSubtitle = (TextView) headerView.findViewById(R.id.tv_subtitle);
            tvSubtitle.setText(CC);
            CheckBox tvSuspension = (CheckBox) headerView.findViewById(R.id.tv_title);
            Drawable drawable = getResources().getDrawable(R.drawable.selector_param_arrow);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set
            // explicitly from its intrinsic minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSuspension.setCompoundDrawables(null, null, drawable, null);
            // Checking opens the group popup; unchecking only closes it. Any open popup is
            // dismissed first so at most one exists. Its dismiss listener unchecks the box, which
            // re-enters this listener with isChecked false and finds nothing to close.
            tvSuspension.setOnCheckedChangeListener((buttonView, isChecked) -> {
                hidePopupWindow(mCarParamTitlePopup);
                if (isChecked) {
                    mCarParamTitlePopup = new CarParamTitlePopup(activity, titleList, title);
                    mCarParamTitlePopup.setOnDismissListener(() -> {
                        tvSuspension.setChecked(false);
                        vht_table.getBgLayout().setVisibility(View.GONE);
                    });
                    // Jump target is the first row whose group equals the chosen name. For
                    // example, rows in groups A, A, B, B with choice B stop at index 2.
                    mCarParamTitlePopup.setOnSubmitInterface(title -> {
                        hidePopupWindow(mCarParamTitlePopup);
                        this.title = title;
                        ArrayList<ArrayList<ComparisonCarItem>> data = tableAdapter.getContentData();
                        // falls back to the last row when no group matches
                        int index = 0;
                        for (int i = 0; i < data.size(); i++) {
                            index = i;
                            if (TextUtils.equals(title, data.get(i).get(0).getRowTitle())) {
                                break;
                            }
                        }

                        vht_table.getListView().setSelection(index);
                    });
                    mCarParamTitlePopup.showAsDropDown(headerView);
                    mCarParamTitlePopup.update();
                    // A dim background layer is shown while the popup is open and hidden again by
                    // the dismiss listener.
                    vht_table.getBgLayout().setVisibility(View.VISIBLE);
                }
            });


            vht_table.addTitleLayout(headerView);

            vht_table.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    // The check needs a next row to compare with. When the top visible row is the
                    // last one, or the list is empty (size 0 gives -1), nothing changes.
                    if (tableAdapter.getContentData().size() - 1 <= firstVisibleItem) {
                        return;
                    }

                    String firstTitle = tableAdapter.getContentData().get(firstVisibleItem).get(0).getRowTitle();
                    String nextTitle = tableAdapter.getContentData().get(firstVisibleItem + 1).get(0).getRowTitle();

                    // The pinned header always shows the group of the top visible row, and title
                    // follows it so the popup opens on that group.
                    tvSuspension.setText(firstTitle);
                    title = firstTitle;

                    // Same group below: the header stays at its normal position.
                    if (firstTitle.equals(nextTitle)) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vht_table.getTitleLayout().getLayoutParams();
                        layoutParams.topMargin = 0;
                        vht_table.getTitleLayout().setLayoutParams(layoutParams);
                    }
                    // At a group boundary, once the top row's bottom edge rises above the header
                    // height, a negative top margin shifts the header up by the difference, so the
                    // next group's row appears to push it away. Example: header 150 px and row
                    // bottom at 100 px give topMargin -50.
                    if (!firstTitle.equals(nextTitle)) {
                        View firstVisibleItemView = view.getChildAt(0);
                        if (null != firstVisibleItemView) {
                            float headerHeight = vht_table.getTitleLayout().getHeight();
                            float rawY = firstVisibleItemView.getBottom();
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vht_table.getTitleLayout().getLayoutParams();
                            if (rawY < headerHeight) {
                                layoutParams.topMargin = (int) (rawY - headerHeight);
                                vht_table.getTitleLayout().setLayoutParams(layoutParams);
                            } else {
                                // The margin is reset only when it is off, avoiding a layout
                                // request on every scroll callback.
                                if (layoutParams.topMargin != 0) {
                                    layoutParams.topMargin = 0;
                                    vht_table.getTitleLayout().setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }
                }
            });


        }
    }

    /**
     * Dismisses only a popup that is showing; null or already closed popups are left alone. The
     * parameter shadows the field of the same name.
     */
    private void hidePopupWindow(PopupWindow mCarParamTitlePopup) {
        if (mCarParamTitlePopup != null && mCarParamTitlePopup.isShowing()) {
            mCarParamTitlePopup.dismiss();
        }
    }

    /**
     * Feeds VHTableView: titleData supplies the header columns, each inner list of contentData is
     * one row with one cell per column, and row title views mark where groups start.
     */
    private class VHTableAdapter implements VHBaseAdapter {

        private final Context context;

        public ArrayList<ComparisonCarItem> getTitleData() {
            return titleData;
        }

        private final ArrayList<ComparisonCarItem> titleData;
        private final ArrayList<ArrayList<ComparisonCarItem>> contentData;

        public ArrayList<ArrayList<ComparisonCarItem>> getContentData() {
            return contentData;
        }

        /**
         * Pixel sizes are converted from dp once, at construction: corner cell 117 dp tall, other
         * header cells 95 by 95 dp, content cells 50 dp tall.
         */
        private final int title0Height, titleWidth, titleHeight;
        private final int cellHeight;

        public VHTableAdapter(Context context, ArrayList<ComparisonCarItem> titleData, ArrayList<ArrayList<ComparisonCarItem>> contentData) {
            this.context = context;
            this.titleData = titleData;
            this.contentData = contentData;
            this.title0Height = DisplayUtil.dipToPx(117);
            this.titleWidth = DisplayUtil.dipToPx(95);
            this.titleHeight = DisplayUtil.dipToPx(95);
            this.cellHeight = DisplayUtil.dipToPx(50);
        }

        @Override
        public int getContentRows() {
            return contentData.size();
        }

        /**
         * The column count comes from the header list, so every content row must hold at least
         * that many cells; here both have two.
         */
        @Override
        public int getContentColumn() {
            return titleData.size();
        }

        @Override
        public View getTitleView(int col, ViewGroup parent) {
            ComparisonCarItem titleBean = titleData.get(col);
            View view;
            // Column 0 is the corner cell; its switch and label are hidden on this screen.
            if (col == 0) {
                view = LayoutInflater.from(CarModelParamSingleActivity.this).inflate(R.layout.layout_comparison_header_first, null);
                view.setMinimumWidth(titleWidth);
                view.setMinimumHeight(title0Height);
                SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.switch_compat);
                TextView tvSwitch = (TextView) view.findViewById(R.id.tv_switch);
                switchCompat.setVisibility(View.GONE);
                tvSwitch.setVisibility(View.GONE);
            } else {
                view = LayoutInflater.from(CarModelParamSingleActivity.this).inflate(R.layout.layout_comparison_header_other, null);
                LinearLayout llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView tvBasePrice = (TextView) view.findViewById(R.id.tv_base_price);
                ImageView imgAdd = (ImageView) view.findViewById(R.id.img_add);
                imgAdd.setMinimumWidth(titleWidth);
                imgAdd.setMinimumHeight(titleHeight);
                llTitle.setMinimumWidth(titleWidth);
                llTitle.setMinimumHeight(titleHeight);
                tvTitle.setText(titleBean.getName());

                // The base-price button is enabled and given the stronger color only when
                // processData found the model on sale.
                if (titleBean.isShow()) {
                    tvBasePrice.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
                    tvBasePrice.setEnabled(true);
                } else {
                    tvBasePrice.setBackgroundResource(R.drawable.shape_c3d1ff_corner_3);
                    tvBasePrice.setEnabled(false);
                }
                tvBasePrice.setOnClickListener(v -> {
                    new CarBasePriceDialog(CarModelParamSingleActivity.this, titleBean.getName(), titleBean.getSeries_id(), titleBean.getModel_id(), null).show();
                });
                // A value of -1 means the model title block is shown; any other value is used as
                // an image resource that replaces it.
                if (titleBean.getImgBackgroud() != -1) {
                    llTitle.setVisibility(View.GONE);
                    imgAdd.setVisibility(View.VISIBLE);
                    imgAdd.setImageResource(titleBean.getImgBackgroud());
                } else {
                    llTitle.setVisibility(View.VISIBLE);
                    imgAdd.setVisibility(View.GONE);
                    imgAdd.setEnabled(false);
                }
            }
            return view;
        }


        @Override
        public View getTableCellView(int row, int col, View convertView, ViewGroup parent) {
            TableCellView holder;
            // Standard recycling: a holder is created once per inflated cell and kept as the
            // view's tag.
            if (convertView == null) {
                holder = new TableCellView();
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_comparison_item, null);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tvTitle.setMinHeight(cellHeight);
                holder.tvTitle.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.tvTitle.setGravity(Gravity.CENTER);
                convertView.setTag(holder);
            } else {
                holder = (TableCellView) convertView.getTag();
            }

            ArrayList<ComparisonCarItem> carItems = contentData.get(row);
            ComparisonCarItem carItem = carItems.get(col);
            int size = carItems.size();

            // The background choice reads the same flag from column 0 of the row, whatever column
            // is being drawn.
            boolean isSame = carItems.get(0).isSame();

            // Text and color are reset only when they differ, which spares recycled views
            // redundant updates.
            if (!holder.tvTitle.getText().equals(carItem.getName())) {
                holder.tvTitle.setText(carItem.getName());
            }
            boolean isFirst = col == 0;

            boolean isLast = col == size - 1;

            int color = getResources().getColor(R.color.color_243356);
            if (holder.tvTitle.getCurrentTextColor() != color) {
                holder.tvTitle.setTextColor(color);
            }

            int bgRes;
            // Column 0 (parameter name) gets the dark background and the last column white; middle
            // columns would choose white or gray by the same flag, but with two columns that
            // branch is not reached.
            if (isFirst) {
                bgRes = R.drawable.bg_shape_dark;
                convertView.setBackgroundResource(bgRes);
            } else if (isLast) {
                convertView.setBackgroundResource(R.drawable.bg_shape_white);
            } else {
                bgRes = isSame ? R.drawable.bg_shape_white : R.drawable.bg_shape_gray;
                if (convertView.getTag() == null || convertView.getTag() != Integer.valueOf(bgRes)) {
                    convertView.setBackgroundResource(bgRes);
                    convertView.setTag(R.layout.layout_comparison_item, bgRes);
                }
            }
            return convertView;
        }

        @Override
        public View getTableRowTitleView(int row, View convertView) {
            TableRowTitleView holder;
            if (convertView == null) {
                holder = new TableRowTitleView();
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_comparison_cell_header, null);
                convertView.setMinimumHeight(cellHeight);
                holder.tvTitle = (CheckBox) convertView.findViewById(R.id.tv_title);
                holder.tvsubTitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
                convertView.setTag(holder);
            } else {
                holder = (TableRowTitleView) convertView.getTag();
            }
            ArrayList<ComparisonCarItem> carItems = contentData.get(row);
            ComparisonCarItem carItem = carItems.get(0);

            // Row title views are shown only on rows flagged as header, so each group's title
            // appears once above its first row.
            int isHeaderVisibility = carItem.isHeader() ? View.VISIBLE : View.GONE;
            if (isHeaderVisibility != convertView.getVisibility()) {
                convertView.setVisibility(isHeaderVisibility);
            }
            if (!holder.tvTitle.getText().equals(carItem.getRowTitle())) {
                holder.tvTitle.setText(carItem.getRowTitle());
            }
            if (!holder.tvsubTitle.getText().equals(CC)) {
                holder.tvsubTitle.setText(CC);
            }
            return convertView;
        }

        @Override
        public void OnClickContentRowItem(int row, View convertView) {

        }

        @Override
        public View getFooterView(ListView listView) {
            // The footer is inflated fresh on each call; its padding is given in raw pixels, not
            // dp.
            View convertView = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell_footer, null);
            TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            TextView tvsubTitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
            convertView.setBackgroundColor(getResources().getColor(R.color.white));
            tvTitle.setText("注:以上仅供参考,请以店内实车为准");
            tvTitle.setPadding(20, 20, 20, 20);
            tvTitle.setTextColor(getResources().getColor(R.color.color_3663FD));
            tvsubTitle.setText(null);

            return convertView;
        }

        @Override
        public Object getItem(int row) {
            return contentData.get(row);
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

/*
 * Shows one car series' model parameters as a table that scrolls both ways: one column per car
 * model and one row per parameter, grouped into named sections. After the presenter loader
 * finishes, one series-parameter request is sent, and onData passes the first result to
 * processData. processData builds a title row and the content rows and hands them to setAdapter,
 * which installs a new VHTableAdapter. setAdapter also adds a floating section header that follows
 * scrolling and opens a popup for jumping to a section. The switch in the corner cell calls
 * toggleData, which swaps between all rows and only the rows whose values differ, rebuilding the
 * adapter each time.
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

public class CarModelParamMultipleActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {

  @BindView(R.id.title_bar)
  TitleBarView mTitleBarView;
  @BindView(R.id.vht_table)
  VHTableView vht_table;

  /**
   * Legend text used as the subtitle of the floating section header and of every row-title header;
   * the adapter compares against it before setting it, so unchanged views are not touched.
   */
  public String CC = "● 标配  ○ 选配  -无";

  private Unbinder unbinder;
  private String seriesId;
  /**
   * True while only the differing rows are shown; the corner switch reads it so that a rebuilt
   * title view shows the current mode.
   */
  private boolean isSame;
  /**
   * Set after the first request, so loaderFinish sends it at most once for this activity instance
   * even if it runs again.
   */
  private boolean loadFinished;
  /**
   * Name of the section shown in the floating header; it starts as the first group and changes on
   * scroll and on popup choice, and it is passed to the popup when the popup opens.
   */
  private String title;
  /**
   * Group names in table order, one per group, listed by the section popup.
   */
  private List<String> titleList;
  private CarParamTitlePopup mCarParamTitlePopup;
  /**
   * Every content row as processData built it; toggleData uses it to bring back the full table
   * after filtering.
   */
  private ArrayList<ArrayList<ComparisonCarItem>> contentAllData;
  private VHTableAdapter tableAdapter;

  /**
   * Opens the screen for one series; the id travels as the "seriesId" extra that onCreate reads
   * back.
   */
  public static void start(Context context,String seriesId){
    Intent intent = new Intent(context, CarModelParamMultipleActivity.class);
    intent.putExtra("seriesId",seriesId);
    context.startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The unbinder is null if onCreate never reached the bind call.
    if (unbinder != null) unbinder.unbind();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_car_model_param);
    unbinder = ButterKnife.bind(this);
    ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init();
    mTitleBarView.setTitle("参数配置");
    seriesId = getIntent().getStringExtra("seriesId");
  }

  @Override
  public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
    return new PresenterLoader<>(this, () ->
            new ApiPresenter(CarModelParamMultipleActivity.this, new ApiConstact.ApiModel()));
  }

  @Override
  public void loaderFinish() {
    super.loaderFinish();
    // Guards against sending the request again when the loader finishes more than once.
    if (!loadFinished) {
      mPresenter.getSeries1Param(seriesId);
      loadFinished = true;
    }
  }

  @Override
  public void onData(int type, Object data) {
    // Only the series-parameter response is handled; it uses just the first Data entry, and a null
    // or empty response leaves the table unset.
    switch (type) {
      case Constant.REQUEST_CAR_SERIES_PARAM://车系参数
        CarSeriesParamBean seriesParamBean = (CarSeriesParamBean) data;
        if (seriesParamBean != null && !ListUtil.isNullOrEmpty(seriesParamBean.getData())) {
          CarSeriesParamBean.Data dataBean = seriesParamBean.getData().get(0);
          processData(dataBean);
        }
        break;
    }
  }

  /**
   * Turns the grouped parameter lists into table rows. The first child of the first group is read
   * as the model ids and the second as the car names, one value per car in the same order. Car i's
   * title cell takes name i, model id i and its on-sale flag from index i of the 在停产 child. The
   * title row holds an empty corner cell, one cell per car and a trailing add-icon cell, so a
   * series with 3 cars gives 5 columns.
   */
  private void processData(CarSeriesParamBean.Data dataBean) {
    List<CarSeriesParamBean.Group> param = dataBean.getParam();
    if (!ListUtil.isNullOrEmpty(param)) {
      //title
      ArrayList<ComparisonCarItem> titleItems = new ArrayList<>();
      ComparisonCarItem carItemTitle0 = new ComparisonCarItem();
      carItemTitle0.setName("");
      titleItems.add(carItemTitle0);

      // If no child is named "在停产", this list stays empty and every car is treated as not on
      // sale.
      List<String> onSaleList = new ArrayList<>();
      for (int j = 0; j < param.get(0).getPk_item().size(); j++) {//在停产
        if (TextUtils.equals(param.get(0).getPk_item().get(j).getName(), "在停产")) {
          onSaleList = param.get(0).getPk_item().get(j).getValue_item();
        }
      }

      List<String> modelIds = param.get(0).getPk_item().get(0).getValue_item();//车型id
      List<String> carNames = param.get(0).getPk_item().get(1).getValue_item();//车名
      for (int i = 0; i < carNames.size(); i++) {
        ComparisonCarItem carItem = new ComparisonCarItem();
        carItem.setName(carNames.get(i));
        carItem.setSeries_id(dataBean.getSeries_id());
        carItem.setModel_id(modelIds.get(i));
        // An index past the end of the status list counts as not on sale, so a shorter list cannot
        // throw.
        carItem.setShow(i < onSaleList.size() && "在售".equals(onSaleList.get(i)));
        titleItems.add(carItem);
      }
      ComparisonCarItem carItem = new ComparisonCarItem();
      carItem.setImgBackgroud(R.drawable.icon_notianjia);
      titleItems.add(carItem);

      //content
      param.get(0).getPk_item().remove(0);
      param.get(0).getPk_item().remove(0);
      titleList = new ArrayList<>();
      contentAllData = new ArrayList<>();
      for (int i = 0; i < param.size(); i++) {
        CarSeriesParamBean.Group group = param.get(i);
        // The first group's name becomes the initial floating-header text.
        if (i == 0) {
          title = group.getName();
        }
        titleList.add(group.getName());

        for (CarSeriesParamBean.Child child : group.getPk_item()) {
          ArrayList<ComparisonCarItem> comparisonCarItems = new ArrayList<>();

          ComparisonCarItem item = new ComparisonCarItem();
          item.setName(child.getName());
          //是否显示ListView的section
          if (!contentAllData.isEmpty()) {
            ArrayList<ComparisonCarItem> item1 = contentAllData.get(contentAllData.size() - 1);
            boolean isHeader = !item1.get(0).getRowTitle().equals(group.getName());
            item.setHeader(isHeader);
          }
          item.setRowTitle(group.getName());
          // A row is marked same only when the child's isequal field is exactly "true".
          item.setSame(TextUtils.equals(child.getIsequal(), "true"));
          comparisonCarItems.add(item);

          // Value cells copy the header and same flags of the row's name cell.
          for (String par : child.getValue_item()) {
            ComparisonCarItem item1 = new ComparisonCarItem();
            item1.setName(par);
            item1.setHeader(item.isHeader());
            item1.setSame(item.isSame());
            comparisonCarItems.add(item1);
          }
          // The trailing "-" cell fills the add-icon column, so every row has cars + 2 cells,
          // which matches the title row's column count.
          ComparisonCarItem carItemEnd = new ComparisonCarItem();
          carItemEnd.setName("-");
          comparisonCarItems.add(carItemEnd);

          //添加到列表
          contentAllData.add(comparisonCarItems);
        }
      }

      //添加适配器。
      setAdapter(titleItems,contentAllData);
    }
  }

  //取反
  private void toggleData() {
    // Nothing happens before the first data arrives. Filtering starts from the rows the adapter
    // shows now, which are the full list whenever isSame was false. It keeps only rows whose first
    // cell is not marked same, that is, the parameters that differ between cars.
    if (tableAdapter != null) {
      isSame = !isSame;
      if (isSame) {
        ArrayList<ArrayList<ComparisonCarItem>> contentData = tableAdapter.getContentData();
        ArrayList<ArrayList<ComparisonCarItem>> mContentData = new ArrayList<>();
        for (ArrayList<ComparisonCarItem> carItems : contentData) {
          if (!carItems.get(0).isSame()) {
            mContentData.add(carItems);
          }
        }
        // Dropping rows moves the section boundaries, so the headers are recomputed. This writes
        // into the same cell objects that contentAllData holds, which is why the other branch
        // marks the full list again before showing it.
        markHeaders(mContentData);
        setAdapter(tableAdapter.getTitleData(),mContentData);
      } else {
        markHeaders(contentAllData);
        setAdapter(tableAdapter.getTitleData(),contentAllData);
      }
    }
  }

  /**
   * Sets every cell of a row to header when its row title differs from the previous row's title;
   * the first row is always non-header. Rows titled A, A, B, B, C give false, false, true, false,
   * true.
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

  //添加适配器
  private void setAdapter(ArrayList<ComparisonCarItem> titleItems, ArrayList<ArrayList<ComparisonCarItem>> contentItems) {
    // Each call creates a new adapter, so the scroll listener and the popup read tableAdapter to
    // get the rows currently shown.
    tableAdapter = new VHTableAdapter(activity, titleItems, contentItems);
    vht_table.setAdapter(tableAdapter);
    vht_table.setCurrentTouchView(vht_table.getFirstHListViewScrollView());
    if (vht_table.getTitleLayout() != null){
      // The floating header reuses the row-title layout, with the legend and a check box whose
      // arrow toggles the section popup.
      View header = LayoutInflater.from(activity).inflate(R.layout.layout_comparison_cell_header, null);
      header.setMinimumHeight(DisplayUtil.dipToPx(50));
      TextView tvSubtitle = header.findViewById(R.id.tv_subtitle);
      tvSubtitle.setText(CC);
      CheckBox tvSuspension = header.findViewById(R.id.tv_title);
      Drawable drawable = getResources().getDrawable(R.drawable.selector_param_arrow);
      drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
      tvSuspension.setCompoundDrawables(null,null,drawable,null);

      tvSuspension.setOnCheckedChangeListener((v,b)->{
        // Any open popup is dismissed first, so unchecking closes it and checking again replaces
        // it with a new one.
        hidePopupWindow(mCarParamTitlePopup);
        if (b){
          mCarParamTitlePopup = new CarParamTitlePopup(activity,titleList,title);
          // Dismissing by any route unchecks the box and hides the table's background layer that
          // was shown on open.
          mCarParamTitlePopup.setOnDismissListener(() -> {
            tvSuspension.setChecked(false);
            vht_table.getBgLayout().setVisibility(View.GONE);
          });
          mCarParamTitlePopup.setOnSubmitInterface(title -> {
            hidePopupWindow(mCarParamTitlePopup);
            this.title = title;
            //定位，未找到时停在最后一行
            ArrayList<ArrayList<ComparisonCarItem>> contentData = tableAdapter.getContentData();
            // With no rows at all, pos stays 0.
            int pos = 0;
            for (int i1 = 0; i1 < contentData.size(); i1++) {
              pos = i1;
              if (TextUtils.equals(title,contentData.get(i1).get(0).getRowTitle())){
                break;
              }
            }
            vht_table.getListView().setSelection(pos);
          });
          // The popup drops below the floating header, and the background layer is shown while it
          // is open.
          mCarParamTitlePopup.showAsDropDown(header);
          mCarParamTitlePopup.update();
          vht_table.getBgLayout().setVisibility(View.VISIBLE);
        }
      });
      vht_table.addTitleLayout(header);
      //监听滑动修改标题
      vht_table.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
          // The check needs the row after the first visible one, so it returns when the first
          // visible index is the last content row or beyond it.
          if ((tableAdapter.getContentData().size() - 1) <= firstVisibleItem) return;
          String rowTitle1 = tableAdapter.getContentData().get(firstVisibleItem).get(0).getRowTitle();
          String rowTitle2 = tableAdapter.getContentData().get(firstVisibleItem + 1).get(0).getRowTitle();
          tvSuspension.setText(rowTitle1);
          title = rowTitle1;
          if (rowTitle1.equals(rowTitle2)) {
            // Both top rows are in the same section, so the header sits at its normal position.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vht_table.getTitleLayout().getLayoutParams();
            params.topMargin = 0;
            vht_table.getTitleLayout().setLayoutParams(params);
          }
          if (!(rowTitle1.equals(rowTitle2))) {
            View firstChildView = view.getChildAt(0);
            if (firstChildView != null) {
              int titleHeight = vht_table.getTitleLayout().getHeight();
              int bottom = firstChildView.getBottom();
              ViewGroup.MarginLayoutParams layoutParams =
                      (ViewGroup.MarginLayoutParams) vht_table.getTitleLayout().getLayoutParams();
              // When the next section is about to reach the top, the header shifts up by the
              // amount the first row's bottom is above the header height. A header of 150px with a
              // bottom of 100px gives topMargin -50, so the new section appears to push the old
              // header out.
              if (bottom < titleHeight) {
                float pushedDistance = bottom - titleHeight;
                layoutParams.topMargin = (int) pushedDistance;
                vht_table.getTitleLayout().setLayoutParams(layoutParams);
              } else {
                // The margin is reset only when it changed, which avoids needless layout requests.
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
   * Dismisses the window only when it exists and is showing, so it can be called at any time.
   */
  private void hidePopupWindow(PopupWindow popupWindow){
    if (popupWindow != null){
      if (popupWindow.isShowing()){
        popupWindow.dismiss();
      }
    }
  }

  /**
   * Supplies VHTableView with data: titleData gives one header per column and contentData gives
   * one list of cells per row, and each row must have as many cells as there are columns. Row and
   * cell views are reused through holder objects kept in the view tags.
   */
  private class VHTableAdapter implements VHBaseAdapter {

    private final Context context;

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

    /**
     * The first argument becomes titleData and the second becomes contentData, which is the order
     * setAdapter passes them in.
     */
    public VHTableAdapter(Context context, ArrayList<ComparisonCarItem> contentData, ArrayList<ArrayList<ComparisonCarItem>> titleData) {
      this.context = context;
      this.titleData = contentData;
      this.contentData = titleData;
      // Sizes are converted from dp to pixels once, here, and reused for every view.
      title0Height = DisplayUtil.dipToPx(117);
      titleWidth = DisplayUtil.dipToPx(95);
      titleHeight = DisplayUtil.dipToPx(95);
      cellHeight = DisplayUtil.dipToPx(50);
    }

    @Override
    public int getContentRows() {
      return contentData.size();
    }

    @Override
    public int getContentColumn() {
      return titleData.size();
    }

    @Override
    public Object getItem(int position) {
      return contentData.get(position);
    }

    @Override
    public View getFooterView(ListView parent) {
      // The footer below the last row carries a reference-only disclaimer and an empty subtitle.
      View footer = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell_footer, null);
      TextView tvTitle = footer.findViewById(R.id.tv_title);
      TextView tvSubtitle = footer.findViewById(R.id.tv_subtitle);
      footer.setBackgroundColor(getResources().getColor(R.color.white));
      String desc = "注:以上仅供参考,请以店内实车为准";
      tvTitle.setText(desc);
      tvTitle.setPadding(20,20,20,20);
      tvTitle.setTextColor(getResources().getColor(R.color.color_3663FD));
      tvSubtitle.setText(null);
      return footer;
    }

    @Override
    public View getTitleView(int column,ViewGroup parent) {
      View view;
      ComparisonCarItem item = titleData.get(column);
      // Column 0 is the corner cell, which holds the switch for showing only differing rows.
      if (column == 0){
        view = LayoutInflater.from(CarModelParamMultipleActivity.this).inflate(R.layout.layout_comparison_header_first, null);
        view.setMinimumWidth(titleWidth);
        view.setMinimumHeight(title0Height);
        SwitchCompat sw = view.findViewById(R.id.switch_compat);
        TextView tv = view.findViewById(R.id.tv_switch);
        // The checked state is restored before the listener is attached, so rebuilding this view
        // does not fire toggleData.
        sw.setChecked(isSame);
        sw.setOnCheckedChangeListener((v,b)->{
          toggleData();
        });
        sw.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
      }else {
        view = LayoutInflater.from(CarModelParamMultipleActivity.this).inflate(R.layout.layout_comparison_header_other, null);
        LinearLayout llTitle = view.findViewById(R.id.ll_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvBasePrice = view.findViewById(R.id.tv_base_price);
        ImageView imgAdd = view.findViewById(R.id.img_add);
        imgAdd.setMinimumWidth(titleWidth);
        imgAdd.setMinimumHeight(titleHeight);
        llTitle.setMinimumWidth(titleWidth);
        llTitle.setMinimumHeight(titleHeight);
        tvTitle.setText(item.getName());
        // The base-price button is enabled only for cars marked on sale; when enabled, a tap opens
        // a dialog with the car's name, series id and model id.
        if (item.isShow()){
          tvBasePrice.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
          tvBasePrice.setEnabled(true);
        }else {
          tvBasePrice.setBackgroundResource(R.drawable.shape_c3d1ff_corner_3);
          tvBasePrice.setEnabled(false);
        }
        tvBasePrice.setOnClickListener(v -> {
          new CarBasePriceDialog(CarModelParamMultipleActivity.this,item.getName(),item.getSeries_id(),item.getModel_id(),null).show();
        });
        // A cell whose getImgBackgroud() is not -1 shows only its image, as the trailing add cell
        // does; other cells show the name and price button.
        if (item.getImgBackgroud() != -1){
          llTitle.setVisibility(View.GONE);
          imgAdd.setVisibility(View.VISIBLE);
          imgAdd.setImageResource(item.getImgBackgroud());
        }else {
          llTitle.setVisibility(View.VISIBLE);
          imgAdd.setVisibility(View.GONE);
          imgAdd.setEnabled(false);
        }
      }
      return view;
    }

    @Override
    public View getTableRowTitleView(int row, View convertView) {
      TableRowTitleView titleView;
      View view;
      if (convertView == null) {
        titleView = new TableRowTitleView();
        view = LayoutInflater.from(activity).inflate(R.layout.layout_comparison_cell_header, null);
        view.setMinimumHeight(cellHeight);
        titleView.tvTitle = view.findViewById(R.id.tv_title);
        titleView.tvsubTitle = view.findViewById(R.id.tv_subtitle);
        view.setTag(titleView);
        convertView = view;
      } else {
        titleView = (TableRowTitleView) convertView.getTag();
      }
      ArrayList<ComparisonCarItem> carItems = contentData.get(row);
      ComparisonCarItem item = carItems.get(0);
      int rowVisibility = item.isHeader() ? View.VISIBLE : View.GONE;
      if (rowVisibility != convertView.getVisibility()) {
        convertView.setVisibility(rowVisibility);
      }
      // Text is set only when it changed, which keeps reused views from redrawing needlessly.
      if (!titleView.tvTitle.getText().equals(item.getRowTitle())) {
        titleView.tvTitle.setText(item.getRowTitle());
      }
      if (!titleView.tvsubTitle.getText().equals(CC)) {
        titleView.tvsubTitle.setText(CC);
      }
      return convertView;
    }

    @Override
    public View getTableCellView(int row, int column, View convertView, ViewGroup parent) {
      TableCellView cellView;
      View view;
      if (convertView == null) {
        cellView = new TableCellView();
        view = LayoutInflater.from(activity).inflate(R.layout.layout_comparison_item, null);
        cellView.tvTitle = view.findViewById(R.id.tv_title);
        cellView.tvTitle.setMinHeight(cellHeight);
        cellView.tvTitle.setLayoutParams(new FrameLayout.LayoutParams(-1,-2));
        cellView.tvTitle.setGravity(Gravity.CENTER);
        view.setTag(cellView);
      } else {
        view = convertView;
        cellView = (TableCellView) view.getTag();
      }
      ArrayList<ComparisonCarItem> carItems = contentData.get(row);
      ComparisonCarItem item = carItems.get(column);
      int dataCount = carItems.size();
      // The row's same flag is read from its first cell.
      boolean same = carItems.get(0).isSame();
      if (!cellView.tvTitle.getText().equals(item.getName())) {
        cellView.tvTitle.setText(item.getName());
      }
      boolean first = (column == 0);
      boolean last = (column == (dataCount - 1));
      int color = getResources().getColor(R.color.color_243356);
      if (cellView.tvTitle.getCurrentTextColor() != color){
        cellView.tvTitle.setTextColor(color);
      }
      int drawableRes;
      if (first) {
        drawableRes = R.drawable.bg_shape_dark;
        view.setBackgroundResource(drawableRes);
      } else if (last) {
        drawableRes = R.drawable.bg_shape_white;
        view.setBackgroundResource(drawableRes);
      } else {
        drawableRes = same ? R.drawable.bg_shape_white : R.drawable.bg_shape_gray;
        if (view.getTag() == null || view.getTag() != Integer.valueOf(drawableRes)) {
          view.setBackgroundResource(drawableRes);
          view.setTag(R.layout.layout_comparison_item,Integer.valueOf(drawableRes));
        }
      }
      return view;
    }

    @Override
    public void OnClickContentRowItem(int row, View convertView) {

    }

    /**
     * Holder for a reused row-title view, stored as the view's tag.
     */
    class TableRowTitleView {
      CheckBox tvTitle;
      TextView tvsubTitle;
    }

    /**
     * Holder for a reused table cell, stored as the view's tag.
     */
    class TableCellView {
      TextView tvTitle;
    }
  }
}

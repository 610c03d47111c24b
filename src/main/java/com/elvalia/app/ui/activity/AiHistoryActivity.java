/*
 * Shows stored search history in a grouped list with sticky date headers. It loads the history
 * from LitePal twenty rows per page, and each page is reversed and grouped by date. Each load
 * appends group beans to a shared historyList, which the adapter and the child-click handler both
 * use. Scrolling to the end loads the next page, and pull-to-refresh is disabled. Tapping an entry
 * posts its question on EventBus and closes the screen. The title bar's right action asks for
 * confirmation, then clears the list, deletes every stored row and closes the screen.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.ui.adapter.AiHistoryAllAdapter;
import com.elvalia.app.ui.bean.AiHistoryBean;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.TitleBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class AiHistoryActivity extends BaseActivity {

  private AiHistoryAllAdapter mAiHistoryAllAdapter;
  private Unbinder unbinder;

  /**
   * Pages start at 1, so the query offset is (pageIndex - 1) * 20; for example, page 3 reads rows
   * 40 to 59.
   */
  private int pageIndex = 1;
  @BindView(R.id.title_bar)
  TitleBarView mTitleBarView;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.sticky_layout)
  StickyHeaderLayout stickyHeaderLayout;

  public static void start(Context context) {
    Intent intent = new Intent(context, AiHistoryActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ai_history);
    unbinder = ButterKnife.bind(this);

    ImmersionBar.with(this).fitsSystemWindows(true).
        statusBarColor(R.color.white).
        statusBarDarkFont(true).
        init();

    // The dialog's positive action only clears and deletes when the adapter already holds at least
    // one group; with an empty list, confirming leaves the data and the screen as they are.
    mTitleBarView.setOnRightViewClick(() -> new CommonDialog(AiHistoryActivity.this)
        .setTitle("确定要清空历史数据吗？")
        .setMessage("清空后历史数据将不可恢复")
        .setPositive("确定")
        .setNegtive("取消")
        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
          @Override
          public void onPositiveClick() {//确定按钮被点击了
            if (mAiHistoryAllAdapter != null
                && !ListUtil.isNullOrEmpty(mAiHistoryAllAdapter.getGroupList())) {
              mAiHistoryAllAdapter.clear();

              // Removes all SearchCarInfo rows, not just the ones loaded so far, so reopening this
              // screen shows an empty history.
              DataSupport.deleteAll(SearchCarInfo.class);
              AiHistoryActivity.this.finish();
            }

          }

          @Override
          public void onNegtiveClick() {//取消按钮被点击了
          }
        }).show());

    // Only load-more paging is used; each load-more event advances the page before querying.
    smartRefreshLayout.setEnableRefresh(false);
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      pageIndex++;
      requestData();
    });

    // Starts with no groups; requestData fills them in after the recycler view is wired up below.
    mAiHistoryAllAdapter = new AiHistoryAllAdapter(this, null);
    mAiHistoryAllAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
      // groupPosition and childPosition are used as indexes into historyList, so this relies on
      // historyList holding the groups in the order the adapter shows them.
      if (!ListUtil.isNullOrEmpty(historyList)) {
        SearchCarInfo searchCarInfo =
            historyList.get(groupPosition).getList().get(childPosition);
        if (searchCarInfo != null) {
          // Sends the tapped entry's question under event id 1041, then leaves this screen.
          EventBus.getDefault().post(new EventMsg(1041L, searchCarInfo.getQuestion()));
          finish();
        }
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(
        new GroupedLinearItemDecoration(mAiHistoryAllAdapter, 0, null, 0, null,
            0, null));
    recyclerView.setAdapter(mAiHistoryAllAdapter);

    stickyHeaderLayout.setSticky(true);
    requestData();
  }

  /**
   * Grows with every page and is never cleared here, so earlier groups stay and new ones are
   * appended; a date whose rows are split across two pages appears as two separate groups.
   */
  private final List<AiHistoryBean> historyList = new ArrayList<>();

  private void requestData() {
    // No ordering is requested, so rows come in the store's default order, twenty at a time.
    List<SearchCarInfo> list = DataSupport
        .limit(20)
        .offset((pageIndex - 1) * 20)
        .find(SearchCarInfo.class);
    if (!ListUtil.isNullOrEmpty(list)) {
      // Reverses only this page; for example, rows read as 40..59 are shown as 59..40.
      Collections.reverse(list);

      // LinkedHashMap keeps dates in the order they are first met in the reversed page, so group
      // order follows that order rather than being sorted.
      Map<String, List<SearchCarInfo>> result = new LinkedHashMap<>();
      for (SearchCarInfo searchCarInfo : list) {
        //获取给定日期的value列表
        List<SearchCarInfo> info = result.get(searchCarInfo.getDate());
        if (info == null) {
          //创建新的value列表
          ArrayList<SearchCarInfo> newInfo = new ArrayList<>();
          newInfo.add(searchCarInfo);
          result.put(searchCarInfo.getDate(), newInfo);
        } else {
          //修改value列表
          info.add(searchCarInfo);
        }
      }

      if (result.size() >= 1) {
        Set<String> keys = result.keySet();
        for (String key : keys) {
          AiHistoryBean bean = new AiHistoryBean();
          bean.setDate(key);
          List<SearchCarInfo> list1 = result.get(key);
          bean.setList(list1);
          historyList.add(bean);
        }

        // Hands the adapter the whole accumulated list each time, so it shows all groups from
        // every page loaded so far.
        mAiHistoryAllAdapter.setGroupList(historyList);
      }

      // A short page means the store is exhausted, so load-more is turned off. A page of exactly
      // 20 keeps it on, and the next request, which may be empty, ends it at the else branch
      // below.
      if (list.size() < 20) {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
      } else {
        smartRefreshLayout.finishLoadMore();
      }
    } else {
      smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
  }
}

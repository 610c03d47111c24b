/*
 * Builds a full-width bottom popup of AI query shortcuts from an AiDefaultBean and the locally
 * stored search history. The constructor inflates the layout and calls initPopView, which fills
 * four RecyclerViews: recent history, a paged list of quick car searches, a grid of filter options
 * and a horizontal tool box. Clicks on history, quick-search and filter items go to the
 * OnClickBottomListener set through setOnClickBottomListener, and then the popup dismisses itself.
 * The 全部条件 filter entry and the tool box items open pages directly instead. The listener is read
 * at click time, so setting it after construction still takes effect.
 */
package com.elvalia.app.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.FunDataBean;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.ui.activity.AiHistoryActivity;
import com.elvalia.app.ui.activity.AiRecommendActivity;
import com.elvalia.app.ui.adapter.AiFastCarAdapter;
import com.elvalia.app.ui.adapter.AiFunctionAdapter;
import com.elvalia.app.ui.adapter.AiHistoryAdapter;
import com.elvalia.app.ui.adapter.AiSelectOptionAdapter;
import com.elvalia.app.ui.bean.AiDefaultBean;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.JumpPageUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SimpleItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class AiMoreOptionPopup extends PopupWindow {

    private final View popupView;
    private final Context mContext;
    private final AiDefaultBean aiDefaultBean;
    /**
     * Read only inside item click handlers; while it is null, history, quick-search and filter
     * clicks do nothing and leave the popup open.
     */
    private OnClickBottomListener onClickBottomListener;
    /**
     * Pages of quick-search texts, built once in initPopView; currentIndex picks the page that is
     * on screen.
     */
    private List<List<String>> aiFastList;
    /**
     * Index of the quick-search page currently shown; the refresh button advances it and wraps it
     * back to 0.
     */
    private int currentIndex = 0;

    public AiMoreOptionPopup(Context mContext, AiDefaultBean aiDefaultBean) {
        this.mContext = mContext;
        this.aiDefaultBean = aiDefaultBean;
        popupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_ai_more_option, null);
        setContentView(popupView);
        // 设置宽度和高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        initPopView();

        // 点击外部消失
        setFocusable(true);
        setTouchable(true);
        // Focusable plus outside-touchable, together with the empty ColorDrawable set below as a
        // non-null background, lets a tap outside or the back key close the window.
        setOutsideTouchable(true);
        // 设置背景
        setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopView() {
        //点击关闭，直接消失
        popupView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        // The history block is shown only when the SearchCarInfo table has rows; otherwise it is
        // hidden and none of its views get adapters or listeners.
        RelativeLayout rl_history = (RelativeLayout) popupView.findViewById(R.id.rl_history);
        List<SearchCarInfo> historyAll = DataSupport.findAll(SearchCarInfo.class);
        if (!ListUtil.isNullOrEmpty(historyAll)) {
            rl_history.setVisibility(View.VISIBLE);
            // Shows at most the last three stored records, e.g. 7 records in the table become
            // rows 4 to 6.
            if (historyAll.size() > 3) {
                historyAll = historyAll.subList(historyAll.size() - 3, historyAll.size());
            }
            AiHistoryAdapter mAdapter_history = new AiHistoryAdapter(historyAll);
            // A history row resubmits its stored question through onSubmit3.
            mAdapter_history.setOnItemClickListener((adapter, view, position) -> {
                SearchCarInfo item = (SearchCarInfo) adapter.getItem(position);
                if (onClickBottomListener != null && item != null) {
                    onClickBottomListener.onSubmit3(item.getQuestion());
                    dismiss();
                }
            });
            RecyclerView recycler_view3 = (RecyclerView) popupView.findViewById(R.id.recycler_view3);
            recycler_view3.setLayoutManager(new LinearLayoutManager(mContext));
            recycler_view3.addItemDecoration(new SimpleItemDecoration(mContext, 10, false, false, false, true));
            recycler_view3.setAdapter(mAdapter_history);
            // The see-all link opens AiHistoryActivity directly, without going through the
            // listener.
            popupView.findViewById(R.id.tv_all_history).setOnClickListener(v -> {
                AiHistoryActivity.start(mContext);
                dismiss();
            });
        } else {
            rl_history.setVisibility(View.GONE);
        }

        //快捷找车
        aiFastList = ListUtil.split(aiDefaultBean.getAIFastCar(), 5);
        AiFastCarAdapter mAiFastCarAdapter = new AiFastCarAdapter(aiFastList.get(currentIndex));
        // A quick-search item is sent as text through onSubmit1; empty strings are ignored and the
        // popup stays open.
        mAiFastCarAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = (String) adapter.getItem(position);
            if (onClickBottomListener != null && !TextUtils.isEmpty(item)) {
                onClickBottomListener.onSubmit1(item);
                dismiss();
            }
        });
        RecyclerView recycler_view1 = (RecyclerView) popupView.findViewById(R.id.recycler_view1);
        recycler_view1.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_view1.setAdapter(mAiFastCarAdapter);
        // Refresh cycles through the pages in order, e.g. with 3 pages currentIndex goes 0, 1, 2,
        // 0. It swaps the adapter data in place rather than creating a new adapter, and it does
        // nothing when there are no pages.
        popupView.findViewById(R.id.tv_refresh).setOnClickListener(v -> {
            if (ListUtil.isNullOrEmpty(aiFastList)) {
                return;
            }
            currentIndex++;
            if (currentIndex == aiFastList.size()) {
                currentIndex = 0;
            }
            mAiFastCarAdapter.setNewData(aiFastList.get(currentIndex));
        });

        List<String> defaultOptions = aiDefaultBean.getDefaultOptions();
        // 全部条件 is appended to the list object returned by getDefaultOptions only when that list is
        // non-empty and does not already end with it, so it appears once, as the last grid cell.
        if (!ListUtil.isNullOrEmpty(defaultOptions) && !TextUtils.equals("全部条件", defaultOptions.get(defaultOptions.size() - 1))) {
            defaultOptions.add("全部条件");
        }
        //筛选条件
        AiSelectOptionAdapter mAiSelectOptionAdapter = new AiSelectOptionAdapter(defaultOptions);
        // The 全部条件 cell opens AiRecommendActivity with the bean's recommend data and true; any
        // other cell is submitted as text through onSubmit2. Both paths dismiss the popup.
        mAiSelectOptionAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = (String) adapter.getItem(position);
            if (onClickBottomListener != null && !TextUtils.isEmpty(item)) {
                if (TextUtils.equals("全部条件", item)) {
                    AiRecommendActivity.start(mContext, aiDefaultBean.getAIRecommend(), true);
                } else {
                    onClickBottomListener.onSubmit2(item);
                }
                dismiss();
            }
        });
        RecyclerView recycler_view2 = (RecyclerView) popupView.findViewById(R.id.recycler_view2);
        // Filter options are laid out four per row, separated by 10 dp white dividers.
        recycler_view2.setLayoutManager(new GridLayoutManager(mContext, 4));
        recycler_view2.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(10), mContext.getResources().getColor(R.color.white)));
        recycler_view2.setAdapter(mAiSelectOptionAdapter);

        //工具箱
        AiFunctionAdapter mAiFunctionAdapter = new AiFunctionAdapter(aiDefaultBean.getAIFunction());
        // A tool box click logs a tool_box analytics event with the user id and the function name,
        // then hands the item to JumpPageUtil.jump3.
        mAiFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FunDataBean fun = (FunDataBean) adapter.getItem(position);
                if (fun != null) {
                    Map<String, Object> map = new HashMap<>();
                    // uid stays "0" unless a current user exists with status 2, in which case that
                    // user's id is sent.
                    String uid = "0";
                    if (BaseApplication.getInstance().getUser_2() != null && BaseApplication.getInstance().getUser_2().getStatus() == 2) {
                        uid = BaseApplication.getInstance().getUser_2().getUserid();
                    }
                    map.put("uid", uid);
                    map.put("function_name", fun.getName());
                    MobclickAgent.onEventObject(mContext, "tool_box", map);

                    JumpPageUtil.jump3(mContext, fun);
                }
            }
        });
        RecyclerView recycler_view4 = (RecyclerView) popupView.findViewById(R.id.recycler_view4);
        // Tools scroll horizontally in a single row.
        recycler_view4.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recycler_view4.setAdapter(mAiFunctionAdapter);
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }

    /**
     * Each method receives the text of the clicked item: onSubmit1 a quick search, onSubmit2 a
     * filter option, onSubmit3 a stored history question.
     */
    public interface OnClickBottomListener {
        void onSubmit1(String fast);

        void onSubmit2(String option);

        void onSubmit3(String history);
    }
}

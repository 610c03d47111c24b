/*
 * Article-writing screen: shows a vertical list of ArticleInfo blocks, starting with one item of
 * type 1 with empty strings. The adapter reports row taps through onItemClick. Id 1 opens a sheet
 * chooser tied to that row, and id 2 deletes the row. A choice in the sheet inserts a new block
 * right after the row, using type 2, 3 or 4 for choices 1, 2 or 3. articleInfos is shared by the
 * adapter and CusItemTouchHelper, so changes go through add, update and remove. Each of these
 * changes the list first, then notifies the adapter with the same position.
 */
package com.elvalia.app.ui.news;

import android.graphics.Typeface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.utils.AppManager;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.listener.OnItemClickListener;
import com.elvalia.app.model.pojo.ArticleInfo;
import com.elvalia.app.ui.mine.adapter.AddNewsAdapter;
import com.elvalia.app.ui.view.CusItemTouchHelper;
import com.elvalia.app.ui.view.dialog.DialogSheetChoose;
import com.elvalia.app.utils.UIutils;

import java.util.ArrayList;
import java.util.List;

/**
 * 写文章页面
 */

public class EditNewsActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private AddNewsAdapter addNewsAdapter;
    /**
     * Same list instance given to the adapter and the touch helper; replacing it instead of
     * mutating it would leave both showing old data.
     */
    private List<ArticleInfo> articleInfos;
    private DialogSheetChoose dialogSheetChoose;
    private CusItemTouchHelper<ArticleInfo> helper;

    /**
     * 数据初始化
     */
    @Override
    protected void initConfig() {
        super.initConfig();

        initTitle();
        articleInfos = new ArrayList<>();
        // The screen always opens with one item of type 1, so there is a row to tap for inserting
        // further blocks.
        articleInfos.add(new ArticleInfo(1, "", ""));
        addNewsAdapter = new AddNewsAdapter(this, articleInfos);
        addNewsAdapter.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(addNewsAdapter);

        // The helper gets the same adapter and list, and is attached through a standard
        // ItemTouchHelper.
        helper = new CusItemTouchHelper<>(this, addNewsAdapter, articleInfos);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(helper);
        itemTouchHelper.attachToRecyclerView(recyclerview);
        addNewsAdapter.notifyDataSetChanged();

        dialogSheetChoose = new DialogSheetChoose(this) {
            @Override
            public void onItemClick(int type, int pos) {
                // Maps the sheet choice to a block type and inserts it below the row. Example: pos
                // 0 with type 2 inserts ArticleInfo(3, "", "") at index 1. Other types add
                // nothing.
                if (type == 1) {
                    add((pos + 1), new ArticleInfo(2, "", ""));
                } else if (type == 2) {
                    add((pos + 1), new ArticleInfo(3, "", ""));
                } else if (type == 3) {
                    add((pos + 1), new ArticleInfo(4, "", ""));
                }
            }
        };
    }

    /**
     * 标题
     */
    public void initTitle() {
        tv_title.setText("写文章");
        tv_title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        // 40 dp is converted to pixels for the left padding, shifting the left-aligned title
        // right.
        tv_title.setPadding(UIutils.dip2px(40.0F, this), 0, 0, 0);
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                // Besides finish, the activity is also passed to AppManager's finishActivity.
                AppManager.getInstance().finishActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View v, int pos, int id) {
        // Ids other than 1 and 2 are ignored.
        if (id == 1) {
            dialogSheetChoose.setPos(pos);
            dialogSheetChoose.show();
        } else if (id == 2) {
            remove(pos);
        }
    }

    /**
     * 数据添加
     *
     * @param info 数据对象
     */
    public void add(ArticleInfo info) {
        // The size read before adding equals the new item's index, so the adapter is told the
        // right position.
        int pos = articleInfos.size();
        articleInfos.add(info);
        addNewsAdapter.notifyItemInserted(pos);
    }

    /**
     * 数据添加
     *
     * @param pos  position
     * @param info 数据对象
     */
    public void add(int pos, ArticleInfo info) {
        // pos must lie between 0 and the list size, or ArrayList.add throws
        // IndexOutOfBoundsException.
        articleInfos.add(pos, info);
        addNewsAdapter.notifyItemInserted(pos);
    }

    /**
     * 数据更新
     *
     * @param pos  position
     * @param info 数据对象
     */
    public void update(int pos, ArticleInfo info) {
        // Replaces an existing entry only; pos must already be a valid index.
        articleInfos.set(pos, info);
        addNewsAdapter.notifyItemChanged(pos);
    }

    /**
     * 数据删除
     *
     * @param pos position
     */
    public void remove(int pos) {
        articleInfos.remove(pos);
        addNewsAdapter.notifyItemRemoved(pos);
        // Rows after the removed one are rebound so any position they captured shifts down; the
        // count passed is the new list size.
        addNewsAdapter.notifyItemRangeChanged(pos, articleInfos.size());
    }

    @Override
    public int onLayoutRes() {
        return R.layout.activity_edit_news;
    }
}

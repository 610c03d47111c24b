// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): a FrameLayout holding a RecyclerView
// and a letter index bar at its right edge. The IndexableAdapter's items are grouped by the first
// character of getFieldIndexBy(): an ASCII letter gives its upper-case letter, anything else
// (including Chinese characters, which are not converted to pinyin here) the group "#". Groups come
// in A-Z order with "#" last, each under a title row; items within a group are ordered by a Chinese
// Collator of the strength set with setCompareMode. Header adapters' rows come first, under their
// own index. Touching the index bar scrolls to that index's first row.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * setAdapter, addHeaderAdapter, setCompareMode, showAllLetter and the adapter's setDatas call
 * rebuild, which refills the flat mRows list and mIndexPositions, then refreshes the RecyclerView
 * and the index bar. Title and item rows use the two largest int values as view types; any other
 * type goes to the header adapter registered for it. A header index that is already taken keeps
 * its first position, and a header index equal to a letter holds that letter's position. A touch
 * on the bar picks an entry by its share of the bar's inner height: 27 entries over 270 px,
 * touched 100 px down, give entry 10, "K". The list then scrolls that index's first row to the
 * top.
 */
public class IndexableLayout extends FrameLayout {

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;
    private static final String ALL_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final RecyclerView mRecyclerView;
    private final LinearLayout mIndexBar;
    private final TextView mOverlay;

    private IndexableAdapter mAdapter;
    private final List<IndexableHeaderAdapter> mHeaderAdapters = new ArrayList<>();
    private final SparseArray<IndexableHeaderAdapter> mHeaderTypes = new SparseArray<>();
    private final List<Row> mRows = new ArrayList<>();
    /** Index text -> position of its first row, in display order. */
    private final Map<String, Integer> mIndexPositions = new LinkedHashMap<>();
    private final RowAdapter mRowAdapter = new RowAdapter();

    private boolean mShowAllLetter = true;
    private boolean mShowOverlay;
    private int mCompareMode = Collator.PRIMARY;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        mIndexBar.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(4);
        mIndexBar.setPadding(padding, padding, padding, padding);
        mIndexBar.setOnTouchListener(this::onIndexBarTouch);
        addView(mIndexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        mOverlay = new TextView(context);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mOverlay.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(8));
        mOverlay.setBackground(background);
        mOverlay.setVisibility(View.GONE);
        addView(mOverlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // ---- configuration ----

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        mRecyclerView.setAdapter(mRowAdapter);
        rebuild();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /** Collator strength (Collator.PRIMARY, SECONDARY, ...) used to order items within a group. */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
        rebuild();
    }

    /** true: the index bar lists A-Z and "#" always; false: only the indexes that have rows. */
    public void showAllLetter(boolean show) {
        mShowAllLetter = show;
        rebuild();
    }

    /** Shows the touched index in a box at the centre while the index bar is touched. */
    public void setOverlayStyle_Center() {
        mShowOverlay = true;
    }

    /** Adds rows above the letter groups, below the header adapters added before. */
    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        mHeaderAdapters.add(adapter);
        mHeaderTypes.put(adapter.getItemViewType(), adapter);
        rebuild();
    }

    // ---- rows ----

    private static final class Row {
        final int type;
        final String title;
        final Object entity;
        final IndexableHeaderAdapter header;
        final int originalPosition;

        Row(int type, String title, Object entity, IndexableHeaderAdapter header, int originalPosition) {
            this.type = type;
            this.title = title;
            this.entity = entity;
            this.header = header;
            this.originalPosition = originalPosition;
        }
    }

    /** The group an item belongs to: its first character as an upper-case ASCII letter, else "#". */
    static String indexOf(String text) {
        if (text != null && !text.isEmpty()) {
            char c = Character.toUpperCase(text.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    /** Regroups the adapter's items and header rows and redraws the list and index bar. */
    @SuppressWarnings("unchecked")
    void rebuild() {
        mRows.clear();
        mIndexPositions.clear();
        for (IndexableHeaderAdapter header : mHeaderAdapters) {
            if (header.getIndex() != null && !mIndexPositions.containsKey(header.getIndex())) {
                mIndexPositions.put(header.getIndex(), mRows.size());
            }
            if (header.getIndexTitle() != null) {
                mRows.add(new Row(TYPE_TITLE, header.getIndexTitle(), null, null, -1));
            }
            for (Object entity : (List<Object>) header.getDatas()) {
                mRows.add(new Row(header.getItemViewType(), null, entity, header, -1));
            }
        }

        if (mAdapter != null) {
            List<IndexableEntity> datas = mAdapter.getDatas();
            Map<String, List<Integer>> groups = new LinkedHashMap<>();
            for (int i = 0; i < ALL_LETTERS.length(); i++) {
                groups.put(String.valueOf(ALL_LETTERS.charAt(i)), new ArrayList<Integer>());
            }
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = datas.get(i);
                groups.get(indexOf(entity == null ? null : entity.getFieldIndexBy())).add(i);
            }
            final Collator collator = Collator.getInstance(Locale.CHINA);
            collator.setStrength(mCompareMode);
            for (Map.Entry<String, List<Integer>> group : groups.entrySet()) {
                List<Integer> members = group.getValue();
                if (members.isEmpty()) {
                    continue;
                }
                Collections.sort(members, (a, b) -> collator.compare(
                        textOf(datas.get(a)), textOf(datas.get(b))));
                if (!mIndexPositions.containsKey(group.getKey())) {
                    mIndexPositions.put(group.getKey(), mRows.size());
                }
                mRows.add(new Row(TYPE_TITLE, group.getKey(), null, null, -1));
                for (int index : members) {
                    mRows.add(new Row(TYPE_CONTENT, null, datas.get(index), null, index));
                }
            }
        }
        mRowAdapter.notifyDataSetChanged();
        buildIndexBar();
    }

    private static String textOf(IndexableEntity entity) {
        String text = entity == null ? null : entity.getFieldIndexBy();
        return text == null ? "" : text;
    }

    /** Rebinds the rows as they are. */
    void redraw() {
        mRowAdapter.notifyDataSetChanged();
    }

    // ---- index bar ----

    private final List<String> mBarIndexes = new ArrayList<>();

    private void buildIndexBar() {
        mBarIndexes.clear();
        for (String index : mIndexPositions.keySet()) {
            if (!mShowAllLetter || ALL_LETTERS.indexOf(index) < 0 || index.length() != 1) {
                mBarIndexes.add(index);
            }
        }
        if (mShowAllLetter) {
            // Header indexes first, then every letter and "#" whether it has rows or not.
            for (int i = 0; i < ALL_LETTERS.length(); i++) {
                mBarIndexes.add(String.valueOf(ALL_LETTERS.charAt(i)));
            }
        }
        mIndexBar.removeAllViews();
        for (String index : mBarIndexes) {
            TextView letter = new TextView(getContext());
            letter.setText(index);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            letter.setTextColor(0xFF666666);
            letter.setGravity(Gravity.CENTER);
            letter.setPadding(0, dp(1), 0, dp(1));
            mIndexBar.addView(letter);
        }
        mIndexBar.setVisibility(mBarIndexes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private boolean onIndexBarTouch(View bar, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mOverlay.setVisibility(View.GONE);
            return true;
        }
        if (mBarIndexes.isEmpty()) {
            return true;
        }
        int content = bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom();
        float y = event.getY() - bar.getPaddingTop();
        int i = content <= 0 ? 0 : (int) (y / content * mBarIndexes.size());
        i = Math.max(0, Math.min(mBarIndexes.size() - 1, i));
        String index = mBarIndexes.get(i);
        if (mShowOverlay) {
            mOverlay.setText(index);
            mOverlay.setVisibility(View.VISIBLE);
        }
        Integer position = mIndexPositions.get(index);
        if (position != null) {
            RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
            } else if (manager != null) {
                manager.scrollToPosition(position);
            }
        }
        return true;
    }

    // ---- the RecyclerView's adapter ----

    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder;
            if (viewType == TYPE_CONTENT) {
                holder = mAdapter.onCreateContentViewHolder(parent);
            } else {
                holder = mHeaderTypes.get(viewType).onCreateContentViewHolder(parent);
            }
            holder.itemView.setOnClickListener(v -> onRowClick(holder, v));
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.type == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                mAdapter.onBindContentViewHolder(holder, (IndexableEntity) row.entity);
            } else {
                row.header.onBindContentViewHolder(holder, row.entity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void onRowClick(RecyclerView.ViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= mRows.size()) {
            return;
        }
        Row row = mRows.get(position);
        if (row.type == TYPE_CONTENT) {
            IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
            if (listener != null) {
                listener.onItemClick(v, row.originalPosition, position, row.entity);
            }
        } else if (row.header != null) {
            row.header.onItemClick(v, position, row.entity);
        }
    }
}

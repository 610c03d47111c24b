/*
 * Shows a list of items as a bottom-sheet menu. Each row displays getItemText(), and tapping a row
 * reports its position and item to a listener, then closes the sheet. init builds the RecyclerView
 * once. setMenuItems fills the list the dialog owns and creates the single adapter on first use,
 * and that adapter shares the same list. A click listener can be given before or after the items,
 * because it is stored and handed to the adapter when one exists. Builder collects data and a
 * listener and applies them in that order on a new dialog, without showing it.
 */
package com.elvalia.app.ui.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseRVAdapter;
import com.elvalia.app.listener.OnSinglerClickListener;
import com.elvalia.app.model.base.IBaseBean;
import com.elvalia.app.ui.view.DefaultDividerDecoration;
import com.elvalia.app.utils.UIutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * TODO<从底部弹出菜单dialog>
 * 
 */
public class PopupMenuSheetDialog<M extends IBaseBean> extends BottomSheetDialog {
    private RecyclerView recyclerview;
    private Button button_cancel;

    /**
     * Only a weak reference to the context is held. mContext.get() is read during init and when
     * the adapter is first created, while the caller still holds the context.
     */
    private WeakReference<Context> mContext;
    /**
     * This list is the adapter's backing data. setMenuItems changes it in place and never replaces
     * it after init.
     */
    private List<M> mData;

    public PopupMenuSheetDialog(@NonNull Context context) {
        // Without a theme, the dialog uses R.style.SheetMenuBottom.
        this(context, R.style.SheetMenuBottom);
    }

    public PopupMenuSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        init(context);
    }


    protected PopupMenuSheetDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * @param context 上下文对象
     */

    public void init(Context context) {
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_popupmenu_choose_sheet);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mContext = new WeakReference<Context>(context);
        mData = new ArrayList<>();
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // The 0.5 dp divider height is converted to pixels for the current screen density before
        // it goes to the decoration.
        recyclerview.addItemDecoration(new DefaultDividerDecoration(mContext.get(), UIutils.dip2px(0.5f, mContext.get()), R.color.color_d8));
        button_cancel = (Button) findViewById(R.id.button_cancel);
        //使用LayoutManager管理布局
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * With SET, the current items are replaced; with any other style, including null, the new
     * items are appended. For example, with two items shown, ADD and three items gives five rows,
     * and SET gives three. Null items leave the list unchanged, but an existing adapter is still
     * refreshed.
     */
    public void setMenuItems(List<M> items, DataStyle dataStyle) {
        if(mData == null)
            mData = new ArrayList<>();
        if (items != null) {
            if(dataStyle == DataStyle.SET)
                mData.clear();
            mData.addAll(items);
        }

        if (recyclerview != null) {
            if (mAdapter == null) {
                // The adapter is created only once and receives the dialog's mData, so later
                // calls that change mData are shown after the refresh below.
                mAdapter = new MenuAdapter(mContext.get(), mData);
                if (listener != null)
                    mAdapter.setOnSinglerClickListener(listener);
                recyclerview.setAdapter(mAdapter);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 菜单适配器及点击回调
     */
    private MenuAdapter mAdapter;
    private OnSinglerClickListener<M> listener;

    /**
     * The parameter is a raw type, so it is not checked against M at compile time.
     */
    public void setOnSinglerClickListener(OnSinglerClickListener singlerClickListener) {
        this.listener = singlerClickListener;
        // A listener set before any adapter exists is stored and passed on when setMenuItems
        // creates the adapter.
        if(listener !=null && mAdapter != null)
            mAdapter.setOnSinglerClickListener(listener);
    }

    /**
     * recyclerview适配器
     */
    class MenuAdapter extends BaseRVAdapter<M, PopupMenuSheetDialog<M>.MenuAdapter.Holder> {
        public MenuAdapter(Context mContext, List<M> mData) {
            super(mContext, mData);
        }

        @Override
        public void onRVBind(Holder holder, final int pos) {
            holder.item_text.setText(mData.get(pos).getItemText());
            // pos is fixed when the row is bound. The click passes that position and the item now
            // at that index, then always dismisses the sheet, with or without a listener.
            holder.item_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSinglerClickListener != null)
                        mOnSinglerClickListener.onSinglerClick(pos, mData.get(pos));
                    dismiss();
                }
            });
        }

        @Override
        public Holder onRVHolder(Context mContext, LayoutInflater mInflater, ViewGroup parent) {
            return new Holder(mInflater.inflate(R.layout.layout_item_singler_text, parent, false));
        }

        @Override
        public int onEmptyLayout() {
            return R.layout.layout_item_singler_text;
        }

        @Override
        public String onEmptyText() {
            return "未设置Item数据或未设置布局";
        }

        /**
         * 设置回调监听
         *
         * @param listener
         */
        public void setOnSinglerClickListener(OnSinglerClickListener listener) {
            this.mOnSinglerClickListener = listener;
        }

        private OnSinglerClickListener<M> mOnSinglerClickListener;

        /**
         * ViewHolder定义
         */
        class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_text)
            TextView item_text;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * ADD appends to the current items, and SET clears them first. It is only read by
     * setMenuItems.
     */
    public enum DataStyle {
        ADD, SET
    }

    public static class Builder<M>{
        private OnSinglerClickListener mListener;
        private Context mContext;
        private List<M> data;
        private DataStyle style;

        /**
         * Builder构造函数传入context（上下文）
         * @param context
         */
        public Builder(Context context){
            mContext = context;
        }

        /**
         *设置list<M>数据集
         * */
        public Builder setData(List<M> data, DataStyle style){
            this.data = data;
            this.style = style;
            return Builder.this;
        }

        /**
         *设置OnSinglerClickListener监听
         * */
        public Builder setListener(OnSinglerClickListener listener){
            mListener = listener;
            return Builder.this;
        }

        /**
         *创建dialog
         * */
        public PopupMenuSheetDialog create(){
            // Items are applied before the listener. If no data was set, no adapter is created,
            // and the listener is only stored on the dialog. A null style acts like ADD on the
            // dialog's empty list.
            PopupMenuSheetDialog popupMenuSheetDialog = new PopupMenuSheetDialog(mContext);
            if(data != null){
                popupMenuSheetDialog.setMenuItems(data, style);
            }
            if(mListener != null){
                popupMenuSheetDialog.setOnSinglerClickListener(mListener);
            }
            return popupMenuSheetDialog;
        }
    }
}

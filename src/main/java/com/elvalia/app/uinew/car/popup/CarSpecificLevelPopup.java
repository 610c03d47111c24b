/*
 * Shows a full-width popup of six vehicle-level tiles whose selection state lives in the
 * CarSelectionBean passed to the constructor and is changed in place. Tapping a tile repaints
 * every tile from its title's select flag, then highlights the tapped one and loads that title's
 * values into one of two four-column grids; the tile at list index 3 instead toggles its own flag
 * and shows no grid. Grid taps toggle values, keep the "全部" entry exclusive with its siblings and
 * recompute each title's flag. The submit button turns every selected entry into a SelectionBean
 * list for the registered callback.
 */
package com.elvalia.app.uinew.car.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.uinew.car.adapter.CarSpecificConditionAdapter;
import com.elvalia.app.uinew.car.bean.CarSelectionData;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class CarSpecificLevelPopup extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    /**
     * Shared selection model. onClick reads its titles by position (indexes 0 to 5, one per tile),
     * while setLevelTitleBg matches them by name. Select flags are written straight into these
     * objects, so the caller's bean reflects every toggle.
     */
    private final CarSelectionData.CarSelectionBean mCarSelectionBean;
    private final View popupView;

    /**
     * Grid 1 serves the tiles at indexes 0 to 2 and grid 2 those at indexes 4 and 5; each tile tap
     * leaves at most one of them visible.
     */
    private RecyclerView mRecyclerView1,mRecyclerView2;
    /**
     * Created lazily by the first setAdapter1/setAdapter2 call with a non-empty list, then reused
     * with setNewData for later tiles.
     */
    private CarSpecificConditionAdapter mSpecificConditionAdapter1,mSpecificConditionAdapter2;
    private ImageView ivJiaoche,ivSUV,ivMPV,ivPaoche,ivPika,ivOther;
    private TextView tvJiaoche,tvSUV,tvMPV,tvPaoche,tvPika,tvOther;

    /**
     * Called by the submit button with no null check, so it has to be set before that button can
     * be tapped.
     */
    private OnSubmitInterface onSubmitInterface;

    public interface OnSubmitInterface {
        void onSubmit(List<SelectionBean> list);
    }

    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    /**
     * The bean is stored before initPopView runs, because initPopView paints the initial tile
     * state from it and wires handlers that read it.
     */
    public CarSpecificLevelPopup(Context context, CarSelectionData.CarSelectionBean selectionBean) {
        mContext = context;
        mCarSelectionBean = selectionBean;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's layout params, which is why the width and
        // height are set on the window just below.
        popupView = inflater.inflate(R.layout.pop_car_level_condition, null);

        this.setContentView(popupView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        initPopView();

        // Focusable plus outside-touchable with a non-null background lets taps outside the
        // content dismiss the popup; PopupWindow on some platform levels only does this when a
        // background drawable is present.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Binds the tile views, routes all six tiles to onClick, paints the starting state, wires the
     * submit button and configures both grids, which stay without adapters until a tile is tapped.
     */
    private void initPopView() {
        LinearLayout llJiaoche = (LinearLayout) popupView.findViewById(R.id.ll_jiaoche);
        LinearLayout llSUV = (LinearLayout) popupView.findViewById(R.id.ll_suv);
        LinearLayout llMPV = (LinearLayout) popupView.findViewById(R.id.ll_mpv);
        LinearLayout llPaoche = (LinearLayout) popupView.findViewById(R.id.ll_paoche);
        LinearLayout llPika = (LinearLayout) popupView.findViewById(R.id.ll_pika);
        LinearLayout llOther = (LinearLayout) popupView.findViewById(R.id.ll_other);

        llJiaoche.setOnClickListener(this);
        llSUV.setOnClickListener(this);
        llMPV.setOnClickListener(this);
        llPaoche.setOnClickListener(this);
        llPika.setOnClickListener(this);
        llOther.setOnClickListener(this);

        ivJiaoche = (ImageView) popupView.findViewById(R.id.iv_jiaoche);
        ivSUV = (ImageView) popupView.findViewById(R.id.iv_suv);
        ivMPV = (ImageView) popupView.findViewById(R.id.iv_mpv);
        ivPaoche = (ImageView) popupView.findViewById(R.id.iv_paoche);
        ivPika = (ImageView) popupView.findViewById(R.id.iv_pika);
        ivOther = (ImageView) popupView.findViewById(R.id.iv_other);

        tvJiaoche = (TextView) popupView.findViewById(R.id.tv_jiaoche);
        tvSUV = (TextView) popupView.findViewById(R.id.tv_suv);
        tvMPV = (TextView) popupView.findViewById(R.id.tv_mpv);
        tvPaoche = (TextView) popupView.findViewById(R.id.tv_paoche);
        tvPika = (TextView) popupView.findViewById(R.id.tv_pika);
        tvOther = (TextView) popupView.findViewById(R.id.tv_other);

        // Each title's stored flag picks the checked or plain look, so a popup built on a bean
        // with earlier choices opens showing them.
        for (int i = 0; i<mCarSelectionBean.getList().size(); i++) {
            CarSelectionData.CarSelectionTitle title = mCarSelectionBean.getList().get(i);
            setLevelTitleBg(title);
        }

        // Titles with values emit one SelectionBean per selected value, labelled with the value
        // name, or the title name when the value is "全部", always with the value's id. E.g. title
        // "SUV" with "全部" selected gives one bean labelled "SUV" carrying the "全部" value's id.
        // Titles without values emit one bean from their own name and id when their flag is set.
        // The second argument is the bean's own name.
        popupView.findViewById(R.id.tv_submit).setOnClickListener(view ->
                {
                    List<SelectionBean> selectionBeanList = new ArrayList<>();
                    for (int i = 0; i<mCarSelectionBean.getList().size(); i++) {
                        CarSelectionData.CarSelectionTitle title = mCarSelectionBean.getList().get(i);
                        if (!ListUtil.isNullOrEmpty(title.getList())) {
                            boolean isSel = false;
                            for (CarSelectionData.CarSelectionValue valueBean : title.getList()) {
                                if (valueBean.isSelect()) {
                                    if (TextUtils.equals(valueBean.getName(),"全部")) {
                                        SelectionBean bean = new SelectionBean(title.getName(), mCarSelectionBean.getName(), valueBean.getId());
                                        selectionBeanList.add(bean);
                                    }else {
                                        SelectionBean bean = new SelectionBean(valueBean.getName(), mCarSelectionBean.getName(), valueBean.getId());
                                        selectionBeanList.add(bean);
                                    }
                                    isSel = true;
                                }
                            }
                            // Resyncs the title flag from its values so the next setLevelTitleBg
                            // pass matches what was submitted.
                            title.setSelect(isSel);

                        }else {
                            if (title.isSelect()) {
                                SelectionBean bean = new SelectionBean(title.getName(), mCarSelectionBean.getName(), title.getId());
                                selectionBeanList.add(bean);
                            }
                        }
                    }
                    // The list is passed even when empty; the popup is not dismissed here.
                    onSubmitInterface.onSubmit(selectionBeanList);
                }
        );

        mRecyclerView1 = popupView.findViewById(R.id.recycler_view1);
        // Four columns, with 15dp white dividers added for both orientations to space the items.
        mRecyclerView1.setLayoutManager(new GridLayoutManager(mContext,4));
        mRecyclerView1.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));
        mRecyclerView1.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));
        // Configured the same way as grid 1 so the two tile groups look alike.
        mRecyclerView2 = popupView.findViewById(R.id.recycler_view2);
        mRecyclerView2.setLayoutManager(new GridLayoutManager(mContext,4));
        mRecyclerView2.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));
        mRecyclerView2.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));
    }

    @Override
    public void onClick(View view) {
        // Every branch below indexes into the bean's list, so nothing is done without a bean.
        if (mCarSelectionBean==null)return;
        // Up arrow for the expanded tile; setCompoundDrawables draws using the drawable's bounds,
        // so they are set from its minimum size first.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.arrow_up_blue);
        int w = drawable.getMinimumWidth();
        int h = drawable.getMinimumHeight();
        drawable.setBounds(0, 0, w, h);
        // Each tile maps to a fixed list index: 0, 1, 2 use grid 1, 3 toggles directly, 4 and 5
        // use grid 2.
        switch (view.getId()) {
            case R.id.ll_jiaoche:
                mRecyclerView1.setVisibility(View.VISIBLE);
                mRecyclerView2.setVisibility(View.GONE);
                // If this title's value list is null or empty, setAdapter1 returns early and the
                // grid keeps showing the previous tile's values.
                setAdapter1(mCarSelectionBean.getList().get(0).getList());
                // Repaints every tile from its stored flag first, which also clears the up arrow
                // from a previously expanded tile; the lines after then override the tapped tile
                // with the up arrow and blue text whatever its flag.
                for (int i=0; i<mCarSelectionBean.getList().size(); i++) {
                    CarSelectionData.CarSelectionTitle title = mCarSelectionBean.getList().get(i);
                    setLevelTitleBg(title);
                }
                tvJiaoche.setCompoundDrawables(null, null, drawable, null);
                tvJiaoche.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
                ivJiaoche.setImageResource(R.drawable.car_jiaoche_check);
                break;
            case R.id.ll_suv:
                mRecyclerView1.setVisibility(View.VISIBLE);
                mRecyclerView2.setVisibility(View.GONE);
                setAdapter1(mCarSelectionBean.getList().get(1).getList());
                for (int i=0; i<mCarSelectionBean.getList().size(); i++) {
                    CarSelectionData.CarSelectionTitle title = mCarSelectionBean.getList().get(i);
                    setLevelTitleBg(title);
                }
                tvSUV.setCompoundDrawables(null, null, drawable, null);
                tvSUV.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
                ivSUV.setImageResource(R.drawable.car_suv_check);
                break;
            case R.id.ll_mpv:
                mRecyclerView1.setVisibility(View.VISIBLE);
                mRecyclerView2.setVisibility(View.GONE);
                setAdapter1(mCarSelectionBean.getList().get(2).getList());
                for (int i=0; i<mCarSelectionBean.getList().size(); i++) {
                    CarSelectionData.CarSelectionTitle title = mCarSelectionBean.getList().get(i);
                    setLevelTitleBg(title);
                }
                tvMPV.setCompoundDrawables(null, null, drawable, null);
                tvMPV.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
                ivMPV.setImageResource(R.drawable.car_mpv_check);
                break;
            // No grid for this tile: both are hidden and the index-3 flag is flipped directly. The
            // repaint loop runs before the flip, so the branch below repaints this tile itself; no
            // arrow is set because setLevelTitleBg never gives "跑车" one either.
            case R.id.ll_paoche:
                mRecyclerView1.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.GONE);
                for (int i=0; i<mCarSelectionBean.getList().size(); i++) {
                    CarSelectionData.CarSelectionTitle title = mCarSelectionBean.getList().get(i);
                    setLevelTitleBg(title);
                }
                if (mCarSelectionBean.getList().get(3).isSelect()) {
                    mCarSelectionBean.getList().get(3).setSelect(false);
                    ivPaoche.setImageResource(R.drawable.car_paoche);
                    tvPaoche.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }else {
                    mCarSelectionBean.getList().get(3).setSelect(true);
                    ivPaoche.setImageResource(R.drawable.car_paoche_check);
                    tvPaoche.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
                }
                break;
            case R.id.ll_pika:
                mRecyclerView1.setVisibility(View.GONE);
                // The tiles at indexes 4 and 5 share grid 2 and its adapter, swapping data the
                // same way grid 1 does.
                mRecyclerView2.setVisibility(View.VISIBLE);
                setAdapter2(mCarSelectionBean.getList().get(4).getList());
                for (int i=0; i<mCarSelectionBean.getList().size(); i++) {
                    CarSelectionData.CarSelectionTitle title = mCarSelectionBean.getList().get(i);
                    setLevelTitleBg(title);
                }
                tvPika.setCompoundDrawables(null, null, drawable, null);
                tvPika.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
                ivPika.setImageResource(R.drawable.car_pika_check);
                break;
            case R.id.ll_other:
                mRecyclerView1.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.VISIBLE);
                setAdapter2(mCarSelectionBean.getList().get(5).getList());
                for (int i=0; i<mCarSelectionBean.getList().size(); i++) {
                    CarSelectionData.CarSelectionTitle title = mCarSelectionBean.getList().get(i);
                    setLevelTitleBg(title);
                }
                tvOther.setCompoundDrawables(null, null, drawable, null);
                tvOther.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
                ivOther.setImageResource(R.drawable.car_other_check);
                break;
        }
    }

    /**
     * First non-empty call creates adapter 1, registers its click handler and attaches it; later
     * calls only swap its data. A null or empty list returns early, leaving the old contents.
     */
    private void setAdapter1(List<CarSelectionData.CarSelectionValue> list) {
        if (ListUtil.isNullOrEmpty(list))return;
        if (mSpecificConditionAdapter1==null) {
            mSpecificConditionAdapter1 = new CarSpecificConditionAdapter(list);
            mSpecificConditionAdapter1.setOnItemClickListener((adapter, view, position) -> {
                CarSelectionData.CarSelectionValue valueBean = (CarSelectionData.CarSelectionValue) adapter.getItem(position);
                if (valueBean==null)return;
                // the adapter's data is replaced by setNewData, so use what it currently shows
                List<CarSelectionData.CarSelectionValue> currentList = mSpecificConditionAdapter1.getData();
                // Toggles the tapped value, then enforces exclusivity. E.g. values ["全部","A","B"]
                // with A set: tapping "全部" sets it and clears A and B; tapping B then sets B and
                // clears "全部". Tapping a set "全部" clears it, leaving nothing selected.
                valueBean.setSelect(!valueBean.isSelect());
                if (TextUtils.equals(valueBean.getName(),"全部")) {
                    for (int i=0;i<currentList.size();i++) {
                        if (!TextUtils.equals(currentList.get(i).getName(),"全部")) {
                            currentList.get(i).setSelect(false);
                        }
                    }
                }else {
                    for (int i=0; i<currentList.size(); i++) {
                        if (TextUtils.equals(currentList.get(i).getName(), "全部")) {
                            currentList.get(i).setSelect(false);
                        }
                    }
                }
                // Recomputes the flag of every title that has values, not only the one shown, so
                // submit and tile repaints see current state. Titles without values keep their
                // flag, so the index-3 toggle is untouched.
                for (int i = 0; i<mCarSelectionBean.getList().size(); i++) {
                    CarSelectionData.CarSelectionTitle title = mCarSelectionBean.getList().get(i);
                    if (!ListUtil.isNullOrEmpty(title.getList())) {
                        boolean isSel = false;
                        for (int ii=0;ii<title.getList().size(); ii++) {
                            if (title.getList().get(ii).isSelect()) {
                                isSel = true;
                            }
                        }
                        title.setSelect(isSel);
                    }
                }
                // A full refresh is needed because sibling items were changed too; tile icons are
                // not repainted here and only update on the next tile tap.
                mSpecificConditionAdapter1.notifyDataSetChanged();
            });
            mRecyclerView1.setAdapter(mSpecificConditionAdapter1);
        }else {
            mSpecificConditionAdapter1.setNewData(list);
        }
    }

    /**
     * Same lifecycle as setAdapter1 but for grid 2, used by the tiles at indexes 4 and 5.
     */
    private void setAdapter2(List<CarSelectionData.CarSelectionValue> list) {
        if (ListUtil.isNullOrEmpty(list))return;
        if (mSpecificConditionAdapter2==null) {
            mSpecificConditionAdapter2 = new CarSpecificConditionAdapter(list);
            mSpecificConditionAdapter2.setOnItemClickListener((adapter, view, position) -> {
                CarSelectionData.CarSelectionValue valueBean = (CarSelectionData.CarSelectionValue) adapter.getItem(position);
                if (valueBean==null)return;
                // the adapter's data is replaced by setNewData, so use what it currently shows
                List<CarSelectionData.CarSelectionValue> currentList = mSpecificConditionAdapter2.getData();
                // Same toggle and "全部" exclusivity rules as grid 1, applied to the list grid 2
                // currently shows.
                valueBean.setSelect(!valueBean.isSelect());
                if (TextUtils.equals(valueBean.getName(),"全部")) {
                    for (int i=0;i<currentList.size();i++) {
                        if (!TextUtils.equals(currentList.get(i).getName(),"全部")) {
                            currentList.get(i).setSelect(false);
                        }
                    }
                }else {
                    for (int i=0; i<currentList.size(); i++) {
                        if (TextUtils.equals(currentList.get(i).getName(), "全部")) {
                            currentList.get(i).setSelect(false);
                        }
                    }
                }
                // Resyncs every title's flag from its values, as grid 1's handler does.
                for (int i = 0; i<mCarSelectionBean.getList().size(); i++) {
                    CarSelectionData.CarSelectionTitle title = mCarSelectionBean.getList().get(i);
                    if (!ListUtil.isNullOrEmpty(title.getList())) {
                        boolean isSel = false;
                        for (int ii=0;ii<title.getList().size(); ii++) {
                            if (title.getList().get(ii).isSelect()) {
                                isSel = true;
                            }
                        }
                        title.setSelect(isSel);
                    }
                }
                // Redraws all items since siblings may have been cleared along with the tapped
                // one.
                mSpecificConditionAdapter2.notifyDataSetChanged();
            });
            mRecyclerView2.setAdapter(mSpecificConditionAdapter2);
        }else {
            // Reuses the existing adapter and its click handler; only the backing list changes.
            mSpecificConditionAdapter2.setNewData(list);
        }
    }

    /**
     * Paints one tile from its title's flag, matching by title name rather than list position; a
     * name outside the six cases changes nothing. Selected gives the checked icon, blue text and a
     * solid blue down arrow; unselected gives the plain icon, dark text and a black down arrow.
     * The "跑车" tile gets no arrow in either branch.
     */
    private void setLevelTitleBg(CarSelectionData.CarSelectionTitle title) {
        if (title==null)return;
        if (title.isSelect()) {
            // A fresh drawable is loaded per call and given bounds, since setCompoundDrawables
            // does not size it.
            Drawable arrow = mContext.getResources().getDrawable(R.drawable.arrow_down_blue_solid);
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            switch (title.getName()) {
                case "轿车":
                    ivJiaoche.setImageResource(R.drawable.car_jiaoche_check);
                    tvJiaoche.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
                    tvJiaoche.setCompoundDrawables(null, null, arrow, null);
                    break;
                case "SUV":
                    ivSUV.setImageResource(R.drawable.car_suv_check);
                    tvSUV.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
                    tvSUV.setCompoundDrawables(null, null, arrow, null);
                    break;
                case "MPV":
                    ivMPV.setImageResource(R.drawable.car_mpv_check);
                    tvMPV.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
                    tvMPV.setCompoundDrawables(null, null, arrow, null);
                    break;
                case "跑车":
                    ivPaoche.setImageResource(R.drawable.car_paoche_check);
                    tvPaoche.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
                    break;
                case "皮卡":
                    ivPika.setImageResource(R.drawable.car_pika_check);
                    tvPika.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
                    tvPika.setCompoundDrawables(null, null, arrow, null);
                    break;
                case "其他":
                    ivOther.setImageResource(R.drawable.car_other_check);
                    tvOther.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
                    tvOther.setCompoundDrawables(null, null, arrow, null);
                    break;
            }
        }else {
            // Black arrow for unselected tiles, bounded the same way so it renders at its minimum
            // size.
            Drawable arrow = mContext.getResources().getDrawable(R.drawable.arrow_down_black);
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            switch (title.getName()) {
                case "轿车":
                    ivJiaoche.setImageResource(R.drawable.car_jiaoche);
                    tvJiaoche.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvJiaoche.setCompoundDrawables(null, null, arrow, null);
                    break;
                case "SUV":
                    ivSUV.setImageResource(R.drawable.car_suv);
                    tvSUV.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvSUV.setCompoundDrawables(null, null, arrow, null);
                    break;
                case "MPV":
                    ivMPV.setImageResource(R.drawable.car_mpv);
                    tvMPV.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvMPV.setCompoundDrawables(null, null, arrow, null);
                    break;
                case "跑车":
                    ivPaoche.setImageResource(R.drawable.car_paoche);
                    tvPaoche.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    break;
                case "皮卡":
                    ivPika.setImageResource(R.drawable.car_pika);
                    tvPika.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvPika.setCompoundDrawables(null, null, arrow, null);
                    break;
                case "其他":
                    ivOther.setImageResource(R.drawable.car_other);
                    tvOther.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvOther.setCompoundDrawables(null, null, arrow, null);
                    break;
            }
        }
    }
}

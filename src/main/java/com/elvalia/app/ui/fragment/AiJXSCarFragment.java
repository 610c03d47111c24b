/*
 * Shows one dealer entry picked out of a JSON array of dealer records. newInstance stores the
 * whole array as a JSON string plus an index in the arguments. initEvents parses them back,
 * selects the entry at the index, and fills the image, name, business area, 24-hour badge and
 * address. Tapping the card opens AiJXSLocationActivity with the full array and index, the phone
 * icon dials servicePhone, and iv_plan starts native map navigation. Navigation uses the current
 * location and destination, which callers hand over through the two setters before iv_plan is
 * tapped.
 */
package com.elvalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.CustmerLocation;
import com.elvalia.app.ui.activity.AiJXSLocationActivity;
import com.elvalia.app.ui.widget.MyLocationAddress;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.map.MapHelper;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.PhoneUtils;
import com.elvalia.app.utils.glide.ImageLoader;

/**
 * 单个4S店信息
 */
public class AiJXSCarFragment extends BaseFragment {

    @BindView(R.id.cltRootview)
    RelativeLayout cltRootview;
    @BindView(R.id.iv_addr)
    ImageView iv_addr;
    @BindView(R.id.tv_jxs_name)
    TextView tv_jxs_name;
    @BindView(R.id.tv_sale_addr_round)
    TextView tv_sale_addr_round;
    @BindView(R.id.tv_sale_date_round)
    TextView tv_sale_date_round;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    private JsonArray datas;
    /**
     * Stays null until initEvents finds a non-empty array; while null, no views are filled and no
     * listeners are set.
     */
    private JsonObject mCarInfo = null;
    private int mCarInfoIndex = 0;

    private MyLocationAddress mMyLocationAddress;

    /**
     * Must be set before iv_plan is tapped, otherwise onClick only shows the 定位失败 toast.
     */
    public void setMyLocationAddress(MyLocationAddress myLocationAddress) {
        mMyLocationAddress = myLocationAddress;
    }

    private CustmerLocation targetAddress = null;

    /**
     * Passed unchanged to MapHelper.startNativeMap as the destination; it is not derived from
     * mCarInfo, so it stays null unless a caller sets it.
     */
    public void setTargetAddress(CustmerLocation targetAddress) {
        this.targetAddress = targetAddress;
    }

    /**
     * A Bundle cannot hold a JsonArray, so the array travels as a JSON string and is re-parsed in
     * initEvents. For example, an array of three dealers with index 1 makes this fragment show the
     * second dealer.
     */
    public static AiJXSCarFragment newInstance(JsonArray mCarInfo, int mCarInfoIndex) {
        AiJXSCarFragment fragment = new AiJXSCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mCarInfo", new Gson().toJson(mCarInfo));
        bundle.putInt("mCarInfoIndex", mCarInfoIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BMapManager.init();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_ai_choose_car_address, container, false);
    }

    @Override
    protected void initEvents() {
        // The empty default makes a missing argument return early, leaving the inflated layout
        // untouched.
        String mCarInfo = getArguments().getString("mCarInfo", "");
        if (TextUtils.isEmpty(mCarInfo)) return;
        datas = new Gson().fromJson(mCarInfo, JsonArray.class);
        mCarInfoIndex = getArguments().getInt("mCarInfoIndex", 0);
        // An empty array skips selection, so mCarInfo stays null and the check below returns.
        if (datas != null && datas.size() > 0) {
            this.mCarInfo = datas.get(mCarInfoIndex).getAsJsonObject();
        }
        Log.e("----->","索引 = "+mCarInfoIndex+"数据 = "+new Gson().toJson(this.mCarInfo));
        // Returning here also skips the card and phone click listeners, so those taps do nothing.
        if (this.mCarInfo == null) return;
        //加载图片，并且圆角
        ImageLoader.loadRound(iv_addr,this.mCarInfo.get("dealerImageWJ").getAsString(), DisplayUtil.dipToPx(2),R.drawable.icon_default_image_video);
        tv_jxs_name.setText(this.mCarInfo.get("name").getAsString());
        tv_sale_addr_round.setText(this.mCarInfo.get("businessArea").getAsString());
        // Only the exact string "true" shows the badge; INVISIBLE rather than GONE keeps its space
        // in the layout.
        tv_sale_date_round.setVisibility("true".equals(this.mCarInfo.get("is24h").getAsString()) ? View.VISIBLE : View.INVISIBLE);
        tv_addr.setText(this.mCarInfo.get("address").getAsString());

        cltRootview.setOnClickListener(v -> {
            // Sends the whole list, not only the selected entry, together with its index.
            AiJXSLocationActivity.start(mContext.get(), new Gson().toJson(datas), mCarInfoIndex);
        });

        iv_phone.setOnClickListener(v -> {
            String mobileNum = this.mCarInfo.get("servicePhone").getAsString();
            // An empty phone number makes the tap do nothing.
            if (TextUtils.isEmpty(mobileNum)) return;
            PhoneUtils.jumpPhone(mContext.get(), mobileNum);
        });
    }

    @OnClick({R.id.iv_plan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan:
                if (mMyLocationAddress != null) {
                    MapHelper.startNativeMap(mContext.get(), targetAddress, mMyLocationAddress);
                } else ToastUtils.showToast(mContext.get(), "定位失败");
                break;
        }
    }
}

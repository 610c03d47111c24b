/*
 * Shows a list of locations passed in as JSON text, together with a map and a draggable bottom
 * sheet that holds the list. The chosen index fills one shared CustmerLocation with that entry's
 * coordinates and address. That object is passed to AddressHelper, which restarts locating
 * whenever the choice changes. AddressHelper reports the device location, which is kept so that a
 * tap of type 2 can hand both points to an external map app. setAddressPosition runs before
 * initRecyclerView, so the target is filled before the helper is built from it.
 */
package com.elvalia.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CustmerLocation;
import com.elvalia.app.ui.adapter.AiCarJXSAdapter;
import com.elvalia.app.ui.widget.MyLocationAddress;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.map.AddressHelper;
import com.elvalia.app.ui.widget.map.MapHelper;
import com.elvalia.app.ui.widget.scrollview.ContentListView;
import com.elvalia.app.ui.widget.scrollview.ScrollLayout;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.widget.TitleBarView;

import java.lang.ref.WeakReference;

public class AiJXSLocationActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;
    @BindView(R.id.list_view)
    ContentListView mListView;
    @BindView(R.id.iv_action)
    ImageView ivAction;
    @BindView(R.id.mapview)
    MapView mapview;

    private Unbinder unbinder;

    private WeakReference<BaiduMap> baiduMapWeakReference = null;
    BaiduMap mBaiduMap;

    private AddressHelper addressHelper = null;
    private CustmerLocation targetAddress = null;

    private WeakReference<Activity> mContexts;

    private AiCarJXSAdapter aiCarJXSAdapter;

    private JsonArray datas;

    private MyLocationAddress mMyLocationAddress;

    /**
     * dataItem must be the text of a JSON array of objects, each with MapLatBaidu, MapLonBaidu and
     * address. position selects the entry shown first.
     */
    public static void start(Context context, String dataItem, int position) {
        Intent intent = new Intent(context, AiJXSLocationActivity.class);
        intent.putExtra("mCarInfo", dataItem);
        intent.putExtra("mCarInfoIndex", position);
        context.startActivity(intent);
    }
    private int mCarInfoIndex = 0;

    @Override
    protected void onDestroy() {
        // Stops and releases the address helper before the map view is destroyed, since the helper
        // was built with this map.
        if (addressHelper != null) {
            addressHelper.stopAddress();
            addressHelper.onDestroy();
        }
        // MapView needs onDestroy forwarded from the activity to release its map resources.
        mapview.onDestroy();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_jxs);

        unbinder = ButterKnife.bind(this);

        String data = getIntent().getStringExtra("mCarInfo");
        Gson gson = new Gson();
        datas = gson.fromJson(data, JsonArray.class);

        mCarInfoIndex = getIntent().getIntExtra("mCarInfoIndex", 0);

        mContexts = new WeakReference<Activity>(this);

        // addressHelper is still null at this point, so this call only fills targetAddress;
        // initRecyclerView then hands it to the new helper.
        setAddressPosition(mCarInfoIndex);
        initRecyclerView();
    }

    public void setAddressPosition(int position) {
        mCarInfoIndex = position;
        // position must be a valid index into datas, otherwise get throws.
        JsonObject target = datas.get(position).getAsJsonObject();

        // Created once and then updated in place, so the same instance carries each new selection.
        if (targetAddress == null) {
            targetAddress = new CustmerLocation();
        }

        targetAddress.setPosition(mCarInfoIndex);
        targetAddress.setLatLng(new LatLng(target.get("MapLatBaidu").getAsDouble(),
            target.get("MapLonBaidu").getAsDouble()));
        targetAddress.setAddress(target.get("address").getAsString());

        // Once the helper exists, every change of selection restarts locating.
        if (addressHelper != null) {
            addressHelper.startAddress();
        }
    }

    public void initRecyclerView() {
        //隐藏比例尺
        mapview.showScaleControl(false);
        //隐藏缩放控件
        mapview.showZoomControls(false);

        mBaiduMap = mapview.getMap();
        baiduMapWeakReference = new WeakReference<>(mBaiduMap);

        // The sheet can open to half the screen height, for example 960 px on a 1920 px screen,
        // and leaves 150 dp showing when it exits.
        mScrollLayout.setMaxOffset((int) (DisplayUtil.getScreenHeight(this) * 0.5));
        mScrollLayout.setExitOffset(DisplayUtil.dp2px(this, 150));
        mScrollLayout.setIsSupportExit(true);
        mScrollLayout.setAllowHorizontalScroll(true);
        // Starts collapsed to the exit position, which matches the upward arrow set for EXIT
        // below.
        mScrollLayout.setToExit();
        mScrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float currentProgress) {
            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                // An upward arrow in the EXIT state and a downward one when opened or closed;
                // other states leave the icon as it is.
                switch (currentStatus) {
                    case EXIT:
                        ivAction.setImageResource(R.drawable.ai_arrow_top_dark_gray);
                        break;
                    case CLOSED:
                    case OPENED:
                        ivAction.setImageResource(R.drawable.ai_arrow_down_dark_gray);
                        break;
                }
            }

            @Override
            public void onChildScroll(int top) {
            }
        });

        // Posted so the title bar has been measured before use; the sheet's minimum offset equals
        // the title bar height, so the sheet cannot slide over it.
        mTitleBarView.post(() -> {
            int height = mTitleBarView.getMeasuredHeight();
            mScrollLayout.setMinOffset(height);
        });

        aiCarJXSAdapter = new AiCarJXSAdapter(this, datas, mCarInfoIndex);
        // Every tap highlights the row. Type 1 only moves the target, type 2 also opens
        // navigation, and other types just highlight.
        aiCarJXSAdapter.setOnItemClickListener((position, type) -> {
            aiCarJXSAdapter.setCurrent(position);
            mListView.post(() -> aiCarJXSAdapter.notifyDataSetChanged());

            if (type == 1) {
                setAddressPosition(position);
            } else if (type == 2) {
                goAddressDetail(position);
            }
        });

        mListView.setAdapter(aiCarJXSAdapter);

        addressHelper = new AddressHelper(mContexts.get(), baiduMapWeakReference.get(), targetAddress);
        addressHelper.setOnItemClickListener(new AddressHelper.OnItemClickListener() {
            @Override
            public void onAddress(MyLocationAddress address, CustmerLocation targetAddress) {
                // Keeps the device location for goAddressDetail and adopts the helper's target
                // object. It then refills that object from the entry at the current index, which
                // also restarts locating.
                mMyLocationAddress = address;
                AiJXSLocationActivity.this.targetAddress = targetAddress;
                setAddressPosition(mCarInfoIndex);
            }

            @Override
            public void onClick(int position) {
                setAddressPosition(position);
            }
        });

        if (addressHelper != null) {
            addressHelper.startAddress();
        }
    }

    /**
     * Selects the entry first, so the external map gets that entry's coordinates. Without a known
     * device location, it only shows the "定位失败" toast.
     */
    public void goAddressDetail(int position) {
        setAddressPosition(position);
        if (mMyLocationAddress != null) {
            MapHelper.startNativeMap(
                mContexts.get(), targetAddress, mMyLocationAddress);
        } else {
            ToastUtils.showToast(mContexts.get(), "定位失败");
        }
    }
}

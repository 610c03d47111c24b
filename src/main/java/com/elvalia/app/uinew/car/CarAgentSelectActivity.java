/*
 * Lets the user pick one or more dealers from a list passed in through the launching intent, then
 * reports the picks over EventBus and closes. `start()` puts the list in an extra and `onCreate()`
 * reads it back into the adapter. Each row tap flips that bean's select flag, so the selection
 * lives on the bean objects that the submit handler later scans. On submit, the ids of flagged
 * beans are joined with commas and posted with their count as a CAR_AGENT event.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarAgentSelectAdapter;
import com.elvalia.app.uinew.car.bean.CarDealer1Bean;
import com.elvalia.app.uinew.car.model.CarAgentModel;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarAgentSelectActivity extends BaseActivity {

    private CarAgentSelectAdapter mCarAgentAdapter;
    private Unbinder unbinder;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    public static void start(Context context, List<CarDealer1Bean> mCarDealer1List) {
        Intent intent = new Intent(context, CarAgentSelectActivity.class);
        // The cast throws ClassCastException at runtime unless the caller's List implementation is
        // Serializable; the extra key must match the one read in onCreate.
        intent.putExtra("mCarDealer1List", (Serializable) mCarDealer1List);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate never reached ButterKnife.bind, so the check avoids a
        // NullPointerException.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_agent_select);
        unbinder = ButterKnife.bind(this);
        List<CarDealer1Bean> mCarDealer1List = (List<CarDealer1Bean>) getIntent().getSerializableExtra("mCarDealer1List");
        mCarAgentAdapter = new CarAgentSelectAdapter(mCarDealer1List);
        mCarAgentAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarDealer1Bean item = adapter.getItem(position);
            if (item != null) {
                // Toggling the bean itself is the only record of selection; the submit handler
                // reads these same flags from getData().
                item.setSelect(!item.isSelect());
                // Rebinds only the tapped row so its checked state redraws without refreshing the
                // whole list.
                mCarAgentAdapter.notifyItemChanged(position);
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1dp vertical-list divider between rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(1), getResources().getColor(R.color.color_F3F4F6)));
        mRecyclerView.setAdapter(mCarAgentAdapter);
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // With a null adapter or empty data the click does nothing: no toast, and the
                // activity stays open.
                if (mCarAgentAdapter != null && !ListUtil.isNullOrEmpty(mCarAgentAdapter.getData())) {

                    // Collect the ids of the selected dealers as a comma-separated list
                    StringBuilder ids=null;
                    // Example: rows with ids "3", "5", "7" where the first and third are selected
                    // give num = 2 and ids = "3,7"; ids stays null until the first selected row.
                    int num = 0;
                    for (int i = 0; i < mCarAgentAdapter.getData().size(); i++) {
                        if (mCarAgentAdapter.getData().get(i).isSelect()) {
                            num++;
                            if (ids==null) {
                                ids=new StringBuilder(mCarAgentAdapter.getData().get(i).getId());
                            }else{
                                ids.append(",");
                                ids.append(mCarAgentAdapter.getData().get(i).getId());
                            }
                        }
                    }
                    // Returning here both keeps the activity open for another try and prevents
                    // ids.toString() on a null builder.
                    if (num==0){
                        ToastUtils.showCustomToast("请至少选择一家经销商");
                        return;
                    }
                    CarAgentModel model=new CarAgentModel();
                    model.setNum(num);
                    model.setIds(ids.toString());
                    // Subscribers listening for EventObj with the CAR_AGENT key receive the count
                    // and joined ids; finish() runs only after the post.
                    EventBus.getDefault().post(new EventObj<>(EventKey.CAR_AGENT,model));
                    finish();
                }
                break;
        }
    }
}

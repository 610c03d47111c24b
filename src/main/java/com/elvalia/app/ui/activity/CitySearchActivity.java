/*
 * Lets the user filter a city list handed over by the launching screen and pick one result. start
 * packs the list into the intent under "list", and onCreate reads it back. Each edit of the search
 * box rebuilds the adapter's rows from the entries whose name contains the typed text. Tapping a
 * row posts an EventObj with code 1008 carrying that CityBean, has AppManager finish
 * CitySelectActivity and then finishes this screen, so both pages close together.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.ui.adapter.CitySearchListAdapter;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.utils.SimpleTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitySearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CitySearchListAdapter mCitySearchListAdapter;
    private Unbinder unbinder;

    /**
     * The cast requires the passed list to be Serializable, as the ArrayList that
     * CitySelectActivity builds with Gson is; onCreate reads it back under the same "list" key.
     */
    public static void start(Context ctx, List<CityBean> list) {
        Intent intent = new Intent(ctx, CitySearchActivity.class);
        intent.putExtra("list", (Serializable) list);
        ctx.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_search);
        unbinder = ButterKnife.bind(this);

        List<CityBean> list = (List<CityBean>) getIntent().getSerializableExtra("list");
        // The watcher reads mCitySearchListAdapter only when the text changes, and by then the
        // assignment further down in onCreate has already run.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    List<CityBean> search_list = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Matching is a case-sensitive substring test, so typing "an" keeps every
                        // name that contains "an" anywhere, in the list's original order.
                        if (list.get(i).getName().contains(s.toString())) {
                            search_list.add(list.get(i));
                        }
                    }
                    mCitySearchListAdapter.setKey(s.toString());
                    mCitySearchListAdapter.setNewData(search_list);
                } else {
                    // Clearing the box empties the adapter's own data list in place and refreshes,
                    // so no rows show; the full list is not restored.
                    mCitySearchListAdapter.getData().clear();
                    mCitySearchListAdapter.notifyDataSetChanged();
                }
            }
        });

        mCitySearchListAdapter = new CitySearchListAdapter(null);
        mCitySearchListAdapter.setOnItemClickListener((adapter, view, position) -> {
            CityBean bean = ((CityBean) adapter.getItem(position));
            if (bean != null) {
                // Posts the same event code 1008 with a CityBean that CitySelectActivity posts for
                // a pick from its own list.
                EventBus.getDefault().post(new EventObj<>(EventKey.CAR_CITY, bean));
                AppManager.getInstance().finishActivity(CitySelectActivity.class);
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(1), getResources().getColor(R.color.color_F3F4F6)));
        recyclerView.setAdapter(mCitySearchListAdapter);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
    }
}

/*
 * Car search screen that stacks three fragments in one container: history, a live match list, and
 * results. Exactly one is shown at a time. Typing shows the match list and feeds it the text,
 * while an empty box brings history back and refreshes it. A search from the button or a tapped
 * key saves the keyword to history and hands it to the result fragment. After recreation the
 * fragments are found again by tag instead of being added twice.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.listener.SearchKeyClickListener;
import com.elvalia.app.uinew.car.fragment.CarSearchHistoryFragment;
import com.elvalia.app.uinew.car.fragment.CarSearchListFragment;
import com.elvalia.app.uinew.car.fragment.CarSearchResultFragment;
import com.elvalia.app.utils.SimpleTextWatcher;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class CarSelectSearchActivity extends BaseActivity implements SearchKeyClickListener {
    public static void start(Context context){
        context.startActivity(new Intent(context, CarSelectSearchActivity.class));
    }


    @BindView(R.id.et_search)
    EditText etSearch;

    private Unbinder unbinder;

    /**
     * All three share fragment_container; each transaction shows one and hides the other two.
     */
    private CarSearchHistoryFragment historyFragment;
    private CarSearchResultFragment resultFragment;
    private CarSearchListFragment mListFragment;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_select_search);
        unbinder = ButterKnife.bind(this);
        // The watcher fires only on later edits, so it runs after the fragments below are set.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())){
                    getSupportFragmentManager().beginTransaction()
                            .show(mListFragment)
                            .hide(historyFragment)
                            .hide(resultFragment)
                            .commit();
                    if (mListFragment != null){
                        mListFragment.searchResult(s.toString());
                    }
                }else {
                    getSupportFragmentManager().beginTransaction()
                            .show(historyFragment)
                            .hide(mListFragment)
                            .hide(resultFragment)
                            .commit();
                    historyFragment.refresh();
                }
            }
        });
        // After recreation the fragment manager already holds the fragments under these tags.
        if (savedInstanceState != null) {
            historyFragment = (CarSearchHistoryFragment) getSupportFragmentManager().findFragmentByTag("history");
            mListFragment = (CarSearchListFragment) getSupportFragmentManager().findFragmentByTag("list");
            resultFragment = (CarSearchResultFragment) getSupportFragmentManager().findFragmentByTag("result");
        }
        // If any one is missing, all three are created and added, with only history visible.
        if (historyFragment == null || mListFragment == null || resultFragment == null) {
            historyFragment = CarSearchHistoryFragment.newInstance();
            mListFragment = CarSearchListFragment.newInstance();
            resultFragment = CarSearchResultFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, historyFragment, "history")
                    .add(R.id.fragment_container, mListFragment, "list")
                    .add(R.id.fragment_container, resultFragment, "result")
                    .hide(mListFragment)
                    .hide(resultFragment)
                    .commit();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Trimmed text is searched even when it ends up empty.
                String keyWord = etSearch.getText().toString().trim();
                doSearch(keyWord);
                break;
        }
    }

    @Override
    public void onSearchKeyClick(String key) {
        // setText fires the watcher first, which shows the match list; doSearch then commits a
        // transaction that shows the results, so the results end up visible.
        etSearch.setText(key);
        doSearch(key);
    }

    private void doSearch(String keyWord){
        // Focus and keyboard are dropped before the result fragment is shown.
        etSearch.clearFocus();
        UIUtil.hideKeyboard(this);
        // The keyword is stored in history before the result fragment searches.
        historyFragment.saveSearchKey(keyWord);
        getSupportFragmentManager().beginTransaction()
                .show(resultFragment)
                .hide(mListFragment)
                .hide(historyFragment)
                .commit();
        resultFragment.searchResult(keyWord);
    }
}

/*
 * Search screen that stacks a history fragment and a result fragment in one container and switches
 * between them by showing one and hiding the other. Focusing the search box brings back the
 * history list and the keyboard. The keyboard's search action, a tapped history entry arriving
 * through onSearchKeyClick, and a "search" extra in the intent all end in doSearch. doSearch
 * records the keyword in the history, reveals the result fragment and asks it for results.
 * Fragment references are created on first launch and recovered by type from the fragment manager
 * after re-creation.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.listener.SearchKeyClickListener;
import com.elvalia.app.ui.fragment.NewsSearchHistoryFragment;
import com.elvalia.app.ui.fragment.NewsSearchResultFragment;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class NewsSearchActivity extends BaseActivity implements SearchKeyClickListener {
    /**
     * Set after the first onStart so the intent's keyword is searched once; coming back to the
     * screen calls onStart again but keeps the current results. It is a plain field, so a
     * re-created activity starts over with false.
     */
    private boolean loadFinished;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private Unbinder unbinder;
    private NewsSearchHistoryFragment historyFragment;
    private NewsSearchResultFragment resultFragment;

    /**
     * The keyword is optional; onStart searches it at once only when it is non-empty.
     */
    public static void start(Context context, String name) {
        Intent intent = new Intent(context, NewsSearchActivity.class);
        intent.putExtra("search", name);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        unbinder = ButterKnife.bind(this);

        // Only gaining focus acts. Because doSearch clears focus, the next tap into the box counts
        // as gaining focus again, and that is what switches back to the history list.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                getSupportFragmentManager().beginTransaction()
                        .show(historyFragment)
                        .hide(resultFragment)
                        .commit();
                UIUtil.showKeyboard(this,etSearch);
                historyFragment.refresh();
            }
        });

        // Returning true consumes the search action; other actions return false so the EditText
        // keeps its default handling. The text is trimmed first, so "  news " is searched and
        // saved as "news".
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(etSearch.getText().toString().trim());
                return true;
            }

            return false;
        });

        // On a fresh start both fragments are added to the same container with the result one
        // hidden, so history is what shows first.
        if (savedInstanceState == null) {
            historyFragment = NewsSearchHistoryFragment.newInstance();
            resultFragment = NewsSearchResultFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, historyFragment)
                    .add(R.id.fragment_container, resultFragment)
                    .hide(resultFragment)
                    .commit();
        } else {
            // After re-creation the fragment manager already holds the restored fragments; they
            // are matched by class because no tag was given when they were added.
            for (Object fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NewsSearchHistoryFragment) {
                    historyFragment = (NewsSearchHistoryFragment) fragment;
                } else if (fragment instanceof NewsSearchResultFragment) {
                    resultFragment = (NewsSearchResultFragment) fragment;
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!loadFinished) {
            String search = getIntent().getStringExtra("search");
            // A null or empty extra skips the search, leaving the history list visible.
            if (!TextUtils.isEmpty(search)) {
                etSearch.setText(search);
                doSearch(search);
            }
            loadFinished = true;
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onSearchKeyClick(String search) {
        etSearch.setText(search);
        doSearch(search);
    }

    private void doSearch(String keyword) {
        etSearch.clearFocus();
        UIUtil.hideKeyboard(this);
        historyFragment.saveSearchKey(keyword);
        if (resultFragment == null) {
            resultFragment = NewsSearchResultFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction()
                .show(resultFragment)
                .hide(historyFragment)
                .commit();

        // The keyword reaches the result fragment after the transaction that makes it visible has
        // been committed.
        resultFragment.searchResult(keyword);
    }
}

/*
 * Runs a car search from a single input box and hands the result to the next screen. The button
 * and the keyboard's search key both call search, which trims the text, remembers it in keyword
 * and asks the presenter. The presenter answers through onSuccess, onMsg or showError. onSuccess
 * opens EasySearchResultActivity with the remembered keyword, the cars and, when present, the
 * filter groups.
 */
package com.elvalia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.dao.SearchCarContact;
import com.elvalia.app.dao.SearchCarPresenter;
import com.elvalia.app.dao.base.PresenterFactory;
import com.elvalia.app.dao.base.PresenterLoader;
import com.elvalia.app.model.pojo.PreciseSearch;
import com.elvalia.app.model.pojo.SearchCarInfo;
import com.elvalia.app.ui.widget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Start screen of the car search: the user types what he looks for, the search runs here, and the
 * found cars open in EasySearchResultActivity with the keyword and the filter groups. A reply
 * without cars shows the server's text under the box.
 */
public class EasySearchActivity extends BaseActivity<SearchCarPresenter, SearchCarContact.ISearchView, SearchCarContact.SearchModel>
        implements SearchCarContact.ISearchView {

    private EditText etKeyword;
    private TextView tvMsg;
    /**
     * Set only by search, so onSuccess sends the text that was searched, not whatever the box
     * holds when the reply arrives.
     */
    private String keyword = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_search);
        etKeyword = findViewById(R.id.et_keyword);
        tvMsg = findViewById(R.id.tv_msg);
        etKeyword.setHint("请输入您要搜索的关键字");
        TextView tvSearch = findViewById(R.id.tv_search);
        tvSearch.setText("搜索");
        tvSearch.setOnClickListener(v -> search());
        // Only the search action is consumed (true); any other editor action returns false and
        // keeps its default handling.
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @NonNull
    @Override
    public Loader<SearchCarPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        // The factory builds the presenter with this screen as its view and a new
        // SearchCarContact.SearchModel.
        return new PresenterLoader<>(this, new PresenterFactory<SearchCarPresenter>() {
            @Override
            public SearchCarPresenter create() {
                return new SearchCarPresenter(EasySearchActivity.this, new SearchCarContact.SearchModel());
            }
        });
    }

    private void search() {
        // Taps that come before the presenter exists do nothing.
        if (mPresenter == null) {
            return;
        }
        // Trimming makes input of only spaces an empty keyword.
        keyword = etKeyword.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        // Mark 2 reports an empty keyword through showError.
        mPresenter.search(params, 2);
    }

    @Override
    public void onSuccess(List<SearchCarInfo> mItems, List<PreciseSearch> preciseSearches) {
        // Clears text left by an earlier reply that had no cars.
        tvMsg.setText("");
        Intent intent = new Intent(this, EasySearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        // Copied into ArrayLists because the parcelable-list extras take that type.
        intent.putParcelableArrayListExtra("cars", new ArrayList<>(mItems));
        // Without filter groups the extra is left out entirely.
        if (preciseSearches != null) {
            intent.putParcelableArrayListExtra("precise", new ArrayList<>(preciseSearches));
        }
        startActivity(intent);
    }

    @Override
    public void onMsg(String msg, int showType) {
        // showType is ignored; every message lands in tvMsg.
        tvMsg.setText(msg);
    }

    /**
     * Errors go to a toast, not to tvMsg, so an earlier message stays under the box.
     */
    public void showError(String msg, int state) {
        ToastUtils.showToast(this, msg);
    }

    public void goExcessive() {
        startActivity(new Intent(this, ExcessiveActivity.class));
    }
}

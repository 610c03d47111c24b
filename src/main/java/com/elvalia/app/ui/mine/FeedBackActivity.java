/*
 * Screen that only supplies its layout to BaseActivity and adds no behaviour of its own.
 */
package com.elvalia.app.ui.mine;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    @Override
    public int onLayoutRes() {
        return R.layout.activity_feed_back;
    }
}

/*
 * Menu screen whose back button closes it and whose three rows each open AboutMeActivity with a
 * different "pageIndex" extra: 1 for the agreement row, 2 for privacy and 3 for about us. All four
 * views share one onClick, which branches on the view id.
 */
package com.elvalia.app.ui.mine;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.elvalia.app.utils.AppManager;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;

public class AboutMeCenterActivity extends BaseActivity {

    @Override
    public boolean darkTheme() {
        return true;
    }

    @Override
    public int onLayoutRes() {
        return R.layout.activity_about_me_center;
    }


    @OnClick({R.id.ibuttom_back, R.id.llt_proto, R.id.llt_privacy, R.id.llt_aboutme})
    public void onClick(View view) {
        // Assigned in each row case just before it is used; the back case never touches it.
        Intent intent;
        switch (view.getId()) {
            case R.id.ibuttom_back:
                AppManager.getInstance().finishActivity(this);
                finish();
                break;
            case R.id.llt_proto:
                intent = new Intent(this, AboutMeActivity.class);
                intent.putExtra("pageIndex", 1);
                startActivity(intent);
                break;
            case R.id.llt_privacy:
                intent = new Intent(this, AboutMeActivity.class);
                intent.putExtra("pageIndex", 2);
                startActivity(intent);
                break;
            case R.id.llt_aboutme:
                intent = new Intent(this, AboutMeActivity.class);
                intent.putExtra("pageIndex", 3);
                startActivity(intent);
                break;
        }
    }
}

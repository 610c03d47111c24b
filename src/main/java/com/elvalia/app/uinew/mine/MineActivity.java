/*
 * A container activity that places a MineFragment into its frgLayout view. Callers open it with
 * start from any Context.
 */
package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.uinew.mine.fragment.MineFragment;

public class MineActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);

        // Added only on a fresh start; after a restore the fragment manager already holds
        // the restored fragment.
        if (savedInstanceState == null) {
            MineFragment fragment = MineFragment.newInstance();
            // commit() schedules the transaction, so the fragment is attached after onCreate
            // returns, not at once.
            getSupportFragmentManager().beginTransaction().add(R.id.frgLayout, fragment).commit();
        }
    }

}

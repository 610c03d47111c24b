package com.elvalia.app.uinew.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.uinew.wallet.fragment.WalletFragment;

/**
 * 我的钱包
 * Host activity that shows WalletFragment (balance, trend chart, records and the wallet entries)
 * inside R.id.frgLayout.
 */
public class WalletActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // After a restore the fragment manager brings the fragment back by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frgLayout, WalletFragment.newInstance("wallet"))
                    .commit();
        }
    }
}

/*
 * Initialises third-party SDKs on launches after the first and shows a menu button that slides
 * three item buttons down and back up. The firstStart flag is read from MMKV; only when it is
 * false are analytics, iFlytek speech, Baidu location consent and the Baidu map SDK set up. Clicks
 * on the menu button flip mIsMenuOpen and run the open or close animation, while each item button
 * just shows a toast.
 */
package com.elvalia.app.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.iflytek.cloud.SpeechUtility;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.umeng.UmHelper;
import com.elvalia.app.utils.common.MMKVUtils;

public class AiSearch1Activity extends BaseActivity implements View.OnClickListener{

    /**
     * Starts false, so the first menu click opens the menu.
     */
    private boolean mIsMenuOpen;
    private Button item1;
    private Button item2;
    private Button item3;


    public static void start(Context context) {
        Intent intent = new Intent(context, AiSearch1Activity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_search1);

        // Defaults to true when the key was never written, which skips all SDK setup here.
        boolean firstStart = MMKVUtils.getInstance().decodeBool("firstStart", true);
        if (!firstStart) {
            UmHelper.initUm(this);
            SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APP_ID");
            LocationClient.setAgreePrivacy(true);
            SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
            // Map SDK failures are only printed, so the screen still opens without the map.
            try {
                SDKInitializer.initialize(getApplicationContext());
                SDKInitializer.setCoordType(CoordType.BD09LL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Button menu = (Button) findViewById(R.id.menu);
        item1 = (Button) findViewById(R.id.item1);
        item2 = (Button) findViewById(R.id.item2);
        item3 = (Button) findViewById(R.id.item3);
        menu.setOnClickListener(this);
        item1.setOnClickListener(v -> Toast.makeText(AiSearch1Activity.this, "第1个条目", Toast.LENGTH_SHORT).show());
        item2.setOnClickListener(v -> Toast.makeText(AiSearch1Activity.this, "第2个条目", Toast.LENGTH_SHORT).show());
        item3.setOnClickListener(v -> Toast.makeText(AiSearch1Activity.this, "第3个条目", Toast.LENGTH_SHORT).show());

    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu) {
            // The flag is flipped before the animation starts, so a quick second click reverses
            // even while the first animation runs.
            if (!mIsMenuOpen) {
                mIsMenuOpen = true;
                oPenMenu();
            } else {
                mIsMenuOpen = false;
                closeMenu();
            }
        }
    }

    private void oPenMenu() {
        // Heights 200, 350 and 500 place the items at growing offsets below the menu button.
        doAnimateOpen(item1, 0, 200, 300);
        doAnimateOpen(item2, 1, 350, 300);
        doAnimateOpen(item3, 2, 500, 300);
    }

    private void doAnimateOpen(View view, int index, int height, int times) {
        // Items may start hidden; they are made visible before they slide.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        Log.e(TAG, "translationY-->" + height);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, height);
        set.playTogether(transAnimator);
        // Integer division: 300 / 300 * 100 gives a 100 ms duration, and any times below 300 gives
        // 0.
        set.setDuration(times / 300 * 100).start();
    }

    private void closeMenu() {
        doAnimateClose(item1, 0, 200, 300);
        doAnimateClose(item2, 1, 350, 300);
        doAnimateClose(item3, 2, 500, 300);
    }

    private void doAnimateClose(final View view, int index, int height, int times) {
        // Close also forces visibility, so items remain visible after sliding back to offset 0.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        Log.e(TAG, "translationY-->" + height);
        AnimatorSet set = new AnimatorSet();
        // Animates from the open offset back to 0, the reverse of doAnimateOpen.
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(view, "translationY", height, 0);
        set.playTogether(transAnimator);
        set.setDuration(times / 300 * 100).start();
    }

}

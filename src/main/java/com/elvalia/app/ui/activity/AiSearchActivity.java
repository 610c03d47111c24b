/*
 * Hosts a CCarFragment in the frgLayout container. Three start overloads build the intent with no
 * extra, a question string, or an openVoice flag. onCreate reads both extras and passes the
 * question to CCarFragment.newInstance.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.fragment.CCarFragment;

public class AiSearchActivity extends BaseActivity {



    public static void start(Context context) {
        Intent intent = new Intent(context, AiSearchActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context,String question) {
        Intent intent = new Intent(context, AiSearchActivity.class);
        intent.putExtra("question",question);
        context.startActivity(intent);
    }

    public static void start(Context context,boolean openVoice) {
        Intent intent = new Intent(context, AiSearchActivity.class);
        intent.putExtra("openVoice",openVoice);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_search);

        // Null when started through the overloads that set no question, and passed to newInstance
        // unchanged.
        String question = getIntent().getStringExtra("question");
        boolean openVoice = getIntent().getBooleanExtra("openVoice", false);
        // Uses add, not replace. The fragment is added into R.id.frgLayout only on first creation;
        // after a re-creation the restored fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frgLayout, CCarFragment.newInstance(question)).commit();
        }
    }



}

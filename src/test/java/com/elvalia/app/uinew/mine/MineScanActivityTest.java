package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.uinew.mine.MineTests.await;
import static com.elvalia.app.uinew.mine.MineTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.FunDataBean;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.utils.JumpPageUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Job 91: browsing history, and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class MineScanActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void historyListsWhatWasReadAndClearsAllTicked() {
        signIn("mine-history");
        MineScanActivity history = Robolectric.buildActivity(MineScanActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("电动车冬季续航实测", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_title)).getText().toString());

        tapShown(((ViewGroup) history.findViewById(R.id.title_bar)).getChildAt(2));
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_bottom).getVisibility());
        tapShown(history.findViewById(R.id.cb_check));
        tapShown(history.findViewById(R.id.tv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        View empty = history.findViewById(R.id.no_data_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void historyLinkAsksAVisitorToLogInFirst() {
        BaseApplication.getInstance().setUserDetail(null);
        MineScanActivity host = Robolectric.buildActivity(MineScanActivity.class).setup().get();
        FunDataBean tool = new Gson().fromJson("{\"name\":\"浏览历史\",\"page_url\":\"app-native-historyList\"}", FunDataBean.class);
        JumpPageUtil.jump3(host, tool);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}

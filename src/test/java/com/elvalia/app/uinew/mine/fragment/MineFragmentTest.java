/*
 * Tests the Mine tab of the main screen. mineTab stores the server's home tab config in MMKV,
 * builds MainActivity, taps the fourth bottom tab and waits for the tool grid to fill. mineView
 * finds the MineFragment's view so the tests can tap inside it. The tests cover the signed-in
 * header and grid, links to collections, all tools and about, and logout; a visitor being asked to
 * log in; clearing the cache; and the tools screen's edit mode adding only offered tools, each
 * only once.
 */
package com.elvalia.app.uinew.mine.fragment;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.uinew.mine.MineTests.await;
import static com.elvalia.app.uinew.mine.MineTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.ui.activity.MainActivity;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.global.Constant;
import com.elvalia.app.uinew.mine.MineAboutUsActivity;
import com.elvalia.app.uinew.mine.MineCollectActivity;
import com.elvalia.app.uinew.mine.MineTests;
import com.elvalia.app.uinew.mine.MineToolActivity;
import com.elvalia.app.utils.common.MMKVUtils;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The Mine tab of the main screen, its tool grid, the all-tools screen and log-out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Gets the shared server once per class, before any screen sends a request.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /** The main screen with the server's tabs, opened on the Mine tab. */
    private static MainActivity mineTab() throws Exception {
        // as SplashActivity leaves the tab config
        MMKVUtils.getInstance().encode("homeTab", BackendServer.shared().store().data("home_tab.json").toString());
        // The config is stored before the activity is built, so the bottom tabs are laid out from
        // the server's data.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.ll_tab);
        // Child 3 of the bottom bar is the fourth tab, which is the Mine tab under the stored
        // config.
        tapShown(tabs.getChildAt(3));
        idle(100);
        // The grid's tools come from the server, so the wait ends once at least one tool is shown.
        await(() -> ((RecyclerView) mineView(main).findViewById(R.id.recycler_view2)).getAdapter().getItemCount() > 0);
        return main;
    }

    /**
     * Unlike a lookup that returns null, this throws an AssertionError with a message when no
     * MineFragment is attached.
     */
    private static View mineView(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    @Test
    public void signedInUserSeesHeaderAndToolsOpensListsAndLogsOut() throws Exception {
        // signIn sets the nickname 小明 and status 2, which the header and the logout check below
        // rely on.
        signIn("mine-hub");
        MainActivity main = mineTab();
        View root = mineView(main);
        assertEquals("小明", ((TextView) root.findViewById(R.id.tv_nickname)).getText().toString());
        RecyclerView grid = root.findViewById(R.id.recycler_view2);
        // The grid holds exactly four tools.
        assertEquals("the Mine grid holds the server's tool_box", 4, grid.getAdapter().getItemCount());

        // ButterKnife lets the next tap through once the main looper has run: idle after each
        tapShown(root.findViewById(R.id.tv_collect));
        idle(100);
        // The collections link starts MineCollectActivity; only the class of the started intent is
        // checked.
        assertEquals(MineCollectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tapShown(root.findViewById(R.id.tv_all));
        idle(100);
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(MineToolActivity.class.getName(), all.getComponent().getClassName());
        // Built from the intent the Mine tab started. Its upper list shows the four tools of the
        // grid, and its lower list shows seven.
        MineToolActivity tools = Robolectric.buildActivity(MineToolActivity.class, all).setup().get();
        assertEquals(4, ((RecyclerView) tools.findViewById(R.id.recycler_view1)).getAdapter().getItemCount());
        assertEquals(7, ((RecyclerView) tools.findViewById(R.id.recycler_view2)).getAdapter().getItemCount());

        tapShown(root.findViewById(R.id.rlt_about));
        idle(100);
        Intent about = shadowOf(main).getNextStartedActivity();
        MineAboutUsActivity aboutUs = Robolectric.buildActivity(MineAboutUsActivity.class, about).setup().get();
        // The about screen shows the version label. Its agreement row starts a web screen whose
        // url extra equals Constant.H5_USER_AGREEMENT.
        assertEquals("当前版本 V1.2.5", ((TextView) aboutUs.findViewById(R.id.tv_version)).getText().toString());
        tapShown(aboutUs.findViewById(R.id.rlt_agreement));
        assertEquals(Constant.H5_USER_AGREEMENT, shadowOf(aboutUs).getNextStartedActivity().getStringExtra("url"));

        // Logout asks for confirmation. Once confirmed, the app user's status goes from 2 to 1,
        // the header shows the login prompt and the logout row is hidden.
        tapShown(root.findViewById(R.id.login_out));
        idle(100);
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertEquals(1, BaseApplication.getInstance().getUser_2().getStatus());
        assertEquals("登录/注册", ((TextView) root.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.login_out).getVisibility());
    }

    @Test
    public void visitorIsAskedToLogInBeforeHisLists() throws Exception {
        BaseApplication.getInstance().setUserDetail(null);
        MainActivity main = mineTab();
        View root = mineView(main);
        // The comments link needs an account, so a visitor gets a CommonDialog whose positive
        // button reads the login text.
        tapShown(root.findViewById(R.id.tv_comment));
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        assertEquals("登录", ((TextView) dialog.findViewById(R.id.positive)).getText().toString());
        // Drains every started intent. Any intent that is not a permission request would mean a
        // list screen was opened.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            // only the media permissions MainActivity asks for before it offers the update
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }

    @Test
    public void clearingTheCacheDropsTheSavedComparisonList() throws Exception {
        // A saved comparison list is stored in MMKV so that clearing the cache has something to
        // drop.
        MMKVUtils.getInstance().encode("pkCarsInfoListJson", "[{\"id\":1}]");
        MainActivity main = mineTab();
        tapShown(mineView(main).findViewById(R.id.rlt_clear_cache));
        idle(100);
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // The key must be gone after the confirm: decodeString returns null for it.
        assertNull(MMKVUtils.getInstance().decodeString("pkCarsInfoListJson"));
    }

    @Test
    public void toolScreenEditModeAddsOnlyOfferedToolsOnce() {
        // isEdit opens the tools screen in edit mode, and the intent carries no tool lists, so the
        // screen loads them from the server.
        Intent intent = new Intent(BaseApplication.getInstance(), MineToolActivity.class);
        intent.putExtra("isEdit", true);
        MineToolActivity tools = Robolectric.buildActivity(MineToolActivity.class, intent).setup().get();
        RecyclerView mine = tools.findViewById(R.id.recycler_view1);
        RecyclerView all = tools.findViewById(R.id.recycler_view2);
        await(() -> mine.getAdapter().getItemCount() > 0);
        assertEquals("read from the server when the caller had no lists", 4, mine.getAdapter().getItemCount());
        // Every offered tool is tapped in turn, and row scrolls each one into view first.
        for (int i = 0; i < all.getAdapter().getItemCount(); i++) {
            tapShown(MineTests.row(all, i));
        }
        // 销量查询 and 销量排行 are added; 任务中心 is not offered; chosen tools are not doubled
        assertEquals(6, mine.getAdapter().getItemCount());
        // Tapping a chosen tool in edit mode removes it, so the count drops from 6 to 5.
        tapShown(MineTests.row(mine, 0));
        assertEquals(5, mine.getAdapter().getItemCount());
    }
}

/*
 * Dealer tests for a series question. With no location fix, the route icon on the AI card and on
 * the dealer map list both give a location-failure toast, and tapping the card starts the map
 * screen with two dealers. With the "location.fix" system property set, the route icon starts a
 * VIEW intent whose URL encodes the user's and the dealer's coordinates and addresses. With the
 * stored city changed, the answer is a plain text card saying no dealer was found there.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.ask;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.card;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.last;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.open;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.types;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.ui.adapter.AiAskSearchResultAdapter;
import com.elvalia.app.utils.common.MMKVUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** Nearby dealers of a series on the AI's map card, the dealer map screen, navigating there. */
@RunWith(RobolectricTestRunner.class)
public class AiJXSLocationActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @After
    public void closeAll() {
        new AiSearchActivityTest().closeAll();
        // Cleared after every test so a fix set by one test does not carry into the next, which
        // expects none.
        System.clearProperty("location.fix");
    }

    @Test
    public void dealerCardOpensTheMapScreenWhereNavigationWaitsForALocation() {
        AiSearchActivity ai = open();
        ask(ai, "Model Y附近的经销商");
        waitFor(() -> !types(ai).contains(99));
        assertEquals(9, (int) types(ai).get(last(ai)));
        android.view.View dealers = card(ai, last(ai));
        // The card's contents arrive after the answer itself, so the test waits for its root view.
        waitFor(() -> dealers.findViewById(R.id.cltRootview) != null);
        assertEquals("特斯拉北京朝阳中心", ((TextView) dealers.findViewById(R.id.tv_jxs_name)).getText().toString());
        tap(shown(dealers.findViewById(R.id.iv_plan)));
        // Without a location, the route tap only shows a toast.
        assertEquals("navigation waits for where the user is", "定位失败", ShadowToast.getTextOfLatestToast());
        tap(shown(dealers.findViewById(R.id.cltRootview)));
        Intent intent = AiSearchActivityTest.started(ai, AiJXSLocationActivity.class);

        AiJXSLocationActivity map = AiSearchActivityTest.start(AiJXSLocationActivity.class, intent);
        ListView list = map.findViewById(R.id.list_view);
        // The map screen lists two dealers.
        assertEquals(2, list.getAdapter().getCount());
        tap(list.getChildAt(0).findViewById(R.id.iv_plan));
        // the map stand-in never reports where the user is
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locatedUserIsGuidedToTheDealerOnTheWebMap() {
        // Comma-separated fields. The route assertions below use the first two (the coordinates)
        // and the last one (the address).
        System.setProperty("location.fix", "39.9087,116.3975,北京市,131,北京市东城区东长安街");
        AiSearchActivity ai = open();
        ask(ai, "Model Y附近的经销商");
        waitFor(() -> !types(ai).contains(99));
        android.view.View dealers = card(ai, last(ai));
        waitFor(() -> dealers.findViewById(R.id.iv_plan) != null);
        // Lets 1.5 s of queued work run before the route icon is tapped.
        idle(1500);
        tap(dealers.findViewById(R.id.iv_plan));
        Intent nav = shadowOf(ai).getNextStartedActivity();
        // Skips other started intents, such as permission requests, until the first ACTION_VIEW
        // one. If none exists, nav ends as null.
        while (nav != null && !Intent.ACTION_VIEW.equals(nav.getAction())) {
            nav = shadowOf(ai).getNextStartedActivity();
        }
        String route = nav.getDataString();
        // The start point is URL-encoded: %24 is "$" and %2C is ",". So
        // "1%24%24%24%2439.9087%2C116.3975%24%24…" reads "1$$$$39.9087,116.3975$$…", built from
        // the property's coordinates and address.
        assertTrue(route, route.startsWith("https://map.baidu.com/") && route.contains("sn=1%24%24%24%2439.9087%2C116.3975%24%24北京市东城区东长安街"));
        assertTrue(route, route.contains("&en=1%24%24%24%2439.914%2C116.485%24%24北京市朝阳区建国路89号"));
    }

    @Test
    public void noDealerInTheUsersCityIsSaidSo() {
        // The city is stored in MMKV before the AI screen opens, so the dealer question is
        // answered for that city.
        MMKVUtils.getInstance().encode("city", "上海");
        AiSearchActivity ai = open();
        ask(ai, "Model Y附近的经销商");
        waitFor(() -> !types(ai).contains(99));
        List<SearchCarInfo> datas = ((AiAskSearchResultAdapter) ((androidx.recyclerview.widget.RecyclerView) ai.findViewById(R.id.recycler_view)).getAdapter()).getDatas();
        // The answer is then a template type 1 item whose data text carries the not-found message.
        assertEquals(1, datas.get(last(ai)).getTemplateType());
        assertTrue(datas.get(last(ai)).getData().toString().contains("上海暂未找到Model Y的经销商"));
    }
}

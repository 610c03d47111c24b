/*
 * Exercises the series detail page and the pages it opens under Robolectric, against the shared
 * test backend. Every test starts the page through open with a seriesId and waits for text the
 * backend serves before acting. The effect of a tap is read as the intent nextStarted returns, and
 * the next page is built by hand from that same intent, so it receives exactly the extras the
 * detail page put in. signIn and chooseCity are steps some tests need first: a session stored on
 * the application, and a city picked through the page's city picker.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.uinew.car.CarViews.await;
import static com.elvalia.app.uinew.car.CarViews.chartData;
import static com.elvalia.app.uinew.car.CarViews.scrollTo;
import static com.elvalia.app.uinew.car.CarViews.settle;
import static com.elvalia.app.uinew.car.CarViews.tapRow;
import static com.elvalia.app.uinew.car.CarViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.AppTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;

import androidx.viewpager.widget.ViewPager;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.activity.CitySelectActivity;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.uinew.car.dialog.CarBasePriceDialog;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** What a series' detail page does. */
@RunWith(RobolectricTestRunner.class)
public class CarSeriesDetailActivityTest {

    @BeforeClass
    public static void backend() {
        // Called once before the tests, only for what obtaining the shared backend does; the
        // instance is not kept.
        BackendServer.shared();
    }

    /**
     * Builds the page as a launcher would, with seriesId as its only extra, and setup() runs it to
     * the resumed state. enableBoundClicks is called before building, so it is in force while the
     * page binds its views.
     */
    public static CarSeriesDetailActivity open(String seriesId) {
        com.elvalia.app.AppTestSupport.enableBoundClicks();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSeriesDetailActivity.class).putExtra("seriesId", seriesId);
        return Robolectric.buildActivity(CarSeriesDetailActivity.class, intent).setup().get();
    }

    /** The overview, its rankings, crash test and related series; the visit is remembered. */
    @Test
    public void overviewShowsTheSeriesAndIsRememberedAsBrowsed() {
        CarSeriesDetailActivity activity = open("751");
        View page = activity.findViewById(R.id.scroll_view);
        // The price range is awaited first, so the later lookups in this test run after the
        // overview has been filled.
        assertNotNull(await(page, "7.98-13.98万", 5000));
        assertEquals("秦PLUS", ((TextView) activity.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals("1.5L", ((TextView) activity.findViewById(R.id.tv_car_liter)).getText().toString());
        assertNotNull(await(page, "评分：89.3", 5000));
        // recycler_view1 holds the rankings and recycler_view holds the related series; each gets
        // its own await.
        assertNotNull("ranked among sedans by sales", await(activity.findViewById(R.id.recycler_view1), "销量排行", 3000));
        assertNotNull("related sedans", await(activity.findViewById(R.id.recycler_view), "朗逸", 3000));

        // The local database row written for the visit is read back; the test takes the newest
        // visit to be the last row findAll returns.
        List<CarSeriesBean> browsed = DataSupport.findAll(CarSeriesBean.class);
        assertEquals("751", browsed.get(browsed.size() - 1).getSeries_id());

        // Tapping a related series opens its detail page, with 101 as that series' id.
        tapRow(activity.findViewById(R.id.recycler_view), "朗逸");
        assertEquals("101", nextStarted(activity, 100).getStringExtra("seriesId"));
    }

    /**
     * The session id comes from the shared backend's store, opened for the same user id, so
     * requests made as this user carry a session the backend knows. The user replaces whatever
     * user the application held.
     */
    static void signIn() {
        UserDetail user = new UserDetail();
        user.setUserid("6006");
        user.setUsername("车友6006");
        user.setStatus(2);
        user.setSessionID(BackendServer.shared().store().openSession("6006"));
        BaseApplication.getInstance().setUserDetail(user);
    }

    /** Following a series asks a new user to sign in; a signed-in user's follow is kept. */
    @Test
    public void followIsKeptForTheSignedInUser() {
        // This first page is opened before signIn, so the follow tap finds no user.
        CarSeriesDetailActivity visitor = open("1332");
        TextView follow = visitor.findViewById(R.id.tv_car_series_follow);
        assertNotNull(await(follow, "关注车系", 5000));
        tap(follow);
        idle(100);
        // The most recent dialog shown must be the login prompt, a CommonDialog.
        assertTrue("the login gate asks", ShadowDialog.getLatestDialog() instanceof CommonDialog);

        signIn();
        // A new page is built after signIn because the first one was set up with no user.
        CarSeriesDetailActivity activity = open("1332");
        follow = activity.findViewById(R.id.tv_car_series_follow);
        assertNotNull(await(follow, "关注车系", 5000));
        tap(follow);
        // The button text changes to the followed label once the follow request has gone through.
        assertNotNull(await(follow, "已关注", 5000));
        // A third page, built fresh, must load with the followed label, so the follow was stored
        // by the backend and not only in the page.
        assertNotNull("kept by the backend", await(open("1332").findViewById(R.id.tv_car_series_follow), "已关注", 5000));
    }

    /** The models tab, by engine; a model's parameters. */
    @Test
    public void modelsTabOpensOneModelsParameters() {
        CarSeriesDetailActivity activity = open("751");
        View models = activity.findViewById(R.id.viewPager);
        // Models are looked for under the pager and awaited by model name.
        assertNotNull(await(models, "2024款 DM-i 55KM 领先型", 5000));
        assertNotNull("grouped by engine", text(models, "1.5L 插电混动 110马力"));
        // getParent of the name's TextView is the model row. The parameter button is taken from
        // inside that row so that the right model is opened, and scrollTo brings it on screen
        // before the tap.
        View row = (View) text(models, "2024款 DM-i 55KM 领先型").getParent();
        tap(scrollTo(row.findViewById(R.id.tv_car_param)));
        Intent param = nextStarted(activity, 100);
        assertEquals(CarModelParamSingleActivity.class.getName(), param.getComponent().getClassName());

        // The parameter page is built from the intent the tap started and must list the engine
        // type and the 7.98万 price of that one model.
        CarModelParamSingleActivity single = Robolectric.buildActivity(CarModelParamSingleActivity.class, param).setup().get();
        assertNotNull(await(single.findViewById(R.id.vht_table), "插电混动", 5000));
        assertNotNull(text(single.findViewById(R.id.vht_table), "7.98万"));
    }

    /** The series' configuration table, every model side by side. */
    @Test
    public void configurationTableListsEveryModel() {
        // The return of await is not asserted here; it only holds the test until the name has
        // arrived.
        CarSeriesDetailActivity activity = open("102");
        await(activity.findViewById(R.id.tv_car_name), "途观L", 5000);
        // This tv_car_param is the page's own button, not a model row's, and it opens the table of
        // all models.
        tap(activity.findViewById(R.id.tv_car_param));
        Intent next = nextStarted(activity, 100);
        assertEquals(CarModelParamMultipleActivity.class.getName(), next.getComponent().getClassName());
        CarModelParamMultipleActivity table = Robolectric.buildActivity(CarModelParamMultipleActivity.class, next).setup().get();
        View cells = table.findViewById(R.id.vht_table);
        // Cells are awaited by one model's name; the second model and the other cell are then
        // plain lookups.
        assertNotNull(await(cells, "2024款 330TSI 两驱智享版", 5000));
        assertNotNull(text(cells, "2024款 380TSI 四驱旗舰版"));
        assertNotNull(text(cells, "上汽大众"));
    }

    /** The sales chart and the owners' score tabs. */
    @Test
    public void salesAndReputationTabs() {
        CarSeriesDetailActivity activity = open("751");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        await(activity.findViewById(R.id.tv_car_name), "秦PLUS", 5000);
        // The settle after the name leaves time for the tab strip to be ready before a tab title
        // is tapped.
        settle(1000);
        tapRow(activity.findViewById(R.id.slidingTabLayout), "销量");
        idle(100);
        // The bar chart is looked up under the pager once the sales tab is selected.
        BarChart sales = pager.findViewById(R.id.bar_chart);
        // chartData reads the chart's data: three entries, with the largest value 50100 within a
        // tolerance of 0.1.
        assertEquals(3, chartData(sales).getEntryCount());
        assertEquals(50100f, chartData(sales).getYMax(), 0.1f);

        tapRow(activity.findViewById(R.id.slidingTabLayout), "口碑");
        // The score tab shows the number of raters and the average score.
        assertNotNull(await(pager, "1480人评分", 5000));
        assertNotNull(text(pager, "4.4"));
    }

    /** The city a user picks on the series page (the city picker, as the page opens it). */
    static void chooseCity(CarSeriesDetailActivity activity, String city) {
        // The city button starts CitySelectActivity, which is built here from the started intent
        // so the pick can be made in it.
        tap(activity.findViewById(R.id.tv_city));
        Intent next = nextStarted(activity, 100);
        assertEquals(CitySelectActivity.class.getName(), next.getComponent().getClassName());
        CitySelectActivity select = Robolectric.buildActivity(CitySelectActivity.class, next).setup().get();
        // The full city name is tapped in the picker's index; the detail page then shows the short
        // form, as the dealer test checks.
        tapRow(select.findViewById(R.id.indexable_layout), city);
        idle(100);
        // the picker's location-permission request is not part of the choice
        while (shadowOf(select).getNextStartedActivity() != null) {
            // getNextStartedActivity removes each intent it returns, so the loop ends once the
            // picker has no started intent left; idle(10) between checks lets posted work run.
            idle(10);
        }
    }

    /** The dealers tab, empty until a city is chosen, then its dealers; a dealer's page, calling it. */
    @Test
    public void dealersOfTheChosenCity() {
        CarSeriesDetailActivity activity = open("751");
        await(activity.findViewById(R.id.tv_car_name), "秦PLUS", 5000);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        settle(1000);
        tapRow(activity.findViewById(R.id.slidingTabLayout), "经销商");
        // settlePager lets the pager finish moving to the tapped tab; index 3 is the fourth page,
        // the dealers tab.
        CarViews.settlePager(pager);
        assertEquals(3, pager.getCurrentItem());

        // The city is chosen after the tab is open, and the dealer list then fills in for that
        // city.
        chooseCity(activity, "北京市");
        // The page shows the short city name even though the picker row held the full one.
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        assertNotNull(await(pager, "北京比亚迪亚运村店", 5000));
        assertNull("another brand's dealer", text(pager, "北京运通大众4S店"));
        View row = (View) text(pager, "北京比亚迪亚运村店").getParent();
        // The call button is taken from the row of the dealer found by name; the phone text in the
        // dialog it opens starts the dial.
        tap(scrollTo(row.findViewById(R.id.tv_call_phone)));
        idle(100);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone));
        Intent dial = nextStarted(activity, 100);
        // ACTION_DIAL with a tel: URI only opens the dialer with the number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65000002", dial.getDataString());

        // Tapping the dealer row itself opens the dealer's page, whose models and address come
        // from the backend.
        tapRow(pager, "北京比亚迪亚运村店");
        Intent next = nextStarted(activity, 100);
        assertEquals(CarAgentDetailActivity.class.getName(), next.getComponent().getClassName());
        CarAgentDetailActivity dealer = Robolectric.buildActivity(CarAgentDetailActivity.class, next).setup().get();
        assertNotNull(await(dealer.findViewById(R.id.recycler_view), "汉", 5000));
        assertEquals("北京市朝阳区北辰东路12号", ((TextView) dealer.findViewById(R.id.tv_address)).getText().toString());
    }

    /** Asking for the lowest price with an SMS code, two dealers picked; the success page. */
    @Test
    public void inquiryWithSmsCodeEndsOnTheSuccessPage() {
        // A city is chosen before asking, since the success page names that city.
        CarSeriesDetailActivity activity = open("102");
        await(activity.findViewById(R.id.tv_car_name), "途观L", 5000);
        chooseCity(activity, "北京市");
        tap(activity.findViewById(R.id.tv_base_price));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CarBasePriceDialog);
        // The whole dialog is searched from the root of its name view, and the model's name is
        // awaited there.
        View form = dialog.findViewById(R.id.tv_car_name).getRootView();
        assertNotNull(await(form, "2024款 330TSI 两驱智享版", 5000));

        // The dealer field starts CarAgentSelectActivity from the detail page. Both tapped rows
        // stay selected, and submit returns the count to the dialog's dealer text.
        tap(scrollTo(dialog.findViewById(R.id.tv_agent)));
        Intent pick = nextStarted(activity, 100);
        CarAgentSelectActivity agents = Robolectric.buildActivity(CarAgentSelectActivity.class, pick).setup().get();
        tapRow(agents.findViewById(R.id.recycler_view), "北京运通大众4S店");
        tapRow(agents.findViewById(R.id.recycler_view), "北京大众西三环店");
        tap(agents.findViewById(R.id.tv_submit));
        assertEquals("已选择2家经销商", ((TextView) dialog.findViewById(R.id.tv_agent)).getText().toString());

        ((EditText) dialog.findViewById(R.id.et_name)).setText("张三");
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("13800138000");
        // With a name and a phone typed, the SMS code row must be shown.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_sms_code).getVisibility());
        tap(scrollTo(dialog.findViewById(R.id.tv_send_sms)));
        settle(1000);
        // The button no longer reads as it did before the tap; the exact countdown text is not
        // checked.
        assertNotEquals("the code is on its way: the button counts down", "获取验证码",
                ((TextView) dialog.findViewById(R.id.tv_send_sms)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_sms_code)).setText("000000");
        tap(dialog.findViewById(R.id.checkbox));
        tap(dialog.findViewById(R.id.tv_submit));
        settle(1000);
        // A refused code leaves the dialog open and shows the error as a toast.
        assertTrue("a wrong code is refused", dialog.isShowing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_sms_code)).setText("138000");
        tap(dialog.findViewById(R.id.tv_submit));
        // Up to 3000 is allowed for the success page to start, as the submit goes through the
        // backend first.
        Intent success = nextStarted(activity, 3000);
        assertEquals(CarAgentConsultSuccessActivity.class.getName(), success.getComponent().getClassName());
        CarAgentConsultSuccessActivity page = Robolectric.buildActivity(CarAgentConsultSuccessActivity.class, success).setup().get();
        // The success page names the chosen city and the lowest price reported for this series.
        assertEquals("北京最低成交价", ((TextView) page.findViewById(R.id.tv_car_city)).getText().toString());
        assertEquals("20.29万", ((TextView) page.findViewById(R.id.tv_car_price)).getText().toString());
        assertNotNull("other SUVs recommended", await(page.findViewById(R.id.recycler_view), "奥迪Q5L", 5000));
    }

    /** The gallery from the banner, by group; one picture full screen, loaded from the stand-in, with the series' price. */
    @Test
    public void galleryOpensAPictureFullScreen() {
        // idle(500) after the name lets the banner load its images before one is looked for.
        CarSeriesDetailActivity activity = open("1331");
        await(activity.findViewById(R.id.tv_car_name), "Model 3", 5000);
        idle(500);
        com.ms.banner.Banner banner = activity.findViewById(R.id.banner);
        // The banner is searched for an on-screen image with a click listener, and tapping it
        // opens the gallery.
        clickFirstImage(banner);
        Intent next = nextStarted(activity, 100);
        assertEquals(CarSeriesPictureActivity.class.getName(), next.getComponent().getClassName());

        CarSeriesPictureActivity gallery = Robolectric.buildActivity(CarSeriesPictureActivity.class, next).setup().get();
        assertNotNull(await(gallery.findViewById(R.id.slidingTabLayout), "内饰", 5000));
        // Color.red takes the red channel, 0 to 255; a value below 0xCC means the title colour is
        // not near white.
        assertTrue("tab titles readable on the white screen",
                android.graphics.Color.red(text(gallery.findViewById(R.id.slidingTabLayout), "内饰").getCurrentTextColor()) < 0xCC);
        idle(500);
        RecyclerView pictures = gallery.findViewById(R.id.viewPager).findViewById(R.id.recycler_view);
        // Position 1 is the second picture, and the viewer must be started with it as
        // selectPosition.
        assertEquals("two models, two pictures each", 4, pictures.getAdapter().getItemCount());
        tap(pictures.findViewHolderForAdapterPosition(1).itemView);
        Intent look = nextStarted(gallery, 100);
        assertEquals(CarSeriesPictureLookActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(1, look.getIntExtra("selectPosition", -1));
        CarSeriesPictureLookActivity viewer = Robolectric.buildActivity(CarSeriesPictureLookActivity.class, look).setup().get();
        // The viewer repeats the series name and price shown on the detail page.
        assertEquals("Model 3", ((TextView) viewer.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals("23.19-33.59万", ((TextView) viewer.findViewById(R.id.tv_car_price)).getText().toString());
        // the viewer hides its progress once the picture has arrived from the stand-in (the image host the setting names)
        View progress = viewer.findViewById(R.id.progress_bar);
        // until polls the condition rather than reading it once, since the picture loads in the
        // background.
        assertTrue(AppTestSupport.until(() -> progress.getVisibility() == View.GONE, 5000));
    }

    /**
     * Searches depth first from the given view. An ImageView counts when it has a click listener
     * and getGlobalVisibleRect finds part of it on screen, so off-screen banner pages are passed
     * over; any other ViewGroup has its children searched in order.
     */
    private static void clickFirstImage(View view) {
        if (view instanceof android.widget.ImageView && view.hasOnClickListeners() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            tap(view);
            return;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickFirstImage(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The crash-test videos, one played after the other. */
    @Test
    public void crashTestVideosPlayInTurn() throws Exception {
        // Series 752 is used for its crash-test videos, listed in recycler_view2.
        CarSeriesDetailActivity activity = open("752");
        RecyclerView videos = activity.findViewById(R.id.recycler_view2);
        assertNotNull(await(videos, "汉 侧面可变形移动壁障碰撞", 5000));
        tapRow(videos, "汉 侧面可变形移动壁障碰撞");
        Intent next = nextStarted(activity, 100);
        assertEquals(CarSeriesNCAPVideoActivity.class.getName(), next.getComponent().getClassName());
        // The player's title bar shows the title of the video being played.
        CarSeriesNCAPVideoActivity player = Robolectric.buildActivity(CarSeriesNCAPVideoActivity.class, next).setup().get();
        View title = player.findViewById(R.id.title_bar);
        assertNotNull(text(title, "汉 侧面可变形移动壁障碰撞"));
        // Tapping another video in the player's own list switches the title to that video.
        tapRow(player.findViewById(R.id.recycler_view), "汉 正面100%重叠刚性壁障碰撞");
        assertNotNull(text(title, "汉 正面100%重叠刚性壁障碰撞"));
        // the video played is served
        java.net.HttpURLConnection clip = (java.net.HttpURLConnection) new java.net.URL(
                ((cn.jzvd.JzvdStd) player.findViewById(R.id.video_player)).jzDataSource.getCurrentUrl().toString()).openConnection();
        // The current URL is read from the player's data source and fetched over HTTP. It must
        // answer 200 with an MP4 content type, so the clip is really served and not just titled.
        assertEquals(200, clip.getResponseCode());
        assertEquals("video/mp4", clip.getContentType());
    }

    /** A ranking in full, by another measure; a measure without data. */
    @Test
    public void rankingInFullByMeasure() {
        CarSeriesDetailActivity activity = open("751");
        RecyclerView ranks = activity.findViewById(R.id.recycler_view1);
        assertNotNull(await(ranks, "销量排行", 5000));
        // The ranking card is the parent of its title, and its show-all button opens the full
        // ranking.
        View card = (View) text(ranks, "销量排行").getParent();
        tap(scrollTo(card.findViewById(R.id.tv_all)));
        Intent next = nextStarted(activity, 100);
        assertEquals(CarSeriesChipContrastActivity.class.getName(), next.getComponent().getClassName());
        CarSeriesChipContrastActivity all = Robolectric.buildActivity(CarSeriesChipContrastActivity.class, next).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        idle(100);
        // Five sedans on sale are listed, and one row carries the 50100辆 sales figure.
        assertEquals("sedans on sale", 5, list.getAdapter().getItemCount());
        assertNotNull(text(list, "50100辆"));

        tapRow(all.findViewById(R.id.slidingTabLayout), "口碑");
        idle(100);
        // After the score measure is tapped, the same list shows scores in its rows.
        assertNotNull(text(list, "4.6分"));
        tapRow(all.findViewById(R.id.slidingTabLayout), "油耗");
        idle(100);
        // The fuel measure has no data, so the no-data view is shown in place of rows.
        assertEquals(View.VISIBLE, all.findViewById(R.id.no_data_view).getVisibility());
    }

    /** Two models into the PK basket, a third through the brand/series/model picker, compared. */
    @Test
    public void basketOfModelsIsCompared() {
        CarSeriesDetailActivity activity = open("751");
        View models = activity.findViewById(R.id.viewPager);
        assertNotNull(await(models, "2024款 DM-i 55KM 领先型", 5000));
        // Each model row has its own add button. The two taps put two models in the basket, and
        // the counter on the page then shows 2.
        tap(scrollTo(((View) text(models, "2024款 DM-i 55KM 领先型").getParent()).findViewById(R.id.tv_add_model)));
        tap(scrollTo(((View) text(models, "2024款 DM-i 120KM 卓越型").getParent()).findViewById(R.id.tv_add_model)));
        idle(100);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_model_num)).getText().toString());

        // The page's own add button starts the basket, CarModelAddActivity. Its controller is kept
        // so the basket can be paused and resumed later.
        tap(scrollTo(activity.findViewById(R.id.tv_add_model)));
        Intent next = nextStarted(activity, 100);
        assertEquals(CarModelAddActivity.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<CarModelAddActivity> basket =
                Robolectric.buildActivity(CarModelAddActivity.class, next).setup();
        View rows = basket.get().findViewById(R.id.recycler_view);
        idle(100);
        // A basket row names both the series and the model.
        assertNotNull(text(rows, "秦PLUS 2024款 DM-i 120KM 卓越型"));

        tap(basket.get().findViewById(R.id.tv_add_car));
        // The brand, series and model pickers are each built from the intent the previous one
        // started.
        CarCommonBrandActivity brands = Robolectric.buildActivity(CarCommonBrandActivity.class, nextStarted(basket.get(), 100)).setup().get();
        android.view.ViewGroup index = brands.findViewById(R.id.indexable_layout);
        assertNotNull(await(index, "奥迪", 5000));
        RecyclerView brandRows = (RecyclerView) index.getChildAt(0);
        // RecyclerView binds only rows near the visible area, so the list is scrolled to its last
        // position to have a brand near the end bound before it is tapped.
        brandRows.scrollToPosition(brandRows.getAdapter().getItemCount() - 1);
        idle(100);
        tapRow(index, "特斯拉");
        CarCommonSeriesActivity series = Robolectric.buildActivity(CarCommonSeriesActivity.class, nextStarted(brands, 100)).setup().get();
        assertNotNull(await(series.findViewById(R.id.recycler_view), "Model Y", 5000));
        tapRow(series.findViewById(R.id.recycler_view), "Model Y");
        CarCommonModelActivity model = Robolectric.buildActivity(CarCommonModelActivity.class, nextStarted(series, 100)).setup().get();
        assertNotNull(await(model.findViewById(R.id.recycler_view), "2024款 后轮驱动版", 5000));
        tapRow(model.findViewById(R.id.recycler_view), "2024款 后轮驱动版");
        // Picking a model finishes the model page.
        assertTrue(model.isFinishing());

        // Pausing and resuming the basket replays what returning to it does; after that, the
        // picked model's row must be there.
        basket.pause().resume();
        idle(100);
        assertNotNull(text(rows, "Model Y 2024款 后轮驱动版"));
        // The compare button starts the contrast table for the models in the basket.
        tap(basket.get().findViewById(R.id.tv_car_contrast));
        Intent compare = nextStarted(basket.get(), 100);
        assertEquals(CarModelParamContrastActivity.class.getName(), compare.getComponent().getClassName());
        CarModelParamContrastActivity table = Robolectric.buildActivity(CarModelParamContrastActivity.class, compare).setup().get();
        View cells = table.findViewById(R.id.vht_table);
        // Up to 8000 is allowed for the table's cells, which are then found by text.
        assertNotNull(await(cells, "特斯拉中国", 8000));
        assertNotNull(text(cells, "比亚迪"));

        // the columns: Model Y, then the two 秦PLUS models as the basket lists them
        View third = (View) text(cells, "秦PLUS 2024款 DM-i 55KM 领先型").getParent().getParent();
        // Two getParent steps lead from the header text to its column view. That column's price
        // button opens a price dialog, which must name that column's model.
        tap(scrollTo(third.findViewById(R.id.tv_base_price)));
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.tv_car_name);
        assertNotNull("the third column's model is asked about", await(form, "2024款 DM-i 55KM 领先型", 5000));
    }
}

/*
 * Drives EasySearchActivity and EasySearchResultActivity. The results helper types words, taps
 * search and builds the result screen from the recorded intent. One test narrows two hits to one
 * through the filter list. Another grants RECORD_AUDIO and replaces the search with the words in
 * the speech.said property. The third checks that words matching no car make the search screen
 * show the server's message in tv_msg.
 */
package com.elvalia.app.ui;

import static com.elvalia.app.AppTestSupport.enableBoundClicks;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.uinew.mine.MineTests;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The older version's car search and its results, by typed or spoken words, from the search box the host starts. */
@RunWith(RobolectricTestRunner.class)
public class EasySearchActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    private static void clickRow(RecyclerView list, int position) {
        // MineTests.row supplies the laid-out row view at the position, and tapShown taps it as it
        // appears on screen.
        tapShown(MineTests.row(list, position));
    }

    @After
    public void clearSetting() {
        // Cleared after each test so later searches cannot pick up spoken words.
        System.clearProperty("speech.said");
    }

    private static EasySearchResultActivity results(String words) {
        EasySearchActivity search = Robolectric.buildActivity(EasySearchActivity.class).setup().get();
        idle(100);
        ((EditText) search.findViewById(R.id.et_keyword)).setText(words);
        tapShown(search.findViewById(R.id.tv_search));
        // The result screen is started asynchronously, so the queue is polled with peek, which
        // leaves the intent in place for the get that follows.
        assertTrue(until(() -> shadowOf(search).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(EasySearchResultActivity.class.getName(), next.getComponent().getClassName());

        EasySearchResultActivity result = Robolectric.buildActivity(EasySearchResultActivity.class, next).setup().get();
        idle(100);
        return result;
    }

    @Test
    public void typedWordsFindCarsWhichAFilterNarrows() {
        EasySearchResultActivity result = results("中国品牌的车");
        RecyclerView cars = result.findViewById(R.id.recyclerview);
        // The first result page must hold two cars and repeat the typed words as its title.
        assertEquals(2, cars.getAdapter().getItemCount());
        assertEquals("中国品牌的车", result.tv_title.getText().toString());

        RecyclerView filters = result.findViewById(R.id.rv_precise);
        assertEquals(4, filters.getAdapter().getItemCount());
        clickRow(filters, 1); // 级别
        assertEquals(3, filters.getAdapter().getItemCount()); // close, 紧凑型车, 中型SUV
        // Position 2 is the last of the three rows now shown; choosing it reloads the list
        // asynchronously, so the count is polled until one car is left.
        clickRow(filters, 2);
        assertTrue(until(() -> cars.getAdapter().getItemCount() == 1, 5000));
    }

    @Test
    public void spokenWordsAreSearched() {
        System.setProperty("speech.said", "日本的车");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        EasySearchResultActivity result = results("中国品牌的车");
        RecyclerView cars = result.findViewById(R.id.recyclerview);
        // Bound clicks are turned on again right before tap, because the taps inside results can
        // leave ButterKnife's shared flag off.
        enableBoundClicks();
        tap(result.findViewById(R.id.iv_coll_voice));
        assertTrue(until(() -> cars.getAdapter().getItemCount() == 1, 5000));
        assertEquals("日本的车", result.tv_title.getText().toString());
        assertEquals("继续搜索", ((TextView) result.findViewById(R.id.research_title)).getText().toString());
    }

    @Test
    public void wordsNamingNoCarShowTheServersHint() {
        EasySearchActivity search = Robolectric.buildActivity(EasySearchActivity.class).setup().get();
        idle(100);
        ((EditText) search.findViewById(R.id.et_keyword)).setText("飞机");
        // No result screen is built here: the search screen itself must show the server's message
        // naming the words, polled for up to 5000 ms.
        tapShown(search.findViewById(R.id.tv_search));
        TextView msg = search.findViewById(R.id.tv_msg);
        assertTrue(until(() -> msg.getText().toString().contains("没有找到“飞机”相关的车型"), 5000));
    }
}

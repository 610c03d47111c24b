/*
 * Builds the hot-topic list with flag 0 as a signed-out user, waits for its two topics and checks
 * that the most-read one leads. Tapping the search entry must start the topic search screen, and
 * the test builds that screen from the started intent. An empty search is refused with a toast; a
 * keyword search returns one topic with id "12". Tapping that row must start the topic detail
 * screen with topicId "12", the same extra the detail test passes in.
 */
package com.elvalia.app.uinew.topic;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.ContentTestSupport.adapterOf;
import static com.elvalia.app.ContentTestSupport.shownRow;
import static com.elvalia.app.ContentTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.uinew.topic.bean.NewsTopicBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Hot topics (nothing starts the list; the host does) and the topic search it opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsTopicListActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void hotTopicsLeadToSearchWhichFindsAndOpensATopic() {
        ContentTestSupport.signOut();
        // Nothing in the app is driven to open this list, so the test builds it directly with flag
        // 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsTopicListActivity.class).putExtra("flag", 0);
        NewsTopicListActivity list = Robolectric.buildActivity(NewsTopicListActivity.class, intent).setup().get();
        BaseQuickAdapter<NewsTopicBean, ?> hot = adapterOf(list.findViewById(R.id.recycler_view));
        until(() -> hot.getData().size() == 2);
        // The assertion message names the order being checked: the first item must be the
        // most-read topic.
        assertEquals("most read first", "新能源车主说", hot.getData().get(0).getTitle());

        tap(shown(list.findViewById(R.id.tv_search)));
        Intent next = nextStarted(list, 300);
        assertEquals(NewsTopicSearchActivity.class.getName(), next.getComponent().getClassName());
        NewsTopicSearchActivity search = Robolectric.buildActivity(NewsTopicSearchActivity.class, next).setup().get();
        EditText field = search.findViewById(R.id.et_search);
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key; the field is
        // still empty at this point.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty field is refused with this toast, checked right away with no wait.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        field.setText("自驾");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BaseQuickAdapter<NewsTopicBean, ?> found = adapterOf(search.findViewById(R.id.recycler_view));
        // Search results arrive asynchronously, so the single hit is polled for.
        until(() -> found.getData().size() == 1);
        // Topic ids on NewsTopicBean are compared as strings, unlike the int ids of NewsBean in
        // the other tests.
        assertEquals("12", found.getData().get(0).getId());
        tap(shownRow(search.findViewById(R.id.recycler_view), 0));
        Intent topic = nextStarted(search, 300);
        assertEquals(NewsTopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("12", topic.getStringExtra("topicId"));
    }
}

package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AppTestSupport.idle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.AppTestSupport;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.activity.NewsArticleDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared by the Mine tests: a signed-in user, and waiting for the stand-in's answers. */
public final class MineTests {
    private MineTests() {
    }

    /** Signs uid in as the app keeps a signed-in user, with a session the stand-in opened. */
    public static UserDetail signIn(String uid) {
        return signIn(uid, BackendServer.shared().store().openSession(uid));
    }

    public static UserDetail signIn(String uid, String session) {
        AppTestSupport.enableBoundClicks();
        UserDetail user = new UserDetail();
        user.setUserid(uid);
        user.setSessionID(session);
        user.setNickname("小明");
        user.setStatus(2);
        BaseApplication.getInstance().setUserDetail(user);
        return user;
    }

    /** The row at the position of the first RecyclerView at or under the view, as the screen lays it out once scrolled to. */
    public static View row(View view, int position) {
        RecyclerView list = ContentTestSupport.recycler(view);
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the condition holds, giving the stand-in up to about 5 s. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle(50);
    }

    /** The article screen a row opens (its newsId extra), once the article has arrived. */
    public static NewsArticleDetailActivity article(Intent intent) {
        NewsArticleDetailActivity article = Robolectric.buildActivity(NewsArticleDetailActivity.class, intent).setup().get();
        TextView title = article.findViewById(R.id.tv_content_title);
        await(() -> title.getText().length() > 0);
        // the reads it reports (browse log, counters) are on their way
        idle(300);
        return article;
    }

    public static NewsArticleDetailActivity article(String id) {
        return article(new Intent(RuntimeEnvironment.getApplication(), NewsArticleDetailActivity.class).putExtra("newsId", id));
    }
}

/*
 * Signs in, opens author 7001's home, taps the fans count and checks that the started Intent
 * targets MineFansActivity. The fans screen is then built from that Intent. Its BaseQuickAdapter
 * data is polled until two fans load, and the fan with authorId 7002 has status "0" and a follow
 * label. Tapping that label should change the fan's status and turn the label into the
 * mutual-follow text.
 */
package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.ContentTestSupport.adapterOf;
import static com.elvalia.app.uinew.mine.MineTests.row;
import static com.elvalia.app.ContentTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.uinew.mine.bean.FansBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** An author's fans, opened from the author's home, and following one of them back. */
@RunWith(RobolectricTestRunner.class)
public class MineFansActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void authorsFansAreListedAndOneIsFollowed() {
        ContentTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorHomeActivity.class)
                .putExtra("authorId", "7001").putExtra("product", 1);
        AuthorHomeActivity home = Robolectric.buildActivity(AuthorHomeActivity.class, intent).setup().get();
        tapShown(home.findViewById(R.id.tv_num_fans));
        // Waits up to 300 ms for the fans screen to be started.
        Intent next = nextStarted(home, 300);
        assertEquals(MineFansActivity.class.getName(), next.getComponent().getClassName());

        MineFansActivity fans = Robolectric.buildActivity(MineFansActivity.class, next).setup().get();
        BaseQuickAdapter<FansBean, ?> list = adapterOf(fans.findViewById(R.id.recycler_view));
        until(() -> list.getData().size() == 2);
        // The fan is found by authorId, not by row, because the test does not fix the list order.
        // Its position is then used to reach the matching row view.
        FansBean wang = list.getData().stream().filter(f -> f.getAuthorId().equals("7002")).findFirst().get();
        int position = list.getData().indexOf(wang);
        assertEquals("越野小王", wang.getNickName());
        assertEquals("0", wang.getStatus());
        TextView button = row(fans.findViewById(R.id.recycler_view), position).findViewById(R.id.tv_follow_status);
        assertEquals("关注", button.getText().toString());

        tapShown(button);
        // Polls the adapter data until the tapped fan's status moves off "0". Only then is the row
        // looked up again, so the label read is the rebound one.
        until(() -> !"0".equals(list.getData().get(position).getStatus()));
        assertEquals("相互关注", ((TextView) row(fans.findViewById(R.id.recycler_view), position).findViewById(R.id.tv_follow_status)).getText().toString());
    }
}

package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.uinew.mine.MineTests.await;
import static com.elvalia.app.uinew.mine.MineTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvalia.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Job 92: the message centre by kind, and the reply thread a notification opens. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    private static RecyclerView page(MessageActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationsByKindAndTheReplyThread() {
        signIn("mine-messages");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView all = page(messages, 0);
        RecyclerView comments = page(messages, 2);
        await(() -> all.getAdapter().getItemCount() > 0 && comments.getAdapter().getItemCount() > 0);
        assertEquals(4, all.getAdapter().getItemCount());
        assertEquals("comments only", 1, comments.getAdapter().getItemCount());
        View reply = all.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("老司机", text(reply, R.id.tv_author_name));
        assertEquals("新款紧凑型SUV到店实拍", text(reply, R.id.tv_title));

        tapShown(reply);
        Intent thread = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageReplyActivity.class.getName(), thread.getComponent().getClassName());
        MessageReplyActivity detail = Robolectric.buildActivity(MessageReplyActivity.class, thread).setup().get();
        View root = detail.getWindow().getDecorView();
        await(() -> text(root, R.id.tv_comment_content1).length() > 0);
        assertEquals("外观很耐看，等一个试驾", text(root, R.id.tv_comment_content));
        assertEquals("试驾过了，底盘挺稳", text(root, R.id.tv_comment_content1));
        assertEquals("外观很耐看，等一个试驾", text(root, R.id.tv_quote_comment));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_article).getVisibility());

        tapShown(((ViewGroup) messages.findViewById(R.id.title_bar)).getChildAt(2));
        assertEquals(MessageSettingActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.uinew.mine.MineTests.await;
import static com.elvalia.app.uinew.mine.MineTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvalia.app.R;
import com.elvalia.app.uinew.mine.fragment.MineCollectFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Job 90: my favourites by kind, and deleting some in manage mode. */
@RunWith(RobolectricTestRunner.class)
public class MineCollectActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    private static View page(MineCollectActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        assertTrue(fragment instanceof MineCollectFragment);
        return fragment.getView();
    }

    @Test
    public void favouritesByKindAndDeletingTheTicked() {
        signIn("mine-collect");
        MineCollectActivity collect = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        RecyclerView all = page(collect, 0).findViewById(R.id.recycler_view);
        RecyclerView videos = page(collect, 2).findViewById(R.id.recycler_view);
        View noMoments = page(collect, 3).findViewById(R.id.layout_list_no_data);
        await(() -> all.getAdapter().getItemCount() > 0 && videos.getAdapter().getItemCount() > 0
                && noMoments.getVisibility() == View.VISIBLE);
        assertEquals(4, all.getAdapter().getItemCount());
        assertEquals("video tab", 1, videos.getAdapter().getItemCount());
        assertEquals("no moments collected", View.VISIBLE, noMoments.getVisibility());

        TextView manage = (TextView) ((ViewGroup) collect.findViewById(R.id.title_bar)).getChildAt(2);
        assertEquals("管理", manage.getText().toString());
        tapShown(manage);
        assertEquals("取消", manage.getText().toString());
        for (int i = 0; i < 2; i++) {
            idle(50);
            tapShown(MineTests.row(all, i));
        }
        tapShown(page(collect, 0).findViewById(R.id.tv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        await(() -> all.getAdapter().getItemCount() == 2);
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("管理", manage.getText().toString());
        assertEquals(View.GONE, page(collect, 0).findViewById(R.id.ll_bottom).getVisibility());
    }
}

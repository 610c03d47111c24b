package com.elvalia.app.ui.mine;

import static com.elvalia.app.AccountTestSupport.signInUser1001;
import static com.elvalia.app.AppTestSupport.until;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The older version's message list, started by the host as its "mine" tab does. */
@RunWith(RobolectricTestRunner.class)
public class MineNewsActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void showsTheSignedInUsersMessages() {
        signInUser1001();

        MineNewsActivity news = Robolectric.buildActivity(MineNewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.recyclerview);
        // the three messages between the list's refresh header and its footer
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5, 5000));
    }
}

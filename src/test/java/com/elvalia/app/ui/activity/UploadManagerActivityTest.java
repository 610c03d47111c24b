package com.elvalia.app.ui.activity;

import static com.elvalia.app.AccountTestSupport.tap;
import static com.elvalia.app.AccountTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.UploadPublishBean;
import com.elvalia.app.service.UploadArticleService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import backend.BackendServer;

/**
 * Job 69: the upload service takes a post handed over by an editor, asks the stand-in for an
 * upload token per file and uploads through the Qiniu SDK; the upload manager follows it and
 * offers retry and delete. The SDK resolves its upload hosts from Qiniu's own servers (the app
 * builds UploadManager with its default configuration), which this host cannot reach, so the
 * upload ends failed here.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void failedUploadIsShownAndCanBeRetriedOrDeleted() throws Exception {
        EditNewsActivityTest.signIn("u6901");
        EditNewsLightActivity light = Robolectric.buildActivity(EditNewsLightActivity.class).setup().get();
        ((TextView) light.findViewById(R.id.tv_content)).setText("新车到手");
        light.onPhotoCallback(Collections.singletonList(EditNewsLightActivityTest.photo(light, "new.png")));
        assertTrue(EditNewsActivityTest.submit(light, light.findViewById(R.id.tv_publish_article)));
        Intent upload = shadowOf(light).getNextStartedService();

        UploadManagerActivity manager = Robolectric.buildActivity(UploadManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("上传中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        Robolectric.buildService(UploadArticleService.class, upload).create().startCommand(0, 1);
        assertTrue(until(() -> "上传失败".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString())));

        tap(list.getChildAt(0).findViewById(R.id.tv_retry));
        Intent retry = shadowOf(manager).getNextStartedService();
        assertEquals(UploadArticleService.class.getName(), retry.getComponent().getClassName());

        tap(list.getChildAt(0).findViewById(R.id.tv_cancel));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertTrue(DataSupport.findAll(UploadPublishBean.class).stream().noneMatch(b -> "u6901".equals(b.getUserId())));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.no_data_view).getVisibility());
    }
}

/*
 * Robolectric test of a video post: a title, a summary, a clip and a cover are set, and publishing
 * hands an UploadPublishBean to UploadArticleService. Unlike the light-post test, the service is
 * then run, so the article reaches the backend and can be opened again for editing. Re-editing
 * checks that the cover image is as wide as its frame, and that the frame is still enabled after
 * the cover is deleted.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AccountTestSupport.until;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.UploadPublishBean;
import com.elvalia.app.service.UploadArticleService;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import backend.BackendServer;
import backend.PublishRoutes;

/** A video with title, description and cover, handed to the upload service. */
@RunWith(RobolectricTestRunner.class)
public class EditNewsVideoActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void videoWithCoverGoesToTheUploadService() throws Exception {
        EditNewsActivityTest.signIn("u6801");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new EventObj<>(13, null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(shown(sheet.findViewById(R.id.tv_publish_video)));
        Intent intent = EditNewsActivityTest.started(main, EditNewsVideoActivity.class);

        EditNewsVideoActivity video = Robolectric.buildActivity(EditNewsVideoActivity.class, intent).setup().get();
        ((TextView) video.findViewById(R.id.et_title)).setText("试驾城市SUV");
        ((TextView) video.findViewById(R.id.et_sumary)).setText("市区通勤一周的感受");
        // The counter is the summary length over a limit of 150; the typed summary is 9 characters
        // long.
        assertEquals("9/150", ((TextView) video.findViewById(R.id.tv_sumary_count)).getText().toString());
        LocalMedia clip = new LocalMedia();
        // The clip is only a local file path made with the photo helper.
        clip.setPath(EditNewsLightActivityTest.photo(video, "drive.mp4"));
        // The clip and the cover arrive through the screen's two picker callbacks, in that order.
        video.onVideoCallback(Collections.singletonList(clip));
        String cover = EditNewsLightActivityTest.photo(video, "cover.jpg");
        video.onPhotoCallback(Collections.singletonList(cover));
        assertTrue(EditNewsActivityTest.submit(video, video.findViewById(R.id.tv_publish_article)));

        Intent upload = shadowOf(video).getNextStartedService();
        UploadPublishBean bean = (UploadPublishBean) upload.getSerializableExtra("uploadPublishBean");
        assertEquals("视频", bean.getNewsType());
        assertEquals("试驾城市SUV", bean.getTitle());
        // The files to upload are listed cover first, then the clip.
        assertEquals(Arrays.asList(cover, clip.getPath()), bean.getNeedUploadFilePathList());

        // once published, re-editing shows the video and its cover filling the cover frame
        Robolectric.buildService(UploadArticleService.class, upload).create().startCommand(0, 1);
        // The upload completes asynchronously, so the backend's list for this user is polled.
        assertTrue(until(() -> PublishRoutes.articles("u6801").size() == 1));
        EditNewsVideoActivity again = Robolectric.buildActivity(EditNewsVideoActivity.class,
                new Intent().putExtra("articleId", PublishRoutes.articles("u6801").get(0).get("id").getAsString())).setup().get();
        assertTrue(until(() -> "试驾城市SUV".equals(((TextView) again.findViewById(R.id.et_title)).getText().toString())));
        View thumb = shown(again.findViewById(R.id.rlt_thumb));
        // iv_pic having the same width as rlt_thumb is the check that the cover fills its frame.
        assertEquals(thumb.getWidth(), again.findViewById(R.id.iv_pic).getWidth());
        tap(shown(again.findViewById(R.id.iv_delete_pic)));
        // Once the cover is deleted, the frame stays enabled so that another cover can be picked.
        assertTrue(thumb.isEnabled());
    }
}

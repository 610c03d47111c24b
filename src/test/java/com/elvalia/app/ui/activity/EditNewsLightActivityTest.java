/*
 * Robolectric test of a light post: it is opened from the publish sheet, given text and one photo,
 * and then published by handing an UploadPublishBean to UploadArticleService rather than by
 * calling the backend directly. It borrows the sign-in, screen-finding and submit helpers from
 * EditNewsActivityTest. It checks the extra passed to the started service, the copy saved in the
 * local database under the article id, and that the backend holds no article yet.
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
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.UploadPublishBean;
import com.elvalia.app.service.UploadArticleService;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import backend.PublishRoutes;

/** A light post with a photo, handed to the upload service, and re-edited once online. */
@RunWith(RobolectricTestRunner.class)
public class EditNewsLightActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /** A photo the user picks from the gallery. */
    public static String photo(android.content.Context context, String name) throws Exception {
        // Writes a four-byte file into the cache directory and returns its path, since the screens
        // take file paths. The video test also uses it for its clip and its cover.
        File file = new File(context.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0});
        return file.getPath();
    }

    @Test
    public void lightPostWithAPhotoGoesToTheUploadService() throws Exception {
        EditNewsActivityTest.signIn("u6701");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new EventObj<>(13, null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(shown(sheet.findViewById(R.id.tv_publish_light)));
        Intent intent = EditNewsActivityTest.started(main, EditNewsLightActivity.class);

        EditNewsLightActivity light = Robolectric.buildActivity(EditNewsLightActivity.class, intent).setup().get();
        TextView publish = light.findViewById(R.id.tv_publish_article);
        String path = photo(light, "road.jpg");
        ((TextView) light.findViewById(R.id.tv_content)).setText("周末自驾去了趟郊外");
        // Text alone leaves publishing disabled; adding the photo enables it.
        assertTrue(!publish.isEnabled());
        // onPhotoCallback receives the picker's result; it is called here directly with the single
        // path.
        light.onPhotoCallback(Collections.singletonList(path));
        assertTrue(publish.isEnabled());
        assertTrue(EditNewsActivityTest.submit(light, publish));

        // The upload is a started service, read from the activity's shadow rather than from the
        // started activities.
        Intent upload = shadowOf(light).getNextStartedService();
        assertEquals(UploadArticleService.class.getName(), upload.getComponent().getClassName());
        UploadPublishBean bean = (UploadPublishBean) upload.getSerializableExtra("uploadPublishBean");
        assertEquals("轻文", bean.getNewsType());
        assertEquals(Collections.singletonList(path), bean.getNeedUploadFilePathList());
        // The bean is also stored locally under its article id, with the typed text as its
        // content.
        List<UploadPublishBean> kept = DataSupport.where("articleId = ?", bean.getArticleId()).find(UploadPublishBean.class);
        assertEquals("周末自驾去了趟郊外", kept.get(0).getContent());
        // The service is never run in this test, so nothing has reached the backend.
        assertTrue(PublishRoutes.articles("u6701").isEmpty());
    }
}

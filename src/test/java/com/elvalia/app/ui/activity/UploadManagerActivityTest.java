/*
 * Runs the publish path end to end. A light-post editor, signed in as a given user, submits a post
 * with one photo; this saves a row the upload manager lists and yields an intent for
 * UploadArticleService. The tests start the service themselves from that intent, then poll the
 * backend's stored articles and the manager's views for the outcome. Each test signs in its own
 * user id, so rows and published articles from different tests do not mix in the shared backend
 * and database.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AccountTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.UploadPublishBean;
import com.elvalia.app.service.UploadArticleService;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import backend.BackendServer;
import backend.PublishRoutes;

/**
 * The upload service takes a post handed over by an editor, asks the stand-in for an
 * upload token per file, uploads each file through the Qiniu SDK stand-in to the backend stand-in
 * and publishes the post; the upload manager follows it and offers retry and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /** The light post with a photo, as the editor hands it to the upload service. */
    private static Intent lightPost(String uid) throws Exception {
        EditNewsActivityTest.signIn(uid);
        EditNewsLightActivity light = Robolectric.buildActivity(EditNewsLightActivity.class).setup().get();
        ((TextView) light.findViewById(R.id.tv_content)).setText("新车到手");
        // The photo comes from the editor test's helper and goes through the same callback the
        // picker would use.
        light.onPhotoCallback(Collections.singletonList(EditNewsLightActivityTest.photo(light, "new.png")));
        assertTrue(EditNewsActivityTest.submit(light, light.findViewById(R.id.tv_publish_article)));
        // The service is not started here, so the caller decides when it runs and can first see
        // the row still pending.
        return shadowOf(light).getNextStartedService();
    }

    private static RecyclerView rows(UploadManagerActivity manager) {
        return manager.findViewById(R.id.recycler_view);
    }

    @Test
    public void lightPostWithAPhotoIsUploadedAndPublished() throws Exception {
        Intent upload = lightPost("u6902");
        UploadManagerActivity manager = Robolectric.buildActivity(UploadManagerActivity.class).setup().get();
        RecyclerView list = rows(manager);
        // Before the service runs, the saved post is already listed with the in-progress status.
        assertEquals("上传中", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        // startCommand(0, 1) passes flags 0 and start id 1, as for a first start.
        Robolectric.buildService(UploadArticleService.class, upload).create().startCommand(0, 1);
        assertTrue(until(() -> PublishRoutes.articles("u6902").size() == 1));
        JsonObject post = PublishRoutes.articles("u6902").get(0);
        assertEquals("新车到手", post.get("content").getAsString());
        // The published post carries status 5 and its cover as a full image URL; stripping the
        // host leaves the key under which the backend recorded the uploaded file, whose size must
        // be 4.
        assertEquals(5, post.get("status").getAsInt());
        String key = post.get("coverList").getAsString().replace("https://img.app.example/", "");
        assertEquals(4, PublishRoutes.file(key).get("size").getAsInt());
        // Once the post is published its row goes away, so the manager falls back to its empty
        // view.
        assertTrue(until(() -> manager.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE));
    }

    /** The upload manager showing the post's upload failed. */
    private static UploadManagerActivity failed(Intent upload) {
        // The manager is opened before the service starts, so it must pick up the change to the
        // failed status while it is showing.
        UploadManagerActivity manager = Robolectric.buildActivity(UploadManagerActivity.class).setup().get();
        RecyclerView list = rows(manager);
        Robolectric.buildService(UploadArticleService.class, upload).create().startCommand(0, 1);
        assertTrue(until(() -> "上传失败".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString())));
        return manager;
    }

    @Test
    public void failedUploadIsShownAndCanBeRetriedOrDeleted() throws Exception {
        Intent upload = lightPost("u6901");
        // the app's own files folder cannot take the copy to upload
        File blocked = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "image");
        // A plain file named "image" takes the path where the copy's folder would go, so copying
        // fails; createNewFile returning true confirms nothing was there before.
        assertTrue(blocked.createNewFile());

        UploadManagerActivity manager = failed(upload);
        // Cancelling asks for confirmation; confirming deletes every saved row for this user and
        // leaves the list empty.
        tap(shown(rows(manager).getChildAt(0).findViewById(R.id.tv_cancel)));
        tap(shown(ShadowDialog.getLatestDialog().findViewById(R.id.positive)));
        assertTrue(DataSupport.findAll(UploadPublishBean.class).stream().noneMatch(b -> "u6901".equals(b.getUserId())));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.no_data_view).getVisibility());

        // another failed post, retried once the folder takes the copy, is uploaded and published
        UploadManagerActivity again = failed(lightPost("u6901"));
        // The blocking file is removed only after the second failure, so the retry is the first
        // attempt that can copy the photo.
        assertTrue(blocked.delete());
        tap(shown(rows(again).getChildAt(0).findViewById(R.id.tv_retry)));
        // Retry does not upload in place; it starts the service again with a new intent, which the
        // test runs itself.
        Intent retry = shadowOf(again).getNextStartedService();
        assertEquals(UploadArticleService.class.getName(), retry.getComponent().getClassName());
        Robolectric.buildService(UploadArticleService.class, retry).create().startCommand(0, 1);
        assertTrue(until(() -> PublishRoutes.articles("u6901").size() == 1));
        assertTrue(until(() -> again.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE));
    }

    @Test
    public void postSavedAfterTheScreenOpenedEmptyIsShownOnReturn() throws Exception {
        EditNewsActivityTest.signIn("u6903");
        // The controller is kept so the screen can later be taken through stop and restart.
        ActivityController<UploadManagerActivity> controller = Robolectric.buildActivity(UploadManagerActivity.class).setup();
        UploadManagerActivity manager = controller.get();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.no_data_view).getVisibility());
        lightPost("u6903");
        // Walking the screen back to resumed must make the manager reload its rows, so the post
        // saved while it was stopped appears.
        controller.pause().stop().restart().start().resume();
        RecyclerView list = rows(manager);
        assertTrue(until(() -> list.getChildCount() == 1));
        assertEquals("上传中", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void serviceRestartedWithoutAnIntentStaysUp() {
        UploadArticleService service = Robolectric.buildService(UploadArticleService.class).create().get();
        // Calls the method directly with a null intent, as the system does when it restarts a
        // sticky service; it must return START_STICKY instead of failing.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 2));
    }
}

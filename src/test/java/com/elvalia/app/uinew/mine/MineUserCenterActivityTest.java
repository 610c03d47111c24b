/*
 * Tests the edit-profile screen for a freshly registered account. Before each test the account is
 * registered and signed in, and the centre screen is opened and given time to show the default
 * nickname. Nickname and signature are changed by running each editor the centre starts and
 * handing its result back by hand, because Robolectric does not pass results between the
 * activities it builds. The avatar test feeds a picked file back as the picker's result, then
 * waits for the app's stored avatar URL to name this account.
 */
package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AccountTestSupport.*;
import static com.elvalia.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.UserDetail;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import android.Manifest;
import com.elvalia.app.widget.TitleBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** Edit profile — nickname, signature, avatar (sent as Base64). */
@RunWith(RobolectricTestRunner.class)
public class MineUserCenterActivityTest {
    /**
     * user is the registered account each test runs as; center is the screen under test, rebuilt
     * before every test.
     */
    private UserDetail user;
    private MineUserCenterActivity center;

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * The default nickname ends in the last four digits of the phone number: 13910008301 gives
     * 8301.
     */
    @Before
    public void open() {
        user = signIn(register("13910008301"));
        center = Robolectric.buildActivity(MineUserCenterActivity.class).setup().get();
        assertTrue(until(() -> "车友8301".equals(text(R.id.tv_nickname))));
    }

    private String text(int id) {
        return ((TextView) center.findViewById(id)).getText().toString();
    }

    /** Runs the screen the centre started for a result and hands its result back. */
    private void edit(Class<? extends Activity> type, String value) {
        // The next started activity must be of the expected class, so a tap that opened some other
        // screen fails here.
        Intent started = shadowOf(center).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(type, started).setup().get();
        type(editor.findViewById(R.id.et_content), value);
        // The title bar's third child is the editor's save button. Tapping it must finish the
        // editor, which the next line checks.
        tapShown(((TitleBarView) editor.findViewById(R.id.title_bar)).getChildAt(2));
        assertTrue(editor.isFinishing());
        // The editor's result code and data are handed to the centre as if the system had returned
        // them, so the centre's result handling runs.
        shadowOf(center).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void nicknameAndSignatureAreSavedAndShown() {
        tapShown(center.findViewById(R.id.llt_nickname));
        edit(UserInfoModifyActivity.class, "山路小白");
        // The new nickname appears once the centre has handled the returned result; the wait
        // covers any reply it needs.
        assertTrue(until(() -> "山路小白".equals(text(R.id.tv_nickname))));
        tapShown(center.findViewById(R.id.llt_sumary));
        edit(UserPersonSignActivity.class, "周末去山里");
        assertTrue(until(() -> "周末去山里".equals(text(R.id.tv_sumary))));
        // Besides the label, the app-wide user record must also hold the new nickname.
        assertEquals("山路小白", BaseApplication.getInstance().getUser_2().getNickname());
    }

    @Test
    public void pickedAvatarIsUploadedAsBase64() throws Exception {
        // The media permissions are granted up front, so tapping the photo row starts the picker
        // rather than a permission request.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        tapShown(center.findViewById(R.id.llt_photo));
        Intent picker = shadowOf(center).getNextStartedActivity();
        File png = File.createTempFile("avatar", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        // The cut path is the file the centre reads from the picked media, so only that field is
        // set.
        media.setCutPath(png.getPath());
        // putIntentResult packs the list as PictureSelector returns it, so the centre reads the
        // media as a normal pick.
        shadowOf(center).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        // The saved avatar URL must contain /img/avatar_ followed by this user's id and an
        // underscore. The wait covers the upload reply.
        assertTrue(until(() -> BaseApplication.getInstance().getUser_2().getAvatarurl().contains("/img/avatar_" + user.getUserid() + "_")));
    }
}

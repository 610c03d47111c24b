/*
 * Covers the feedback form. open signs a user in with the given session and waits until the
 * feedback kinds have been filled from the server. The first test checks that empty content is
 * refused with a toast. It then sends a chosen kind, text and two screenshots, which leads to a
 * thank-you dialog and a server record naming both files. The other tests check that a session the
 * store never opened gets the expired-login toast, and that a screenshot that cannot be compressed
 * into the cache stops the send with a toast and nothing stored. MineRoutes.feedback reads back
 * what the server stored for a user id.
 */
package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.uinew.mine.MineTests.await;
import static com.elvalia.app.uinew.mine.MineTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.ui.dialog.CommonDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.MineRoutes;

/** Feedback of a chosen kind with two screenshots, both kept. */
@RunWith(RobolectricTestRunner.class)
public class QuestionFeedBackActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * The kinds arrive as radio buttons built from the server's reply, so the form can be used
     * only once the group has children.
     */
    private static QuestionFeedBackActivity open(String uid, String session) {
        signIn(uid, session);
        QuestionFeedBackActivity feedback = Robolectric.buildActivity(QuestionFeedBackActivity.class).setup().get();
        RadioGroup kinds = feedback.findViewById(R.id.rg_type);
        await(() -> kinds.getChildCount() > 0);
        return feedback;
    }

    @Test
    public void feedbackWithTwoScreenshotsIsThankedAndKeepsBoth() throws Exception {
        QuestionFeedBackActivity feedback = open("mine-feedback", BackendServer.shared().store().openSession("mine-feedback"));
        RadioGroup kinds = feedback.findViewById(R.id.rg_type);
        // There are three kinds, and the first one is preselected.
        assertEquals(3, kinds.getChildCount());
        assertTrue(((RadioButton) kinds.getChildAt(0)).isChecked());

        // With no content, the fill-in toast appears before anything is sent.
        tapShown(feedback.findViewById(R.id.tv_submit));
        idle(100);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        tapShown(kinds.getChildAt(1));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("搜索结果里车型图片加载很慢");
        // The counter shows the typed length against a 400 limit; the 13 characters of the text
        // give 13/400.
        assertEquals("13/400", ((TextView) feedback.findViewById(R.id.tv_text_count)).getText().toString());
        List<String> shots = new ArrayList<>();
        // Two small files in the cache folder, each starting with the PNG signature bytes, are
        // used as the screenshots.
        for (String name : new String[]{"shot1.png", "shot2.png"}) {
            File shot = new File(feedback.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(shot)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            }
            shots.add(shot.getPath());
        }
        // onPhotoCallback is called directly with the file paths, as the photo picker would call
        // it.
        feedback.onPhotoCallback(shots);
        tapShown(feedback.findViewById(R.id.tv_submit));
        // The CommonDialog appears only after the submit reply arrives.
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("感谢您的反馈!", ((TextView) thanks.findViewById(R.id.message)).getText().toString());
        tapShown(thanks.findViewById(R.id.positive));
        assertTrue(feedback.isFinishing());
        // The server keeps the file names joined by a comma in the order given:
        // shot1.png,shot2.png.
        assertEquals("both screenshots kept", "shot1.png,shot2.png", MineRoutes.feedback("mine-feedback").get(0).get("files").getAsString());
    }

    @Test
    public void aClosedSessionIsToldWhy() {
        // "closed-session" is not a session opened in the store, so the submit is rejected and the
        // app shows the login-expired toast.
        QuestionFeedBackActivity feedback = open("mine-feedback-closed", "closed-session");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("无法登录");
        tapShown(feedback.findViewById(R.id.tv_submit));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScreenshotThatCannotBePreparedIsToldAndNothingSent() throws Exception {
        QuestionFeedBackActivity feedback = open("mine-feedback-shot", BackendServer.shared().store().openSession("mine-feedback-shot"));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("截图发不出去");
        // a screenshot over 1 MB, so it is compressed into the cache folder, which cannot take it
        BufferedImage image = new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same image on every run. Random pixels compress poorly, so a 700
        // by 700 image (about 1.47 MB of raw RGB) stays above 1 MB as a PNG.
        Random random = new Random(7);
        for (int x = 0; x < 700; x++) {
            for (int y = 0; y < 700; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        File shot = new File(feedback.getCacheDir(), "big.png");
        ImageIO.write(image, "png", shot);
        // A plain file named compress takes the place where the compress folder would go, so the
        // compressed copy cannot be written.
        assertTrue(new File(feedback.getCacheDir(), "compress").createNewFile());
        feedback.onPhotoCallback(Collections.singletonList(shot.getPath()));
        tapShown(feedback.findViewById(R.id.tv_submit));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片处理失败", ShadowToast.getTextOfLatestToast());
        // Nothing was stored for this user, so the send never reached the server.
        assertTrue(MineRoutes.feedback("mine-feedback-shot").isEmpty());
    }
}

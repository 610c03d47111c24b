/*
 * Walks real-name verification from the wallet management screen. open() taps the entry, checks
 * that AuthActivity was started, grants camera and media permissions and builds that screen from
 * the started intent. choose() taps a side and hands the photo straight to onPhotoCallback.
 * verified() skips the picker screens those taps opened and returns the first other started
 * screen. The main test checks the two guard toasts in order, the success screen, the manager's
 * updated status and the masked name and ID on the result screen; the other feeds a photo that is
 * no ID card and expects the fail screen.
 */
package com.elvalia.app.uinew.wallet;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AccountTestSupport.until;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.GoldTestSupport.photo;
import static com.elvalia.app.uinew.wallet.WalletActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.elvalia.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.BackendServer;

/** Real-name verification with photos of both sides of the ID card, from wallet management. */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    private static AuthActivity open(WalletManagerActivity manager) {
        tapShown(manager.findViewById(R.id.rl_auth));
        Intent next = nextStarted(manager, 500);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // The permissions are granted on the application before the screen is built, so the side
        // taps later in the test can open their picker screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        return Robolectric.buildActivity(AuthActivity.class, next).setup().get();
    }

    /** Taps a side, then hands the screen the photo the picker (a third-party screen) returns. */
    private static void choose(AuthActivity auth, int side, String photo) {
        tapShown(auth.findViewById(side));
        auth.onPhotoCallback(Collections.singletonList(photo));
    }

    /** The next screen the verification opens, past the picker screens the photo taps opened. */
    private static String verified(AuthActivity auth) {
        // Each intent is waited for up to 3000 ms; intents of classes in the com.luck.picture
        // package are skipped. The loop ends with null when no further intent arrives in time.
        for (Intent next = nextStarted(auth, 3000); next != null; next = nextStarted(auth, 3000)) {
            if (!next.getComponent().getClassName().startsWith("com.luck.picture")) {
                return next.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void photosOfAKnownCardVerifyTheUser() {
        WalletManagerActivity manager = WalletManagerActivityTest.open("13910010101");
        AuthActivity auth = open(manager);
        // With nothing chosen and the box unticked, the agreement check answers first; once
        // ticked, the next check reports the missing front photo.
        tapShown(auth.findViewById(R.id.tv_auth));
        assertEquals("请勾选协议及条款", ShadowToast.getTextOfLatestToast());
        tapShown(auth.findViewById(R.id.checkbox));
        tapShown(auth.findViewById(R.id.tv_auth));
        assertEquals("请选择人像面", ShadowToast.getTextOfLatestToast());

        choose(auth, R.id.iv_front, photo("/img/idcard_front_li.png"));
        choose(auth, R.id.iv_behind, photo("/img/idcard_back_li.png"));
        // The predicate never holds, so the wait runs its full time and gives the two uploads room
        // to finish before submitting.
        until(() -> false); // the two uploads
        tapShown(auth.findViewById(R.id.tv_auth));
        assertEquals(AuthSuccessActivity.class.getName(), verified(auth));
        // Reaching the success screen also closes the verification screen.
        assertTrue(auth.isFinishing());
        // The success screen is built here because the test never delivers the started intent
        // itself; after it the manager is polled until its status shows verified.
        Robolectric.buildActivity(AuthSuccessActivity.class).setup();
        assertTrue(until(() -> "已实名".equals(text(manager, R.id.tv_auth_statue))));

        tapShown(manager.findViewById(R.id.rl_auth));
        AuthResultActivity result = Robolectric.buildActivity(AuthResultActivity.class, nextStarted(manager, 500)).setup().get();
        // The result screen shows the name with all but its last character masked and the ID
        // number with only its first and last four digits shown.
        assertTrue(until(() -> "*明".equals(text(result, R.id.tv_name))));
        assertEquals("1101**********1237", text(result, R.id.tv_idCard));
    }

    @Test
    public void aPhotoThatIsNoIdCardFails() {
        AuthActivity auth = open(WalletManagerActivityTest.open("13910010102"));
        tapShown(auth.findViewById(R.id.checkbox));
        choose(auth, R.id.iv_front, photo("/img/avatar_10001.png"));
        choose(auth, R.id.iv_behind, photo("/img/idcard_back_li.png"));
        // Same fixed wait as above, for the two uploads.
        until(() -> false);
        tapShown(auth.findViewById(R.id.tv_auth));
        assertEquals(AuthFailActivity.class.getName(), verified(auth));
    }
}

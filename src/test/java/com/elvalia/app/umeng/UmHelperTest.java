/*
 * Checks what MainActivity sets up once consent is recorded in MMKV: the one-key login check turns
 * "umVerify" false, and push registration stores a device token that a password login then sends.
 * Both tests use the shared BackendServer. The second test puts a route in front of the login path
 * to record each request's deviceToken.
 */
package com.elvalia.app.umeng;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.ui.activity.MainActivity;
import com.elvalia.app.uinew.user.LoginPasswordActivity;
import com.elvalia.app.utils.common.MMKVUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

/** Once the user has accepted the terms, the main screen sets up Umeng (push and its device token, the one-key login check). */
@RunWith(RobolectricTestRunner.class)
public class UmHelperTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void theMainScreenAfterConsentFindsOneKeyLoginUnavailable() {
        // With firstStart false, the main screen treats the terms as accepted and runs the Umeng
        // setup.
        MMKVUtils.getInstance().encode("firstStart", false);
        // Starting from true means a false afterwards can only come from the check run during
        // setup.
        MMKVUtils.getInstance().encode("umVerify", true);
        Robolectric.buildActivity(MainActivity.class).setup();

        // The default of true makes a missing key fail the assertion as well.
        assertFalse(MMKVUtils.getInstance().decodeBool("umVerify", true));
    }

    @Test
    public void pushRegistrationGivesTheDeviceTokenEveryLoginSends() {
        MMKVUtils.getInstance().encode("firstStart", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the registration callback that stores the token run before the token is read.
        idle(100);
        // Defaults to an empty string, so a token that was never stored fails the next line.
        String token = MMKVUtils.getInstance().decodeString("deviceToken", "");
        assertFalse(token.isEmpty());

        List<String> sent = new CopyOnWriteArrayList<>();
        // sees each login request, then hands it on to the stand-in's own answer
        BackendServer.shared().route("/elvalia/loginM.aspx", r -> {
            sent.add(r.param("deviceToken"));
            return BackendServer.fail(404, "");
        });
        BaseApplication.getInstance().setUserDetail(null);
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        // The agreement box is ticked before submitting, as the login screen expects.
        tap(login.findViewById(R.id.checkbox));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("wang123456");
        tap(login.findViewById(R.id.tv_commit));
        // Waits up to 5000 for the login to succeed and finish the screen.
        assertTrue(until(login::isFinishing, 5000));
        // There must be exactly one login request, and it must carry the token from push
        // registration; a second request or a different token fails here.
        assertEquals(Arrays.asList(token), sent);
    }
}

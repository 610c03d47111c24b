package com.elvalia.app.umeng;

import static org.junit.Assert.assertFalse;

import com.elvalia.app.ui.activity.MainActivity;
import com.elvalia.app.utils.common.MMKVUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Job 106: once the user has accepted the terms, the main screen sets up Umeng (push, the one-key login check). */
@RunWith(RobolectricTestRunner.class)
public class UmHelperTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void theMainScreenAfterConsentFindsOneKeyLoginUnavailable() {
        MMKVUtils.getInstance().encode("firstStart", false);
        MMKVUtils.getInstance().encode("umVerify", true);
        Robolectric.buildActivity(MainActivity.class).setup();

        assertFalse(MMKVUtils.getInstance().decodeBool("umVerify", true));
    }
}

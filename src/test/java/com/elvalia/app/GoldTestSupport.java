package com.elvalia.app;

import static com.elvalia.app.AccountTestSupport.call;

import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.utils.MD5Util;
import com.elvalia.app.widget.PasswordView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Base64;

import backend.BackendServer;

/** Shared by the wallet tests: ID-card photos, a user made real-name through the stand-in, the pay-password pad. */
public final class GoldTestSupport {
    /** The identity card data/gold/gold.json knows by the photos /img/idcard_front_li.png and /img/idcard_back_li.png. */
    public static final String NAME = "李明";
    public static final String ID_CARD = "110105199203041237";

    private GoldTestSupport() {
    }

    /** A photo of the stand-in's image at path, as a file the picker would give. */
    public static String photo(String path) {
        try (InputStream in = new URL(BackendServer.shared().url() + path).openStream()) {
            File file = File.createTempFile("photo", ".png");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getPath();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes the user real-name (identity NAME, ID_CARD) as the ID-card screen does, and sets a pay password when given. */
    public static UserDetail realName(UserDetail user, String payPassword) {
        for (String side : new String[]{"front", "back"}) {
            try (InputStream in = new java.io.FileInputStream(photo("/img/idcard_" + side + "_li.png"))) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                call("POST", "/wallet/uploadIdcard.aspx", "uid", user.getUserid(), "m", user.getSessionID(),
                        "username", user.getUsername(), "side", side, "base64", Base64.getEncoder().encodeToString(bytes.toByteArray()));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        call("GET", "/wallet/ocrIdcard.aspx", "uid", user.getUserid(), "m", user.getSessionID(), "username", user.getUsername());
        if (payPassword != null) {
            call("GET", "/wallet/setPayPassword.aspx", "uid", user.getUserid(), "m", user.getSessionID(), "paypassword", MD5Util.encode(payPassword));
        }
        return user;
    }

    /** Binds a bank card of the user's identity, reserved to the phone, as the add-card screen does. */
    public static void bindCard(UserDetail user, String cardNum, String phone) {
        call("GET", "/elvalia/createmobileM.aspx", "m", phone, "type", "bindbankcard");
        call("GET", "/wallet/createBankInfo.aspx", "uid", user.getUserid(), "m", user.getSessionID(), "cardnum", cardNum,
                "acctname", NAME, "certid", ID_CARD, "phonenum", phone, "checkcode", AccountTestSupport.code(phone));
    }

    /** Types the digits on the pay-password pad. */
    public static void typePassword(PasswordView view, String digits) {
        ViewGroup pad = (ViewGroup) view.getChildAt(2);
        for (int i = 0; i < 6; i++) {
            AccountTestSupport.tapShown(pad.getChildAt(11)); // 删除
        }
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                if (((TextView) pad.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) {
                    AccountTestSupport.tapShown(pad.getChildAt(i));
                }
            }
        }
    }
}

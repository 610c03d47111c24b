package com.elvalia.app;

import static com.elvalia.app.AppTestSupport.idle;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.AccountRoutes;
import backend.BackendServer;

/** Shared by the sign-in and account tests: taps, waiting for the stand-in, users made through it. */
public final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /**
     * Taps a view as a user would, a moment after the previous tap (the app drops taps within 500 ms),
     * through AppTestSupport.tap: only a view that is shown, sized and inside the window, once the
     * screen has been laid out and the page or list holding it scrolled to it.
     */
    public static void tapShown(View view) {
        idle(50);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        try {
            java.lang.reflect.Field last = CommonUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppTestSupport.tap(view);
        idle(100);
    }

    /** Signs in user 1001 of the data set (13800138000) with a fresh session, as the older screens' tests start. */
    public static void signInUser1001() {
        UserDetail user = new UserDetail();
        user.setUserid("1001");
        user.setUsername("13800138000");
        user.setSessionID(BackendServer.shared().store().openSession("1001"));
        user.setStatus(2);
        BaseApplication.getInstance().setUserDetail(user);
    }

    public static void type(TextView view, String text) {
        view.setText(text);
    }

    /** Runs the main looper until the condition holds, at most about 5 s. */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle(50);
            try {
                Thread.sleep(18);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** The SMS code the stand-in issued for the phone. */
    public static String code(String phone) {
        return AccountRoutes.smsCode(BackendServer.shared(), phone);
    }

    /** A request to the stand-in, parameters as a form; the envelope it answers. */
    public static JsonObject call(String method, String path, String... params) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            boolean get = "GET".equals(method);
            HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.shared().url() + path + (get ? "?" + form : "")).openConnection();
            c.setRequestMethod(method);
            if (!get) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user the stand-in registers by SMS-code login on a new phone, with the session it opened. */
    public static UserDetail register(String phone) {
        call("GET", "/elvalia/createmobileM.aspx", "m", phone, "type", "login");
        JsonObject reply = call("GET", "/elvalia/loginM.aspx", "username", phone, "password", "", "logintype", "4", "mobilecode", code(phone));
        return new Gson().fromJson(reply.getAsJsonArray("items").get(0), UserDetail.class);
    }

    /** Signs the user in as the app stores a signed-in user. */
    public static UserDetail signIn(UserDetail user) {
        user.setStatus(2);
        BaseApplication.getInstance().setUserDetail(user);
        return user;
    }
}

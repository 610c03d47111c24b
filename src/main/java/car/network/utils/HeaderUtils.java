package car.network.utils;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.bean.UserDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Values of the common request headers.
 */
public class HeaderUtils {

    /**
     * Session id of the signed-in user (status 2), or "" when nobody is signed in.
     */
    public static String getAuthorization() {
        UserDetail user = BaseApplication.mUserDetail;
        if (user == null || user.getStatus() != 2 || user.getSessionID() == null) {
            return "";
        }
        return user.getSessionID();
    }

    /**
     * Current time in HTTP date form (GMT).
     */
    public static String getTimeStr() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }
}

/*
 * Maps any Throwable from a request to a ServerException that holds a number code and a Chinese
 * message for display. A ServerException passed in is returned as the same object, with only a
 * missing message filled in. Every other error gets a new ServerException, classified by type in a
 * fixed order, with UNKNOWN as the catch-all.
 */
package car.network.errorhandler;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns a request error into a code and a message the user can read.
 */
public class ExceptionHandle {
    /**
     * These codes, all 1000 and above, share the code field with the HTTP status codes copied from
     * an HttpException (e.g. 404).
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;

    public static ServerException handleException(Throwable e) {
        if (e instanceof ServerException) {
            ServerException ex = (ServerException) e;
            // An existing message is kept. Only a null one is filled in: with the re-login text
            // for code 401, otherwise with a generic server-error text.
            if (ex.message == null) {
                ex.message = ex.code == 401 ? "登录已失效，请重新登录" : "服务器返回错误";
            }
            return ex;
        }
        ServerException ex = new ServerException();
        // The instanceof checks run top to bottom and the first match wins; e.g. an HttpException
        // with status 500 gives code 500 and message 网络错误(500).
        if (e instanceof HttpException) {
            ex.code = ((HttpException) e).code();
            ex.message = "网络错误(" + ex.code + ")";
        } else if (e instanceof JsonParseException) {
            ex.code = PARSE_ERROR;
            ex.message = "解析错误";
        } else if (e instanceof SocketTimeoutException) {
            ex.code = TIMEOUT_ERROR;
            ex.message = "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex.code = NETWORK_ERROR;
            ex.message = "网络连接失败";
        } else if (e instanceof SSLException) {
            ex.code = SSL_ERROR;
            ex.message = "证书验证失败";
        } else {
            ex.code = UNKNOWN;
            ex.message = "未知错误";
        }
        return ex;
    }

    /**
     * A reply the server marked as failed (code) or any error turned into code and message.
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;

        /**
         * getMessage returns the public message field, not the text passed to RuntimeException, so
         * later assignments to message are what callers see.
         */
        @Override
        public String getMessage() {
            return message;
        }
    }
}

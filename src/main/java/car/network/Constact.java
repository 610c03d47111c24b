/*
 * Holds the base host URLs as string constants; NetworkApiImpl.serverPath returns one of them for
 * each index from 1 to 8 and returns API_HOST for any other index, including the default 0.
 */
package car.network;

/**
 * 请求接口地址
 */

public class Constact {
    public static final String WWW_HOST = "https://www.vendor-one.example";
    public static final String API_HOST = "https://api.vendor-one.example";
    public static final String AI_HOST = "https://ai.vendor-one.example";
    public static final String COMMENT_HOST = "https://comment.vendor-one.example";
    public static final String Test_HOST = "https://pay.vendor-one.example";

    public static final String AIP_HOST = "https://www.vendor-two.example";
    public static final String API2_HOST = "https://api.vendor-two.example";
    public static final String IT_HOST = "https://it.vendor-two.example";
}

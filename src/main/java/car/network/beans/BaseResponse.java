/*
 * Plain holder for a response with an error code, two message strings and two raw Gson JsonElement
 * payloads left unparsed.
 */
package car.network.beans;

import com.google.gson.JsonElement;

public class BaseResponse {
    /**
     * 错误码
     **/
    public String errorCode;
    /**
     * 消息
     **/
    public String message;
    /**
     * 返回的消息
     **/
    public String messageStr;
    /**
     * 接口返回的数据，不是动态类型的集合对象
     **/
    public JsonElement items;
    /**
     * 接口返回的数据，动态类型
     **/
    public JsonElement data;
}

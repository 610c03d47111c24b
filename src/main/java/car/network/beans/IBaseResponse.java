/*
 * Wraps a response with a string code, a typed data payload and a token; NetworkApiImpl's error
 * handler rejects it unless resultCode() is 0.
 */
package car.network.beans;

import com.google.gson.annotations.Expose;

public  class IBaseResponse<T> {

    @Expose
    private String code;

    //返回的数据信息
    @Expose
    private T data;
    @Expose
    private String token;

    public T getResponseParams() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isEmpty(){
        return getResponseParams()==null;
    }

    /**
     * Maps only "1", "0" and "401" to their numbers; any other string, or null, gives -1.
     */
    public int resultCode(){

        if ("1".equals(code)) {
            return 1;
        } else if ("0".equals(code)) {
            return 0;
        } else if ("401".equals(code)) {
            return 401;
        } else {
            return -1;
        }

    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

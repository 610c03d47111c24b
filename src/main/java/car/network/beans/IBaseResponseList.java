/*
 * Wraps a response whose data is a list, with the same code mapping as IBaseResponse; the error
 * handler in NetworkApiImpl checks only IBaseResponse, not this type.
 */
package car.network.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class IBaseResponseList<T> {

    @Expose
    private String code;

    //返回的数据信息
    @Expose
    private List<T> data;

    public List<T> getResponseParams() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int resultCode(){

        if ("1".equals(code)) {
            return 1;
        } else if ("401".equals(code)) {
            return 401;
        } else if ("0".equals(code)) {
            return 0;
        } else {
            return -1;
        }

    }

    /**
     * Also true when any element is null, e.g. a list [a, null].
     */
    public boolean isEmpty(){
        return getResponseParams()==null||getResponseParams().isEmpty()|| getResponseParams().contains(null);
    }


}

/*
 * Pairs a long event key with an optional payload; both are fixed at construction because the
 * class has no setters.
 */
package com.elvalia.app.bean;

//事件消息：键值及附带内容
public class EventMsg {
    private long key;
    private Object msg;

    public long getKey() {
        return key;
    }

    public Object getMsg() {
        return msg;
    }

    public EventMsg(long key){
        super();

        this.key = key;
    }

    public EventMsg(long key,Object msg){
        super();

        this.key = key;
        this.msg = msg;
    }


}

/*
 * Pairs an int event code with a payload of type O, so getO needs no cast; unlike EventMsg,
 * setters can replace both values later.
 */
package com.elvalia.app.bean;

//事件对象：事件码及附带内容
public class EventObj<O> {
    private int eventCode;
    private O o;

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int caseCode) {
        this.eventCode = caseCode;
    }

    public O getO() {
        return o;
    }

    public void setO(O t) {
        this.o = t;
    }

    public EventObj(int caseCode, O t){
        super();

        this.eventCode = caseCode;
        this.o = t;
    }


}

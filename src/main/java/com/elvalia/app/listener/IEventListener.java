/*
 * Generic callback passing an int type code with a payload of type O.
 */
package com.elvalia.app.listener;

public interface IEventListener<O> {

    void onTranslate(int type, O o);

}

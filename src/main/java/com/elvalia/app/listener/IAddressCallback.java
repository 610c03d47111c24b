/*
 * Callback that hands over a single CityBean through location.
 */
package com.elvalia.app.listener;

import com.elvalia.app.bean.CityBean;

public interface IAddressCallback {

    void location(CityBean bean);

}

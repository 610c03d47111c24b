/*
 * Notified with the chosen province, city and district as three strings.
 */
package com.elvalia.app.listener;

public interface OnAddressChangeListener {

    void onAddressChange(String province, String city, String district);
}

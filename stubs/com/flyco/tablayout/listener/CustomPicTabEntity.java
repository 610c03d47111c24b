// Stand-in for FlycoTabLayout's CustomPicTabEntity, which the served AndroidX fork lacks: a tab
// whose icons are image URLs.
package com.flyco.tablayout.listener;

public interface CustomPicTabEntity {
    String getTabTitle();

    String getTabSelectedIcon();

    String getTabUnselectedIcon();
}

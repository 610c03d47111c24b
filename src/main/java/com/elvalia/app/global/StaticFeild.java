/*
 * Mutable static screen metrics and package name; the numbers stay zero until assigned.
 */
package com.elvalia.app.global;

public final class StaticFeild {
    public static float density;
    public static float fontScale;
    public static int width;
    public static int height;
    public static String packageName = "";

}

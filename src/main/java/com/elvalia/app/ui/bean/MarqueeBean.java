package com.elvalia.app.ui.bean;

/**
 * An entry of the search box marquee. No screen reads it yet.
 */
public class MarqueeBean {
}

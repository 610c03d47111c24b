// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.components.Description): the
// description text of a chart. The app only switches it off, and this stand-in has no text to
// draw, so charts draw no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

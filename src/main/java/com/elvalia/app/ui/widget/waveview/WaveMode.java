/*
 * Declares two constants, UP_DOWN and LEFT_RIGHT, with no fields or behavior.
 */
package com.elvalia.app.ui.widget.waveview;

public enum WaveMode {
    UP_DOWN,
    LEFT_RIGHT

}

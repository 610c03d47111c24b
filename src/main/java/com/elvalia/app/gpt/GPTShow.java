/*
 * Mutable holder for two display settings, a retina flag and an int platform value, both given to
 * the constructor and changeable later through the setters.
 */
package com.elvalia.app.gpt;

public class GPTShow {
    private boolean retina;
    /*平台区分*/
    private int platform;

    public GPTShow(boolean retina, int platform) {
        this.retina = retina;
        this.platform = platform;
    }

    public boolean getRetina() {
        return retina;
    }

    public void setRetina(boolean retina) {
        this.retina = retina;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}

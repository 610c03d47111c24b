// Stand-in for NewbieGuide (com.app.hubert.guide.NewbieGuide): the entry point of a first-use
// guide over an activity; with() starts a Builder.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public final class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}

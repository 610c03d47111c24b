// Stand-in for NewbieGuide (com.app.hubert.guide.listener.OnLayoutInflatedListener): handed a guide
// page's layout once it is inflated, with the guide's controller.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {

    void onLayoutInflated(View view, Controller controller);
}

/*
 * Shows a fixed web page in an X5WebView and closes when the back button is pressed.
 */
package com.elvalia.app.ui.mine;

import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.view.X5WebView;

public class ProtocolActivity extends BaseActivity{

  @BindView(R.id.x5webview) X5WebView x5webview;

  @BindView(R.id.iv_back) ImageButton iv_back;
  @Override protected void initConfig() {
    super.initConfig();
    x5webview.loadUrl("https://www.carapp.example/h5_page/home.html");
    x5webview.addOnScrollChangeListener(new X5WebView.OnScrollChangeListener(){

      @Override
      public void onScrollChange(int scrollX, int scrollY) {
        // Offsets the back button by the current vertical scroll; for example, scrollY 300 moves
        // it 300 px down from its laid-out position.
        iv_back.setTranslationY(scrollY);
      }
    });
  }

  @Override public int onLayoutRes() {
    return R.layout.activity_protocol;
  }

  @OnClick(R.id.iv_back) public void onClickListen() {
      finish();
  }
}

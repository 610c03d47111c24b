/*
 * Binds the chart web view of ViewHolderType2 and clears it in unbind.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;

import com.elvalia.app.ui.widget.webview.EChartWebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType2_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType2 target;

  public AiAskSearchResultAdapter$ViewHolderType2_ViewBinding(AiAskSearchResultAdapter.ViewHolderType2 target, View source) {
    this.target = target;

    // The field mWebView is filled from id eChartView and must be an EChartWebView, or
    // construction throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.eChartView, "field 'mWebView'", EChartWebView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType2 target = this.target;
    // unbind is single-use; a null target means it already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mWebView = null;
  }
}

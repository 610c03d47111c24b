/*
 * Binds the two label views of ViewHolderType7 and clears both in unbind.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;

import com.donkingliang.labels.LabelsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType7_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType7 target;

  public AiAskSearchResultAdapter$ViewHolderType7_ViewBinding(AiAskSearchResultAdapter.ViewHolderType7 target, View source) {
    this.target = target;

    // Both labelsView1 and labelsView2 must be LabelsView instances from the labels library, or
    // the constructor throws.
    target.labelsView1 = Utils.findRequiredViewAsType(source, R.id.labelsView1, "field 'labelsView1'", LabelsView.class);
    target.labelsView2 = Utils.findRequiredViewAsType(source, R.id.labelsView2, "field 'labelsView2'", LabelsView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType7 target = this.target;
    // unbind works once; a second call throws because target is null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.labelsView1 = null;
    target.labelsView2 = null;
  }
}

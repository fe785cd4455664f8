/*
 * Binds a SectionHeaderViewHolder to its row view by looking up the section_title TextView into
 * its sectionTitle field. No click handling is bound.
 */
package com.brasator.poply.feature.account.relations;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RelationsAdapter$SectionHeaderViewHolder_ViewBinding implements Unbinder {
  private RelationsAdapter.SectionHeaderViewHolder target;

  @UiThread
  public RelationsAdapter$SectionHeaderViewHolder_ViewBinding(
      RelationsAdapter.SectionHeaderViewHolder target, View source) {
    this.target = target;

    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RelationsAdapter.SectionHeaderViewHolder target = this.target;
    // Unbinding twice throws. The first call clears sectionTitle, so the holder drops the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionTitle = null;
  }
}

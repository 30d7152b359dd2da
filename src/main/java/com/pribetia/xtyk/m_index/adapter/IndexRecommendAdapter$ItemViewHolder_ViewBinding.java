/*
 * Fills each view field of an IndexRecommendAdapter.ItemViewHolder by looking up its id in the
 * row's source view, and clears those fields again in unbind. Unbind works only once, because it
 * nulls the stored target and a second call fails the null check.
 */
package com.pribetia.xtyk.m_index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class IndexRecommendAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private IndexRecommendAdapter.ItemViewHolder target;

  @UiThread
  public IndexRecommendAdapter$ItemViewHolder_ViewBinding(IndexRecommendAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an instance of the
    // given class, and the error names the field.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvResMsg = Utils.findRequiredViewAsType(source, R.id.tv_res_msg, "field 'tvResMsg'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvResName = Utils.findRequiredViewAsType(source, R.id.tv_res_name, "field 'tvResName'", TextView.class);
    target.tvHotNum = Utils.findRequiredViewAsType(source, R.id.tv_hot_num, "field 'tvHotNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexRecommendAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeated unbind call hit the check above.
    this.target = null;

    target.ivCover = null;
    target.tvResMsg = null;
    target.tvSubject = null;
    target.tvResName = null;
    target.tvHotNum = null;
  }
}

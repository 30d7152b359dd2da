/*
 * Assigns the chapter row views into a ChapterListViewHolder's fields and clears them again on
 * unbind.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class ChapterListViewHolder_ViewBinding implements Unbinder {
  private ChapterListViewHolder target;

  @UiThread
  public ChapterListViewHolder_ViewBinding(ChapterListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_chapter_index, "field 'tvNum'", TextView.class);
    target.ivChapterDelete = Utils.findRequiredViewAsType(source, R.id.iv_chapter_delete, "field 'ivChapterDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterListViewHolder target = this.target;
    // unbind works once: it drops the target first, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChapterName = null;
    target.tvNum = null;
    target.ivChapterDelete = null;
  }
}

/*
 * Finds the title and content text views of a QuestionAdapter.ViewHolder by id and stores them in
 * its fields. unbind nulls both fields and drops the holder reference.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class QuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionAdapter.ViewHolder target;

  @UiThread
  public QuestionAdapter$ViewHolder_ViewBinding(QuestionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.item_question_title, "field 'questionTitle'", TextView.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.item_question_content, "field 'questionContent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    QuestionAdapter.ViewHolder target = this.target;
    // After the reference is dropped, calling unbind again throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTitle = null;
    target.questionContent = null;
  }
}

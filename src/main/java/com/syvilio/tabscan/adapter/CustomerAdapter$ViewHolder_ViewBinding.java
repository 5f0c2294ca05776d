/*
 * Binds the two views of a CustomerAdapter.ViewHolder, the question title and the question
 * content, from the inflated item into the holder. unbind later sets both fields back to null.
 * Each binding object serves one holder.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.view.customview.DDFitTextView;

public class CustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerAdapter.ViewHolder target;

  @UiThread
  public CustomerAdapter$ViewHolder_ViewBinding(CustomerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.item_question_title, "field 'questionTitle'", TextView.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.item_question_content, "field 'questionContent'", DDFitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTitle = null;
    target.questionContent = null;
  }
}

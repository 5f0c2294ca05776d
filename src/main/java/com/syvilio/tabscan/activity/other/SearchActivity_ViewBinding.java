/*
 * Fills the annotated view fields of SearchActivity by looking up each id in a source view, which
 * defaults to the window's decor view, and clears them again in unbind. Every lookup is required,
 * so a layout missing any of these ids fails during binding instead of leaving a null field.
 * unbind may run only once; a second call throws IllegalStateException because target has already
 * been cleared.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.view.customview.ContainsEmojiEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no source given, lookups start from the activity window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or of another type.
    target.ivSearchReturn = Utils.findRequiredViewAsType(source, R.id.ivSearchReturn, "field 'ivSearchReturn'", ImageView.class);
    target.etSearchWithDel = Utils.findRequiredViewAsType(source, R.id.etSearchWithDel, "field 'etSearchWithDel'", ContainsEmojiEditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.searchTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.search_title_battery_tv, "field 'searchTitleBatteryTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.carDotLl = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'carDotLl'", LinearLayout.class);
    target.topSearch = Utils.findRequiredViewAsType(source, R.id.title_contain_ll, "field 'topSearch'", LinearLayout.class);
    target.searchHasData = Utils.findRequiredViewAsType(source, R.id.search_has_data, "field 'searchHasData'", RelativeLayout.class);
    target.searchNoData = Utils.findRequiredViewAsType(source, R.id.search_no_data, "field 'searchNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    target.ivSearchReturn = null;
    target.etSearchWithDel = null;
    target.ivDelete = null;
    target.searchTitleBatteryTv = null;
    target.recyclerView = null;
    target.carDotLl = null;
    target.topSearch = null;
    target.searchHasData = null;
    target.searchNoData = null;
  }
}

/*
 * Fills the SettingLanguageFragment label fields from an inflated view and clears them again. The
 * constructor looks up each of the 18 ids in source and assigns the cast TextView to the matching
 * field. findRequiredViewAsType throws if a view is missing or of another type, naming the field
 * in the message. unbind nulls the held target first and then every field, and a second unbind
 * throws. The fragment's fields stay package-visible because they are written from this class.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SettingLanguageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private SettingLanguageFragment target;

  @UiThread
  public SettingLanguageFragment_ViewBinding(SettingLanguageFragment target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the lookup fails.
    target.setLanguageCnTv = Utils.findRequiredViewAsType(source, R.id.set_language_cn_tv, "field 'setLanguageCnTv'", TextView.class);
    target.setLanguageCnComplexTv = Utils.findRequiredViewAsType(source, R.id.set_language_cn_complex_tv, "field 'setLanguageCnComplexTv'", TextView.class);
    target.setLanguageEnTv = Utils.findRequiredViewAsType(source, R.id.set_language_en_tv, "field 'setLanguageEnTv'", TextView.class);
    target.setLanguageRuTv = Utils.findRequiredViewAsType(source, R.id.set_language_ru_tv, "field 'setLanguageRuTv'", TextView.class);
    target.setLanguageEsTv = Utils.findRequiredViewAsType(source, R.id.set_language_es_tv, "field 'setLanguageEsTv'", TextView.class);
    target.setLanguageItTv = Utils.findRequiredViewAsType(source, R.id.set_language_it_tv, "field 'setLanguageItTv'", TextView.class);
    target.setLanguageFrTv = Utils.findRequiredViewAsType(source, R.id.set_language_fr_tv, "field 'setLanguageFrTv'", TextView.class);
    target.setLanguageDeTv = Utils.findRequiredViewAsType(source, R.id.set_language_de_tv, "field 'setLanguageDeTv'", TextView.class);
    target.setLanguageNlTv = Utils.findRequiredViewAsType(source, R.id.set_language_nl_tv, "field 'setLanguageNlTv'", TextView.class);
    target.setLanguagePlTv = Utils.findRequiredViewAsType(source, R.id.set_language_pl_tv, "field 'setLanguagePlTv'", TextView.class);
    target.setLanguagePtTv = Utils.findRequiredViewAsType(source, R.id.set_language_pt_tv, "field 'setLanguagePtTv'", TextView.class);
    target.setLanguageBrTv = Utils.findRequiredViewAsType(source, R.id.set_language_br_tv, "field 'setLanguageBrTv'", TextView.class);
    target.setLanguageSvTv = Utils.findRequiredViewAsType(source, R.id.set_language_sv_tv, "field 'setLanguageSvTv'", TextView.class);
    target.setLanguageJpTv = Utils.findRequiredViewAsType(source, R.id.set_language_jp_tv, "field 'setLanguageJpTv'", TextView.class);
    target.setLanguageKoTv = Utils.findRequiredViewAsType(source, R.id.set_language_ko_tv, "field 'setLanguageKoTv'", TextView.class);
    target.setLanguageIdaTv = Utils.findRequiredViewAsType(source, R.id.set_language_ida_tv, "field 'setLanguageIdaTv'", TextView.class);
    target.setLanguageArTv = Utils.findRequiredViewAsType(source, R.id.set_language_ar_tv, "field 'setLanguageArTv'", TextView.class);
    target.setLanguageMyTv = Utils.findRequiredViewAsType(source, R.id.set_language_my_tv, "field 'setLanguageMyTv'", TextView.class);
  }

  /**
   * Releases the fragment's references to its labels.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingLanguageFragment target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of a fragment
    // that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later line failed, the binding would
    // already count as cleared.
    this.target = null;

    target.setLanguageCnTv = null;
    target.setLanguageCnComplexTv = null;
    target.setLanguageEnTv = null;
    target.setLanguageRuTv = null;
    target.setLanguageEsTv = null;
    target.setLanguageItTv = null;
    target.setLanguageFrTv = null;
    target.setLanguageDeTv = null;
    target.setLanguageNlTv = null;
    target.setLanguagePlTv = null;
    target.setLanguagePtTv = null;
    target.setLanguageBrTv = null;
    target.setLanguageSvTv = null;
    target.setLanguageJpTv = null;
    target.setLanguageKoTv = null;
    target.setLanguageIdaTv = null;
    target.setLanguageArTv = null;
    target.setLanguageMyTv = null;
  }
}

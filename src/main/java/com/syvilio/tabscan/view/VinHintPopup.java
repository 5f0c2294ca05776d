/*
 * Shows a full-screen, focusable popup containing one hint card with a message and an underlined
 * confirmation link. The card is 400 dp wide with a 65 dp top margin and a start margin chosen
 * from Constant.DiagnoseType, all converted through DensityUtil. Tapping the link stores true
 * under the key isVinHintGone through SPUtils and dismisses the popup.
 */
package com.syvilio.tabscan.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.util.SPUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class VinHintPopup extends PopupWindow{
    public VinHintPopup(Context context){
        super(context);
        View vinHintView = View.inflate(context, R.layout.pop_vin_hint, null);
        TextView vinHintContent = (TextView) ButterKnife.findById(vinHintView, R.id.vin_hint_content);
        LinearLayout vinHintLayout = (LinearLayout) ButterKnife.findById(vinHintView, R.id.vin_hint_layout);
        TextView vinHintOk = (TextView) ButterKnife.findById(vinHintView, R.id.vin_hint_ok);
        // Touches outside the content do not dismiss it, and being focusable lets the popup
        // receive key events.
        setOutsideTouchable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // With clipping disabled the window may extend beyond the screen bounds.
        setClippingEnabled(false);
        // PopupWindow.INPUT_METHOD_NOT_NEEDED, so the popup may cover the soft keyboard.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // A ColorDrawable built without a colour uses colour 0, so the background is fully
        // transparent.
        setBackgroundDrawable(new ColorDrawable());
        setContentView(vinHintView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(400), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The card's start margin depends on Constant.DiagnoseType: 180 for types 1 and 4, 220 for
        // every other type, all passed through DensityUtil.dp2px.
        if (Constant.DiagnoseType == 1 || Constant.DiagnoseType ==4)
            layoutParams.setMarginStart(DensityUtil.dp2px(180));
        else layoutParams.setMarginStart(DensityUtil.dp2px(220));
        layoutParams.topMargin = DensityUtil.dp2px(65);
        vinHintLayout.setLayoutParams(layoutParams);
        vinHintContent.setText(R.string.vin_hint_content);
        vinHintOk.setText(R.string.vin_hint_ok);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on in the next line.
        vinHintOk.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vinHintOk.getPaint().setAntiAlias(true);
        vinHintOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is written before dismissing, so the flag is stored even if
                // dismissal triggers further work.
                SPUtils.setSP(TabScanApplication.mContext, "isVinHintGone", true);
                VinHintPopup.this.dismiss();
            }
        });
    }

}

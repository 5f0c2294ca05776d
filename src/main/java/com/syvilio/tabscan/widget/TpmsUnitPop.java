package com.syvilio.tabscan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvilio.tabscan.R;

/**
 * Drop-down of the TPMS table's units under a column title: type 1 sensor ID (hex 0x10 / dec
 * 0x20), 2 pressure (kPa 0x100 / psi 0x200 / bar 0x400), 4 temperature (°C 0x1000 / °F 0x2000).
 * The choice goes back as selUnit(type, code).
 */
public class TpmsUnitPop extends PopupWindow {

    private final Context mContext;
    private final TpmsUnitListener mListener;
    private final LinearLayout mList;
    private int mType;

    public TpmsUnitPop(Context context, TpmsUnitListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(Color.WHITE);
        setContentView(mList);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setType(int type) {
        mType = type;
        mList.removeAllViews();
        switch (type) {
            case 1:
                addUnit(R.string.tpms_unit_id_16, 0x10);
                addUnit(R.string.tpms_unit_id_10, 0x20);
                break;
            case 2:
                addUnit(R.string.tpms_unit_kpa, 0x100);
                addUnit(R.string.tpms_unit_psi, 0x200);
                addUnit(R.string.tpms_unit_bar, 0x400);
                break;
            case 4:
                addUnit(R.string.tpms_unit_c, 0x1000);
                addUnit(R.string.tpms_unit_f, 0x2000);
                break;
        }
    }

    private void addUnit(int textRes, final int code) {
        TextView tv = new TextView(mContext);
        tv.setText(textRes);
        tv.setTextColor(Color.BLACK);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) mListener.selUnit(mType, code);
            }
        });
        mList.addView(tv);
    }

    public interface TpmsUnitListener {
        void selUnit(int type, int id);
    }
}

/*
 * setType stores the column type and fills the list with one row per unit of that type. A tapped
 * row dismisses the window and hands the stored type and the row's unit code to the listener.
 * setType has to run before showing, since the list starts empty.
 */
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
import com.syvilio.tabscan.jni.diagnostic.bean.CDispTpmsBeanEvent;

/**
 * Drop-down of the TPMS table's units under a column title: type 1 sensor ID (hex / dec), 2 pressure
 * (kPa / psi / bar), 4 temperature (°C / °F), each unit coded by its CDispTpmsBeanEvent.Uint_ constant.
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
        // Width and height wrap the rows; with focusable and outside touch set, a tap outside
        // closes the window.
        setContentView(mList);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setType(int type) {
        mType = type;
        // Rows are cleared first, so changing type replaces the units rather than appending them.
        mList.removeAllViews();
        // Only types 1, 2 and 4 add rows; any other value, 3 included, leaves the list empty while
        // mType still takes the value.
        switch (type) {
            case 1:
                addUnit(R.string.tpms_unit_id_16, CDispTpmsBeanEvent.Uint_ID_16);
                addUnit(R.string.tpms_unit_id_10, CDispTpmsBeanEvent.Uint_ID_10);
                break;
            case 2:
                addUnit(R.string.tpms_unit_kpa, CDispTpmsBeanEvent.Uint_Kpa);
                addUnit(R.string.tpms_unit_psi, CDispTpmsBeanEvent.Uint_Psi);
                addUnit(R.string.tpms_unit_bar, CDispTpmsBeanEvent.Uint_Bar);
                break;
            case 4:
                addUnit(R.string.tpms_unit_c, CDispTpmsBeanEvent.Uint_C);
                addUnit(R.string.tpms_unit_f, CDispTpmsBeanEvent.Uint_F);
                break;
        }
    }

    private void addUnit(int textRes, final int code) {
        TextView tv = new TextView(mContext);
        tv.setText(textRes);
        tv.setTextColor(Color.BLACK);
        // 12 dp converted to pixels, with half of it above and below each row; at density 1.5 that
        // is 18 px at the sides and 9 px above and below.
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // mType is read at tap time, while code was fixed when the row was added.
                if (mListener != null) mListener.selUnit(mType, code);
            }
        });
        mList.addView(tv);
    }

    public interface TpmsUnitListener {
        void selUnit(int type, int id);
    }
}

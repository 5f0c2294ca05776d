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
 * Drop-down of the TPMS table's column units. setType picks the column (1 sensor ID, 2 pressure,
 * 4 temperature); a tap reports listener.selUnit(type, code) with the unit bit of the engine's TPMS codes
 * (ID: 0x20 decimal, 0x10 hex; pressure: 0x100 kPa, 0x200 psi, 0x400 bar; temperature: 0x1000 Celsius,
 * 0x2000 Fahrenheit) and closes.
 */
public class TpmsUnitPop extends PopupWindow {

    public interface TpmsUnitListener {
        void selUnit(int type, int id);
    }

    private final Context context;
    private final TpmsUnitListener listener;
    private final LinearLayout list;
    private int type;

    public TpmsUnitPop(Context context, TpmsUnitListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setType(int type) {
        this.type = type;
        list.removeAllViews();
        switch (type) {
            case 1:
                addItem(R.string.tpms_unit_id_10, 0x20);
                addItem(R.string.tpms_unit_id_16, 0x10);
                break;
            case 2:
                addItem(R.string.tpms_unit_kpa, 0x100);
                addItem(R.string.tpms_unit_psi, 0x200);
                addItem(R.string.tpms_unit_bar, 0x400);
                break;
            case 4:
                addItem(R.string.tpms_unit_c, 0x1000);
                addItem(R.string.tpms_unit_f, 0x2000);
                break;
        }
    }

    private void addItem(int textId, final int code) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView item = new TextView(context);
        item.setText(textId);
        item.setTextColor(Color.BLACK);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.selUnit(type, code);
                }
                dismiss();
            }
        });
        list.addView(item);
    }
}

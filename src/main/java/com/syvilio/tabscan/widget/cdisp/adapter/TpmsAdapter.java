/*
 * Fills a six-row list of tyre sensor readings from one CDispTpmsBeanEvent, which holds
 * per-position sensor maps, a per-bar status map, unit choices and the selected row. The
 * constructor works out the wheel count from the wheel-type bits and caches the maps, and
 * notifyDataSetChanged re-reads them from the bean before redrawing. getView picks the visible
 * columns and the data source by the bean's bar selection, and labels and makes clickable only the
 * rows below the wheel count. It formats IDs, pressures and temperatures through isRedId and
 * setSensorContent. A row click, unless locked, writes the selected position back into the bean
 * and posts a TpmsSelect event.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispTpmsBeanEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class TpmsAdapter extends BaseAdapter {
    private CDispTpmsBeanEvent beanEvent;
    private HashMap<Integer, CDispTpmsBeanEvent.Sensor> studySensor;
    private HashMap<Integer, CDispTpmsBeanEvent.Sensor> activeSensor;
    private HashMap<Integer, CDispTpmsBeanEvent.Sensor> vehicleSensor;
    private HashMap<Integer, CDispTpmsBeanEvent.Sensor> programSensor;
    /**
     * Number of real wheel positions: 4, 5 or 6 when a wheel-type pattern matches, otherwise 0.
     * Only rows below it get a tyre label and a click handler, and only they are compared in the
     * duplicate-ID check.
     */
    private int size;
    /**
     * Status entries of the current bar, keyed by row. It is an empty map when the bean has none,
     * so lookups just return null.
     */
    private HashMap<Integer, CDispTpmsBeanEvent.Status> status;
    /**
     * When true, row clicks are ignored; setLock toggles it.
     */
    private boolean islock = false;

    public TpmsAdapter(CDispTpmsBeanEvent beanEvent) {
        this.beanEvent = beanEvent;
        // The wheel count is encoded in the wheel type bits
        int iWheelType = beanEvent.getiWheelType();
        // The bits from 11 upward must equal exactly 0x20, 0x40 or 0x60. For example, any
        // iWheelType from 0x10000 to 0x107FF gives 4. Any other high bits leave size at 0 here.
        if (iWheelType >> 11 == 0x20) {
            size = 4;
        } else if (iWheelType >> 11 == 0x40) {
            size = 5;
        } else if (iWheelType >> 11 == 0x60) {
            size = 6;
        }
        // This second test can override the first and looks only at bits 16 and 17: bit 16 alone
        // gives 4, bit 17 alone gives 5, both give 6. For example, 0x230000 shifts to 0x460 and
        // fails the first test, but both bits are set, so size becomes 6.
        if ((iWheelType & 0x10000) == (0x1 << 16) && (iWheelType & (0x3 << 16)) != (0x3 << 16)) {
            size = 4;
        } else if (((iWheelType & (0x2 << 16)) == (0x2 << 16)) && (iWheelType & (0x3 << 16)) != (0x3 << 16)) {
            size = 5;
        } else if ((iWheelType & (0x3 << 16)) == (0x3 << 16)) {
            size = 6;
        }

        activeSensor = beanEvent.getActiveSensor();
        programSensor = beanEvent.getProgramSensor();
        studySensor = beanEvent.getStudySensor();
        vehicleSensor = beanEvent.getVehicleSensor();
        HashMap<Integer, HashMap<Integer, CDispTpmsBeanEvent.Status>> statusArray = beanEvent.getStatusArray();
        // The status map is taken for the bar selected at this moment, so a later bar change needs
        // notifyDataSetChanged to pick up the matching map.
        if (statusArray != null && statusArray.get(beanEvent.getBarSelect()) != null) {
            this.status = statusArray.get(beanEvent.getBarSelect());
        } else {
            this.status = new HashMap<>();
        }
    }

    /**
     * Re-reads the active, program and vehicle maps and the current bar's status from the bean so
     * that rows reflect whatever the bean holds now. Only then does it ask the list to redraw.
     */
    @Override
    public void notifyDataSetChanged() {
        activeSensor = beanEvent.getActiveSensor();
        programSensor = beanEvent.getProgramSensor();
        vehicleSensor = beanEvent.getVehicleSensor();
        HashMap<Integer, HashMap<Integer, CDispTpmsBeanEvent.Status>> statusArray = beanEvent.getStatusArray();
        if (statusArray != null && statusArray.get(beanEvent.getBarSelect()) != null) {
            this.status = statusArray.get(beanEvent.getBarSelect());
        } else {
            this.status = new HashMap<>();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Always six rows. Rows at or beyond size still show sensor data and a background, but
        // they get no tyre label or click handler.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; otherwise inflates item_tpms. A recycled row
        // keeps its earlier text and colours wherever the code below does not set them.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_tpms, null);
        }
        LinearLayout item = (LinearLayout) ButterKnife.findById(convertView, R.id.tpms_item);
        TextView tyre = (TextView) ButterKnife.findById(convertView, R.id.tpms_item_tyre);
        TextView id = (TextView) ButterKnife.findById(convertView, R.id.tpms_item_id);
        TextView kpa = (TextView) ButterKnife.findById(convertView, R.id.tpms_item_kpa);
        TextView hmz = (TextView) ButterKnife.findById(convertView, R.id.tpms_item_hmz);
        TextView c = (TextView) ButterKnife.findById(convertView, R.id.tpms_item_c);

        TextView active = (TextView) ButterKnife.findById(convertView, R.id.tpms_item_active);
        TextView obd = (TextView) ButterKnife.findById(convertView, R.id.tpms_item_obd);

        LinearLayout cAndLine = (LinearLayout) ButterKnife.findById(convertView, R.id.tpms_item_c_and_line);
        // Bar 2 shows the tyre, ID, active and OBD columns. Bars 1, 4 and 8 show tyre, ID,
        // pressure, the hmz field and the temperature row. Any other bar leaves visibility as the
        // layout or recycled row had it.
        switch (beanEvent.getBarSelect()) {
            case 2:
                tyre.setVisibility(View.VISIBLE);
                id.setVisibility(View.VISIBLE);
                kpa.setVisibility(View.GONE);
                hmz.setVisibility(View.GONE);
                active.setVisibility(View.VISIBLE);
                obd.setVisibility(View.VISIBLE);

                cAndLine.setVisibility(View.GONE);
                break;
            case 1:
            case 4:
            case 8:
                tyre.setVisibility(View.VISIBLE);
                id.setVisibility(View.VISIBLE);
                kpa.setVisibility(View.VISIBLE);
                hmz.setVisibility(View.VISIBLE);

                active.setVisibility(View.GONE);
                obd.setVisibility(View.GONE);

                cAndLine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        CDispTpmsBeanEvent.Status status = this.status.get(position);
        // A status with tips type 0 and non-empty text takes the ID column for this row, and no
        // sensor data is written in that case.
        if (status != null && status.getiTipsType() == 0x0000 && !TextUtils.isEmpty(status.getStrStatus())) {
            id.setText(status.getStrStatus());
        } else {
            switch (beanEvent.getBarSelect()) {
                case 2:
                    // Program mode fills only the ID column, so it passes null for the other views
                    // and setSensorContent skips them.
                    if (programSensor == null || programSensor.get(position) == null || TextUtils.isEmpty(programSensor.get(position).getStrSensorID())) {
                        id.setText("");
                    } else {
                        setSensorContent(id, null, null, null, programSensor, position);
                    }

                    if (activeSensor == null || activeSensor.get(position) == null) {
                        active.setText("");
                    } else {
                        CDispTpmsBeanEvent.Sensor sensor = activeSensor.get(position);
                        if (!TextUtils.isEmpty(sensor.getStrSensorID())) {
                            // Uint_ID_16 shows getStrSensorID; any other ID type shows the
                            // getStrSensorID_10 form.
                            if (beanEvent.getType_ID() == CDispTpmsBeanEvent.Uint_ID_16) {
                                active.setText(sensor.getStrSensorID());
                            } else {
                                active.setText(sensor.getStrSensorID_10());
                            }

                            // The ID turns red when another real wheel position in the same map
                            // holds the same ID.
                            if (isRedId(position, sensor, activeSensor)) {
                                active.setTextColor(Color.RED);
                            } else {
                                active.setTextColor(TabScanApplication.getInstance().getResources().getColorStateList(R.color.textcolor_selector));
                            }
                        }
                    }

                    if (vehicleSensor == null || vehicleSensor.get(position) == null) {
                        obd.setText("");
                    } else {
                        CDispTpmsBeanEvent.Sensor sensor = vehicleSensor.get(position);
                        if (!TextUtils.isEmpty(sensor.getStrSensorID())) {
                            if (beanEvent.getType_ID() == CDispTpmsBeanEvent.Uint_ID_16) {
                                obd.setText(sensor.getStrSensorID());
                            } else {
                                obd.setText(sensor.getStrSensorID_10());
                            }

                            if (isRedId(position, sensor, vehicleSensor)) {
                                obd.setTextColor(Color.RED);
                            } else {
                                obd.setTextColor(TabScanApplication.getInstance().getResources().getColorStateList(R.color.textcolor_yellow_selector));
                            }
                        }
                    }

                    break;
                // Bars 1 and 8 read the active map and bar 4 reads the study map. For bar 4, an
                // empty study ID also blanks the row.
                case 1:
                case 8:
                    if (activeSensor == null || activeSensor.get(position) == null) {
                        id.setText("");
                        kpa.setText("");
                        c.setText("");
                        hmz.setText("");
                    } else {
                        setSensorContent(id, kpa, hmz, c, activeSensor, position);
                    }
                    break;
                case 4:
                    if (studySensor == null || studySensor.get(position) == null || TextUtils.isEmpty(studySensor.get(position).getStrSensorID())) {
                        id.setText("");
                        kpa.setText("");
                        c.setText("");
                        hmz.setText("");
                    } else {
                        setSensorContent(id, kpa, hmz, c, studySensor, position);
                    }
                    break;
                default:
                    break;
            }
        }

        // The tyre label depends on size. Position 2 is bottom right for 4 or 5 wheels but bottom
        // right side for 6. Position 4 is the spare for 5 wheels and bottom left side otherwise.
        if (position < size) {
            switch (position) {
                case 0:
                    tyre.setText(R.string.tpms_top_left);
                    break;
                case 1:
                    tyre.setText(R.string.tpms_top_right);
                    break;
                case 2:
                    if (size == 4 || size == 5) {
                        tyre.setText(R.string.tpms_bottom_right);
                    } else {
                        tyre.setText(R.string.tpms_bottom_right_side);
                    }
                    break;
                case 3:
                    if (size == 4 || size == 5) {
                        tyre.setText(R.string.tpms_bottom_left);
                    } else {
                        tyre.setText(R.string.tpms_bottom_right_inner);
                    }
                    break;
                case 4:
                    if (size == 5) {
                        tyre.setText(R.string.tpms_spare);
                    } else {
                        tyre.setText(R.string.tpms_bottom_left_side);
                    }
                    break;
                case 5:
                    if (size == 6) {
                        tyre.setText(R.string.tpms_bottom_left_inner);
                    }
                    break;
                default:
                    break;
            }
            // The selection lives in the bean, so other code reading getSelectPos sees the same
            // row.
            if (beanEvent.getSelectPos() == position) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is updated before the redraw so that the new row is highlighted,
                    // and the event then tells subscribers that the selection changed.
                    if (!islock) {
                        beanEvent.setSelectPos(position);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new TpmsSelect());
                    }
                }
            });
        }

        // Tips type 1 takes over the row: it gets a red background, and the status text replaces
        // any sensor ID written above.
        if (status != null && status.getiTipsType() == 0x0001) {
            item.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector_red);
            id.setText(status.getStrStatus());
        } else {
            // Otherwise the rows alternate between two backgrounds: odd positions use one, even
            // positions use the _w variant.
            if (position % 2 == 1) {
                item.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector);
            } else {
                item.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector_w);
            }
        }

        return convertView;
    }

    /**
     * Scans positions 0 to size-1 for a different position whose ID matches, ignoring case. For
     * example, IDs 1a2b at position 0 and 1A2B at position 2 turn both rows red. With size 0
     * nothing is checked, so the result is false.
     */
    private boolean isRedId(int position, CDispTpmsBeanEvent.Sensor sensor, HashMap<Integer, CDispTpmsBeanEvent.Sensor> map) {
        boolean res = false;
        for (int i = 0; i < size; i++) {
            CDispTpmsBeanEvent.Sensor item = map.get(i);
            if (item != null && item.getStrSensorID().equalsIgnoreCase(sensor.getStrSensorID()) && i != position) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * Callers must make sure the map holds a sensor at this position. An empty ID leaves every
     * view untouched, and null views are skipped, which lets program mode fill only the ID.
     */
    private void setSensorContent(TextView id, TextView kpa, TextView hmz, TextView c, HashMap<Integer, CDispTpmsBeanEvent.Sensor> map, int position) {
        CDispTpmsBeanEvent.Sensor sensor = map.get(position);
        if (!TextUtils.isEmpty(sensor.getStrSensorID())) {
            if (beanEvent.getType_ID() == CDispTpmsBeanEvent.Uint_ID_16) {
                id.setText(sensor.getStrSensorID());
            } else {
                id.setText(sensor.getStrSensorID_10());
            }

            if (isRedId(position, sensor, map)) {
                id.setTextColor(Color.RED);
            } else {
                // When it is not a duplicate, the ID in bar 2 uses the blue selector, while other
                // bars use the default selector.
                if (beanEvent.getBarSelect() == 2) {
                    id.setTextColor(TabScanApplication.getInstance().getResources().getColorStateList(R.color.textcolor_blue_selector));
                } else {
                    id.setTextColor(TabScanApplication.getInstance  ().getResources().getColorStateList(R.color.textcolor_selector));
                }
            }

            if (kpa != null) {
                // Uint_Kpa and Uint_Psi select their own pressure strings; any other unit falls
                // back to the bar string.
                if (beanEvent.getType_Kpa() == CDispTpmsBeanEvent.Uint_Kpa) {
                    kpa.setText(sensor.getStrPressure());
                } else if (beanEvent.getType_Kpa() == CDispTpmsBeanEvent.Uint_Psi) {
                    kpa.setText(sensor.getStrPressure_Psi());
                } else {
                    kpa.setText(sensor.getStrPressure_Bar());
                }

                // The red colouring follows the sensor's own pressure and temperature flags;
                // nothing is compared here.
                if (sensor.isPressureRed()) {
                    kpa.setTextColor(Color.RED);
                } else {
                    kpa.setTextColor(TabScanApplication.getInstance().getResources().getColorStateList(R.color.textcolor_selector));
                }
            }

            if (c != null) {
                // Uint_C shows getStrTemperature; any other unit shows getStrTemperature_F.
                if (beanEvent.getType_C() == CDispTpmsBeanEvent.Uint_C) {
                    c.setText(sensor.getStrTemperature());
                } else {
                    c.setText(sensor.getStrTemperature_F());
                }

                if (sensor.isTemperatureRed()) {
                    c.setTextColor(Color.RED);
                } else {
                    c.setTextColor(TabScanApplication.getInstance().getResources().getColorStateList(R.color.textcolor_selector));
                }
            }

            if (hmz != null) {
                // The hmz column shows the bean-wide getStrFRE value, which is the same for every
                // row.
                hmz.setText(beanEvent.getStrFRE());
            }
        }
    }

    /**
     * While locked, a row click neither changes the bean's selection nor posts an event.
     */
    public void setLock(boolean lock) {
        islock = lock;
    }

    public boolean getLock() {
        return islock;
    }
}

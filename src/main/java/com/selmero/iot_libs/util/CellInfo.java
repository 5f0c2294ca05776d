/*
 * Reads GSM cell identity through TelephonyManager: init captures the operator string and cell
 * location once, and the getters format that snapshot. Any exception, in init or a getter, is
 * swallowed, so missing or malformed data gives an empty string.
 */
package com.selmero.iot_libs.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

public final class CellInfo {
    private static CellInfo instance;
    private Context context;
    private TelephonyManager telephonyManager;
    private String networkOperator;//mcc、mnc
    private GsmCellLocation cellLocation;//lac、cid

    /**
     * Lazily creates one shared instance; until init runs, every getter returns an empty string
     * because the snapshot fields are null.
     */
    public static CellInfo getInstance() {
        if (instance == null)
            instance = new CellInfo();
        return instance;
    }

    public final CellInfo init(Context context) {
        this.context = context;
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            networkOperator = telephonyManager.getNetworkOperator();
            // A location that is not GSM makes this cast throw, leaving cellLocation null, so
            // getLac and getCid return empty strings.
            cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
        } catch (Exception ignored) {
        }
        return this;
    }

    public final String getLac() {
        String lac = "";
        try {
            lac = String.valueOf(cellLocation.getLac());
        } catch (Exception ignored) {
        }
        return lac;
    }

    public final String getCid() {
        String cid = "";
        try {
            cid = String.valueOf(cellLocation.getCid());
        } catch (Exception ignored) {
        }
        return cid;
    }

    public final String getMcc() {
        String mcc = "";
        try {
            // The first three digits are the MCC; the int round trip drops leading zeros, e.g.
            // "310260" gives "310".
            mcc = String.valueOf(Integer.parseInt(networkOperator.substring(0, 3)));
        } catch (Exception ignored) {
        }
        return mcc;
    }

    public final String getMnc() {
        String mnc = "";
        try {
            // The remaining two or three digits are the MNC, also stripped of leading zeros:
            // "310260" gives "260", "46000" gives "0".
            mnc = String.valueOf(Integer.parseInt(networkOperator.substring(3)));
        } catch (Exception ignored) {
        }
        return mnc;
    }

}

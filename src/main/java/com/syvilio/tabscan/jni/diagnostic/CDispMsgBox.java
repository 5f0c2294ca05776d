package com.syvilio.tabscan.jni.diagnostic;

import com.syvilio.tabscan.jni.diagnostic.bean.CDispMsgBoxBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Message box of the engine. nBtnType as in CDispGlobal.marsShowMsgBox (bit 0x100 = wait;
 * 257 Yes, 258 No, 259 Yes/No, 260 OK, 264 Cancel, 268 OK/Cancel); AddButton adds free buttons,
 * which answer their own id.
 */
public class CDispMsgBox {

    public static Map<Integer, CDispMsgBoxBeanEvent> MSG_BOX_MAP_EVENT = new ConcurrentHashMap<>();

    public static void setData(int objKey) {
        MSG_BOX_MAP_EVENT.put(objKey, new CDispMsgBoxBeanEvent(objKey));
    }

    public static void resetData(int objKey) {
        MSG_BOX_MAP_EVENT.remove(objKey);
    }

    public static void InitData(int objKey, String strTitle, String strContext, int nBtnType, int nDispType) {
        CDispMsgBoxBeanEvent b = MSG_BOX_MAP_EVENT.get(objKey);
        if (b == null) return;
        b.setMsgSource(CDispMsgBox.class.getSimpleName());
        b.setStrTitle(strTitle);
        b.setStrContext(strContext);
        b.setnDispType(nDispType);
        b.setHasWait((nBtnType & 0x100) != 0);
        b.setHasYesBtn(257 == nBtnType);
        b.setHasNoBtn(258 == nBtnType);
        b.setHasYesNoBtn(259 == nBtnType);
        b.setHasOkBtn(260 == nBtnType);
        b.setHasCancelBtn(264 == nBtnType);
        b.setHasOkCancelBtn(268 == nBtnType);
        b.setbHaveHourglass(!b.isHasWait());
    }

    /** A free button (the box then waits for a button). */
    public static void AddButton(int objKey, int iBtnId, String strText, boolean bEnable) {
        CDispMsgBoxBeanEvent b = MSG_BOX_MAP_EVENT.get(objKey);
        if (b == null) return;
        b.getMsgBoxFreeBtnList().add(new CDispMsgBoxBeanEvent.MsgBoxFreeBtn(iBtnId, strText, bEnable));
        b.setHasFreeBtn(true);
        b.setHasWait(true);
        b.setbHaveHourglass(false);
    }

    /** Shows a progress bar (iPercent of iAllPercent). */
    public static void SetProgress(int objKey, int iPercent, int iAllPercent) {
        CDispMsgBoxBeanEvent b = MSG_BOX_MAP_EVENT.get(objKey);
        if (b == null) return;
        b.setbState(true);
        b.setiPercent(iPercent);
        b.setiAllPercent(iAllPercent);
    }

    /** Text colour ("#RRGGBB") and alignment (0 left, 1 centre, 2 right). */
    public static void SetFormat(int objKey, String strColor, int nFormat) {
        CDispMsgBoxBeanEvent b = MSG_BOX_MAP_EVENT.get(objKey);
        if (b == null) return;
        b.setColorText(strColor);
        b.setnFormat(nFormat);
    }

    /** Puts the PNG (relative to the vehicle path) over the text from iStartPos to iEndPos. */
    public static void AddPng(int objKey, String strPngPath, int iStartPos, int iEndPos) {
        CDispMsgBoxBeanEvent b = MSG_BOX_MAP_EVENT.get(objKey);
        if (b != null) b.getMsgBoxSpanPngList().add(new CDispMsgBoxBeanEvent.MsgBoxSpanPng(strPngPath, iStartPos, iEndPos));
    }

    /**
     * Posts the box (1010). A box with buttons blocks until answered; one without returns after
     * 150 ms. Returns the back flag (0x030000FF at thread end, 1 << 26 for an unknown id).
     */
    public static int Show(int objKey) {
        CDispMsgBoxBeanEvent b = MSG_BOX_MAP_EVENT.get(objKey);
        if (b == null) return 0x00000001 << 26;
        if (CDispConstant.IsThreadEnd()) {
            b.setBackFlag(0x030000FF);
            b.lockAndSignalAll();
            return b.getBackFlag();
        }
        b.event_what = 1010;
        EventBus.getDefault().post(b);
        if (b.isHasWait()) {
            b.lockAndWait();
        } else {
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return b.getBackFlag();
    }
}

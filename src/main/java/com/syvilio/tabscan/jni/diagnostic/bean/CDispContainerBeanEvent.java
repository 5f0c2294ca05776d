/*
 * Holds the data for one container display: a caption, labelled rows, typed input items and free
 * buttons. The typed items (message, check box, input, select, multi-select) keep the user's
 * choices. lockAndSignalAll flattens those choices into ltStrValues, one string per item, before
 * the inherited signalling runs. getValue then returns those strings aligned with ltStrItems.
 * Buttons take consecutive ids from a per-event counter. ResetAllData restores the counter, the
 * back flag and the layout-refresh flag and empties the lists, so one event object can be reused.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CDispContainerBeanEvent extends BaseBeanEvent {

    public final static int SHOW = 0x402;

    private String strCaption;

    private List<String> ltStrItems;

    private List<String> ltStrValues;

    private List<Item> ltItems;

    private List<ButtonItem> buttonItems;

    /**
     * Defaults to false until ResetAllData or setRefreshButtonLayout changes it.
     */
    private boolean isRefreshButtonLayout;

    /**
     * Next id handed out by addButtonItem; each call takes the current value and then increments
     * it, and ResetAllData puts it back to the starting value.
     */
    private int DF_FreeBtn_ID_Python_Base = 0x3000100;

    /**
     * The lists are cleared in place rather than replaced, so a list handed in through
     * setLtStrItems, setLtStrValues or setLtItems is emptied for its caller too; lists that were
     * never set stay null.
     */
    public void ResetAllData() {
        DF_FreeBtn_ID_Python_Base = 0x3000100;
        backFlag = 0x04000000;
        isRefreshButtonLayout = true;
        strCaption = "";
        if (null != ltStrItems) ltStrItems.clear();
        if (null != ltStrValues) ltStrValues.clear();
        if (null != ltItems) ltItems.clear();
        if (null != buttonItems) buttonItems.clear();
    }

    /**
     * The value getBackFlag hands out once; 0x04000000 is both the initial value and the value it
     * resets to.
     */
    private int backFlag = 0x04000000;

    /**
     * Read-and-reset: after setBackFlag(5), the first call returns 5 and the next returns
     * 0x04000000 unless the flag is set again.
     */
    public int getBackFlag() {
        int f = backFlag;
        backFlag = 0x04000000;
        return f;
    }

    public void setBackFlag(int backFlag) {
        this.backFlag = backFlag;
    }

    public boolean isRefreshButtonLayout() {
        return isRefreshButtonLayout;
    }

    public void setRefreshButtonLayout(boolean refreshButtonLayout) {
        isRefreshButtonLayout = refreshButtonLayout;
    }

    public String getStrCaption() {
        return strCaption;
    }

    /**
     * @param strCaption title的名字
     */
    public CDispContainerBeanEvent setStrCaption(String strCaption) {
        this.strCaption = strCaption;
        return this;
    }

    public List<String> getLtStrItems() {
        return ltStrItems;
    }

    public void setLtStrItems(List<String> ltStrItems) {
        this.ltStrItems = ltStrItems;
    }

    public List<String> getLtStrValues() {
        return ltStrValues;
    }

    public void setLtStrValues(List<String> ltStrValues) {
        this.ltStrValues = ltStrValues;
    }

    public List<Item> getLtItems() {
        return ltItems;
    }

    public void setLtItems(List<Item> ltItems) {
        this.ltItems = ltItems;
    }

    /**
     * Overwrites any id already on the button with the next counter value, so after a reset the
     * first button gets 0x3000100, the second 0x3000101, and so on; the list is created on first
     * use.
     */
    public void addButtonItem(ButtonItem buttonItem) {
        if (null == buttonItems) buttonItems = new ArrayList<>();
        DebugLog2.log("addButtonItem： " + buttonItems.size());
        buttonItem.DF_FreeBtn_ID = DF_FreeBtn_ID_Python_Base++;
        buttonItems.add(buttonItem);
    }

    /**
     * Never returns null, because an empty list is created and kept when no button was added yet;
     * the returned list is the live one, so changes to it show up in the event.
     */
    public List<ButtonItem> getButtonItems() {
        if (null == buttonItems) buttonItems = new ArrayList<>();
        DebugLog2.log("getButtonItems： " + buttonItems.size());
        return buttonItems;
    }

    /**
     * One free button; addButtonItem replaces whatever DF_FreeBtn_ID it carried.
     */
    public static class ButtonItem implements Serializable {

        public int DF_FreeBtn_ID;

        private String strButtonText;

        public ButtonItem(String strButtonText) {
            this.strButtonText = strButtonText;
        }

        public int getDF_FreeBtn_ID() {
            return DF_FreeBtn_ID;
        }

        public ButtonItem setDF_FreeBtn_ID(int DF_FreeBtn_ID) {
            this.DF_FreeBtn_ID = DF_FreeBtn_ID;
            return this;
        }

        public String getStrButtonText() {
            return strButtonText;
        }

        public ButtonItem setStrButtonText(String strButtonText) {
            this.strButtonText = strButtonText;
            return this;
        }
    }

    /**
     * Base of the typed items that lockAndSignalAll reads; data_type and prompt are only stored
     * and returned here.
     */
    public static class Item implements Serializable {

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public String getData_type() {
            return data_type;
        }

        private String data_type;

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public String getPrompt() {
            return prompt;
        }

        private String prompt;
    }

    /**
     * This and the other non-static item classes need an enclosing CDispContainerBeanEvent
     * instance to be created; a message item contributes a null value.
     */
    public class MsgBoxItem extends Item {
    }

    public class CheckBoxItem extends Item {
        private int value;

        public void setValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * lockAndSignalAll passes value through String.valueOf, so an unset value becomes the text
     * "null" rather than a null entry.
     */
    public class InputItem extends Item {

        private String mask;

        private String defvalue;

        private String maxvalue;

        private String minvalue;

        private String value;

        public void setMask(String mask) {
            this.mask = mask;
        }

        public String getMask() {
            return mask;
        }

        public void setDefvalue(String defvalue) {
            this.defvalue = defvalue;
        }

        public String getDefvalue() {
            return defvalue;
        }

        public void setMaxvalue(String maxvalue) {
            this.maxvalue = maxvalue;
        }

        public String getMaxvalue() {
            return maxvalue;
        }

        public void setMinvalue(String minvalue) {
            this.minvalue = minvalue;
        }

        public String getMinvalue() {
            return minvalue;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * lockAndSignalAll reports postion, not default_postion, so the chosen index must be stored
     * with setPostion.
     */
    public class SelectItem extends Item {
        private int default_postion;

        private List<String> vector_select;

        private int postion;

        public void setVector_select(List<String> vector_select) {
            this.vector_select = vector_select;
        }

        public List<String> getVector_select() {
            return vector_select;
        }

        public void setDefault_postion(int default_postion) {
            this.default_postion = default_postion;
        }

        public int getDefault_postion() {
            return default_postion;
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }

        public int getPostion() {
            return postion;
        }
    }

    public class MutiSelectItem extends Item {
        private List<Integer> default_postion;

        private List<String> vector_select;

        private List<Integer> postion;

        public void setVector_select(List<String> vector_select) {
            this.vector_select = vector_select;
        }

        public List<String> getVector_select() {
            return vector_select;
        }

        public void setDefault_postion(List<Integer> default_postion) {
            this.default_postion = default_postion;
        }

        public List<Integer> getDefault_postion() {
            return default_postion;
        }

        public void setPostion(List<Integer> postion) {
            // Sorts the caller's list in place before keeping it, so the list must be non-null and
            // modifiable; the joined value built later is therefore ascending, e.g. [4, 1, 3]
            // becomes "1,3,4".
            Collections.sort(postion);
            this.postion = postion;
        }

        public List<Integer> getPostion() {
            return postion;
        }
    }

    /**
     * The array always has the length of ltStrItems, so ltStrItems must be set. Values are copied
     * only when ltStrValues has exactly that size; otherwise every entry stays null, e.g. 3 rows
     * with 2 values give {null, null, null}.
     */
    public String[] getValue() {
        String[] retS = new String[ltStrItems.size()];
        if (null != ltStrValues && ltStrValues.size() == ltStrItems.size()) {
            for (int i = 0; i < retS.length; i++) {
                retS[i] = ltStrValues.get(i);
            }
        }
        return retS;
    }

    @Override
    public void lockAndSignalAll() {
        ltStrValues = new ArrayList<>();
        for (Item item : ltItems) {
            if (item instanceof MsgBoxItem) {
                ltStrValues.add(null);
            } else if (item instanceof CheckBoxItem) {
                ltStrValues.add(String.valueOf(((CheckBoxItem) item).getValue()));
            } else if (item instanceof InputItem) {
                ltStrValues.add(String.valueOf(((InputItem) item).getValue()));
            } else if (item instanceof SelectItem) {
                ltStrValues.add(String.valueOf(((SelectItem) item).getPostion()));
            } else if (item instanceof MutiSelectItem) {
                // The positions are joined with commas, e.g. [0, 2, 5] gives "0,2,5"; a null or
                // empty selection gives a null entry.
                List<Integer> positions = ((MutiSelectItem) item).getPostion();
                if (null != positions && positions.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int j = 0; j < positions.size(); j++) {
                        stringBuilder.append(positions.get(j));
                        if (j < positions.size() - 1) {
                            stringBuilder.append(",");
                        }
                    }
                    ltStrValues.add(stringBuilder.toString());
                } else {
                    ltStrValues.add(null);
                }

            }
        }
        super.lockAndSignalAll();
    }
}

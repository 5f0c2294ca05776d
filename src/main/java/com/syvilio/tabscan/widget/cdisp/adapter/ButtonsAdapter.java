/*
 * Supplies the buttons of an input dialog to a RecyclerView: the event's own buttons followed by
 * fixed OK and Cancel items. A click on OK checks every input item of the current event for
 * emptiness and then against a hex or decimal range derived from its mask and its min/max strings.
 * Failing field numbers are reported in one toast, and each value that passes is appended to a
 * per-key history in the CarBrandDao table, even when other fields fail. The OK id goes to the
 * listener only when no field fails; every other button passes its id straight through.
 * notifyDataEvent swaps in a new event and rebuilds the list.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispInputBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.local.db.CarBrandDao;
import com.syvilio.tabscan.model.local.db.CarBrandDaoDao;
import com.syvilio.tabscan.util.DensityUtil;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;

import rx.Subscriber;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

public class ButtonsAdapter extends RecyclerView.Adapter<ButtonsAdapter.ViewHolder> {
    /**
     * Read by the OK handler at click time, so a notifyDataEvent after binding changes which
     * inputs are checked.
     */
    private CDispInputBeanEvent inputBeanEvent;
    private OnButtonClickListener onButtonClickListener;
    private List<CDispInputBeanEvent.ButtonItem> mItems;
    /**
     * OK and Cancel are created once and re-added by notifyDataEvent, so they are always the last
     * two items.
     */
    private CDispInputBeanEvent.ButtonItem okButtonItem;
    private CDispInputBeanEvent.ButtonItem cancelButtonItem;
    /**
     * Holds the field being checked in the current loop pass; the save callback reads it.
     */
    private CDispInputBeanEvent.InputItem inputItem;
    /**
     * Database key for the field being saved, also read inside the save callback.
     */
    private String key;
    /**
     * Taken from the first parent seen; onBindViewHolder needs it for dp conversion.
     */
    private Context mContext;

    /**
     * inputBeanEvent must not be null; a null button list yields just OK and Cancel.
     */
    public ButtonsAdapter(CDispInputBeanEvent inputBeanEvent) {
        this.inputBeanEvent = inputBeanEvent;
        mItems = new ArrayList<>();
        if (this.inputBeanEvent.getButtonItems() != null)
            mItems.addAll(this.inputBeanEvent.getButtonItems());

        okButtonItem = new CDispInputBeanEvent.ButtonItem(TabScanApplication.getStringById(R.string.OK))
                .setDF_FreeBtn_ID(50331648);
        cancelButtonItem = new CDispInputBeanEvent.ButtonItem(TabScanApplication.getStringById(R.string.CANCEL))
                .setDF_FreeBtn_ID(50331903);
        mItems.add(okButtonItem);
        mItems.add(cancelButtonItem);
    }

    /**
     * Same list rule as the constructor, then every row is rebound.
     */
    public void notifyDataEvent(CDispInputBeanEvent inputBeanEvent) {
        this.inputBeanEvent = inputBeanEvent;
        mItems.clear();
        if (this.inputBeanEvent.getButtonItems() != null)
            mItems.addAll(this.inputBeanEvent.getButtonItems());
        mItems.add(okButtonItem);
        mItems.add(cancelButtonItem);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null)
            mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cdisp_input_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int df_freeBtn_id;
        CDispInputBeanEvent.ButtonItem buttonItem = mItems.get(position);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With three items, position 0 gets 12dp on the right, position 2 (the last) 12dp on the
        // left, and position 1 12dp on both sides.
        if (position == 0 && position != mItems.size() - 1) {
            params.setMargins(0, 0, DensityUtil.dip2px(mContext, 12), 0);
        } else if (position == mItems.size() - 1) {
            params.setMargins(DensityUtil.dip2px(mContext, 12), 0, 0, 0);
        } else {
            params.setMargins(DensityUtil.dip2px(mContext, 12), 0, DensityUtil.dip2px(mContext, 12), 0);
        }
        params.gravity = Gravity.CENTER_VERTICAL;
        holder.buttonBTN.setLayoutParams(params);
        holder.buttonBTN.setText(buttonItem.getStrButtonText());
        // Captured as a final local for the listener; each bind sets a new listener, so a recycled
        // holder acts for its current item.
        df_freeBtn_id = buttonItem.getDF_FreeBtn_ID();
        holder.buttonBTN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (df_freeBtn_id == 50331648) {
                    // A single empty field stops here with a toast, before any range check or
                    // save; with several fields, empty ones are collected instead.
                    if (inputBeanEvent.getInputItems().size() == 1 && TextUtils.isEmpty(inputBeanEvent.getInputItems().get(0).getText())) {
                        UIUtil.toast(R.string.dispinput_not_input);
                    } else {
                        // stringBuffer gathers 1-based numbers of out-of-range or non-numeric
                        // fields and stringBuffer2 those of empty fields, each followed by a
                        // comma.
                        StringBuffer stringBuffer = new StringBuffer();
                        StringBuffer stringBuffer2 = new StringBuffer();
                        for (int j = 0; j < inputBeanEvent.getInputItems().size(); j++) {
                            inputItem = inputBeanEvent.getInputItems().get(j);
                            UIUtil.LogD("输入框" + j + ":  min=" + inputItem.getStrMinValue() + "--- max=" + inputItem.getStrMaxValue() + "--- txt=" + inputItem.getText());
                            // 第一步，判空
                            if (TextUtils.isEmpty(inputItem.getText())) {
                                stringBuffer2.append((j + 1) + ",");
                            }
                            // 第二步，判范围
                            StringBuilder f = new StringBuilder();
                            // Builds one "F" per mask character; a mask such as "ffff" (case is
                            // ignored) selects the hex comparison, and an empty mask also matches
                            // and goes down the hex path.
                            for (int k = 0; k < inputItem.getStrMask().length(); k++) {
                                f.append("F");
                            }
                            if (inputItem.getStrMask().equalsIgnoreCase(f.toString())) {
                                // 十六进制
                                if (!UIUtil.compareHexNumber(inputItem.getText(), inputItem.getStrMinValue(), inputItem.getStrMaxValue())) {
                                    stringBuffer.append((j + 1) + ",");
                                    continue;
                                }
                            } else {
                                // 十进制
                                // 都是数字的话，需要对输入框数值进行判断
                                if (StringUtils.isNumber(inputItem.getStrMinValue()) && StringUtils.isNumber(inputItem.getStrMaxValue()) && Float.valueOf(inputItem.getStrMinValue()) <= Float.valueOf(inputItem.getStrMaxValue())) {
                                    if (!StringUtils.isNumber(inputItem.getText())) {
                                        stringBuffer.append((j + 1) + ",");
                                        continue;
                                    }
                                    float value = Float.valueOf(inputItem.getText());
                                    float min = Float.valueOf(inputItem.getStrMinValue());
                                    float max = Float.valueOf(inputItem.getStrMaxValue());
                                    if (value <= max && value >= min) {
                                        //输入合法
                                    } else {
                                        stringBuffer.append((j + 1) + ",");
                                        continue;
                                    }
                                } else if (StringUtils.isNumber(inputItem.getStrMinValue()) && !StringUtils.isNumber(inputItem.getStrMaxValue())) {
                                    if (!StringUtils.isNumber(inputItem.getText())) {
                                        stringBuffer.append((j + 1) + ",");
                                        continue;
                                    }
                                    float value = Float.valueOf(inputItem.getText());
                                    float min = Float.valueOf(inputItem.getStrMinValue());
                                    if (value >= min) {
                                        //输入合法
                                    } else {
                                        stringBuffer.append((j + 1) + ",");
                                        continue;
                                    }
                                } else if (!StringUtils.isNumber(inputItem.getStrMinValue()) && StringUtils.isNumber(inputItem.getStrMaxValue())) {
                                    if (!StringUtils.isNumber(inputItem.getText())) {
                                        stringBuffer.append((j + 1) + ",");
                                        continue;
                                    }
                                    float value = Float.valueOf(inputItem.getText());
                                    float max = Float.valueOf(inputItem.getStrMaxValue());
                                    if (value <= max) {
                                        //输入合法
                                    } else {
                                        stringBuffer.append((j + 1) + ",");
                                        continue;
                                    }
                                } else {
                                    // 其他情况都当作合法情况处理
                                }
                            }
                            // 第三步，保存已输入数值
                            key = JNIConstant.VehicleModel + inputItem.getStrMask();
                            // 保存当前输入结果
                            TabScanApplication.getInstance().getDaoSession().getCarBrandDaoDao()
                                    .queryBuilder()
                                    .where(CarBrandDaoDao.Properties.Key.eq(key))
                                    .rxPlain()
                                    .list()
                                    .map(new Func1<List<CarBrandDao>, CarBrandDao>() {
                                        // rxPlain uses no scheduler, so the query and onNext run
                                        // during subscribe in this loop pass, which is why the
                                        // shared key and inputItem fields still hold this field's
                                        // values there.
                                        @Override
                                        public CarBrandDao call(List<CarBrandDao> carBrandDaos) {
                                            // Only the first row stored for the key is used; no
                                            // row maps to null.
                                            return carBrandDaos == null || carBrandDaos.size() == 0 ? null : carBrandDaos.get(0);
                                        }
                                    })
                                    .map(new Func1<CarBrandDao, List<String>>() {
                                        @Override
                                        public List<String> call(CarBrandDao carBrandDao) {
                                            // The stored string is split into the history list; a
                                            // missing row gives null, which onNext turns into an
                                            // empty list.
                                            return (carBrandDao != null) ? StringUtils.string2List(carBrandDao.getJsonStr()) : null;
                                        }
                                    }).subscribe(new Subscriber<List<String>>() {
                                @Override
                                public void onCompleted() {

                                }

                                // Errors are ignored, so a failed query just leaves the history
                                // unchanged.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(List<String> strings) {
                                    if (strings == null)
                                        strings = new ArrayList<>();
                                    String txt = inputItem.getText().trim();
                                    // Blank or already stored entries are skipped. The trimmed
                                    // and the typed text are both checked; the typed text is stored.
                                    if (!StringUtils.isEmpty(txt) && !strings.contains(txt)
                                            && !strings.contains(inputItem.getText())) {
                                        // New entries go at the end, keeping the history in the
                                        // order values were first entered.
                                        strings.add(inputItem.getText());
                                        String jsonStr = StringUtils.list2String(strings);
                                        // The whole list is written back as a single string under
                                        // the key.
                                        TabScanApplication.getInstance().getDaoSession().getCarBrandDaoDao().insertOrReplace(new CarBrandDao(null, key, jsonStr));
                                        DebugLog2.log(String.format("Save %s: %s", key, jsonStr));
                                    }
                                }
                            });
                        }// 都合格才进行返回操作
                        // Range errors take priority: when both kinds occur, only the range toast
                        // is shown. Example: fields 2 and 4 fail, giving "2,4,", which is trimmed
                        // to "2,4".
                        if (!StringUtils.isEmpty(stringBuffer.toString())) {
                            String string = stringBuffer.substring(0, stringBuffer.length() - 1);
                            UIUtil.toast(UIUtil.getString(R.string.input_range_error1) + " -" + string + "- " + UIUtil.getString(R.string.input_range_error2));
                        } else if (!StringUtils.isEmpty(stringBuffer2.toString())) {
                            String string = stringBuffer2.substring(0, stringBuffer2.length() - 1);
                            UIUtil.toast(UIUtil.getString(R.string.input_range_error1) + " -" + string + "- " + UIUtil.getString(R.string.dispinput_not_input));
                        } else if (onButtonClickListener != null) {
                            // Reached only when every field passed; without a listener, OK does
                            // nothing beyond validating and saving.
                            onButtonClickListener.onButtonClick(df_freeBtn_id);
                        }
                    }
                } else if (onButtonClickListener != null) {
                    // Cancel and the event's own buttons skip validation entirely.
                    onButtonClickListener.onButtonClick(df_freeBtn_id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // At least two after construction, since OK and Cancel are always added.
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public ButtonsAdapter setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public interface OnButtonClickListener {
        void onButtonClick(int freeBtnId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.buttonBTN)
        AppCompatTextView buttonBTN;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills buttonBTN through ButtonsAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows one masked text-entry row per input item of a CDispInputBeanEvent and writes what the user
 * types back into those same item objects. When the adapter is built or notifyDataEvent is called,
 * it adopts the event's item list and, for each item, looks up a stored history row keyed by
 * JNIConstant.VehicleModel plus the item's mask. onBindViewHolder limits each field to its mask,
 * attaches a per-position watcher that copies edits into mItems, and fills a dropdown popup from
 * the item's history. Only the last row shows the event's help text and a blank spacer. Focusing a
 * field posts an InputBean on the default EventBus.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispInputBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.InputBean;
import com.syvilio.tabscan.model.local.db.CarBrandDao;
import com.syvilio.tabscan.model.local.db.CarBrandDaoDao;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.widget.MPopupWindow;
import com.syvilio.tabscan.widget.common.MaskFilter;
import com.google.gson.Gson;

import rx.Subscriber;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputsAdapter extends RecyclerView.Adapter<InputsAdapter.ViewHolder> {
    private static String TAG = InputsAdapter.class.getSimpleName();
    private Context mContext;
    private List<CDispInputBeanEvent.InputItem> mItems;
    private CDispInputBeanEvent inputBeanEvent;


    public InputsAdapter(CDispInputBeanEvent inputBeanEvent) {
        this.inputBeanEvent = inputBeanEvent;
        // Starts empty so getItemCount and updateHistory work when the event carries no item list.
        mItems = new ArrayList<>();
        if (this.inputBeanEvent.getInputItems() != null) {
            mItems = this.inputBeanEvent.getInputItems();
            updateHistory();
        }
    }

    public void notifyDataEvent(CDispInputBeanEvent inputBeanEvent) {
        this.inputBeanEvent = inputBeanEvent;
        // When the new event has no items, the previous mItems stay in place, but help text is now
        // read from the new event.
        if (this.inputBeanEvent.getInputItems() != null) {
            mItems = this.inputBeanEvent.getInputItems();
            updateHistory();
        }
        notifyDataSetChanged();
    }

    /**
     * 从数据库读取历史输入数据
     */
    public void updateHistory() {
        for (CDispInputBeanEvent.InputItem item : mItems) {
            // For each item, the query takes the first row whose key is the VehicleModel constant
            // joined with that item's mask string. The row's JSON string becomes the item's
            // history through StringUtils.string2List. Errors are swallowed, leaving that item's
            // history as it was.
            TabScanApplication.getInstance().getDaoSession().getCarBrandDaoDao().queryBuilder()
                    .where(CarBrandDaoDao.Properties.Key.eq(JNIConstant.VehicleModel + item.getStrMask()))
                    .rxPlain()
                    .list()
                    .map(new Func1<List<CarBrandDao>, CarBrandDao>() {
                        @Override
                        public CarBrandDao call(List<CarBrandDao> carBrandDaos) {
                            // A null or empty result maps to null, the next map passes null
                            // through, and onNext then sets the history to null.
                            return carBrandDaos == null || carBrandDaos.size() == 0 ?
                                    null : carBrandDaos.get(0);
                        }
                    })
                    .map(new Func1<CarBrandDao, List<String>>() {
                        @Override
                        public List<String> call(CarBrandDao carBrandDao) {
                            return carBrandDao != null ?
                                    StringUtils.string2List(carBrandDao.getJsonStr()) : null;
                        }
                    })
                    .subscribe(new Subscriber<List<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<String> historyList) {
                            item.setTextInputHistory(historyList);
                        }
                    });

        }

    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context from the first parent is cached and reused for every later holder and popup.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cdisp_input_edittext, parent, false);
        return new ViewHolder(itemView, mContext);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CDispInputBeanEvent.InputItem item = mItems.get(position);
        if (item == null) return;
        final List<String> historyList = item.getTextInputHistory();
        String strText = item.getText();
        // An empty stored text falls back to the default. For example, text "" and default "ABC"
        // displays "ABC", while a null default becomes "".
        String strDefault = StringUtils.isEmpty(item.getStrDefault()) ? "" : item.getStrDefault();
        if (StringUtils.isEmpty(strText)) {
            strText = strDefault;
        }

        // getStrMask() must be non-null. Input is capped at the mask's length, so a 17-character
        // mask allows at most 17 characters, and MaskFilter applies the mask's own rules.
        holder.inputET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getStrMask().length()),
                new MaskFilter(item.getStrMask())});

        // The watcher from the previous bind must be removed before setText. Otherwise the
        // holder's old position would receive this row's text and overwrite another item.
        if (holder.inputET.getTag() instanceof TextWatcher) {
            holder.inputET.removeTextChangedListener((TextWatcher) holder.inputET.getTag());

        }
        InputTextWatcher watcher = new InputTextWatcher(position);
        holder.inputET.addTextChangedListener(watcher);
        holder.inputET.setTag(watcher);
        // The new watcher is already attached, so this setText also stores the text into this
        // position's item.
        holder.inputET.setText(strText);
        // The stored value is re-read from the field so that it matches the text actually shown
        // after the length and mask filters ran.
        item.setText(holder.inputET.getText().toString());

        // The popup is rebuilt on every bind, so it only holds entries from this row's history.
        if (holder.mPopupWindow.isShowing()) {
            holder.mPopupWindow.dismiss();
        }
        holder.mPopupWindow = new MPopupWindow(mContext, holder.inputll, R.layout.item_mpopupwindow_new, "#7f7f7f", "#236BE1", "#FFFFFF", R.drawable.icon_drop_down_box_new);
        if (historyList != null && historyList.size() != 0) {
            for (String text : historyList) {
                MPopupWindow.MenuItem menuItem = new MPopupWindow.MenuItem(text);
                holder.mPopupWindow.addMenuItem(menuItem);
            }
        }
        holder.mPopupWindow.setOnMenuItemClickListener(new MPopupWindow.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, MPopupWindow.MenuItem menuItem) {
                // Here position is the menu index, not the adapter position. It is checked against
                // the captured history list before the entry is copied into the field.
                if (position < historyList.size()) {
                    holder.inputET.setText(historyList.get(position));
                }
                // Puts the cursor at the end of the field's current text.
                holder.inputET.setSelection(holder.inputET.getText().toString().length());
            }
        });

        holder.promptTV.setText(item.getStrPrompt());
        // Both measure specs are 0, which is UNSPECIFIED, so getMeasuredHeight later returns the
        // prompt's natural height.
        holder.promptTV.measure(0, View.MeasureSpec.getMode(0));
        // Only the last row shows help text and a spacer.
        if (position == getItemCount() - 1) {
            if (!TextUtils.isEmpty(inputBeanEvent.getStrHelpDoc())) {
                holder.helpTV.setText(inputBeanEvent.getStrHelpDoc());
                holder.helpTV.measure(0, View.MeasureSpec.getMode(0));
                holder.helpTV.setVisibility(View.VISIBLE);
            } else {
                holder.helpTV.setText("");
                holder.helpTV.setVisibility(View.GONE);
            }
            int textHeight = holder.promptTV.getMeasuredHeight();
            int helpHeight = holder.helpTV.getVisibility() == View.VISIBLE ? holder.helpTV.getMeasuredHeight() : 0;
            // The spacer pads the prompt and help text to 200 px in total. For example, prompt 80
            // plus help 60 gives 140, so the spacer is 60. It is only sized while GONE, and
            // non-last rows reset it to GONE.
            if ((textHeight + helpHeight) < 200 && holder.blankView.getVisibility() == View.GONE) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.blankView.getLayoutParams();
                layoutParams.height = 200 - (textHeight + helpHeight);
                holder.blankView.setLayoutParams(layoutParams);
                holder.blankView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.helpTV.setText("");
            holder.helpTV.setVisibility(View.GONE);
            holder.blankView.setVisibility(View.GONE);
        }
        holder.arrowFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow toggles the popup open or closed, but only when the item has a
                // non-null history list.
                if (historyList != null) {
                    if (holder.mPopupWindow.isShowing()) {
                        holder.mPopupWindow.dismiss();
                    } else {
                        holder.mPopupWindow.showEdittext(holder.inputll);
                    }
                }
            }
        });

        holder.inputET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The posted InputBean carries the field itself, its current text, the mask
                    // length and the mask. The background switches to the pressed or normal
                    // drawable to match focus.
                    EventBus.getDefault().post(new InputBean(holder.inputET, UIUtil.getText(holder.inputET), item.getStrMask().length(), item.getStrMask()));
                    holder.inputll.setBackgroundResource(R.drawable.cdisp_input_box_press_new);
                } else {
                    holder.inputll.setBackgroundResource(R.drawable.cdisp_input_box_normal_new);
                }
            }
        });

        holder.inputET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down, the parent is told not to intercept touches, so
                // scrolling inside the field is not taken over by the list. ACTION_UP releases
                // this. Returning false leaves normal EditText handling intact.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    /**
     * The popup is built per holder and anchored to inputll; it is rebuilt on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.inputET)
        EditText inputET;
        @BindView(R.id.arrowIV)
        ImageView arrowIV;
        @BindView(R.id.promptTV)
        TextView promptTV;
        @BindView(R.id.helpTV)
        TextView helpTV;
        @BindView(R.id.input_ll)
        LinearLayout inputll;
        @BindView(R.id.arrowFL)
        FrameLayout arrowFL;
        @BindView(R.id.blankView)
        View blankView;
        /**
         * Created in the constructor so that the isShowing check on the first bind never sees
         * null. It is replaced on every bind.
         */
        MPopupWindow mPopupWindow;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mPopupWindow = new MPopupWindow(context, inputll, R.layout.item_mpopupwindow_new, "#7f7f7f", "#236BE1", "#FFFFFF", R.drawable.icon_drop_down_box_new);

        }
    }


    /**
     * Bound to the adapter position captured at bind time. Each edit is written to mItems.get(pos)
     * and logged as the item's JSON, so the watcher must be removed whenever the holder is
     * rebound.
     */
    class InputTextWatcher implements TextWatcher {
        private int pos;

        public InputTextWatcher(int pos) {
            this.pos = pos;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence newValue, int start, int before, int count) {
            CDispInputBeanEvent.InputItem item = mItems.get(pos);
            item.setText(newValue.toString());
            DebugLog2.log(new Gson().toJson(item));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


}

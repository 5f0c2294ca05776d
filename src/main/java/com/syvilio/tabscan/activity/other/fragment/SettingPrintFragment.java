/*
 * Shows a toggle bound to the boolean preference "main_dialog_tag_new" in blankj's default SPUtils
 * store. initUI sets the starting state from the stored value. Each later toggle writes the new
 * value back at once.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.zcw.togglebutton.ToggleButton;

public class SettingPrintFragment extends BaseFragment {

    @BindView(R.id.toggle_button)
    ToggleButton mToggleButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_print, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        // getBoolean without a default returns false when the key was never stored, so the toggle
        // starts off.
        if (SPUtils.getInstance().getBoolean("main_dialog_tag_new")) {
            mToggleButton.setToggleOn(true);
            mToggleButton.setToggleOn(false);
        } else {
            mToggleButton.setToggleOff(true);
            mToggleButton.setToggleOff(false);
        }
        mToggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Saved on every change, so the setting persists without any confirm step.
                SPUtils.getInstance().put("main_dialog_tag_new", on);
            }
        });
    }
}

/*
 * Lets the user choose one of two measurement units. Index 0 stores "ME" and index 1 stores "EN"
 * through TabScanApplication.setUnitType, and only the chosen row's check image is shown.
 * onCreateView inflates and binds the layout, then initUI labels the rows, registers clicks and
 * selects the current unit.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.fragment.BaseFragment;

import java.util.Vector;

public class SettingUnitFragment extends BaseFragment implements View.OnClickListener {

	@BindView(R.id.set_unit_metric_tv)
	TextView set_unit_metric_tv;
	@BindView(R.id.set_unit_english_tv)
	TextView set_unit_english_tv;

	private Resources res;
	private View view;

	int[] relaLayout = {R.id.set_unit_metric_rl, R.id.set_unit_english_rl};
	int[] imgArray = {R.id.set_unit_metric_img, R.id.set_unit_english_img};
	/**
	 * Parallel by index with relaLayout and imgArray, so a row's position decides which code is
	 * stored.
	 */
	String[] configString = {"ME", "EN"};
	Vector<ImageView> img = new Vector<ImageView>();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_set_unit, container, false);
		ButterKnife.bind(this, view);
		// initUI takes the view as a parameter, but the field is already assigned above, so
		// selectUnit's null check passes during setup.
		initUI(view);
		return view;
	}

	private void initUI(View view) {
		res = getResources();
		String[] unitArray = res.getStringArray(R.array.tabscan_set_unit_array);
		set_unit_metric_tv.setText(unitArray[0]);
		set_unit_english_tv.setText(unitArray[1]);

		for (int i = 0; i < imgArray.length; i++) {
			RelativeLayout mLayout = view.findViewById(relaLayout[i]);
			img.add((ImageView) view.findViewById(imgArray[i]));
			mLayout.setOnClickListener(this);
		}
		getDefaultUnit();
	}

	private void getDefaultUnit() {
		String unit = TabScanApplication.getUnitType();
		// Any value other than "EN", for example "ME", maps to index 0. A null unit would throw on
		// equals.
		int i = unit.equals("EN") ? 1 : 0;
		selectUnit(i);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.set_unit_metric_rl:
				selectUnit(0);
				break;
			case R.id.set_unit_english_rl:
				selectUnit(1);
				break;
			default:
				break;
		}
	}

	private void selectUnit(int i) {
		// Runs at startup too, so the current unit is written back. An unrecognised stored value
		// is replaced by "ME".
		TabScanApplication.setUnitType(configString[i]);
		if (view != null) {
			for (int j = 0; j < imgArray.length; j++) {
				if (j == i) {
					((ImageView) view.findViewById(imgArray[j]))
							.setVisibility(View.VISIBLE);
				} else {
					((ImageView) view.findViewById(imgArray[j]))
							.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}

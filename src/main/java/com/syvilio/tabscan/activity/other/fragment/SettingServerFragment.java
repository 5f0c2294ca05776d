/*
 * Shows a settings screen with two mutually exclusive server rows and a third row that flips the
 * UIUtil.SaveLogLocal flag. onCreateView inflates the layout, binds the fields, then initUI labels
 * the rows, registers clicks and applies the stored choice. The choice is kept under the
 * preference key "Server": index 0 sets ApiConfig.IS_TEST true, index 1 sets it false. Only a real
 * change of the stored index calls AccountUtils.resetUserInfo.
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
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.model.remote.ApiConfig;
import com.syvilio.tabscan.util.AccountUtils;
import com.syvilio.tabscan.util.UIUtil;

import java.util.Vector;

public class SettingServerFragment extends BaseFragment implements View.OnClickListener {

	@BindView(R.id.set_unit_metric_tv)
	TextView set_unit_metric_tv;
	@BindView(R.id.set_unit_english_tv)
	TextView set_unit_english_tv;
	@BindView(R.id.set_product_collect_img)
	ImageView set_product_collect_img;

	private Resources res;
	private View view;
	/**
	 * relaLayout and imgArray are parallel by index: entries 0 and 1 are the server rows, and
	 * entry 2 is the row and image for the SaveLogLocal flag.
	 */
	int[] relaLayout = {R.id.set_unit_metric_rl, R.id.set_unit_english_rl,
			R.id.set_product_collect_rl};
	int[] imgArray = {R.id.set_unit_metric_img, R.id.set_unit_english_img,
			R.id.set_product_collect_img};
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

		view = inflater.inflate(R.layout.fragment_set_server, container, false);
		ButterKnife.bind(this, view);
		initUI();
		return view;
	}

	private void initUI() {
		res = getResources();
		// The string array needs at least two entries, or indexing throws.
		String[] unitArray = res.getStringArray(R.array.tabscan_set_server_array);
		set_unit_metric_tv.setText(unitArray[0]);
		set_unit_english_tv.setText(unitArray[1]);
		for (int i = 0; i < imgArray.length; i++) {
			RelativeLayout mLayout = view.findViewById(relaLayout[i]);
			img.add((ImageView) view.findViewById(imgArray[i]));
			mLayout.setOnClickListener(this);
		}
		getDefaultPrint();
	}

	private void getDefaultPrint() {
		// With nothing stored the default is 1, so a fresh install selects index 1 (IS_TEST
		// false). The cast assumes getSP returns an Integer for this key.
		selectUnit((Integer) getSP("Server", 1));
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
			case R.id.set_product_collect_rl:
				// After flipping the flag, re-applying the stored index refreshes the third image.
				// Because the index is unchanged, no account reset happens.
				boolean isPath = UIUtil.SaveLogLocal();
				UIUtil.SaveLogLocal(!isPath);
				getDefaultPrint();
				break;
			default:
				break;
		}
	}

	private void selectUnit(int i) {
		if (view != null) {
			// Example: i = 1 shows image 1 and hides images 0 and 2. Image 2 is
			// set_product_collect_img, which the next line then shows or hides from the flag.
			for (int j = 0; j < imgArray.length; j++) {
				if (j == i) {
					view.findViewById(imgArray[j]).setVisibility(View.VISIBLE);
				} else {
					view.findViewById(imgArray[j]).setVisibility(View.INVISIBLE);
				}
			}
		}
		set_product_collect_img.setVisibility(UIUtil.SaveLogLocal() ? View.VISIBLE : View.GONE);

		// The old value is read before it is overwritten. Example: stored 1, tap row 0, so 0 is
		// stored, IS_TEST becomes true and user info is reset. Tapping row 0 again reads 0 and
		// skips the reset.
		int serviceSwicth = (Integer) getSP("Server", 1);
		if (i == 0) {
			setSP("Server", 0);
			ApiConfig.IS_TEST = true;
			if (serviceSwicth == 1) {
				AccountUtils.resetUserInfo();
			}
		} else {
			setSP("Server", 1);
			ApiConfig.IS_TEST = false;
			if (serviceSwicth == 0) {
				AccountUtils.resetUserInfo();
			}
		}
	}
}

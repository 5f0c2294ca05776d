/*
 * Lets the user pick one of three search options on a settings page and shows a mark beside the
 * chosen one. onCreateView inflates and binds the layout, then initUI labels the options from a
 * string array, wires each row to onClick and applies the stored choice. relaLayout, imgArray and
 * configString are parallel arrays indexed by the same option number, 0 to 2. They must keep the
 * same length and order as the cases in onClick.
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
import com.syvilio.tabscan.util.PreferenceUtils;

import java.util.Vector;

public class SettingEngineFragment extends BaseFragment implements View.OnClickListener {
    private Resources res;
    private View view;
    int[] relaLayout = {R.id.set_search_baidu_rl, R.id.set_search_google_rl, R.id.set_search_yahoo_rl};
    int[] imgArray = {R.id.set_search_baidu_img, R.id.set_search_google_img, R.id.set_search_yahoo_img};
    /**
     * The string at an index is what selectSearch saves under s_setting_search for that option.
     */
    String[] configString = {"baidu", "google", "yhoo"};
    @BindView(R.id.set_search_baidu_tv)
    TextView set_search_baidu_tv;
    @BindView(R.id.set_search_google_tv)
    TextView set_search_google_tv;
    @BindView(R.id.set_search_yahoo_tv)
    TextView set_search_yahoo_tv;

    Vector<ImageView> img = new Vector<ImageView>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_set_engine, container, false);
        ButterKnife.bind(this, view);
        initUI(view);
        return view;
    }

    private void initUI(View v) {
        res = getResources();
        // The array must hold at least three entries, read in the same order as the three options.
        String[] sultAry = res.getStringArray(R.array.tabscan_set_www_array);
        set_search_baidu_tv.setText(sultAry[0]);
        set_search_google_tv.setText(sultAry[1]);
        set_search_yahoo_tv.setText(sultAry[2]);
        for (int i = 0; i < imgArray.length; i++) {
            RelativeLayout btn = ((RelativeLayout) v.findViewById(relaLayout[i]));
            img.add((ImageView) v.findViewById(imgArray[i]));
            btn.setOnClickListener(this);
        }
        getDefaultSearch();

    }

    /**
     * Applies the option index stored in PreferenceUtils as if it had been clicked, which also
     * writes it back under s_setting_search.
     */
    private void getDefaultSearch() {
        selectSearch(PreferenceUtils.getInstance().GetSettingApplicationSearch());
    }

    /**
     * type indexes both configString and imgArray, so it must be 0, 1 or 2. The chosen option's
     * mark becomes VISIBLE and the others INVISIBLE, which keeps their space in the row. For type
     * 1, the saved value is configString[1] and only the second image shows.
     */
    private void selectSearch(int type) {
        TabScanApplication.setSP("s_setting_search", configString[type]);
        // view is set in onCreateView; if this runs before that, only the preference is written.
        if (view != null) {
            for (int i = 0; i < imgArray.length; i++) {
                if (i == type) {
                    ((ImageView) view.findViewById(imgArray[i])).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) view.findViewById(imgArray[i])).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_search_baidu_rl:
                selectSearch(0);
                break;
            case R.id.set_search_google_rl:
                selectSearch(1);
                break;
            case R.id.set_search_yahoo_rl:
                selectSearch(2);
                break;
            default:
                break;
        }
    }
}

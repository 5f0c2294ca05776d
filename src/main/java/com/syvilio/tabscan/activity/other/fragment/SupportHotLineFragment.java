/*
 * Builds the support hotline page, switching its contact items between two sets according to the
 * app language. initView finds the link text view and sets the visibility and text of the other
 * items from mIsCn. initTxt must run after initView because it uses herfTxt, which it turns into a
 * clickable link.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.util.SpannableStringUtils;
import com.syvilio.tabscan.util.UIUtil;

public class SupportHotLineFragment extends BaseFragment {

    TextView herfTxt;
    private boolean mIsCn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.service_hotline, null);
        initView(view);
        initTxt();
        return view;
    }

    private void initView(View view) {
        herfTxt = (TextView) view.findViewById(R.id.hotline_cen6);

        // True when the app language is "cn" or "hk", compared ignoring case. img1 and bot_img2
        // use the inverse of this flag, so exactly one item of each image pair is visible, and the
        // two follow-us texts swap their string resources.
        mIsCn = TabScanApplication.getLanguage().equalsIgnoreCase("cn") ||
                TabScanApplication.getLanguage().equalsIgnoreCase("hk");

        // 电话仅在中文环境显示
        ((TextView) view.findViewById(R.id.support_phone)).setVisibility(mIsCn ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.china_hot_phone)).setVisibility(mIsCn ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.img0)).setVisibility(mIsCn ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.img1)).setVisibility(mIsCn ? View.GONE : View.VISIBLE);
        // 底下图片
        ((TextView) view.findViewById(R.id.bot_img1)).setVisibility(mIsCn ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.bot_img2)).setVisibility(!mIsCn ? View.VISIBLE : View.GONE);
        // 关注我们和加入我们
        ((TextView) view.findViewById(R.id.china_hot_qq)).setText(mIsCn ? R.string.hotline_cen4 : R.string.hotline_cen_facebook);
        ((TextView) view.findViewById(R.id.china_hot_wz)).setText(mIsCn ? R.string.hotline_cen_wechat : R.string.hotline_cen_twiter);

    }


    private void initTxt() {

        // LinkMovementMethod is needed for the URL span set below to respond to taps.
        herfTxt.setMovementMethod(LinkMovementMethod.getInstance());

        // The text is the left part, a space, then the right part. setUrl makes the right-part
        // string itself the link target.
        herfTxt.setText(new SpannableStringUtils.Builder().
                append(getResources().getString(R.string.hotline_cen6_left))
                .append(" ")
                .append(getResources().getString(R.string.hotline_cen6_right))
                .setUrl(UIUtil.getString(R.string.hotline_cen6_right))
                .create());
    }
}

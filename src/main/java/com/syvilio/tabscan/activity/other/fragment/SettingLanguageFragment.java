/*
 * Lets the user pick the app's language from 18 fixed rows. Each row is a layout, a check-mark
 * image and a label, and the row shares one position across relaLayout, imgArray, tvIds and
 * languageArray. After the view is bound, initUI greys every label and marks the saved language.
 * It then makes rows clickable: all at once when nothing is saved yet, otherwise only for
 * languages in a language list, which comes from a stored cache or through CheckLanguagePresenter.
 * A click stores the chosen code, resets several pieces of cached app data and restarts the host
 * activity so the new language takes effect.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.network.bean.resultbean.ProductsBean;
import com.syvilio.tabscan.network.util.SoftVersionUtils;
import com.syvilio.tabscan.presenter.CheckLanguagePresenter;
import com.syvilio.tabscan.presenter.UpdateAllSwlist;
import com.syvilio.tabscan.util.LanguageSwitchUtils;
import com.syvilio.tabscan.util.PreferenceUtils;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.view.LanguageMvpView;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置选择语言
 */

public class SettingLanguageFragment extends BaseFragment implements View.OnClickListener, LanguageMvpView {

    /**
     * Host activity, captured in onCreate. It is used for colour lookups and the language switch,
     * and onCreate runs before onCreateView, so it is set by the time initUI needs it.
     */
    Context mContext;
    /**
     * Root of the inflated layout. getSuccessful and getFailed look rows up in it by id, so they
     * depend on onCreateView having already run.
     */
    View view;
    /**
     *  当前选择的语言标识
     */
    String selectLan;

    /**
     * index is the row just clicked in onClick. The flag field below holds the row of the saved
     * language, set by setItemByFinalLanguage. flag stays 0 when no known language is saved, so a
     * first click then clears row 0's check mark, which was never set.
     */
    int index;
    //原先语言的位置
    int flag;


    /**
     * Only used in initUI to read the language-code array.
     */
    private Resources res;

    /**
     * Created and attached in onCreate, detached in onDestroy. The fragment is attached as its
     * LanguageMvpView, whose callbacks here are getSuccessful and getFailed.
     */
    CheckLanguagePresenter presenter;
    /**
     * Codes from R.array.set_language_array. Entry i is used as the index into relaLayout and
     * tvIds, so the resource's order must match those arrays row for row.
     */
    String[] languageArray;
    //存放对应的View位置
    int[] relaLayout = new int[]{
            R.id.set_language_cn_rl,
            R.id.set_language_cn_complex_rl,
            R.id.set_language_en_rl,
            R.id.set_language_ida_rl,
            R.id.set_language_ru_rl,
            R.id.set_language_es_rl,
            R.id.set_language_it_rl,
            R.id.set_language_fr_rl,
            R.id.set_language_de_rl,
            R.id.set_language_nl_rl,
            R.id.set_language_pl_rl,
            R.id.set_language_pt_rl,
            R.id.set_language_br_rl,
            R.id.set_language_sv_rl,
            R.id.set_language_jp_rl,
            R.id.set_language_ko_rl,
            R.id.set_language_ar_rl,
            R.id.set_language_my_rl
    };

    /**
     * Check-mark image per row, in the same order as relaLayout: position 0 is cn, 2 en and 17 my.
     * onClick and setItemByFinalLanguage hard-code these positions, so reordering any array means
     * changing those literals too.
     */
    int[] imgArray = new int[]{
            R.id.set_language_cn_img,
            R.id.set_language_cn_complex_img,
            R.id.set_language_en_img,
            R.id.set_language_ida_img,
            R.id.set_language_ru_img,
            R.id.set_language_es_img,
            R.id.set_language_it_img,
            R.id.set_language_fr_img,
            R.id.set_language_de_img,
            R.id.set_language_nl_img,
            R.id.set_language_pl_img,
            R.id.set_language_pt_img,
            R.id.set_language_br_img,
            R.id.set_language_sv_img,
            R.id.set_language_jp_img,
            R.id.set_language_ko_img,
            R.id.set_language_ar_img,
            R.id.set_language_my_img
    };

    /**
     * Label per row, same order again. getSuccessful and getFailed reach labels through this array
     * by position, while resetAllTv and setItemByFinalLanguage use the bound fields by name.
     */
    int[] tvIds = new int[]{
            R.id.set_language_cn_tv,
            R.id.set_language_cn_complex_tv,
            R.id.set_language_en_tv,
            R.id.set_language_ida_tv,
            R.id.set_language_ru_tv,
            R.id.set_language_es_tv,
            R.id.set_language_it_tv,
            R.id.set_language_fr_tv,
            R.id.set_language_de_tv,
            R.id.set_language_nl_tv,
            R.id.set_language_pl_tv,
            R.id.set_language_pt_tv,
            R.id.set_language_br_tv,
            R.id.set_language_sv_tv,
            R.id.set_language_jp_tv,
            R.id.set_language_ko_tv,
            R.id.set_language_ar_tv,
            R.id.set_language_my_tv
    };
    /**
     * Filled in initUI, in imgArray order, so img.get(i) is the check mark of row i. It is cleared
     * at the start of each initUI run, so it only holds the check marks of the current view.
     */
    Vector<ImageView> img = new Vector<>();
    /**
     * ButterKnife fills these 18 labels in onCreateView. They are the same views as tvIds, so both
     * routes colour the same text.
     */
    @BindView(R.id.set_language_cn_tv)
    TextView setLanguageCnTv;
    @BindView(R.id.set_language_cn_complex_tv)
    TextView setLanguageCnComplexTv;
    @BindView(R.id.set_language_en_tv)
    TextView setLanguageEnTv;
    @BindView(R.id.set_language_ru_tv)
    TextView setLanguageRuTv;
    @BindView(R.id.set_language_es_tv)
    TextView setLanguageEsTv;
    @BindView(R.id.set_language_it_tv)
    TextView setLanguageItTv;
    @BindView(R.id.set_language_fr_tv)
    TextView setLanguageFrTv;
    @BindView(R.id.set_language_de_tv)
    TextView setLanguageDeTv;
    @BindView(R.id.set_language_nl_tv)
    TextView setLanguageNlTv;
    @BindView(R.id.set_language_pl_tv)
    TextView setLanguagePlTv;
    @BindView(R.id.set_language_pt_tv)
    TextView setLanguagePtTv;
    @BindView(R.id.set_language_br_tv)
    TextView setLanguageBrTv;
    @BindView(R.id.set_language_sv_tv)
    TextView setLanguageSvTv;
    @BindView(R.id.set_language_jp_tv)
    TextView setLanguageJpTv;
    @BindView(R.id.set_language_ko_tv)
    TextView setLanguageKoTv;
    @BindView(R.id.set_language_ida_tv)
    TextView setLanguageIdaTv;
    @BindView(R.id.set_language_ar_tv)
    TextView setLanguageArTv;
    @BindView(R.id.set_language_my_tv)
    TextView setLanguageMyTv;

    /**
     * The presenter and context are set up here rather than in onCreateView, so they exist before
     * any view code or presenter callback runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CheckLanguagePresenter();
        presenter.attachView(this);
        mContext = getActivity();
    }

    @Override
    public void onDestroy() {
        // Detach before destruction so the presenter stops delivering results to this fragment.
        presenter.detachView();
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_set_language, container, false);
        // Binding must come before initUI, because resetAllTv and setItemByFinalLanguage use the
        // bound TextView fields.
        ButterKnife.bind(this, view);
        initUI(view);
        return view;

    }

    /**
     * Builds the initial state in a fixed order. Labels are greyed first, then the saved language
     * is marked, then the language list either enables rows or is requested. The presenter call is
     * made last, so it finds languageArray and view already set.
     */
    private void initUI(View view) {
        res = getResources();

        languageArray = res.getStringArray(R.array.set_language_array);

        // Greys all labels, so later calls only need to turn the available or saved ones black.
        resetAllTv();

        // img is refilled on every onCreateView. Without clearing, a second view would append 18
        // more entries, and img.get(0) would still point at the old, detached image.
        img.clear();
        for (int i = 0; i < imgArray.length; i++) {
            RelativeLayout layout = (RelativeLayout) view.findViewById(relaLayout[i]);
            // Entries are added in imgArray order, which keeps img.get(i) aligned with row i.
            img.add((ImageView) view.findViewById(imgArray[i]));
            //判断有没有选择到语言
            if (TextUtils.isEmpty((String) TabScanApplication.getSP("s_setting_language", ""))) {
                // Every row is clickable only while no language has been saved. Once one is saved,
                // rows are enabled only in getSuccessful, for languages the list offers.
                layout.setOnClickListener(this);
            }
        }

        // Marks the saved language before the list arrives, so the current choice is visible even
        // if the request fails.
        setItemByFinalLanguage((String) TabScanApplication.getSP("s_setting_language", ""));

        // A non-empty cached list is used directly; an empty one triggers a request.
        if (StringUtils.json2LanguageListObj().size() <= 0) {
            // The presenter gets the code from ParamsUtil.getNativeSnCode() and answers through
            // getSuccessful or getFailed.
            String nativeSnCode = ParamsUtil.getNativeSnCode();
            presenter.checkLanguage(nativeSnCode);
        } else {
            // Reusing the cache also runs getSuccessful's save step, writing the same list back.
            getSuccessful(StringUtils.json2LanguageListObj());
        }
    }


    /**
     * Enables and blackens every row whose code appears in the received list. A null or empty list
     * changes nothing, which leaves rows unclickable whenever a language is already saved.
     */
    @Override
    public void getSuccessful(List<ProductsBean.LangsBean> list) {
        if (list != null && list.size() > 0) {
            //先全部保存对象
            StringUtils.objLanguageList2Json(list);
            if (languageArray != null && languageArray.length > 0) {
                for (int i = 0; i < languageArray.length; i++) {
                    String language = languageArray[i];
                    for (int j = 0; j < list.size(); j++) {
                        // Only the list's code is lowercased, so languageArray entries must
                        // already be lowercase to match. For example, a list code "DE" matches an
                        // array entry "de", but never "De".
                        if (TextUtils.equals(language, list.get(j).code.toLowerCase())) {
                            DebugLog2.i("== 第" + i + "个语言:" + language);
                            // Position i in languageArray selects the row, so for example a match
                            // at i = 8 enables relaLayout[8] and colours tvIds[8].
                            RelativeLayout layout = (RelativeLayout) view.findViewById(relaLayout[i]);
                            layout.setOnClickListener(this);
                            TextView textView = (TextView) view.findViewById(tvIds[i]);
                            setTextColorBlack(textView);
                        }
                    }
                }
            }
        }
    }

    /**
     * On failure no click listeners are added. The label matching TabScanApplication.getLanguage()
     * is only turned black, so with a saved language the rows stay unclickable.
     */
    @Override
    public void getFailed() {
        //与当前应用语言对应的项设置为黑色
        for (int i = 0; i < languageArray.length; i++) {
            String language = languageArray[i];
            if (TextUtils.equals(language, TabScanApplication.getLanguage())) {
                DebugLog2.log("== 第" + i + "个语言:" + language);
                TextView textView = (TextView) view.findViewById(tvIds[i]);
                setTextColorBlack(textView);
            }
        }
    }

    /**
     * Every case follows the same steps: set the code and row, clear the check on the saved row
     * flag, check the clicked row, then call selectLanguage. flag is never updated here, because
     * selectLanguage restarts the activity and the next view reads it again from the saved
     * language.
     */
    @Override
    public void onClick(View view) {
        DebugLog2.i("点击事件");
        switch (view.getId()) {
            // The code strings and positions here must mirror setItemByFinalLanguage exactly, or a
            // restart would mark a different row from the one clicked.
            case R.id.set_language_cn_rl:
                selectLan = "cn";
                index = 0;
                // Image resource 0 removes the drawable, leaving the row without a check mark.
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_cn_complex_rl:
                selectLan = "hk";
                index = 1;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_en_rl:
                selectLan = "en";
                index = 2;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_ida_rl:
                selectLan = "ia";
                index = 3;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_ru_rl:
                selectLan = "ru";
                index = 4;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_es_rl:
                selectLan = "es";
                index = 5;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_it_rl:
                selectLan = "it";
                index = 6;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_fr_rl:
                selectLan = "fr";
                index = 7;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_de_rl:
                selectLan = "de";
                index = 8;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_nl_rl:
                selectLan = "nl";
                index = 9;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_pl_rl:
                selectLan = "pl";
                index = 10;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_pt_rl:
                selectLan = "pt";
                index = 11;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_br_rl:
                selectLan = "br";
                index = 12;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_sv_rl:
                selectLan = "sv";
                index = 13;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_jp_rl:
                selectLan = "jp";
                index = 14;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            //韩语
            case R.id.set_language_ko_rl:
                selectLan = "ko";
                index = 15;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            //阿拉伯语
            case R.id.set_language_ar_rl:
                selectLan = "ar";
                index = 16;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
            case R.id.set_language_my_rl:
                selectLan = "my";
                index = 17;
                img.get(flag).setImageResource(0);
                img.get(index).setImageResource(R.drawable.tabscan_checked);
                selectLanguage();
                break;
        }
    }


    /**
     * Sets all 18 bound labels to the black_1 colour before any row is marked or enabled.
     */
    private void resetAllTv() {
        //语言的颜色
        setTextColorGrey(setLanguageCnTv);
        setTextColorGrey(setLanguageCnComplexTv);
        setTextColorGrey(setLanguageEnTv);
        setTextColorGrey(setLanguageRuTv);
        setTextColorGrey(setLanguageEsTv);
        setTextColorGrey(setLanguageItTv);
        setTextColorGrey(setLanguageFrTv);
        setTextColorGrey(setLanguageDeTv);
        setTextColorGrey(setLanguageNlTv);
        setTextColorGrey(setLanguagePlTv);
        setTextColorGrey(setLanguagePtTv);
        setTextColorGrey(setLanguageBrTv);
        setTextColorGrey(setLanguageSvTv);
        setTextColorGrey(setLanguageJpTv);
        setTextColorGrey(setLanguageKoTv);
        setTextColorGrey(setLanguageIdaTv);
        setTextColorGrey(setLanguageArTv);
        setTextColorGrey(setLanguageMyTv);
    }

    /**
     * Colour used for the saved row and for languages enabled from the list.
     */
    private void setTextColorBlack(TextView tv) {

        tv.setTextColor(ContextCompat.getColor(mContext, R.color.black));

    }

    /**
     * Colour for rows that are neither saved nor offered.
     */
    private void setTextColorGrey(TextView tv) {

        tv.setTextColor(ContextCompat.getColor(mContext, R.color.black_1));

    }

    /**
     * 重置所有图片选择标识
     */
    private void resetImages() {
        // Clears whatever img holds, so it has to run after initUI has refilled img for the
        // current view.
        for (int i = 0; i < img.size(); i++) {
            img.get(i).setImageResource(0);
        }
    }

    /**
     * 根据已保存的语言设置选中项
     *
     * @param language 已保存的语言标识
     */
    private void setItemByFinalLanguage(String language) {
        // Clearing first keeps exactly one check mark, or none when the code is empty or unknown.
        resetImages();
        if (!TextUtils.isEmpty(language)) {
            // Lowercased, so a saved "EN" still selects row 2. An unrecognised code matches no
            // case: no row is marked and flag keeps its earlier value.
            switch (language.toLowerCase()) {
                // For example, "cn" sets flag 0, blackens the first label and checks img.get(0),
                // the row that onClick also treats as index 0.
                case "cn":
                    flag = 0;
                    setTextColorBlack(setLanguageCnTv);
                    img.get(0).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "hk":
                    flag = 1;
                    setTextColorBlack(setLanguageCnComplexTv);
                    img.get(1).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "en":
                    flag = 2;
                    setTextColorBlack(setLanguageEnTv);
                    img.get(2).setImageResource(R.drawable.tabscan_checked);
                    break;

                case "ia":
                    flag = 3;
                    setTextColorBlack(setLanguageIdaTv);
                    img.get(3).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "ru":
                    flag = 4;
                    setTextColorBlack(setLanguageRuTv);
                    img.get(4).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "es":
                    flag = 5;
                    setTextColorBlack(setLanguageEsTv);
                    img.get(5).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "it":
                    flag = 6;
                    setTextColorBlack(setLanguageItTv);
                    img.get(6).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "fr":
                    flag = 7;
                    setTextColorBlack(setLanguageFrTv);
                    img.get(7).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "de":
                    flag = 8;
                    setTextColorBlack(setLanguageDeTv);
                    img.get(8).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "nl":
                    flag = 9;
                    setTextColorBlack(setLanguageNlTv);
                    img.get(9).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "pl":
                    flag = 10;
                    setTextColorBlack(setLanguagePlTv);
                    img.get(10).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "pt":
                    flag = 11;
                    setTextColorBlack(setLanguagePtTv);
                    img.get(11).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "br":
                    flag = 12;
                    setTextColorBlack(setLanguageBrTv);
                    img.get(12).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "sv":
                    flag = 13;
                    setTextColorBlack(setLanguageSvTv);
                    img.get(13).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "jp":
                    flag = 14;
                    setTextColorBlack(setLanguageJpTv);
                    img.get(14).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "ko":
                    flag = 15;
                    setTextColorBlack(setLanguageKoTv);
                    img.get(15).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "ar":
                    flag = 16;
                    setTextColorBlack(setLanguageArTv);
                    img.get(16).setImageResource(R.drawable.tabscan_checked);
                    break;
                case "my":
                    flag = 17;
                    setTextColorBlack(setLanguageMyTv);
                    img.get(17).setImageResource(R.drawable.tabscan_checked);
                    break;
            }
        }
    }

    /**
     * 选择语言
     */
    private void selectLanguage() {
        //保存选择的语言
        PreferenceUtils.getInstance().setTabscanSettingLanguage(selectLan);
        //设置对应语言
        LanguageSwitchUtils.setDefualtLanguage(mContext);
        // Posts an event on the default EventBus before the restart, so subscribers hear of the
        // change while the old activity is still running.
        EventBus.getDefault().post(new EventBean.UpdateStopAndClose());
        // These resets clear version and listing data held by other classes, so nothing loaded
        // under the old language survives the restart.
        UpdateAllSwlist.resetlastRunningTime();
        SoftVersionUtils.cleanAllVerByType();
        // Stores an empty version map under type 1.
        SPUtils.SaveVerMap(1, new HashMap<>());
        Constant.mCarBrandList.clear();//选择语言需要清除车型列表
        // Reset to 0 together with the car brand list it accompanies.
        Constant.traversal = 0;

        //重启页面，并改变语言
        getActivity().finish();
        // finish() only schedules the close, so getActivity() still returns the host here and the
        // same activity class can be relaunched.
        Intent intent = new Intent(getActivity(), getActivity().getClass());
        // The extra tells the relaunched activity that it is starting because of a language
        // change.
        intent.putExtra("change_language_flag", true);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only logs. Bound views are not released here.
        DebugLog2.i("onDestroyView");

    }
}

/*
 * Runs a screen for looking up a five-character diagnostic trouble code that is typed on an
 * on-screen keypad and shown with its description. Each key press rewrites the txt field and
 * copies it into pcbuEdt. The text watcher on pcbuEdt then swaps between three keypad panels by
 * input length and starts a database lookup at five characters. The lookup runs through
 * SearchPcbuUtil for the app language, and its result comes back through OnEventPcbu as a
 * PcbuCodeBean. That result leads to a direct display, a chooser dialog, or an offer to search the
 * web. The same EventBus registration also refreshes the VCI connection icon and the battery
 * voltage in the title bar.
 */
package com.syvilio.tabscan.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.adapter.ArrayDialogAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.local.pcbu.PcbuCode;
import com.syvilio.tabscan.model.local.pcbu.PcbuCodeBean;
import com.syvilio.tabscan.model.local.pcbu.SearchPcbuUtil;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.PreferenceUtils;
import com.syvilio.tabscan.util.UIUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PCBUActivity extends BaseActivity {
    @BindView(R.id.logtv)
    TextView logtv;
    @BindView(R.id.pcbu_edt)
    EditText pcbuEdt;
    @BindView(R.id.pcbu_del)
    ImageView pcbuDel;
    @BindView(R.id.pcbu_search_btn)
    ImageView pcbuSearchBtn;
    @BindView(R.id.pcbu_return)
    ImageView pcbuReturn;
    @BindView(R.id.pcbu_screenshotBTN)
    ImageView pcbuScreenshotBTN;
    @BindView(R.id.pcbu_title_vci_state_iv)
    ImageView pcbuTitleVciStateIv;
    @BindView(R.id.pcbu_title_battery_tv)
    TextView pcbuTitleBatteryTv;
    @BindView(R.id.pc_p)
    TextView pcP;
    @BindView(R.id.pc_c)
    TextView pcC;
    @BindView(R.id.pc_b)
    TextView pcB;
    @BindView(R.id.pc_u)
    TextView pcU;
    /**
     * Holds the matches from the latest PcbuCodeBean event. Positions in the chooser dialog index
     * into this list, so it must not be reordered between showing the dialog and handling the
     * click.
     */
    private List<PcbuCode> mPcbuCodes;
    @BindView(R.id.pc_pcbu_view)
    LinearLayout pcPcbuView;
    @BindView(R.id.pc_0)
    TextView pc0;
    @BindView(R.id.pc_1)
    TextView pc1;
    @BindView(R.id.pc_2)
    TextView pc2;
    @BindView(R.id.pc_3)
    TextView pc3;
    @BindView(R.id.pc_0123_view)
    LinearLayout pc0123View;
    @BindView(R.id.pc_oth0)
    TextView pcOth0;
    @BindView(R.id.pc_oth1)
    TextView pcOth1;
    @BindView(R.id.pc_oth2)
    TextView pcOth2;
    @BindView(R.id.pc_oth3)
    TextView pcOth3;
    @BindView(R.id.pc_oth4)
    TextView pcOth4;
    @BindView(R.id.pc_oth5)
    TextView pcOth5;
    @BindView(R.id.pc_oth6)
    TextView pcOth6;
    @BindView(R.id.pc_oth7)
    TextView pcOth7;
    @BindView(R.id.pc_oth8)
    TextView pcOth8;
    @BindView(R.id.pc_oth9)
    TextView pcOth9;
    @BindView(R.id.pc_othA)
    TextView pcOthA;
    @BindView(R.id.pc_othB)
    TextView pcOthB;
    @BindView(R.id.pc_othC)
    TextView pcOthC;
    @BindView(R.id.pc_othD)
    TextView pcOthD;
    @BindView(R.id.pc_othE)
    TextView pcOthE;
    @BindView(R.id.pc_othF)
    TextView pcOthF;
    @BindView(R.id.pc_oth_view)
    LinearLayout pcOthView;
    /**
     * Holds the code being built from key presses, and is copied into pcbuEdt by setTxt. Letter
     * keys assign to it, which restarts the code, while digit and hex keys append to it.
     */
    String txt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pcbu);
        // Views must be bound before registering with EventBus and before initUI/initView, because
        // the event handlers and init code write to the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        initView();
    }

    private void initView() {
        // TYPE_NULL keeps the soft keyboard from appearing, so the code can only be entered
        // through the keypad panels below.
        pcbuEdt.setInputType(InputType.TYPE_NULL);
        showPCBUView(pcPcbuView);
        pcbuEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length picks the keypad panel. At 0 only P/C/B/U show, at 1 only 0–3 show, and
                // from 2 on the hex keys show. Lengths 3 and 4 hit no case, so the hex panel stays
                // up. For example, P, 0, 3, A, F gives lengths 1, 2, 3, 4 and 5, and the search
                // runs on "P03AF".
                switch (s.length()) {
                    case 0:
                        showPCBUView(pcPcbuView);
                        break;
                    case 1:
                        showPCBUView(pc0123View);
                        break;
                    case 2:
                        showPCBUView(pcOthView);
                        break;
                    case 5:
                        //自动搜索5位查询，查询后隐藏数字键盘
                        searchPCBUDB();
                        pcOthView.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * Sets the title bar from the shared static VCI state. When disconnected, it also zeroes the
     * global JNIConstant.voltage, so other readers of that field see 0 as well.
     */
    private void initUI() {
        //连接
        if (JNIConstant.VciStatus == 1) {
            pcbuTitleVciStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            pcbuTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            pcbuTitleVciStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0d;
            pcbuTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        // Runs after the voltage text is set, because the battery icon is chosen from
        // pcbuTitleBatteryTv.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), pcbuTitleBatteryTv);
    }

    @OnClick(R.id.pcbu_return)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.pcbu_screenshotBTN)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.positiveButton)
    public void okClick() {
        // Closes the no-result hint and re-enables the title buttons before opening the web
        // search. The text is passed as typed, with no encoding.
        pcbuNetworkHintLl.setVisibility(View.GONE);
        setFocus(true);
        netWorkQuery(UIUtil.getText(pcbuEdt));
    }

    @OnClick(R.id.negativeButton)
    public void cancelClick() {
        pcbuNetworkHintLl.setVisibility(View.GONE);
        setFocus(true);
    }

    @OnClick(R.id.pcbu_title_vci_state_iv)
    public void onVCIClick() {
        openVCIAct();
    }

    @OnClick(R.id.pcbu_search_btn)
    public void onSearchClick() {
        // Repeats the automatic search only for a complete five-character code, so partial input
        // is ignored.
        if (UIUtil.getText(pcbuEdt).length() == 5)
            searchPCBUDB();
    }

    @OnClick(R.id.pcbu_del)
    public void clearInpu() {
        // Resets the result area to the hint text. The emptied field makes the watcher show the
        // P/C/B/U panel. txt keeps its old value until the next letter key overwrites it.
        pcbuEdt.setText("");
        logtv.setText(getResources().getString(R.string.pcbu_hint));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean bean) {
        // Both event codes refresh the connection icon and voltage from JNIConstant. Only 1013
        // with a null payload still updates, forcing voltage to 0, while 1012 with a null payload
        // changes nothing but the battery icon below.
        switch (bean.mWhatFlag) {
            case 1012:
                if (null != bean.mObject) {
                    //连接
                    if (JNIConstant.VciStatus == 1) {
                        pcbuTitleVciStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        pcbuTitleVciStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0d;
                    }
                    pcbuTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (null != bean.mObject) {
                    //连接
                    if (JNIConstant.VciStatus == 1) {
                        pcbuTitleVciStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        pcbuTitleVciStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0d;
                    }
                    pcbuTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0d;
                    pcbuTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), pcbuTitleBatteryTv);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no main-thread event reaches the views after
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * search the information of pcbu
     */
    private void searchPCBUDB() {
        // The lookup starts only when CommonUtils.isFastDoubleClick(1000L) returns false. This
        // throttles back-to-back requests such as the auto-search at length five followed by a
        // search button press.
        if (!CommonUtils.isFastDoubleClick(1000L)) {
            String letter = pcbuEdt.getText().toString().trim();
            // Lower-cased language tags pick the per-language lookup, and any unlisted tag falls
            // back to searchEn.
            String curLanguage = TabScanApplication.getLanguage().toLowerCase();
            switch (curLanguage) {
                case "cn":
                    SearchPcbuUtil.searchCn(letter);
                    break;
                case "de":
                    SearchPcbuUtil.searchDe(letter);
                    break;
                case "es":
                    SearchPcbuUtil.searchEs(letter);
                    break;
                case "fr":
                    SearchPcbuUtil.searchFr(letter);
                    break;
                case "hk":
                    SearchPcbuUtil.searchHk(letter);
                    break;
                case "it":
                    SearchPcbuUtil.searchIt(letter);
                    break;
                case "jp":
                    SearchPcbuUtil.searchJp(letter);
                    break;
                case "ko":
                    SearchPcbuUtil.searchKo(letter);
                    break;
                case "nl":
                    SearchPcbuUtil.searchNl(letter);
                    break;
                case "pl":
                    SearchPcbuUtil.searchPl(letter);
                    break;
                case "pt":
                    SearchPcbuUtil.searchPt(letter);
                    break;
                case "ru":
                    SearchPcbuUtil.searchRu(letter);
                    break;
                case "sv":
                    SearchPcbuUtil.searchSv(letter);
                    break;
                case "my":
                    SearchPcbuUtil.searchMy(letter);
                    break;
                default:
                    SearchPcbuUtil.searchEn(letter);
                    break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventPcbu(PcbuCodeBean bean) {
        // Replaces any earlier result list, and delivery on the MAIN thread lets checkSearchResult
        // touch views directly.
        mPcbuCodes = bean.pcbuCodes;
        checkSearchResult();
    }

    private void checkSearchResult() {
        if (mPcbuCodes != null) {
            int cout = mPcbuCodes.size();
            // With several matches, the dialog lists their car types in list order. A tap passes
            // the position to doArrayDialog, which reads the same index back from mPcbuCodes.
            if (cout > 1) {
                String[] data = new String[cout];
                for (int i = 0; i < cout; i++) {
                    data[i] = mPcbuCodes.get(i).getCar_type();
                }
                showArrayChooseDialog(getResources().getString(R.string.builder_title), data, true);
            } else if (cout == 1) {
                PcbuCode pcbucode = mPcbuCodes.get(0);
                showCarTypeInfo(pcbucode);
            } else {
                // No match shows the network-search hint and disables the title buttons until
                // okClick or cancelClick re-enables them. A null list does nothing at all.
                pcbuNetworkHintLl.setVisibility(View.VISIBLE);
                setFocus(false);
            }

        }
    }

    @BindView(R.id.pcbu_network_hint_ll)
    LinearLayout pcbuNetworkHintLl;

    /**
     * Toggles only the title and search controls. The keypad panels stay clickable while the hint
     * is shown.
     */
    private void setFocus(boolean isEnable) {
        pcbuSearchBtn.setEnabled(isEnable);
        pcbuDel.setEnabled(isEnable);
        pcbuReturn.setEnabled(isEnable);
        pcbuScreenshotBTN.setEnabled(isEnable);
        pcbuTitleVciStateIv.setEnabled(isEnable);
    }

    /**
     * 网络查询
     *
     * @param message
     */
    public void netWorkQuery(String message) {
        Intent web = new Intent();
        web.setAction("android.intent.action.VIEW");
        Uri uri;
        // The saved preference selects the engine: 1 and 2 each map to a specific engine, and any
        // other value uses the third. The chosen query URL is opened with ACTION_VIEW in whatever
        // app handles it.
        int mSearchEngines = PreferenceUtils.getInstance().GetSettingApplicationSearch();
        if (mSearchEngines == 1) {//谷歌
            uri = Uri.parse("http://www.google.com.hk/search?q=" + message);
        } else if (mSearchEngines == 2) {//雅虎
            uri = Uri.parse("https://sg.search.yahoo.com/search?p=" + message);
        } else {//百度
            uri = Uri.parse("http://www.baidu.com/s?wd=" + message);
        }
        web.setData(uri);
        startActivity(web);
    }

    /**
     * 显示解码信息
     *
     * @param pcbucode pcbucode
     */
    private void showCarTypeInfo(PcbuCode pcbucode) {

        StringBuffer mlines = new StringBuffer();
        mlines.append(pcbucode.getCar_type());
        mlines.append("\n");
        mlines.append("\n");
        mlines.append("\n");
        mlines.append("\n");
        mlines.append(pcbucode.getCode());
        mlines.append("\n");
        mlines.append("\n");
        mlines.append(getResources().getString(R.string.cdisp_trouble_information_title));
        mlines.append(": \n");
        // Stored text carries literal backslash sequences, which are turned into real line breaks.
        // The order matters: "\\n" is replaced first, then "\\ n", then "\\ ". If "\\ " ran first,
        // "\\ n" would become a line break followed by a stray "n".
        mlines.append(pcbucode.getTrouble_detail().replace("\\n", "\n").replace("\\ n", "\n").replace("\\ ", "\n"));
        // The help section and its heading appear only when help text is present and not blank
        // after trimming.
        if (pcbucode.getTrouble_help() != null && !"".equals(pcbucode.getTrouble_help().trim())) {
            mlines.append("\n");
            mlines.append("\n");
            mlines.append(getResources().getString(R.string.cdisp_trouble_information_help_title));
            mlines.append(": \n");
            mlines.append(pcbucode.getTrouble_help().replace("\\n", "\n").replace("\\ n", "\n").replace("\\ ", "\n"));
        }
        logtv.setText(mlines.toString());
    }

    protected void showArrayChooseDialog(final String title, String[] datas,
                                         boolean isSucc) {
        LayoutInflater inflate = LayoutInflater.from(this);
        View titleDialog = inflate.inflate(R.layout.dialog_array, null);
        // The dialog is shown before its title and list are filled in. An empty or null title
        // leaves the layout's own title text in place.
        final Dialog commonDialog = new Dialog(this, R.style.my_dialog);
        commonDialog.setContentView(titleDialog);
        commonDialog.show();
        TextView titleTv = (TextView) titleDialog.findViewById(R.id.title);
        ListView array_list = (ListView) titleDialog.findViewById(R.id.list);
        TextView input_error_hint = (TextView) titleDialog.findViewById(R.id.input_error_hint_text);
        if (title != null && !"".equals(title)) {
            titleTv.setText(title);
        }
        // isSucc switches between the selectable list and an error hint. checkSearchResult always
        // passes true, so the list path is the one used here.
        if (isSucc) {
            array_list.setVisibility(View.VISIBLE);
            input_error_hint.setVisibility(View.GONE);
            array_list.setAdapter(new ArrayDialogAdapter(this, datas));
            array_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        final int position, long id) {
                    doArrayDialog(position);
                    commonDialog.dismiss();
                }
            });
        } else {
            array_list.setVisibility(View.GONE);
            input_error_hint.setVisibility(View.VISIBLE);
        }
    }

    private void doArrayDialog(int which) {
        // The bounds check guards against a position that no longer exists, such as when a newer,
        // shorter result list arrived while the dialog was open.
        if (mPcbuCodes != null && mPcbuCodes.size() > which) {
            showCarTypeInfo(mPcbuCodes.get(which));
        }
    }

    /**
     * control the key view of the search of PCBU
     *
     * @param view The view that you want to show
     */
    private void showPCBUView(View view) {
        // Hiding all three panels first ensures exactly one keypad is visible when one of the
        // three panel views is passed in.
        pcPcbuView.setVisibility(View.GONE);
        pc0123View.setVisibility(View.GONE);
        pcOthView.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.pc_0, R.id.pc_1, R.id.pc_2, R.id.pc_3, R.id.pc_oth0,
            R.id.pc_oth1, R.id.pc_oth2, R.id.pc_oth3, R.id.pc_oth4, R.id.pc_oth5, R.id.pc_oth6,
            R.id.pc_oth7, R.id.pc_oth8, R.id.pc_oth9, R.id.pc_othA, R.id.pc_othB, R.id.pc_othC,
            R.id.pc_othD, R.id.pc_othE, R.id.pc_othF, R.id.pc_p, R.id.pc_c, R.id.pc_b, R.id.pc_u})
    public void onClicks(View view) {
        // The 0–3 panel and the hex panel share digit values, so either panel appends the same
        // character. Every branch ends in setTxt, which fires the text watcher that advances the
        // panels.
        switch (view.getId()) {
            case R.id.pc_0:
                txt += "0";
                setTxt();
                break;
            case R.id.pc_1:
                txt += "1";
                setTxt();
                break;
            case R.id.pc_2:
                txt += "2";
                setTxt();
                break;
            case R.id.pc_3:
                txt += "3";
                setTxt();
                break;
            case R.id.pc_oth0:
                txt += "0";
                setTxt();
                break;
            case R.id.pc_oth1:
                txt += "1";
                setTxt();
                break;
            case R.id.pc_oth2:
                txt += "2";
                setTxt();
                break;
            case R.id.pc_oth3:
                txt += "3";
                setTxt();
                break;
            case R.id.pc_oth4:
                txt += "4";
                setTxt();
                break;
            case R.id.pc_oth5:
                txt += "5";
                setTxt();
                break;
            case R.id.pc_oth6:
                txt += "6";
                setTxt();
                break;
            case R.id.pc_oth7:
                txt += "7";
                setTxt();
                break;
            case R.id.pc_oth8:
                txt += "8";
                setTxt();
                break;
            case R.id.pc_oth9:
                txt += "9";
                setTxt();
                break;
            case R.id.pc_othA:
                txt += "A";
                setTxt();
                break;
            case R.id.pc_othB:
                txt += "B";
                setTxt();
                break;
            case R.id.pc_othC:
                txt += "C";
                setTxt();
                break;
            case R.id.pc_othD:
                txt += "D";
                setTxt();
                break;
            case R.id.pc_othE:
                txt += "E";
                setTxt();
                break;
            case R.id.pc_othF:
                txt += "F";
                setTxt();
                break;
            case R.id.pc_p:
                // A system letter always starts a new code. Pressing P replaces whatever txt held,
                // for example a stale value left after clearInpu.
                txt = "P";
                setTxt();
                break;
            case R.id.pc_c:
                txt = "C";
                setTxt();
                break;
            case R.id.pc_b:
                txt = "B";
                setTxt();
                break;
            case R.id.pc_u:
                txt = "U";
                setTxt();
                break;
        }
    }

    private void setTxt() {
        // Setting the text triggers afterTextChanged, which may switch panels or start the
        // five-character search.
        pcbuEdt.setText(txt);
    }
}

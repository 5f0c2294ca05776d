/*
 * Turns a CDispTpmsBeanEvent into a TPMS screen: a car diagram, a sensor table and a button bar,
 * all rebuilt from the event on each refresh, and it reports user commands back by writing a code
 * into that same event and calling lockAndSignalAll on it. The diagram layout (four tyres, four
 * plus spare, or six) comes from the bits above bit 11 of the wheel type. The bar mode (1, 2, 4 or
 * 8) picks the buttons, the table columns and which sensor map colours each tyre. The event is
 * shared with the list adapter, the unit popup callback and the PDF builder, and initCarLayout
 * must run first because it sets tyreNum, which bounds the later per-tyre loops. Busy flags and
 * the selection lock set by command buttons persist until a refresh whose event_what is SHOW, and
 * a help WebView can temporarily replace the diagram and table.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispTpmsBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.so.Tpms;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.pdf.CDispTpmsPDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;
import com.syvilio.tabscan.widget.TpmsUnitPop;
import com.syvilio.tabscan.widget.cdisp.adapter.TpmsAdapter;
import com.syvilio.tabscan.widget.cdisp.adapter.TpmsSelect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description TPMS 控件
 */
public class CDispTpmsFragment extends BaseCDispFragment implements TpmsUnitPop.TpmsUnitListener {
    /**
     * Two alternative car diagrams; initCarLayout shows the four-tyre one for wheel types 32 and
     * 64 and the six-tyre one for 96, but the colouring and selection code still writes to views
     * in whichever diagram is hidden.
     */
    @BindView(R.id.layout_car_four)
    RelativeLayout layoutCarFour;
    @BindView(R.id.layout_car_six)
    RelativeLayout layoutCarSix;

    /**
     * Tappable state icons, one per position in each diagram; onTyreSelect maps each of them to a
     * position index 0 to 5, and selectTyreState swaps the selected one's image after
     * initTyreState has reset them all.
     */
    @BindView(R.id.state_top_left)
    ImageView stateTopLeft;
    @BindView(R.id.state_top_right)
    ImageView stateTopRight;
    @BindView(R.id.state_bottom_right)
    ImageView stateBottomRight;
    @BindView(R.id.state_bottom_left)
    ImageView stateBottomLeft;
    @BindView(R.id.state_spare)
    ImageView stateSpare;
    /**
     * Tyre image for position 4 in the five-tyre layout; it takes the spare-specific drawables
     * because it is passed with isTyre false.
     */
    @BindView(R.id.spare)
    ImageView spare;
    @BindView(R.id.state_top_left1)
    ImageView stateTopLeft1;
    @BindView(R.id.state_top_right1)
    ImageView stateTopRight1;
    @BindView(R.id.state_bottom_side_left)
    ImageView stateBottomSideLeft;
    @BindView(R.id.state_bottom_inner_left)
    ImageView stateBottomInnerLeft;
    @BindView(R.id.state_bottom_inner_right)
    ImageView stateBottomInnerRight;
    @BindView(R.id.state_bottom_side_right)
    ImageView stateBottomSideRight;

    /**
     * Selection lines and animation overlays per position: initLine and initAnim make them all
     * INVISIBLE on every selection change, then only the selected position's line, and its
     * animation while a matching command runs, are shown again.
     */
    @BindView(R.id.line_top_left)
    ImageView lineTopLeft;
    @BindView(R.id.line_top_right)
    ImageView lineTopRight;
    @BindView(R.id.line_bottom_right)
    ImageView lineBottomRight;
    @BindView(R.id.line_bottom_left)
    ImageView lineBottomLeft;
    @BindView(R.id.line_spare)
    ImageView lineSpare;
    @BindView(R.id.anim_top_left)
    ImageView animTopLeft;
    @BindView(R.id.anim_top_right)
    ImageView animTopRight;
    @BindView(R.id.anim_bottom_right)
    ImageView animBottomRight;
    @BindView(R.id.anim_bottom_left)
    ImageView animBottomLeft;
    @BindView(R.id.anim_spare)
    ImageView animSpare;
    @BindView(R.id.line_top_left1)
    ImageView lineTopLeft1;
    @BindView(R.id.line_top_right1)
    ImageView lineTopRight1;
    @BindView(R.id.line_bottom_side_left)
    ImageView lineBottomSideLeft;
    @BindView(R.id.line_bottom_inner_left)
    ImageView lineBottomInnerLeft;
    @BindView(R.id.anim_top_left1)
    ImageView animTopLeft1;
    @BindView(R.id.anim_top_right1)
    ImageView animTopRight1;
    @BindView(R.id.anim_bottom_side_left)
    ImageView animBottomSideLeft;
    @BindView(R.id.anim_bottom_inner_left)
    ImageView animBottomInnerLeft;
    @BindView(R.id.anim_bottom_inner_right)
    ImageView animBottomInnerRight;
    @BindView(R.id.anim_bottom_side_right)
    ImageView animBottomSideRight;
    @BindView(R.id.line_bottom_inner_right)
    ImageView lineBottomInnerRight;
    @BindView(R.id.line_bottom_side_right)
    ImageView lineBottomSideRight;

    /**
     * Tyre images that setTyreColor paints red, green or normal for each position index.
     */
    @BindView(R.id.tyre_top_left)
    ImageView tyreTopLeft;
    @BindView(R.id.tyre_top_right)
    ImageView tyreTopRight;
    @BindView(R.id.tyre_bottom_right)
    ImageView tyreBottomRight;
    @BindView(R.id.tyre_bottom_left)
    ImageView tyreBottomLeft;
    @BindView(R.id.tyre_top_left1)
    ImageView tyreTopLeft1;
    @BindView(R.id.tyre_top_right1)
    ImageView tyreTopRight1;
    @BindView(R.id.tyre_bottom_side_left)
    ImageView tyreBottomSideLeft;
    @BindView(R.id.tyre_bottom_inner_left)
    ImageView tyreBottomInnerLeft;
    @BindView(R.id.tyre_bottom_inner_right)
    ImageView tyreBottomInnerRight;
    @BindView(R.id.tyre_bottom_side_right)
    ImageView tyreBottomSideRight;

    /**
     * Diagram and table containers, hidden while the help page is shown and restored by hideHelp
     * or initCarLayout.
     */
    @BindView(R.id.tpms_table)
    LinearLayout carTable;
    @BindView(R.id.tpms_car)
    LinearLayout carLayout;

    /**
     * Column headings; the ID, pressure and temperature headings show the current unit label and
     * open the unit popup when tapped.
     */
    @BindView(R.id.tpms_table_title_c)
    TextView titleC;
    @BindView(R.id.tpms_table_title_id)
    TextView titleId;
    @BindView(R.id.tpms_table_title_kpa)
    TextView titleKpa;
    @BindView(R.id.tpms_table_title_tyre)
    TextView titleTyre;
    @BindView(R.id.tpms_table_title_active)
    TextView titleActive;
    @BindView(R.id.tpms_table_title_obd)
    TextView titleObd;
    @BindView(R.id.tpms_table_title_hmz)
    TextView titleHmz;
    @BindView(R.id.tpms_table_title_c_and_line)
    LinearLayout titleCAndLine;
    @BindView(R.id.tpms_list)
    ListView tpmsList;

    /**
     * Command buttons: initBtn decides which are visible for the bar mode, setBtnEnable enables or
     * disables them together, and Cancel and Return take turns occupying the same role.
     */
    @BindView(R.id.tpms_btn_active)
    Button tpmsBtnActive;
    @BindView(R.id.tpms_btn_active_copy)
    Button tpmsBtnActiveCopy;
    @BindView(R.id.tpms_btn_copy_obd)
    Button tpmsBtnCopyObd;
    @BindView(R.id.tpms_btn_input)
    Button tpmsBtnInput;
    @BindView(R.id.tpms_btn_auto)
    Button tpmsBtnAuto;
    @BindView(R.id.tpms_btn_study)
    Button tpmsBtnStudy;
    @BindView(R.id.tpms_btn_obd_read)
    Button tpmsBtnObdRead;
    @BindView(R.id.tpms_btn_read_code)
    Button tpmsBtnReadCode;
    @BindView(R.id.tpms_btn_clean_code)
    Button tpmsBtnCleanCode;
    @BindView(R.id.tpms_btn_brush)
    Button tpmsBtnBrush;
    @BindView(R.id.tpms_btn_help)
    Button tpmsBtnHelp;
    @BindView(R.id.tpms_btn_cancel)
    Button tpmsBtnCancel;
    @BindView(R.id.tpms_btn_return)
    Button tpmsBtnReturn;
    @BindView(R.id.tvVehInfo)
    TextView tvVehInfo;
    /**
     * Help page and its loading panel; layPro is shown on page start and on the Help tap and
     * hidden when the page finishes or progress reaches 100.
     */
    @BindView(R.id.help_web)
    WebView helpWeb;
    @BindView(R.id.lay_pro)
    LinearLayout layPro;
    @BindView(R.id.horizontalprogressbar)
    ProgressBar horizontalprogressbar;
    @BindView(R.id.progress_tv)
    TextView progressTv;

    /**
     * Busy flags set by command taps; setAnim reads them to choose which animation to play, and
     * only refresh with a SHOW event clears them.
     */
    private boolean isActiving;
    private boolean isPrograming;
    private boolean isRetrofiting;

    /**
     * Recreated on each initView, so anything held by an older adapter is replaced on every
     * refresh.
     */
    private TpmsAdapter tpmsAdapter;
    private CDispTpmsBeanEvent tpmsBeanEvent;
    /**
     * Number of tyre positions bounding the sensor loops and PDF rows; initCarLayout sets it to 4,
     * 5 or 6 and leaves it as it was for any other wheel type.
     */
    private int tyreNum = 4;
    /**
     * When true, taps on tyre icons are ignored; it is also handed to each new adapter so a
     * rebuilt list keeps the locked state.
     */
    private boolean isLock = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initWebSetting because it configures the bound helpWeb.
        View rootView = inflater.inflate(R.layout.cdips_tpms_view, container, false);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView; EventBus refuses a second registration of
        // the same subscriber, so a recreated view relies on that unregister having run.
        EventBus.getDefault().register(this);
        initWebSetting();
        return rootView;
    }

    private void initWebSetting() {
        // Colour 0 is fully transparent, so the fragment's own background shows behind the help
        // page.
        helpWeb.setBackgroundColor(0); // 设置背景色
        helpWeb.setWebViewClient(new WebViewClient() {
            // Returning true tells the WebView the link was handled here; loading it into the same
            // view keeps help navigation inside this panel rather than leaving it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String ur) {
                // WebView加载的所有url链接的网页都会执行这个方法
                // 这里直接在当前WebView中加载, 并且返回true
                view.loadUrl(ur);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading panel once a page has finished, even if progress never
                // reported exactly 100.
                layPro.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page load, including followed links, shows the loading panel again.
                layPro.setVisibility(View.VISIBLE);
            }
        });
        helpWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs 0 to 100; for example 42 sets the bar to 42 and the label to
                // "42%".
                horizontalprogressbar.setProgress(progress);
                progressTv.setText(String.format(Locale.getDefault(), "%d", progress) + "%");
                // Hides the panel as soon as loading is reported complete, possibly before
                // onPageFinished fires.
                if (progress == 100) {
                    layPro.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);
            }

        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops tpmsSelectEvent from being delivered to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An event passed through the arguments is applied once; overwriting the key with null
        // afterwards keeps later resumes from re-applying the same event over newer state.
        Bundle arguments = getArguments();
        Serializable tpmsBeans = arguments.getSerializable("TPMS_BEAN_EVENT_FLAG");
        if (tpmsBeans != null) {
            tpmsBeanEvent = (CDispTpmsBeanEvent) tpmsBeans;
            refresh(tpmsBeanEvent);
            arguments.putSerializable("TPMS_BEAN_EVENT_FLAG", null);
        }
    }

    @Override
    public BaseBeanEvent getBaseBeanEvent() {
        // Returns the event last given to refresh or onResume, which is null before either has
        // run.
        return tpmsBeanEvent;
    }

    @Override
    public void refresh(BaseBeanEvent baseBeanEvent) {
        // The field is overwritten even with null, in which case no view is rebuilt and later
        // getBaseBeanEvent calls return null.
        tpmsBeanEvent = (CDispTpmsBeanEvent) baseBeanEvent;
        if (tpmsBeanEvent != null) {
            // Only a SHOW event ends a running command: it clears every busy flag and the
            // selection lock and re-enables the buttons; other events redraw while keeping the
            // busy state, so animations keep playing.
            if (tpmsBeanEvent.event_what == CDispTpmsBeanEvent.SHOW) {
                isActiving = false;
                isPrograming = false;
                isRetrofiting = false;
                isLock = false;
                setBtnEnable(true);
            }
            initView();
        }
    }

    private void initBtn() {
        // Hiding everything first means a mode change never leaves buttons from the previous mode
        // visible; Help is then always shown.
        setBtnGone();
        tpmsBtnHelp.setVisibility(View.VISIBLE);
        // Bits 0x10 to 0x80 of the wheel type switch optional buttons on; for example 0x30 in
        // learn mode shows Active, Study and OBD read. Bar values other than 1, 2, 4 and 8 leave
        // only Help.
        int wheelType = tpmsBeanEvent.getiWheelType();
        switch (tpmsBeanEvent.getBarSelect()) {
            case 1:
                //激活
                tpmsBtnActive.setVisibility(View.VISIBLE);
                break;
            case 2:
                //编程
                if ((wheelType & 0x20) != 0) {
                    tpmsBtnCopyObd.setVisibility(View.VISIBLE);
                }
                tpmsBtnActiveCopy.setVisibility(View.VISIBLE);
                tpmsBtnInput.setVisibility(View.VISIBLE);
                tpmsBtnAuto.setVisibility(View.VISIBLE);
                break;
            case 4:
                //学习
                tpmsBtnActive.setVisibility(View.VISIBLE);
                if ((wheelType & 0x10) != 0) {
                    tpmsBtnStudy.setVisibility(View.VISIBLE);
                }
                if ((wheelType & 0x20) != 0) {
                    tpmsBtnObdRead.setVisibility(View.VISIBLE);
                }
                if ((wheelType & 0x40) != 0) {
                    tpmsBtnReadCode.setVisibility(View.VISIBLE);
                }
                if ((wheelType & 0x80) != 0) {
                    tpmsBtnCleanCode.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                //换新
                tpmsBtnBrush.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void setBtnGone() {
        // Help is hidden too, which lets the Help tap clear the whole bar; Cancel and Return are
        // left to setBtnEnable.
        tpmsBtnActive.setVisibility(View.GONE);
        tpmsBtnActiveCopy.setVisibility(View.GONE);
        tpmsBtnCopyObd.setVisibility(View.GONE);
        tpmsBtnInput.setVisibility(View.GONE);
        tpmsBtnAuto.setVisibility(View.GONE);
        tpmsBtnStudy.setVisibility(View.GONE);
        tpmsBtnObdRead.setVisibility(View.GONE);
        tpmsBtnReadCode.setVisibility(View.GONE);
        tpmsBtnCleanCode.setVisibility(View.GONE);
        tpmsBtnBrush.setVisibility(View.GONE);
        tpmsBtnHelp.setVisibility(View.GONE);
    }

    private void initTable() {
        // Modes 1, 4 and 8 show the pressure, Hmz and temperature headings and hide the Active and
        // OBD columns, and mode 2 does the reverse; any other bar value leaves the headings as
        // they were.
        switch (tpmsBeanEvent.getBarSelect()) {
            case 1: //激活
            case 4: //学习
            case 8: //换新
                titleTyre.setVisibility(View.VISIBLE);
                titleId.setVisibility(View.VISIBLE);
                titleKpa.setVisibility(View.VISIBLE);
                titleHmz.setVisibility(View.VISIBLE);
                titleActive.setVisibility(View.GONE);
                titleObd.setVisibility(View.GONE);
                titleCAndLine.setVisibility(View.VISIBLE);
                break;
            case 2://编程
                titleTyre.setVisibility(View.VISIBLE);
                titleId.setVisibility(View.VISIBLE);
                titleKpa.setVisibility(View.GONE);
                titleHmz.setVisibility(View.GONE);
                titleActive.setVisibility(View.VISIBLE);
                titleObd.setVisibility(View.VISIBLE);
                titleCAndLine.setVisibility(View.GONE);
                break;
        }

    }

    private void initView() {
        // Order matters: initCarLayout sets tyreNum, setStudySensor then fills the study map that
        // setSelectTyre colours from in learn mode, and the adapter is built last so it sees the
        // final event state.
        initCarLayout();
        setStudySensor();
        initTable();
        initBtn();
        initUnit();
        setSelectTyre();
        // The VIN is inserted before the vehicle info only when it is non-empty, giving "prefix
        // VIN-info" or "prefix info".
        if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
            tvVehInfo.setText(getString(R.string.customer_info_carinfo_text) + JNIConstant.VIN_CODE + "-" + JNIConstant.StrVehicleInfo);
        } else {
            tvVehInfo.setText(getString(R.string.customer_info_carinfo_text) + JNIConstant.StrVehicleInfo);
        }
        tpmsAdapter = new TpmsAdapter(tpmsBeanEvent);
        // The new adapter takes the current lock so rows stay locked while a command runs.
        tpmsAdapter.setLock(isLock);
        tpmsList.setAdapter(tpmsAdapter);
    }

    private void setStudySensor() {
        // Builds the learn-mode map per position: a program sensor with a non-empty ID wins,
        // otherwise an active sensor with a non-empty ID, otherwise the position is left out. For
        // example, an empty program ID at index 2 with active ID "A1" stores the active sensor at
        // 2.
        HashMap<Integer, CDispTpmsBeanEvent.Sensor> study = new HashMap<>();
        for (int i = 0; i < tyreNum; i++) {
            if (tpmsBeanEvent.getProgramSensor() != null && tpmsBeanEvent.getProgramSensor().get(i) != null && !TextUtils.isEmpty(tpmsBeanEvent.getProgramSensor().get(i).getStrSensorID())) {
                study.put(i, tpmsBeanEvent.getProgramSensor().get(i));
            } else if (tpmsBeanEvent.getActiveSensor() != null && tpmsBeanEvent.getActiveSensor().get(i) != null && !TextUtils.isEmpty(tpmsBeanEvent.getActiveSensor().get(i).getStrSensorID())) {
                study.put(i, tpmsBeanEvent.getActiveSensor().get(i));
            }
        }
        // The map is stored on the shared event, where setTyreColor and getPDFGen read it.
        tpmsBeanEvent.setStudySensor(study);
    }

    private void initUnit() {
        // Equality tests on the stored units: any pressure unit other than kPa or psi shows the
        // bar label, and any ID unit other than Uint_ID_10 shows the _16 label.
        if (tpmsBeanEvent.getType_ID() == CDispTpmsBeanEvent.Uint_ID_10) {
            titleId.setText(R.string.tpms_unit_id_10);
        } else {
            titleId.setText(R.string.tpms_unit_id_16);
        }
        if (tpmsBeanEvent.getType_Kpa() == CDispTpmsBeanEvent.Uint_Kpa) {
            titleKpa.setText(R.string.tpms_unit_kpa);
        } else if (tpmsBeanEvent.getType_Kpa() == CDispTpmsBeanEvent.Uint_Psi) {
            titleKpa.setText(R.string.tpms_unit_psi);
        } else {
            titleKpa.setText(R.string.tpms_unit_bar);
        }
        if (tpmsBeanEvent.getType_C() == CDispTpmsBeanEvent.Uint_C) {
            titleC.setText(R.string.tpms_unit_c);
        } else {
            titleC.setText(R.string.tpms_unit_f);
        }
    }

    private void setSelectTyre() {
        // Resets every state icon, line and animation first so only the current position ends up
        // highlighted.
        initSelect();
        int pos = tpmsBeanEvent.getSelectPos();
        int barSelect = tpmsBeanEvent.getBarSelect();
        int wheelType = tpmsBeanEvent.getiWheelType();
        switch (pos) {
            case 0://左前轮
                // Shifting right by 11 drops the low flag bits, so for example (96 << 11) | 0x30
                // still compares equal to 96 and picks the six-tyre views.
                if ((wheelType >> 11) == 96) {
                    selectLine(lineTopLeft1);
                    selectTyreState(stateTopLeft1, true);
                    setAnim(barSelect, animTopLeft1);
                } else {
                    selectLine(lineTopLeft);
                    selectTyreState(stateTopLeft, true);
                    setAnim(barSelect, animTopLeft);
                }
                break;
            case 1://右前轮
                if ((wheelType >> 11) == 96) {
                    selectLine(lineTopRight1);
                    selectTyreState(stateTopRight1, true);
                    setAnim(barSelect, animTopRight1);
                } else {
                    selectLine(lineTopRight);
                    selectTyreState(stateTopRight, true);
                    setAnim(barSelect, animTopRight);
                }

                break;
            case 2://右后轮
                if ((wheelType >> 11) == 96) {
                    selectLine(lineBottomSideRight);
                    selectTyreState(stateBottomSideRight, true);
                    setAnim(barSelect, animBottomSideRight);
                } else {
                    selectLine(lineBottomRight);
                    selectTyreState(stateBottomRight, true);
                    setAnim(barSelect, animBottomRight);
                }
                break;


            // In the six-tyre layout position 3 maps to the inner right rear views, not to a left
            // wheel.
            case 3://左后轮
                if ((wheelType >> 11) == 96) {
                    selectLine(lineBottomInnerRight);
                    selectTyreState(stateBottomInnerRight, true);
                    setAnim(barSelect, animBottomInnerRight);
                } else {
                    selectLine(lineBottomLeft);
                    selectTyreState(stateBottomLeft, true);
                    setAnim(barSelect, animBottomLeft);
                }
                break;
            case 4://备胎 or 左后轮（外）
                // Position 4 is the spare only in the five-tyre layout; every other wheel type
                // uses the outer left rear views of the six-tyre diagram.
                if ((wheelType >> 11) == 64) {
                    selectLine(lineSpare);
                    selectTyreState(stateSpare, false);
                    setAnim(barSelect, animSpare);
                } else {
                    selectLine(lineBottomSideLeft);
                    selectTyreState(stateBottomSideLeft, true);
                    setAnim(barSelect, animBottomSideLeft);
                }
                break;
            case 5://左后轮（内）
                // Position 5 exists only in the six-tyre diagram, so it always uses those views; a
                // position outside 0 to 5 highlights nothing.
                selectLine(lineBottomInnerLeft);
                selectTyreState(stateBottomInnerLeft, true);
                setAnim(barSelect, animBottomInnerLeft);
                break;
        }
        // Colours are redone after each selection change so a tap also refreshes the duplicate and
        // alert state.
        setTyreColor();
    }

    private void setTyreColor() {
        int wheelType = tpmsBeanEvent.getiWheelType();
        // All six positions are coloured whatever tyreNum is, choosing the four- or six-tyre view
        // for each by the same wheel-type test used for selection.
        for (int i = 0; i < 6; i++) {
            switch (i) {
                case 0:
                    if ((wheelType >> 11) == 96)
                        setTyreColor(i, tyreTopLeft1, true);
                    else
                        setTyreColor(i, tyreTopLeft, true);
                    break;
                case 1:
                    if ((wheelType >> 11) == 96)
                        setTyreColor(i, tyreTopRight1, true);
                    else
                        setTyreColor(i, tyreTopRight, true);
                    break;
                case 2:
                    if ((wheelType >> 11) == 96)
                        setTyreColor(i, tyreBottomSideRight, true);
                    else
                        setTyreColor(i, tyreBottomRight, true);
                    break;

                case 3:
                    if ((wheelType >> 11) == 96)
                        setTyreColor(i, tyreBottomInnerRight, true);
                    else
                        setTyreColor(i, tyreBottomLeft, true);
                    break;
                case 4:
                    if ((wheelType >> 11) == 64)
                        setTyreColor(i, spare, false);
                    else
                        setTyreColor(i, tyreBottomSideLeft, true);
                    break;
                case 5:
                    setTyreColor(i, tyreBottomInnerLeft, true);
                    break;
            }
        }
    }

    private void setTyreColor(int i, ImageView st, boolean isTyre) {
        // Status map is keyed first by bar mode, then by position; an iTipsType of 1 for this mode
        // and position forces red ahead of any ID check.
        HashMap<Integer, HashMap<Integer, CDispTpmsBeanEvent.Status>> array = tpmsBeanEvent.getStatusArray();
        //存在 红色告警
        if (array != null
                && array.get(tpmsBeanEvent.getBarSelect()) != null
                && array.get(tpmsBeanEvent.getBarSelect()).get(i) != null
                && array.get(tpmsBeanEvent.getBarSelect()).get(i).getiTipsType() == 1) {
            selectTyreRed(st, isTyre);
        } else {
            //激活 在监测页面 只有 ID 一项  根据ID 改颜色
            if (tpmsBeanEvent.getBarSelect() == 1 && tpmsBeanEvent.getActiveSensor() != null && tpmsBeanEvent.getActiveSensor().get(i) != null && !TextUtils.isEmpty(tpmsBeanEvent.getActiveSensor().get(i).getStrSensorID())) {
                selectTyreById(tpmsBeanEvent.getActiveSensor(), i, st, isTyre);
            }  // 编程界面
            else if (tpmsBeanEvent.getBarSelect() == 2 && tpmsBeanEvent.getProgramSensor() != null && tpmsBeanEvent.getProgramSensor().get(i) != null && !TextUtils.isEmpty(tpmsBeanEvent.getProgramSensor().get(i).getStrSensorID())) {
                selectTyreById(tpmsBeanEvent.getProgramSensor(), i, st, isTyre);
            }
            // 换新场景
            else if (tpmsBeanEvent.getBarSelect() == 8 && tpmsBeanEvent.getActiveSensor() != null && tpmsBeanEvent.getActiveSensor().get(i) != null && !TextUtils.isEmpty(tpmsBeanEvent.getActiveSensor().get(i).getStrSensorID())) {
                selectTyreById(tpmsBeanEvent.getActiveSensor(), i, st, isTyre);
            }
            //学习场景 根据学习的数据改颜色
            else if (tpmsBeanEvent.getBarSelect() == 4 && tpmsBeanEvent.getStudySensor() != null && tpmsBeanEvent.getStudySensor().get(i) != null && !TextUtils.isEmpty(tpmsBeanEvent.getStudySensor().get(i).getStrSensorID())) {
                selectTyreById(tpmsBeanEvent.getStudySensor(), i, st, isTyre);
            } else {
                selectTyreNormal(st, isTyre);
            }
        }
    }

    private void setAnim(int mTyreState, ImageView ivAnim) {
        // An animation plays only while a matching command is running: activation covers modes 1
        // and 4, retrofit mode 8 and programming mode 2; otherwise the overlay stays hidden from
        // initAnim.
        if (isActiving && (mTyreState == 1 || mTyreState == 4)) {
            selectAnimActive(ivAnim);
        } else if (isRetrofiting && mTyreState == 8) {
            selectAnimAdd(ivAnim);
        } else if (isPrograming && mTyreState == 2) {
            selectAnimProgram(ivAnim);
        }
    }

    /**
     * 选择 轮胎
     */
    private void selectLine(ImageView lineTopRight) {
        // Only shows the line; hiding the previous one is left to initLine, which runs first
        // inside setSelectTyre.
        lineTopRight.setVisibility(View.VISIBLE);
    }

    /**
     * 选中轮胎状态
     */
    private void selectTyreState(ImageView stateTopRight, boolean isTyre) {
        // isTyre false selects the spare drawables for the spare position.
        if (isTyre) {
            stateTopRight.setImageResource(R.drawable.tpms_tyre_state_selected);
        } else {
            stateTopRight.setImageResource(R.drawable.tpms_spare_state_select);
        }
    }

    /**
     * 正常状态
     */
    private void selectTyreNormal(ImageView tyreTopRight, boolean isTyre) {
        if (isTyre) {
            tyreTopRight.setImageResource(R.drawable.tpms_tyre_normal);
        } else {
            tyreTopRight.setImageResource(R.drawable.tpms_spare_normal);
        }
    }

    /**
     * 错误状态
     */
    private void selectTyreRed(ImageView tyreTopRight, boolean isTyre) {
        if (isTyre) {
            tyreTopRight.setImageResource(R.drawable.tpms_tyre_red);
        } else {
            tyreTopRight.setImageResource(R.drawable.tpms_spare_red);
        }
    }

    /**
     * 传感器ID无重复时的状态
     */
    private void selectTyreGreen(ImageView tyreTopRight, boolean isTyre) {
        if (isTyre) {
            tyreTopRight.setImageResource(R.drawable.tpms_tyre_green);
        } else {
            tyreTopRight.setImageResource(R.drawable.tpms_spare_green);
        }
    }

    /**
     * 根据 传感器ID 改变显示状态
     */
    private void selectTyreById(HashMap<Integer, CDispTpmsBeanEvent.Sensor> sensors, int i, ImageView tyre, boolean isTyre) {
        // Red when another position within the first tyreNum entries has the same ID, ignoring
        // case, and green otherwise; for example "1a2b" at 0 and "1A2B" at 3 both turn red.
        boolean isRepeat = false;
        // Callers have already checked that this position has a sensor with a non-empty ID.
        CDispTpmsBeanEvent.Sensor updateSensor = sensors.get(i);
        for (int i1 = 0; i1 < tyreNum; i1++) {
            CDispTpmsBeanEvent.Sensor checkSensor = sensors.get(i1);
            // Missing positions are skipped, so a gap never counts as a duplicate.
            if (checkSensor == null) continue;
            if (checkSensor.getStrSensorID().equalsIgnoreCase(updateSensor.getStrSensorID())) {
                // The position's own entry always matches itself, so only a match at another index
                // marks a duplicate.
                if (i1 != i) {
                    isRepeat = true;
                    break;
                }
            }
        }
        if (isRepeat) selectTyreRed(tyre, isTyre);
        else selectTyreGreen(tyre, isTyre);
    }

    /**
     * 激活动画
     */
    private void selectAnimActive(ImageView tyreTopRight) {
        // The overlay is INVISIBLE after initAnim and must be shown before the animation runs.
        tyreTopRight.setVisibility(View.VISIBLE);
        tyreTopRight.setImageResource(R.drawable.tmps_active);
        // The cast needs the drawable resource to be an animation list; start is required because
        // an AnimationDrawable does not run on its own.
        AnimationDrawable drawable = (AnimationDrawable) tyreTopRight.getDrawable();
        drawable.start();
    }

    /**
     * 添加动画
     */
    private void selectAnimAdd(ImageView tyreTopRight) {
        tyreTopRight.setVisibility(View.VISIBLE);
        tyreTopRight.setImageResource(R.drawable.tpms_add);
        AnimationDrawable drawable = (AnimationDrawable) tyreTopRight.getDrawable();
        drawable.start();
    }

    /**
     * 编程动画
     */
    private void selectAnimProgram(ImageView tyreTopRight) {
        tyreTopRight.setVisibility(View.VISIBLE);
        tyreTopRight.setImageResource(R.drawable.tpms_program);
        AnimationDrawable drawable = (AnimationDrawable) tyreTopRight.getDrawable();
        drawable.start();
    }


    private void initSelect() {
        // Clears all selection visuals before setSelectTyre marks the current position.
        initTyreState();
        initLine();
        initAnim();
    }

    private void initAnim() {
        // INVISIBLE keeps each overlay's space in the layout, unlike the GONE used for the spare
        // in the four-tyre diagram.
        animTopLeft.setVisibility(View.INVISIBLE);
        animTopRight.setVisibility(View.INVISIBLE);
        animTopLeft1.setVisibility(View.INVISIBLE);
        animTopRight1.setVisibility(View.INVISIBLE);
        animBottomRight.setVisibility(View.INVISIBLE);
        animBottomLeft.setVisibility(View.INVISIBLE);
        animSpare.setVisibility(View.INVISIBLE);
        animBottomSideLeft.setVisibility(View.INVISIBLE);
        animBottomInnerLeft.setVisibility(View.INVISIBLE);
        animBottomInnerRight.setVisibility(View.INVISIBLE);
        animBottomSideRight.setVisibility(View.INVISIBLE);

    }

    private void initLine() {
        lineTopLeft.setVisibility(View.INVISIBLE);
        lineTopRight.setVisibility(View.INVISIBLE);
        lineTopLeft1.setVisibility(View.INVISIBLE);
        lineTopRight1.setVisibility(View.INVISIBLE);
        lineBottomRight.setVisibility(View.INVISIBLE);
        lineBottomLeft.setVisibility(View.INVISIBLE);
        lineBottomSideLeft.setVisibility(View.INVISIBLE);
        lineBottomInnerLeft.setVisibility(View.INVISIBLE);
        lineBottomInnerRight.setVisibility(View.INVISIBLE);
        lineBottomSideRight.setVisibility(View.INVISIBLE);
        lineSpare.setVisibility(View.INVISIBLE);
    }


    /**
     * Enables or disables every command button including Help, and swaps Return and Cancel: Return
     * while idle, Cancel while a command blocks the bar.
     */
    private void setBtnEnable(boolean isBtnEnable) {
        tpmsBtnActive.setEnabled(isBtnEnable);
        tpmsBtnActiveCopy.setEnabled(isBtnEnable);
        tpmsBtnCopyObd.setEnabled(isBtnEnable);
        tpmsBtnInput.setEnabled(isBtnEnable);
        tpmsBtnAuto.setEnabled(isBtnEnable);
        tpmsBtnStudy.setEnabled(isBtnEnable);
        tpmsBtnObdRead.setEnabled(isBtnEnable);
        tpmsBtnReadCode.setEnabled(isBtnEnable);
        tpmsBtnCleanCode.setEnabled(isBtnEnable);
        tpmsBtnBrush.setEnabled(isBtnEnable);
        tpmsBtnHelp.setEnabled(isBtnEnable);
        if (isBtnEnable) {
            tpmsBtnReturn.setVisibility(View.VISIBLE);
            tpmsBtnCancel.setVisibility(View.GONE);
            // Re-enables Cancel because its own tap disables it, so the next time it appears it is
            // usable again.
            tpmsBtnCancel.setEnabled(true);
        } else {
            tpmsBtnCancel.setVisibility(View.VISIBLE);
            tpmsBtnReturn.setVisibility(View.GONE);
        }
    }


    private void initTyreState() {
        // Every position, used or not, is reset to the unselected image, with the spare using its
        // own drawable.
        stateTopLeft.setImageResource(R.drawable.tpms_tyre_state_normal);
        stateTopRight.setImageResource(R.drawable.tpms_tyre_state_normal);
        stateTopLeft1.setImageResource(R.drawable.tpms_tyre_state_normal);
        stateTopRight1.setImageResource(R.drawable.tpms_tyre_state_normal);
        stateBottomLeft.setImageResource(R.drawable.tpms_tyre_state_normal);
        stateBottomRight.setImageResource(R.drawable.tpms_tyre_state_normal);
        stateBottomSideLeft.setImageResource(R.drawable.tpms_tyre_state_normal);
        stateBottomSideRight.setImageResource(R.drawable.tpms_tyre_state_normal);
        stateBottomInnerLeft.setImageResource(R.drawable.tpms_tyre_state_normal);
        stateBottomInnerRight.setImageResource(R.drawable.tpms_tyre_state_normal);
        stateSpare.setImageResource(R.drawable.tpms_spare_state_normal);
    }

    private void initCarLayout() {
        // Leaves help mode, since a refresh always returns to the diagram and table.
        helpWeb.setVisibility(View.GONE);
        carLayout.setVisibility(View.VISIBLE);
        carTable.setVisibility(View.VISIBLE);
        int wheelType = tpmsBeanEvent.getiWheelType();
        // 32 above bit 11 means four tyres: the spare views are removed with GONE and tyreNum
        // becomes 4.
        if ((wheelType >> 11) == 32) {
            tyreNum = 4;
            layoutCarSix.setVisibility(View.GONE);
            layoutCarFour.setVisibility(View.VISIBLE);
            spare.setVisibility(View.GONE);
            animSpare.setVisibility(View.GONE);
            lineSpare.setVisibility(View.GONE);
            stateSpare.setVisibility(View.GONE);
        } else if ((wheelType >> 11) == 64) {
            tyreNum = 5;
            layoutCarSix.setVisibility(View.GONE);
            layoutCarFour.setVisibility(View.VISIBLE);
            spare.setVisibility(View.VISIBLE);
            stateSpare.setVisibility(View.VISIBLE);
        } else if ((wheelType >> 11) == 96) {
            tyreNum = 6;
            layoutCarFour.setVisibility(View.GONE);
            layoutCarSix.setVisibility(View.VISIBLE);
        }

    }


    @OnClick({R.id.tpms_btn_active, R.id.tpms_btn_active_copy, R.id.tpms_btn_copy_obd, R.id.tpms_btn_input, R.id.tpms_btn_obd_read, R.id.tpms_btn_brush,
            R.id.tpms_btn_study, R.id.tpms_btn_auto, R.id.tpms_btn_read_code, R.id.tpms_btn_clean_code, R.id.tpms_btn_help, R.id.tpms_btn_cancel, R.id.tpms_btn_return})
    public void onViewClicked(View view) {
        // Command buttons record a code in the shared event and call lockAndSignalAll on it; only
        // some of them also set a busy flag, lock tyre selection or disable the bar.
        switch (view.getId()) {
            case R.id.tpms_btn_return: // “返回”按钮
                // With help open, Return only closes it and nothing is sent.
                if (isShowHelp()) {
                    hideHelp();
                } else if (tpmsBeanEvent != null) {
                    tpmsBeanEvent.setBackFlag(50331903);
                    // Besides the return code, the stored route for this display type is removed
                    // from JNIConstant.
                    tpmsBeanEvent.lockAndSignalAll();
                    // 移除发送的路由缓存
                    JNIConstant.removePath(tpmsBeanEvent.getnDispType());
                }
                break;
            case R.id.tpms_btn_active://激活
                // Activation is the one command that also disables the bar, which swaps Return for
                // Cancel until a SHOW refresh.
                isActiving = true;
                lockLine(true);
                setBtnEnable(false);
                tpmsBeanEvent.setBackFlag(50331809);
                tpmsBeanEvent.lockAndSignalAll();
                break;
            case R.id.tpms_btn_active_copy://复制激活
                // Programming commands lock tyre selection and start the program animation, but
                // leave the buttons enabled.
                isPrograming = true;
                lockLine(true);
                tpmsBeanEvent.setBackFlag(50331810);
                tpmsBeanEvent.lockAndSignalAll();
                break;
            case R.id.tpms_btn_copy_obd://复制obd
                isPrograming = true;
                lockLine(true);
                tpmsBeanEvent.setBackFlag(50331811);
                tpmsBeanEvent.lockAndSignalAll();
                break;
            case R.id.tpms_btn_input://手动输入
                isPrograming = true;
                lockLine(true);
                tpmsBeanEvent.setBackFlag(50331812);
                tpmsBeanEvent.lockAndSignalAll();
                break;
            case R.id.tpms_btn_auto://自输入
                isPrograming = true;
                lockLine(true);
                tpmsBeanEvent.setBackFlag(50331813);
                tpmsBeanEvent.lockAndSignalAll();
                break;
            case R.id.tpms_btn_study://学习
                // Study, OBD read, read code and clean code only send their code, with no busy
                // flag, lock or animation.
                tpmsBeanEvent.setBackFlag(50331814);
                tpmsBeanEvent.lockAndSignalAll();
                break;
            case R.id.tpms_btn_obd_read://obd读取
                tpmsBeanEvent.setBackFlag(50331815);
                tpmsBeanEvent.lockAndSignalAll();
                break;
            case R.id.tpms_btn_read_code://读码
                tpmsBeanEvent.setBackFlag(50331816);
                tpmsBeanEvent.lockAndSignalAll();
                break;
            case R.id.tpms_btn_clean_code://清码
                tpmsBeanEvent.setBackFlag(50331817);
                tpmsBeanEvent.lockAndSignalAll();
                break;
            case R.id.tpms_btn_brush://换新
                // Retrofit starts the add animation on the next redraw but does not lock tyre
                // selection.
                isRetrofiting = true;
                tpmsBeanEvent.setBackFlag(50331818);
                tpmsBeanEvent.lockAndSignalAll();
                break;
            case R.id.tpms_btn_help://帮助
                // Help hides the diagram, table and command buttons, then loads the mode's help
                // file; Return or hideHelp undoes this.
                carLayout.setVisibility(View.GONE);
                carTable.setVisibility(View.GONE);
                helpWeb.setVisibility(View.VISIBLE);
                layPro.setVisibility(View.VISIBLE);
                setBtnGone();
                setWeb();
                break;
            case R.id.tpms_btn_cancel:
                // Disables everything including Cancel itself, then calls both the sensor read and
                // programming cancels whichever command was running; the bar is re-enabled only by
                // a later SHOW refresh.
                setBtnEnable(false);
                tpmsBtnCancel.setEnabled(false);
                Tpms.ReadSensorCancel();
                Tpms.ProgrammingSensorCancel();
                break;
        }

    }

    public void hideHelp() {
        // Reverses the Help tap; initBtn restores the mode's buttons, and Help with them, because
        // the Help tap hid them all.
        layPro.setVisibility(View.GONE);
        helpWeb.setVisibility(View.GONE);
        carLayout.setVisibility(View.VISIBLE);
        carTable.setVisibility(View.VISIBLE);
        initBtn();
    }

    public boolean isShowHelp() {
        // Return uses this to decide between closing help and leaving the screen.
        int visibility = helpWeb.getVisibility();
        return visibility == View.VISIBLE;
    }

    private void lockLine(boolean lock) {
        // Stored as well as pushed to the current adapter so the next initView keeps the lock.
        isLock = lock;
        if (tpmsAdapter != null)
            tpmsAdapter.setLock(lock);
    }

    private void setWeb() {
        // The file is chosen by bar mode; any value outside 1, 2, 4 and 8 falls back to the active
        // help.
        String file = tpmsBeanEvent.getActiveHelp();
        switch (tpmsBeanEvent.getBarSelect()) {
            case 1:
                file = tpmsBeanEvent.getActiveHelp();
                break;
            case 2:
                file = tpmsBeanEvent.getProgramHelp();
                break;
            case 4:
                file = tpmsBeanEvent.getStudyHelp();
                break;
            case 8:
                file = tpmsBeanEvent.getRetrofitHelp();
                break;
        }
        try {
            String helpUrl = "file://" + file;
            helpWeb.loadUrl(helpUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.state_top_left, R.id.state_top_right, R.id.state_bottom_right, R.id.state_top_left1, R.id.state_top_right1, R.id.state_bottom_left, R.id.state_bottom_inner_right, R.id.state_bottom_side_right, R.id.state_bottom_side_left, R.id.state_spare, R.id.state_bottom_inner_left})
    public void onTyreSelect(View view) {
        // While a command holds the lock, tyre taps change nothing.
        if (isLock) {
            return;
        }
        // Each position has one icon in each diagram and both map to the same index; the spare and
        // the outer left rear share index 4 because only one of them is ever shown.
        switch (view.getId()) {
            case R.id.state_top_left://左前轮：0
            case R.id.state_top_left1:
                tpmsBeanEvent.setSelectPos(0);
                break;
            case R.id.state_top_right://右前轮：1
            case R.id.state_top_right1:
                tpmsBeanEvent.setSelectPos(1);

                break;
            case R.id.state_bottom_right://右后轮：2
            case R.id.state_bottom_side_right:
                tpmsBeanEvent.setSelectPos(2);
                break;
            case R.id.state_bottom_left://左后轮：3
            case R.id.state_bottom_inner_right:
                tpmsBeanEvent.setSelectPos(3);
                break;
            case R.id.state_bottom_side_left://左后轮（外）：4
            case R.id.state_spare:
                tpmsBeanEvent.setSelectPos(4);
                break;
            case R.id.state_bottom_inner_left://左后轮（内）：5
                tpmsBeanEvent.setSelectPos(5);
                break;
        }
        // Redraws the highlight and colours, and refreshes the list so it reflects the new
        // selection.
        setSelectTyre();
        if (tpmsAdapter != null) tpmsAdapter.notifyDataSetChanged();
    }

    /**
     * Created once on first use and reused, with this fragment as its selection listener.
     */
    private TpmsUnitPop mTpmsUnitPop;

    @OnClick({R.id.tpms_table_title_id, R.id.tpms_table_title_c, R.id.tpms_table_title_kpa})
    public void unitSelect(View view) {
        if (mTpmsUnitPop == null)
            mTpmsUnitPop = new TpmsUnitPop(mContext, this);
        // Type codes 1, 2 and 4 tell the popup whether it offers ID, pressure or temperature
        // units; the offsets shift the dropdown left of its heading.
        switch (view.getId()) {
            case R.id.tpms_table_title_id:
                mTpmsUnitPop.setType(1);
                mTpmsUnitPop.showAsDropDown(titleId, -15, 0);
                break;
            case R.id.tpms_table_title_kpa:
                mTpmsUnitPop.setType(2);
                mTpmsUnitPop.showAsDropDown(titleKpa, -60, 0);
                break;
            case R.id.tpms_table_title_c:
                mTpmsUnitPop.setType(4);
                mTpmsUnitPop.showAsDropDown(titleC, -60, 0);
                break;

        }
    }

    @Override
    public void selUnit(int type, int id) {
        switch (type) {
            case 1:
                // Stores the chosen unit on the shared event, so the adapter, initUnit and
                // getPDFGen all use it.
                tpmsBeanEvent.setType_ID(id);
                // Bit tests here, unlike the equality tests in initUnit, so an id holding several
                // flags still matches the first one tested.
                if ((id & CDispTpmsBeanEvent.Uint_ID_10) != 0) {
                    titleId.setText(R.string.tpms_unit_id_10);
                } else {
                    titleId.setText(R.string.tpms_unit_id_16);
                }
                break;
            case 2:
                tpmsBeanEvent.setType_Kpa(id);
                if ((id & CDispTpmsBeanEvent.Uint_Kpa) != 0) {
                    titleKpa.setText(R.string.tpms_unit_kpa);
                } else if ((id & CDispTpmsBeanEvent.Uint_Psi) != 0) {
                    titleKpa.setText(R.string.tpms_unit_psi);
                } else
                    titleKpa.setText(R.string.tpms_unit_bar);
                break;
            case 4:
                tpmsBeanEvent.setType_C(id);
                if ((id & CDispTpmsBeanEvent.Uint_C) != 0) {
                    titleC.setText(R.string.tpms_unit_c);
                } else {
                    titleC.setText(R.string.tpms_unit_f);
                }
                break;
        }
        // Rows are redrawn so values appear in the newly chosen unit.
        if (tpmsAdapter != null) tpmsAdapter.notifyDataSetChanged();
    }


    /**
     * Delivered on the main thread, so it can touch views directly; any posted TpmsSelect re-runs
     * the highlight and colouring from the event's current position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tpmsSelectEvent(TpmsSelect tpmsSelect) {
        setSelectTyre();
    }


    @Override
    public PDFGen getPDFGen() {
        // Builds the report from global vehicle data plus the event: a header row of unit labels,
        // then one row per tyre position.
        String title = getString(R.string.pdf_title);//pdf title
        String systemName = JNIConstant.SystemName;//系统名字
        String vin = JNIConstant.VIN_CODE;
        String vehicleInfo = JNIConstant.StrVehicleInfo;
        String recordPath = JNIConstant.iteratorRecordPath();
        String strCaption = tpmsBeanEvent.getStrCaption();
        List<CDispTpmsPDFGen.CDispTpmsInfo> infoList = new ArrayList<>();
        CDispTpmsPDFGen.CDispTpmsInfo info = new CDispTpmsPDFGen.CDispTpmsInfo();
        info.setStrWheel(getString(R.string.tpms_tyre));
        // Header row labels follow the current units; a pressure or temperature unit matching none
        // of the known constants leaves that label unset.
        if (tpmsBeanEvent.getType_ID() == CDispTpmsBeanEvent.Uint_ID_10) {
            info.setSensorID(getString(R.string.tpms_unit_id_10));
        } else {
            info.setSensorID(getString(R.string.tpms_unit_id_16));
        }
        if (tpmsBeanEvent.getType_Kpa() == CDispTpmsBeanEvent.Uint_Kpa) {
            info.setPressure(getString(R.string.tpms_unit_kpa));
        } else if (tpmsBeanEvent.getType_Kpa() == CDispTpmsBeanEvent.Uint_Bar) {
            info.setPressure(getString(R.string.tpms_unit_bar));
        } else if (tpmsBeanEvent.getType_Kpa() == CDispTpmsBeanEvent.Uint_Psi) {
            info.setPressure(getString(R.string.tpms_unit_psi));
        }
        if (tpmsBeanEvent.getType_C() == CDispTpmsBeanEvent.Uint_C) {
            info.setTemperature(getString(R.string.tpms_unit_c));
        } else if (tpmsBeanEvent.getType_C() == CDispTpmsBeanEvent.Uint_F) {
            info.setTemperature(getString(R.string.tpms_unit_f));
        }
        infoList.add(info);
        // Row labels depend on the layout: positions 2 and 3 are the right and left rear for four
        // and five tyres but the outer and inner right rear for six, and 4 is the spare only with
        // five.
        for (int i = 0; i < tyreNum; i++) {
            CDispTpmsPDFGen.CDispTpmsInfo wheelInfo = new CDispTpmsPDFGen.CDispTpmsInfo();
            switch (i) {
                case 0:
                    wheelInfo.setStrWheel(getString(R.string.tpms_top_left));
                    break;
                case 1:
                    wheelInfo.setStrWheel(getString(R.string.tpms_top_right));
                    break;
                case 2:
                    if (tyreNum == 4 || tyreNum == 5)

                        wheelInfo.setStrWheel(getString(R.string.tpms_bottom_right));
                    else
                        wheelInfo.setStrWheel(getString(R.string.tpms_bottom_right_side));
                    break;
                case 3:
                    if (tyreNum == 4 || tyreNum == 5)
                        wheelInfo.setStrWheel(getString(R.string.tpms_bottom_left));
                    else
                        wheelInfo.setStrWheel(getString(R.string.tpms_bottom_right_inner));
                    break;
                case 4:
                    if (tyreNum == 5)
                        wheelInfo.setStrWheel(getString(R.string.tpms_spare));
                    else
                        wheelInfo.setStrWheel(getString(R.string.tpms_bottom_left_side));
                    break;
                case 5:
                    if (tyreNum == 6)
                        wheelInfo.setStrWheel(getString(R.string.tpms_bottom_left_inner));
                    break;
            }
            // Row values come only from the study map, whatever the bar mode; a position without a
            // study sensor gets a row that has just its wheel label.
            if (tpmsBeanEvent.getStudySensor() != null && tpmsBeanEvent.getStudySensor().get(i) != null && !TextUtils.isEmpty(tpmsBeanEvent.getStudySensor().get(i).getStrSensorID())) {
                CDispTpmsBeanEvent.Sensor sensor = tpmsBeanEvent.getStudySensor().get(i);
                if (tpmsBeanEvent.getType_ID() == CDispTpmsBeanEvent.Uint_ID_10) {
                    // The ID, pressure and temperature strings are picked to match the units
                    // chosen for display, so the report matches the table headings.
                    wheelInfo.setSensorID(sensor.getStrSensorID_10());
                } else {
                    wheelInfo.setSensorID(sensor.getStrSensorID());
                }
                if (tpmsBeanEvent.getType_Kpa() == CDispTpmsBeanEvent.Uint_Kpa) {
                    wheelInfo.setPressure(sensor.getStrPressure());
                } else if (tpmsBeanEvent.getType_Kpa() == CDispTpmsBeanEvent.Uint_Bar) {
                    wheelInfo.setPressure(sensor.getStrPressure_Bar());
                } else if (tpmsBeanEvent.getType_Kpa() == CDispTpmsBeanEvent.Uint_Psi) {
                    wheelInfo.setPressure(sensor.getStrPressure_Psi());
                }
                wheelInfo.setMHz(tpmsBeanEvent.getStrFRE());
                if (tpmsBeanEvent.getType_C() == CDispTpmsBeanEvent.Uint_C) {
                    wheelInfo.setTemperature(sensor.getStrTemperature());
                } else if (tpmsBeanEvent.getType_C() == CDispTpmsBeanEvent.Uint_F) {
                    wheelInfo.setTemperature(sensor.getStrTemperature_F());
                }
            }
            infoList.add(wheelInfo);
        }
        // Creation time is taken at the moment the report is built; each string passes through
        // StringUtils.toNoNull before reaching the generator.
        return new CDispTpmsPDFGen(getContext())
                .setTitle(StringUtils.toNoNull(title))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(systemName))
                .setVehicleCode(StringUtils.toNoNull(vin))
                .setVehicleInfo(StringUtils.toNoNull(vehicleInfo))
                .setVehiclePath(StringUtils.toNoNull(recordPath))
                .setPageTitle(StringUtils.toNoNull(strCaption))
                .setStrFRE(StringUtils.toNoNull(tpmsBeanEvent.getStrFRE()))
                .setStrOEN(StringUtils.toNoNull(tpmsBeanEvent.getStrOEN()))
                .setStrPRN(StringUtils.toNoNull(tpmsBeanEvent.getStrPRN()))
                .setStrOEM(StringUtils.toNoNull(tpmsBeanEvent.getStrOEM()))
                .addTpmsInfos(infoList);
    }

}

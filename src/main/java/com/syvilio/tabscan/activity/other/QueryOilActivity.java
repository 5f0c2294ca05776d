/*
 * Runs a two-page oil and maintenance query screen: page 0 is the form, whose VIN and two mileage
 * values live in the static Constant.queryEdt fields, and page 1 shows the result. A query click
 * validates those fields and passes them to QueryOilPresenter. Its success callback switches to
 * page 1 and broadcasts the result over EventBus. The get-VIN button reads the VIN from the
 * connected VCI in VINCodeAnsyTask, and when none comes back, ObdTask tries each entry of
 * Constant.Protocols while a progress panel is shown. The flags exitingFlag, backTag and
 * flag_locating are shared between back handling, the VCI button and these tasks to stop or
 * silence a running search.
 */
package com.syvilio.tabscan.activity.other;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.JavaInterface.OilQueryListener;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.activity.other.fragment.OilQuery1Fragment;
import com.syvilio.tabscan.activity.other.fragment.OilResultFragment;
import com.syvilio.tabscan.adapter.MyViewPagerAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.so.Communication;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.QueryBean;
import com.syvilio.tabscan.model.bean.ReSetBean;
import com.syvilio.tabscan.network.bean.resultbean.VehicleAllBean;
import com.syvilio.tabscan.presenter.QueryOilPresenter;
import com.syvilio.tabscan.presenter.view.QueryOilMvpView;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.NetUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.VinCodeSearchUtil;
import com.syvilio.tabscan.view.MyViewPager;
import com.syvilio.tabscan.view.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QueryOilActivity extends BaseActivity implements OilQueryListener, QueryOilMvpView {
    @BindView(R.id.title_contain_ll)
    LinearLayout titleContainLl;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.noScrollViewPager)
    NoScrollViewPager noScrollViewPager;
    @BindView(R.id.return_btn)
    TextView returnBtn;
    @BindView(R.id.query_btn)
    TextView queryBtn;

    @BindView(R.id.layObdRoot)
    LinearLayout layObdRoot;
    @BindView(R.id.board_view)
    LinearLayout boardView;
    @BindView(R.id.bot_view)
    LinearLayout botView;

    /**
     * Page order matters: index 0 is the query form and index 1 the result page, matching the
     * cases in onBackPressed and onPageSelected.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Loading overlay; initView gives it a touch listener that consumes every touch, so the page
     * underneath can't be used while it is visible.
     */
    @BindView(R.id.shape_dialog_ll)
    LinearLayout shapeDialogLl;
    @BindView(R.id.reset_btn)
    TextView resetBtn;
    @BindView(R.id.data_title_state_iv)
    ImageView dataTitleStateIv;
    @BindView(R.id.data_title_battery_tv)
    TextView dataTitleBatteryTv;
    @BindView(R.id.getvin_btn)
    TextView getvinBtn;
    @BindView(R.id.tvObd)
    TextView tvObd;
    @BindView(R.id.pbObd)
    ProgressBar pbObd;
    @BindView(R.id.tv_load_dialog)
    TextView tvLoadDialog;

    /**
     * Created in initView and detached in onDestroy, so onCreate must have run before onDestroy.
     */
    private QueryOilPresenter mPresenter;

    public QueryOilActivity() {
        super();
        mFragments = new ArrayList<>();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_query_oil);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // firstComm starts true when the class loads and is cleared here each time the screen
        // becomes visible.
        firstComm = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the static VIN keeps a VIN read on this screen from being reused by the next
        // get-VIN attempt or a later screen.
        JNIConstant.VIN_CODE = "";
        mPresenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // On page 0 with the OBD panel showing, back only hides the panel. It sets exitingFlag so
        // ObdTask's loop stops at its next check, and backTag so its failure toast is skipped.
        // Otherwise the activity closes. On page 1 back hides the overlay and returns to the form.
        switch (noScrollViewPager.getCurrentItem()) {
            case 0:
                if (layObdRoot.getVisibility() == View.VISIBLE) {
                    backTag = true;
                    exitingFlag = true;
                    setObdVisibility(false);
                } else {
                    super.onBackPressed();
                }
                break;
            case 1:
                DissmissDialog();
                noScrollViewPager.setCurrentItem(0);
                break;
        }
    }

    private void initView() {
        // Resets the shared query fields so text from an earlier visit is neither validated nor
        // sent.
        Constant.queryEdt = "";
        Constant.queryEdt1 = "";
        Constant.queryEdt2 = "";
        mFragments.add(new OilQuery1Fragment());
        mFragments.add(new OilResultFragment());

        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), mFragments);
        noScrollViewPager.setAdapter(adapter);

        noScrollViewPager.setCurrentItem(0);

        titleTxt.setText(UIUtil.getString(R.string.queryVIn));
        // setBottomVisibilty first hides the query, reset and get-VIN buttons and then shows only
        // the views passed in.
        setBottomVisibilty(queryBtn, resetBtn, getvinBtn);

        mPresenter = new QueryOilPresenter();
        mPresenter.attachView(this);

        noScrollViewPager.setOnPageChangeListener(new MyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        titleTxt.setText(UIUtil.getString(R.string.queryVIn));
                        setBottomVisibilty(queryBtn, resetBtn, getvinBtn);
                        break;
                    case 1:
                        // The result title begins with the VIN held in Constant.queryEdt, giving
                        // the VIN, then " - ", then the result label.
                        titleTxt.setText(Constant.queryEdt + " - " + UIUtil.getString(R.string.queryResult));
                        setBottomVisibilty(returnBtn);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shapeDialogLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void setBottomVisibilty(View... views) {
        queryBtn.setVisibility(View.GONE);
        resetBtn.setVisibility(View.GONE);
        getvinBtn.setVisibility(View.GONE);
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void initUI() {
        // VciStatus 1 is shown as connected. Any other value shows the disconnected icon and
        // zeroes the shared voltage first, so the text reads "0V".
        if (JNIConstant.VciStatus == 1) {
            dataTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            dataTitleBatteryTv.setText(JNIConstant.voltage + "V");

        } else {
            dataTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), dataTitleBatteryTv);
    }

    @OnClick(R.id.reset_btn)
    public void onReSetClick() {
        // Posts a ReSetBean to EventBus subscribers; the activity does nothing else on reset.
        EventBus.getDefault().post(new ReSetBean());
    }

    @OnClick(R.id.return_btn)
    public void onReturnClick() {
        onBackPressed();
    }


    @OnClick(R.id.query_btn)
    public void onQueryClick() {
        // Checks run in order, and only the first failure toasts: network, VIN present, VIN
        // exactly 17 characters, current mileage given when the other mileage is, then first
        // mileage not above the second. For example queryEdt1 "5000" and queryEdt2 "3000" gives
        // the kilometer error. Both mileage texts go through Integer.parseInt in the last check.
        if (!NetUtils.isNetworkAvailable(this)) {
            UIUtil.toast(R.string.error_not_network);
        } else if (TextUtils.isEmpty(Constant.queryEdt)) {
            UIUtil.toast(R.string.not_vin_hint1);
        } else if (Constant.queryEdt.length() != 17) {
            UIUtil.toast(R.string.not_vin_hint2);
        } else if (TextUtils.isEmpty(Constant.queryEdt2) && !TextUtils.isEmpty(Constant.queryEdt1)) {
            UIUtil.toast(String.format(UIUtil.getString(R.string.plase_input), UIUtil.getString(R.string.now_maintenance_mileage)).replace(":", ""));
        } else if (!TextUtils.isEmpty(Constant.queryEdt1) && !TextUtils.isEmpty(Constant.queryEdt2) && (Integer.parseInt(Constant.queryEdt1)) > (Integer.parseInt(Constant.queryEdt2)))
            UIUtil.toast(getString(R.string.kilometer_input_error));
        else {
            // Shown before the request; getLevelOilSucess and getLevelOilError both hide it again.
            shapeDialogLl.setVisibility(View.VISIBLE);
            mPresenter.getVehicleAll(Constant.queryEdt, Constant.queryEdt1, Constant.queryEdt2);
        }
    }


    @OnClick(R.id.title_back_img)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.screen_shot_img)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.title_vci_stat_img)
    public void onVCIClick() {
        // Ignored while ObdTask is scanning protocols, which keeps flag_locating true.
        if (!flag_locating) {
            openVCIAct();
        }
    }

    public static boolean firstComm = true;

    @OnClick(R.id.getvin_btn)
    public void onGetvinClick() {
        // Without a connected VCI, the toast depends on whether Communication.GetProductModel()
        // returns 0.
        if (!(JNIConstant.VciStatus == 1)) {
            if (Communication.GetProductModel() == 0) {
                UIUtil.toast(R.string.con_tip);
            } else {
                UIUtil.toast(R.string.connect_s7w_tip);
            }
        } else {
            // Clears exitingFlag so an earlier back press does not stop the ObdTask this attempt
            // may start.
            exitingFlag = false;
            shapeDialogLl.setVisibility(View.VISIBLE);
            tvLoadDialog.setText(UIUtil.getString(R.string.car_locating));
            new VINCodeAnsyTask().execute();
        }
    }

    /**
     * Stays -1 until VINCodeAnsyTask stores its last polled status, or 2 after an exception;
     * vinAndCatShow reads it.
     */
    int vinStatus = -1;
    boolean exitingFlag;
    private boolean backTag;
    boolean flag_locating;

    /**
     * Called when VINCodeAnsyTask has read the VCI. An empty VIN starts the ObdTask
     * protocol scan. A non-empty VIN is posted as a QueryBean with type 2 when vinStatus is 0, and
     * status 2 toasts a failure.
     */
    public void vinAndCatShow() {
        if (TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
            new ObdTask().execute();
        } else {
            if (vinStatus == 0) {
                EventBus.getDefault().post(new QueryBean(true, JNIConstant.VIN_CODE, 2));
            } else if (vinStatus == 2) {
                UIUtil.toast(getString(R.string.obd_get_vin_fail));
            }
            // Only reached when a VIN exists, so the VCI button is enabled again here; the ObdTask
            // path clears this flag in its own onPostExecute.
            flag_locating = false;
        }
    }

    private void setObdVisibility(final boolean visible) {
        // Posting through runOnUiThread lets this be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The OBD panel and the pager with its bottom bar are never visible together.
                if (visible) {
                    layObdRoot.setVisibility(View.VISIBLE);
                    botView.setVisibility(View.GONE);
                    noScrollViewPager.setVisibility(View.GONE);
                } else {
                    layObdRoot.setVisibility(View.GONE);
                    botView.setVisibility(View.VISIBLE);
                    noScrollViewPager.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean eventBean) {
        // For 1012 the icon and voltage update only when the event carries an object. 1013 does
        // the same but also zeroes the voltage and shows "0V" when the object is null. Every
        // event, including other flags, ends by refreshing the battery icon.
        switch (eventBean.mWhatFlag) {
            case 1012:
                if (eventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        dataTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                        dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    } else {
                        dataTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                        dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    }
                }
                break;
            case 1013:
                if (eventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        dataTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);

                    } else {
                        dataTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), dataTitleBatteryTv);
    }

    @Override
    public void getLevelOilSucess(VehicleAllBean attsBean) {
        shapeDialogLl.setVisibility(View.GONE);
        // The page is switched before the posts, and the VehicleAllBean goes out before the
        // QueryBean with type 1.
        noScrollViewPager.setCurrentItem(1);
        EventBus.getDefault().post(attsBean);
        EventBus.getDefault().post(new QueryBean(true, "", 1));
    }

    @Override
    public void getLevelOilError(String errorMsg) {
        shapeDialogLl.setVisibility(View.GONE);
        // The presenter's message is passed through UIUtil.j2f before it is shown.
        UIUtil.toast(UIUtil.j2f(errorMsg));
    }

    @Override
    public void unLogin() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, OilQuery1Fragment.isShouldHideInput decides from the title container,
        // the board view height and the focused view whether to close the soft keyboard. The down
        // event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (OilQuery1Fragment.isShouldHideInput(titleContainLl, boardView.getHeight(), v, ev)) {
                UIUtil.hideInput(QueryOilActivity.this.mActivity);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void beginSearch() {
        // Going through the button's click keeps the search on the same validation path as a tap.
        queryBtn.performClick();
    }

    @Override
    public void edtCilck(String str, int inputType, int actionID, String qeditPh) {

    }

    @Override
    public void showMoreCilck() {
        UIUtil.hideInput(QueryOilActivity.this.mActivity);
    }

    public void showDialog() {
        shapeDialogLl.setVisibility(View.VISIBLE);
    }

    public void DissmissDialog() {
        shapeDialogLl.setVisibility(View.GONE);
    }

    /**
     * Reads the VIN from the VCI off the main thread; onGetvinClick shows the overlay with the
     * locating text before starting it.
     */
    public class VINCodeAnsyTask extends AsyncTask<String, Void, Integer> {


        @Override
        protected Integer doInBackground(String... parames) {
            int status = 0;
            // Cleared first so a stale VIN is never mistaken for a new read.
            JNIConstant.VIN_CODE = "";
            try {
                // poll the VIN status up to five times until it is 0 or 2
                for (int i = 0; i < 5; i++) {
                    status = Communication.GetVinStatus();
                    UIUtil.LogD("获取VIN码状态:" + status);
                    if (status == 0 || status == 2) {
                        if (status == 2) {
                            UIUtil.LogD("获取VIN码状态为2");
                            // On status 2 the status is read once more and that value is kept. For
                            // example polls of 1, 1, 2 followed by a re-read of 0 end with status
                            // 0 and a VIN read. If five polls never give 0 or 2, the last value,
                            // say 1, is stored, no VIN is read, and vinAndCatShow then starts
                            // ObdTask.
                            status = Communication.GetVinStatus();
                        }
                        break;
                    } else if (i < 4) {
                        Thread.sleep(300);
                    }
                }
                vinStatus = status;
                UIUtil.LogD("获取到VIN码状态:" + status);
                if (status == 0) {
                    JNIConstant.VIN_CODE = Communication.GetVinCode();
                    UIUtil.LogD("获取到VIN码:" + JNIConstant.VIN_CODE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                UIUtil.LogD("VIN码查询异常:" + e.getMessage());
                // Any exception is recorded as status 2, whether or not GetVinCode already filled
                // the VIN.
                vinStatus = 2;
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // On the main thread, as the ObdTask it may start and its toast need.
            vinAndCatShow();
            // Hides the overlay and restores the default loading text that onGetvinClick replaced.
            shapeDialogLl.setVisibility(View.GONE);
            tvLoadDialog.setText(UIUtil.getString(R.string.loading_dialog));
        }

    }

    public class ObdTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            UIUtil.LogD("准备发送OBD命令!");
            setObdVisibility(true);
            // The bar's maximum is the protocol count. onProgressUpdate shows a 1-based index, so
            // with N protocols the attempt at i = 2 reads "(3/N)".
            pbObd.setMax(Constant.Protocols.length);
        }

        @Override
        protected Integer doInBackground(Void... parames) {
            UIUtil.LogD("doInBackground");
            // The loop ends when every protocol has been tried, the activity is finishing, back
            // set exitingFlag, VciStatus becomes 0, or getVinByNative(i) returns a non-empty VIN.
            for (int i = 0; (i < Constant.Protocols.length) && !isFinishing() && !exitingFlag && !(JNIConstant.VciStatus == 0); i++) {
                // backTag is reset at the start of each attempt. A back press during an attempt
                // sets exitingFlag, which stops the loop before the next reset, so backTag stays
                // true into onPostExecute.
                backTag = false;
                flag_locating = true;
                publishProgress(i);
                JNIConstant.VIN_CODE = VinCodeSearchUtil.getVinByNative(i);
                if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
                    break;
                }
                UIUtil.LogD("第" + (i + 1) + "次OBD定位获取VIN码" + JNIConstant.VIN_CODE);
                if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
                    break;
                }
            }
            if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
                JNIConstant.VIN_CODE.length();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            pbObd.setProgress(values[0] + 1);
            tvObd.setText(getString(R.string.car_locating) + "(" + (values[0] + 1) + "/" + Constant.Protocols.length + ")");
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            UIUtil.LogD("onPostExecute");
            // Clearing flag_locating re-enables the VCI button. An empty VIN toasts a failure
            // unless the activity is finishing or the user backed out. A found VIN is posted with
            // type 2, the same as in vinAndCatShow. The panel is always hidden afterwards.
            flag_locating = false;
            if (TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
                if (!isFinishing() && !backTag) {
                    UIUtil.toast(getString(R.string.obd_local_fail));
                }
            } else {
                EventBus.getDefault().post(new QueryBean(true, JNIConstant.VIN_CODE, 2));
            }
            setObdVisibility(false);
        }
    }
}

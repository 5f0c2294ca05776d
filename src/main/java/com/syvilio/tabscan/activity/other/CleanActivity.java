/*
 * Lets the user pick kinds of stored data (folder contents, PDF files, screenshots, screen
 * recordings, the database and running processes) and clears them on a background task, showing
 * RAM and ROM text before and after. The title bar mirrors JNIConstant.VciStatus and
 * JNIConstant.voltage, set once in initUI and again for each EventBus event. checkBox1 acts as the
 * parent of five child boxes, and the clean button is enabled only while at least one of the eight
 * boxes is checked. cleanType records whether a run is idle, running or finished. CleanTask
 * snapshots the boxes on the UI thread, cleans in the background, reports three steps to swap
 * progress images, then shows the finish screen.
 */
package com.syvilio.tabscan.activity.other;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.CleanUtils;
import com.syvilio.tabscan.util.MemInfoUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanActivity extends BaseActivity {


    @BindView(R.id.data_title_state_iv)
    ImageView mTitleStateIv;
    @BindView(R.id.data_title_battery_tv)
    TextView mTitleBatteryTv;

    @BindView(R.id.clean_num)
    TextView cleanNmu;
    @BindView(R.id.clean_num1)
    TextView cleanNmu1;
    @BindView(R.id.clean_img)
    ImageView cleanImg;
    @BindView(R.id.clean_process)
    ImageView cleanProgress;
    @BindView(R.id.clean_fun)
    TextView cleanFun;
    @BindView(R.id.clean_hint)
    TextView cleanHint;

    @BindView(R.id.clean_selectall)
    TextView cleanSelectAll;
    @BindView(R.id.clean_selectnone)
    TextView cleanSelectNone;

    @BindView(R.id.clean_check1)
    CheckBox checkBox1;
    @BindView(R.id.clean_check2)
    CheckBox checkBox2;
    @BindView(R.id.clean_check3)
    CheckBox checkBox3;
    @BindView(R.id.clean_check13)
    CheckBox screenShotsCheckBox;

    @BindView(R.id.clean_check14)
    CheckBox pdfDircheckBox;
    @BindView(R.id.clean_check15)
    CheckBox screenRecondCheckBox;
    @BindView(R.id.clean_check11)
    CheckBox pdfFileCheckBox;
    @BindView(R.id.clean_check12)
    CheckBox unCarTypeCheckBox;

    @BindView(R.id.clean_arrow)
    ImageView cleanArrow;

    @BindView(R.id.item_layout1)
    RelativeLayout itemLayout1;

    /**
     * Flipped on each click of parent__layout1 in parentClick; true means itemLayout1 (the child
     * list) is shown with the up arrow.
     */
    private boolean showItem1 = false;//表示字view的状态


    /**
     * 0 before any run, set to 1 in onPreExecute while a task runs, and to 2 in onPostExecute;
     * oneKey2Clean starts a task only for 0 or 2, so a second tap cannot start a task while one is
     * running.
     */
    private int cleanType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_clean_main);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; events then reach onGetEventMsg on the main
        // thread until the activity is destroyed.
        EventBus.getDefault().register(this);
        initUI();
    }

    private void initUI() {
        // When the status is not 1, the shared static voltage is reset to 0.0, so the title reads
        // "0.0V" and any other reader of JNIConstant.voltage also sees 0.0.
        if (JNIConstant.VciStatus == 1) {
            mTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            mTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            mTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            mTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        // Called after the voltage text is set, so the battery icon is updated from the text just
        // shown.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), mTitleBatteryTv);
        // Needs the bound views, so it runs only after ButterKnife.bind in onCreate.
        showCleanStart();
    }

    private void setMemory() {
        cleanNmu.setVisibility(View.VISIBLE);
        // Also called from showCleanFinish, so after a run these lines show the memory figures
        // measured once cleaning is done.
        cleanNmu.setText(MemInfoUtil.showRAMInfo(this));
        cleanNmu1.setVisibility(View.VISIBLE);
        cleanNmu1.setText(MemInfoUtil.showROMInfo(this));
    }

    @OnClick(R.id.data_title_back_iv)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.title_screenshot_btn)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.title_vci_btn)
    public void onVCIClick() {
        openVCIAct();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean bean) {
        // 1012 and 1013 both refresh the title. With a null mObject, 1012 changes nothing, while
        // 1013 still zeroes the voltage whatever the status is.
        switch (bean.mWhatFlag) {
            case 1012:
                if (bean.mObject != null) {
                    switch (JNIConstant.VciStatus) {
                        case 1:
                            mTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                            mTitleBatteryTv.setText(JNIConstant.voltage + "V");
                            break;
                        default:
                            mTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                            JNIConstant.voltage = 0.0;
                            mTitleBatteryTv.setText(JNIConstant.voltage + "V");
                            break;
                    }
                }
                break;
            case 1013:
                if (bean.mObject != null) {
                    switch (JNIConstant.VciStatus) {
                        case 1:
                            mTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                            break;
                        default:
                            mTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                            JNIConstant.voltage = 0.0;
                            break;
                    }
                    mTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    mTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            default:
                break;
        }
        // Runs for every event, including flags that match no case above.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), mTitleBatteryTv);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.clean_selectall, R.id.clean_selectnone})
    void selectClick(View v) {
        // Select-all checks only the three top boxes; the five children follow through boxChanged.
        // Select-none clears the children itself, because boxChanged passes an uncheck on to them
        // only when checkBox1 is being pressed by the user.
        switch (v.getId()) {
            case R.id.clean_selectall:
                checkBox1.setChecked(true);
                checkBox2.setChecked(true);
                checkBox3.setChecked(true);

                break;
            case R.id.clean_selectnone:
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);

                pdfFileCheckBox.setChecked(false);
                unCarTypeCheckBox.setChecked(false);
                screenShotsCheckBox.setChecked(false);

                pdfDircheckBox.setChecked(false);
                screenRecondCheckBox.setChecked(false);

                break;
        }
    }

    @OnCheckedChanged(R.id.clean_check1)
    void boxChanged(boolean isChecked) {
        // The isPressed test separates an uncheck the user makes on checkBox1 from one that
        // childChanged makes in code. Example: unchecking only the PDF-file child makes
        // childChanged uncheck checkBox1; without this guard the other four children would be
        // cleared as well.
        if (isChecked) {
            pdfFileCheckBox.setChecked(true);
            unCarTypeCheckBox.setChecked(true);
            screenShotsCheckBox.setChecked(true);

            pdfDircheckBox.setChecked(true);
            screenRecondCheckBox.setChecked(true);
        } else if (checkBox1.isPressed()) {
            pdfFileCheckBox.setChecked(false);
            unCarTypeCheckBox.setChecked(false);
            screenShotsCheckBox.setChecked(false);
            pdfDircheckBox.setChecked(false);
            screenRecondCheckBox.setChecked(false);
        }
        judgeFunEnable();
    }

    private void judgeFunEnable() {
        // Any one of the eight boxes being checked is enough to allow a run; with none checked the
        // clean button is disabled.
        if (checkBox1.isChecked() || checkBox2.isChecked() || checkBox3.isChecked() || pdfDircheckBox.isChecked()
                || screenRecondCheckBox.isChecked() || pdfFileCheckBox.isChecked() || screenShotsCheckBox.isChecked() || unCarTypeCheckBox.isChecked()) {
            cleanFun.setEnabled(true);
        } else {
            cleanFun.setEnabled(false);
        }
    }

    @OnCheckedChanged({R.id.clean_check2, R.id.clean_check3})
    void otherChanged(boolean isChecked) {
        judgeFunEnable();
    }

    @OnCheckedChanged({R.id.clean_check15, R.id.clean_check13, R.id.clean_check12, R.id.clean_check14, R.id.clean_check11})
    void childChanged(CompoundButton view, boolean isChecked) {
        // Clearing any child clears the parent. Since that uncheck is not a press on checkBox1,
        // boxChanged leaves the sibling children as they are.
        if (!isChecked) {
            checkBox1.setChecked(false);
        }
        view.setChecked(isChecked);


        // Once all five children are checked, the parent is checked again. Its cascade sets
        // children that are already checked, so their state does not change.
        if (pdfFileCheckBox.isChecked() && unCarTypeCheckBox.isChecked()
                && screenShotsCheckBox.isChecked()&&pdfDircheckBox.isChecked()&&screenRecondCheckBox.isChecked()) {
            checkBox1.setChecked(true);
        }
        judgeFunEnable();
    }

    @OnClick({R.id.clean_fun})
    void CleanFun(View view){
        oneKey2Clean();
    }


    @OnClick({R.id.parent__layout1, R.id.parent__layout2, R.id.parent__layout3})
    void parentClick(View v) {
        // Only parent__layout1 has a case; clicks from the other ids in the annotation do nothing.
        switch (v.getId()) {
            case R.id.parent__layout1:
                showItem1 = !showItem1;
                if (showItem1) {
                    itemLayout1.setVisibility(View.VISIBLE);
                    cleanArrow.setImageResource(R.drawable.clean_arrow_up);
                } else {
                    cleanArrow.setImageResource(R.drawable.clean_arrow_down);
                    itemLayout1.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void oneKey2Clean() {
        // Blocks only state 1, so "retry" after a finished run (state 2) starts a new task.
        if (cleanType == 0 || cleanType == 2) {
            new CleanTask().execute();
        }
    }

    private void showCleanStart() {
        cleanImg.setVisibility(View.VISIBLE);
        cleanFun.setVisibility(View.VISIBLE);
        cleanProgress.setVisibility(View.GONE);
        cleanFun.setText(R.string.tabscan_clean);
        cleanHint.setText(R.string.clean_hint);
        cleanImg.setImageResource(R.drawable.clean_warn);
        // performClick runs selectClick for select-none, clearing all eight boxes. checkBox3 alone
        // is then checked, so the default run cleans only processes.
        cleanSelectNone.performClick();
        checkBox3.setChecked(true);
        clickEnable(true);
        setMemory();
    }

    private void showCleanFinish() {
        cleanImg.setVisibility(View.VISIBLE);
        cleanFun.setVisibility(View.VISIBLE);
        cleanProgress.setVisibility(View.GONE);
        cleanFun.setText(R.string.clean_retry);
        cleanHint.setText(R.string.clean_hint2);
        cleanImg.setImageResource(R.drawable.clean_finish);
        clickEnable(true);
        setMemory();
    }

    /**
     * Turns off touch input only; setChecked calls from code still work while the boxes are not
     * clickable.
     */
    private void clickEnable(final boolean bool) {
        checkBox1.setClickable(bool);
        checkBox2.setClickable(bool);
        checkBox3.setClickable(bool);
        pdfDircheckBox.setClickable(bool);
        screenShotsCheckBox.setClickable(bool);
        screenRecondCheckBox.setClickable(bool);
        unCarTypeCheckBox.setClickable(bool);
        pdfFileCheckBox.setClickable(bool);

        cleanSelectAll.setEnabled(bool);
        cleanSelectNone.setEnabled(bool);
    }


    public void updateScreenshotsFromDatabase() {
        // Builds the path of the Screenshots folder in external storage, and the where clause
        // matches MediaStore image rows whose DATA path starts with it. Deleting those rows clears
        // the media index for that folder. Called from doInBackground, so the delete runs off the
        // UI thread.
        String value = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Screenshots";
        String where = MediaStore.Images.Media.DATA + " like \"" + value + "%\"";
        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, null);
    }

    private class CleanTask extends AsyncTask<String, Integer, Integer> {

        /**
         * Copies of the box states, taken in onPreExecute on the UI thread so that doInBackground
         * never reads views. Mapping: 4 is the PDF folder, 5 screenshots, 6 unCarType, 7 PDF file
         * and 8 screen recording.
         */
        private boolean isCheck1, isCheck2, isCheck3, isCheck4, isCheck5, isCheck6, isCheck7, isCheck8;

        @Override
        protected void onPreExecute() {
            cleanType = 1;
            clickEnable(false);
            cleanNmu.setVisibility(View.GONE);
            cleanNmu1.setVisibility(View.GONE);
            cleanFun.setVisibility(View.GONE);
            cleanProgress.setVisibility(View.VISIBLE);
            cleanHint.setText(R.string.clean_hint1);
            cleanProgress.setImageResource(R.drawable.clean_progress0);
            cleanImg.setImageResource(R.drawable.clean_progress);
            ((AnimationDrawable) cleanImg.getDrawable()).start();


            isCheck1 = checkBox1.isChecked();
            isCheck2 = checkBox2.isChecked();
            isCheck3 = checkBox3.isChecked();

            isCheck4 = pdfDircheckBox.isChecked();
            isCheck5 = screenShotsCheckBox.isChecked();
            isCheck8 = screenRecondCheckBox.isChecked();
            isCheck6 = unCarTypeCheckBox.isChecked();
            isCheck7 = pdfFileCheckBox.isChecked();
        }

        @Override
        protected Integer doInBackground(String... params) {
            // A checked parent overrides the child flags: all four folder kinds and the PDF files
            // are cleaned even if a child box reads false.
            if (isCheck1) {
                CleanUtils.cleanDir(true, true, true, true);
                CleanUtils.cleanPDFFile();
            } else {
                CleanUtils.cleanDir(isCheck4, isCheck5, isCheck6, isCheck8);
                if (isCheck7) {
                    CleanUtils.cleanPDFFile();
                }
            }
            // Depends only on the screenshot child's flag. Normally that flag is set whenever the
            // parent is, so the index update still follows a parent run.
            if (isCheck5) {
                updateScreenshotsFromDatabase();
            }
            // Each step reports 1, 2 or 3 to onProgressUpdate. The short sleeps keep each progress
            // image on screen briefly even when a step has nothing to do.
            publishProgress(1);
            SystemClock.sleep(200);

            if (isCheck2) {
                CleanUtils.cleanDatabase();
            }
            publishProgress(2);
            SystemClock.sleep(200);

            if (isCheck3) {
                CleanUtils.cleanProcess(getApplicationContext());
            }
            publishProgress(3);
            SystemClock.sleep(100);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            new StringBuilder("onPostExecute: ").append(integer);
            // Marks the run finished so that oneKey2Clean accepts the next tap.
            cleanType = 2;
            showCleanFinish();

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            new StringBuilder("onProgressUpdate: ").append(progress[0]);
            // Values 1 to 3 match the publishProgress calls after the file, database and process
            // steps; any other value leaves the image unchanged.
            if (progress[0] == 1) {
                cleanProgress.setImageResource(R.drawable.clean_progress1);
            } else if (progress[0] == 2) {
                cleanProgress.setImageResource(R.drawable.clean_progress2);
            } else if (progress[0] == 3) {
                cleanProgress.setImageResource(R.drawable.clean_progress3);
            }
        }
    }
}

/*
 * Lets the user edit a report's title and vehicle details. It starts from an EditReportBean passed
 * in the launching Intent and returns an edited bean as the activity result. onCreate binds the
 * views first, because both initListener and setview read the bound fields. Cancel and OK close
 * the screen at once when nothing changed; otherwise they open an EditReportDialog, whose
 * callbacks saveOp and cancelOp decide whether the edits are returned. When the app language is
 * CN, the plate field uses a custom plate keyboard, and touching any other field hides it.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.model.EditReportBean;
import com.syvilio.tabscan.util.LicenseKeyBoardUtil;
import com.syvilio.tabscan.view.EditReportDialog;
import com.syvilio.tabscan.view.customview.ContainsEmojiEditText;

public class EditReportActivity extends BaseActivity implements EditReportDialog.EditReportListener {
    /**
     * The same key is used for the incoming bean and the result bean, so the caller reads the
     * result under this name.
     */
    public static final String INTENT_KEY = "editbean";
    /**
     * saveOp sends this value, which is 16 rather than the platform's Activity.RESULT_OK, so
     * callers must compare the result code against this constant.
     */
    public static final int RESULT_OK = 16;
    public static final int REQUEST_CODE = 1;

    public static final int OCR_VIN_CODE = 1 << 8;
    public static final int OCR_PLATE_CODE = 1 << 9;

    @BindView(R.id.detail_report_title)
    TextView detailReportTitle;
    @BindView(R.id.edit_year)
    ContainsEmojiEditText editYear;
    @BindView(R.id.edit_brand)
    ContainsEmojiEditText editBrand;
    @BindView(R.id.edit_mileage)
    ContainsEmojiEditText editMileage;
    @BindView(R.id.edit_vin)
    ContainsEmojiEditText editVin;
    @BindView(R.id.edit_plate)
    ContainsEmojiEditText editPlate;
    @BindView(R.id.edit_info)
    ContainsEmojiEditText editInfo;

    /**
     * Container the plate keyboard is drawn into; it is used only when the language check in
     * initListener passes.
     */
    @BindView(R.id.input_license_plate)
    LinearLayout licensePlateKeyBoard;

    /**
     * Created on the first cancel or OK that finds changes, then reused with its save flag
     * switched.
     */
    private EditReportDialog editReportDialog;

    /**
     * Holds the values from the Intent until saveOp replaces it with a bean built from the fields.
     */
    private EditReportBean bean;
    /**
     * Stays null until the plate field is touched in the CN branch, which is why the other touch
     * listeners check for null.
     */
    private LicenseKeyBoardUtil licenseKeyBoardUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_report);
        ButterKnife.bind(this);
        initListener();
        setview();
    }

    private void initListener() {
        // The comparison ignores case, so "cn" also enables the plate keyboard; in any other
        // language every field keeps the system keyboard.
        if ("CN".equalsIgnoreCase(TabScanApplication.getLanguage())) {
            editPlate.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (licenseKeyBoardUtil == null) {
                        licenseKeyBoardUtil = new LicenseKeyBoardUtil(getContext(), licensePlateKeyBoard);
                    }
                    // Returning false leaves the touch unconsumed, so the EditText still takes
                    // focus and places the cursor as usual.
                    licenseKeyBoardUtil.attachTo(editPlate);
                    return false;
                }
            });


            // The title and every other field hide the plate keyboard when touched; the null check
            // covers touches that happen before the plate field was ever touched.
            detailReportTitle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (licenseKeyBoardUtil != null) {
                        licenseKeyBoardUtil.disAttach();
                    }
                    return false;
                }
            });

            editYear.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (licenseKeyBoardUtil != null) {
                        licenseKeyBoardUtil.disAttach();
                    }
                    return false;
                }
            });

            editBrand.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (licenseKeyBoardUtil != null) {
                        licenseKeyBoardUtil.disAttach();
                    }
                    return false;
                }
            });

            editMileage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (licenseKeyBoardUtil != null) {
                        licenseKeyBoardUtil.disAttach();
                    }
                    return false;
                }
            });

            editVin.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (licenseKeyBoardUtil != null) {
                        licenseKeyBoardUtil.disAttach();
                    }
                    return false;
                }
            });

            editInfo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (licenseKeyBoardUtil != null) {
                        licenseKeyBoardUtil.disAttach();
                    }
                    return false;
                }
            });
        }
    }

    private void setview() {
        // A missing extra ends the activity, and the return stops the setters below from reading a
        // null bean.
        bean = getIntent().getParcelableExtra(INTENT_KEY);
        if (bean == null) {
            finish();
            return;
        }
        detailReportTitle.setText(bean.getTitle());
        editYear.setText(bean.getYear());
        editBrand.setText(bean.getBrand());
        editMileage.setText(bean.getMileage());
        editVin.setText(bean.getVinCode());
        editPlate.setText(bean.getPlate());
        editInfo.setText(bean.getInfo());
    }


    // True when no field differs from the values originally passed in.
    private boolean isEditChange() {
        // A null bean value counts as unchanged whatever its field now holds. Example: bean year
        // "2015" with the field now "2016" makes the result false and the dialog appears, but a
        // year that was null stays true even after typing.
        return (bean.getTitle() == null || bean.getTitle().equals(detailReportTitle.getText().toString()))
                && (bean.getYear() == null || bean.getYear().equals(editYear.getText().toString()))
                && (bean.getBrand() == null || bean.getBrand().equals(editBrand.getText().toString()))
                && (bean.getMileage() == null || bean.getMileage().equals(editMileage.getText().toString()))
                && (bean.getVinCode() == null || bean.getVinCode().equals(editVin.getText().toString()))
                && (bean.getPlate() == null || bean.getPlate().equals(editPlate.getText().toString()))
                && (bean.getInfo() == null || bean.getInfo().equals(editInfo.getText().toString()));
    }

    @OnClick(R.id.title_cancel)
    public void onCancel(View view) {
        // Despite its name, a true result means nothing changed, so the screen closes without a
        // dialog and without setting a result.
        if (isEditChange()) {
            finish();
        } else {
            // The constructor's boolean picks save mode; a reused dialog needs setSave so that a
            // dialog first opened by cancel can later act as save.
            if (editReportDialog == null) {
                editReportDialog = new EditReportDialog(this, false, this);
            } else {
                editReportDialog.setSave(false);
            }
            editReportDialog.show();
        }
    }

    @OnClick(R.id.title_ok)
    public void onOk(View view) {
        if (isEditChange()) {
            finish();
        } else {
            if (editReportDialog == null) {
                editReportDialog = new EditReportDialog(this, true, this);
            } else {
                editReportDialog.setSave(true);
            }
            editReportDialog.show();
        }
    }

    @Override
    public void saveOp() {
        // A fresh bean is built from the current text, so the result carries only these seven
        // values and nothing else from the incoming bean.
        bean = new EditReportBean();
        bean.setTitle(detailReportTitle.getText().toString());
        bean.setVinCode(editVin.getText().toString());
        bean.setBrand(editBrand.getText().toString());
        bean.setInfo(editInfo.getText().toString());
        bean.setMileage(editMileage.getText().toString());
        bean.setPlate(editPlate.getText().toString());
        bean.setYear(editYear.getText().toString());

        Intent intent = new Intent();
        intent.putExtra(INTENT_KEY, bean);
        // setResult must run before finish for the caller to receive the intent.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void cancelOp() {
        // Finishes without calling setResult, so the caller gets the default canceled result and
        // no bean.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still showing, so it does not outlive the activity's
        // window.
        if (editReportDialog != null) {
            editReportDialog.dismiss();
        }
    }
}

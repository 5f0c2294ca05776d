/*
 * Shows a stored OBD inspection report, passed in the launching Intent as a serialized ReportBean.
 * From it the user can save a screenshot, open the VCI screen, or restart diagnosis for the
 * matching brand. onCreate fills the page in a fixed order: adapter status header, report number
 * and identity text, inspection sections, and finally the vehicle brand and info lookup. The brand
 * comes from a local VIN-prefix table and, for Chinese or Hong Kong users who are logged in, from
 * a network vehicle lookup whose callbacks rewrite reportBean and redraw the identity text. VCI
 * events delivered on the main thread keep the status icon and voltage current, and the shared
 * JNIConstant.voltage is reset to zero whenever the adapter shows as disconnected.
 */
package com.syvilio.tabscan.activity.other;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.adapter.OBDReportDtcAdapter;
import com.syvilio.tabscan.jni.diagnostic.adapter.EcuinforAdapter;
import com.syvilio.tabscan.jni.diagnostic.adapter.IuprAdapter;
import com.syvilio.tabscan.jni.diagnostic.adapter.LiveDataAdapter;
import com.syvilio.tabscan.jni.diagnostic.adapter.ReadinessAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.FaultsCurrentBean;
import com.syvilio.tabscan.model.bean.FaultsHistoryBean;
import com.syvilio.tabscan.model.bean.Information;
import com.syvilio.tabscan.model.bean.InspectionObdresultsBean;
import com.syvilio.tabscan.model.bean.ReportBean;
import com.syvilio.tabscan.model.bean.ReportDtc;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.VehicleAllBean;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.ReportUtil;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.screenshot.GlobalScreenShot;
import com.syvilio.tabscan.widget.MeasureListView;
import com.syvilio.tabscan.widget.ReadinessHelpDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarOBDReportDetailActivity extends BaseActivity {
	@BindView(R.id.detail_report_scroll)
	ScrollView detailReportScroll;
	@BindView(R.id.detail_report_no)
	TextView detailReportNo;
	@BindView(R.id.report_mark)
	ImageView reportMark;
	@BindView(R.id.report0)
	TextView report0;
	@BindView(R.id.report00)
	TextView report00;
	@BindView(R.id.report3)
	TextView report3;
	@BindView(R.id.report33)
	TextView report33;
	@BindView(R.id.report_result_lay)
	LinearLayout reportResultLay;
	@BindView(R.id.report_readiness_lay)
	LinearLayout reportReadinessLay;
	@BindView(R.id.report_iupr_lay)
	LinearLayout reportIuprLay;
	@BindView(R.id.tv8)
	TextView tv8;
	@BindView(R.id.tv9)
	TextView tv9;
	@BindView(R.id.tv10)
	TextView tv10;
	@BindView(R.id.tv11)
	TextView tv11;
	@BindView(R.id.tv12)
	TextView tv12;
	@BindView(R.id.readiness_list)
	MeasureListView readinessList;
	@BindView(R.id.iupr_list)
	MeasureListView iuprList;
	@BindView(R.id.report_livedata_lay)
	LinearLayout reportLivedataLay;
	@BindView(R.id.livedata_list)
	MeasureListView livedataList;
	@BindView(R.id.report_his_lay)
	LinearLayout reportHisLay;
	@BindView(R.id.his_list)
	MeasureListView historyList;
	@BindView(R.id.now_list)
	MeasureListView currentList;
	@BindView(R.id.report_curr_lay)
	LinearLayout reportCurrLay;
	@BindView(R.id.report_ecuinfor_lay)
	LinearLayout reportEcuinforLay;
	@BindView(R.id.ecuinfor_list)
	MeasureListView ecuinforList;
	@BindView(R.id.readiness_help)
	ImageView readinessHelp;
	@BindView(R.id.view_more)
	TextView viewMore;
	@BindView(R.id.rd_01)
	RadioButton rd1;
	@BindView(R.id.rd_02)
	RadioButton rd2;
	@BindView(R.id.data_title_state_iv)
	ImageView mStateIv;
	@BindView(R.id.data_title_battery_tv)
	TextView mBatteryTv;
	@BindView(R.id.report_obd)
	LinearLayout reportObd;
	/**
	 * Built lazily on the first help click and reused for every later click.
	 */
	private ReadinessHelpDialog helpDialog;
	/**
	 * Set once in onCreate. Every init method assumes both it and its inspection results are
	 * non-null.
	 */
	ReportBean reportBean;
	/**
	 * Brand found by VIN lookup in initOil, or the report's make when the lookup finds nothing.
	 */
	String strBrand;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_obdreport_detail);
		ButterKnife.bind(this);
		// Registration happens before the null check, so an early return still leaves the activity
		// subscribed. onDestroy unregisters in every case.
		EventBus.getDefault().register(this);
		reportBean = (ReportBean) getIntent().getSerializableExtra("reportBean");
		// Without a report or inspection results the page stays unfilled, because every init
		// method dereferences both.
		if(reportBean == null || reportBean.getInspection_obdresults() == null){
			return;
		}
		initUI();
		initLayout();
		initView();
		// Runs last because its setInfoMsg calls, some of them from async callbacks, overwrite the
		// identity text that initLayout already drew.
		initOil();
	}

	private void initOil() {
		String language = TabScanApplication.getActualLanguage();
		// Only the cn and hk languages use the network vehicle lookup further down.
		boolean isCN = language.equalsIgnoreCase("cn") || language.equalsIgnoreCase("hk");
		if (reportBean != null) {
			String vehicleVin = reportBean.getVehicle_vin();
			if (!TextUtils.isEmpty(reportBean.getVehicle_vin())) {
				SQLiteDatabase sqLiteDatabase = TabScanApplication.mContext.openOrCreateDatabase("marstool.db", Context.MODE_PRIVATE, null);
				// Matches the full VIN or its first 6, 4 or 3 characters. For example,
				// "ABCDEF12345678901" is tried as itself, then "ABCDEF", "ABCD" and "ABC". Only
				// the first returned row is read. A VIN shorter than a prefix length is used whole
				// for that prefix.
				Cursor cursor = sqLiteDatabase.rawQuery("SELECT* FROM VinCodeLibrary WHERE vin = ? or vin = ? or vin = ? or vin = ?",
						new String[]{vehicleVin, vehicleVin.substring(0, Math.min(6, vehicleVin.length())), vehicleVin.substring(0, Math.min(4, vehicleVin.length())), vehicleVin.substring(0, Math.min(3, vehicleVin.length()))});
				if (cursor.moveToNext()) {
					strBrand = cursor.getString(cursor.getColumnIndex("brand"));
					new StringBuilder("initOil VinCodeSearchUtil 查到车系:").append(strBrand);
				}
				// Cursor and database are closed before any network call starts, so nothing stays
				// open while the callback is pending.
				cursor.close();
				sqLiteDatabase.close();
				if (TextUtils.isEmpty(strBrand)) {
					strBrand = reportBean.getVehicle_make();
				}
				// With a non-Chinese language or no login, the local brand goes straight into the
				// make field and the text is redrawn at once.
				if(isCN && Constant.isLogin){
					Rest.getRestApi().getVehicleAll(UIUtil.getUserToken(), reportBean.getVehicle_vin())
					.enqueue(new BaseBack<VehicleAllBean>() {
						@Override
						protected void onSuccess(VehicleAllBean data) {
							if(data != null && data.Result != null){
								String result = "";
								// Maps the induction label to a suffix appended to the
								// displacement, for example "2.0" becomes "2.0T". Any other label
								// adds no suffix.
								if(data.Result.Induction.equalsIgnoreCase("涡轮增压")){
									result = "T";
								}else if(data.Result.Induction.equalsIgnoreCase("自然吸气")){
									result = "L";
								}
								// Produces "Models - Brand - Year - DisplacementSuffix -
								// TransmissionType", passed through UIUtil.j2f like the make.
								reportBean.setVehicle_info(UIUtil.j2f(data.Result.Models + " - " + data.Result.Brand + " - "
										+ data.Result.Year + " - " + data.Result.Displacement + result + " - "
										+ data.Result.TransmissionType));
								reportBean.setVehicle_make(UIUtil.j2f(data.Result.Brand));
								setInfoMsg();
							}else {
								// Empty responses, errors and the logged-out case all store
								// strBrand as the make and redraw the text.
								reportBean.setVehicle_make(strBrand);
								setInfoMsg();
							}
						}
						@Override
						protected void onError(int errCode, String msg) {
							reportBean.setVehicle_make(strBrand);
							setInfoMsg();
						}

						@Override
						protected void onUnLogin() {
							reportBean.setVehicle_make(strBrand);
							setInfoMsg();
						}
					});
				}else{
					reportBean.setVehicle_make(strBrand);
					setInfoMsg();
				}
			}
		}
	}

	private void initUI() {
		// A status of 1 shows the connected icon. Any other value shows disconnected and zeroes
		// the shared voltage, so the label reads "0.0V".
		if (JNIConstant.VciStatus == 1) {
			mStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
		} else {
			mStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
			JNIConstant.voltage = 0.0;
		}
		mBatteryTv.setText(JNIConstant.voltage + "V");
		AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), mBatteryTv);
	}

	private void initLayout() {
		// The report number is the native SN code followed by the raw diagnostic time string, with
		// no separator.
		detailReportNo.setText("No." + ParamsUtil.getNativeSnCode() + reportBean.getDiagnostic_time());
		setInfoMsg();
		// 判断何时水印
		if (TabScanApplication.getActualLanguage().equalsIgnoreCase("cn") || TabScanApplication.getActualLanguage().equalsIgnoreCase("hk")) {
			reportMark.setImageResource(R.drawable.ic_watermark1);
		} else {
			reportMark.setImageResource(R.drawable.ic_watermark3);
		}

		report3.setText(getString(R.string.report_serial)+"："+reportBean.getSN()+"\n"+getString(R.string.collect_data_software_version_title_text)+"："+reportBean.getVehicle_software_version());
		// The diagnostic time is shown through getSecondTimestamp, which treats it as seconds
		// since the epoch.
		report33.setText(getString(R.string.report_user)+"："+reportBean.getRepair_shop_name()+"\n"+getString(R.string.report_time)+"："+ getSecondTimestamp(reportBean.getDiagnostic_time()));
		detailReportScroll.smoothScrollTo(0, 0);
	}

	private void setInfoMsg() {
		// Guarded because network callbacks can arrive after the user has left the screen.
		if (!isFinishing()) {
			InspectionObdresultsBean detail = reportBean.getInspection_obdresults();
			String maintainMile = reportBean.getVehicle_odometer();
			String mMile = "\n" + getString(R.string.now_maintenance_mileage);
			if (!TextUtils.isEmpty(maintainMile)) {
				// The odometer is expected as two parts joined by "-", and only the second is
				// shown. For example, "1200-15000" gives " 15000" plus the kilometer unit. A
				// second part of "null" or 0 keeps the bare label.
				String[] maintainMileSplit = maintainMile.split("-");
				if (maintainMileSplit.length == 2 && !"null".equalsIgnoreCase(maintainMileSplit[1])) {
					if (Integer.valueOf(maintainMileSplit[1]) > 0) {
						mMile = "\n" + getString(R.string.now_maintenance_mileage) + " " + maintainMileSplit[1] + getString(R.string.kilometer);
					}
				}
			}

			// The report is marked as OBD-capable only when it carries a non-empty protocol
			// string.
			String strCanOBD = TextUtils.isEmpty(detail.getProtocol()) ? getString(R.string.NO) : getString(R.string.YES);
			report0.setText(getString(R.string.have_repair_vin) + " " + reportBean.getVehicle_vin() + "\n" + getString(R.string.collect_year) + " " + reportBean.getVehicle_manufactured_year() + "\n" + getString(R.string.report_plate) + " " + reportBean.getPostcode() + "\n" + getString(R.string.isobd) + " " + strCanOBD);
			report00.setText(getString(R.string.collect_brand) + " " + reportBean.getVehicle_make() + "\n" + getString(R.string.collect_data_car_info_title_text) + " " + reportBean.getVehicle_info() + mMile + "\n" + getString(R.string.report_protocol) + " " + detail.getProtocol());

		}
	}

	private void initView() {
		InspectionObdresultsBean detail = reportBean.getInspection_obdresults();
		// The key-on flag shows "on" only for 1, while the engine-start flag shows "off" only for
		// 0. Each choice also sets black or red text.
		if (detail.getMil_status_key_on_int() == 1) {
			tv11.setTextColor(Color.BLACK);
			tv11.setText(R.string.mil_status_on);
		} else {
			tv11.setTextColor(Color.RED);
			tv11.setText(R.string.mil_status_off);
		}
		if (detail.getMil_status_engine_start_int() == 0) {
			tv12.setTextColor(Color.BLACK);
			tv12.setText(R.string.mil_status_off);
		} else {
			tv12.setTextColor(Color.RED);
			tv12.setText(R.string.mil_status_on);
		}
		// Text supplied by the report wins over the integer flag. The colour set below, however,
		// always follows the integer.
		if (!TextUtils.isEmpty(detail.getMil_status())) {
			tv8.setText(detail.getMil_status());
		} else {
			if (detail.getMil_status_int() == 0) {
				tv8.setText(R.string.mil_status_off);
			} else {
				tv8.setText(R.string.mil_status_on);
			}
		}

		if (detail.getMil_status_int() == 0) {
			tv8.setTextColor(Color.BLACK);
		} else {
			tv8.setTextColor(Color.RED);
		}

		// tv9里程
		tv9.setText(detail.getMil_on_mileage());
		tv10.setText("" + detail.getFaults_total());
		// A positive fault total turns the count red; zero or a negative value stays black.
		if (detail.getFaults_total() > 0) {
			tv10.setTextColor(Color.RED);
		} else {
			tv10.setTextColor(Color.BLACK);
		}
		// Qualify 1 shows the ic_report_result_no background and checks the first radio button.
		// Every other value shows the ok background and checks the second.
		if (detail.getQualify() == 1) {
			reportResultLay.setBackgroundResource(R.drawable.ic_report_result_no);
			rd1.setChecked(true);
			rd2.setChecked(false);
		} else {
			reportResultLay.setBackgroundResource(R.drawable.ic_report_result_ok);
			rd1.setChecked(false);
			rd2.setChecked(true);
		}
		// Each optional section is hidden when its list is null or empty, and otherwise shown with
		// a fresh adapter.
		if (detail.getReadiness() != null && detail.getReadiness().size() != 0) {
			reportReadinessLay.setVisibility(View.VISIBLE);
			ReadinessAdapter readinessAdapter = new ReadinessAdapter(detail.getReadiness());
			readinessList.setAdapter(readinessAdapter);

			// The help image language comes from getLanguage, unlike the getActualLanguage checks
			// elsewhere.
			if(TabScanApplication.getLanguage().equalsIgnoreCase("cn") || TabScanApplication.getLanguage().equalsIgnoreCase("hk")){
				readinessHelp.setImageResource(R.drawable.help_cn);
			}else{
				readinessHelp.setImageResource(R.drawable.help_en);
			}
		} else {
			reportReadinessLay.setVisibility(View.GONE);
		}
		if (detail.getIupr() != null && detail.getIupr().size() != 0) {
			reportIuprLay.setVisibility(View.VISIBLE);
			IuprAdapter iuprAdapter = new IuprAdapter(detail.getIupr());
			iuprList.setAdapter(iuprAdapter);
		} else {
			reportIuprLay.setVisibility(View.GONE);
		}
		if (detail.getLivedata() != null && detail.getLivedata().size() != 0) {
			reportLivedataLay.setVisibility(View.VISIBLE);
			LiveDataAdapter liveDataAdapter = new LiveDataAdapter(detail.getLivedata());
			livedataList.setAdapter(liveDataAdapter);
		} else {
			reportLivedataLay.setVisibility(View.GONE);
		}
		// Flattens every system's current faults, history faults and information items into three
		// lists, each row tagged with the system description. For example, systems with 2 and 1
		// current faults give 3 rows in the current list.
		if (detail.getSystem() != null && detail.getSystem().size() != 0) {
			List<ReportDtc> hisList = new ArrayList<>();
			List<ReportDtc> cList = new ArrayList<>();
			List<ReportDtc> sysList = new ArrayList<>();
			for (com.syvilio.tabscan.model.bean.System system : detail.getSystem()) {
				if (system.getFaults_current() != null && system.getFaults_current().size() > 0) {
					// 当前
					for (FaultsCurrentBean bean : system.getFaults_current()) {
						ReportDtc dtc = new ReportDtc();
						dtc.setCode(bean.getFault_code());
						dtc.setDescription(bean.getFault_description());
						dtc.setSysName(system.getSystem_description());
						cList.add(dtc);
					}
				}
				if (system.getFaults_historyBean() != null && system.getFaults_historyBean().size() > 0) {
					// 历史
					for (FaultsHistoryBean bean : system.getFaults_historyBean()) {
						ReportDtc dtc = new ReportDtc();
						dtc.setCode(bean.getFault_code());
						dtc.setDescription(bean.getFault_description());
						dtc.setSysName(system.getSystem_description());
						hisList.add(dtc);
					}
				}
				if (system.getInformation() != null && system.getInformation().size() > 0) {
					// 其他信息
					for (Information bean : system.getInformation()) {
						ReportDtc dtc = new ReportDtc();
						// Information name and value reuse the code and description fields, so the
						// ECU adapter can take ReportDtc rows.
						dtc.setCode(bean.getInformation_name());
						dtc.setDescription(bean.getInformation_value());
						dtc.setSysName(system.getSystem_description());
						sysList.add(dtc);
					}
				}
			}


			if (hisList.size() == 0) {
				reportHisLay.setVisibility(View.GONE);
			} else {
				reportHisLay.setVisibility(View.VISIBLE);
				OBDReportDtcAdapter hisAdapter = new OBDReportDtcAdapter(hisList);
				historyList.setAdapter(hisAdapter);
			}

			if (cList.size() == 0) {
				reportCurrLay.setVisibility(View.GONE);
			} else {
				reportCurrLay.setVisibility(View.VISIBLE);
				OBDReportDtcAdapter currAdapter = new OBDReportDtcAdapter(cList);
				currentList.setAdapter(currAdapter);
			}


			if (sysList.size() == 0) {
				reportEcuinforLay.setVisibility(View.GONE);
			} else {
				reportEcuinforLay.setVisibility(View.VISIBLE);
				EcuinforAdapter ecuinforAdapter = new EcuinforAdapter(sysList);
				ecuinforList.setAdapter(ecuinforAdapter);
			}

		} else {
			// 当前、历史故障码
			reportHisLay.setVisibility(View.GONE);
			reportCurrLay.setVisibility(View.GONE);
			reportEcuinforLay.setVisibility(View.GONE);
		}
	}


	@OnClick(R.id.readiness_help)
	public void helpClick() {
		try {
			if (helpDialog == null) {
				// The asset file name comes from a localized string resource, so each language
				// loads its own help page. Lines are joined without newlines, so any line breaks
				// must come from HTML tags.
				InputStream is = getResources().getAssets().open(UIUtil.getString(R.string.readiness_help));
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				StringBuilder sb = new StringBuilder();
				try {
					String ss = null;
					while ((ss = br.readLine()) != null) {
						sb.append(ss);
					}
				} finally {
					br.close();
				}
				helpDialog = new ReadinessHelpDialog(mContext, Html.fromHtml(sb.toString()));
			}
			helpDialog.show();
		} catch (IOException e) {
			new StringBuilder("helpClick: ").append(e.getMessage());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetEventMsg(EventBean eventBean) {
		// Only two flags change the header. With a null object, flag 1012 leaves the text
		// untouched, while flag 1013 zeroes the voltage.
		switch (eventBean.mWhatFlag) {
			case 1012:
				if (eventBean.mObject != null) {
					if (JNIConstant.VciStatus == 1) {
						mStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
						mBatteryTv.setText(JNIConstant.voltage + "V");
					} else {
						mStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
						JNIConstant.voltage = 0.0;
						mBatteryTv.setText(JNIConstant.voltage + "V");
					}
				}
				break;
			case 1013:
				if (eventBean.mObject != null) {
					if (JNIConstant.VciStatus == 1) {
						mStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
					} else {
						mStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
						JNIConstant.voltage = 0.0;
					}
					mBatteryTv.setText(JNIConstant.voltage + "V");
				} else {
					JNIConstant.voltage = 0.0;
					mBatteryTv.setText(JNIConstant.voltage + "V");
				}
				break;
		}
		// The battery icon is refreshed after every event, including flags not handled above.
		AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img),mBatteryTv);
	}

	@OnClick(R.id.view_more)
	public void onViewMore() {
		// Toggles the extra OBD block and swaps the link text between "view more" and "close".
		if (reportObd.getVisibility() == View.VISIBLE) {
			viewMore.setText(UIUtil.getString(R.string.view_more));
			reportObd.setVisibility(View.GONE);
		} else {
			viewMore.setText(UIUtil.getString(R.string.click_to_close));
			reportObd.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.back_img)
	public void onBackClick() {
		finish();
	}

	@OnClick(R.id.screen_shot)
    public void onScreenShotClick() {
		GlobalScreenShot globalScreenShot = new GlobalScreenShot(this);
		// Captures the whole scrolled report, not just the visible part, and plays the capture
		// animation before saving.
		Bitmap shot = scrollViewScreenShot(detailReportScroll);
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "Screenshots" + File.separator + reportBean.getSN() + reportBean.getDiagnostic_time() + ".png";
		globalScreenShot.screenShotAnimation(shot);
		if (!ImageUtils.save(shot, path, Bitmap.CompressFormat.PNG)) return;
		// Registers the saved PNG with MediaStore so gallery apps list it. SIZE is read after the
		// save, so it reflects the written file.
		ContentValues values = new ContentValues(8);
		File file = new File(path);
		values.put(MediaStore.Images.Media.TITLE, file.getName());
		values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
		values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		values.put(MediaStore.Images.Media.DESCRIPTION, "CarReportDetail Save");
		values.put(MediaStore.Images.Media.ORIENTATION, 0);
		values.put(MediaStore.Images.ImageColumns.DATA, path);
		values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
		ContentResolver resolver = getContext().getContentResolver();
		resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		if (!TextUtils.isEmpty(path)) {
			showToast(getString(R.string.save_screenshot_prompt, path));
		}
	}

	@OnClick(R.id.vciManage)
	public void onVCIClick() {
		openVCIAct();
	}

	@OnClick(R.id.diagagin)
	public void onDiagagin() {
		// The brand is resolved from the report notes. When none matches, the click does nothing.
		// The repair type and brand are stored in shared statics before the native "VehDiag" entry
		// reads them.
		CarBrand carBrand = ReportUtil.getCarbrandByReport(reportBean.getNotes());
		if (carBrand != null) {
			JNIConstant.RecordList = reportBean.getRepair_type();
			Constant.carBrand = carBrand;
			UIUtil.EnterJni(this, carBrand, "VehDiag");
		}
	}


	/**
	 * 截取scrollview的屏幕
	 */
	public static Bitmap scrollViewScreenShot(ScrollView scrollView) {
		// Summing the child heights gives the full content height rather than the visible window.
		// For example, an 800-pixel-wide view over 3000 pixels of content gives an 800×3000
		// RGB_565 bitmap of about 4.8 MB at 2 bytes per pixel.
		int h = 0;
		Bitmap bitmap;
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
			// RGB_565 has no alpha, so children get an opaque background before drawing. This
			// change stays on screen after the capture.
			scrollView.getChildAt(i).setBackgroundResource(R.drawable.tabscan_main_bg_next);
		}
		// 创建对应大小的bitmap
		bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
		final Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);
		return bitmap;
	}

	@Override
	protected void onDestroy() {
		// Matches the registration made in onCreate, which happens even when the report was
		// missing.
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 时间戳转换为时间字符串
	 *
	 * @param timestamp 秒级时间戳
	 * @return 日期时间字符串
	 */
	public static String getSecondTimestamp(String timestamp) {
		// The input is in seconds. For example, "1500000000" becomes 1500000000000 ms, formatted
		// in the default locale's date-time style.
		long reportTime =Long.valueOf(timestamp);
		Date date = new Date(reportTime * 1000);
		DateFormat formatter = DateFormat.getDateTimeInstance();
		return formatter.format(date);
	}
}

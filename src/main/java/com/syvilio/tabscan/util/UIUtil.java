package com.syvilio.tabscan.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.draw.LineSeparator;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.activity.mainactivity.FragmentMainControlerActivity;
import com.syvilio.tabscan.authorization.AuthorizationUtil;
import com.syvilio.tabscan.authorization.MD5Util;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.AuthorizedEventBean;
import com.syvilio.tabscan.model.bean.HaveRepairCarInfoBean;
import com.syvilio.tabscan.model.local.TabScanAPI;
import com.syvilio.tabscan.model.remote.ApiConfig;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.AuthorizeBean;
import com.syvilio.tabscan.network.bean.resultbean.BatchAuthorizeBean;
import com.syvilio.tabscan.network.bean.resultbean.UnAuthorizedBean;
import com.syvilio.tabscan.network.bean.resultbean.VehicleAllBean;
import com.syvilio.tabscan.util.rsa.RSAUtils;
import com.syvilio.tabscan.view.MainControlerDialogView;
import com.syvilio.tabscan.view.MultipleStatusView;
import com.syvilio.tabscan.view.customview.CustomDialog;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's shared helpers: resources, input, dialogs, text and number formats, the account
 * token, the vehicle-software licence check, the diagnosis entry and the PDF header blocks.
 */
public class UIUtil {

    private static final String TAG = "TabScan";
    private static final String LICENSE_NAME = "EuLicense.lic";
    private static final String SO_NAME = "libDiag.so";
    /** Font file shipped in assets for the PDF reports. */
    private static final String PDF_FONT = "fonts/DejaVuSans.ttf";
    private static BaseFont baseFont;

    // ---------------------------------------------------------------- context and resources

    private static Context context() {
        return TabScanApplication.mContext;
    }

    public static String getString(int id) {
        return context().getString(id);
    }

    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(context(), id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(context(), id);
    }

    /** Drawable id for a drawable name, 0 when there is none. */
    public static int getResourceByReflect(String name) {
        return context().getResources().getIdentifier(name, "drawable", context().getPackageName());
    }

    public static void toast(int id) {
        toast(getString(id));
    }

    public static void toast(final String text) {
        if (!onMainThread(new Runnable() {
            @Override
            public void run() {
                toast(text);
            }
        })) return;
        if (text != null) {
            ToastUtils.showToast(context(), text);
        }
    }

    /**
     * True on the main thread. Elsewhere (callers run on worker threads too, e.g. an Rx io
     * subscriber) the work is posted to the main thread and false is returned.
     */
    private static boolean onMainThread(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        new Handler(Looper.getMainLooper()).post(work);
        return false;
    }

    public static void LogD(String msg) {
        Log.d(TAG, msg);
    }

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName(context, context.getPackageName());
    }

    public static String getAppVersionName(Context context) {
        return AppUtils.getAppVersionName(context, context.getPackageName());
    }

    // ---------------------------------------------------------------- input and views

    /** Hides the soft keyboard and the system bars of the activity. */
    public static void hide(Activity activity) {
        hideInput(activity);
        FullScreenUtil.systemUIFocusChanged(activity, true);
    }

    public static void hideInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoft(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void setFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /** Makes the view swallow touches so nothing below it reacts. */
    public static void setOnTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public static int dp2Px(int dp) {
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static void showMenuDialog(Context context, String[] items, int checkedItem,
                                      DialogInterface.OnClickListener onItemClick,
                                      DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, checkedItem, onItemClick)
                .setPositiveButton(R.string.OK, onConfirm)
                .setNegativeButton(R.string.CANCEL, null)
                .show();
    }

    public static CustomDialog showCustomDialog(Context context) {
        return new CustomDialog(context);
    }

    /** Disables the code button and counts 60 s down on it, then gives it back. */
    public static void reSetObtainCodeBtn(final Activity activity, final TextView button) {
        button.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(activity.getString(R.string.obtain_code_again, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(R.string.obtain_code);
            }
        }.start();
    }

    /** Shows the row only when the oil-query value has text. */
    public static void setOilResultView(String value, TextView textView, View row) {
        if (isNull(value)) {
            row.setVisibility(View.GONE);
        } else {
            row.setVisibility(View.VISIBLE);
            textView.setText(j2f(value));
        }
    }

    // ---------------------------------------------------------------- text and numbers

    public static boolean isNull(String value) {
        return value == null || value.trim().isEmpty() || "null".equalsIgnoreCase(value.trim());
    }

    /** True, with the prompt as a toast, when the value is empty. */
    public static boolean isEmpty(String value, String prompt) {
        if (TextUtils.isEmpty(value)) {
            toast(prompt);
            return true;
        }
        return false;
    }

    /** True, with the prompt as a toast, when the list is null or empty. */
    public static boolean checkEmpty(List<?> list, String prompt) {
        if (list == null || list.isEmpty()) {
            toast(prompt);
            return true;
        }
        return false;
    }

    /** Simplified to traditional Chinese for the Hong Kong language, the text as it is otherwise. */
    public static String j2f(String text) {
        if (text == null || !"hk".equalsIgnoreCase(TabScanApplication.getLanguage())) {
            return text;
        }
        try {
            java.util.Map<Character, Character> map = stub.chinese.TraditionalToSimplified.getInstance().charMap;
            StringBuilder out = new StringBuilder(text.length());
            for (char c : text.toCharArray()) {
                char t = c;
                for (java.util.Map.Entry<Character, Character> entry : map.entrySet()) {
                    if (entry.getValue() == c) {
                        t = entry.getKey();
                        break;
                    }
                }
                out.append(t);
            }
            return out.toString();
        } catch (IOException e) {
            return text;
        }
    }

    /** An ISO-8601 time from the server in the given pattern (local time). */
    public static String regexISOTime(String isoTime, String pattern) {
        if (TextUtils.isEmpty(isoTime)) {
            return "";
        }
        String[] formats = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String format : formats) {
            SimpleDateFormat in = new SimpleDateFormat(format, Locale.US);
            if (format.endsWith("'Z'")) {
                in.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            try {
                Date date = in.parse(isoTime);
                return new SimpleDateFormat(pattern, Locale.US).format(date);
            } catch (ParseException ignored) {
            }
        }
        return isoTime;
    }

    public static String regexISOTime(String isoTime) {
        return regexISOTime(isoTime, "yyyy-MM-dd");
    }

    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /** A download speed in KB/s as KB/s or MB/s. */
    public static String relaseSpeed(long speedKb) {
        if (speedKb < 1024) {
            return speedKb + "KB/s";
        }
        return new DecimalFormat("0.00").format(speedKb / 1024.0) + "MB/s";
    }

    /** Free bytes on the file system that holds the file, 0 when it can't be read. */
    public static long getSize(File file) {
        try {
            StatFs statFs = new StatFs(file.getPath());
            return statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** True when newVersion is higher than oldVersion. */
    public static boolean compareVersion(String newVersion, String oldVersion) {
        return CommonUtils.compareVersion(newVersion, oldVersion);
    }

    /** True when the hex text lies within min..max (bounds as hex). */
    public static boolean compareHexNumber(String value, String min, String max) {
        try {
            long v = Long.parseLong(value.trim(), 16);
            return v >= Long.parseLong(min.trim(), 16) && v <= Long.parseLong(max.trim(), 16);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The update summary, or a dash when the server gave none. */
    public static String checkSummary(String summary) {
        return isNull(summary) ? "-" : summary;
    }

    /** The package folder name of a software code: the part after the product prefix. */
    public static String replase(String swCode) {
        if (swCode == null) {
            return "";
        }
        return swCode.replaceFirst("^(TabScan|Tabscan|tabscan)", "");
    }

    /** The vehicle text made safe for a file name. */
    public static String replaceVihicle(String vehicle) {
        if (vehicle == null) {
            return "";
        }
        return vehicle.replaceAll("[\\\\/:*?\"<>|\\s>]+", "_");
    }

    /** The comma-joined problem areas, one per line after the title. */
    public static String collectionPro(String pro) {
        if (TextUtils.isEmpty(pro)) {
            return "";
        }
        // the collected-data form stores the checked areas as 0/1 digits: 5 systems or 6 functions
        if (pro.matches("[01]{5}|[01]{6}")) {
            int[] labels = pro.length() == 5
                    ? new int[]{R.string.engine, R.string.transmission, R.string.anti_lock, R.string.airbag, R.string.other}
                    : new int[]{R.string.cdisp_frame_fun_rver, R.string.cdisp_frame_fun_rdtc, R.string.cdisp_frame_fun_cdtc,
                    R.string.cdisp_frame_fun_rds, R.string.cdisp_frame_fun_acttest, R.string.cdisp_frame_fun_specfun};
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < labels.length; i++) {
                if (pro.charAt(i) == '1') {
                    sb.append(sb.length() > 0 ? "; " : "").append(getString(labels[i]));
                }
            }
            return sb.toString();
        }
        return pro.replace(",", "; ");
    }

    /** Order of the fluid rows in the oil query: by the fluid's product category type. */
    public static int sortName(VehicleAllBean.ResultBean.FluidBean fluidBean) {
        return fluidBean.ProductCategoryNameType;
    }

    /** Version of the vehicle package: the VerList.ini version in its folder. */
    public static String getRepairSoftVersion(String carPath) {
        if (carPath == null) {
            return "";
        }
        String ver = IniVerUtils.getVerByIni(carPath + File.separator + "VerList.ini");
        return ver == null ? "" : ver.replace("V", "").replace("v", "");
    }

    public static Intent getPdfFileIntent(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(UriUtils.getUri(TabScanApplication.getInstance(), path), "application/pdf");
        return intent;
    }

    // ---------------------------------------------------------------- account and app

    /** The Authorization header value of the logged-in user. */
    public static String getUserToken() {
        return (String) TabScanApplication.getSP("java_token", "");
    }

    public static Long getUserId() {
        Object id = TabScanApplication.getSP("user_id", 0L);
        return id instanceof Number ? ((Number) id).longValue() : 0L;
    }

    /** The REST headers are set per request (the token); nothing is global. */
    public static void setHeaders() {
    }

    public static void setAlias(String sn) {
        MiPushClient.setAlias(context(), sn, null);
    }

    /**
     * Loads the installed vehicle packages into Constant.mCarBrandList, saves their versions and
     * marks the traversal done as CarTypeManagerActivity's scan does (also when none is installed,
     * so the update manager can offer the first package).
     */
    public static void getLocalCarData() {
        List<CarBrand> brands = TabScanAPI.getCarBrands(false).toBlocking().firstOrDefault(null);
        Constant.mCarBrandList = brands == null ? new ArrayList<CarBrand>() : TabScanAPI.carBrandsSort(brands);
        com.syvilio.tabscan.presenter.UpdateAllSwlist.saveLocalMap();
        Constant.traversal = 1;
    }

    public static boolean SaveLogLocal() {
        return (Boolean) TabScanApplication.getSP("save_log_local", false);
    }

    public static void SaveLogLocal(boolean save) {
        TabScanApplication.setSP("save_log_local", save);
    }

    /** True when the top activity of the app's task is of the given class. */
    public static boolean getTopActivity(Context context, Class<?> cls) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
            ComponentName top = tasks.get(0).topActivity;
            return top.getClassName().equals(cls.getName());
        }
        return context.getClass().equals(cls);
    }

    // ---------------------------------------------------------------- licence and diagnosis entry

    /**
     * Licence check before a vehicle package starts. With EuLicense.lic beside the package (or its
     * link), an AuthorizedEventBean(-2) is posted for the caller's decryption check. Without one,
     * the licence is requested from the server when online; the answer (or the error) comes back
     * as an AuthorizedEventBean.
     */
    public static void checkAuthorization(final String path, final String swsncode, final String link, final MultipleStatusView statusView) {
        // the status view and the answer's dialogs are the main thread's
        if (!onMainThread(new Runnable() {
            @Override
            public void run() {
                checkAuthorization(path, swsncode, link, statusView);
            }
        })) return;
        String dir = path;
        if (!new File(path, LICENSE_NAME).exists() && link != null && new File(link, LICENSE_NAME).exists()) {
            dir = link;
        }
        if (new File(dir, LICENSE_NAME).exists()) {
            EventBus.getDefault().post(new AuthorizedEventBean(dir, -2, true, ""));
            return;
        }
        if (!NetworkUtils.isConnected()) {
            EventBus.getDefault().post(new AuthorizedEventBean(path, -1, false, getString(R.string.authorization_hint)));
            return;
        }
        if (statusView != null) {
            statusView.showLoading(getString(R.string.loading_dialog));
        }
        ArrayList<UnAuthorizedBean> swList = new ArrayList<>();
        UnAuthorizedBean unAuthorizedBean = new UnAuthorizedBean();
        unAuthorizedBean.setSncode(swsncode);
        File so = new File(path, SO_NAME);
        unAuthorizedBean.setLibDiagSoMD5(so.exists() ? EncryptUtils.encryptMD5File2String(so) : "");
        swList.add(unAuthorizedBean);
        Rest.getRestApi().authorize(new BatchAuthorizeBean(ParamsUtil.getNativeSnCode(), true, swList))
                .enqueue(new BaseBack<AuthorizeBean>() {
                    @Override
                    protected void onSuccess(AuthorizeBean authorizeBean) {
                        if (statusView != null) {
                            statusView.showContent();
                        }
                        if (authorizeBean != null && !TextUtils.isEmpty(authorizeBean.getUrl())) {
                            AuthorizationUtil.downloadAuth(path, ApiConfig.getHost() + authorizeBean.getUrl(), -2);
                        } else {
                            EventBus.getDefault().post(new AuthorizedEventBean(path, 0, false, getString(R.string.authorization_hint)));
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMessage) {
                        if (statusView != null) {
                            statusView.showContent();
                        }
                        EventBus.getDefault().post(new AuthorizedEventBean(path, 0, false, MsgTransferUtil.getMsgByType(errorMessage)));
                    }
                });
    }

    /**
     * Decryption check of the package's EuLicense.lic: the licence, decrypted with the maker's
     * public key, must name this device's serial number and the MD5 of the package's libDiag.so.
     */
    public static boolean checkDecrpty(AuthorizedEventBean bean) {
        if (bean == null || bean.filePath == null) {
            return false;
        }
        File license = new File(bean.filePath, LICENSE_NAME);
        File so = new File(bean.filePath, SO_NAME);
        if (!license.exists() || !so.exists()) {
            return false;
        }
        try {
            String content = FileIOUtils.readFile2String(license);
            if (TextUtils.isEmpty(content)) {
                return false;
            }
            String plain = RSAUtils.decryptByPublicKey(content.trim());
            String sn = ParamsUtil.getNativeSnCode();
            String md5 = MD5Util.getMD5(so);
            return plain != null && !TextUtils.isEmpty(sn) && md5 != null
                    && plain.contains(sn) && plain.toUpperCase(Locale.US).contains(md5.toUpperCase(Locale.US));
        } catch (IOException | java.security.GeneralSecurityException | RuntimeException e) {
            LogD("checkDecrpty: " + e);
            return false;
        }
    }

    /**
     * Before diagnosis: the vehicle-information dialog when the user hasn't turned it off,
     * otherwise straight into the diagnosis screens.
     */
    public static void startJniClick(BaseActivity activity, CarBrand carBrand, String vehType, MainControlerDialogView dialogView) {
        if (com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("main_dialog_tag_new", true) && dialogView != null) {
            dialogView.setNextStep(carBrand, vehType);
            dialogView.show();
        } else {
            EnterJni(activity, carBrand, vehType);
        }
    }

    /** Fills the vehicle fields the engine reads and starts the diagnosis host screen. */
    public static void EnterJni(Activity activity, CarBrand carBrand, String vehType) {
        if (carBrand == null) {
            return;
        }
        Constant.carBrand = carBrand;
        String path = carBrand.getPath();
        JNIConstant.VehiclePath = path;
        JNIConstant.VehicleModel = new File(path).getName();
        JNIConstant.VehicleLanguage = TextUtils.isEmpty(carBrand.getLanguage()) ? TabScanApplication.getLanguage() : carBrand.getLanguage();
        HaveRepairCarInfoBean info = new HaveRepairCarInfoBean();
        info.carPath = path;
        info.carName = carBrand.getName();
        String languageName = carBrand.getName(JNIConstant.VehicleLanguage);
        info.carLanguageName = TextUtils.isEmpty(languageName) ? carBrand.getName() : languageName;
        info.carLogoUri = carBrand.getLogoUri();
        info.carVehiver = carBrand.getVehiVer();
        JNIConstant.mHaveRepairCarInfoBean = info;
        Intent intent = new Intent(activity, FragmentMainControlerActivity.class);
        intent.putExtra(FragmentMainControlerActivity.HaveTestEntry, true);
        intent.putExtra("vehType", vehType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.trans_fade_in, R.anim.trans_fade_out);
    }

    // ---------------------------------------------------------------- PDF blocks

    /** A new font of the given size (the builders recolour it, so each call gives a new one). */
    public static Font getFont(int size) {
        return getFont(size, Font.NORMAL);
    }

    public static synchronized Font getFont(int size, int style) {
        if (baseFont == null) {
            try {
                File fontFile = new File(context().getCacheDir(), "DejaVuSans.ttf");
                if (!fontFile.exists()) {
                    FileIOUtils.writeFileFromIS(fontFile, context().getAssets().open(PDF_FONT));
                }
                baseFont = BaseFont.createFont(fontFile.getAbsolutePath(), BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            } catch (Exception e) {
                LogD("getFont: " + e);
                return new Font(Font.HELVETICA, size, style);
            }
        }
        return new Font(baseFont, size, style);
    }

    public static Element writeTopPdf(String title) {
        Paragraph paragraph = new Paragraph(title, getFont(18, Font.BOLD));
        paragraph.setAlignment(Element.ALIGN_CENTER);
        return paragraph;
    }

    public static Element writeLinePdf() {
        Paragraph paragraph = new Paragraph();
        paragraph.add(new LineSeparator());
        return paragraph;
    }

    private static Element line(int label, String value) {
        return new Paragraph(getString(label) + " " + (value == null ? "" : value), getFont(10));
    }

    public static Element writePdf2PageTitle(String pageTitle) {
        Paragraph paragraph = new Paragraph(pageTitle == null ? "" : pageTitle, getFont(14, Font.BOLD));
        paragraph.setAlignment(Element.ALIGN_CENTER);
        return paragraph;
    }

    public static Element writePdf2createDateTime(Date date) {
        return line(R.string.pdf_date_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date == null ? new Date() : date));
    }

    public static Element writePdf2vehicleInfo(String info) {
        return line(R.string.collect_data_car_info_title_text, info);
    }

    public static Element writePdf2systemName(String systemName) {
        return line(R.string.pdf_system_name, systemName);
    }

    public static Element writePdf2vehicleCode(String vin) {
        return line(R.string.have_repair_vin, vin);
    }

    public static Element writePdf2vehiclePath(String path) {
        return line(R.string.pdf_diag_path, path);
    }

    public static Element writePdf2faultCount(int count) {
        return line(R.string.report_fault_total, String.valueOf(count));
    }

    public static Element writePdf2Year(String year) {
        return line(R.string.collect_year, year);
    }

    public static Element writePdf2Brand(String brand) {
        return line(R.string.collect_brand, brand);
    }

    public static Element writePdf2Licenseplate(String plate) {
        return line(R.string.report_plate, plate);
    }

    public static Element writePdf2Mileage(String mileage) {
        return line(R.string.pdf_mileage, mileage);
    }

    public static Element writePdf2Protocol(String protocol) {
        return line(R.string.report_protocol, protocol);
    }

    public static Element writePdf2Isobd(boolean isObd) {
        return line(R.string.isobd, getString(isObd ? R.string.YES : R.string.NO));
    }

    public static Element writePdf2Isqualify(boolean qualify) {
        return line(R.string.pdf_qualify, getString(qualify ? R.string.YES : R.string.NO));
    }
}

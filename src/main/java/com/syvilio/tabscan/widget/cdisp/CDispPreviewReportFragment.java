/*
 * Shows a pre-detect preview report that is passed in the fragment arguments, and feeds the same
 * data to PDF and PNG output. onCreateView binds the views and registers with EventBus. onResume
 * takes the event from the arguments once and calls refresh, which fills the header texts from
 * JNIConstant statics and the item list from the event. Tapping the preview image opens a file
 * selector. A PhotoEvent from EventBus stores the chosen path and shows it, and getPDFGen later
 * passes that path to the PDF. The back button flags the shared event and signals it, and
 * screenShot writes the whole scrolled report to a PNG.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.fileselector.FileSelectActivity;
import com.syvilio.tabscan.fileselector.FileSelectConstant;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispPredetectReportBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.jni.diagnostic.utils.VINCountYearUtil;
import com.syvilio.tabscan.model.PhotoEvent;
import com.syvilio.tabscan.model.bean.CarInformationBean;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.pdf.CDispPreReportPDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;
import com.syvilio.tabscan.util.screenshot.GlobalScreenShot;
import com.syvilio.tabscan.widget.cdisp.adapter.PreviewAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CDispPreviewReportFragment extends BaseCDispFragment{

    @BindView(R.id.report_mark)
    ImageView reportMark;
    @BindView(R.id.report0)
    TextView report0;
    @BindView(R.id.report00)
    TextView report00;
    @BindView(R.id.tvVehInfo)
    TextView tvVehInfo;
    @BindView(R.id.report3)
    TextView report3;
    @BindView(R.id.report33)
    TextView report33;
    @BindView(R.id.detail_report_scroll)
    ScrollView detailReportScroll;
    @BindView(R.id.detail_report_msg2)
    RecyclerView recyclerView;
    @BindView(R.id.preview_image)
    ImageView cleanImage;
    /**
     * Null until onResume finds the argument. onClick, refresh and getPDFGen read it without a
     * null check, so they need onResume to have set it first.
     */
    private CDispPredetectReportBeanEvent mCDispPredetectReportBeanEvent;
    /**
     * Path from the latest PhotoEvent; it stays null if no image was chosen, and getPDFGen passes
     * it through unchanged.
     */
    private String mPath;

    @Override
    public BaseBeanEvent getBaseBeanEvent() {
        return mCDispPredetectReportBeanEvent;
    }

    @Override
    public void refresh(BaseBeanEvent baseBeanEvent) {
        initLayout();
        PreviewAdapter adapter = new PreviewAdapter(mCDispPredetectReportBeanEvent.getItems());
        // With vertical scrolling off and auto-measure on, the RecyclerView grows to the height of
        // all its items inside the outer ScrollView. The ScrollView then does the scrolling, and
        // scrollViewScreenShot captures every item.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        // Adds a gap of UIUtil.dp2Px(20) pixels below each item and forces the right offset to 0.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = UIUtil.dp2Px(20);
                outRect.right = 0;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_report, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs non-null arguments. If the key is absent, the event field keeps its previous value
        // and nothing is redrawn.
        Serializable serializable = getArguments().getSerializable("PREDETECT_BEAN_EVENT_FLAG");

        if (serializable != null) {
            mCDispPredetectReportBeanEvent = (CDispPredetectReportBeanEvent) serializable;
            refresh(mCDispPredetectReportBeanEvent);
            // The argument is cleared once used, so a later resume, such as returning from the
            // file selector, does not rebuild the report again.
            getArguments().putSerializable("PREDETECT_BEAN_EVENT_FLAG", null);
        }
    }

    @OnClick(R.id.backBTN)
    public void onClick(View view) {
        mCDispPredetectReportBeanEvent.setBackFlag(50331903);
        mCDispPredetectReportBeanEvent.lockAndSignalAll();
        JNIConstant.removePath(mCDispPredetectReportBeanEvent.getnDispType());
    }

    @OnClick(R.id.preview_image)
    public void takePhoto(View view){
        Intent intent = new Intent();
        intent.setClass(getContext(), FileSelectActivity.class);
        intent.putExtra("selector_request_code_key", FileSelectConstant.SELECTOR_MODE_FILE);
        intent.putExtra("selector_is_multiple", false);
        intent.putExtra("popup_is_enable", false);
        startActivityForResult(intent, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PhotoEvent(PhotoEvent event) {
        mPath = event.getPath();
        Glide.with(mContext).load(mPath).into(cleanImage);
    }

    private void initLayout() {
        // The CN and HK languages, compared ignoring case, get one watermark and all other
        // languages the other.
        if (TabScanApplication.getActualLanguage().equalsIgnoreCase("CN") || TabScanApplication.getActualLanguage().equalsIgnoreCase("HK")) {
            reportMark.setImageResource(R.drawable.ic_watermark1);
        } else {
            reportMark.setImageResource(R.drawable.ic_watermark3);
        }
        final CarInformationBean carInfo = StringUtils.getCarInfo();
        String strMile = "\n" + getString(R.string.now_maintenance_mileage);
        // The mileage figure is added only when the value is non-empty, is not the text "null" and
        // parses to a positive integer. For "1200" the line becomes the label, a space, 1200 and
        // the kilometer string; for "0" only the label shows. A non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(carInfo.getNowMileage()) && !"null".equalsIgnoreCase(carInfo.getNowMileage())
                && Integer.valueOf(carInfo.getNowMileage()) > 0) {
            strMile = "\n" + getString(R.string.now_maintenance_mileage)
                    + " " + carInfo.getNowMileage() + getString(R.string.kilometer);
        }
        report0.setText(getString(R.string.have_repair_vin)+" "+ JNIConstant.VIN_CODE+"\n"
                + getString(R.string.collect_year) + " " + VINCountYearUtil.getCarYear(JNIConstant.VIN_CODE) + "\n"
                + getString(R.string.report_plate) + " " + carInfo.getLicensePlate());
        report00.setText(getString(R.string.collect_brand) + " " + JNIConstant.mHaveRepairCarInfoBean.carLanguageName + "\n"
                + getString(R.string.collect_data_car_info_title_text) + " " + JNIConstant.StrVehicleInfo + strMile);
        tvVehInfo.setText(getString(R.string.customer_info_carinfo_text) + JNIConstant.StrVehicleInfo);
        report3.setText(getString(R.string.report_serial)+"："+ ParamsUtil.getNativeSnCode()+ "\n"
                + getString(R.string.collect_data_software_version_title_text) + " : V" + JNIConstant.mHaveRepairCarInfoBean.carVehiver);
        // The time uses the default locale, with a MEDIUM date and a SHORT time.
        report33.setText(getString(R.string.report_user) +"："+ TabScanApplication.getSP("java_username", "")+ "\n" + getString(R.string.report_time) +
                "：" + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date()));
        // Returns the report to its top after the texts change.
        detailReportScroll.smoothScrollTo(0, 0);
    }

    @Override
    public PDFGen getPDFGen() {
        String title = getString(R.string.preview_report_title);
        String systemName = JNIConstant.SystemName;
        String vehicleCode = JNIConstant.VIN_CODE;
        String vehicleInfo = JNIConstant.StrVehicleInfo;
        String vehiclePath = JNIConstant.iteratorRecordPath();
        String strCaption = mCDispPredetectReportBeanEvent.getStrCaption();

        CDispPreReportPDFGen PDFGen = new CDispPreReportPDFGen(getContext());
        PDFGen.setTitle(StringUtils.toNoNull(title));
        PDFGen.setCreateDateTime(new Date(System.currentTimeMillis()));
        PDFGen.setSystemName(StringUtils.toNoNull(systemName));
        PDFGen.setVehicleCode(StringUtils.toNoNull(vehicleCode));
        PDFGen.setVehicleInfo(StringUtils.toNoNull(vehicleInfo));
        PDFGen.setVehiclePath(StringUtils.toNoNull(vehiclePath));
        PDFGen.setPageTitle(StringUtils.toNoNull(strCaption));
        PDFGen.setImgPath(mPath);

        PDFGen.setEvent(mCDispPredetectReportBeanEvent);

        return PDFGen;
    }



    /**
     * The bitmap is rendered on the calling main thread and written on an io thread, then the
     * animation, media-store entry and toast run on the main thread. The file name holds the serial code and a localized
     * date-time string.
     */
    public void screenShot(){
        // The name joins "PREDETECT", the serial code and the default-locale date-time text, so
        // two shots in the same second get the same path.
        final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Screenshots" + File.separator +
                "PREDETECT" + ParamsUtil.getNativeSnCode() + SimpleDateFormat.getDateTimeInstance().format(new Date())+ ".png";
        // The bitmap is taken before subscribing, so the view is drawn on the calling thread and
        // the io thread only encodes and writes the file.
        final Bitmap shot = scrollViewScreenShot(detailReportScroll);
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                Bitmap bitmap = shot;
                // On a failed save, an IOException goes to onError and the early return skips
                // onNext, so the animation, media entry and toast do not happen.
                if (!ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.PNG)) {
                    subscriber.onError(new IOException("Could not save " + filePath));
                    return;
                }

                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                GlobalScreenShot globalScreenShot = new GlobalScreenShot(getContext());
                globalScreenShot.screenShotAnimation(bitmap);

                // The size is read after the write has finished. DATE_ADDED is in seconds, so the
                // milliseconds are divided by 1000.
                ContentValues values = new ContentValues(8);
                File file = new File(filePath);
                values.put(MediaStore.Images.Media.TITLE, file.getName());
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.DESCRIPTION, "CarReportDetail Save");
                values.put(MediaStore.Images.Media.ORIENTATION, 0);
                values.put(MediaStore.Images.Media.DATA, filePath);
                values.put(MediaStore.Images.Media.SIZE, file.length());

                getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                if(!TextUtils.isEmpty(filePath)){
                    showToast(getString(R.string.save_screenshot_prompt, filePath));
                }
            }
        });

    }

    // Renders the full content of the scroll view, not only the visible part, into one bitmap.
    public static Bitmap scrollViewScreenShot(ScrollView scrollView) {
        // Adds up the heights of all children; the bitmap must hold the full content height, which
        // is larger than the visible height.
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // Sets this background on each child so the captured image has a painted backdrop; the
            // live views keep it afterwards.
            scrollView.getChildAt(i).setBackgroundResource(R.drawable.tabscan_main_bg_next);
        }
        // RGB_565 stores 2 bytes per pixel with no alpha, so a 1080 by 5000 capture takes about
        // 10.8 MB. A zero width or height makes createBitmap throw IllegalArgumentException.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }
}

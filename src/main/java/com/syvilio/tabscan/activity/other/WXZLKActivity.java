/*
 * Shows a paged grid of repair-data website shortcuts and lets the user add, open and delete
 * custom ones. The first eight entries come from string arrays and bundled drawables; the saved
 * custom entries are read on a worker thread from ZlkHelper, with their icons taken from the
 * CacheUtils disk cache. All entries are kept in one list, mZlkBeanLists, which is cut into pages
 * of eight, each page a GridView with its own RepairDataGridAdapter inside MyPagerAdapter. Adapter
 * callbacks (addNet, openView, delItem, longClick) and the add-site form change that list, and
 * refreshViewger then rebuilds the pages. The title bar mirrors the VCI connection state and
 * voltage from JNIConstant, updated through EventBus messages.
 */
package com.syvilio.tabscan.activity.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.adapter.MyPagerAdapter;
import com.syvilio.tabscan.adapter.RepairDataGridAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.bean.ZlkBean;
import com.syvilio.tabscan.model.local.db.ZlkDao;
import com.syvilio.tabscan.model.local.helper.ZlkHelper;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.ImgUtil;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.PreferenceUtils;
import com.syvilio.tabscan.util.UIUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 维修资料库
 */
public class WXZLKActivity extends BaseActivity implements RepairDataGridAdapter.BackUpClickListener {

    @BindView(R.id.wxzlk_title_state_iv)
    ImageView wxzlkTitleStateIv;
    @BindView(R.id.wxzlk_title_battery_tv)
    TextView wxzlkTitleBatteryTv;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.dotLayout)
    LinearLayout dotLayout;

    @BindView(R.id.add_net_view)
    RelativeLayout mAddNetView;
    @BindView(R.id.add_net_view1)
    LinearLayout mAddNetView1;
    @BindView(R.id.add_net_iv)
    ImageView mAddNetIv;
    @BindView(R.id.add_net_name)
    EditText mAddNetName;
    @BindView(R.id.add_net_url)
    EditText mAddNetUrl;

    /**
     * Pages already handed to the pager; MyPagerAdapter is built over this list in initData.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    /**
     * Every shortcut in display order: indices 0 to 7 are the built-in sites, and saved custom
     * sites follow. Position in this list is page * 8 + cell index, which delItem relies on.
     */
    private ArrayList<ZlkBean> mZlkBeanLists = new ArrayList();
    private ZlkHelper mZlkHelper;
    private Resources res;
    private String[] title;
    private String[] url;
    /**
     * Icons for the built-in sites, matched by index to the repair_data_title and repair_data_url
     * arrays; initData reads exactly eight of each.
     */
    private int[] imgs = {R.drawable.syvilio, R.drawable.alld,
            R.drawable.auto, R.drawable.bbs, R.drawable.qczj
            , R.drawable.yahoo, R.drawable.autotrader,
            R.drawable.carschool};
    private static final int CHOOSE_PHOTO = 1;
    private MyPagerAdapter myPagerAdapter;

    /**
     * EventBus registration here is paired with unregister in onDestroy. initUI runs before
     * initData, so the title bar is set before loading starts.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wxzlk);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mZlkHelper = new ZlkHelper(this);
        initUI();
        initData();
    }

    private void initData() {
        dotLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // The loading view stays up until the worker thread below has read the saved sites and
        // select has built the pages.
        LoadingUtils.showLoadingView(mainMultiplestatusview, getString(R.string.loading_dialog));
        myPagerAdapter = new MyPagerAdapter(viewList);
        viewpager.setAdapter(myPagerAdapter);
        res = getResources();
        title = res.getStringArray(R.array.repair_data_title);
        url = res.getStringArray(R.array.repair_data_url);
        // 默认的8个资料库图标
        ZlkBean zlkBean;
        // Assumes both string arrays have at least eight entries, one per drawable in imgs.
        for (int i = 0; i < 8; i++) {
            zlkBean = new ZlkBean();
            zlkBean.setName(title[i]);
            // The entry whose title matches this string gets a generated URL with the device
            // serial code added, not its URL from the array.
            if (zlkBean.getName().equals(UIUtil.getString(R.string.tabscan_repair_db_carschool))) {
                zlkBean.setNetUrl("http://m.vw8848.net/Initial.html?key=REPLACE_WITH_API_KEY&id="
                        + PreferenceUtils.getInstance().getTabscanNativeSerialcode());
            } else {
                zlkBean.setNetUrl(url[i]);
            }
            zlkBean.setDrawable(UIUtil.getDrawable(imgs[i]));
            mZlkBeanLists.add(zlkBean);
        }

        // Database and cache reads run off the main thread. The custom entries are appended after
        // the eight defaults, and the pages are built only afterwards on the UI thread, so page
        // building always sees the complete list.
        new Thread(new Runnable() {
            public void run() {
                List<ZlkDao> daos = mZlkHelper.Search();
                for (int i = 0; i < daos.size(); i++) {
                    ZlkDao zlkDao = daos.get(i);
                    // 从本地缓存读取自定义图标
                    CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance();
                    String drawableKey = zlkDao.getDrawableKey();
                    // A null file means no cached icon exists for this key, and the entry is then
                    // added with a null drawable.
                    byte[] bytes = cacheUtils.getBytes(drawableKey);
                    BitmapDrawable drawable;
                    if (bytes == null) {
                        drawable = null;
                    } else if (bytes == null) {
                        drawable = null;
                    } else {
                        Bitmap bitmap;
                        // Empty or undecodable data gives a null bitmap, so the entry is still
                        // added, just without an icon.
                        if (bytes != null && bytes.length != 0) {
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        } else {
                            bitmap = null;
                        }
                        if (bitmap == null) {
                            drawable = null;
                        } else {
                            Resources resources = Utils.getApp().getResources();
                            drawable = new BitmapDrawable(resources, bitmap);
                        }
                    }
                    mZlkBeanLists.add(new ZlkBean(drawable, zlkDao.getName(), zlkDao.getUrl()));
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs once, after every saved entry has been appended.
                        select(mZlkBeanLists);
                        LoadingUtils.showContentView(mainMultiplestatusview);
                    }
                });
            }
        }).start();
    }

    /**
     * 把图标平分装入list
     */
    private void select(ArrayList<ZlkBean> list) {
        // Cuts the full list into pages of eight and adds one grid page per slice to the pager,
        // then draws the page dots.
        int column = 8;//每页显示个数
        // The +1 makes sure some page always has a free position. For example, 16 entries give
        // ceil(17/8) = 3 pages, the last one empty; 15 entries give ceil(16/8) = 2.
        int pageNum = (int) Math.ceil((float) (list.size() + 1) / column);//所需要页数
        for (int i = 0; i < pageNum; i++) {
            ArrayList<RepairDataGridAdapter> adapters = new ArrayList<>();
            View view = View.inflate(this, R.layout.wxzlk_gridview, null);
            GridView gridView = (GridView) view.findViewById(R.id.gridview);
            ArrayList<ZlkBean> subLists = new ArrayList<>();
            // The last page takes the remainder: with 13 entries it is subList(8, 8 + 13 % 8) =
            // items 8 to 12. With an exact multiple of eight the remainder is 0 and the page is
            // empty.
            if (i == (pageNum - 1)) {
                subLists.addAll(list.subList(i * column, i * column + list.size() % column));
            } else {
                subLists.addAll(list.subList(i * column, i * column + column));
            }
            RepairDataGridAdapter grideViewAdapter = new RepairDataGridAdapter(mContext, subLists, this);
            gridView.setAdapter(grideViewAdapter);
            adapters.add(grideViewAdapter);
            myPagerAdapter.addViewAndAdapter(view, grideViewAdapter);
        }
        setDotLayout(pageNum);
    }

    /**
     * Sets the VCI icon and voltage text from the values in JNIConstant. When disconnected, the
     * voltage is reset to 0 so that "0V" is shown.
     */
    private void initUI() {
        if (JNIConstant.VciStatus == 1) {
            wxzlkTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            wxzlkTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            wxzlkTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            wxzlkTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), wxzlkTitleBatteryTv);
        // Returning true uses up every touch on the add-site overlay, so taps cannot reach the
        // grid underneath while the form is open.
        mAddNetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @OnClick(R.id.navigation_iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.screenshot_iv)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.wxzlk_title_state_iv)
    public void onVCIClick() {
        openVCIAct();
    }

    /**
     * Delivered on the main thread, so views can be updated directly. Flags 1012 and 1013 refresh
     * the connection icon and voltage; any other flag only reaches the battery update at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean eb) {
        switch (eb.mWhatFlag) {
            case 1012:
                if (eb.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        wxzlkTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        wxzlkTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    wxzlkTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            // Unlike 1012, a 1013 event with a null payload still resets the voltage to 0 and
            // shows "0V".
            case 1013:
                if (eb.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        wxzlkTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        wxzlkTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    wxzlkTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    break;
                } else {
                    JNIConstant.voltage = 0.0;
                    wxzlkTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), wxzlkTitleBatteryTv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addNet() {
        if (mZlkBeanLists.size() >= 39) {
            UIUtil.toast(R.string.upper_limit);
        } else {
            mAddNetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openView(String url) {
        Intent intent = new Intent();
        Uri uri;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            intent.setAction("android.intent.action.VIEW");
            uri = Uri.parse(url);
        } else {
            intent.setAction("android.intent.action.VIEW");
            uri = Uri.parse("about:blank");
        }
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void delItem(int position) {
        mZlkHelper.delect(mZlkBeanLists.get(viewpager.getCurrentItem() * 8 + position).name);
        mZlkBeanLists.remove(viewpager.getCurrentItem() * 8 + position);
        refreshViewger();
    }

    @Override
    public boolean longClick() {
        if (viewpager.getCurrentItem() == 0) {
            return false;
        } else {
            refreshViewger();
        }
        return true;
    }

    @OnClick({R.id.add_net_iv, R.id.add_net_btn_ok, R.id.add_net_btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_net_iv:
                //打开相册
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                startActivityForResult(intent, CHOOSE_PHOTO);
                break;
            case R.id.add_net_btn_ok:
                //添加到数据库
                if (mAddNetIv.getDrawable() == null) {
                    UIUtil.toast(getString(R.string.add_net_pic_hint));
                    return;
                }
                if (TextUtils.isEmpty(UIUtil.getText(mAddNetName))) {
                    UIUtil.toast(R.string.add_net_name_hint);
                    return;
                }
                if (TextUtils.isEmpty(UIUtil.getText(mAddNetUrl))) {
                    UIUtil.toast(R.string.add_net_url_hint);
                    return;
                }
                // Requires a scheme of letters followed by :// and no whitespace. Note that the
                // class A-z also matches the few ASCII symbols between Z and a.
                String regex = "[a-zA-z]+://[^\\s]*";
                if (!RegexUtils.isMatch(regex, UIUtil.getText(mAddNetUrl))) {
                    UIUtil.toast(R.string.wrong_url);
                    return;
                }
                // The current time as text is used as the icon key: it is stored in the database
                // with the entry, and its hashCode names the cache file.
                String nameId = new Date().toString();
                //保存图片到本地
                if (mZlkHelper.insert(UIUtil.getText(mAddNetName), nameId, UIUtil.getText(mAddNetUrl))) {
                    CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance();
                    Drawable drawable = mAddNetIv.getDrawable();
                    byte[] bytes;
                    if (drawable == null) {
                        bytes = null;
                    } else {
                        // 图标转为PNG字节
                        Bitmap bitmap;
                        if (drawable == null) {
                            bitmap = null;
                        } else {
                            BitmapDrawable bitmapDrawable;
                            // A BitmapDrawable's own bitmap is used as it is. Any other drawable
                            // is drawn onto a new ARGB bitmap of its intrinsic size, or 1x1 when
                            // that size is not positive.
                            if (drawable instanceof BitmapDrawable
                                    && (bitmapDrawable = (BitmapDrawable) drawable).getBitmap() != null) {
                                bitmap = bitmapDrawable.getBitmap();
                            } else {
                                if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                                            drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                } else {
                                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                                }
                                Canvas canvas = new Canvas(bitmap);
                                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                drawable.draw(canvas);
                            }
                        }
                        if (bitmap == null) {
                            bytes = null;
                        } else {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality value 100 has no effect on the size.
                            // The bytes are written without the offset-17 part that the load path
                            // in initData strips when CacheUtils.a_2.b is true.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            bytes = stream.toByteArray();
                        }
                    }
                    if (bytes.length > 0) {
                        // 写入缓存文件
                        cacheUtils.put(nameId, bytes);
                    }
                    // The entry is added to memory only after the database insert succeeds, so the
                    // list and the stored rows stay in step. The form is then hidden, the grids
                    // refreshed and the fields reset.
                    mZlkBeanLists.add(new ZlkBean(mAddNetIv.getDrawable(),
                            UIUtil.getText(mAddNetName), UIUtil.getText(mAddNetUrl)));
                    mAddNetView.setVisibility(View.GONE);
                    refreshViewger();
                    clearInfo();
                } else {
                    UIUtil.toast(R.string.add_failure);
                }
                break;
            case R.id.add_net_btn_cancel:
                mAddNetView.setVisibility(View.GONE);
                clearInfo();
                break;
        }
    }

    /**
     * Brings the pager in line with mZlkBeanLists after a single add or delete. Page count uses
     * the same +1 rule as select, so it changes by at most one per call.
     */
    private void refreshViewger() {
        int row = 8;//每页显示个数
        ArrayList<ZlkBean> subLists;
        int pageNum = (int) Math.ceil((float) (mZlkBeanLists.size() + 1) / row);//所需要页数
        //开始刷新数据
        int myPageNum = myPagerAdapter.getAdapters().size();
        // Only one page is ever added or removed here, which is enough because each call follows a
        // change of exactly one entry. For example, going from 15 to 16 entries moves from 2 to 3
        // pages.
        if (pageNum > myPageNum) {
            View view = View.inflate(this, R.layout.wxzlk_gridview, null);
            GridView gridView = (GridView) view.findViewById(R.id.gridview);
            RepairDataGridAdapter grideViewAdapter = new RepairDataGridAdapter(mContext, new ArrayList<ZlkBean>(), this);
            gridView.setAdapter(grideViewAdapter);
            myPagerAdapter.addViewAndAdapter(view, grideViewAdapter);
            setDotLayout(pageNum);
        } else if (pageNum < myPageNum) {
            myPagerAdapter.removeViewAndAdapter();
            setDotLayout(pageNum);
        }
        // Every page gets its slice again, not just the changed one, because a delete moves all
        // later entries back by one position.
        for (int i = 0; i < pageNum; i++) {
            subLists = new ArrayList<>();
            if (i == (pageNum - 1)) {
                int listSize = mZlkBeanLists.size() % row;
                subLists.addAll(mZlkBeanLists.subList(i * row, i * row + listSize));
            } else {
                subLists.addAll(mZlkBeanLists.subList(i * row, i * row + row));
            }
            myPagerAdapter.getAdapters().get(i).update(subLists);
        }
    }

    /**
     * 设置dotLayout
     */
    public void setDotLayout(final int pageNum) {
        //小圆点
        dotLayout.removeAllViews();
        // One page gets no dots and no change listener. With more pages, one dot is inflated per
        // page, and the dot for the current item is filled straight away.
        if (pageNum > 1) {
            for (int i = 0; i < pageNum; i++) {
                dotLayout.addView(LayoutInflater.from(getContext()).inflate(R.layout.view_car_brand_dot, null));
            }
            //小圆点的改变事件监听
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    //改变小点的显示view
                    for (int j = 0; j < pageNum; j++) {
                        dotLayout.getChildAt(j).findViewById(R.id.v_dot)
                                .setBackground(UIUtil.getDrawable(R.drawable.tabscan_point_null));
                    }
                    dotLayout.getChildAt(position).findViewById(R.id.v_dot)
                            .setBackground(UIUtil.getDrawable(R.drawable.tabscan_point_full));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            dotLayout.getChildAt(viewpager.getCurrentItem()).findViewById(R.id.v_dot)
                    .setBackground(UIUtil.getDrawable(R.drawable.tabscan_point_full));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap;
                    //判断手机版本号
                    if (Build.VERSION.SDK_INT >= 19) {//4.4及以上的系统；
                        bitmap = ImgUtil.handleImageOnKitKat(this, data);
                    } else {
                        bitmap = ImgUtil.handleImageBeforeKitKat(this, data);
                    }
                    //设置圆角
                    Bitmap roundBitmap;
                    if (bitmap == null) {
                        roundBitmap = null;
                    } else {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Makes a rounded copy: a round rectangle with 28-pixel corners is drawn,
                        // then the photo is drawn with SRC_IN, which keeps photo pixels only where
                        // that shape was drawn.
                        roundBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
                        Paint paint = new Paint();
                        Canvas canvas = new Canvas(roundBitmap);
                        Rect rect = new Rect(0, 0, width, height);
                        paint.setAntiAlias(true);
                        canvas.drawRoundRect(new RectF(rect), 28.0F, 28.0F, paint);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        canvas.drawBitmap(bitmap, rect, rect, paint);
                    }
                    // A null result clears the image, so pressing OK afterwards asks for a picture
                    // again.
                    mAddNetIv.setImageBitmap(roundBitmap);
                    mAddNetIv.setBackground(UIUtil.getDrawable(R.drawable.shape_wxzlk_bg_normal));
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void clearInfo() {
        mAddNetIv.setImageDrawable(null);
        mAddNetIv.setBackground(UIUtil.getDrawable(R.drawable.add_net_iv_bk));
        mAddNetName.setText("");
        mAddNetUrl.setText("http://");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press outside the form fields the soft keyboard is closed, and the touch is then
        // handled in the normal way. Other actions go to the window first and fall back to
        // onTouchEvent when the window does not handle them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = mAddNetView1;
            if (isShouldHideInput(v, event)) {
                UIUtil.hideInput(this);
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }

        return onTouchEvent(event);

    }

    /**
     * 是否隐藏输入法：点击位置在输入区域之外时返回true
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the view's bounds in window coordinates. The comparisons
        // are strict, so a touch exactly on an edge counts as outside. A null view never hides the
        // keyboard.
        if (v != null) {
            int[] leftTop = {0, 0};
            //获取输入区域当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

}

/*
 * Shows one menu screen of the diagnostic display as a horizontally paged grid, filters it by
 * keyword, and turns the help and back buttons into flags on the menu bean. A CDispMenuBeanEvent
 * arrives either through the fragment arguments in onResume or through refresh; refresh fills the
 * header texts, and initData rebuilds the grid, the page-dot row and the paging helper from the
 * bean's current item list. Search keywords come over EventBus into onMenuSearch, pass through
 * OptionSearch and come back in do_search, which swaps the bean's item list for a filtered one and
 * calls initData again. The bean is the shared state: search, back and PDF export all read or
 * rewrite its item list.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.adapter.NewMenuAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispMenuBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.MyEventMessege;
import com.syvilio.tabscan.model.TopNavLeftBeanEvent;
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.util.OptionSearch;
import com.syvilio.tabscan.util.SearchCompairUtil;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.pdf.CDispMenuPDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;
import com.syvilio.tabscan.view.customview.NewPagingScrollHelper;
import com.syvilio.tabscan.widget.common.VisibilityEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 菜单选择
 */
public class CDispMenuFragment extends BaseCDispFragment {

    /**
     * Argument key for the menu bean; onResume reads it once and then stores null under it.
     */
    public final static String MENU_BEAN_EVENT_FLAG = "MENU_BEAN_EVENT_FLAG";
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.vinTV)
    TextView leftTV;
    @BindView(R.id.sysNameTV)
    TextView rightTV;
    @BindView(R.id.tvVehInfo)
    TextView tvVehInfo;
    @BindView(R.id.points)
    LinearLayout points;

    @BindView(R.id.helpBTN)
    Button helpBTN;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;


    /**
     * Static, so the row count chosen by the last initData call is shared by every instance of
     * this fragment.
     */
    private static int menuRow = 3;

    private NewMenuAdapter newMenuAdapter;
    Serializable beanEvent;
    private CDispMenuBeanEvent mCDispMenuBeanEvent;

    private int totalPage;

    /**
     * Menu items per page; it divides the item count into totalPage and scales the start position
     * in initData.
     */
    private int mPageSize = 12;

    /**
     * Built on the main looper, so the keyword callback set in onCreate runs do_search on the main
     * thread.
     */
    private OptionSearch mOptionSearch = new OptionSearch(Looper.getMainLooper());

    private NewPagingScrollHelper pagingScrollHelper;

    String TAG="CDispMenuFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mOptionSearch.setListener(new OptionSearch.IFinishListener() {
            @Override
            public void getKeyword(String keyword) {
                UIUtil.LogD(getClass().getName() + "执行Search---->" + Thread.currentThread().getName());
                do_search(keyword);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.cdisp_view_menu, container, false);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bean is taken from the arguments only once: storing null afterwards keeps a later
        // resume from redrawing the menu from the old bean.
        beanEvent = getArguments().getSerializable(MENU_BEAN_EVENT_FLAG);
        if (beanEvent != null) {
            mCDispMenuBeanEvent = (CDispMenuBeanEvent) beanEvent;
            refresh(mCDispMenuBeanEvent);
            getArguments().putSerializable(MENU_BEAN_EVENT_FLAG, null);
        }
        sendCommandControlTopNav();
    }

    @Override
    public void sendCommandControlTopNav() {
        super.sendCommandControlTopNav();
        EventBus.getDefault().post(new TopNavLeftBeanEvent());
    }

    @Override
    public void refresh(BaseBeanEvent baseBeanEvent) {
        // A null bean leaves every view unchanged; a bean of another type fails on this cast.
        mCDispMenuBeanEvent = (CDispMenuBeanEvent) baseBeanEvent;
        if (mCDispMenuBeanEvent != null) {
            // 车型识别码
            if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
                // Text is only replaced when it differs ignoring case, so a value that differs
                // only in letter case keeps the old display.
                if (!JNIConstant.VIN_CODE.equalsIgnoreCase(leftTV.getText().toString()))
                    leftTV.setText(JNIConstant.VIN_CODE);
                leftTV.setVisibility(View.VISIBLE);
            }else {
                leftTV.setText("");
                leftTV.setVisibility(View.GONE);
            }
            // 标题
            if (!TextUtils.isEmpty(mCDispMenuBeanEvent.getTitle())) {
                if (!mCDispMenuBeanEvent.getTitle().equalsIgnoreCase(titleTV.getText().toString()))
                    titleTV.setText(mCDispMenuBeanEvent.getTitle());
            } else {
                titleTV.setText("");
            }
            // 系统名称
            if (!TextUtils.isEmpty(JNIConstant.SystemName)) {
                if (!JNIConstant.SystemName.equalsIgnoreCase(rightTV.getText().toString()))
                    rightTV.setText(JNIConstant.SystemName);
            }else {
                rightTV.setText("");
            }
            // 车辆信息
            tvVehInfo.setText(getString(R.string.customer_info_carinfo_text) + JNIConstant.StrVehicleInfo);
            //帮助
            helpBTN.setVisibility(!TextUtils.isEmpty(mCDispMenuBeanEvent.getHelpStr()) ? View.VISIBLE : View.GONE);
            // initData
            initData(mCDispMenuBeanEvent);
        }

    }

    /**
     * Rebuilds the grid, the adapter data and the page dots from the bean's current items, so
     * refresh, search and leaving search can all call it repeatedly.
     */
    private void  initData(CDispMenuBeanEvent cDispMenuBeanEvent){
        recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        points.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Old dots are removed first; otherwise every call would add another totalPage dots.
        points.removeAllViews();
        cDispMenuBeanEvent.setShow(true);
        int index = cDispMenuBeanEvent.getmLastSelectPage();
        DebugLog2.i("initData: index:" + index);
        // Pages are rounded up: 25 items give ceil(25 / 12) = 3 pages, and an empty list gives 0,
        // which the next check raises to 1 so one dot and one page still exist.
        totalPage = (int) Math.ceil(cDispMenuBeanEvent.getMenuItems().size() * 1.0 / mPageSize);
        if (totalPage <= 0) {
            totalPage = 1;
        }

        DebugLog2.i("cDispMenuBeanEvent.isHasImage():" + cDispMenuBeanEvent.isHasImage()
                + ",cDispMenuBeanEvent.getMenuItems().size():" + cDispMenuBeanEvent.getMenuItems().size() + " totalPage:" + totalPage);

        // Menus with images get 3 grid rows, text-only menus get 4; in a horizontal grid the span
        // count sets the number of rows.
        if (cDispMenuBeanEvent.isHasImage()) {
            menuRow = 3;
        } else {
            menuRow = 4;
        }
        DebugLog2.i("menuRow:" + menuRow);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), menuRow, GridLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // Reads the field on each call, so the grid only scrolls while more than one page
                // exists, using the value from the latest initData.
                return totalPage > 1;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        pagingScrollHelper = new NewPagingScrollHelper();
        // The adapter is reused after the first call and just given the new bean and page count.
        if(newMenuAdapter==null){
            newMenuAdapter=new NewMenuAdapter(getContext(), cDispMenuBeanEvent, totalPage);
        }else {
            newMenuAdapter.setData(cDispMenuBeanEvent,totalPage);
        }
        recyclerView.setAdapter(newMenuAdapter);
        // The start position is a multiple of the page size whose page number modulo totalPage is
        // the saved page: with totalPage 3 and index 1, (300 + 1) * 12 = 3612, which is page 301,
        // and 301 mod 3 = 1.
        recyclerView.scrollToPosition((totalPage*100+index) * mPageSize);
        pagingScrollHelper.setUpRecycleView(recyclerView,getContext(),totalPage,index);

        // Only the saved page's dot is filled here; the others keep the background from the
        // view_car_brand_dot layout.
        for (int i = 0; i < totalPage; i++) {
            points.addView(LayoutInflater.from(getContext()).inflate(R.layout.view_car_brand_dot, null));
            if (i == index) {
                points.getChildAt(i).findViewById(R.id.v_dot).setBackground(UIUtil.getDrawable(R.drawable.tabscan_point_full));
            }
        }
        pagingScrollHelper.updateLayoutManger();
        pagingScrollHelper.setOnPageChangeListener(new NewPagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                // The loop stops at the smaller of totalPage and the dot count, so a page index
                // past the dots just leaves every dot empty.
                for (int i = 0; i < totalPage && i < points.getChildCount(); i++) {
                    if (i == index) {
                        points.getChildAt(i).findViewById(R.id.v_dot).setBackground(UIUtil.getDrawable(R.drawable.tabscan_point_full));
                    } else {
                        points.getChildAt(i).findViewById(R.id.v_dot).setBackground(UIUtil.getDrawable(R.drawable.tabscan_point_null));
                    }
                }
            }
        });
    }

    /**
     * Title of the menu that was showing when the last search started; do_search compares it
     * against the current title.
     */
    private String searchTitle;

    /**
     * This runs on the main thread. Only the keyword is handed to OptionSearch, which reports
     * back on the main looper. The current menu title is recorded so results can be matched to
     * this menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuSearch(MyEventMessege message) {
        switch (message.msgWhat) {
            case 10010:
                //搜索
                searchTitle = String.valueOf(mCDispMenuBeanEvent.getTitle());
                mOptionSearch.optionSearch((String)message.obj);
                break;
            default:break;
        }
    }

    /**
     * 查找
     */
    private void do_search(String search) {
        // Results for a search started on another menu are dropped, as is a call made before any
        // bean was set.
        if (mCDispMenuBeanEvent != null && String.valueOf(mCDispMenuBeanEvent.getTitle()).equals(searchTitle)) {
            if (TextUtils.isEmpty(search)) {
                //空则复原
                mCDispMenuBeanEvent.setmMenuItems(mCDispMenuBeanEvent.getCopyList());
            } else {
                List<CDispMenuBeanEvent.MenuItem> tempList = new ArrayList<>();
                // Filtering always starts from the bean's copy list, not from the current items,
                // so a new keyword does not narrow the result of the previous one.
                List<CDispMenuBeanEvent.MenuItem> oriList = mCDispMenuBeanEvent.getCopyList();
                for (int i = 0; i < oriList.size(); i++) {
                    if (SearchCompairUtil.isContain(oriList.get(i).menu_text, search)) {
                        tempList.add(oriList.get(i));
                    }
                }
                mCDispMenuBeanEvent.setmMenuItems(tempList);
            }
            // Results always open on the first page, because initData reads this value as the
            // start page.
            mCDispMenuBeanEvent.setmLastSelectPage(0);
            // The menu is redrawn only if it is still the one the search was started on. If the
            // title changed meanwhile, the menu is left untouched.
            if(String.valueOf(mCDispMenuBeanEvent.getTitle()).equals(searchTitle)){
                new StringBuilder("do_search: ").append(mCDispMenuBeanEvent.getTitle());
                initData(mCDispMenuBeanEvent);
            }
        }
    }

    @Override
    public BaseBeanEvent getBaseBeanEvent() {
        return mCDispMenuBeanEvent;
    }

    @OnClick({R.id.backBTN, R.id.helpBTN})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.helpBTN:
                // The flag is stored before lockAndSignalAll runs, so the value is already on the
                // bean during that call.
                mCDispMenuBeanEvent.setBackFlag(50331657);
                mCDispMenuBeanEvent.lockAndSignalAll();
                break;
            case R.id.backBTN:
                // In search mode, back only leaves the search: it restores the full list and posts
                // a VisibilityEvent(SEARCH_BAR, false). Otherwise it signals back and removes this display
                // type from the path.
                if(mCDispMenuBeanEvent.isSearchModel()){
                    mCDispMenuBeanEvent.setSearchModel(false);
                    mCDispMenuBeanEvent.setmMenuItems(mCDispMenuBeanEvent.getCopyList());
                    initData(mCDispMenuBeanEvent);
                    EventBus.getDefault().post(new VisibilityEvent(VisibilityEvent.SEARCH_BAR, false));
                }else {
                    // Unlike help, back also removes this display type from JNIConstant's path
                    // after the bean is signalled.
                    mCDispMenuBeanEvent.setBackFlag(50331903);
                    mCDispMenuBeanEvent.lockAndSignalAll();
                    JNIConstant.removePath(mCDispMenuBeanEvent.getnDispType());
                }
                break;
        }
    }

    @Override
    public PDFGen getPDFGen() {
        // The report lists only the items in the bean's current list, so after a search it holds
        // just the matching items; StringUtils.toNoNull is applied to every text field.
        String title = getString(R.string.pdf_title);
        String systemName = JNIConstant.SystemName;
        String vehicleCode = JNIConstant.VIN_CODE;
        String vehicleInfo = JNIConstant.StrVehicleInfo;
        String vehiclePath = JNIConstant.iteratorRecordPath();

        String pageTitle = mCDispMenuBeanEvent.getTitle();
        List<String> itemInfos = new ArrayList<>();
        for (CDispMenuBeanEvent.MenuItem menuItemEntity : mCDispMenuBeanEvent.getMenuItems()) {
            itemInfos.add(menuItemEntity.menu_text);
        }
        return new CDispMenuPDFGen(getContext())
                .setTitle(StringUtils.toNoNull(title))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(systemName))
                .setVehicleCode(StringUtils.toNoNull(vehicleCode))
                .setVehicleInfo(StringUtils.toNoNull(vehicleInfo))
                .setVehiclePath(StringUtils.toNoNull(vehiclePath))
                .setPageTitle(StringUtils.toNoNull(pageTitle))
                .addMenuInfos(itemInfos);
    }

    private boolean isRunning = true;

    @Override
    public void onDestroy() {
        // Unregistering here matches the register call in onCreate, so search events reach this
        // fragment from creation to destruction, not just while it is visible.
        isRunning = false;
        DebugLog2.i("onDestroy:  "+isRunning);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}

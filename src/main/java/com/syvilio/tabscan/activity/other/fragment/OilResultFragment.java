/*
 * Shows the result of a vehicle lookup: a VehicleAllBean posted on EventBus fills a one-line
 * summary, a full detail panel, and a list of fluid, transfer-box, maintenance and service-cycle
 * rows built at runtime. Several rows hold link views whose tag caches a URL. A click on an empty
 * tag shows the host dialog and asks RunchusUtils.getGearbox for the link, passing the stored
 * level id, a type number and a key. The reply arrives as a RunChusLinkBean in onGetImage, which
 * opens ZoomViewActivity and stores the returned links in the tags by key. onMoonEvent must run
 * before any link click, because it sets mlevelId and assigns the link view fields.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.other.QueryOilActivity;
import com.syvilio.tabscan.activity.other.ZoomViewActivity;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.model.RunChusLinkBean;
import com.syvilio.tabscan.network.bean.resultbean.VehicleAllBean;
import com.syvilio.tabscan.presenter.RunchusUtils;
import com.syvilio.tabscan.util.ByxmdmUtil;
import com.syvilio.tabscan.util.UIUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosted by QueryOilActivity: the link handlers cast getActivity() to it to show and dismiss the
 * loading dialog. It also serves as the shared click listener for the six link views created in
 * fluid and transfer-box rows.
 */
public class OilResultFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_simple_config)
    TextView simpleConfig;
    @BindView(R.id.carModels_tv)
    TextView carModelsTv;
    @BindView(R.id.brand_tv)
    TextView brandTv;
    @BindView(R.id.manufacturers_tv)
    TextView manufacturersTv;
    @BindView(R.id.year_tv)
    TextView yearTv;
    @BindView(R.id.displacement_tv)
    TextView displacementTv;
    @BindView(R.id.emissionStandard)
    TextView emissionStandard;
    @BindView(R.id.vehicleType)
    TextView vehicletype;
    @BindView(R.id.chassisCode)
    TextView chassiscode;
    @BindView(R.id.vehicleAttributes)
    TextView vehicleattributes;
    @BindView(R.id.engineModel)
    TextView enginemodel;
    @BindView(R.id.induction)
    TextView induction;
    @BindView(R.id.fuelType)
    TextView fueltype;
    @BindView(R.id.combinedFuelConsumption)
    TextView combinedfuelconsumption;
    @BindView(R.id.transmissionType)
    TextView transmissiontype;
    @BindView(R.id.driveMode)
    TextView drivemode;
    /**
     * Container for the service-cycle table rows; striping here follows the cycle list position,
     * not the shared row counter.
     */
    @BindView(R.id.linearLayout_views)
    LinearLayout llv;
    /**
     * fullLl and simpleLl are the detail and summary panels; onViewClicked keeps exactly one of
     * them visible.
     */
    @BindView(R.id.full_ll)
    LinearLayout fullLl;
    @BindView(R.id.simple_ll)
    LinearLayout simpleLl;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Receives every fluid, transfer-box and maintenance row, in that order; rows are only
     * appended, so each new event adds another full set below the earlier ones.
     */
    @BindView(R.id.ll_engineoil)
    LinearLayout ll_engineoil;
    @BindView(R.id.cycle_view)
    LinearLayout cycle_view;
    /**
     * Section wrapper that is shown only when the result carries at least one fluid entry.
     */
    @BindView(R.id.oil_result_engineoil_view)
    LinearLayout oil_result_engineoil_view;

    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private View view;

    /**
     * Link views taken from the most recently built rows; onGetImage writes fetched URLs into
     * their tags and the click handlers read them back, so a non-empty tag means the link is
     * already known.
     */
    private TextView img_circulator;
    private TextView file_original;
    private TextView file_circulator;
    private TextView img_front_lock;
    private TextView img_last_lock;
    private TextView img_box;
    private TextView file_airfilter;
    private TextView file_timingbelt;
    private TextView file_attachbelt;

    /**
     * Suffix appended to the displacement in the summary line, reset on every event from the
     * Induction value.
     */
    private String unit = "L";
    /**
     * Level id from the last result, sent with every link request made by the click handlers.
     */
    private String mlevelId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the framework, not the inflater, adds the view to the
        // container.
        view = inflater.inflate(R.layout.oil_result, container, false);
        // Guarded because onCreateView runs again whenever the view is recreated, and a second
        // register call on the same subscriber would fail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding must follow inflation; every @BindView field is null until this call.
        ButterKnife.bind(this, view);

        scrollView.smoothScrollBy(0, 0);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(VehicleAllBean vehicleAllBean) {
        VehicleAllBean.ResultBean resultBean = vehicleAllBean.Result;
        if (null != resultBean) {
            // Induction picks the unit suffix: turbocharged gives "T", naturally aspirated gives
            // "L", anything else gives an empty suffix; for example Displacement "2.0" with
            // turbocharging reads "2.0T" in the summary.
            mlevelId = resultBean.LevelId;
            //排量
            if (resultBean.Induction.equalsIgnoreCase("涡轮增压")) {
                unit = "T";
            } else if (resultBean.Induction.equalsIgnoreCase("自然吸气")) {
                unit = "L";
            } else {
                unit = "";
            }

            // Summary text joins Models, Brand, Year, displacement with unit, and TransmissionType
            // with " - " separators, then passes the whole string through UIUtil.j2f.
            simpleConfig.setText(UIUtil.j2f(resultBean.Models + " - " + resultBean.Brand + " - " + resultBean.Year + " - "
                    + resultBean.Displacement + unit + " - " + resultBean.TransmissionType));
            brandTv.setText(UIUtil.j2f(resultBean.Brand));
            manufacturersTv.setText(UIUtil.j2f(resultBean.Manufacturers));
            //车系
            if (resultBean.Series.equals(UIUtil.j2f(resultBean.Models))) {
                // Series is compared with the UIUtil.j2f form of Models; when they match only
                // Series is shown, otherwise "Series/Models".
                carModelsTv.setText(UIUtil.j2f(resultBean.Series));
            } else {
                carModelsTv.setText(UIUtil.j2f(resultBean.Series + "/" + resultBean.Models));
            }
            yearTv.setText(UIUtil.j2f(resultBean.Year));
            displacementTv.setText(UIUtil.j2f(resultBean.Displacement));
            emissionStandard.setText(UIUtil.j2f(resultBean.EmissionStandard));
            vehicletype.setText(UIUtil.j2f(resultBean.VehicleType));
            chassiscode.setText(UIUtil.j2f(resultBean.ChassisCode));
            vehicleattributes.setText(UIUtil.j2f(resultBean.VehicleAttributes));
            enginemodel.setText(UIUtil.j2f(resultBean.EngineModel));
            induction.setText(UIUtil.j2f(resultBean.Induction));
            fueltype.setText(UIUtil.j2f(resultBean.FuelType));
            // The unit "L/100KM" is appended before UIUtil.j2f, so the converted string carries
            // it.
            combinedfuelconsumption.setText(UIUtil.j2f(resultBean.CombinedFuelConsumption + "L/100KM"));
            transmissiontype.setText(UIUtil.j2f(resultBean.TransmissionType));
            drivemode.setText(UIUtil.j2f(resultBean.DriveMode));
        }

        // Everything below reads from resultBean, so a missing result stops here after the detail
        // fields were skipped.
        if (null == resultBean) {
            return;
        }
        //发动机油，变/减速箱油,冷却液,制动液
        List<VehicleAllBean.ResultBean.FluidBean> fluid = resultBean.fluid;
        // Counts rows added to ll_engineoil across all sections; odd counts get the grey
        // background, so striping runs unbroken from the fluid rows through the maintenance rows.
        int index = 0;
        if (fluid != null && fluid.size() != 0) {
            oil_result_engineoil_view.setVisibility(View.VISIBLE);
            // Sorts the list in place by the natural order of FluidBean, so the rows appear in
            // that order.
            Collections.sort(fluid);
            //参数为整个集合元素的自然顺序
            int size = fluid.size();

            for (int j = 0; j < size; j++) {
                // One row layout per fluid, inflated before the emptiness check, so a skipped
                // entry still costs an inflation.
                View itemEngine = View.inflate(mContext, R.layout.oil_result_engineoil_item_view, null);

                LinearLayout itemEngineRoot_views = itemEngine.findViewById(R.id.root_views);
                TextView productCategoryName = itemEngine.findViewById(R.id.productCategoryName);

                RelativeLayout rl_grade = itemEngine.findViewById(R.id.rl_grade);
                TextView grade = itemEngine.findViewById(R.id.grade);
                RelativeLayout rl_initialFill = itemEngine.findViewById(R.id.rl_initialFill);
                TextView initialFill = itemEngine.findViewById(R.id.initialFill);
                RelativeLayout rl_ranges = itemEngine.findViewById(R.id.rl_ranges);
                TextView ranges = itemEngine.findViewById(R.id.ranges);
                RelativeLayout rl_refilled = itemEngine.findViewById(R.id.rl_refilled);
                TextView refilled = itemEngine.findViewById(R.id.refilled);
                RelativeLayout rl_specification = itemEngine.findViewById(R.id.rl_specification);
                TextView specification = itemEngine.findViewById(R.id.specification);
                RelativeLayout rl_fillingVolume = itemEngine.findViewById(R.id.rl_fillingVolume);
                TextView fillingVolume = itemEngine.findViewById(R.id.fillingVolume);
                RelativeLayout rl_cyclicFilling = itemEngine.findViewById(R.id.rl_cyclicFilling);
                TextView cyclicFilling = itemEngine.findViewById(R.id.cyclicFilling);

                // An entry whose Grade, InitialFill, Ranges, Refilled, Specification and
                // FillingVolume are all empty is not added and does not advance index;
                // CyclicFilling is not part of this test, so an entry holding only that field is
                // also dropped.
                VehicleAllBean.ResultBean.FluidBean fluidBean = fluid.get(j);

                //6item都为空
                if (UIUtil.isNull(fluidBean.Grade) &&
                        UIUtil.isNull(fluidBean.InitialFill) &&
                        UIUtil.isNull(fluidBean.Ranges) &&
                        UIUtil.isNull(fluidBean.Refilled) &&
                        UIUtil.isNull(fluidBean.Specification) &&
                        UIUtil.isNull(fluidBean.FillingVolume)) {
                } else {
                    // Category type 1 reveals three extra link rows and points the shared link
                    // fields at them; with several such entries the fields end up on the last one,
                    // and only that row gets tags from onGetImage.
                    if (fluidBean.getProductCategoryNameType() == 1) {
                        itemEngine.findViewById(R.id.rl_machine_xunhuan_jiekou).setVisibility(View.VISIBLE);
                        itemEngine.findViewById(R.id.rl_atf_replace_url).setVisibility(View.VISIBLE);
                        itemEngine.findViewById(R.id.rl_xunhj_zd_file).setVisibility(View.VISIBLE);

                        img_circulator = itemEngine.findViewById(R.id.machine_xunhuan_jiekou);
                        img_circulator.setOnClickListener(this);
                        file_original = itemEngine.findViewById(R.id.atf_replace_url);
                        file_original.setOnClickListener(this);
                        file_circulator = itemEngine.findViewById(R.id.xunhj_zd_file);
                        file_circulator.setOnClickListener(this);
                    }

                    productCategoryName.setText(UIUtil.j2f(fluidBean.ProductCategoryName));
                    // Each value is handed with its text view and its surrounding row to
                    // UIUtil.setOilResultView.
                    UIUtil.setOilResultView(fluidBean.Grade, grade, rl_grade);
                    UIUtil.setOilResultView(fluidBean.InitialFill, initialFill, rl_initialFill);
                    UIUtil.setOilResultView(fluidBean.Ranges, ranges, rl_ranges);
                    UIUtil.setOilResultView(fluidBean.Refilled, refilled, rl_refilled);
                    UIUtil.setOilResultView(fluidBean.Specification, specification, rl_specification);
                    UIUtil.setOilResultView(fluidBean.FillingVolume, fillingVolume, rl_fillingVolume);
                    UIUtil.setOilResultView(fluidBean.CyclicFilling, cyclicFilling, rl_cyclicFilling);

                    // Striping example: with two fluid rows kept, the first (index 0) stays plain
                    // and the second (index 1) turns grey.
                    if (index % 2 == 1) {
                        itemEngineRoot_views.setBackgroundColor(UIUtil.getColor(R.color.mf0f0f0));
                    }
                    index++;
                    ll_engineoil.addView(itemEngine);
                }


            }
        } else {
            // Without fluids the whole fluid section is hidden.
            oil_result_engineoil_view.setVisibility(View.GONE);
        }

        //前轮驱动不加变速箱油
        if (!"前轮驱动".equals(resultBean.DriveMode)) {
            //变速箱油
            View itemEngine = View.inflate(mContext, R.layout.oil_result_transferbox_item_view, null);
            // Built for any DriveMode other than front-wheel drive, including a null DriveMode,
            // since the constant's equals returns false for null; its three link views use this
            // fragment's onClick.
            LinearLayout itemEngineRootViews = itemEngine.findViewById(R.id.root_views);

            img_front_lock = itemEngine.findViewById(R.id.front_lock_oil_img);
            img_front_lock.setOnClickListener(this);
            img_last_lock = itemEngine.findViewById(R.id.last_lock_oil_img);
            img_last_lock.setOnClickListener(this);
            img_box = itemEngine.findViewById(R.id.box_oil_img);
            img_box.setOnClickListener(this);

            if (index % 2 == 1) {
                itemEngineRootViews.setBackgroundColor(UIUtil.getColor(R.color.mf0f0f0));
            }
            index++;
            ll_engineoil.addView(itemEngine);
        }

        //维护建议
        //空气滤芯

        TextView title;
        // First of three maintenance rows, each with a title and a link view that has its own
        // listener instead of the shared onClick.
        View itemEngine = View.inflate(mContext, R.layout.oil_result_additional_item_view, null);
        LinearLayout itemEngineRootViews = itemEngine.findViewById(R.id.root_views);
        title = itemEngine.findViewById(R.id.additional_title);
        UIUtil.setOilResultView(UIUtil.getString(R.string.oil_airfilter), title, itemEngineRootViews);
        file_airfilter = itemEngine.findViewById(R.id.additional_link);
        // Empty tag: shows the dialog and requests type 3 under key FILE_AIRFILTER; the reply
        // lands in onGetImage. A cached tag opens ZoomViewActivity directly with it as
        // "linkurl_extra".
        file_airfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                if (tag == null || "".equals(tag)) {
                    ((QueryOilActivity) getActivity()).showDialog();
                    RunchusUtils.getGearbox(mlevelId, 3, RunchusUtils.FILE_AIRFILTER);
                } else {
                    Intent intent = new Intent(mContext, ZoomViewActivity.class);
                    intent.putExtra("linkurl_extra", (String) v.getTag());
                    startActivity(intent);
                }
            }
        });

        // The post-increment tests the count before adding this row; for example, after two fluid
        // rows and a transfer-box row index is 3, so this row is grey and index becomes 4.
        if (index++ % 2 == 1) {
            itemEngineRootViews.setBackgroundColor(UIUtil.getColor(R.color.mf0f0f0));
        }
        ll_engineoil.addView(itemEngine);


        //维护建议
        //正时皮带
        View itemEngine1 = View.inflate(mContext, R.layout.oil_result_additional_item_view, null);
        LinearLayout itemEngineRootViews1 = itemEngine1.findViewById(R.id.root_views);
        title = itemEngine1.findViewById(R.id.additional_title);
        UIUtil.setOilResultView(UIUtil.getString(R.string.oil_timingbelt), title, itemEngineRootViews1);
        file_timingbelt = itemEngine1.findViewById(R.id.additional_link);
        // Same check as the air-filter listener: an empty or null tag triggers a request,
        // otherwise the cached link opens the viewer.
        file_timingbelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                if (tag == null || "".equals(tag)) {
                    ((QueryOilActivity) getActivity()).showDialog();
                    RunchusUtils.getGearbox(mlevelId, 4, RunchusUtils.FILE_TIMINGBELT);
                } else {
                    Intent intent = new Intent(mContext, ZoomViewActivity.class);
                    intent.putExtra("linkurl_extra", (String) v.getTag());
                    startActivity(intent);
                }
            }
        });
        // Continues the shared striping; with index 4 on entry this row stays plain.
        if (index++ % 2 == 1) {
            itemEngineRootViews1.setBackgroundColor(UIUtil.getColor(R.color.mf0f0f0));
        }
        ll_engineoil.addView(itemEngine1);


        //维护建议
        //配件皮带
        View itemEngine2 = View.inflate(mContext, R.layout.oil_result_additional_item_view, null);
        LinearLayout itemEngineRootViews2 = itemEngine2.findViewById(R.id.root_views);
        title = itemEngine2.findViewById(R.id.additional_title);
        UIUtil.setOilResultView(UIUtil.getString(R.string.oil_attachbelt), title, itemEngineRootViews2);
        file_attachbelt = itemEngine2.findViewById(R.id.additional_link);
        file_attachbelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                if (tag == null || tag.equals("")) {
                    ((QueryOilActivity) getActivity()).showDialog();
                    RunchusUtils.getGearbox(mlevelId, 5, RunchusUtils.FILE_ATTACHBELT);
                } else {
                    Intent intent = new Intent(mContext, ZoomViewActivity.class);
                    intent.putExtra("linkurl_extra", (String) v.getTag());
                    startActivity(intent);
                }
            }
        });

        // Last use of the shared counter; the cycle table that follows stripes by its own
        // position.
        if (index++ % 2 == 1) {
            itemEngineRootViews2.setBackgroundColor(UIUtil.getColor(R.color.mf0f0f0));
        }
        ll_engineoil.addView(itemEngine2);

        List<VehicleAllBean.ResultBean.CycleBean> cycle = resultBean.cycle;

        // A null or empty cycle list hides the cycle section and adds no rows.
        if (cycle != null && cycle.size() != 0) {
            cycle_view.setVisibility(View.VISIBLE);
            int size = cycle.size();
            for (int i = 0; i < size; i++) {
                View itemEngine3 = View.inflate(mContext, R.layout.oil_result_cycle_item_view, null);

                LinearLayout itemEngineRootViews3 = itemEngine3.findViewById(R.id.ll_root_view);
                TextView result_item1 = itemEngine3.findViewById(R.id.result_item1);
                TextView result_item2 = itemEngine3.findViewById(R.id.result_item2);
                TextView result_item3 = itemEngine3.findViewById(R.id.result_item3);
                TextView result_item4 = itemEngine3.findViewById(R.id.result_item4);

                // Odd positions are grey, and an odd last row also gets a 1dp bottom margin; with
                // four cycles rows 1 and 3 are grey and row 3 gets the margin, while with three
                // cycles the last row (2) is even and keeps its layout.
                if (i % 2 == 1) {
                    if (i == cycle.size() - 1) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemEngineRootViews3.getLayoutParams();
                        layoutParams.bottomMargin = UIUtil.dp2Px(1);
                        itemEngineRootViews3.setLayoutParams(layoutParams);
                    }
                    itemEngineRootViews3.setBackgroundColor(UIUtil.getColor(R.color.mf0f0f0));
                }
                VehicleAllBean.ResultBean.CycleBean cycleBean = cycle.get(i);
                String byxmdm = cycleBean.byxmdm;
                // The byxmdm code is parsed twice by ByxmdmUtil, into the first and second
                // columns; bylx and remake fill the other two.
                result_item1.setText(UIUtil.j2f(ByxmdmUtil.regexProJect(byxmdm)));
                result_item2.setText(UIUtil.j2f(ByxmdmUtil.regexSystemSort(byxmdm)));
                result_item3.setText(UIUtil.j2f(cycleBean.bylx));
                result_item4.setText(UIUtil.j2f(cycleBean.remake));
                llv.addView(itemEngine3);
            }
        } else {
            cycle_view.setVisibility(View.GONE);
        }
    }


    /**
     * Toggles between the summary and detail panels; shrinking also scrolls back to the top so the
     * summary is in view.
     */
    @OnClick({R.id.tv_expand, R.id.tv_shrink})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_expand:
                simpleLl.setVisibility(View.GONE);
                fullLl.setVisibility(View.VISIBLE);
                return;
            case R.id.tv_shrink:
                simpleLl.setVisibility(View.VISIBLE);
                fullLl.setVisibility(View.GONE);
                scrollView.scrollTo(0, 0);
                break;
            default:
                break;
        }
    }


    /**
     * Reply to a link request made by any of the click handlers: first closes the host dialog,
     * then opens the viewer for the returned URL or shows the no-data toast when it is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetImage(RunChusLinkBean runchusLinkBean) {
        ((QueryOilActivity) getActivity()).DissmissDialog();
        if (!TextUtils.isEmpty(runchusLinkBean.getUrl())) {
            Intent intent = new Intent(mContext, ZoomViewActivity.class);
            intent.putExtra("linkurl_extra", runchusLinkBean.getUrl());
            startActivity(intent);
        } else {
            UIUtil.toast(R.string.no_data_prompt);
        }
        // Independent of the URL branch, any returned links are stored in the matching views'
        // tags, so later clicks on those views open the viewer without a new request.
        Map<Integer, String> filesUrl = runchusLinkBean.getLinks();
        if (filesUrl != null && filesUrl.size() != 0) {
            Set<Integer> integers = filesUrl.keySet();
            for (Integer integer : integers) {
                String fileUrl = filesUrl.get(integer);
                // Keys are RunchusUtils constants; a key with no case here is ignored.
                switch (integer) {
                    case RunchusUtils.IMG_CIRCULATOR:
                        img_circulator.setTag(fileUrl);
                        break;
                    case RunchusUtils.FILE_ORIGINAL:
                        file_original.setTag(fileUrl);
                        break;
                    case RunchusUtils.FILE_CIRCULATOR:
                        file_circulator.setTag(fileUrl);
                        break;
                    case RunchusUtils.IMG_FRONT_LOCK:
                        img_front_lock.setTag(fileUrl);
                        break;
                    case RunchusUtils.IMG_LAST_LOCK:
                        img_last_lock.setTag(fileUrl);
                        break;
                    case RunchusUtils.IMG_BOX:
                        img_box.setTag(fileUrl);
                        break;
                    case RunchusUtils.FILE_AIRFILTER:
                        file_airfilter.setTag(fileUrl);
                        break;
                    case RunchusUtils.FILE_TIMINGBELT:
                        file_timingbelt.setTag(fileUrl);
                        break;
                    case RunchusUtils.FILE_ATTACHBELT:
                        file_attachbelt.setTag(fileUrl);
                        break;
                }
            }
        }
    }


    /**
     * Shared handler for the six link views built in fluid rows of category type 1 and in the
     * transfer-box row: a cached tag opens ZoomViewActivity at once, otherwise a request goes out
     * and onGetImage completes it.
     */
    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (!TextUtils.isEmpty(tag)) {
            Intent intent = new Intent(mContext, ZoomViewActivity.class);
            intent.putExtra("linkurl_extra", tag);
            startActivity(intent);
        } else {
            ((QueryOilActivity) getActivity()).showDialog();
            // The three fluid-row views request type 1 and the three transfer-box views type 2,
            // each with its own key so onGetImage can route the reply back to the right tag.
            switch (v.getId()) {
                case R.id.machine_xunhuan_jiekou:
                    RunchusUtils.getGearbox(mlevelId, 1, RunchusUtils.IMG_CIRCULATOR);
                    break;
                case R.id.atf_replace_url:
                    RunchusUtils.getGearbox(mlevelId, 1, RunchusUtils.FILE_ORIGINAL);
                    break;
                case R.id.xunhj_zd_file:
                    RunchusUtils.getGearbox(mlevelId, 1, RunchusUtils.FILE_CIRCULATOR);
                    break;
                case R.id.front_lock_oil_img:
                    RunchusUtils.getGearbox(mlevelId, 2, RunchusUtils.IMG_FRONT_LOCK);
                    break;
                case R.id.last_lock_oil_img:
                    RunchusUtils.getGearbox(mlevelId, 2, RunchusUtils.IMG_LAST_LOCK);
                    break;
                case R.id.box_oil_img:
                    RunchusUtils.getGearbox(mlevelId, 2, RunchusUtils.IMG_BOX);
                    break;
            }
        }
    }
}

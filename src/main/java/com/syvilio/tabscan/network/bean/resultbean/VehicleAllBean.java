/*
 * Mirrors a vehicle lookup response with three top-level parts, Result, Additional and Info, as
 * public fields whose names match the keys in the sample record kept in the comment above them.
 * Almost every value is a String, even numbers such as Year or FillingVolume, so callers parse
 * them themselves; the only typed members are the nested beans, the two lists,
 * FluidBean.ProductCategoryNameType and InfoBean's Records, Success and Total. FluidBean is the
 * only class with behaviour: it implements Comparable by delegating to UIUtil.sortName, so a fluid
 * list can be sorted in its natural order.
 */
package com.syvilio.tabscan.network.bean.resultbean;

import android.support.annotation.NonNull;

import com.syvilio.tabscan.util.UIUtil;

import java.util.List;

public class VehicleAllBean {

    /**
     * Result : {"Brand":"fiat","Manufacturers":"Fiat Group","Series":"124 Spider","LevelId":"0","VehicleType":"轿车","Year":"2016","Models":"1.4 Turbo 170BHP AT","FuelType":"汽油","Displacement":"1.4T/170HP","EmissionStandard":"欧5","CombinedFuelConsumption":"-","EngineModel":"-","DriveMode":"四驱","TransmissionType":"自动","ChassisCode":"28969844543","VehicleAttributes":"MY2016","Induction":"涡轮增压","gearbox":{"recode":"2","msg":"查询无记录","car_uuid":"","auto_facade_img":"","jiayou_weizhi":"","youwei_jiancha":"","jiekou_weizhi":"","machine_xunhuan_jiekou":"","machine_oil_cap":"","machine_chu_oil_cap":"","fangyou_weizhi":"","tj_replace_cycle":"","lvxin_img":"","atf_ref_std":"","atf_replace_url":"","atf_replace_cycle":"","vidio_url":"","xunhj_zd_file":""},"transferbox":{"recode":"2","msg":"查询无记录","car_uuid":"","front_lock_modality":"","front_lock_oil_img":"","front_lock_oil_l":"","last_lock_modality":"","last_lock_oil_img":"","last_lock_oil_l":"","box_modality":"","box_oli_img":"","box_oli_l":""},"cycle":[{"bylx":"3","remake":"机油及滤清器更换","bydz":"6,000","byjg":"","byxmdm":"01"},{"bylx":"9","remake":"机油及滤清器更换","bydz":"6,000","byjg":"[L];PIOEXCLD_A1_5W","byxmdm":"01"},{"bylx":"4","remake":"机油格更换","bydz":"12,000","byjg":"","byxmdm":"01"},{"bylx":"5","remake":"机油格更换","bydz":"24,000","byjg":"","byxmdm":"01"},{"bylx":"3","remake":"发动机空气滤更换","bydz":"12,000","byjg":"","byxmdm":"02"},{"bylx":"9","remake":"发动机空气滤更换","bydz":"12,000","byjg":"","byxmdm":"02"},{"bylx":"3","remake":"燃油滤清格更换 ","bydz":"48,000","byjg":"[L];0X82209067","byxmdm":"03"},{"bylx":"9","remake":"燃油滤清格更换 ","bydz":"48,000","byjg":"[L];0X82209067","byxmdm":"03"},{"bylx":"3","remake":"空调滤清器(空调滤)更换","bydz":"24,000","byjg":"空调滤芯","byxmdm":"04"},{"bylx":"9","remake":"空调滤清器(空调滤)更换","bydz":"24,000","byjg":"空调滤芯","byxmdm":"04"},{"bylx":"3","remake":"DPF更换","bydz":"—","byjg":"","byxmdm":"12"},{"bylx":"9","remake":"DPF更换","bydz":"—","byjg":"","byxmdm":"12"}],"fluid":[{"ProductCategoryName":"大众046-标准机油","LevelId":"0","Specification":"VW 502 00/505 00或507 00-SAE 5W-40","Ranges":"最大的项目链接","Grade":"5","FillingVolume":"3","InitialFill":"—","Refilled":"3.9","CyclicFilling":"指定大众标准使用","ProductCategoryNameType":13},{"ProductCategoryName":"汽车制动液-G000972","LevelId":"0","Specification":"麦可 经典","Ranges":"","Grade":"","FillingVolume":"13","InitialFill":"—","Refilled":"25","CyclicFilling":"","ProductCategoryNameType":38},{"ProductCategoryName":"汽车防冻液-G002519","LevelId":"0","Specification":"水基防冻液","Ranges":"","Grade":"3","FillingVolume":"435","InitialFill":"—","Refilled":"775","CyclicFilling":"","ProductCategoryNameType":37},{"ProductCategoryName":"大众046-6","LevelId":"0","Specification":"ATF 9-Step Dry ATF","Ranges":"详见车辆维修保养手册","Grade":"","FillingVolume":"3.3","InitialFill":"—","Refilled":"3.8","CyclicFilling":"","ProductCategoryNameType":12},{"ProductCategoryName":"变速箱油-G000956","LevelId":"0","Specification":"适用机械变速箱","Ranges":"Applications","Grade":"3","FillingVolume":"1.9","InitialFill":"—","Refilled":"2","CyclicFilling":"","ProductCategoryNameType":33}],"airfilter":{"result":"","recode":"0","msg":"查询成功"},"timingbelt":{"result":"","recode":"0","msg":"查询成功"},"attachbelt":{"result":"","recode":"0","msg":"查询成功"}}
     * Additional : {"Check":"","Vin":"01450","VinYear":"16"}
     * Info : {"Desc":"查询成功","Details":"查询结果成功","Error":"","Power":"","Records":0,"Success":true,"Total":0}
     */

    public ResultBean Result;
    /**
     * Field names keep the capital initial of the record's keys, as in Additional and Info; a
     * renamed field would no longer match its key.
     */
    public AdditionalBean Additional;
    public InfoBean Info;

    /**
     * Vehicle details plus maintenance data; the scalar fields are all Strings, and the sample
     * carries values such as - for CombinedFuelConsumption and EngineModel rather than null.
     */
    public static class ResultBean {
        /**
         * Brand : fiat
         * Manufacturers : Fiat Group
         * Series : 124 Spider
         * LevelId : 0
         * VehicleType : 轿车
         * Year : 2016
         * Models : 1.4 Turbo 170BHP AT
         * FuelType : 汽油
         * Displacement : 1.4T/170HP
         * EmissionStandard : 欧5
         * CombinedFuelConsumption : -
         * EngineModel : -
         * DriveMode : 四驱
         * TransmissionType : 自动
         * ChassisCode : 28969844543
         * VehicleAttributes : MY2016
         * Induction : 涡轮增压
         * gearbox : {"recode":"2","msg":"查询无记录","car_uuid":"","auto_facade_img":"","jiayou_weizhi":"","youwei_jiancha":"","jiekou_weizhi":"","machine_xunhuan_jiekou":"","machine_oil_cap":"","machine_chu_oil_cap":"","fangyou_weizhi":"","tj_replace_cycle":"","lvxin_img":"","atf_ref_std":"","atf_replace_url":"","atf_replace_cycle":"","vidio_url":"","xunhj_zd_file":""}
         * transferbox : {"recode":"2","msg":"查询无记录","car_uuid":"","front_lock_modality":"","front_lock_oil_img":"","front_lock_oil_l":"","last_lock_modality":"","last_lock_oil_img":"","last_lock_oil_l":"","box_modality":"","box_oli_img":"","box_oli_l":""}
         * cycle : [{"bylx":"3","remake":"机油及滤清器更换","bydz":"6,000","byjg":"","byxmdm":"01"},{"bylx":"9","remake":"机油及滤清器更换","bydz":"6,000","byjg":"[L];PIOEXCLD_A1_5W","byxmdm":"01"},{"bylx":"4","remake":"机油格更换","bydz":"12,000","byjg":"","byxmdm":"01"},{"bylx":"5","remake":"机油格更换","bydz":"24,000","byjg":"","byxmdm":"01"},{"bylx":"3","remake":"发动机空气滤更换","bydz":"12,000","byjg":"","byxmdm":"02"},{"bylx":"9","remake":"发动机空气滤更换","bydz":"12,000","byjg":"","byxmdm":"02"},{"bylx":"3","remake":"燃油滤清格更换 ","bydz":"48,000","byjg":"[L];0X82209067","byxmdm":"03"},{"bylx":"9","remake":"燃油滤清格更换 ","bydz":"48,000","byjg":"[L];0X82209067","byxmdm":"03"},{"bylx":"3","remake":"空调滤清器(空调滤)更换","bydz":"24,000","byjg":"空调滤芯","byxmdm":"04"},{"bylx":"9","remake":"空调滤清器(空调滤)更换","bydz":"24,000","byjg":"空调滤芯","byxmdm":"04"},{"bylx":"3","remake":"DPF更换","bydz":"—","byjg":"","byxmdm":"12"},{"bylx":"9","remake":"DPF更换","bydz":"—","byjg":"","byxmdm":"12"}]
         * fluid : [{"ProductCategoryName":"大众046-标准机油","LevelId":"0","Specification":"VW 502 00/505 00或507 00-SAE 5W-40","Ranges":"最大的项目链接","Grade":"5","FillingVolume":"3","InitialFill":"—","Refilled":"3.9","CyclicFilling":"指定大众标准使用","ProductCategoryNameType":13},{"ProductCategoryName":"汽车制动液-G000972","LevelId":"0","Specification":"麦可 经典","Ranges":"","Grade":"","FillingVolume":"13","InitialFill":"—","Refilled":"25","CyclicFilling":"","ProductCategoryNameType":38},{"ProductCategoryName":"汽车防冻液-G002519","LevelId":"0","Specification":"水基防冻液","Ranges":"","Grade":"3","FillingVolume":"435","InitialFill":"—","Refilled":"775","CyclicFilling":"","ProductCategoryNameType":37},{"ProductCategoryName":"大众046-6","LevelId":"0","Specification":"ATF 9-Step Dry ATF","Ranges":"详见车辆维修保养手册","Grade":"","FillingVolume":"3.3","InitialFill":"—","Refilled":"3.8","CyclicFilling":"","ProductCategoryNameType":12},{"ProductCategoryName":"变速箱油-G000956","LevelId":"0","Specification":"适用机械变速箱","Ranges":"Applications","Grade":"3","FillingVolume":"1.9","InitialFill":"—","Refilled":"2","CyclicFilling":"","ProductCategoryNameType":33}]
         * airfilter : {"result":"","recode":"0","msg":"查询成功"}
         * timingbelt : {"result":"","recode":"0","msg":"查询成功"}
         * attachbelt : {"result":"","recode":"0","msg":"查询成功"}
         */

        public String Brand;
        public String Manufacturers;
        public String Series;
        /**
         * LevelId is a String here and again in FluidBean, with sample value 0 in both.
         */
        public String LevelId;
        public String VehicleType;
        /**
         * Year is text (sample 2016), so comparing it as text misorders values of different
         * lengths: 999 sorts after 2016.
         */
        public String Year;
        public String Models;
        public String FuelType;
        /**
         * Displacement packs size and power into one string (sample 1.4T/170HP), so splitting it
         * is left to the caller.
         */
        public String Displacement;
        public String EmissionStandard;
        public String CombinedFuelConsumption;
        public String EngineModel;
        public String DriveMode;
        public String TransmissionType;
        /**
         * A String, so a value like the sample 28969844543, which exceeds the int range, is held
         * without loss.
         */
        public String ChassisCode;
        public String VehicleAttributes;
        public String Induction;
        /**
         * gearbox and transferbox each carry recode and msg next to their own fields; in the
         * sample both have recode 2 with every other field empty.
         */
        public GearboxBean gearbox;
        public Transferbox transferbox;
        /**
         * Three fields share the AdditionalImage shape of result, recode and msg, so code that
         * handles one handles all three.
         */
        public AdditionalImage airfilter;
        public AdditionalImage timingbelt;
        public AdditionalImage attachbelt;
        /**
         * cycle and fluid are Lists that may hold several entries; the sample has 12 cycle entries
         * and 5 fluid entries.
         */
        public List<CycleBean> cycle;
        public List<FluidBean> fluid;

        /**
         * Every member is a String, including recode; the sample gives empty strings, not null,
         * for fields with no data.
         */
        public static class GearboxBean {
            /**
             * recode : 2
             * msg : 查询无记录
             * car_uuid :
             * auto_facade_img :
             * jiayou_weizhi :
             * youwei_jiancha :
             * jiekou_weizhi :
             * machine_xunhuan_jiekou :
             * machine_oil_cap :
             * machine_chu_oil_cap :
             * fangyou_weizhi :
             * tj_replace_cycle :
             * lvxin_img :
             * atf_ref_std :
             * atf_replace_url :
             * atf_replace_cycle :
             * vidio_url :
             * xunhj_zd_file :
             */

            public String recode;
            public String msg;
            public String car_uuid;
            public String auto_facade_img;
            public String jiayou_weizhi;
            public String youwei_jiancha;
            public String jiekou_weizhi;
            public String machine_xunhuan_jiekou;
            public String machine_oil_cap;
            public String machine_chu_oil_cap;
            public String fangyou_weizhi;
            public String tj_replace_cycle;
            public String lvxin_img;
            public String atf_ref_std;
            public String atf_replace_url;
            public String atf_replace_cycle;
            public String vidio_url;
            public String xunhj_zd_file;

        }

        /**
         * Same recode and msg pair as GearboxBean, followed by front, last and box groups of three
         * fields each.
         */
        public static class Transferbox {
            /**
             * recode : 2
             * msg : 查询无记录
             * car_uuid :
             * front_lock_modality :
             * front_lock_oil_img :
             * front_lock_oil_l :
             * last_lock_modality :
             * last_lock_oil_img :
             * last_lock_oil_l :
             * box_modality :
             * box_oli_img :
             * box_oli_l :
             */

            public String recode;
            public String msg;
            public String car_uuid;
            public String front_lock_modality;
            public String front_lock_oil_img;
            public String front_lock_oil_l;
            public String last_lock_modality;
            public String last_lock_oil_img;
            public String last_lock_oil_l;
            public String box_modality;
            public String box_oli_img;
            public String box_oli_l;

        }

        /**
         * Shared by airfilter, timingbelt and attachbelt in ResultBean; in the sample all three
         * have an empty result with recode 0.
         */
        public static class AdditionalImage {
            /**
             * result :
             * recode : 0
             * msg : 查询成功
             */

            public String result;
            public String recode;
            public String msg;

        }

        /**
         * Values stay Strings; the sample bydz holds text like 6,000 with a thousands separator,
         * and — in two entries, so parsing it as a number needs both cases handled.
         */
        public static class CycleBean {
            /**
             * bylx : 3
             * remake : 机油及滤清器更换
             * bydz : 6,000
             * byjg :
             * byxmdm : 01
             */

            public String bylx;
            public String remake;
            public String bydz;
            public String byjg;
            public String byxmdm;

        }

        /**
         * Ordered by an int key from UIUtil.sortName; only ProductCategoryNameType has accessors,
         * and the other fields are read directly.
         */
        public static class FluidBean implements Comparable<FluidBean> {
            /**
             * ProductCategoryName : 大众046-标准机油
             * LevelId : 0
             * Specification : VW 502 00/505 00或507 00-SAE 5W-40
             * Ranges : 最大的项目链接
             * Grade : 5
             * FillingVolume : 3
             * InitialFill : —
             * Refilled : 3.9
             * CyclicFilling : 指定大众标准使用
             * ProductCategoryNameType : 13
             */

            public String ProductCategoryName;
            public String LevelId;
            public String Specification;
            public String Ranges;
            public String Grade;
            public String FillingVolume;
            public String InitialFill;
            public String Refilled;
            public String CyclicFilling;
            /**
             * The one int in FluidBean; across the five sample entries it is 13, 38, 37, 12 and
             * 33.
             */
            public int ProductCategoryNameType;

            public int getProductCategoryNameType() {
                return ProductCategoryNameType;
            }

            public void setProductCategoryNameType(int productCategoryNameType) {
                ProductCategoryNameType = productCategoryNameType;
            }

            @Override
            public int compareTo(@NonNull FluidBean o) {
                return UIUtil.sortName(this) - UIUtil.sortName(o);
            }
        }
    }

    /**
     * Vin and VinYear are Strings, so the sample Vin 01450 keeps its leading zero, which an int
     * would drop.
     */
    public static class AdditionalBean {
        /**
         * Check :
         * Vin : 01450
         * VinYear : 16
         */

        public String Check;
        public String Vin;
        public String VinYear;

    }

    /**
     * Records, Total and Success are typed as int and boolean, while Desc, Details, Error and
     * Power are Strings; in the sample Success is true with Records and Total at 0.
     */
    public static class InfoBean {
        /**
         * Desc : 查询成功
         * Details : 查询结果成功
         * Error :
         * Power :
         * Records : 0
         * Success : true
         * Total : 0
         */

        public String Desc;
        public String Details;
        public String Error;
        public String Power;
        public int Records;
        public boolean Success;
        public int Total;

    }
}

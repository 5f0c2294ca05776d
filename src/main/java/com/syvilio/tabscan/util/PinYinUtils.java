/*
 * Maps a fixed set of Chinese labels to pipe-separated romanized alias strings through one static
 * lookup. Most labels are accepted in both simplified and traditional character forms, and each
 * accepted form of a label yields the same alias string. The labels fall into two groups: vehicle
 * makes, manufacturers and joint ventures first, then service procedures and screen or data
 * element names. There is no shared state and no required call order, and a label that matches no
 * branch yields an empty string.
 */
package com.syvilio.tabscan.util;

/**
 * Has no fields and needs no instance; its only member is static, so the class serves purely as a
 * holder for transfer.
 */
public class PinYinUtils {

    /**
     * Gets the alias string for ch by testing it against string literals in a single if/else-if
     * chain, top to bottom, and returning from the first branch whose equals test passes. Matching
     * is exact and case-sensitive, with no trimming, normalization or partial matching, so a label
     * with a trailing space or different letter case falls through to the default result. Because
     * equals is called on the argument, a null ch throws NullPointerException on the first test
     * instead of returning the default.
     */
    public static String transfer(String ch) {
        // Default result for labels that match no branch; it is never reassigned, so the method
        // returns either a branch literal or this empty string, and never null.
        String pinyin = "";

        // Each result lists aliases joined by '|', usually the full romanized spelling, then the
        // syllable initials, and for some entries a Latin-alphabet name placed first. For example,
        // the input 演示 reaches the branch further down and returns yanshi|ys|demo, which split on
        // '|' gives three aliases: the full spelling, its two initials y and s, and an English
        // word.
        if (ch.equals("阿巴斯")) {
            return "abarth|abasi|abs";
        } else if (ch.equals("讴歌") || ch.equals("謳歌")) {
            return "acura|ouge|og";
        } else if (ch.equals("阿尔法罗密欧") || ch.equals("阿爾法羅密歐")) {
            return "alfa|aerfaluomiou|aeflmo";
        } else if (ch.equals("奥迪") || ch.equals("奧迪")) {
            return "audi|aodi|ad";
        } else if (ch.equals("奔驰") || ch.equals("濱士")) {
            return "benz|benchi|binshi|bc|bs";
        } else if (ch.equals("克莱斯勒") || ch.equals("克萊斯勒")) {
            return "chrysler|kelaisile|klsl";
        } else if (ch.equals("宝马") || ch.equals("寶馬")) {
            return "baoma|bmw|bm";
        } else if (ch.equals("道奇")) {
            return "dodge|daoqi|dq";
        } else if (ch.equals("法拉利")) {
            return "falali|fll";
        } else if (ch.equals("菲亚特") || ch.equals("菲亞特")) {
            return "fiat|feiyate|fyt";
        } else if (ch.equals("福特")) {
            return "ford|fute|ft";
        } else if (ch.equals("通用")) {
            return "gm|tongyong|ty";
        } else if (ch.equals("本田")) {
            return "honda|bentian|bt";
        } else if (ch.equals("现代") || ch.equals("現代")) {
            return "hyundai|xiandai|xd";
        } else if (ch.equals("现代商务车") || ch.equals("現代商務車")) {
            return "hyundaicv|xiandaishangwu|xdsw";
        } else if (ch.equals("捷豹")) {
            return "jaguar|jiebao|jb";
        } else if (ch.equals("吉普")) {
            return "jeep|jipu|jp";
        } else if (ch.equals("起亚") || ch.equals("起亞")) {
            return "kia|qiya|qy";
        } else if (ch.equals("演示")) {
            return "yanshi|ys|demo";
        } else if (ch.equals("蓝西亚") || ch.equals("藍西亞")) {
            return "lancia|lanxiya|lxy";
        } else if (ch.equals("雷克萨斯") || ch.equals("雷克薩斯")) {
            return "lexus|leikesasi|lkss";
        } else if (ch.equals("路虎")) {
            return "landrover|luhu|lh";
        } else if (ch.equals("马自达") || ch.equals("馬自達")) {
            return "mazda|mazida|mzd";
        } else if (ch.equals("迷你")) {
            return "mini|mn";
        } else if (ch.equals("三菱")) {
            return "mitsubishi|sanling|sl";
        } else if (ch.equals("标致") || ch.equals("標致")) {
            return "peugeot|biaozhi|bz";
        } else if (ch.equals("保时捷") || ch.equals("保時捷")) {
            return "porsche|baoshijie|bsj";
        } else if (ch.equals("雷诺") || ch.equals("雷諾")) {
            return "renault|leinuo|ln|neinuo|nn";
        } else if (ch.equals("赛恩") || ch.equals("賽恩")) {
            return "scion|saien|se";
        } else if (ch.equals("西亚特") || ch.equals("西亞特")) {
            return "seat|xiyate|xyt";
        } else if (ch.equals("斯柯达") || ch.equals("斯柯達")) {
            return "skoda|sikeda|skd";
        } else if (ch.equals("上海大众斯柯达") || ch.equals("上海大眾斯柯達")) {
            return "skodash|shanghaidazhongsikeda|shdzskd";
        } else if (ch.equals("斯巴鲁")) {
            return "subaru|sibalu|sbl|sbn";
        } else if (ch.equals("丰田") || ch.equals("豐田")) {
            return "toyota|fengtian|ft";
        } else if (ch.equals("铃木") || ch.equals("鈴木")) {
            return "suzuki|lingmu|linmu|lm|nm";
        } else if (ch.equals("大众") || ch.equals("大眾") || ch.equals("进口大众") || ch.equals("進口大眾")) {
            return "vw|dazhong|dz";
        } else if (ch.equals("大众商用") || ch.equals("大眾商用")) {
            return "vwcv|dazhongshangyong|dzsy";
        } else if (ch.equals("一汽大众") || ch.equals("壹汽大眾")) {
            return "vwyq|yiqidazhong|yqdz";
        } else if (ch.equals("上海大众") || ch.equals("上海大眾")) {
            return "vwsh|shanghaidazhong|shdz";
        } else if (ch.equals("沃尔沃") || ch.equals("沃爾沃")) {
            return "volvo|woerwo|wrw";
        } else if (ch.equals("英菲尼迪")) {
            return "infiniti|yingfeinidi|yfnd";
        } else if (ch.equals("日产") || ch.equals("日產")) {
            return "nissan|richan|rc";
        } else if (ch.equals("凌特")) {
            return "sprinter|lingte|lt|ningte";
        } else if (ch.equals("精灵") || ch.equals("精靈")) {
            return "smart|jingling|jl";
        } else if (ch.equals("五十铃") || ch.equals("五十鈴")) {
            return "wushiling|wsl|wsn|wushining";
        } else if (ch.equals("雪铁龙") || ch.equals("雪鐵龍")) {
            return "citroen|xuetielong|xtl|xtn";
        } else if (ch.equals("大发") || ch.equals("大發")) {
            return "daihatsu|dafa|df";
        } else if (ch.equals("大宇")) {
            return "daewoo|dayu|dy";
        } else if (ch.equals("欧宝") || ch.equals("歐寶")) {
            return "opel|oubao|ob";
        } else if (ch.equals("双龙") || ch.equals("雙龍")) {
            return "ssangyong|shuanglong|sl|sn";
        } else if (ch.equals("北京汽车") || ch.equals("北京汽車")) {
            return "beijingqiche|bjqc";
        } else if (ch.equals("宝骏汽车") || ch.equals("寶駿汽車")) {
            return "baojunqiche|bjqc";
        } else if (ch.equals("宝龙汽车") || ch.equals("寶龍汽車")) {
            return "baolongqiche|blqc|bnqc";
        } else if (ch.equals("北京吉普")) {
            return "beijingjipu|bjjp";
        } else if (ch.equals("北汽制造") || ch.equals("北汽製造")) {
            return "beiqizhizhao|bqzz";
        } else if (ch.equals("长安铃木") || ch.equals("長安鈴木")) {
            return "changanlingmu|changanningmu|calm|canm";
        } else if (ch.equals("比亚迪") || ch.equals("比亞迪")) {
            return "biyadi|byd";
        } else if (ch.equals("昌河汽车") || ch.equals("昌河汽車")) {
            return "changheqiche|chqc";
        } else if (ch.equals("昌河铃木") || ch.equals("昌河鈴木")) {
            return "changhelingmu|chlm|chnm";
        } else if (ch.equals("东风风神") || ch.equals("東風風神")) {
            return "dongfengfengshen|dffs";
        } else if (ch.equals("东风风行") || ch.equals("東風風行")) {
            return "dongfengfengxing|dffx";
        } else if (ch.equals("东风风光") || ch.equals("東風風光")) {
            return "dongfengfengguang|dffg";
        } else if (ch.equals("东风小康") || ch.equals("東風小康")) {
            return "dongfengxiaokang|dfxk";
        } else if (ch.equals("一汽二发") || ch.equals("壹汽二發")) {
            return "yiqierfa|yqef";
        } else if (ch.equals("东南汽车") || ch.equals("東南汽車")) {
            return "dongnanqiche|dnqc";
        } else if (ch.equals("一汽佳宝") || ch.equals("壹汽佳寶")) {
            return "yiqijiabao|yqjb";
        } else if (ch.equals("福迪汽车") || ch.equals("福迪汽車")) {
            return "fudiqiche|fdqc";
        } else if (ch.equals("哈飞汽车") || ch.equals("哈飛汽車")) {
            return "hafeiqiche|hfqc";
        } else if (ch.equals("北汽福田")) {
            return "beiqifutian|bqft";
        } else if (ch.equals("广汽传祺") || ch.equals("廣汽傳祺")) {
            return "guangqichuanqi|gqcq";
        } else if (ch.equals("华晨汽车") || ch.equals("華晨汽車")) {
            return "huachenqiche|hcqc";
        } else if (ch.equals("吉利汽车") || ch.equals("吉利汽車")) {
            return "jiliqiche|jlqc";
        } else if (ch.equals("吉奥汽车") || ch.equals("吉奧汽車")) {
            return "jiaoqiche|jaqc";
        } else if (ch.equals("长城汽车") || ch.equals("長城汽車")) {
            return "changchengqiche|ccqc";
        } else if (ch.equals("海马汽车") || ch.equals("海馬汽車")) {
            return "haimaqiche|hmqc";
        } else if (ch.equals("江淮汽车") || ch.equals("江淮汽車")) {
            return "jianghuaiqiche|jhqc";
        } else if (ch.equals("华泰汽车") || ch.equals("華泰汽車")) {
            return "huataiqiche|htqc";
        } else if (ch.equals("双环") || ch.equals("雙環")) {
            return "shuanghuan|sh";
        } else if (ch.equals("开瑞汽车") || ch.equals("開瑞汽車")) {
            return "kairuiqiche|krqc";
        } else if (ch.equals("江铃") || ch.equals("江鈴")) {
            return "jiangling|jl|jn";
        } else if (ch.equals("陆风汽车") || ch.equals("陸風汽車")) {
            return "lufengqiche|lfqc";
        } else if (ch.equals("永源飞碟") || ch.equals("永源飛碟")) {
            return "yongyuanfeidie|yyfd";
        } else if (ch.equals("九龙汽车") || ch.equals("九龍汽車")) {
            return "jiulongqiche|jlqc|jnqc";
        } else if (ch.equals("奇瑞汽车") || ch.equals("奇瑞汽車")) {
            return "qiruiqiche|qrqc";
        } else if (ch.equals("奇瑞新能源")) {
            return "qiruixinnengyuan|qrxny";
        } else if (ch.equals("力帆汽车") || ch.equals("力帆汽車")) {
            return "qlifanqiche|lfqc";
        } else if (ch.equals("上海华普") || ch.equals("上海華普")) {
            return "shanghaihuapu|shhp";
        } else if (ch.equals("全球鹰汽车") || ch.equals("全球鷹汽車")) {
            return "quanqiuyingqiche|qqyqc";
        } else if (ch.equals("全球鹰汽车") || ch.equals("全球鷹汽車")) {
            return "quanqiuyingqiche|qqyqc";
        } else if (ch.equals("瑞麒汽车") || ch.equals("瑞麒汽車")) {
            return "ruilinqiche|rlqc|rnqc";
        } else if (ch.equals("美亚汽车") || ch.equals("美亞汽車")) {
            return "meiyaqiche|myqc";
        } else if (ch.equals("南京依维柯") || ch.equals("南京依維柯")) {
            return "nanjingyiweike|njywk";
        } else if (ch.equals("中顺汽车") || ch.equals("中順汽車")) {
            return "zhongshunqiche|zsqc";
        } else if (ch.equals("庆铃汽车") || ch.equals("慶鈴汽車")) {
            return "qinglingqiche|qlqc|qnqc";
        } else if (ch.equals("上汽荣威") || ch.equals("上汽榮威")) {
            return "shangqirongwei|sqrw";
        } else if (ch.equals("上汽名爵")) {
            return "shangqimingjue|sqmj";
        } else if (ch.equals("黄海汽车") || ch.equals("黃海汽車")) {
            return "huanghaiqiche|hhqc";
        } else if (ch.equals("天马汽车") || ch.equals("天馬汽車")) {
            return "tianmaqiche|tmqc";
        } else if (ch.equals("一汽红塔") || ch.equals("壹汽紅塔")) {
            return "yiqihongta|yqht";
        } else if (ch.equals("天津一汽") || ch.equals("天津壹汽")) {
            return "tianjinyiqi|tjyq";
        } else if (ch.equals("一汽轿车") || ch.equals("壹汽轎車")) {
            return "yiqijiaoche|yqjc";
        } else if (ch.equals("英伦汽车") || ch.equals("英倫汽車")) {
            return "yinglunqiche|ylqc|ynqc";
        } else if (ch.equals("新凯汽车") || ch.equals("新凱汽車")) {
            return "xinkaiqiche|xkqc";
        } else if (ch.equals("川汽野马") || ch.equals("川汽野馬")) {
            return "chuanqiyema|cqym";
        } else if (ch.equals("青年莲花") || ch.equals("青年蓮花")) {
            return "qingnianlianhua|qnlh|qnnh";
        } else if (ch.equals("跃进汽车") || ch.equals("躍進汽車")) {
            return "yuejinqiche|yjqc";
        } else if (ch.equals("长丰猎豹") || ch.equals("長豐獵豹")) {
            return "changfengliebao|cflb|cfnb";
        } else if (ch.equals("中兴汽车") || ch.equals("中興汽車")) {
            return "zhongxingqiche|zxqc";
        } else if (ch.equals("中华汽车") || ch.equals("中華汽車")) {
            return "zhonghuaqiche|zhqc";
        } else if (ch.equals("威利汽车") || ch.equals("威利汽車")) {
            return "weiliqiche|wlqc";
        } else if (ch.equals("海马郑州汽车") || ch.equals("海馬鄭州汽車")) {
            return "haimazhengzhouqiche|hmzzqc";
        } else if (ch.equals("郑州日产") || ch.equals("鄭州日產")) {
            return "zhengzhourichan|zzrc";
        } else if (ch.equals("威麟汽车") || ch.equals("威麟汽車")) {
            return "weilinqiche|wlqc";
        } else if (ch.equals("众泰汽车") || ch.equals("眾泰汽車")) {
            return "zhongtaiqiche|ztqc";
        } else if (ch.equals("帝豪汽车") || ch.equals("帝豪汽車")) {
            return "dihaoqiche|dhqc";
        } else if (ch.equals("广州本田") || ch.equals("廣州本田")) {
            return "guangzhoubentian|gzbt";
        } else if (ch.equals("东风本田") || ch.equals("東風本田")) {
            return "dongfengbentian|dfbt";
        } else if (ch.equals("北汽绅宝") || ch.equals("北汽紳寶")) {
            return "beiqishenbao|bqsb";
        } else if (ch.equals("上海汇众") || ch.equals("上海匯眾")) {
            return "shanghaihuizhou|shhz";
        } else if (ch.equals("一汽大发") || ch.equals("壹汽大發")) {
            return "qichedafa|yqdf";
        } else if (ch.equals("通用五菱")) {
            return "tongyongwulin|tywl|tywn";
        } else if (ch.equals("长安汽车") || ch.equals("長安汽車")) {
            return "changanqiche|caqc";
        } else if (ch.equals("纳智捷") || ch.equals("納智捷")) {
            return "nazhijie|nzj";
        } else if (ch.equals("中国通用") || ch.equals("中國通用")) {
            return "zhongguotongyong|zgty";
        } else if (ch.equals("中国福特") || ch.equals("中國福特")) {
            return "zhongguofute|zgft";
        } else if (ch.equals("北京现代") || ch.equals("北京現代")) {
            return "beijingxiandai|bjxd";
        } else if (ch.equals("东风悦达起亚") || ch.equals("東風悅達起亞")) {
            return "dongfengyuedaqiya|dfydqy";
        } else if (ch.equals("东风悦达起亚") || ch.equals("東風悅達起亞")) {
            return "dongfengyuedaqiya|dfydqy";
        } else if (ch.equals("中国马自达") || ch.equals("中國馬自達")) {
            return "zhongguomazida|zgmzd";
        } else if (ch.equals("中国丰田") || ch.equals("中國豐田")) {
            return "zhongguofengtian|zgft";
        } else if (ch.equals("东风日产") || ch.equals("東風日產")) {
            return "dongfengrichan|dfrc";
        } else if (ch.equals("东风雪铁龙") || ch.equals("東風雪鐵龍")) {
            return "dongfengxuetielong|dfxtl|dfxtn";
        } else if (ch.equals("谛艾仕") || ch.equals("諦艾仕")) {
            return "ds|diaishi|das";
        } else if (ch.equals("北京现代") || ch.equals("北京現代")) {
            return "beijingxiandai|bjxd";
        } else if (ch.equals("东风标致") || ch.equals("東風標致")) {
            return "dongfengbiaozhi|dfbz";
        } else if (ch.equals("观致汽车") || ch.equals("觀致汽車")) {
            return "guanzhiqiche|gzqc";
        } else if (ch.equals("凯翼汽车") || ch.equals("凱翼汽車")) {
            return "kaiyiqiche|kyqc";
        } else if (ch.equals("日产GTR") || ch.equals("日產GTR")) {
            return "richangtr|rcgtr|gtr";
        } else if (ch.equals("东风启辰") || ch.equals("東風啟辰")) {
            return "dongfengqichen|dfqc";
        } else if (ch.equals("长安系列") || ch.equals("長安系列")) {
            return "changanxilie|caxl";
        } else if (ch.equals("长丰猎豹系列") || ch.equals("長豐獵豹系列")) {
            return "changfengliebaoxilie|cflbxl|cfnb";
        } else if (ch.equals("长城系列") || ch.equals("長城系列")) {
            return "changcheng|ccxl";
        } else if (ch.equals("abs排气") || ch.equals("abs排氣")) {
            return "abspaiqi|absbleeding";
        } else if (ch.equals("电池匹配") || ch.equals("電池匹配")) {
            return "dianchipipei|dcpp|battery";
        } else if (ch.equals("cvt复位") || ch.equals("cvt復位")) {
            return "cvtreset";
        } else if (ch.equals("齿讯学习") || ch.equals("齒訊學習")) {
            return "chixunxuexi|cxxx|ckplearning";
        } else if (ch.equals("epb换刹车片") || ch.equals("epb換殺車片") || ch.equals("epb換剎車片")) {
            return "epbhuanshachepian|epbhscp";
        } else if (ch.equals("胎压复位") || ch.equals("胎壓復位")) {
            return "taiyafuwei|tyfw";
        } else if (ch.equals("保养归零复位") || ch.equals("保養歸零復位")) {
            return "baoyangguilingfuwei|byglfw";
        } else if (ch.equals("节气门匹配") || ch.equals("節氣門匹配")) {
            return "jieqimenpipei|jqmpp";
        } else if (ch.equals("转向角复位") || ch.equals("轉向角復位")) {
            return "zhuanxiangjiaofuwei|zxjfw";
        } else if (ch.equals("防盗钥匙匹配") || ch.equals("防盜鑰匙匹配")) {
            return "fangdaoyaoshipipei|fdyspp";
        } else if (ch.equals("气囊复位") || ch.equals("氣囊復位")) {
            return "qinangfuwei|qnfw";
        } else if (ch.equals("DPF再生")) {
            return "dpfzaisheng|dpfzs";
        } else if (ch.equals("遥控器手工匹配")) {
            return "yaokongqishougongpipei|ykqsgpp|rcmm";
        } else if (ch.equals("大灯匹配")) {
            return "dadengpipei|ddpp";
        } else if (ch.equals("喷油嘴编程")) {
            return "penyouzuibiancheng|pyzbc";
        } else if (ch.equals("门窗匹配")) {
            return "menchuangpipei|mcpp";
        } else if (ch.equals("波箱匹配")) {
            return "boxiangpipei|bxpp";
        } else if (ch.equals("轮胎改装")) {
            return "luntaigaizhuang|ltgz";
        } else if (ch.equals("座椅匹配")) {
            return "zuoyipipei|zypp";
        } else if (ch.equals("演示") || ch.equals("演示")) {
            return "yanshi|ys|demo";
        } else if (ch.equals("电脑信息") || ch.equals("電腦信息")) {
            return "diannaoxinxi|dnxx";
        } else if (ch.equals("车辆信息") || ch.equals("車輛信息")) {
            return "cheliangxinxi|clxx";
        } else if (ch.equals("故障码") || ch.equals("故障碼")) {
            return "guzhangma|gzm";
        } else if (ch.equals("选择框") || ch.equals("選擇框")) {
            return "xuanzekuang|xzk";
        } else if (ch.equals("报告") || ch.equals("報告")) {
            return "baogao|bg";
        } else if (ch.equals("消息框") || ch.equals("消息框")) {
            return "xiaoxikuang|xxk";
        } else if (ch.equals("菜单") || ch.equals("菜單")) {
            return "caidan|cd";
        } else if (ch.equals("列表") || ch.equals("列表")) {
            return "liebiao|lb";
        } else if (ch.equals("输入框") || ch.equals("輸入框")) {
            return "shurukuang|srk";
        } else if (ch.equals("系统框架") || ch.equals("系統框架")) {
            return "xitongkuangjia|xtkj";
        } else if (ch.equals("数据流") || ch.equals("數據流")) {
            return "shujuliu|sjl";
        } else if (ch.equals("所有") || ch.equals("所有")) {
            return "suoyou|sy";
        }
        // Reached only when no branch matched, returning the untouched default from the start of
        // the method.
        return pinyin;
    }
}

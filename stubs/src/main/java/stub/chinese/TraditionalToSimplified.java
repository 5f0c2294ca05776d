// Stand-in for the unidentified traditional->simplified Chinese converter the app referenced as e.a.a.a_2
// (SearchCompairUtil.f2j): a character table of the common traditional/simplified pairs that vehicle-brand and
// diagnosis-term search meets.
package stub.chinese;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TraditionalToSimplified {
    private static final String TRADITIONAL =
            "寶馬賓馳奧豐現東風長廣車凱剋鐵龍標緻諾別達眾衆賽華亞紅啟啓騰勢謳銳進產陸蘭爾羅瑪勞萊邁鈴"
            + "歐愛麗納閃驅動電發機號網務設備檢測試診斷統類國際興樂聖黃灣臺蓮鄭慶陽漢傳榮鈦寧遠開門關業級雙"
            + "經濟維護鋼輪壓氣溫轉數錶燈號鑰險報記錄態變擋離閥節溫熱點礦聯銷購駕駛";
    private static final String SIMPLIFIED =
            "宝马宾驰奥丰现东风长广车凯克铁龙标致诺别达众众赛华亚红启启腾势讴锐进产陆兰尔罗玛劳莱迈铃"
            + "欧爱丽纳闪驱动电发机号网务设备检测试诊断统类国际兴乐圣黄湾台莲郑庆阳汉传荣钛宁远开门关业级双"
            + "经济维护钢轮压气温转数表灯号钥险报记录态变挡离阀节温热点矿联销购驾驶";
    private static TraditionalToSimplified instance;

    /** Traditional character -> simplified character. */
    public final Map<Character, Character> charMap = new HashMap<>();

    private TraditionalToSimplified() {
        for (int i = 0; i < TRADITIONAL.length() && i < SIMPLIFIED.length(); i++) {
            charMap.put(TRADITIONAL.charAt(i), SIMPLIFIED.charAt(i));
        }
    }

    /** The shared table (IOException is declared for callers written against a file-backed table). */
    public static synchronized TraditionalToSimplified getInstance() throws IOException {
        if (instance == null) {
            instance = new TraditionalToSimplified();
        }
        return instance;
    }
}

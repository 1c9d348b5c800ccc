/*
 * Robolectric tests of MDAdapter in the launched app. They cover identity from PriraTo and stored
 * preferences, the strategy built from strategy data, missions and withdrawals answered to the
 * page, and app events forwarded. Answers to the page are read back from the scripts both bridges
 * logged, and pageCall extracts each argument as JSON.
 */
package fun.brariza.sdk;

import static org.cocos2dx.javascript.AppTestSupport.*;
import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MDAdapterTest {

    @Before
    public void startApp() {
        // Every test starts from a fresh launch.
        launch();
    }

    /**
     * The argument of the last call the page got to the given handler, after checking that both
     * bridges got the same script.
     */
    private static JSONObject pageCall(String handler) {
        // Idles first so that work the call queued has run before the logs are read.
        idle();
        String script = lastLog("CocosJS");
        assertEquals(script, lastLog("LayaJS"));
        String call = "window[\"" + handler + "\"](";
        assertTrue(script, script.contains(call));
        // The argument runs from just after the opening parenthesis to the first ");" after it:
        // window["H"]({"a":1}); yields {"a":1}.
        int start = script.indexOf(call) + call.length();
        return JSON.parseObject(script.substring(start, script.indexOf(");", start)));
    }

    @Test
    public void identityComesFromPriraToAndStoredPreferences() {
        assertFalse(MDAdapter.getMDeviceId().isEmpty());
        // Asked twice, the device id must not change.
        assertEquals(MDAdapter.getMDeviceId(), MDAdapter.getMDeviceId());
        // With nothing stored, the user id is null, not an empty string.
        assertNull(MDAdapter.getMUserId());
        PrefUtils.saveString("prirato_user_id", "u42");
        assertEquals("u42", MDAdapter.getMUserId());

        // A nickname without a head image URL gives no user info, and the lone nickname is
        // removed.
        PrefUtils.saveString("prirato_wx_user_nickname", "厨神");
        assertNull(MDAdapter.getUserInfo());
        assertNull("a half-filled pair is cleared", PrefUtils.getString("prirato_wx_user_nickname", null));
        PrefUtils.saveString("prirato_wx_user_nickname", "厨神");
        PrefUtils.saveString("prirato_wx_user_headimageurl", "http://img/1.png");
        assertEquals("{\"headimgurl\":\"http://img/1.png\",\"nickname\":\"厨神\"}", MDAdapter.getUserInfo());
    }

    @Test
    public void strategyIsBuiltFromTheStrategyData() {
        assertNull(MDAdapter.getStrategy());
        AtomicBoolean called = new AtomicBoolean();
        // The callback must have run once the fetch's queued work has drained.
        MDAdapter.fetchStrategy(() -> called.set(true));
        idle();
        assertTrue(called.get());
        JSONObject strategy = JSON.parseObject(MDAdapter.getStrategy());
        assertNotNull(strategy.getJSONObject("StrategyConfig"));
        assertEquals(3, strategy.getJSONObject("MissionTask").size());
        assertEquals(500, strategy.getJSONObject("MissionTask").getJSONObject("cook_dish").getIntValue("mPrizeAmount"));
        assertEquals(10000, strategy.getJSONObject("StrategyAsset").getJSONObject("coin").getIntValue("mExchangeRate"));
        assertEquals("cash", strategy.getJSONObject("StrategyExchangeTask").getJSONObject("coin_to_cash").getString("mExchangeAssetName"));
        JSONObject withdraw = strategy.getJSONObject("NormalWithdrawTask").getJSONObject("withdraw_0_3");
        assertEquals(3000, withdraw.getIntValue("mCostAssetsAmount"));
        assertTrue(withdraw.getBooleanValue("isExtreme"));
    }

    @Test
    public void missionsCreditTheAssetOrReportTheFailure() {
        MDAdapter.doFixedMission("cook_dish");
        JSONObject first = pageCall("MDAdapterMissionSucc");
        assertEquals("coin", first.getString("mAssetName"));
        assertEquals(500, first.getFloatValue("mPrizeDelta"), 0);

        // Credits the amount given, 30, instead of a fixed prize, and the total grows by that
        // much.
        MDAdapter.doMaxiumMission("watch_video", 30);
        JSONObject second = pageCall("MDAdapterMissionSucc");
        assertEquals(30, second.getFloatValue("mPrizeDelta"), 0);
        assertEquals(first.getFloatValue("mPrizeTotal") + 30, second.getFloatValue("mPrizeTotal"), 0);

        MDAdapter.doCustomMission("{\"assetName\":\"cash\",\"amount\":2}");
        assertEquals("cash", pageCall("MDAdapterMissionSucc").getString("mAssetName"));

        // An unknown mission name fails with 1001 even though the payload itself is valid.
        MDAdapter.doCustomMissionT("{\"assetName\":\"cash\",\"amount\":2}", "no_such_mission");
        assertEquals(1001, pageCall("MDAdapterMissionFail").getIntValue("code"));

        MDAdapter.doFixedMission("sign_in");
        pageCall("MDAdapterMissionSucc");
        // A second sign-in right after the first is refused with 1002 and a non-empty message.
        MDAdapter.doFixedMission("sign_in");
        JSONObject fail = pageCall("MDAdapterMissionFail");
        assertEquals("past its frequency", 1002, fail.getIntValue("code"));
        assertFalse(fail.getString("msg").isEmpty());
    }

    @Test
    public void withdrawSucceedsOrReportsTheRefusal() {
        // Credits exactly the 3000 coins that withdraw_0_3 costs, so the first withdrawal can go
        // through.
        MDAdapter.doCustomMission("{\"assetName\":\"coin\",\"amount\":3000}");
        idle();
        MDAdapter.extremeWithdraw("withdraw_0_3");
        // A successful withdrawal sends an empty object.
        assertEquals(new JSONObject(), pageCall("MDAdapterWithdrawSucc"));

        MDAdapter.extremeWithdrawNew("withdraw_1");
        assertEquals("short stock", 2002, pageCall("MDAdapterWithdrawFail").getIntValue("code"));
    }

    @Test
    public void appEventsGoToPriraTo() {
        MDAdapter.reportAppEvent("level_up", "{\"level\":3}");
        // PriraTo's log line is the event name, a space, then the params string exactly as given.
        assertEquals("level_up {\"level\":3}", lastLog("PriraTo"));
    }
}

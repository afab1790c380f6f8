/*
 * Drives the game-facing MCSDK calls under Robolectric against the channel that ChannelManager
 * loaded, which the role-info test casts to StubChannel, and checks what reaches the game's
 * listeners. One Recorder serves as every listener, so each test compares a single ordered list.
 * The failure tests use reflection to swap ChannelManager's private mChannel for a FailingChannel
 * that fails every call with a chosen code. Several states are shared beyond one test: the loaded
 * channel, StubChannel's static paid flag and InitManager's init state. tearDown restores the
 * first two, and the tests that check the init state reset it first.
 */
package com.bririnix.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bmxiaomi.StubChannel;
import com.bririnix.gamesdk.api.MCSDK;
import com.bririnix.gamesdk.api.bean.info.AccountEventResult;
import com.bririnix.gamesdk.api.bean.params.GameRoleParams;
import com.bririnix.gamesdk.api.bean.params.PayParams;
import com.bririnix.gamesdk.api.listener.AccountCallBackListener;
import com.bririnix.gamesdk.api.listener.ExitCallBackListener;
import com.bririnix.gamesdk.api.listener.InitCallBackLister;
import com.bririnix.gamesdk.api.listener.PurchaseCallBackListener;
import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.parse.analysis.AnalysisManager;
import com.bririnix.gamesdk.component.base.parse.channel.Channel;
import com.bririnix.gamesdk.component.base.parse.channel.ChannelManager;
import com.bririnix.gamesdk.component.base.parse.plugin.PluginManager;
import com.bririnix.gamesdk.component.business.cache.BaseCache;
import com.bririnix.gamesdk.module.unify.init.InitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The game's calls through MCSDK, UnifyProject and the channel that ChannelManager loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MCSDKTest {
    private Activity mActivity;
    /**
     * JUnit makes a new test object for each test method, so these lists start empty in each test;
     * failWith empties them between rounds inside one test.
     */
    private final Recorder mRecorder = new Recorder();
    /**
     * The channel as the SDK loaded it, read before any swap and put back in tearDown.
     */
    private Channel mLoadedChannel;

    /**
     * Every listener of the game, writing down what it hears.
     */
    static class Recorder implements AccountCallBackListener, InitCallBackLister, PurchaseCallBackListener,
            ExitCallBackListener {
        /**
         * Non-account callbacks in arrival order. onFailure keeps only the code, and onOrderId
         * keeps only whether the id was non-empty, so random order ids still compare equal.
         */
        final List<String> mCalls = new ArrayList<>();
        final List<AccountEventResult> mAccountEvents = new ArrayList<>();

        @Override
        public void onAccountEventCallBack(AccountEventResult accountEventResult) {
            mAccountEvents.add(accountEventResult);
        }

        /**
         * Init and pay both answer here, because the tests pass the recorder as both the init and
         * the purchase listener, so an onSuccess entry is told apart only by its place in the
         * list.
         */
        @Override
        public void onSuccess() {
            mCalls.add("onSuccess");
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            mCalls.add("onFailure " + errorCode);
        }

        @Override
        public void onOrderId(String orderId) {
            mCalls.add("onOrderId " + !orderId.isEmpty());
        }

        @Override
        public void onCancel() {
            mCalls.add("onCancel");
        }

        @Override
        public void onComplete() {
            mCalls.add("onComplete");
        }

        @Override
        public void onExitDialogSuccess() {
            mCalls.add("onExitDialogSuccess");
        }

        @Override
        public void onExitDialogCancel() {
            mCalls.add("onExitDialogCancel");
        }

        @Override
        public void onNotExitDialog() {
            mCalls.add("onNotExitDialog");
        }
    }

    /**
     * A channel that fails every call with the code the test gives it.
     */
    public static class FailingChannel extends Channel {
        /**
         * Set by failWith before the channel is installed and passed unchanged to every onFailure,
         * so a test sees how one raw channel code is mapped for each kind of call.
         */
        int mCode;

        @Override
        protected void initChannel() {
        }

        @Override
        public boolean isSupport(int channelFunction) {
            return false;
        }

        @Override
        public void init(Activity activity, CallBackListener callBackListener) {
            callBackListener.onFailure(mCode, "init");
        }

        @Override
        public void login(Activity activity, CallBackListener callBackListener) {
            callBackListener.onFailure(mCode, "login");
        }

        @Override
        public void logout(Activity activity, CallBackListener callBackListener) {
            callBackListener.onFailure(mCode, "logout");
        }

        @Override
        public void switchAccount(Activity activity, CallBackListener callBackListener) {
            callBackListener.onFailure(mCode, "switchAccount");
        }

        @Override
        public void pay(Activity activity, String order, CallBackListener callBackListener) {
            callBackListener.onFailure(mCode, "pay");
        }

        @Override
        public void exit(Activity activity, CallBackListener callBackListener) {
            callBackListener.onFailure(mCode, "exit");
        }

        @Override
        public String getChannelServiceCreateOrderInfo() {
            return null;
        }
    }

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mLoadedChannel = ChannelManager.getInstance().getChannel();
    }

    @After
    public void tearDown() throws Exception {
        putChannel(mLoadedChannel);
        // sPaid is static, so the paid state set in the pay test would otherwise carry into later
        // tests.
        StubChannel.setPaid(false);
    }

    /**
     * Failure tests rely on this reflective write to reach their FailingChannel; if the field is
     * renamed, getDeclaredField throws NoSuchFieldException.
     */
    private static void putChannel(Channel channel) throws Exception {
        Field field = ChannelManager.class.getDeclaredField("mChannel");
        field.setAccessible(true);
        field.set(ChannelManager.getInstance(), channel);
    }

    /**
     * Each round's results start at index 0 because both lists are emptied here; the init state is
     * left as it is.
     */
    private void failWith(int code) throws Exception {
        FailingChannel channel = new FailingChannel();
        channel.mCode = code;
        putChannel(channel);
        mRecorder.mCalls.clear();
        mRecorder.mAccountEvents.clear();
    }

    private void assertAccountEvent(int eventResult, int errorCode, AccountEventResult result) {
        assertEquals(eventResult, result.getEventResult());
        assertEquals(errorCode, result.getErrorCode());
    }

    @Test
    public void initSucceedsThroughTheChannelAndSetsTheInitState() {
        // Cleared first because the InitManager singleton may hold true from an earlier test; the
        // assertion below then shows that this call set it.
        InitManager.getInstance().setInitState(false);
        MCSDK.getInstance().init(mActivity, mRecorder, mRecorder);
        assertEquals(Arrays.asList("onSuccess"), mRecorder.mCalls);
        assertTrue(InitManager.getInstance().getInitState());
        assertEquals(true, BaseCache.getInstance().get("is_init"));
    }

    @Test
    public void loginKeepsTheGuestSwitchMakesANewOneAndLogoutGivesAnEmptyPlayer() {
        MCSDK.getInstance().init(mActivity, mRecorder, mRecorder);
        MCSDK.getInstance().login(mActivity);
        MCSDK.getInstance().login(mActivity);
        MCSDK.getInstance().switchAccount(mActivity);
        MCSDK.getInstance().logout(mActivity);

        // Events arrive in call order: two logins, the switch, the logout. StubChannel's login
        // reuses the guest open id kept in the app's preferences, making one only if none is kept,
        // but draws a fresh UUID as the open key each time. So the two logins share an open id yet
        // differ in key.
        List<AccountEventResult> events = mRecorder.mAccountEvents;
        assertAccountEvent(1000, 1000, events.get(0));
        assertAccountEvent(1000, 1000, events.get(1));
        String openId = events.get(0).getPlayer().getOpenId();
        assertFalse(openId.isEmpty());
        assertEquals(openId, events.get(1).getPlayer().getOpenId());
        assertNotEquals(events.get(0).getPlayer().getOpenKey(), events.get(1).getPlayer().getOpenKey());
        assertAccountEvent(1003, 1000, events.get(2));
        assertNotEquals(openId, events.get(2).getPlayer().getOpenId());
        assertAccountEvent(1006, 1000, events.get(3));
        assertEquals("", events.get(3).getPlayer().getOpenId());
    }

    @Test
    public void payGivesTheOrderIdThenUnpaidUnlessTheTestSetsPaid() {
        PayParams payParams = new PayParams();
        payParams.setProductId("gold_60");
        payParams.setPrice("6");
        // With sPaid false, StubChannel first reports PurchaseResult(1, a random order id), which
        // the game hears as onOrderId, then fails with 1001.
        MCSDK.getInstance().pay(mActivity, payParams, mRecorder);
        StubChannel.setPaid(true);
        // Now the channel's second report is PurchaseResult(2, order) instead of the failure, and
        // it is expected to reach the game as onSuccess.
        MCSDK.getInstance().pay(mActivity, payParams, mRecorder);
        assertEquals(Arrays.asList("onOrderId true", "onFailure 1001", "onOrderId true", "onSuccess"), mRecorder.mCalls);
    }

    @Test
    public void submitRoleInfoReachesTheChannelWithDefaultsAndExitHasNoChannelDialog() {
        GameRoleParams roleParams = new GameRoleParams();
        roleParams.setServerId("s1");
        roleParams.setServerName("First");
        roleParams.setRoleId("r9");
        roleParams.setRoleName("Hero");
        // The role level is never set, yet a roleLevel entry is expected in the map StubChannel
        // keeps from reportData, holding the default checked below.
        MCSDK.getInstance().submitRoleInfo(mActivity, roleParams);
        HashMap<String, String> reported = ((StubChannel) mLoadedChannel).getReportedData();
        assertEquals("s1", reported.get("serverId"));
        assertEquals("First", reported.get("serverName"));
        assertEquals("r9", reported.get("roleId"));
        assertEquals("Hero", reported.get("roleName"));
        assertEquals("", reported.get("roleLevel"));

        // StubChannel.exit fails with 1007, which the game is expected to hear as onNotExitDialog;
        // mCalls is empty before this because submitRoleInfo was given no listener.
        MCSDK.getInstance().exit(mActivity, mRecorder);
        assertEquals(Arrays.asList("onNotExitDialog"), mRecorder.mCalls);
    }

    @Test
    public void lifecycleHooksReachPluginsAndAnalysisAndOnlyFromTheMainThread() throws Exception {
        // The casts need the objects registered under "recorder" to be LoadingTest's recording
        // types.
        LoadingTest.RecordingPlugin plugin = (LoadingTest.RecordingPlugin) PluginManager.getInstance().getPlugin("recorder");
        LoadingTest.RecordingAnalysis analysis = (LoadingTest.RecordingAnalysis) AnalysisManager.getInstance().getAnalysis("recorder");
        // Both managers are singletons, so these lists may hold calls from earlier tests.
        plugin.mCalls.clear();
        analysis.mCalls.clear();
        // Set before onCreate so that the content has a child for the layout check below to read.
        mActivity.setContentView(new FrameLayout(mActivity));
        MCSDK.getInstance().onCreate(mActivity, null);
        MCSDK.getInstance().onResume(mActivity);
        assertEquals(Arrays.asList("onResume"), plugin.mCalls);
        assertEquals(Arrays.asList("onResume"), analysis.mCalls);

        // AndroidBug5497Workaround: after a layout the content's child is as high as the visible frame.
        shadowOf(Looper.getMainLooper()).idle();
        View child = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        assertEquals(visible.height(), child.getLayoutParams().height);

        final Throwable[] thrown = new Throwable[1];
        Thread background = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MCSDK.getInstance().onResume(mActivity);
                } catch (Throwable e) {
                    thrown[0] = e;
                }
            }
        });
        background.start();
        // join() waits for the thread to end and makes its write to thrown[0] visible to this
        // thread before the checks.
        background.join();
        assertTrue(thrown[0] instanceof RuntimeException);
        assertEquals(1, plugin.mCalls.size());
    }

    @Test
    public void failureCodesMapToTheGamesAccountEvents() throws Exception {
        MCSDK.getInstance().init(mActivity, mRecorder, mRecorder);
        // channel code -> login, switch, logout events
        int[][] rules = {{1002, 1002, 1005, 1008}, {1008, 1001, 1004, 1007}};
        // Traced for the first row: FailingChannel answers every call with 1002. The game is then
        // expected to get login event 1002, switch event 1005 and logout event 1008, each with
        // error code 1002 and an empty open id.
        for (int[] rule : rules) {
            failWith(rule[0]);
            MCSDK.getInstance().login(mActivity);
            MCSDK.getInstance().switchAccount(mActivity);
            MCSDK.getInstance().logout(mActivity);
            for (int i = 0; i < 3; i++) {
                AccountEventResult event = mRecorder.mAccountEvents.get(i);
                assertAccountEvent(rule[i + 1], rule[0], event);
                assertEquals("", event.getPlayer().getOpenId());
            }
        }
    }

    @Test
    public void failureCodesMapToInitPayAndExitCallbacks() throws Exception {
        // Reset so the final assertion shows that a failed init leaves the state false, rather
        // than a true left by an earlier test.
        InitManager.getInstance().setInitState(false);
        failWith(1003);
        MCSDK.getInstance().init(mActivity, mRecorder, mRecorder);
        MCSDK.getInstance().pay(mActivity, new PayParams(), mRecorder);
        MCSDK.getInstance().exit(mActivity, mRecorder);
        // With 1003, init and pay pass the code through as onFailure, while exit gives
        // onNotExitDialog, as it did for StubChannel's 1007.
        assertEquals(Arrays.asList("onFailure 1003", "onFailure 1003", "onNotExitDialog"), mRecorder.mCalls);
        assertFalse(InitManager.getInstance().getInitState());

        failWith(1002);
        MCSDK.getInstance().pay(mActivity, new PayParams(), mRecorder);
        MCSDK.getInstance().exit(mActivity, mRecorder);
        // 1002 is expected as a pay cancel and an exit-dialog cancel; 1006, below, is expected as
        // a completed pay.
        assertEquals(Arrays.asList("onCancel", "onExitDialogCancel"), mRecorder.mCalls);
        failWith(1006);
        MCSDK.getInstance().pay(mActivity, new PayParams(), mRecorder);
        assertEquals(Arrays.asList("onComplete"), mRecorder.mCalls);
    }
}

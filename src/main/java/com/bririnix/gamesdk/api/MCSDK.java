/*
 * MCSDK is a singleton facade between the game and the object returned by
 * ProjectManager.getInstance().getProject(). Each public method first checks that it runs on the
 * main thread, throws a RuntimeException if not, and then forwards the call. Lifecycle calls pass
 * their arguments through unchanged. pay and submitRoleInfo fill default values and flatten their
 * parameter objects into string maps before forwarding. init stores the game's account listener
 * and registers an internal listener, and only after that can login, switch and logout results
 * reach the game, translated into AccountEventResult codes; pay and exit results are translated
 * into specific listener methods.
 */
package com.bririnix.gamesdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.bririnix.gamesdk.api.base.MCSDKInterface;
import com.bririnix.gamesdk.api.bean.info.AccountEventResult;
import com.bririnix.gamesdk.api.bean.info.Player;
import com.bririnix.gamesdk.api.bean.params.GameRoleParams;
import com.bririnix.gamesdk.api.bean.params.PayParams;
import com.bririnix.gamesdk.api.listener.AccountCallBackListener;
import com.bririnix.gamesdk.api.listener.ExitCallBackListener;
import com.bririnix.gamesdk.api.listener.InitCallBackLister;
import com.bririnix.gamesdk.api.listener.PurchaseCallBackListener;
import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.parse.project.ProjectManager;
import com.bririnix.gamesdk.component.base.utils.ObjectUtil;
import com.bririnix.gamesdk.component.business.account.AccountBean;
import com.bririnix.gamesdk.component.business.account.AccountCallBackBean;
import com.bririnix.gamesdk.component.business.purchase.PurchaseResult;

import java.util.HashMap;

/**
 * The only mutable state is the game's account listener, so all the logic here is thread checks,
 * forwarding and translating result codes.
 */
public class MCSDK implements MCSDKInterface {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-constructed instance.
     */
    private static volatile MCSDK sInstance;
    /**
     * Set only by init and null until then; while it is null, accountCallBack drops every account
     * result.
     */
    private AccountCallBackListener mGameAccountCallBackListener;

    /**
     * The private constructor forces all callers through getInstance, so there is a single
     * instance and a single stored account listener.
     */
    private MCSDK() {
    }

    public static MCSDK getInstance() {
        // The first check skips the lock once the instance exists, so repeated calls cost only a
        // volatile read.
        if (sInstance == null) {
            synchronized (MCSDK.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (sInstance == null) {
                    sInstance = new MCSDK();
                }
            }
        }
        return sInstance;
    }

    //region 生命周期方法

    @Override
    public void attachBaseContext(Context base) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // This compares the calling thread with the main looper's thread, and every public
            // method repeats it, so a call from a worker thread fails at once instead of reaching
            // the project.
            throw new RuntimeException("Call the MCSDK.getInstance().attachBaseContext() method on the main thread");
        }
        ProjectManager.getInstance().getProject().attachBaseContext(base);
    }

    /**
     * This and the following lifecycle methods only add the main-thread check and pass the
     * activity and the other arguments to the project's method of the same name.
     */
    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onCreate() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onCreate(activity, bundle);
    }

    @Override
    public void onStart(Activity activity) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onStart() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onResume() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onPause() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onStop() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onRestart() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onDestroy() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onDestroy(activity);
    }


    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onNewIntent() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onNewIntent(activity, intent);
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onActivityResult() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onActivityResult(activity, requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onRequestPermissionsResult() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onWindowFocusChanged() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onConfigurationChanged() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onSaveInstanceState() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onSaveInstanceState(activity, outState);
    }

    //endregion

    //region 整个sdk的初始化
    @Override
    public void init(final Activity activity, AccountCallBackListener gameAccountCallBackListener,
                     final InitCallBackLister initCallBackLister) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().init() method on the main thread");
        }

        // The listener is stored before the project's init starts, so account events reported
        // during or after initialisation already have a destination.
        mGameAccountCallBackListener = gameAccountCallBackListener;
        // The project gets the internal translator rather than the game's listener, so every
        // account event passes through the event switch below and is recoded.
        ProjectManager.getInstance().getProject().setAccountCallBackLister(mProjectAccountCallBackLister);
        // The success result object is discarded, and initCallBackLister is called without a null
        // check, so it must not be null.
        ProjectManager.getInstance().getProject().init(activity, new CallBackListener() {
            @Override
            public void onSuccess(Object o) {
                initCallBackLister.onSuccess();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                initCallBackLister.onFailure(errorCode, errorMsg);
            }
        });
    }
    //endregion

    //region 账号的登录、切换和登出
    @Override
    public void login(Activity activity) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().login() method on the main thread");
        }
        // Nothing is returned here; the internal account listener receives the outcome as event
        // 100 and hands it to loginEventCallBack.
        ProjectManager.getInstance().getProject().login(activity);
    }

    @Override
    public void switchAccount(Activity activity) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().switchAccount() method on the main thread");
        }
        // The outcome comes back to the internal listener as event 101 and is recoded by
        // switchEventCallBack.
        ProjectManager.getInstance().getProject().switchAccount(activity);
    }

    @Override
    public void logout(Activity activity) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().logout() method on the main thread");
        }
        // The outcome comes back to the internal listener as event 103 and is recoded by
        // logoutEventCallBack.
        ProjectManager.getInstance().getProject().logout(activity);
    }
    //endregion

    //region 支付相关
    @Override
    public void pay(Activity activity, PayParams payParams, final PurchaseCallBackListener purchaseCallBackListener) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().pay() method on the main thread");
        }
        //对外提供默认值
        payParams.checkDefaultValue();
        // checkDefaultValue runs first so that the defaults it fills appear in the map;
        // objectToMap turns the fields into the string key/value pairs the project's pay method
        // takes.
        HashMap<String, String> hashMap = ObjectUtil.objectToMap(payParams);

        ProjectManager.getInstance().getProject().pay(activity, hashMap, new CallBackListener<PurchaseResult>() {
            //成功：状态1为订单号，状态2为支付成功
            @Override
            public void onSuccess(PurchaseResult result) {
                // A null purchase listener is allowed, and then every purchase result is silently
                // ignored.
                if (purchaseCallBackListener != null) {
                    // Status 1 carries the order id in the message, which is cast to String.
                    // Status 2 means the payment succeeded. A result has one status, so at most
                    // one of these two branches runs, and any other status produces no callback.
                    if (result.getStatus() == 1) {
                        purchaseCallBackListener.onOrderId((String) result.getMessage());
                    }
                    if (result.getStatus() == 2) {
                        purchaseCallBackListener.onSuccess();
                    }
                }
            }

            //失败：1002为取消，1006为完成
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (purchaseCallBackListener != null) {
                    // 1002 maps to onCancel and 1006 to onComplete. Any other code, for example
                    // 1001, goes to onFailure with the original code and message.
                    if (errorCode == 1002) {
                        purchaseCallBackListener.onCancel();
                    } else if (errorCode == 1006) {
                        purchaseCallBackListener.onComplete();
                    } else {
                        purchaseCallBackListener.onFailure(errorCode, errorMsg);
                    }
                }
            }
        });
    }
    //endregion

    //region 退出游戏
    @Override
    public void exit(Activity activity, final ExitCallBackListener exitCallBackLister) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().exit() method on the main thread");
        }

        // exitCallBackLister is used without a null check in both branches, so it must not be
        // null.
        ProjectManager.getInstance().getProject().exit(activity, new CallBackListener() {
            @Override
            public void onSuccess(Object o) {
                exitCallBackLister.onExitDialogSuccess();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Only 1002 is told apart, as a cancelled exit dialog. 1007 and every other code
                // both end in onNotExitDialog, so a new code needs its own branch to behave
                // differently.
                if (errorCode == 1002) {
                    exitCallBackLister.onExitDialogCancel();
                } else if (errorCode == 1007) {
                    exitCallBackLister.onNotExitDialog();
                } else {
                    exitCallBackLister.onNotExitDialog();
                }
            }
        });
    }
    //endregion

    //region 上报信息
    @Override
    public void submitRoleInfo(Activity activity, GameRoleParams gameRoleParams) {
        //判断是否是主线程的调用
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().submitRoleInfo() method on the main thread");
        }
        //对外提供默认值
        gameRoleParams.checkDefaultValue();
        // As in pay, defaults are filled before flattening so that they reach the map sent with
        // the report.
        HashMap<String, String> hashMap = ObjectUtil.objectToMap(gameRoleParams);
        ProjectManager.getInstance().getProject().reportData(activity, hashMap);
    }
    //endregion


    //region 登录
    //account的事件回调
    private CallBackListener<AccountCallBackBean> mProjectAccountCallBackLister = new CallBackListener<AccountCallBackBean>() {
        // Every account event from the project arrives here; the event type, error code, account
        // and message are unpacked once and passed to the handler for that event.
        @Override
        public void onSuccess(AccountCallBackBean accountCallBackBean) {
            int event = accountCallBackBean.getEvent();
            int errorCode = accountCallBackBean.getErrorCode();
            AccountBean accountBean = accountCallBackBean.getAccountBean();
            String msg = accountCallBackBean.getMsg();

            // Only events 100, 101 and 103 are handled; any other value, such as 102, falls
            // through the switch and the game gets no callback.
            switch (event) {
                //登录事件
                case 100:
                    //android登录事件
                    loginEventCallBack(errorCode, accountBean, msg);
                    break;

                //切换事件
                case 101:
                    //android切换事件
                    switchEventCallBack(errorCode, accountBean, msg);
                    break;

                //登出事件
                case 103:
                    //android登出事件
                    logoutEventCallBack(errorCode, msg);
                    break;
            }
        }

        // Project-level account failures are swallowed, and the game listener is not notified of
        // them.
        @Override
        public void onFailure(int errorCode, String errorMsg) {
        }
    };

    //1000为成功，1002为取消，其余为失败
    private void loginEventCallBack(int errorCode, AccountBean accountBean, String msg) {
        // Login success reports event 1000 with the account. Cancel reports 1002 with no account.
        // 1008 and every other code report 1001 with the original error code, for example
        // errorCode 1008 giving eventResult 1001 and errorCode 1008 with an empty player.
        if (errorCode == 1000) {
            accountCallBack(1000, 1000, msg, accountBean);
        } else if (errorCode == 1002) {
            accountCallBack(1002, errorCode, msg, null);
        } else if (errorCode == 1008) {
            accountCallBack(1001, errorCode, msg, null);
        } else {
            accountCallBack(1001, errorCode, msg, null);
        }
    }

    private void switchEventCallBack(int errorCode, AccountBean accountBean, String msg) {
        // Switch results use their own event codes so the game can tell them apart from login:
        // success gives 1003 and carries the new account, cancel gives 1005 and any other error
        // gives 1004.
        if (errorCode == 1000) {
            accountCallBack(1003, 1000, msg, accountBean);
        } else if (errorCode == 1002) {
            accountCallBack(1005, errorCode, msg, null);
        } else {
            accountCallBack(1004, errorCode, msg, null);
        }
    }

    private void logoutEventCallBack(int errorCode, String msg) {
        // Logout never carries an account, so the player is always empty. Success gives 1006,
        // cancel 1008 and any other error 1007, each keeping the incoming error code except
        // success, which is fixed at 1000.
        if (errorCode == 1000) {
            accountCallBack(1006, 1000, msg, null);
        } else if (errorCode == 1002) {
            accountCallBack(1008, errorCode, msg, null);
        } else {
            accountCallBack(1007, errorCode, msg, null);
        }
    }

    private void accountCallBack(int eventResult, int errorCode, String msg, AccountBean accountBean) {
        AccountEventResult accountEventResult;
        // When there is no account, a Player with two empty strings is used, so the result passed
        // on from here always has a non-null player.
        if (accountBean == null) {
            accountEventResult = new AccountEventResult(eventResult, errorCode, msg, new Player("", ""));
        } else {
            // The player is built from the account's openId and openKey only; no other AccountBean
            // fields reach the game.
            Player player = new Player(accountBean.getOpenId(), accountBean.getOpenKey());
            accountEventResult = new AccountEventResult(eventResult, errorCode, msg, player);
        }
        // If init was never called, the listener is null and the translated result is dropped
        // without any error.
        if (mGameAccountCallBackListener != null) {
            mGameAccountCallBackListener.onAccountEventCallBack(accountEventResult);
        }
    }
    //endregion
}

/*
 * Presenter behind the account screen: it edits profile fields, changes the phone or email with a
 * verification code, and loads account, profile and hardware-validity data. attachView must run
 * first, because it casts the view to SupportAccountFragment and creates the dialog that
 * updateUserInfo and changeUerInfo dismiss. detachView clears only the view, so callbacks check
 * mvpView before reporting back. Results are cached in app preferences through
 * TabScanApplication.setSP and then passed to the view or posted on EventBus.
 */
package com.syvilio.tabscan.presenter;

import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.other.fragment.SupportAccountFragment;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.AccountBean;
import com.syvilio.tabscan.model.remote.ApiConfig;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.questbody.UpdateEmailBodyBean;
import com.syvilio.tabscan.network.bean.resultbean.HardwareProductEffectiveResultBean;
import com.syvilio.tabscan.network.bean.resultbean.User;
import com.syvilio.tabscan.network.bean.resultbean.UserAccountBean;
import com.syvilio.tabscan.network.bean.resultbean.UserExtra;
import com.syvilio.tabscan.presenter.view.UpdateUserInfoView;
import com.syvilio.tabscan.util.AccountUtils;
import com.syvilio.tabscan.util.FastJsonUtils;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.customview.CustomDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UpdateUserInfoPresenter implements Presenter<UpdateUserInfoView> {
    UpdateUserInfoView mvpView;
    /**
     * The same object as mvpView, cast to the fragment. attachView throws ClassCastException if
     * the view is another type.
     */
    private SupportAccountFragment mContext;
    /**
     * Created once in attachView and kept after detachView, so late callbacks can still dismiss
     * it.
     */
    private CustomDialog mCustomDialog;

    @Override
    public void attachView(UpdateUserInfoView view) {
        mvpView = view;
        mContext = (SupportAccountFragment) mvpView;
        mCustomDialog = UIUtil.showCustomDialog(mContext.mContext);
    }

    @Override
    public void detachView() {
        mvpView = null;
    }


    /**
     * type 0 sets the nickname, 1 the QQ field, and 2 the sex, with msg parsed as an int; a
     * non-numeric msg throws before any request. Other types send the cached profile unchanged.
     * This method never shows the dialog, but success and error both dismiss it.
     */
    public void updateUserInfo(final int type, final String msg) {
        String user_bean = (String) TabScanApplication.getSP("user_bean", "");
        // Modifies the cached profile JSON held in "user_bean". If it is missing, extra is null
        // and nothing is sent.
        final UserExtra extra = FastJsonUtils.parseObject(user_bean,
                UserExtra.class);
        // A missing or unparsable "user_bean" gives null, so nothing is sent and no callback runs.
        if (extra == null) {
            return;
        }
        switch (type) {
            case 0:
                extra.setNickName(msg);
                break;
            case 1:
                extra.setQq(msg);
                break;
            case 2:
                extra.setSex(Integer.parseInt(msg));
                break;
        }
        // The whole edited profile is sent. The local cache changes only in onSuccess, so a failed
        // request leaves "user_bean" as it was.
        Rest.getRestApi().updateUserExtra(UIUtil.getUserToken(), extra).enqueue(new BaseBack<UserExtra>() {
            @Override
            protected void onSuccess(UserExtra bean) {
                mCustomDialog.dismiss();
                switch (type) {
                    case 0:
                        TabScanApplication.setSP("java_nickname", msg);
                        break;
                    case 1:
                        TabScanApplication.setSP("java_qq", msg);
                        break;
                    case 2:
                        SPUtils.setUserSex(msg);
                        TabScanApplication.setSP("java_sexs", Integer.parseInt(msg));
                        break;
                }
                // Caches the locally edited profile, not the bean returned by the server.
                TabScanApplication.setSP("user_bean", FastJsonUtils.toJson(extra));
                if (mvpView != null) {
                    mvpView.updateSucess(type, msg);
                }
            }

            @Override
            protected void onError(int errorCode, String msg) {
                UIUtil.toast(msg);
                mCustomDialog.dismiss();
            }

            @Override
            protected void onUnLogin() {
                if (mvpView != null) {
                    mvpView.unLogin();
                }
            }
        });
    }

    /**
     * type 0 requests an SMS code for a phone number and type 1 an email code; any other type
     * sends nothing. Only success reaches the view, and errors go to BaseBack's default handling.
     */
    public void getCode(String strCode, int type) {
        switch (type) {
            case 0:
                Rest.getRestApi().sendCode(ApiConfig.getBestHost() + String.format("api/code/sms?mobile=%s&userMust=false", encodeParam(strCode)))
                        .enqueue(new BaseBack<Void>() {
                            @Override
                            protected void onSuccess(Void bean) {
                                if (mvpView != null) {
                                    mvpView.getCodeSuces();
                                }
                            }
                        });
                break;
            case 1:
                Rest.getRestApi().sendCode(ApiConfig.getBestHost() + String.format("api/code/email?email=%s&userMust=false", encodeParam(strCode)))
                        .enqueue(new BaseBack<Void>() {
                            @Override
                            protected void onSuccess(Void bean) {
                                if (mvpView != null) {
                                    mvpView.getCodeSuces();
                                }
                            }
                        });
                break;
        }
    }

    // 查询参数需URL编码，避免"+"、"&"等字符破坏请求
    private static String encodeParam(String value) {
        // A null value stays null, and String.format then puts the text "null" into the query.
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this fallback is not reached in practice.
            return value;
        }
    }

    /**
     * Shows the dialog before the request; both callbacks dismiss it.
     */
    public void changeUerInfo(final String accout, String code, final int type) {
        mCustomDialog.show();
        switch (type) {
            case 0:
                Rest.getRestApi().updateMobile(UIUtil.getUserToken(), accout, code).enqueue(new BaseBack<Object>() {
                    @Override
                    protected void onSuccess(Object bean) {
                        mCustomDialog.dismiss();
                        // The new phone number is stored only after the server accepts the code.
                        TabScanApplication.setSP("java_phone", accout);
                        if (mvpView != null) {
                            mvpView.changeInfoSucess(type, accout);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        mCustomDialog.dismiss();
                        super.onError(code, msg);
                    }
                });
                break;
            case 1:
                Rest.getRestApi().updateEmail(UIUtil.getUserToken(), new UpdateEmailBodyBean(accout, code)).enqueue(new BaseBack<Object>() {
                    @Override
                    protected void onSuccess(Object bean) {
                        mCustomDialog.dismiss();
                        TabScanApplication.setSP("java_email", accout);
                        if (mvpView != null) {
                            mvpView.changeInfoSucess(type, accout);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        mCustomDialog.dismiss();
                        super.onError(code, msg);
                    }
                });
                break;
        }
    }

    public void checkDateInfo() {
        // When logged in, the account is refreshed first, and the profile is loaded only if the
        // view is still attached. Otherwise the profile is loaded directly.
        if (Constant.isLogin) {
            Rest.getRestApi().getAccount(UIUtil.getUserToken()).enqueue(new BaseBack<UserAccountBean>() {
                @Override
                protected void onSuccess(UserAccountBean bean) {
                    if (mvpView != null) {
                        AccountUtils.saveUserInfo(bean);
                        getUserExta();
                    }
                }
            });
        } else {
            getUserExta();
        }
    }

    private void getUserExta() {
        Rest.getRestApi().getUserExta(UIUtil.getUserToken(), UIUtil.getUserId()).enqueue(new BaseBack<UserExtra>() {
            @Override
            protected void onSuccess(UserExtra bean) {
                if (mvpView != null) {
                    TabScanApplication.setSP("user_bean", FastJsonUtils.toJson(bean));
                    User user = bean.getUser();
                    // A null sex is shown as "1". The registration date comes from preferences and
                    // falls back to "---".
                    mvpView.checkDateInfoSucess(new AccountBean(bean.getNickName(),
                            bean.getPhone(), user.getEmail(),
                            bean.getQq(), bean.getSex() == null ? "1" : bean.getSex().toString(),
                            (String) TabScanApplication.getSP("java_registerdate", "---")));
                }
            }

            @Override
            protected void onUnLogin() {
                if (mvpView != null) {
                    mvpView.unLogin();
                }
            }
        });
        // Starts right after the profile request is queued, not after it finishes, so both
        // requests run at the same time.
        getEffectMsg();
    }


    public void getEffectMsg() {
        Rest.getRestApi().getHardwareProductEffective(UIUtil.getUserToken(), ParamsUtil.getNativeSnCode())
                .enqueue(new BaseBack<HardwareProductEffectiveResultBean>() {
                    @Override
                    protected void onSuccess(HardwareProductEffectiveResultBean bean) {
                        // Stores the activation and expiry dates as returned by regexISOTime, plus
                        // the expired flag. The bean is then posted on EventBus whether or not a
                        // view is attached.
                        TabScanApplication.setSP("activation_time",
                                UIUtil.regexISOTime(bean.getActiveDate()));
                        TabScanApplication.setSP("expiry_time",
                                UIUtil.regexISOTime(bean.getDueDate()));
                        TabScanApplication.setSP("effect_state", bean.getIsExpired());
                        EventBus.getDefault().post(bean);
                    }
                });
    }
}

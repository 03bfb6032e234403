/*
 * Back-end stand-in for the wallet and pay-SDK server: the account half. Login (ticket, then
 * username with the RSA-encrypted password; or the host's tk), registration and mobile binding
 * with SMS codes, the member queries of the "member chain", the pay SDK's auth call
 * (/user/queryuserInfo.htm, which hands out the trade ticket), real-name data and the pay
 * password (set, check, find by SMS).
 */
package backend.wallet;

import backend.BackendServer;
import backend.Json;
import backend.MerchantState;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.wallet.WalletHandlers.BUSINESS;
import static backend.wallet.WalletHandlers.api;
import static backend.wallet.WalletHandlers.isMobile;
import static backend.wallet.WalletHandlers.money;

final class WalletAccountApi {

    /** UserInfo.loginType */
    static final int LOGIN_TYPE_WALLET = 0;
    static final int LOGIN_TYPE_UID = 1;

    private WalletAccountApi() {
    }

    /** UserInfo of a new session: uid, token, payPwdStatus, encryptTicket, loginType, companyId. */
    static Map<String, Object> userInfo(WalletState state, WalletState.User u, WalletState.Session s) {
        return Json.object("uid", u.uid, "token", s.token, "payPwdStatus", u.payPwd.isEmpty() ? "0" : "1",
                "encryptTicket", state.issueTradeTicket(u), "loginType", (long) s.loginType, "companyId", u.companyId);
    }

    /** A card as the pay SDK's and the wallet's CardInfo. */
    static Map<String, Object> cardInfo(WalletState.Card c) {
        return Json.object("bankName", c.bankName, "cardNo", c.maskedNo(), "cardType", c.cardType, "bankCode",
                c.bankCode, "bankcardId", c.bankcardId, "branchNo", c.branchNo, "bankBranch", c.bankBranch,
                "payAttribute", c.payAttribute, "mobileMask", WalletHandlers.maskMobile(c.mobile), "extention", "",
                "type", (long) ("2".equals(c.cardType) ? 2 : 1));
    }

    static List<Object> cardList(WalletState.User u) {
        List<Object> list = new ArrayList<Object>();
        for (WalletState.Card c : u.cards) {
            list.add(cardInfo(c));
        }
        return list;
    }

    /** The limits of the user: per payment, left today, withdraw and transfer (what he holds). */
    static Map<String, Object> limits(WalletState state, WalletState.User u) {
        BigDecimal today = WalletState.DAY_LIMIT.subtract(state.paidToday(u.uid));
        return Json.object("payLimit", money(WalletState.SINGLE_LIMIT),
                "todayPayLimit", money(today.signum() < 0 ? BigDecimal.ZERO : today),
                "maxPayLimit", money(WalletState.DAY_LIMIT), "withdrawLimit", money(u.balance),
                "transferLimit", money(u.balance), "tradeCardList", cardList(u));
    }

    /** Sends the user's own code of a ticket again. */
    static final WalletHandlers.Api RESEND_OWN_CODE = new WalletHandlers.Api() {
        @Override
        public Object answer(WalletHandlers.Call c) {
            WalletState.User u = c.user();
            WalletState.SmsTicket t = c.state.smsTickets.get(c.str("ticket"));
            if (t == null || t.used || !u.uid.equals(t.uid)) {
                throw new WalletHandlers.Refusal("SMS_TICKET_INVALID", BUSINESS, "验证码已失效，请重新获取");
            }
            c.state.sendCode(t.purpose, t.mobile, t.uid, t);
            return Json.object("status", 1L, "ticket", t.ticket);
        }
    };

    /** Refuses a mobile that another account has bound. */
    static void notBoundElsewhere(WalletState state, String mobile, WalletState.User u) {
        WalletState.User owner = state.userByMobile(mobile);
        if (owner != null && owner != u) {
            throw new WalletHandlers.Refusal("MOBILE_EXIST", BUSINESS, "该手机号已被其他账户绑定");
        }
    }

    /** The SMS ticket of the purpose, checked against the code; refuses a wrong, old or used one. */
    static WalletState.SmsTicket checkCode(WalletState state, String ticket, String purpose, String code,
            String uid) {
        WalletState.SmsTicket t = state.smsTickets.get(ticket);
        if (t == null || t.used || !purpose.equals(t.purpose) || (uid != null && !uid.equals(t.uid))) {
            throw new WalletHandlers.Refusal("SMS_TICKET_INVALID", BUSINESS, "验证码已失效，请重新获取");
        }
        if (System.currentTimeMillis() - t.sentAt > state.smsValidMillis) {
            throw new WalletHandlers.Refusal("SMS_CODE_EXPIRED", BUSINESS, "验证码已过期，请重新获取");
        }
        if (t.errors >= 5) {
            throw new WalletHandlers.Refusal("SMS_TICKET_INVALID", BUSINESS, "验证码错误次数过多，请重新获取");
        }
        if (code == null || !code.trim().equals(t.code)) {
            t.errors++;
            throw new WalletHandlers.Refusal("SMS_CODE_ERROR", BUSINESS, "短信验证码错误");
        }
        t.used = true;
        return t;
    }

    /** A PRC identity number: 18 characters with a valid birth date and check digit, or 15 digits. */
    static boolean isIdNo(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
            f.setLenient(false);
            f.parse(id.substring(6, 14));
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static boolean isPassword(String p) {
        if (p.length() < 8 || p.length() > 16) {
            return false;
        }
        int kinds = 0;
        kinds += p.matches(".*\\d.*") ? 1 : 0;
        kinds += p.matches(".*[a-zA-Z].*") ? 1 : 0;
        kinds += p.matches(".*[^0-9a-zA-Z].*") ? 1 : 0;
        return kinds >= 2;
    }

    static void init() {
        // ---- login ----
        api("/login/loginTicket.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                String ticket = c.state.newToken();
                c.state.loginTickets.put(ticket, c.str("imei"));
                return Json.object("encryptTicket", ticket);
            }
        });
        api("/login/login.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                String ticket = c.str("encryptTicket");
                String imei = c.state.loginTickets.remove(ticket);
                if (imei == null) {
                    throw new WalletHandlers.Refusal("ILLEGAL_SIGN", BUSINESS, "登录票据无效，请重新登录");
                }
                if (!imei.equals(Json.str(c.data2, "imei", imei))) {
                    throw new WalletHandlers.Refusal("ILLEGAL_SIGN", BUSINESS, "设备信息不符，请重新登录");
                }
                String username = c.str("username");
                String password = c.secret("password");
                if (username.isEmpty() || password.isEmpty()) {
                    throw new WalletHandlers.Refusal("USER_OR_PWD_ERROR", BUSINESS, "用户名或密码错误");
                }
                WalletState.User u = c.state.account(username);
                if (u == null || u.password.isEmpty()) {
                    throw new WalletHandlers.Refusal("USER_NOT_EXIST", BUSINESS, "用户不存在");
                }
                if (!u.password.equals(password)) {
                    throw new WalletHandlers.Refusal("USER_OR_PWD_ERROR", BUSINESS, "用户名或密码错误");
                }
                WalletState.Session s = c.state.login(u, LOGIN_TYPE_WALLET);
                Map<String, Object> info = userInfo(c.state, u, s);
                // the login ticket stays valid as the user's trade ticket
                c.state.tradeTickets.put(ticket, u.uid);
                info.put("encryptTicket", ticket);
                return info;
            }
        });
        api("/login/loginByThirdParty.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                String tk = c.str("third_party_token");
                MerchantState merchants = BackendServer.state().merchant;
                MerchantState.Session hs = tk.isEmpty() ? null : merchants.sessionByTicket(tk);
                MerchantState.Merchant m = null;
                if (hs != null) {
                    for (MerchantState.Merchant candidate : merchants.merchants.values()) {
                        if (candidate.userId == hs.userId) {
                            m = candidate;
                        }
                    }
                }
                if (m == null) {
                    throw new WalletHandlers.Refusal("TK_INVALID", BUSINESS, "登录凭证已失效，请重新登录");
                }
                String identity = c.str("IDENTITY");
                if (!identity.isEmpty() && !identity.equals(String.valueOf(m.userId)) && !identity.equals(m.mobile)) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "登录信息不符");
                }
                WalletState.User u = c.state.userForHost(m.mobile, m.sellerName, String.valueOf(m.sellerId));
                WalletState.Session s = c.state.login(u, LOGIN_TYPE_UID);
                return userInfo(c.state, u, s);
            }
        });

        // ---- registration ----
        api("/register/apply.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                String mobile = c.str("mobile");
                String password = c.str("mobilePasswd");
                String nickname = c.str("nickname");
                if (!isMobile(mobile)) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请输入正确的手机号");
                }
                if (!nickname.matches("^([_0-9a-zA-Z\\u4e00-\\u9fa5]{2,15})$")) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "昵称为2~15位中文、字母、数字或下划线");
                }
                if (!isPassword(password)) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请输入8~16位数字和字母,不能为纯数字或纯字母!");
                }
                if (c.state.userByMobile(mobile) != null) {
                    throw new WalletHandlers.Refusal("MOBILE_EXIST", BUSINESS, "该手机号已注册");
                }
                WalletState.SmsTicket t = c.state.sendCode(WalletState.SMS_REGISTER, mobile, null, null);
                t.payload.put("password", password);
                t.payload.put("nickname", nickname);
                return Json.object("ticket", t.ticket, "mobile", mobile);
            }
        });
        api("/user/resendMessage.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.SmsTicket t = c.state.smsTickets.get(c.str("ticket"));
                if (t == null || t.used || !t.mobile.equals(c.str("mobile"))) {
                    throw new WalletHandlers.Refusal("SMS_TICKET_INVALID", BUSINESS, "验证码已失效，请重新获取");
                }
                c.state.sendCode(t.purpose, t.mobile, t.uid, t);
                return Json.object("status", 1L, "ticket", t.ticket);
            }
        });
        api("/register/confirm.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.SmsTicket t = checkCode(c.state, c.str("ticket"), WalletState.SMS_REGISTER,
                        c.str("msgcode"), null);
                if (c.state.userByMobile(t.mobile) != null) {
                    throw new WalletHandlers.Refusal("MOBILE_EXIST", BUSINESS, "该手机号已注册");
                }
                WalletState.User u = c.state.addUser(t.mobile, t.payload.get("password"), t.payload.get("nickname"));
                u.bindPhone = t.mobile;
                WalletState.Session s = c.state.login(u, LOGIN_TYPE_WALLET);
                return userInfo(c.state, u, s);
            }
        });

        // ---- bound mobile ----
        api("/user/applySetMobile.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                String mobile = c.str("mobile");
                if (!isMobile(mobile)) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请输入正确的手机号");
                }
                notBoundElsewhere(c.state, mobile, u);
                WalletState.SmsTicket t = c.state.sendCode(WalletState.SMS_SET_MOBILE, mobile, u.uid, null);
                return Json.object("status", 1L, "ticket", t.ticket);
            }
        });
        api("/user/confirmSetMobile.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                WalletState.SmsTicket t = checkCode(c.state, c.str("ticket"), WalletState.SMS_SET_MOBILE,
                        c.str("msgcode"), u.uid);
                notBoundElsewhere(c.state, t.mobile, u);
                u.bindPhone = t.mobile;
                // the session carries on under a new token
                WalletState.Session s = c.session();
                c.state.sessions.remove(s.token);
                s.token = c.state.newToken();
                c.state.sessions.put(s.token, s);
                return Json.object("status", 1L, "token", s.token);
            }
        });
        api("/user/queryBindPhone.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                return Json.object("strContent", c.user().bindPhone);
            }
        });

        // the pay SDK's bind mobile (VFBindMobile): a code to the new mobile, then the code with
        // the pay password; the session keeps its token
        api("/my/applyBindMobile.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                String mobile = c.str("mobile");
                if (!isMobile(mobile)) {
                    throw new WalletHandlers.Refusal("MOBILE_ERROR", BUSINESS, "请输入正确的手机号");
                }
                if (mobile.equals(u.bindPhone)) {
                    throw new WalletHandlers.Refusal("MOBILE_SAME", BUSINESS, "新手机号与已绑定的手机号相同");
                }
                notBoundElsewhere(c.state, mobile, u);
                WalletState.SmsTicket t = c.state.sendCode(WalletState.SMS_SET_MOBILE, mobile, u.uid, null);
                return Json.object("status", 1L, "ticket", t.ticket);
            }
        });
        api("/my/confirmBindMobile.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                c.payPassword(u, "payPassword");
                WalletState.SmsTicket t = checkCode(c.state, c.str("ticket"), WalletState.SMS_SET_MOBILE,
                        c.str("msgcode"), u.uid);
                notBoundElsewhere(c.state, t.mobile, u);
                u.bindPhone = t.mobile;
                return Json.object("status", 1L, "ticket", t.ticket);
            }
        });

        // ---- member chain ----
        api("/my/queryMemberDetail.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                return Json.object("nickName", u.nickName, "faceIMageUrl", u.faceImageUrl, "mobileStar",
                        WalletHandlers.maskMobile(u.mobile.isEmpty() ? u.bindPhone : u.mobile), "isRealName",
                        u.isRealName(), "mobile", u.mobile, "pointAccountId", "P" + u.uid, "creditAccountId",
                        u.creditLimit.signum() > 0 ? "C" + u.uid : "", "bindPhone", u.bindPhone);
            }
        });
        api("/my/queryMemberAccountDetail.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                BigDecimal total = u.balance.add(u.frozen).add(u.finance);
                return Json.object("walletBalance", money(u.balance), "totalBalance", money(total),
                        "financeBalance", money(u.finance), "frozenBalance", money(u.frozen), "pointBalance",
                        money(u.points), "creditBalance", money(u.availableCredit()));
            }
        });
        api("/security/certification.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                return Json.object("member", Json.object("nameVerifyStatus", u.nameVerifyStatus));
            }
        });
        api("/security/nameverifyInfo.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                if ("NOT_FOUND".equals(u.nameVerifyStatus)) {
                    return Json.object("member", Json.object("nameVerifyStatus", u.nameVerifyStatus));
                }
                String time = u.nameVerifyTime == 0 ? ""
                        : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                        .format(new java.util.Date(u.nameVerifyTime));
                return Json.object("member", Json.object("nameVerifyStatus", u.nameVerifyStatus), "nameVerify",
                        Json.object("authName", u.realName, "authNo", u.idNo, "result", u.nameVerifyStatus),
                        "authName", u.realName, "nameVerifyTime", time, "authNo", u.idNo);
            }
        });
        api("/user/queryAuthInfo.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                if (!u.isRealName()) {
                    throw new WalletHandlers.Refusal("NOT_REAL_NAME", BUSINESS, "您还未通过实名认证");
                }
                return Json.object("authNo", u.idNo, "certType", u.certType);
            }
        });

        api("/security/docertification.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                if (u.isRealName()) {
                    throw new WalletHandlers.Refusal("ALREADY_VERIFIED", BUSINESS, "您已通过实名认证");
                }
                String name = c.str("realName");
                String idNo = c.str("certification").toUpperCase();
                if (!name.matches("^[\\u4e00-\\u9fa5·]{2,15}$")) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请输入正确的姓名");
                }
                if (!isIdNo(idNo)) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "身份证号码无效，请重新输入");
                }
                if (c.str("startDate").isEmpty() && c.str("timeType").isEmpty()) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请选择证件有效期");
                }
                byte[] front = c.files.get("frontFile");
                byte[] back = c.files.get("backFile");
                if (front == null || front.length == 0 || back == null || back.length == 0) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请上传身份证照片");
                }
                for (WalletState.User other : c.state.users.values()) {
                    if (other != u && other.isRealName() && other.idNo.equalsIgnoreCase(idNo)) {
                        throw new WalletHandlers.Refusal("ID_USED", BUSINESS, "该身份证已被其他账户认证");
                    }
                }
                // the stand-in reviews at once: the data checked above passes
                u.realName = name;
                u.idNo = idNo;
                u.certType = "idCard";
                u.nameVerifyStatus = "CHECK_PASS";
                u.nameVerifyTime = System.currentTimeMillis();
                return Json.object("status", 1L, "nameVerifyStatus", u.nameVerifyStatus);
            }
        });

        // ---- the pay SDK's auth call ----
        api("/user/queryuserInfo.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                Map<String, Object> info = limits(c.state, u);
                info.put("freezeStatus", (long) u.freezeStatus);
                info.put("paypwdStatus", (long) (u.payPwd.isEmpty() ? 0 : 1));
                info.put("relatecardStatus", (long) (u.cards.isEmpty() ? 0 : 1));
                info.put("realnameInfo", u.isRealName() ? Json.object("realName", u.realName, "realNo", u.idNo) : null);
                info.put("mobile", u.bindPhone);
                info.put("bindPhone", u.bindPhone);
                info.put("encryptTicket", c.state.issueTradeTicket(u));
                return info;
            }
        });

        // ---- pay password ----
        api("/user/checkhavepaypwd.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                return Json.object("status", (long) (c.user().payPwd.isEmpty() ? 0 : 1));
            }
        });
        api("/user/setPayPwd.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                String pwd = c.secret("paypwd");
                if (pwd.isEmpty()) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请输入支付密码");
                }
                // changing a password needs the old one checked in this session first
                if (!u.payPwd.isEmpty()
                        && System.currentTimeMillis() - c.session().payPwdCheckedAt > c.state.smsValidMillis) {
                    throw new WalletHandlers.Refusal("PAY_PWD_NOT_CHECKED", BUSINESS, "请先验证原支付密码");
                }
                u.payPwd = pwd;
                u.payPwdErrors = 0;
                c.session().payPwdCheckedAt = 0;
                return Json.object("status", 1L);
            }
        });
        api("/payPwd/check.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                // the modify flow sends paypwd; the pay SDK's password check (VFCheckPayPwd) payPassword
                c.payPassword(u, c.data1.containsKey("paypwd") ? "paypwd" : "payPassword");
                c.session().payPwdCheckedAt = System.currentTimeMillis();
                return Json.object("status", 1L);
            }
        });
        api("/payPwd/apply.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                String pwd = c.secret("paypwd");
                if (pwd.isEmpty()) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请输入支付密码");
                }
                if (!isMobile(u.bindPhone)) {
                    throw new WalletHandlers.Refusal("NO_BIND_PHONE", BUSINESS, "请先绑定手机号");
                }
                WalletState.SmsTicket t = c.state.sendCode(WalletState.SMS_FIND_PAY_PWD, u.bindPhone, u.uid, null);
                t.payload.put("paypwd", pwd);
                return Json.object("status", 1L, "ticket", t.ticket);
            }
        });
        api("/payPwd/resendMsg.htm", RESEND_OWN_CODE);
        api("/payPwd/confirm.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                WalletState.SmsTicket t = checkCode(c.state, c.str("ticket"), WalletState.SMS_FIND_PAY_PWD,
                        c.str("msgcode"), u.uid);
                u.payPwd = t.payload.get("paypwd");
                u.payPwdErrors = 0;
                return Json.object("status", 1L, "ticket", t.ticket);
            }
        });
    }
}

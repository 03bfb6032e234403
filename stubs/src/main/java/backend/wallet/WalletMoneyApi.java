/*
 * Back-end stand-in for the wallet and pay-SDK server: the money half. Bank cards (add with the
 * province, city, bank and branch look-ups, list, unbind), recharge (voucher, apply with the pay
 * password, SMS confirm; online bank through the gateway page below), withdraw, transfer to a
 * wallet or to a card, payment of an order (balance, credit, card or outside channel), the trade
 * list and detail, credit line, loans and payback, and enterprise finance. A voucher call
 * (vou*.htm) opens a trade waiting for payment; the apply call settles it after checking the
 * trade ticket, the pay password, the amount and the balance.
 * The online-bank gateway (GATEWAY_PATH?paymentVoucherNo=...) is the stand-in of the bank's page
 * that bankFormUrl points at: the bank is an outside payment, so opening it shows the trade and pays
 * nothing. Outside channels (Alipay, WeChat Pay, BrineTec) get an order string; their stand-ins
 * answer unpaid, so those trades stay waiting too (tests seed a settled trade through the state).
 */
package backend.wallet;

import backend.BackendServer;
import backend.Json;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.wallet.WalletHandlers.BUSINESS;
import static backend.wallet.WalletHandlers.NEED_RECHARGE;
import static backend.wallet.WalletHandlers.amount;
import static backend.wallet.WalletHandlers.amountInfo;
import static backend.wallet.WalletHandlers.api;
import static backend.wallet.WalletHandlers.isMobile;
import static backend.wallet.WalletHandlers.money;
import static backend.wallet.WalletHandlers.part;

final class WalletMoneyApi {

    static final String GATEWAY_PATH = "/my/onlineBankGateway.htm";

    /** banks: id (bank code), name */
    static final String[][] BANKS = {{"ICBC", "工商银行"}, {"ABC", "农业银行"}, {"BOC", "中国银行"}, {"CCB", "建设银行"},
            {"CMB", "招商银行"}, {"BCOM", "交通银行"}};
    /** provinces: id, name; cities: id, province id, name */
    static final Object[][] PROVINCES = {{11, "北京市"}, {31, "上海市"}, {44, "广东省"}, {33, "浙江省"}};
    static final Object[][] CITIES = {{1101, 11, "北京市"}, {3101, 31, "上海市"}, {4401, 44, "广州市"},
            {4403, 44, "深圳市"}, {3301, 33, "杭州市"}, {3302, 33, "宁波市"}};
    /** cashier channels: bank code, name, card type (DC debit), inst id */
    static final String[][] CASHIER = {{"ICBC", "工商银行", "DC", "ICBC_B2C"}, {"CCB", "建设银行", "DC", "CCB_B2C"},
            {"CMB", "招商银行", "DC", "CMB_B2C"}, {"ALIPAY", "支付宝", "DC", "ALIPAY"}, {"WXPAY", "微信支付", "DC", "WXPAY"},
            {"BRINETEC", "银行卡支付", "DC", "18"}, {"PAYECOVERIFY", "银行卡验证支付", "DC", "19"}};

    private WalletMoneyApi() {
    }

    static String bankName(String code) {
        for (String[] b : BANKS) {
            if (b[0].equals(code)) {
                return b[1];
            }
        }
        return null;
    }

    static String[] cashier(String instId) {
        for (String[] c : CASHIER) {
            if (c[3].equals(instId)) {
                return c;
            }
        }
        return null;
    }

    static String cityName(String id) {
        for (Object[] c : CITIES) {
            if (String.valueOf(c[0]).equals(id)) {
                return (String) c[2];
            }
        }
        return null;
    }

    /** A trade as the wallet's TradeInfo. */
    static Map<String, Object> tradeInfo(WalletState.Trade t) {
        return Json.object("tradeType", t.tradeType, "buyerId", t.buyerId, "buyerName", t.buyerName, "sellerId",
                t.sellerId, "sellerName", t.sellerName, "status", t.status, "tradeVoucherNo", t.tradeVoucherNo,
                "payAmount", amountInfo(t.amount), "tradeAmount", amountInfo(t.amount), "fee", amountInfo(t.fee),
                "gmtPaid", t.gmtPaid, "gmtSubmit", t.gmtSubmit, "bankCode", t.bankCode, "bankName", t.bankName,
                "bankLineNo", t.bankLineNo, "accountNo", t.accountNo, "city", t.city, "isPay", Boolean.FALSE,
                "cardType", t.cardType, "cardNo", t.cardNo, "tradeMemo", t.memo, "benefitId", "");
    }

    /** The user's own trade of the type that waits for its apply call. */
    static WalletState.Trade waiting(WalletHandlers.Call c, WalletState.User u, String voucherid, String type) {
        WalletState.Trade t = c.state.trade(voucherid);
        if (t == null || !u.uid.equals(t.uid) || (type != null && !type.equals(t.tradeType))) {
            throw new WalletHandlers.Refusal("TRADE_NOT_EXIST", BUSINESS, "交易不存在");
        }
        if (!WalletState.WAITPAY.equals(t.status)) {
            throw new WalletHandlers.Refusal("TRADE_STATUS_ERROR", BUSINESS, "交易已处理，请勿重复提交");
        }
        return t;
    }

    /** Refuses an amount over the single or the day limit, and money out of a frozen account. */
    static void limits(WalletHandlers.Call c, WalletState.User u, BigDecimal a) {
        if (u.freezeStatus == 1 || u.freezeStatus == 3) {
            throw new WalletHandlers.Refusal("ACCOUNT_FROZEN", 106, "账户状态异常");
        }
        if (a.compareTo(WalletState.SINGLE_LIMIT) > 0) {
            throw new WalletHandlers.Refusal("OVER_LIMIT", BUSINESS, "超过单笔限额" + money(WalletState.SINGLE_LIMIT) + "元");
        }
        if (c.state.paidToday(u.uid).add(a).compareTo(WalletState.DAY_LIMIT) > 0) {
            throw new WalletHandlers.Refusal("OVER_LIMIT", BUSINESS, "超过当日限额");
        }
    }

    /** Refuses an amount over the user's balance. */
    static void withinBalance(WalletState.User u, BigDecimal a, int code, String message) {
        if (a.compareTo(u.balance) > 0) {
            throw new WalletHandlers.Refusal("BALANCE_NOT_ENOUGH", code, message);
        }
    }

    static void sameAmount(WalletState.Trade t, BigDecimal a) {
        if (t.amount != null && t.amount.compareTo(a) != 0) {
            throw new WalletHandlers.Refusal("AMOUNT_ERROR", BUSINESS, "金额与交易不符");
        }
    }

    static void takeCard(WalletState.Trade t, WalletState.Card card) {
        t.instid = card.bankcardId;
        t.bankCode = card.bankCode;
        t.bankName = card.bankName;
        t.cardNo = card.maskedNo();
        t.cardType = card.cardType;
        t.bankLineNo = card.branchNo;
        t.city = card.city;
    }

    static void paid(WalletState.Trade t, String status) {
        t.status = status;
        t.gmtPaid = System.currentTimeMillis();
    }

    /** Settles a payment: balance and credit parts out of the payer, the whole sum to the payee. */
    static void settlePayment(WalletState state, WalletState.Trade t) {
        WalletState.User payer = state.user(t.uid);
        if (payer.balance.compareTo(t.balancePart) < 0) {
            throw new WalletHandlers.Refusal("BALANCE_NOT_ENOUGH", NEED_RECHARGE, "余额不足，请先充值");
        }
        payer.balance = payer.balance.subtract(t.balancePart);
        if (t.creditPart.signum() > 0) {
            WalletState.Loan loan = new WalletState.Loan();
            loan.bizNo = "L" + state.newId();
            loan.loanProjNo = "P" + state.newId();
            loan.outOrderId = t.outerTradeNo.isEmpty() ? t.tradeVoucherNo : t.outerTradeNo;
            loan.amount = t.creditPart;
            loan.issueDate = System.currentTimeMillis();
            loan.repayDate = loan.issueDate + loan.termDays * 86400000L;
            payer.loans.add(loan);
        }
        WalletState.User payee = state.user(t.payeeUid);
        if (payee != null) {
            payee.balance = payee.balance.add(t.amount);
        }
        paid(t, WalletState.PAYSUCCESS);
    }

    /** Completes a recharge: the money comes in. */
    static void settleRecharge(WalletState state, WalletState.Trade t) {
        WalletState.User u = state.user(t.uid);
        u.balance = u.balance.add(t.amount);
        paid(t, WalletState.PAYSUCCESS);
    }

    /** A card number as typed: 12 to 19 digits, spaces dropped. */
    static String cardNo(String s) {
        String n = s == null ? "" : s.replace(" ", "");
        if (!n.matches("\\d{12,19}")) {
            throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请输入正确的银行卡号");
        }
        return n;
    }

    static void holderName(WalletState.User u, String realName) {
        if (!u.isRealName()) {
            throw new WalletHandlers.Refusal("NOT_REAL_NAME", BUSINESS, "请先完成实名认证");
        }
        if (!u.realName.equals(realName)) {
            throw new WalletHandlers.Refusal("NAME_NOT_MATCH", BUSINESS, "持卡人姓名与实名信息不一致");
        }
    }

    static void notBound(WalletState.User u, String no) {
        for (WalletState.Card c : u.cards) {
            if (c.cardNo.equals(no)) {
                throw new WalletHandlers.Refusal("CARD_EXIST", BUSINESS, "该银行卡已绑定");
            }
        }
    }

    static void init() {
        // ---- bank cards ----
        api("/my/queryMyBank.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                List<Object> fast = new ArrayList<Object>();
                for (WalletState.Card card : u.cards) {
                    if ("payment".equals(card.payAttribute)) {
                        fast.add(WalletAccountApi.cardInfo(card));
                    }
                }
                return Json.object("fastCardList", fast, "tradeCardList", WalletAccountApi.cardList(u));
            }
        });
        api("/my/queryTradeBank.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                // a recharge or payment takes quick-pay cards; a withdrawal every debit card
                boolean withdraw = "2".equals(c.str("tradeType"));
                List<Object> list = new ArrayList<Object>();
                for (WalletState.Card card : u.cards) {
                    if (withdraw ? "1".equals(card.cardType) : "payment".equals(card.payAttribute)) {
                        list.add(WalletAccountApi.cardInfo(card));
                    }
                }
                return Json.object("tradeCardList", list, "fastCardList", new ArrayList<Object>());
            }
        });
        api("/my/queryFastBank.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                c.user();
                List<Object> list = new ArrayList<Object>();
                for (String[] b : BANKS) {
                    for (String type : new String[]{"1", "2"}) {
                        list.add(Json.object("bankCode", b[0], "bankName", b[1], "cardType", type));
                    }
                }
                return Json.object("fastCardList", list, "tradeCardList", new ArrayList<Object>());
            }
        });
        api("/my/queryBankAccount.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                String attribute = c.str("payAttribute");
                List<Object> list = new ArrayList<Object>();
                for (WalletState.Card card : u.cards) {
                    if (attribute.isEmpty() || attribute.equals(card.payAttribute)) {
                        list.add(WalletAccountApi.cardInfo(card));
                    }
                }
                return Json.object("bankCardList", list);
            }
        });
        api("/my/queryProv.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                c.user();
                List<Object> provinces = new ArrayList<Object>();
                for (Object[] p : PROVINCES) {
                    provinces.add(Json.object("provId", ((Integer) p[0]).longValue(), "provName", p[1]));
                }
                List<Object> banks = new ArrayList<Object>();
                for (String[] b : BANKS) {
                    banks.add(Json.object("bankId", b[0], "bankName", b[1]));
                }
                return Json.object("province", provinces, "bank", banks);
            }
        });
        api("/my/queryCity.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                c.user();
                List<Object> cities = new ArrayList<Object>();
                for (Object[] city : CITIES) {
                    if (String.valueOf(city[1]).equals(c.str("provId"))) {
                        cities.add(Json.object("cityId", ((Integer) city[0]).longValue(), "cityName", city[2]));
                    }
                }
                return Json.object("city", cities);
            }
        });
        api("/my/queryBranch.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                c.user();
                String bankCode = c.str("bankCode");
                int at = bankCode.indexOf('@');
                String bank = bankName(at < 0 ? bankCode : bankCode.substring(0, at));
                String city = cityName(c.str("cityId"));
                List<Object> branches = new ArrayList<Object>();
                if (bank != null && city != null) {
                    String[] names = {"分行营业部", "中心支行", "开发区支行"};
                    for (int i = 0; i < names.length; i++) {
                        branches.add(Json.object("no", c.str("cityId") + bankCode.hashCode() % 1000 + i, "sName",
                                bank + city + names[i]));
                    }
                }
                return Json.object("branch", branches);
            }
        });
        api("/my/addBankAccount.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                String no = cardNo(c.secret("bankAccountNum"));
                holderName(u, c.secret("realName"));
                String bankCode = c.str("bankCode");
                int at = bankCode.indexOf('@');
                String code = at < 0 ? bankCode : bankCode.substring(0, at);
                String name = bankName(code);
                if (name == null) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请选择开户银行");
                }
                String cardType = c.str("cardType");
                if (!"1".equals(cardType) && !"2".equals(cardType)) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请选择银行卡类型");
                }
                notBound(u, no);
                WalletState.Card card = c.state.addCard(u, code, name, no, cardType, u.bindPhone);
                card.payAttribute = "withdraw";
                card.province = c.str("province");
                card.city = c.str("city");
                card.branchNo = c.str("branchCode");
                Map<String, Object> info = WalletAccountApi.limits(c.state, u);
                info.put("followAction", 0L);
                return info;
            }
        });
        api("/my/deleteBankCard.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                c.payPassword(u, "payPassword");
                WalletState.Card card = u.card(c.secret("bankcardid"));
                if (card == null) {
                    throw new WalletHandlers.Refusal("CARD_NOT_EXIST", BUSINESS, "银行卡不存在");
                }
                u.cards.remove(card);
                return Json.object("fastCardList", new ArrayList<Object>(), "tradeCardList",
                        WalletAccountApi.cardList(u));
            }
        });

        // ---- recharge ----
        api("/my/vouRecharge.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                BigDecimal a = amount(c.secret("bankMoney"));
                if (u.freezeStatus == 2 || u.freezeStatus == 3) {
                    throw new WalletHandlers.Refusal("ACCOUNT_FROZEN", 106, "账户状态异常");
                }
                if (a.compareTo(WalletState.SINGLE_LIMIT) > 0) {
                    throw new WalletHandlers.Refusal("OVER_LIMIT", BUSINESS, "超过单笔限额" + money(WalletState.SINGLE_LIMIT) + "元");
                }
                String instid = c.str("instid");
                WalletState.Card card = u.card(instid);
                String[] channel = cashier(instid);
                if (card == null && channel == null && !instid.isEmpty() && !"-999".equals(instid)) {
                    throw new WalletHandlers.Refusal("CARD_NOT_EXIST", BUSINESS, "银行卡不存在");
                }
                WalletState.Trade t = c.state.newTrade(u, WalletState.TRADE_RECHARGE, a);
                t.memo = c.str("note");
                t.sellerId = u.uid;
                t.sellerName = u.nickName;
                t.instid = instid;
                if (card != null) {
                    takeCard(t, card);
                } else if (channel != null) {
                    t.bankCode = channel[0];
                    t.bankName = channel[1];
                }
                return Json.object("status", 1L, "voucherid", t.tradeVoucherNo, "payVoucherid", "");
            }
        });
        api("/my/applyRecharge.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                WalletState.Trade t = waiting(c, u, c.str("voucherid"), WalletState.TRADE_RECHARGE);
                sameAmount(t, amount(c.secret("bankMoney")));
                c.payPassword(u, "payPassword");
                WalletState.Card card = u.card(c.str("instid"));
                if (card == null) {
                    throw new WalletHandlers.Refusal("CARD_NOT_EXIST", BUSINESS, "银行卡不存在");
                }
                takeCard(t, card);
                t.status = WalletState.BUYERPAYMENT;
                WalletState.SmsTicket s = c.state.sendCode(WalletState.SMS_RECHARGE,
                        isMobile(card.mobile) ? card.mobile : u.bindPhone, u.uid, null);
                s.payload.put("trade", t.tradeVoucherNo);
                return Json.object("status", 1L, "ticket", s.ticket, "followAction", 1L, "bankFormUrl", "");
            }
        });
        api("/my/applyRechargeWithBankCard.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                WalletState.Trade t = waiting(c, u, c.str("voucherid"), WalletState.TRADE_RECHARGE);
                sameAmount(t, amount(c.secret("bankMoney")));
                c.payPassword(u, "payPassword");
                String no = cardNo(c.secret("bankAccountNum"));
                String realName = c.secret("realName");
                if (realName.isEmpty()) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请输入持卡人姓名");
                }
                if (u.isRealName() && (!u.realName.equals(realName) || !u.idNo.equalsIgnoreCase(c.str("idCardNo")))) {
                    throw new WalletHandlers.Refusal("NAME_NOT_MATCH", BUSINESS, "持卡人信息与实名信息不一致");
                }
                // bankCode is "<code>@<bank name>"
                String bankCode = c.str("bankCode");
                bankCode = bankCode.indexOf('@') < 0 ? bankCode : bankCode.substring(0, bankCode.indexOf('@'));
                String bankName = bankName(bankCode);
                if (bankName == null) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "暂不支持该银行");
                }
                String cardType = c.str("cardType");
                if ("2".equals(cardType) && (!c.secret("cvvr").matches("\\d{3}")
                        || !c.str("validityTime").matches("\\d{4}"))) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请输入信用卡有效期和安全码");
                }
                String mobile = c.str("mobile");
                if (!isMobile(mobile)) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请输入银行预留手机号");
                }
                notBound(u, no);
                t.bankCode = bankCode;
                t.bankName = bankName;
                t.cardType = "2".equals(cardType) ? "2" : "1";
                t.cardNo = no.substring(0, 6) + "******" + no.substring(no.length() - 4);
                t.status = WalletState.BUYERPAYMENT;
                // the card is bound once the SMS code is confirmed
                WalletState.SmsTicket s = c.state.sendCode(WalletState.SMS_RECHARGE, mobile, u.uid, null);
                s.payload.put("trade", t.tradeVoucherNo);
                s.payload.put("cardNo", no);
                s.payload.put("bankCode", t.bankCode);
                s.payload.put("cardType", t.cardType);
                s.payload.put("mobile", mobile);
                return Json.object("status", 1L, "ticket", s.ticket, "followAction", 1L, "bankFormUrl", "");
            }
        });
        api("/my/confirmRecharge.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                WalletState.SmsTicket s = WalletAccountApi.checkCode(c.state, c.str("ticket"), WalletState.SMS_RECHARGE,
                        c.str("msgcode"), u.uid);
                WalletState.Trade t = c.state.trade(s.payload.get("trade"));
                if (t == null || !WalletState.BUYERPAYMENT.equals(t.status)) {
                    throw new WalletHandlers.Refusal("TRADE_STATUS_ERROR", BUSINESS, "交易已处理，请勿重复提交");
                }
                if (s.payload.containsKey("cardNo") && u.card(s.payload.get("cardNo")) == null) {
                    WalletState.Card card = c.state.addCard(u, s.payload.get("bankCode"), t.bankName,
                            s.payload.get("cardNo"), s.payload.get("cardType"), s.payload.get("mobile"));
                    t.instid = card.bankcardId;
                }
                settleRecharge(c.state, t);
                return Json.object("status", 1L, "ticket", s.ticket);
            }
        });
        api("/my/rechargeResendMessage.htm", WalletAccountApi.RESEND_OWN_CODE);
        api("/my/queryCashierBankList.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                List<Object> list = new ArrayList<Object>();
                boolean quick = "QPAY".equals(c.str("payMode"));
                for (String[] ch : CASHIER) {
                    // quick pay lists banks only; online bank every channel
                    if (!quick || bankName(ch[0]) != null) {
                        list.add(Json.object("bankCode", ch[0], "bankName", ch[1], "cardType", ch[2], "instId", ch[3]));
                    }
                }
                return Json.object("cashierCardList", list);
            }
        });
        api("/my/applyPayOnlineBank.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                WalletState.Trade t = waiting(c, u, c.str("voucherid"), null);
                sameAmount(t, amount(c.str("bankMoney")));
                String[] channel = cashier(c.str("instid"));
                if (channel == null) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请选择支付方式");
                }
                t.instid = channel[3];
                t.bankCode = channel[0];
                t.bankName = channel[1];
                t.status = WalletState.BUYERPAYMENT;
                t.payVoucherNo = t.payVoucherNo.isEmpty() ? "PV" + c.state.newId() : t.payVoucherNo;
                return Json.object("paymentVoucherNo", t.payVoucherNo, "status", 1L, "bankFormUrl",
                        formUrl(c, t, channel), "unityCode", channel[0], "memberType", "PERSONAL");
            }
        });

        // ---- withdraw ----
        api("/my/vouWithdraw.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                BigDecimal a = amount(c.secret("bankMoney"));
                WalletState.Card card = u.card(c.str("instid"));
                if (card == null) {
                    throw new WalletHandlers.Refusal("CARD_NOT_EXIST", BUSINESS, "请选择提现银行卡");
                }
                if (!"1".equals(card.cardType)) {
                    throw new WalletHandlers.Refusal("CARD_TYPE_ERROR", BUSINESS, "提现只支持储蓄卡");
                }
                limits(c, u, a);
                withinBalance(u, a, BUSINESS, "提现金额超过可提现余额");
                WalletState.Trade t = c.state.newTrade(u, WalletState.TRADE_WITHDRAW, a);
                t.memo = c.str("note");
                t.sellerId = u.uid;
                t.sellerName = card.bankName;
                takeCard(t, card);
                return Json.object("status", 1L, "voucherid", t.tradeVoucherNo, "payVoucherid", "");
            }
        });
        api("/my/applyWithdraw.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                WalletState.Trade t = waiting(c, u, c.str("voucherid"), WalletState.TRADE_WITHDRAW);
                BigDecimal a = amount(c.secret("bankMoney"));
                sameAmount(t, a);
                c.payPassword(u, "payPassword");
                withinBalance(u, a, BUSINESS, "提现金额超过可提现余额");
                u.balance = u.balance.subtract(a);
                // the bank pays out later: submitted
                paid(t, WalletState.SUBMITTED);
                return Json.object("status", 1L, "ticket", "", "followAction", 0L, "bankFormUrl", "");
            }
        });

        // ---- transfer ----
        api("/my/vouTransfer.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                BigDecimal a = amount(c.secret("bankMoney"));
                WalletState.User payee = c.state.account(c.str("instid"));
                if (payee == null) {
                    throw new WalletHandlers.Refusal("PAYEE_NOT_EXIST", BUSINESS, "收款账户不存在");
                }
                if (payee == u) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "不能转账给自己");
                }
                if (payee.freezeStatus == 2 || payee.freezeStatus == 3) {
                    throw new WalletHandlers.Refusal("ACCOUNT_FROZEN", BUSINESS, "收款账户状态异常");
                }
                limits(c, u, a);
                withinBalance(u, a, BUSINESS, "转账金额超过可转出余额");
                WalletState.Trade t = c.state.newTrade(u, WalletState.TRADE_TRANSFER, a);
                t.memo = c.str("note");
                t.instid = c.str("instid");
                t.payeeUid = payee.uid;
                t.sellerId = payee.uid;
                t.sellerName = payee.nickName;
                t.notifyPayee = "1".equals(c.str("isNeedSendMessage"));
                return Json.object("status", 1L, "voucherid", t.tradeVoucherNo, "payVoucherid", "");
            }
        });
        api("/my/applyTransfer.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                WalletState.Trade t = waiting(c, u, c.str("voucherid"), WalletState.TRADE_TRANSFER);
                BigDecimal a = amount(c.secret("bankMoney"));
                sameAmount(t, a);
                c.payPassword(u, "payPassword");
                withinBalance(u, a, BUSINESS, "转账金额超过可转出余额");
                WalletState.User payee = c.state.user(t.payeeUid);
                u.balance = u.balance.subtract(a);
                payee.balance = payee.balance.add(a);
                paid(t, WalletState.PAYSUCCESS);
                if (t.notifyPayee) {
                    c.state.sendNotice(payee.bindPhone, "【钱包】" + u.nickName + "向您转账" + money(a) + "元，已到账。");
                }
                return Json.object("status", 1L, "ticket", "", "followAction", 0L, "bankFormUrl", "");
            }
        });
        api("/my/vouTransferToBankCard.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                BigDecimal a = amount(c.secret("bankMoney"));
                String no = cardNo(c.str("bankAccountNum"));
                limits(c, u, a);
                withinBalance(u, a, BUSINESS, "转账金额超过可转出余额");
                WalletState.Trade t = c.state.newTrade(u, WalletState.TRADE_TO_CARD, a);
                t.memo = c.str("note");
                t.accountNo = no;
                t.cardNo = no.substring(0, 6) + "******" + no.substring(no.length() - 4);
                return Json.object("status", 1L, "voucherid", t.tradeVoucherNo, "payVoucherid", "");
            }
        });
        api("/my/applyTransferToBankCard.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                WalletState.Trade t = waiting(c, u, c.str("voucherid"), WalletState.TRADE_TO_CARD);
                BigDecimal a = amount(c.str("bankMoney"));
                sameAmount(t, a);
                if (!t.accountNo.equals(c.str("bankAccountNum").replace(" ", ""))) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "收款卡号与交易不符");
                }
                if (c.str("realName").isEmpty()) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请输入收款人姓名");
                }
                String bank = bankName(c.str("bankCode"));
                if (bank == null) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请选择开户银行");
                }
                c.payPassword(u, "payPassword");
                withinBalance(u, a, BUSINESS, "转账金额超过可转出余额");
                u.balance = u.balance.subtract(a);
                t.bankCode = c.str("bankCode");
                t.bankName = bank;
                t.bankLineNo = c.str("branchId");
                t.city = c.str("cityName");
                t.sellerName = c.str("realName");
                paid(t, WalletState.SUBMITTED);
                if (isMobile(c.str("phone"))) {
                    c.state.sendNotice(c.str("phone"), "【钱包】" + u.nickName + "向您尾号" + no4(t.accountNo) + "的"
                            + bank + "卡转账" + money(a) + "元，预计2小时内到账。");
                }
                return Json.object("status", 1L, "ticket", "", "followAction", 0L, "bankFormUrl", "");
            }
        });

        // ---- payment ----
        api("/my/vouPay.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                WalletState.Trade t;
                String outer = c.str("outertradeNo");
                if (!c.str("voucherid").isEmpty()) {
                    t = waiting(c, u, c.str("voucherid"), WalletState.TRADE_PAYMENT);
                } else if (!outer.isEmpty()) {
                    t = c.state.tradeByOuterNo(outer);
                    if (t == null) {
                        // an order of the host's: the amount comes with the payment
                        t = c.state.newTrade(u, WalletState.TRADE_PAYMENT, null);
                        t.outerTradeNo = outer;
                    } else if (!WalletState.WAITPAY.equals(t.status)) {
                        throw new WalletHandlers.Refusal("TRADE_STATUS_ERROR", BUSINESS, "该订单已支付");
                    } else if (!u.uid.equals(t.uid)) {
                        throw new WalletHandlers.Refusal("TRADE_NOT_EXIST", BUSINESS, "交易不存在");
                    }
                } else {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "缺少订单号");
                }
                t.source = c.str("source");
                t.payVoucherNo = "PV" + c.state.newId();
                return Json.object("status", 1L, "voucherid", t.tradeVoucherNo, "payVoucherid", t.payVoucherNo);
            }
        });
        api("/my/isCreditPay.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                boolean ok = u.isRealName() && u.availableCredit().signum() > 0 && u.freezeStatus == 0;
                return Json.object("isCreditPay", ok ? "Y" : "N");
            }
        });
        api("/my/applyPay.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                WalletState.Trade t = waiting(c, u, c.str("voucherid"), WalletState.TRADE_PAYMENT);
                BigDecimal a = amount(c.secret("payMoney"));
                if (t.amount != null && t.amount.compareTo(a) != 0) {
                    throw new WalletHandlers.Refusal("AMOUNT_ERROR", BUSINESS, "支付金额与订单金额不符");
                }
                c.payPassword(u, "payPassword");
                limits(c, u, a);
                BigDecimal balance = part(c.params.get("balance"));
                BigDecimal credit = part(c.params.get("credit"));
                // instid: empty or "wallet" for the balance, a card id, or a cashier channel
                BigDecimal outside = c.str("instid").isEmpty() || "wallet".equals(c.str("instid"))
                        ? BigDecimal.ZERO.setScale(2)
                        : part(c.params.containsKey("bankMoney") ? c.str("bankMoney") : c.secret("bankMoney"));
                BigDecimal coupons = BigDecimal.ZERO.setScale(2);
                if (!c.str("extPayList").isEmpty()) {
                    try {
                        for (Object o : (List<?>) Json.parse(c.str("extPayList"))) {
                            coupons = coupons.add(part(Json.str((Map<String, Object>) o, "amt", "")));
                        }
                    } catch (RuntimeException e) {
                        throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "支付方式有误");
                    }
                }
                if (balance.add(credit).add(outside).add(coupons).signum() == 0) {
                    balance = a;
                }
                if (balance.add(credit).add(outside).add(coupons).compareTo(a) != 0) {
                    throw new WalletHandlers.Refusal("AMOUNT_ERROR", BUSINESS, "支付金额分配有误");
                }
                withinBalance(u, balance, NEED_RECHARGE, "余额不足，请先充值");
                if (credit.compareTo(u.availableCredit()) > 0) {
                    throw new WalletHandlers.Refusal("CREDIT_NOT_ENOUGH", BUSINESS, "信用额度不足");
                }
                if (t.amount == null) {
                    t.amount = a;
                }
                if (t.payeeUid.isEmpty()) {
                    WalletState.User payee = c.state.account(c.str("payee"));
                    if (payee != null && payee != u) {
                        t.payeeUid = payee.uid;
                        t.sellerId = payee.uid;
                        t.sellerName = payee.nickName;
                    } else {
                        t.sellerName = c.str("payee");
                    }
                }
                if (t.memo.isEmpty()) {
                    t.memo = c.str("note");
                }
                t.balancePart = balance;
                t.creditPart = credit;
                String[] channel = cashier(c.str("instid"));
                WalletState.Card card = u.card(c.str("instid"));
                if (outside.signum() > 0 && card != null) {
                    takeCard(t, card);
                } else if (outside.signum() > 0) {
                    if (channel == null) {
                        throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请选择支付方式");
                    }
                    // the rest comes through the outside channel; the trade waits for it
                    t.instid = channel[3];
                    t.bankCode = channel[0];
                    t.bankName = channel[1];
                    t.status = WalletState.BUYERPAYMENT;
                    return Json.object("status", 1L, "ticket", "", "followAction", 0L, "bankFormUrl",
                            formUrl(c, t, channel));
                }
                settlePayment(c.state, t);
                return Json.object("status", 1L, "ticket", "", "followAction", 0L, "bankFormUrl", "");
            }
        });

        // ---- trades ----
        api("/my/queryTradeList.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                // filter: 0 all, 1 recharge, 2 withdraw, 3 transfer, 4 refund, 5 payment
                String filter = c.str("tradeType");
                int page = Math.max(1, (int) num(c.str("currentPage"), 1));
                int size = Math.max(1, (int) num(c.str("pageSize"), 10));
                List<Object> list = new ArrayList<Object>();
                int skip = (page - 1) * size;
                for (WalletState.Trade t : c.state.tradesOf(u.uid)) {
                    if (!matches(filter, t.tradeType)) {
                        continue;
                    }
                    if (skip > 0) {
                        skip--;
                    } else if (list.size() < size) {
                        list.add(tradeInfo(t));
                    }
                }
                return Json.object("list", list);
            }
        });
        api("/my/queryTradeDetail.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                WalletState.Trade t = c.state.trade(c.str("tradeId"));
                if (t == null || (!u.uid.equals(t.uid) && !u.uid.equals(t.payeeUid))) {
                    throw new WalletHandlers.Refusal("TRADE_NOT_EXIST", BUSINESS, "交易不存在");
                }
                Map<String, Object> d = Json.object("tradeVoucherNo", t.tradeVoucherNo, "tradeSourceVoucherNo",
                        t.outerTradeNo, "bizNo", t.payVoucherNo, "prodDesc", t.memo, "buyerId", t.buyerId,
                        "buyerName", t.buyerName, "sellerId", t.sellerId, "sellerName", t.sellerName, "tradeMemo",
                        t.memo, "tradeType", t.tradeType, "status", t.status, "tradeAmount", amountInfo(t.amount),
                        "payAmount", amountInfo(t.amount), "gmtSubmit", t.gmtSubmit, "gmtModified",
                        Math.max(t.gmtPaid, t.gmtSubmit), "gmtPaid", t.gmtPaid == 0 ? "" : String.valueOf(t.gmtPaid));
                d.put("tradeDetail", tradeInfo(t));
                return d;
            }
        });

        // ---- credit ----
        api("/loan/queryCreditLimit.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.member();
                BigDecimal used = BigDecimal.ZERO.setScale(2);
                BigDecimal repaid = BigDecimal.ZERO.setScale(2);
                for (WalletState.Loan l : u.loans) {
                    used = used.add(l.amount);
                    repaid = repaid.add(l.paid);
                }
                return Json.object("loanSummary", Json.object("creditLimit", amountInfo(u.creditLimit), "currentDebt",
                        amountInfo(u.currentDebt()), "availableCredit", amountInfo(u.availableCredit()),
                        "totalUsedCredit", amountInfo(used), "totalRepayCredit", amountInfo(repaid),
                        "applyLoanSucTime", (long) u.loans.size()));
            }
        });
        api("/loan/queryApplySucceedCreditListByStatus.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.member();
                String status = c.str("status");
                int page = Math.max(1, (int) num(c.str("currentPage"), 1));
                int size = Math.max(1, (int) num(c.str("pageSize"), 1000));
                List<Object> list = new ArrayList<Object>();
                int skip = (page - 1) * size;
                for (int i = u.loans.size() - 1; i >= 0; i--) {
                    WalletState.Loan l = u.loans.get(i);
                    if (!status.isEmpty() && !status.equals(l.status())) {
                        continue;
                    }
                    if (skip > 0) {
                        skip--;
                    } else if (list.size() < size) {
                        list.add(loanInfo(u, l));
                    }
                }
                return Json.object("loanInfoList", list);
            }
        });
        api("/loan/applyRepaymentMore.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                List<Object> vouchers = new ArrayList<Object>();
                StringBuilder infos = new StringBuilder();
                String orderNo = "LO" + c.state.newId();
                for (String no : c.str("loanNos").split(",")) {
                    if (no.trim().isEmpty()) {
                        continue;
                    }
                    WalletState.User owner = null;
                    WalletState.Loan loan = null;
                    for (WalletState.User u : c.state.users.values()) {
                        for (WalletState.Loan l : u.loans) {
                            if (l.loanProjNo.equals(no.trim()) || l.bizNo.equals(no.trim())) {
                                owner = u;
                                loan = l;
                            }
                        }
                    }
                    if (loan == null || loan.unpaid().signum() == 0) {
                        throw new WalletHandlers.Refusal("LOAN_NOT_EXIST", BUSINESS, "借款" + no + "不存在或已还清");
                    }
                    BigDecimal a = amount(c.str(no.trim()));
                    if (a.compareTo(loan.unpaid()) > 0) {
                        throw new WalletHandlers.Refusal("AMOUNT_ERROR", BUSINESS, "还款金额超过欠款");
                    }
                    WalletState.Trade t = c.state.newTrade(owner, WalletState.TRADE_PAYMENT, a);
                    t.memo = "还款" + loan.loanProjNo;
                    t.sellerName = "信用还款";
                    t.outerTradeNo = orderNo + "-" + loan.loanProjNo;
                    t.source = "LOAN:" + loan.loanProjNo;
                    vouchers.add(t.tradeVoucherNo);
                    infos.append(infos.length() == 0 ? "" : ",").append(loan.loanProjNo).append(':').append(money(a));
                }
                if (vouchers.isEmpty()) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "请选择要还的借款");
                }
                return Json.object("loanOrderNo", orderNo, "loanInfos", infos.toString(), "payVoucherIds", vouchers,
                        "url", "");
            }
        });
        api("/my/uniPay.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.user();
                c.tradeTicket(u);
                BigDecimal a = amount(c.secret("payMoney"));
                List<WalletState.Trade> list = new ArrayList<WalletState.Trade>();
                BigDecimal sum = BigDecimal.ZERO.setScale(2);
                for (String id : c.str("voucherids").split(",")) {
                    if (!id.trim().isEmpty()) {
                        WalletState.Trade t = waiting(c, u, id.trim(), WalletState.TRADE_PAYMENT);
                        list.add(t);
                        sum = sum.add(t.amount);
                    }
                }
                if (list.isEmpty() || sum.compareTo(a) != 0) {
                    throw new WalletHandlers.Refusal("AMOUNT_ERROR", BUSINESS, "支付金额与订单金额不符");
                }
                c.payPassword(u, "payPassword");
                BigDecimal balance = part(c.params.get("balance"));
                if (balance.signum() == 0 && part(c.params.get("bankMoney")).signum() == 0) {
                    balance = a;
                }
                if (balance.compareTo(a) != 0) {
                    throw new WalletHandlers.Refusal("ILLEGAL_ARGUMENT", BUSINESS, "还款只支持余额支付");
                }
                withinBalance(u, balance, NEED_RECHARGE, "余额不足，请先充值");
                for (WalletState.Trade t : list) {
                    t.balancePart = t.amount;
                    settlePayment(c.state, t);
                    String projNo = t.source.startsWith("LOAN:") ? t.source.substring(5) : "";
                    for (WalletState.Loan l : u.loans) {
                        if (l.loanProjNo.equals(projNo)) {
                            l.paid = l.paid.add(t.amount);
                        }
                    }
                }
                return Json.object("status", 1L, "ticket", "", "followAction", 0L, "bankFormUrl", "");
            }
        });

        // ---- enterprise finance ----
        api("/my/querySignInfo.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.member();
                return Json.object("info", Json.object("inGrayList", u.inGrayList, "siged", u.signed));
            }
        });
        api("/my/doSign.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.member();
                if (!u.inGrayList) {
                    throw new WalletHandlers.Refusal("NOT_IN_GRAY_LIST", BUSINESS, "暂未开放企业理财");
                }
                u.signed = true;
                u.signedAt = System.currentTimeMillis();
                return Json.object("info", Json.object("siged", Boolean.TRUE));
            }
        });
        api("/my/doTermination.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.member();
                if (!u.signed) {
                    throw new WalletHandlers.Refusal("NOT_SIGNED", BUSINESS, "您还未开通企业理财");
                }
                u.signed = false;
                return Json.object("info", Json.object("siged", Boolean.FALSE));
            }
        });
        api("/my/doQueryTotalProfit.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.member();
                return Json.object("info", Json.object("totalProfit",
                        amountInfo(u.dayProfit().multiply(new BigDecimal(u.signedDays())))));
            }
        });
        api("/my/doQueryRecentProfit.htm", new WalletHandlers.Api() {
            @Override
            public Object answer(WalletHandlers.Call c) {
                WalletState.User u = c.member();
                return Json.object("info", money(u.signedDays() > 0 ? u.dayProfit() : BigDecimal.ZERO));
            }
        });
    }

    static String no4(String no) {
        return no.length() <= 4 ? no : no.substring(no.length() - 4);
    }

    static long num(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean matches(String filter, String tradeType) {
        if ("1".equals(filter)) {
            return WalletState.TRADE_RECHARGE.equals(tradeType);
        } else if ("2".equals(filter)) {
            return WalletState.TRADE_WITHDRAW.equals(tradeType);
        } else if ("3".equals(filter)) {
            return WalletState.TRADE_TRANSFER.equals(tradeType) || "3".equals(tradeType)
                    || WalletState.TRADE_TO_CARD.equals(tradeType);
        } else if ("4".equals(filter)) {
            return "14".equals(tradeType);
        } else if ("5".equals(filter)) {
            return WalletState.TRADE_PAYMENT.equals(tradeType);
        }
        return true;
    }

    static Map<String, Object> loanInfo(WalletState.User u, WalletState.Loan l) {
        BigDecimal penalty = new BigDecimal(l.overdueDays()).multiply(l.amount).multiply(new BigDecimal("0.0005"))
                .setScale(2, BigDecimal.ROUND_HALF_UP);
        return Json.object("bizNo", l.bizNo, "memberId", u.uid, "canRepay", l.unpaid().signum() > 0, "loanProjNo",
                l.loanProjNo, "outOrderId", l.outOrderId, "amountOutOrder", amountInfo(l.amount), "amountAdvance",
                amountInfo(l.amount), "submitAmount", amountInfo(l.amount), "term", String.valueOf(l.termDays),
                "termUnitMsg", "天", "totalInterest", amountInfo(l.interest), "needRepayTotal",
                amountInfo(l.unpaid().add(penalty)), "overdueDay", (long) l.overdueDays(), "currNeedPenalty",
                amountInfo(penalty), "totalFee", amountInfo(BigDecimal.ZERO), "amountMargin", amountInfo(BigDecimal.ZERO),
                "unfreezeMargin", amountInfo(BigDecimal.ZERO), "issueDate", l.issueDate, "expireDate", l.repayDate,
                "totalPaidAmount", amountInfo(l.paid), "totalUnPaidAmount", amountInfo(l.unpaid()), "interestRate",
                "0.0003", "interestRateUnitMsg", "日", "repayDate", l.repayDate, "repayMethod", "到期还本付息",
                "freeDays", "0", "unpaidPenaltyRate", "0.0005", "unpaidPenaltyRateUnitMsg", "日", "statusCode",
                l.status(), "statusMsg", "FINISH_NORMAL".equals(l.status()) ? "已还清"
                        : "REPAY_OVERDUE".equals(l.status()) ? "已逾期" : "待还款");
    }

    /** What bankFormUrl holds for the channel: the gateway page for a bank, an order string otherwise. */
    static String formUrl(WalletHandlers.Call c, WalletState.Trade t, String[] channel) {
        if ("WXPAY".equals(channel[0])) {
            // The WeChat Pay fields are filled with a fixed partnerid and fresh random tokens for
            // noncestr and sign, and there is no appid. The sign is not computed over the other
            // fields, so WeChat Pay, which checks an app payment's signature, would not accept
            // this string.
            return Json.write(Json.object("partnerid", "stand-in", "prepayid", t.payVoucherNo, "noncestr",
                    c.state.newToken(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package",
                    "Sign=WXPay", "sign", c.state.newToken()));
        } else if (bankName(channel[0]) == null) {
            // The order string for the other outside channels carries only the pay voucher, the
            // amount and the trade voucher. It has no sign or sign_type field, unlike an Alipay
            // order string, which must be signed.
            return "out_trade_no=" + t.payVoucherNo + "&total_fee=" + money(t.amount) + "&subject=" + t.tradeVoucherNo;
        }
        return c.baseUrl + GATEWAY_PATH + "?paymentVoucherNo=" + t.payVoucherNo;
    }

    /** The online bank's page: it shows the trade of the voucher; the trade stays as it is. */
    static HttpHandler gateway() {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String no = BackendServer.readForm(exchange).get("paymentVoucherNo");
                WalletState state = WalletHandlers.state();
                String text;
                synchronized (state) {
                    WalletState.Trade t = state.trade(no);
                    if (t == null || bankName(t.bankCode) == null) {
                        text = "交易不存在";
                    } else if (!WalletState.BUYERPAYMENT.equals(t.status)) {
                        text = WalletState.PAYSUCCESS.equals(t.status) ? "支付成功" : "交易已关闭";
                    } else {
                        text = bankName(t.bankCode) + " 待支付 " + money(t.amount) + " 元";
                    }
                }
                BackendServer.send(exchange, 200, "text/html",
                        "<html><head><title>网上银行</title></head><body><h3>" + text + "</h3></body></html>");
            }
        };
    }
}

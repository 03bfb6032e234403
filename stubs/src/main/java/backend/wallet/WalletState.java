/*
 * Back-end stand-in for the wallet and pay-SDK server: the in-memory state its answers are
 * computed from (users, sessions, tickets, balances, bank cards, trades, loans, SMS codes).
 * Tests reach it as BackendServer.state().wallet: they seed users, cards and orders, read the SMS
 * codes the stand-in "sent" (lastSmsCode(mobile)), let sessions expire and read balances and
 * trades. Every public method locks the state, as the server does for each request.
 *
 * Seeded by reset():
 * - user 10001: login 13800000000 / wallet123 (the seeded merchant's mobile, so the host's tk
 *   logs into it), bound phone 13800000000, pay password 123456, real name 张三
 *   110101199003074514 (verified), balance 1000.00, one debit card 招商银行 6225880112345678
 *   (id 1), credit line 5000.00 with one loan of 1200.00 due in 20 days, one finished recharge
 *   and one order of 88.00 to user 10002 waiting for payment; enterprise finance open to him,
 *   not signed;
 * - user 10002: login 13900000009 / wallet123, bound phone 13900000009, no pay password, not
 *   verified, balance 0: a payee for transfers and orders.
 * A host merchant without a wallet user gets a new one at its first third-party login, with no
 * bound phone.
 */
package backend.wallet;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WalletState {

    public static final String SEED_UID = "10001";
    public static final String SEED_MOBILE = "13800000000";
    public static final String SEED_PASSWORD = "wallet123";
    public static final String SEED_PAY_PASSWORD = "123456";
    public static final String SEED_REAL_NAME = "张三";
    public static final String SEED_ID_NO = "110101199003074514";
    public static final String SEED_CARD_NO = "6225880112345678";
    public static final String PAYEE_UID = "10002";
    public static final String PAYEE_MOBILE = "13900000009";

    /** trade types (TransactionTradeType codes) */
    public static final String TRADE_RECHARGE = "1";
    public static final String TRADE_WITHDRAW = "2";
    public static final String TRADE_PAYMENT = "4";
    public static final String TRADE_TO_CARD = "5";
    public static final String TRADE_TRANSFER = "01";

    /** trade states (TransactionStatusEnum names) */
    public static final String WAITPAY = "WAITPAY";
    public static final String BUYERPAYMENT = "BUYERPAYMENT";
    public static final String PAYSUCCESS = "PAYSUCCESS";
    public static final String SUBMITTED = "SUBMITTED";
    public static final String TRADINGCLOSED = "TRADINGCLOSED";

    /** SMS ticket purposes */
    public static final String SMS_REGISTER = "REGISTER";
    public static final String SMS_SET_MOBILE = "SET_MOBILE";
    public static final String SMS_RECHARGE = "RECHARGE";
    public static final String SMS_FIND_PAY_PWD = "FIND_PAY_PWD";

    public static final BigDecimal SINGLE_LIMIT = new BigDecimal("50000.00");
    public static final BigDecimal DAY_LIMIT = new BigDecimal("200000.00");

    public static final class User {
        public String uid;
        /** the login account; empty for a wallet made by a host login */
        public String mobile = "";
        public String password = "";
        public String nickName = "";
        public String bindPhone = "";
        /** the pay password as the pay SDK's keyboard sends it (payPasswordCipher); empty: none set */
        public String payPwd = "";
        public String faceImageUrl = "";
        public String realName = "";
        public String idNo = "";
        public String certType = "idCard";
        /** ResultStatus name: NOT_FOUND, INIT, PASS, CHECK_PASS, CHECK_REJECT, AUDIT_REJECT */
        public String nameVerifyStatus = "NOT_FOUND";
        public long nameVerifyTime;
        public BigDecimal balance = BigDecimal.ZERO.setScale(2);
        public BigDecimal frozen = BigDecimal.ZERO.setScale(2);
        public BigDecimal points = BigDecimal.ZERO.setScale(2);
        public BigDecimal finance = BigDecimal.ZERO.setScale(2);
        public BigDecimal creditLimit = BigDecimal.ZERO.setScale(2);
        /** VFAccountStatusEnum code: 0 normal, 1 no money out, 2 no money in, 3 neither */
        public int freezeStatus;
        /** the host (merchant) account whose tk logs into this wallet */
        public String hostMobile = "";
        public String companyId = "";
        /** enterprise finance: open to this user, signed since signedAt */
        public boolean inGrayList;
        public boolean signed;
        public long signedAt;
        public int payPwdErrors;
        public final List<Card> cards = new ArrayList<Card>();
        public final List<Loan> loans = new ArrayList<Loan>();

        public boolean isRealName() {
            return "PASS".equals(nameVerifyStatus) || "CHECK_PASS".equals(nameVerifyStatus);
        }

        public Card card(String bankcardId) {
            for (Card c : cards) {
                if (c.bankcardId.equals(bankcardId)) {
                    return c;
                }
            }
            return null;
        }

        public BigDecimal currentDebt() {
            BigDecimal sum = BigDecimal.ZERO.setScale(2);
            for (Loan l : loans) {
                sum = sum.add(l.unpaid());
            }
            return sum;
        }

        /** Enterprise finance profit of one day on the balance (3% a year). */
        public BigDecimal dayProfit() {
            return balance.multiply(new BigDecimal("0.03")).divide(new BigDecimal(365), 2, BigDecimal.ROUND_DOWN);
        }

        /** Whole days signed to enterprise finance. */
        public long signedDays() {
            return signed ? (System.currentTimeMillis() - signedAt) / 86400000L : 0;
        }

        public BigDecimal availableCredit() {
            BigDecimal a = creditLimit.subtract(currentDebt());
            return a.signum() < 0 ? BigDecimal.ZERO.setScale(2) : a;
        }
    }

    public static final class Card {
        public String bankcardId;
        public String bankCode;
        public String bankName;
        public String cardNo;
        /** "1" debit, "2" credit */
        public String cardType = "1";
        public String branchNo = "";
        public String bankBranch = "";
        public String province = "";
        public String city = "";
        public String mobile = "";
        /** "payment" (quick pay and withdraw) or "withdraw" (withdraw only) */
        public String payAttribute = "payment";
        public String realName = "";

        public String maskedNo() {
            return cardNo.length() <= 10 ? cardNo
                    : cardNo.substring(0, 6) + "******".substring(0, Math.min(6, cardNo.length() - 10))
                    + cardNo.substring(cardNo.length() - 4);
        }
    }

    public static final class Loan {
        public String bizNo;
        public String loanProjNo;
        public String outOrderId = "";
        public BigDecimal amount;
        public BigDecimal interest = BigDecimal.ZERO.setScale(2);
        public BigDecimal paid = BigDecimal.ZERO.setScale(2);
        public long issueDate;
        public long repayDate;
        public int termDays = 30;

        public BigDecimal total() {
            return amount.add(interest);
        }

        public BigDecimal unpaid() {
            BigDecimal u = total().subtract(paid);
            return u.signum() < 0 ? BigDecimal.ZERO.setScale(2) : u;
        }

        /** REPAY_NORMAL, REPAY_OVERDUE or FINISH_NORMAL */
        public String status() {
            if (unpaid().signum() == 0) {
                return "FINISH_NORMAL";
            }
            return repayDate < System.currentTimeMillis() ? "REPAY_OVERDUE" : "REPAY_NORMAL";
        }

        public int overdueDays() {
            long late = System.currentTimeMillis() - repayDate;
            return "REPAY_OVERDUE".equals(status()) ? (int) (late / 86400000L) + 1 : 0;
        }
    }

    public static final class Trade {
        /** the trade's voucher number, also the voucherid of the vou and apply calls */
        public String tradeVoucherNo;
        public String tradeType;
        /** the wallet user who started it (payer, recharger) */
        public String uid;
        public String buyerId = "";
        public String buyerName = "";
        public String sellerId = "";
        public String sellerName = "";
        public String status = WAITPAY;
        /** null while an outside order has no amount yet */
        public BigDecimal amount;
        public BigDecimal fee = BigDecimal.ZERO.setScale(2);
        public long gmtSubmit;
        public long gmtPaid;
        public String bankCode = "";
        public String bankName = "";
        public String cardNo = "";
        public String cardType = "";
        public String bankLineNo = "";
        public String city = "";
        public String accountNo = "";
        public String memo = "";
        public String outerTradeNo = "";
        public String source = "";
        /** card id, channel or payee account the trade was made with */
        public String instid = "";
        /** the wallet user credited, if any */
        public String payeeUid = "";
        public boolean notifyPayee;
        /** the pay voucher vouPay hands out for this trade */
        public String payVoucherNo = "";
        /** a payment's parts (balance, credit, card, channel, coupon), set when applied */
        public BigDecimal balancePart = BigDecimal.ZERO.setScale(2);
        public BigDecimal creditPart = BigDecimal.ZERO.setScale(2);
    }

    public static final class Session {
        public String token;
        public String uid;
        public int loginType;
        public long created;
        public long lastUsed;
        /** when /payPwd/check last accepted the pay password in this session */
        public long payPwdCheckedAt;
    }

    /** An SMS code the stand-in "sent", waiting to be confirmed under its ticket. */
    public static final class SmsTicket {
        public String ticket;
        public String purpose;
        public String mobile;
        public String code;
        public String uid = "";
        public long sentAt;
        public int errors;
        public boolean used;
        public final Map<String, String> payload = new LinkedHashMap<String, String>();
    }

    /** One message the stand-in "sent"; code is null for a notice. */
    public static final class Sms {
        public String mobile;
        public String text;
        public String code;
        public String ticket;
        public long time;
    }

    public static final String ENDED_EXPIRED = "expired";
    public static final String ENDED_ELSEWHERE = "elsewhere";

    /** A session unused for longer than this has expired; an SMS code is valid this long. */
    public long sessionTimeoutMillis = 24L * 60 * 60 * 1000;
    public long smsValidMillis = 10L * 60 * 1000;

    public final Map<String, User> users = new LinkedHashMap<String, User>();
    public final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
    public final Map<String, String> endedSessions = new LinkedHashMap<String, String>();
    /** login tickets of /login/loginTicket.htm: ticket to the imei it was given to */
    public final Map<String, String> loginTickets = new LinkedHashMap<String, String>();
    /** trade tickets (encryptTicket): ticket to uid */
    public final Map<String, String> tradeTickets = new LinkedHashMap<String, String>();
    public final Map<String, SmsTicket> smsTickets = new LinkedHashMap<String, SmsTicket>();
    public final List<Sms> smsLog = new ArrayList<Sms>();
    public final List<Trade> trades = new ArrayList<Trade>();

    private final SecureRandom random = new SecureRandom();
    private long nextUid;
    private long nextId;
    private long nextCardId;

    public WalletState() {
        reset();
    }

    /** Back to the seeded state. */
    public synchronized void reset() {
        users.clear();
        sessions.clear();
        endedSessions.clear();
        loginTickets.clear();
        tradeTickets.clear();
        smsTickets.clear();
        smsLog.clear();
        trades.clear();
        nextUid = 10000;
        nextId = 0;
        nextCardId = 0;

        User a = addUser(SEED_MOBILE, SEED_PASSWORD, "示例钱包");
        a.bindPhone = SEED_MOBILE;
        a.hostMobile = SEED_MOBILE;
        a.payPwd = payPasswordCipher(SEED_PAY_PASSWORD);
        a.realName = SEED_REAL_NAME;
        a.idNo = SEED_ID_NO;
        a.nameVerifyStatus = "PASS";
        a.nameVerifyTime = System.currentTimeMillis() - 30L * 86400000L;
        a.balance = new BigDecimal("1000.00");
        a.points = new BigDecimal("120.00");
        a.creditLimit = new BigDecimal("5000.00");
        a.inGrayList = true;
        addCard(a, "CMB", "招商银行", SEED_CARD_NO, "1", SEED_MOBILE);
        Loan loan = new Loan();
        loan.bizNo = "L" + newId();
        loan.loanProjNo = "P" + newId();
        loan.amount = new BigDecimal("1200.00");
        loan.interest = new BigDecimal("12.00");
        loan.issueDate = System.currentTimeMillis() - 10L * 86400000L;
        loan.repayDate = System.currentTimeMillis() + 20L * 86400000L;
        a.loans.add(loan);

        User b = addUser(PAYEE_MOBILE, SEED_PASSWORD, "收款人");
        b.bindPhone = PAYEE_MOBILE;

        Trade recharge = newTrade(a, TRADE_RECHARGE, new BigDecimal("1000.00"));
        recharge.status = PAYSUCCESS;
        recharge.gmtSubmit = System.currentTimeMillis() - 3L * 86400000L;
        recharge.gmtPaid = recharge.gmtSubmit + 60000L;
        Card card = a.cards.get(0);
        recharge.instid = card.bankcardId;
        recharge.bankCode = card.bankCode;
        recharge.bankName = card.bankName;
        recharge.cardNo = card.maskedNo();
        recharge.cardType = card.cardType;
        addOrder(a.uid, b.uid, "ORDER" + newId(), new BigDecimal("88.00"), "示例订单");
    }

    public synchronized String newId() {
        return String.valueOf(System.currentTimeMillis() % 100000000L * 1000 + (++nextId % 1000));
    }

    public synchronized String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** A six-digit SMS code. */
    public synchronized String newSmsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** The pay password as the pay SDK's keyboard sends it: SHA-256 of the digits, lower-case hex. */
    public static String payPasswordCipher(String plain) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public synchronized User addUser(String mobile, String password, String nickName) {
        User u = new User();
        u.uid = String.valueOf(++nextUid);
        u.mobile = mobile == null ? "" : mobile;
        u.password = password == null ? "" : password;
        u.nickName = nickName == null ? "" : nickName;
        users.put(u.uid, u);
        return u;
    }

    public synchronized Card addCard(User u, String bankCode, String bankName, String cardNo, String cardType,
            String mobile) {
        Card c = new Card();
        c.bankcardId = String.valueOf(++nextCardId);
        c.bankCode = bankCode;
        c.bankName = bankName;
        c.cardNo = cardNo;
        c.cardType = cardType;
        c.mobile = mobile == null ? "" : mobile;
        c.realName = u.realName;
        u.cards.add(c);
        return c;
    }

    public synchronized User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    /** The user whose login account or bound phone is the mobile, or null. */
    public synchronized User userByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (mobile.equals(u.mobile) || mobile.equals(u.bindPhone)) {
                return u;
            }
        }
        return null;
    }

    /** A wallet account named by uid, login account or bound phone, or null. */
    public synchronized User account(String account) {
        User u = user(account);
        return u != null ? u : userByMobile(account);
    }

    /** The wallet of a host account: linked before, else the user of that mobile, else a new one. */
    public synchronized User userForHost(String hostMobile, String nickName, String companyId) {
        for (User u : users.values()) {
            if (hostMobile.equals(u.hostMobile)) {
                return u;
            }
        }
        for (User u : users.values()) {
            if (hostMobile.equals(u.mobile)) {
                u.hostMobile = hostMobile;
                u.companyId = companyId;
                return u;
            }
        }
        User u = addUser("", "", nickName);
        u.hostMobile = hostMobile;
        u.companyId = companyId;
        return u;
    }

    /** Starts a session; the user's earlier sessions end as logged in elsewhere. */
    public synchronized Session login(User u, int loginType) {
        for (Session old : new ArrayList<Session>(sessions.values())) {
            if (old.uid.equals(u.uid)) {
                end(old.token, ENDED_ELSEWHERE);
            }
        }
        Session s = new Session();
        s.token = newToken();
        s.uid = u.uid;
        s.loginType = loginType;
        s.created = System.currentTimeMillis();
        s.lastUsed = s.created;
        sessions.put(s.token, s);
        return s;
    }

    public synchronized void end(String token, String reason) {
        if (sessions.remove(token) != null) {
            endedSessions.put(token, reason);
        }
    }

    /** The live session of the token, or null (an idle one expires here). */
    public synchronized Session liveSession(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s != null && System.currentTimeMillis() - s.lastUsed > sessionTimeoutMillis) {
            end(token, ENDED_EXPIRED);
            s = null;
        }
        return s;
    }

    /** Test code: lets the user's sessions expire, so the next call answers SESSION_TIMEOUT. */
    public synchronized void expireSessions(String uid) {
        for (Session s : new ArrayList<Session>(sessions.values())) {
            if (s.uid.equals(uid)) {
                end(s.token, ENDED_EXPIRED);
            }
        }
    }

    public synchronized String issueTradeTicket(User u) {
        String t = newToken();
        tradeTickets.put(t, u.uid);
        return t;
    }

    /** "Sends" an SMS code to the mobile under a new ticket (or the given one, for a resend). */
    public synchronized SmsTicket sendCode(String purpose, String mobile, String uid, SmsTicket resend) {
        SmsTicket t = resend;
        if (t == null) {
            t = new SmsTicket();
            t.ticket = newToken();
            t.purpose = purpose;
            t.mobile = mobile;
            t.uid = uid == null ? "" : uid;
            smsTickets.put(t.ticket, t);
        }
        t.code = newSmsCode();
        t.sentAt = System.currentTimeMillis();
        t.errors = 0;
        Sms sms = new Sms();
        sms.mobile = t.mobile;
        sms.code = t.code;
        sms.ticket = t.ticket;
        sms.time = t.sentAt;
        sms.text = "【钱包】您的验证码是" + t.code + "，" + (smsValidMillis / 60000) + "分钟内有效，请勿告诉他人。";
        smsLog.add(sms);
        return t;
    }

    /** "Sends" a notice (no code) to the mobile. */
    public synchronized void sendNotice(String mobile, String text) {
        if (mobile == null || mobile.isEmpty()) {
            return;
        }
        Sms sms = new Sms();
        sms.mobile = mobile;
        sms.text = text;
        sms.time = System.currentTimeMillis();
        smsLog.add(sms);
    }

    /** Test code: the code of the last SMS the stand-in sent to the mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            Sms s = smsLog.get(i);
            if (s.mobile.equals(mobile) && s.code != null) {
                return s.code;
            }
        }
        return null;
    }

    /** Test code: every message sent to the mobile, oldest first. */
    public synchronized List<Sms> smsTo(String mobile) {
        List<Sms> list = new ArrayList<Sms>();
        for (Sms s : smsLog) {
            if (s.mobile.equals(mobile)) {
                list.add(s);
            }
        }
        return list;
    }

    public synchronized Trade newTrade(User u, String tradeType, BigDecimal amount) {
        Trade t = new Trade();
        t.tradeVoucherNo = newId();
        t.tradeType = tradeType;
        t.uid = u.uid;
        t.buyerId = u.uid;
        t.buyerName = u.nickName;
        t.amount = amount;
        t.gmtSubmit = System.currentTimeMillis();
        trades.add(t);
        return t;
    }

    public synchronized Trade trade(String voucherNo) {
        if (voucherNo == null || voucherNo.isEmpty()) {
            return null;
        }
        for (Trade t : trades) {
            if (voucherNo.equals(t.tradeVoucherNo) || voucherNo.equals(t.payVoucherNo)) {
                return t;
            }
        }
        return null;
    }

    public synchronized Trade tradeByOuterNo(String outerTradeNo) {
        for (Trade t : trades) {
            if (!t.outerTradeNo.isEmpty() && t.outerTradeNo.equals(outerTradeNo)) {
                return t;
            }
        }
        return null;
    }

    /** Test code: an order (outer trade number) the payer is to pay to the payee, waiting for payment. */
    public synchronized Trade addOrder(String payerUid, String payeeUid, String outerTradeNo, BigDecimal amount,
            String memo) {
        User payer = users.get(payerUid);
        Trade t = newTrade(payer, TRADE_PAYMENT, amount);
        t.outerTradeNo = outerTradeNo;
        t.memo = memo;
        User payee = users.get(payeeUid);
        if (payee != null) {
            t.payeeUid = payee.uid;
            t.sellerId = payee.uid;
            t.sellerName = payee.nickName;
        }
        return t;
    }

    /**
     * The trades the user sees: own ones and money received, newest first; a host's order that
     * has no amount yet (opened by vouPay, never applied) is no trade yet.
     */
    public synchronized List<Trade> tradesOf(String uid) {
        List<Trade> list = new ArrayList<Trade>();
        for (int i = trades.size() - 1; i >= 0; i--) {
            Trade t = trades.get(i);
            if (t.amount == null) {
                continue;
            }
            if (uid.equals(t.uid) || (uid.equals(t.payeeUid) && PAYSUCCESS.equals(t.status))) {
                list.add(t);
            }
        }
        return list;
    }

    /** Money the user paid out today (withdrawals, transfers, payments), for the day limit. */
    public synchronized BigDecimal paidToday(String uid) {
        String day = today();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Trade t : trades) {
            if (uid.equals(t.uid) && t.amount != null && t.gmtPaid > 0 && !TRADE_RECHARGE.equals(t.tradeType)
                    && day.equals(f.format(new Date(t.gmtPaid)))) {
                sum = sum.add(t.amount);
            }
        }
        return sum;
    }
}

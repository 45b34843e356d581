package com.dy.backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet: the balance (User.accountMoney) and its withdrawal to the debit card, the red packets
 * (the mall's, OrderApi.coupons), and the money records that team/listing_money lists: the benefits (moneyType "1", which make
 * User.bonusMoney, dayMoney and yesterdayMoney) and the balance's own (moneyType "2").
 */
public class WalletApi implements Backend.Area {

    public static final int PAGE_SIZE = 10;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Withdrawal limits and the fee of one withdrawal, in yuan. */
    public BigDecimal cashMin = new BigDecimal("10");
    public BigDecimal cashMax = new BigDecimal("5000");
    public BigDecimal cashFee = new BigDecimal("2");

    /** A money record. Benefit classify: 1 还款分润, 2 升级佣金, 4 信用卡申请分润, 5 借款申请分润, 9 其他;
     * balance classify: 3 提现, 6 收益转入. */
    public static class Record {
        public final int id;
        public final User user;
        public final String moneyType;
        public final int classify;
        public final String info;
        /** Signed, two decimals: "-100.00" for money going out. */
        public final String affectMoney;
        public final String add_time;

        Record(int id, User user, String moneyType, int classify, String info, String affectMoney, String addTime) {
            this.id = id;
            this.user = user;
            this.moneyType = moneyType;
            this.classify = classify;
            this.info = info;
            this.affectMoney = affectMoney;
            this.add_time = addTime;
        }
    }

    public final List<Record> records = new ArrayList<>();

    @Override
    public void register(Backend backend) {
        List<OrderApi.Coupon> packets = backend.area(OrderApi.class).coupons;
        seed(backend.users.get(0), packets);
        // -> the balance, packets, gold, tickets, the debit card and the withdrawal rules
        backend.on("cash/add_msg", r -> {
            User user = r.user();
            Map<String, String> data = new LinkedHashMap<>();
            data.put("accountMoney", user.accountMoney);
            data.put("cashMinMoney", cashMin.toPlainString());
            data.put("cashMaxoney", cashMax.toPlainString());
            data.put("memberCashFee", cashFee.toPlainString());
            data.put("redCard", user.redCard = String.valueOf(usable(user, packets)));
            data.put("points", user.points);
            data.put("tickets", user.tickets);
            data.put("logo", "");
            data.put("bank_name", user.bankName == null ? "" : user.bankName);
            data.put("bank_num", user.bankcard == null ? "" : user.bankcard);
            return data;
        });
        // money, pass (the pay password) -> the balance goes to the debit card, less the fee
        backend.on("cash/add", r -> {
            User user = r.user();
            if (!"1".equals(user.bankStatus)) {
                throw new Refusal("请先绑定提现银行卡");
            }
            String pass = r.need("pass", "请输入支付密码");
            if (user.payPassword == null) {
                throw new Refusal("请先设置支付密码");
            }
            if (!pass.equals(user.payPassword)) {
                throw new Refusal("支付密码错误");
            }
            BigDecimal money;
            try {
                money = new BigDecimal(r.need("money", "请输入提现金额")).setScale(2, BigDecimal.ROUND_HALF_UP);
            } catch (NumberFormatException e) {
                throw new Refusal("提现金额有误");
            }
            if (money.compareTo(cashMin) < 0) {
                throw new Refusal("提现金额不能小于" + cashMin + "元");
            }
            if (money.compareTo(cashMax) > 0) {
                throw new Refusal("提现金额不能大于" + cashMax + "元");
            }
            BigDecimal balance = new BigDecimal(user.accountMoney);
            if (money.compareTo(balance) > 0) {
                throw new Refusal("可提现余额不足");
            }
            user.accountMoney = balance.subtract(money).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            add(user, "2", 3, "提现至" + user.bankName + "(" + tail(user.bankcard) + ")，手续费" + cashFee + "元",
                    money.negate().toPlainString(), LocalDateTime.now());
            return Reply.done("提现申请已提交，预计到账" + money.subtract(cashFee).toPlainString() + "元");
        });
        // page, type ("1" mall, "2" repayment) -> the user's packets of that type
        backend.on("cash/coupon", r -> {
            User user = r.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (OrderApi.Coupon p : packets) {
                if (p.user == user && p.type.equals(r.field("type"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("is_use", p.is_use);
                    row.put("is_time", expired(p) ? 1 : 0);
                    row.put("type", Integer.parseInt(p.type));
                    row.put("condition_num", String.valueOf(p.condition_num));
                    row.put("num", String.valueOf(p.num));
                    row.put("start", p.start);
                    row.put("end", p.end);
                    rows.add(row);
                }
            }
            return page(rows, r.number("page", 1));
        });
        // page, classify ("0" all), moneyType ("1" benefits, "2" balance) -> newest first
        backend.on("team/listing_money", r -> {
            User user = r.user();
            int classify = r.number("classify", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0; i--) {
                Record record = records.get(i);
                if (record.user == user && record.moneyType.equals(r.field("moneyType"))
                        && (classify == 0 || record.classify == classify)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", record.id);
                    row.put("info", record.info);
                    row.put("affectMoney", record.affectMoney);
                    row.put("add_time", record.add_time);
                    rows.add(row);
                }
            }
            return page(rows, r.number("page", 1));
        });
        // id -> one of the user's records
        backend.on("team/info_money", r -> {
            User user = r.user();
            int id = r.number("id", 0);
            for (Record record : records) {
                if (record.id == id && record.user == user) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("order_no", "M" + record.add_time.replaceAll("\\D", "").substring(0, 8) + String.format("%06d", record.id));
                    data.put("classify", record.classify);
                    data.put("affectMoney", record.affectMoney);
                    data.put("add_time", record.add_time);
                    data.put("info", record.info);
                    return data;
                }
            }
            throw new Refusal("记录不存在");
        });
    }

    /** Benefits and balance records of the README's user; the profile's sums follow them. */
    private void seed(User me, List<OrderApi.Coupon> packets) {
        LocalDate today = LocalDate.now();
        me.redCard = String.valueOf(usable(me, packets));
        LocalDateTime now = LocalDateTime.now().withHour(9).withMinute(30).withSecond(0).withNano(0);
        add(me, "2", 6, "收益转入余额", "1500.00", now.minusDays(20));
        add(me, "2", 3, "提现至中国工商银行(0123)，手续费2元", "-211.50", now.minusDays(15));
        add(me, "1", 2, "直推用户138****8001升级VIP会员", "30.00", now.minusDays(10));
        add(me, "1", 4, "直推用户138****8002申请信用卡", "8.00", now.minusDays(3));
        add(me, "1", 1, "直推用户138****8001还款分润", "2.40", now.minusDays(1));
        add(me, "1", 2, "直推用户138****8003升级钻石会员", "50.00", now.minusDays(1));
        add(me, "1", 1, "直推用户138****8003还款分润", "3.60", now);
        me.accountMoney = sum(me, "2", null).toPlainString();
        me.bonusMoney = sum(me, "1", null).toPlainString();
        me.dayMoney = sum(me, "1", today).toPlainString();
        me.yesterdayMoney = sum(me, "1", today.minusDays(1)).toPlainString();
    }

    private void add(User user, String moneyType, int classify, String info, String money, LocalDateTime time) {
        records.add(new Record(records.size() + 1, user, moneyType, classify, info, money, TIME.format(time)));
    }

    /** The user's records of the money type added on the day (all days when day is null). */
    public BigDecimal sum(User user, String moneyType, LocalDate day) {
        BigDecimal sum = new BigDecimal("0.00");
        for (Record record : records) {
            if (record.user == user && record.moneyType.equals(moneyType)
                    && (day == null || record.add_time.startsWith(day.toString()))) {
                sum = sum.add(new BigDecimal(record.affectMoney));
            }
        }
        return sum;
    }

    /** Packets the user can still use. */
    static int usable(User user, List<OrderApi.Coupon> packets) {
        int n = 0;
        for (OrderApi.Coupon p : packets) {
            if (p.user == user && p.is_use == 0 && !expired(p)) {
                n++;
            }
        }
        return n;
    }

    /** An end containing "0000" never comes. */
    static boolean expired(OrderApi.Coupon p) {
        return !p.end.contains("0000") && LocalDate.parse(p.end).isBefore(LocalDate.now());
    }

    static String tail(String number) {
        return number == null || number.length() < 4 ? "" : number.substring(number.length() - 4);
    }

    /** One page of rows: {"page": the number of pages, "list": the rows of this page}. */
    static Map<String, Object> page(List<?> rows, int page) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        data.put("list", from >= rows.size() ? List.of() : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
        return data;
    }
}

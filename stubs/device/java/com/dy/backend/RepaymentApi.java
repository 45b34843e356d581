package com.dy.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The repayment area: plans for a credit card on a channel (made as a draft, previewed, submitted with
 * the pay password), their consume and repay items and statuses (cancel, continue), the areas where
 * the consumes are made (Repayment/area) and the merchants there (repayment/xhmcc).
 * Uses the cards area, which comes before it in Backend.AREAS.
 */
public class RepaymentApi implements Backend.Area {

    /** Plan statuses. */
    public static final int CANCELLED = 0, RUNNING = 1, FINISHED = 2, FAILED = 3;
    /** Item types and statuses. */
    public static final int CONSUME = 1, REPAY = 2, PENDING = 0, DONE = 2;
    /** A cancelled or failed plan may be continued within this many seconds of its end. */
    static final long CONTINUE_WINDOW = 18 * 60 * 60;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One consume or repayment of a plan. */
    public static class Item {
        public final int type;
        public int status = PENDING;
        public final String time;
        public final BigDecimal money;
        /** The rate fee of a repayment (0 for a consume). */
        public final BigDecimal fee;
        public String merchantId = "";

        Item(int type, String time, BigDecimal money, BigDecimal fee) {
            this.type = type;
            this.time = time;
            this.money = money;
            this.fee = fee;
        }
    }

    public static class Plan {
        public int id;
        public final CardApi.Card card;
        public final CardApi.Channel channel;
        public final String province, city;
        public final List<Item> items = new ArrayList<>();
        public int status = RUNNING;
        public String orderNo = "", addTime = "", resultInfo = "";
        /** When it was cancelled or failed, in seconds. */
        public long finishTime;
        public BigDecimal money = BigDecimal.ZERO, fee = BigDecimal.ZERO, frequency = BigDecimal.ZERO,
                min = BigDecimal.ZERO;

        Plan(CardApi.Card card, CardApi.Channel channel, String province, String city) {
            this.card = card;
            this.channel = channel;
            this.province = province;
            this.city = city;
        }
    }

    /** Submitted plans, the newest first. */
    public final List<Plan> plans = new ArrayList<>();
    /** The plan made for a card and not submitted yet. */
    public final Map<CardApi.Card, Plan> drafts = new HashMap<>();
    /** Provinces, cities and districts: {id, parent id ("" for a province), name}. */
    public final List<String[]> areas = new ArrayList<>();
    /** Merchants where a consume can be made: {merchantId, city, mccType, merchantName}. */
    public final List<String[]> merchants = new ArrayList<>();
    private int nextId = 1;

    public RepaymentApi() {
        String[][] kinds = {{"餐饮", "美食广场", "家常菜馆"}, {"超市", "生活超市", "便利店"},
                {"百货", "百货商场", "购物中心"}, {"加油", "加油站", "石化加油站"}};
        for (String city : new String[]{"北京市", "上海市", "广州市", "深圳市", "杭州市"}) {
            for (String[] kind : kinds) {
                for (int i = 1; i < kind.length; i++) {
                    String name = city.replace("市", "") + kind[i];
                    merchants.add(new String[]{"M" + (1000 + merchants.size()), city, kind[0], name});
                }
            }
        }
        String[][] cities = {{"11", "北京市", "1101", "北京市", "东城区", "西城区", "朝阳区"},
                {"31", "上海市", "3101", "上海市", "黄浦区", "徐汇区", "浦东新区"},
                {"44", "广东省", "4401", "广州市", "荔湾区", "天河区", "海珠区"},
                {"44", "广东省", "4403", "深圳市", "福田区", "南山区", "宝安区"}};
        Set<String> provinces = new LinkedHashSet<>();
        for (String[] city : cities) {
            if (provinces.add(city[0])) {
                areas.add(new String[]{city[0], "", city[1]});
            }
            areas.add(new String[]{city[2], city[0], city[3]});
            for (int i = 4; i < city.length; i++) {
                areas.add(new String[]{city[2] + "0" + (i - 3), city[2], city[i]});
            }
        }
    }

    @Override
    public void register(Backend backend) {
        CardApi cardApi = backend.area(CardApi.class);
        seed(cardApi, backend.users.get(0));

        // fid: "" for the provinces, else the parent's id -> [{id, name}]
        backend.on("Repayment/area", r -> {
            r.user();
            List<Map<String, String>> list = new ArrayList<>();
            for (String[] area : areas) {
                if (area[1].equals(r.field("fid"))) {
                    list.add(Map.of("id", area[0], "name", area[2]));
                }
            }
            return list;
        });
        // cardId, money, date ("yyyy-MM-dd,...") or start_date + end_date (smart), province, city,
        // channel ("" for the smart plan, on the fifth channel): makes the card's draft
        backend.on("repayment/make_plan", r -> {
            CardApi.Card card = cardApi.card(r, "cardId");
            String moneyText = r.need("money", "请输入还款金额");
            if (!moneyText.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(moneyText).signum() <= 0) {
                throw new Refusal("请输入正确的还款金额");
            }
            BigDecimal money = new BigDecimal(moneyText);
            if (money.compareTo(new BigDecimal(card.money)) > 0) {
                throw new Refusal("还款金额不能超过信用卡额度");
            }
            String code = r.field("channel").isEmpty() ? "fifth" : r.field("channel");
            CardApi.Channel channel = cardApi.channel(code);
            if (channel == null || !"1".equals(channel.status) || "tl".equals(channel.type)) {
                throw new Refusal("该还款通道暂不可用");
            }
            boolean bound = "xh".equals(channel.type) ? card.xhBound
                    : "fifth".equals(code) ? card.cj1500Bound : card.cjBound;
            if (!bound) {
                throw new Refusal("请先绑定该还款通道");
            }
            if (running(card) != null) {
                throw new Refusal("该卡已有进行中的还款计划");
            }
            List<LocalDate> dates = dates(r);
            String province = r.need("province", "请选择消费地区");
            String city = r.need("city", "请选择消费地区");
            drafts.put(card, build(card, channel, money, dates, province, city));
            return Reply.done("计划已生成");
        });
        backend.on("repayment/preview_plan", r -> {
            Plan plan = draft(cardApi.card(r, "cardId"));
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("card", cardApi.json(plan.card));
            map.put("repayment_money", money(plan.money));
            map.put("fee_money", money(plan.fee));
            map.put("frequency_money", money(plan.frequency));
            map.put("min_money", money(plan.min));
            map.put("channel_type", plan.channel.type);
            map.put("province_name", plan.province);
            map.put("city_name", plan.city);
            List<Map<String, String>> items = new ArrayList<>();
            for (Item item : plan.items) {
                Map<String, String> json = new LinkedHashMap<>();
                json.put("repayment_item_type", String.valueOf(item.type));
                json.put("repayment_time", item.time);
                json.put("repayment_money", money(item.money));
                json.put("mcc_id", "");
                json.put("mcc_class_id", "");
                json.put("mccName", "");
                json.put("merName", "");
                items.add(json);
            }
            map.put("plan", items);
            return map;
        });
        // mccType "" -> the kinds of merchants in the city [{mccType}], else its merchants
        backend.on("repayment/xhmcc", r -> {
            r.user();
            String mccType = r.field("mccType");
            Set<String> kinds = new LinkedHashSet<>();
            List<Map<String, String>> list = new ArrayList<>();
            for (String[] merchant : merchants) {
                if (!merchant[1].equals(r.field("city"))) {
                    continue;
                }
                if (mccType.isEmpty() && kinds.add(merchant[2])) {
                    list.add(Map.of("mccType", merchant[2]));
                } else if (merchant[2].equals(mccType)) {
                    list.add(Map.of("mccType", merchant[2], "merchantId", merchant[0], "merchantName", merchant[3]));
                }
            }
            if (list.isEmpty()) {
                throw new Refusal("该地区暂无可选商户");
            }
            return list;
        });
        // cardId, mccString (each item's merchant id, comma separated), pass: submits the draft
        backend.on("repayment/sub_plan", r -> {
            CardApi.Card card = cardApi.card(r, "cardId");
            Plan plan = draft(card);
            if (!"1".equals(card.user.payPass)) {
                throw new Refusal("请先设置支付密码");
            }
            if (!r.need("pass", "请输入支付密码").equals(card.user.payPassword)) {
                throw new Refusal("支付密码错误");
            }
            String[] ids = r.field("mccString").split(",", -1);
            if (ids.length != plan.items.size()) {
                throw new Refusal("消费商户与计划不符");
            }
            for (int i = 0; i < ids.length; i++) {
                if ("xh".equals(plan.channel.type) && plan.items.get(i).type == CONSUME && merchant(ids[i]) == null) {
                    throw new Refusal("请选择所有待消费计划的消费商户");
                }
            }
            if (running(card) != null) {
                throw new Refusal("该卡已有进行中的还款计划");
            }
            for (int i = 0; i < ids.length; i++) {
                plan.items.get(i).merchantId = ids[i];
            }
            submit(plan, LocalDateTime.now());
            drafts.remove(card);
            return Reply.done("计划提交成功");
        });
        // page, status ("4" all, else one status), cardId (0 all) -> {page, list}
        backend.on("repayment/listing", r -> {
            User user = r.user();
            String status = r.field("status");
            int cardId = r.number("cardId", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Plan plan : plans) {
                if (plan.card.user == user && ("4".equals(status) || status.equals(String.valueOf(plan.status)))
                        && (cardId == 0 || plan.card.id == cardId)) {
                    list.add(listItem(plan));
                }
            }
            return CardApi.page(list, r.number("page", 1), 10);
        });
        backend.on("repayment/info", r -> info(plan(r)));
        backend.on("repayment/cancel_repayment", r -> {
            Plan plan = plan(r);
            if (plan.status != RUNNING) {
                throw new Refusal("只有进行中的计划可以取消");
            }
            plan.status = CANCELLED;
            plan.finishTime = System.currentTimeMillis() / 1000;
            return Reply.done("计划已取消");
        });
        backend.on("repayment/do_repayment", r -> {
            Plan plan = plan(r);
            if (plan.status != CANCELLED && plan.status != FAILED) {
                throw new Refusal("该计划无法继续执行");
            }
            if (System.currentTimeMillis() / 1000 - plan.finishTime >= CONTINUE_WINDOW) {
                throw new Refusal("计划结束已超过18小时，无法继续执行");
            }
            if (running(plan.card) != null) {
                throw new Refusal("该卡已有进行中的还款计划");
            }
            for (Item item : plan.items) {
                if (item.status != DONE) {
                    item.status = PENDING;
                }
            }
            plan.status = RUNNING;
            plan.resultInfo = "";
            return Reply.done("计划已继续执行");
        });
    }

    /** The card's running plan, or null. */
    Plan running(CardApi.Card card) {
        for (Plan plan : plans) {
            if (plan.card == card && plan.status == RUNNING) {
                return plan;
            }
        }
        return null;
    }

    private Plan draft(CardApi.Card card) {
        Plan plan = drafts.get(card);
        if (plan == null) {
            throw new Refusal("请先制定还款计划");
        }
        return plan;
    }

    private Plan plan(Request r) {
        User user = r.user();
        for (Plan plan : plans) {
            if (plan.card.user == user && String.valueOf(plan.id).equals(r.field("repId"))) {
                return plan;
            }
        }
        throw new Refusal("计划不存在");
    }

    private String[] merchant(String id) {
        for (String[] merchant : merchants) {
            if (merchant[0].equals(id)) {
                return merchant;
            }
        }
        return null;
    }

    /** The days of the plan: the chosen ones, or each day from start_date to end_date; none past. */
    private static List<LocalDate> dates(Request r) {
        TreeSet<LocalDate> dates = new TreeSet<>();
        try {
            if (!r.field("date").isEmpty()) {
                for (String date : r.field("date").split(",")) {
                    dates.add(LocalDate.parse(date.trim()));
                }
            } else {
                LocalDate start = LocalDate.parse(r.need("start_date", "请选择开始日期"));
                LocalDate end = LocalDate.parse(r.need("end_date", "请选择结束日期"));
                if (end.isBefore(start)) {
                    throw new Refusal("结束日期不能早于开始日期");
                }
                for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
                    dates.add(day);
                }
            }
        } catch (DateTimeParseException e) {
            throw new Refusal("还款日期格式错误");
        }
        if (dates.isEmpty()) {
            throw new Refusal("请选择还款日期");
        }
        if (dates.first().isBefore(LocalDate.now())) {
            throw new Refusal("还款日期不能早于今天");
        }
        return new ArrayList<>(dates);
    }

    /**
     * Splits the money over the days: each day a consume in the morning and a repayment in the
     * afternoon. A repayment pays the channel's rate fee; the consume before it covers the repayment,
     * its fee and the fee per repayment. min is the largest consume (the credit the card needs).
     */
    static Plan build(CardApi.Card card, CardApi.Channel channel, BigDecimal money, List<LocalDate> dates,
                      String province, String city) {
        Plan plan = new Plan(card, channel, province, city);
        BigDecimal rate = new BigDecimal(channel.rate).movePointLeft(2);
        BigDecimal perFee = new BigDecimal(channel.fee);
        int n = dates.size();
        BigDecimal base = money.divide(BigDecimal.valueOf(n), 2, RoundingMode.DOWN);
        for (int i = 0; i < n; i++) {
            BigDecimal repay = i < n - 1 ? base : money.subtract(base.multiply(BigDecimal.valueOf(n - 1)));
            BigDecimal fee = repay.multiply(rate).setScale(2, RoundingMode.HALF_UP);
            BigDecimal consume = repay.add(fee).add(perFee);
            plan.items.add(new Item(CONSUME, dates.get(i) + " 10:15", consume, BigDecimal.ZERO));
            plan.items.add(new Item(REPAY, dates.get(i) + " 16:45", repay, fee));
            plan.fee = plan.fee.add(fee);
            plan.min = plan.min.max(consume);
        }
        plan.money = money;
        plan.frequency = perFee.multiply(BigDecimal.valueOf(n));
        return plan;
    }

    private void submit(Plan plan, LocalDateTime at) {
        plan.id = nextId++;
        plan.orderNo = "RP" + at.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + plan.id;
        plan.addTime = at.format(TIME);
        plan.status = RUNNING;
        plans.add(0, plan);
    }

    private Map<String, Object> listItem(Plan plan) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", plan.id);
        map.put("status", plan.status);
        map.put("logo", "");
        map.put("bank_name", plan.card.bank_name);
        map.put("bank_num", plan.card.bank_num);
        map.put("repayment_money", money(plan.money));
        map.put("has_repayment_money", money(done(plan, REPAY, false)));
        map.put("min_money", money(plan.min));
        map.put("fee_money", money(plan.fee));
        map.put("frequency_money", money(plan.frequency));
        map.put("add_time", plan.addTime);
        return map;
    }

    private Map<String, Object> info(Plan plan) {
        int repaid = 0;
        for (Item item : plan.items) {
            repaid += item.type == REPAY && item.status == DONE ? 1 : 0;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("orderNo", plan.orderNo);
        info.put("status", plan.status);
        info.put("finish_time", plan.finishTime);
        info.put("result_info", plan.resultInfo);
        info.put("repayment_money", money(plan.money));
        info.put("fee_money", plan.fee);
        info.put("frequency_money", money(plan.frequency));
        info.put("has_pay_money", money(done(plan, CONSUME, false)));
        info.put("has_repayment_money", money(done(plan, REPAY, false)));
        info.put("has_repayment_num", String.valueOf(repaid));
        info.put("has_fee_money", money(done(plan, REPAY, true)));
        info.put("has_frequency_money", money(new BigDecimal(plan.channel.fee).multiply(BigDecimal.valueOf(repaid))));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Item item : plan.items) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("type", item.type);
            json.put("status", item.status);
            json.put("run_time", item.time);
            json.put("money", money(item.money));
            items.add(json);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("info", info);
        map.put("plan", items);
        return map;
    }

    /** The sum of the done items of a type, their money or their fees. */
    private static BigDecimal done(Plan plan, int type, boolean fees) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Item item : plan.items) {
            if (item.type == type && item.status == DONE) {
                sum = sum.add(fees ? item.fee : item.money);
            }
        }
        return sum;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The first user's plans: running, finished, failed an hour ago, cancelled days ago. */
    private void seed(CardApi cardApi, User user) {
        List<CardApi.Card> cards = new ArrayList<>();
        for (CardApi.Card card : cardApi.cards) {
            if (card.user == user) {
                cards.add(card);
            }
        }
        LocalDate today = LocalDate.now();
        LocalDateTime now = LocalDateTime.now();
        CardApi.Channel channel = cardApi.channel("first");
        Plan finished = seedPlan(cards.get(0), channel, "6000", today.minusDays(20), 2, now.minusDays(21), DONE);
        finished.status = FINISHED;
        Plan cancelled = seedPlan(cards.get(1), channel, "2000", today.minusDays(6), 2, now.minusDays(7), PENDING);
        cancelled.status = CANCELLED;
        cancelled.finishTime = System.currentTimeMillis() / 1000 - 5 * 24 * 60 * 60;
        Plan running = seedPlan(cards.get(1), channel, "5000", today.minusDays(1), 3, now.minusDays(2), PENDING);
        running.items.get(0).status = DONE;
        running.items.get(1).status = DONE;
        Plan failed = seedPlan(cards.get(0), channel, "3000", today.minusDays(1), 2, now.minusDays(2).plusHours(1), DONE);
        failed.items.get(2).status = 3;
        failed.items.get(3).status = PENDING;
        failed.status = FAILED;
        failed.resultInfo = "卡内余额不足，消费失败";
        failed.finishTime = System.currentTimeMillis() / 1000 - 60 * 60;
    }

    /** A submitted plan of days in a row from the first, its items in the given status. */
    private Plan seedPlan(CardApi.Card card, CardApi.Channel channel, String money, LocalDate first, int days,
                          LocalDateTime added, int itemStatus) {
        List<LocalDate> dates = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            dates.add(first.plusDays(i));
        }
        Plan plan = build(card, channel, new BigDecimal(money), dates, "广东省", "广州市");
        for (Item item : plan.items) {
            item.status = itemStatus;
        }
        submit(plan, added);
        return plan;
    }
}

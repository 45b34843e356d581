package com.dy.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The cards area: the user's credit cards and debit card, the repayment channels, and each channel's
 * enrolment (cj/regist, xh/regist, cj/registproduct) and binding of a credit card by an SMS code.
 * The SMS code of a binding is generated here and kept in {@link #bindings}; the SMS goes to the log.
 */
public class CardApi implements Backend.Area {

    /** The card kinds (卡种) of the cj channels; "1500" is the fifth (smart) channel's product. */
    static final String[] PRODUCTS = {"101001", "101002", "110001", "110002", "110003", "1500"};

    /** A credit card of a user. */
    public static class Card {
        public final int id;
        public final User user;
        public String bank_name, bank_num, validity, cvn, phone, money, statement_date, repayment_date;
        /** The card kind, one of PRODUCTS but "1500". */
        public String code;
        /** Bound for the cj channels with its own kind, for the fifth channel (1500), for xh. */
        public boolean cjBound, cj1500Bound, xhBound;

        Card(int id, User user) {
            this.id = id;
            this.user = user;
        }
    }

    /** A repayment channel: its fee rate and fee per repayment, its limits for one and for a day. */
    public static class Channel {
        public final String channel, type, name, info;
        public String status = "1";
        public final String rate, fee;
        public String money = "20000", dayMoney = "50000";

        Channel(String channel, String type, String name, String rate, String fee) {
            this.channel = channel;
            this.type = type;
            this.name = name;
            this.rate = rate;
            this.fee = fee;
            this.info = "费率" + rate + "%+" + fee + "元/笔";
        }
    }

    /** A binding waiting for its SMS code, by its order number. */
    public static class Binding {
        public final Card card;
        /** "cj" with the product code, or "xh". */
        public final String channel, code, sms;
        public boolean verified;

        Binding(Card card, String channel, String code, String sms) {
            this.card = card;
            this.channel = channel;
            this.code = code;
            this.sms = sms;
        }
    }

    public final List<Card> cards = new ArrayList<>();
    public final List<Channel> channels = new ArrayList<>();
    /** The cj products opened for each user. */
    public final Map<User, Set<String>> products = new HashMap<>();
    public final Map<String, Binding> bindings = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    public CardApi() {
        channels.add(new Channel("first", "cj", "畅捷通道一", "0.78", "1.00"));
        channels.add(new Channel("fifth", "cj", "畅捷通道五", "0.85", "1.00"));
        channels.add(new Channel("xh", "xh", "信汇通道", "0.80", "1.00"));
        channels.add(new Channel("tl", "tl", "通联通道", "0.75", "1.00"));
        Channel closed = new Channel("second", "cj", "畅捷通道二", "0.70", "1.00");
        closed.status = "0";
        channels.add(closed);
    }

    @Override
    public void register(Backend backend) {
        User first = backend.users.get(0);
        add(first, "招商银行", "6225758012345678", "2708", "123", "20000", "5", "23", "101001");
        add(first, "建设银行", "4367421234567890", "2905", "456", "15000", "12", "2", "110001");

        // page, status, code -> {page: number of pages, list}
        backend.on("creditcard/listing", r -> {
            User user = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Card card : cards) {
                if (card.user == user) {
                    list.add(json(card));
                }
            }
            return page(list, r.number("page", 1), 10);
        });
        backend.on("creditcard/info", r -> json(card(r, "creditcardId")));
        // bank_num, money, validity (YYMM), cvn, statement_date, repayment_date
        backend.on("creditcard/add", r -> {
            User user = r.user();
            String bankNum = r.need("bank_num", "请输入信用卡卡号").replace(" ", "");
            if (!bankNum.matches("\\d{15,19}")) {
                throw new Refusal("请输入正确的信用卡卡号");
            }
            for (Card card : cards) {
                if (card.user == user && card.bank_num.equals(bankNum)) {
                    throw new Refusal("该信用卡已添加");
                }
            }
            Card card = new Card(nextId++, user);
            card.bank_num = bankNum;
            card.bank_name = bankName(bankNum, "信用卡");
            card.phone = user.phone;
            card.code = PRODUCTS[0];
            edit(card, r);
            cards.add(card);
            return Reply.done("添加成功");
        });
        // creditcardId, money, validity, cvn, statement_date, repayment_date
        backend.on("creditcard/edit", r -> {
            edit(card(r, "creditcardId"), r);
            return Reply.done("修改成功");
        });
        backend.on("creditcard/del", r -> {
            Card card = card(r, "creditcardId");
            if (backend.area(RepaymentApi.class).running(card) != null) {
                throw new Refusal("该卡有进行中的还款计划，不能删除");
            }
            cards.remove(card);
            backend.area(RepaymentApi.class).drafts.remove(card);
            return Reply.done("删除成功");
        });
        backend.on("debitcard/info", r -> {
            User user = r.user();
            Map<String, Object> debit = new LinkedHashMap<>();
            debit.put("bank_name", user.bankName == null ? "" : user.bankName);
            debit.put("bank_num", user.bankcard == null ? "" : user.bankcard);
            debit.put("logo", "");
            return debit;
        });
        backend.on("channel/listing", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Channel channel : channels) {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("ChannelName", channel.name);
                map.put("ChannelStatus", channel.status);
                map.put("ChannelInfo", channel.info);
                map.put("ChannelMoney", channel.money);
                map.put("ChannelDayMoney", channel.dayMoney);
                map.put("ChannelType", channel.type);
                map.put("channel", channel.channel);
                list.add(map);
            }
            return list;
        });

        // cj: authorise the channel with the debit card, open a product, bind a card by SMS code
        backend.on("cj/regist", r -> {
            User user = r.user();
            if (user.bankcard == null || user.bankcard.isEmpty()) {
                throw new Refusal("请先添加提现卡");
            }
            if (user.merchantCode.isEmpty()) {
                user.merchantCode = "M" + user.sysCode + (100 + random.nextInt(900));
            }
            return Reply.done("授权成功");
        });
        backend.on("cj/registproduct", r -> {
            User user = r.user();
            String code = r.need("code", "卡种不能为空");
            if (user.merchantCode.isEmpty()) {
                throw new Refusal("请先授权通道");
            }
            if (!List.of(PRODUCTS).contains(code)) {
                throw new Refusal("不支持的卡种");
            }
            products.computeIfAbsent(user, u -> new HashSet<>()).add(code);
            return Reply.done("开通成功");
        });
        // cardId, code -> "9999" bound already, "8888" with info.orderno when the SMS is sent
        backend.on("cj/bindcard", r -> {
            Card card = card(r, "cardId");
            String code = r.need("code", "卡种不能为空");
            if (card.user.merchantCode.isEmpty()) {
                throw new Refusal("请先授权通道");
            }
            if (!opened(card.user, code)) {
                throw new Refusal("请先开通产品");
            }
            if ("1500".equals(code) ? card.cj1500Bound : card.cjBound) {
                return Reply.status(Reply.SUCCESS, "该卡已绑卡");
            }
            return Reply.json("8888", "短信验证码已发送", "info", Map.of("orderno", send(card, "cj", code)));
        });
        // cardId, orderno, sms_code
        backend.on("cj/confirmbindcard", r -> {
            Binding binding = binding(r, "orderno", "cj");
            checkSms(binding, r);
            bindings.remove(r.field("orderno"));
            if ("1500".equals(binding.code)) {
                binding.card.cj1500Bound = true;
            } else {
                binding.card.cjBound = true;
            }
            return Reply.done("绑卡成功");
        });

        // xh: register the user, bind a card by SMS code, then query the binding
        backend.on("xh/regist", r -> {
            User user = r.user();
            if (user.bankcard == null || user.bankcard.isEmpty()) {
                throw new Refusal("请先添加提现卡");
            }
            if (user.xhuserId.isEmpty()) {
                user.xhuserId = "XH" + user.sysCode + (100 + random.nextInt(900));
            }
            return Reply.done("注册成功");
        });
        // cardId -> "9999" bound already, "8888" with info.agentOrderId when the SMS is sent
        backend.on("xh/bindcardsms", r -> {
            Card card = card(r, "cardId");
            if (card.user.xhuserId.isEmpty()) {
                throw new Refusal("请先注册信汇通道");
            }
            if (card.xhBound) {
                return Reply.status(Reply.SUCCESS, "该卡已绑卡");
            }
            return Reply.json("8888", "短信验证码已发送", "info", Map.of("agentOrderId", send(card, "xh", "")));
        });
        // cardId, agentOrderId, sms_code
        backend.on("xh/verifybindcardsms", r -> {
            Binding binding = binding(r, "agentOrderId", "xh");
            checkSms(binding, r);
            binding.verified = true;
            binding.card.xhBound = true;
            return Reply.done("验证成功");
        });
        backend.on("xh/querybindcardstatus", r -> {
            Binding binding = bindings.get(r.field("agentOrderId"));
            if (binding == null || binding.card.user != r.user()) {
                throw new Refusal("订单不存在");
            }
            if (!binding.verified) {
                throw new Refusal("绑卡未完成");
            }
            bindings.remove(r.field("agentOrderId"));
            return Reply.done("绑卡成功");
        });
    }

    /** The user's card whose id is in the field; refuses when there is none. */
    Card card(Request r, String field) {
        User user = r.user();
        for (Card card : cards) {
            if (card.user == user && String.valueOf(card.id).equals(r.field(field))) {
                return card;
            }
        }
        throw new Refusal("信用卡不存在");
    }

    Channel channel(String code) {
        for (Channel channel : channels) {
            if (channel.channel.equals(code)) {
                return channel;
            }
        }
        return null;
    }

    boolean opened(User user, String code) {
        return products.getOrDefault(user, Set.of()).contains(code);
    }

    private Card add(User user, String bankName, String bankNum, String validity, String cvn, String money,
                     String statementDate, String repaymentDate, String code) {
        Card card = new Card(nextId++, user);
        card.bank_name = bankName;
        card.bank_num = bankNum;
        card.validity = validity;
        card.cvn = cvn;
        card.money = money;
        card.statement_date = statementDate;
        card.repayment_date = repaymentDate;
        card.phone = user.phone;
        card.code = code;
        cards.add(card);
        return card;
    }

    /** Checks and sets the fields that creditcard/add and creditcard/edit share. */
    private static void edit(Card card, Request r) {
        String money = r.need("money", "请输入信用卡额度");
        if (!money.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(money) <= 0) {
            throw new Refusal("请输入正确的信用卡额度");
        }
        String validity = r.need("validity", "请选择有效期");
        if (!validity.matches("\\d{2}(0[1-9]|1[0-2])")) {
            throw new Refusal("有效期格式错误");
        }
        String cvn = r.need("cvn", "请输入cvn2");
        if (!cvn.matches("\\d{3}")) {
            throw new Refusal("cvn2为卡背面末三位数字");
        }
        String statement = day(r.need("statement_date", "请选择账单日"), "账单日");
        String repayment = day(r.need("repayment_date", "请选择还款日"), "还款日");
        card.money = money;
        card.validity = validity;
        card.cvn = cvn;
        card.statement_date = statement;
        card.repayment_date = repayment;
    }

    private static String day(String value, String name) {
        if (!value.matches("\\d{1,2}") || Integer.parseInt(value) < 1 || Integer.parseInt(value) > 31) {
            throw new Refusal(name + "须为1-31号");
        }
        return String.valueOf(Integer.parseInt(value));
    }

    /** The bank of a card number, by its first digits. */
    static String bankName(String bankNum, String fallback) {
        String[][] bins = {{"622202", "中国工商银行"}, {"621700", "中国建设银行"}, {"622848", "中国农业银行"},
                {"622575", "招商银行"}, {"436742", "建设银行"}, {"622588", "招商银行"}};
        for (String[] bin : bins) {
            if (bankNum.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return fallback;
    }

    /** The card as CreditListBean.ListBean and CreditInfoBean read it; flags are "1" or "0". */
    Map<String, Object> json(Card card) {
        User user = card.user;
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", String.valueOf(card.id));
        map.put("bank_name", card.bank_name);
        map.put("bank_num", card.bank_num);
        map.put("statement_date", card.statement_date);
        map.put("repayment_date", card.repayment_date);
        map.put("phone", card.phone);
        map.put("money", card.money);
        map.put("validity", card.validity);
        map.put("cvn", card.cvn);
        map.put("logo", "");
        map.put("code", card.code);
        map.put("merchantCode", user.merchantCode);
        map.put("is_cj", card.cjBound ? "1" : "0");
        map.put("is_cj2", card.cj1500Bound ? "1" : "0");
        for (String product : PRODUCTS) {
            map.put("is_cj_" + product, opened(user, product) ? "1" : "0");
        }
        map.put("xhStatus", card.xhBound ? "1" : "0");
        map.put("is_tl", user.is_tl);
        return map;
    }

    /** One page of a list: {page: the number of pages, list: the items of the page}. */
    static Map<String, Object> page(List<?> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("page", (all.size() + size - 1) / size);
        map.put("list", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        return map;
    }

    /** Starts a binding: keeps a new six-digit SMS code under a new order number, sends it and returns the number. */
    private String send(Card card, String channel, String code) {
        String orderNo = channel.toUpperCase() + System.currentTimeMillis() + random.nextInt(1000);
        String sms = String.format("%06d", random.nextInt(1_000_000));
        bindings.put(orderNo, new Binding(card, channel, code, sms));
        // the SMS itself: there is no phone to receive it, so it goes to the log
        System.out.println("backend: SMS to " + card.phone + ": 您的绑卡验证码为 " + sms);
        return orderNo;
    }

    private Binding binding(Request r, String field, String channel) {
        Card card = card(r, "cardId");
        Binding binding = bindings.get(r.field(field));
        if (binding == null || binding.card != card || !binding.channel.equals(channel)) {
            throw new Refusal("绑卡订单不存在，请重新获取验证码");
        }
        return binding;
    }

    private static void checkSms(Binding binding, Request r) {
        if (!binding.sms.equals(r.need("sms_code", "请输入验证码"))) {
            throw new Refusal("验证码错误");
        }
    }
}

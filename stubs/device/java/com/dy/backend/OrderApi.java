package com.dy.backend;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The mall's orders and red packets, and the two payment endpoints. An order is placed unpaid
 * (status 0) and is cancelled (4) when it is not paid within 15 minutes; paid it waits for shipping
 * (1), shipped it waits for receipt (3), received it is done (5). No payment service stands behind
 * wechats/index and alipayss/index: neither hands out anything that could pay, so orders stay
 * unpaid. Gold and red packets are checked when an order is placed.
 */
public class OrderApi implements Backend.Area {

    static final long PAY_WINDOW = 15 * 60 * 1000L;

    /** A red packet: 满 condition_num 减 num; type "1" for the mall, "2" for repayment plans. */
    public static class Coupon {
        public int id;
        public transient User user;
        public String type;
        public int num;
        public int condition_num;
        public int is_use;
        public String start;
        public String end;
    }

    /** An order as orders/listing and orders/info send it. */
    public static class Order {
        public int id;
        public transient User user;
        public transient long placed;
        public int status;
        public String orderNo;
        public int goodsId;
        public String goodsName;
        public String goodsImage;
        public String goodsPrice;
        public String marketPrice;
        public String pointsPrice;
        public String goodsNum;
        public String totalPoints;
        public String all_money;
        public String real_money;
        public String coupon;
        public String realname;
        public String phone;
        public String address;
        public String add_time;
        /** The time it was placed, in epoch seconds. */
        public String time;
        public String pay_time = "";
        public String send_time = "";
        public String finsh_time = "";
        public String expressName = "";
        public String expressNo = "";
    }

    public final List<Order> orders = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        User first = backend.users.get(0);
        first.points = "300";
        coupon(first, "1", 10, 100);
        coupon(first, "1", 30, 200);
        coupon(first, "2", 5, 1000);
        long day = 24 * 60 * 60 * 1000L;
        seed(first, 1, 10 * day, 5, "顺丰速运", "SF1302457896");
        seed(first, 4, 3 * day, 3, "中通快递", "73100245786321");
        seed(first, 2, day, 1, "", "");

        // goodsId -> {goods, points: the user's gold, coupon: the mall red packets usable now}
        backend.on("orders/confirm", r -> {
            User user = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("goods", backend.area(GoodsApi.class).find(r.number("goodsId", 0)));
            data.put("points", user.points);
            data.put("coupon", usable(user).stream()
                    .sorted(Comparator.comparingInt((Coupon c) -> -c.condition_num)).collect(Collectors.toList()));
            return data;
        });
        // goodsId, addId, goodsNum, isPoints (1: goodsPrice with gold, 0: marketPrice), couponId
        backend.on("orders/addOrder", r -> {
            User user = r.user();
            GoodsApi.Goods goods = backend.area(GoodsApi.class).find(r.number("goodsId", 0));
            AddressApi.Address address = backend.area(AddressApi.class).find(user, r.number("addId", 0));
            int num = r.number("goodsNum", 0);
            if (num < 1) {
                throw new Refusal("请选择购买数量");
            }
            boolean withPoints = r.number("isPoints", 0) == 1;
            int points = withPoints ? Integer.parseInt(goods.pointsPrice) * num : 0;
            if (new BigDecimal(user.points).compareTo(BigDecimal.valueOf(points)) < 0) {
                throw new Refusal("金币不足");
            }
            BigDecimal all = new BigDecimal(withPoints ? goods.goodsPrice : goods.marketPrice).multiply(BigDecimal.valueOf(num));
            Coupon coupon = null;
            if (!r.field("couponId").isEmpty()) {
                int couponId = r.number("couponId", 0);
                coupon = usable(user).stream()
                        .filter(c -> c.id == couponId && all.compareTo(BigDecimal.valueOf(c.condition_num)) >= 0)
                        .findFirst().orElseThrow(() -> new Refusal("红包不可用"));
            }
            Order order = place(user, goods, num, points, all, coupon, System.currentTimeMillis());
            order.realname = address.realname;
            order.phone = address.phone;
            order.address = address.address;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("ordersId", order.id);
            info.put("real_money", order.real_money);
            return Reply.json("8888", "下单成功", "info", info);
        });
        // status ("9" for all), page, limit -> {page: pages, list}, the newest first
        backend.on("orders/listing", r -> {
            User user = r.user();
            String status = r.field("status");
            List<Order> found = orders.stream()
                    .filter(o -> o.user == user && ("9".equals(status) || String.valueOf(status(o)).equals(status)))
                    .sorted(Comparator.comparingInt((Order o) -> -o.id)).collect(Collectors.toList());
            return GoodsApi.page(found, r.number("page", 1), r.number("limit", 10));
        });
        backend.on("orders/info", r -> find(r.user(), r.number("ordersId", 0)));
        backend.on("orders/confirmorder", r -> {
            Order order = find(r.user(), r.number("ordersId", 0));
            if (order.status != 3) {
                throw new Refusal("该订单不能确认收货");
            }
            order.status = 5;
            order.finsh_time = format(System.currentTimeMillis());
            return Reply.done("确认收货成功");
        });
        // No WeChat Pay merchant stands behind this replacement: the answer passes on WeChat's
        // refusal in sign, as the app reads it.
        backend.on("wechats/index", r -> {
            unpaid(r);
            Map<String, String> refusal = new LinkedHashMap<>();
            refusal.put("return_code", "FAIL");
            refusal.put("return_msg", "商户未开通微信支付");
            Map<String, String> info = new LinkedHashMap<>();
            for (String key : new String[]{"appid", "partnerid", "prepayid", "package", "noncestr", "timestamp"}) {
                info.put(key, "");
            }
            info.put("sign", Backend.GSON.toJson(refusal));
            return Reply.json(Reply.SUCCESS, "成功", "info", info);
        });
        // The order string without app_id or signature: no merchant key stands behind it, so
        // Alipay cannot take it.
        backend.on("alipayss/index", r -> {
            Order order = unpaid(r);
            Map<String, String> content = new LinkedHashMap<>();
            content.put("out_trade_no", order.orderNo);
            content.put("total_amount", order.real_money);
            content.put("subject", order.goodsName);
            content.put("product_code", "QUICK_MSECURITY_PAY");
            return "app_id=&biz_content=" + URLEncoder.encode(Backend.GSON.toJson(content), StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
        });
    }

    /** The user's order of that id; refuses when there is none. */
    public Order find(User user, int id) {
        for (Order order : orders) {
            if (order.id == id && order.user == user) {
                status(order);
                return order;
            }
        }
        throw new Refusal("订单不存在");
    }

    /** The order's status, cancelling it first when its 15 minutes to pay have passed. */
    private int status(Order order) {
        if (order.status == 0 && System.currentTimeMillis() - order.placed > PAY_WINDOW) {
            order.status = 4;
        }
        return order.status;
    }

    private Order unpaid(Request r) {
        Order order = find(r.user(), r.number("ordersId", 0));
        if (order.status != 0) {
            throw new Refusal("订单已支付或已取消");
        }
        return order;
    }

    private List<Coupon> usable(User user) {
        String today = LocalDate.now().toString();
        return coupons.stream()
                .filter(c -> c.user == user && "1".equals(c.type) && c.is_use == 0 && c.end.compareTo(today) >= 0)
                .collect(Collectors.toList());
    }

    private Order place(User user, GoodsApi.Goods goods, int num, int points, BigDecimal all, Coupon coupon, long placed) {
        Order order = new Order();
        order.id = orders.size() + 1;
        order.user = user;
        order.placed = placed;
        order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(placed)) + String.format("%04d", order.id);
        order.goodsId = goods.id;
        order.goodsName = goods.goodsName;
        order.goodsImage = goods.goodsImage;
        order.goodsPrice = goods.goodsPrice;
        order.marketPrice = goods.marketPrice;
        order.pointsPrice = goods.pointsPrice;
        order.goodsNum = String.valueOf(num);
        order.totalPoints = String.valueOf(points);
        order.all_money = all.setScale(2).toPlainString();
        order.coupon = coupon == null ? "无" : "满" + coupon.condition_num + "减" + coupon.num + "元";
        order.real_money = all.subtract(BigDecimal.valueOf(coupon == null ? 0 : coupon.num)).setScale(2).toPlainString();
        order.add_time = format(placed);
        order.time = String.valueOf(placed / 1000);
        orders.add(order);
        return order;
    }

    /** An order of the past, paid with gold, brought as far as the status. */
    private void seed(User user, int goodsId, long ago, int status, String expressName, String expressNo) {
        GoodsApi.Goods goods = backend.area(GoodsApi.class).find(goodsId);
        long placed = System.currentTimeMillis() - ago;
        Order order = place(user, goods, 1, Integer.parseInt(goods.pointsPrice), new BigDecimal(goods.goodsPrice), null, placed);
        order.realname = user.realname;
        order.phone = user.phone;
        order.address = "北京市东城区东长安街1号";
        order.status = status;
        order.pay_time = format(placed + 60_000);
        if (status >= 3) {
            order.send_time = format(placed + ago / 3);
            order.expressName = expressName;
            order.expressNo = expressNo;
        }
        if (status == 5) {
            order.finsh_time = format(placed + ago / 2);
        }
    }

    private void coupon(User user, String type, int num, int condition) {
        Coupon coupon = new Coupon();
        coupon.id = coupons.size() + 1;
        coupon.user = user;
        coupon.type = type;
        coupon.num = num;
        coupon.condition_num = condition;
        coupon.start = LocalDate.now().minusDays(7).toString();
        coupon.end = LocalDate.now().plusMonths(3).toString();
        coupons.add(coupon);
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}

package com.dy.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The mall's goods: listed by type and search key, page by page, and one by one. */
public class GoodsApi implements Backend.Area {

    /** Goods as goods/listing and goods/info send them; prices are strings of yuan, gold a count. */
    public static class Goods {
        public int id;
        /** The category; goods/listing with an empty type lists all. */
        public transient String type;
        public String goodsName;
        public String goodsImage = "";
        /** Paid together with pointsPrice gold; marketPrice is paid alone. */
        public String goodsPrice;
        public String marketPrice;
        public String pointsPrice;
        public String saleNum;
        public String content;
    }

    public final List<Goods> goods = new ArrayList<>();

    public GoodsApi() {
        add("1", "不锈钢保温杯 500ml", "39.90", "59.00", "50", 128, "304不锈钢内胆，保温12小时。");
        add("1", "加厚抽纸 24包整箱", "29.90", "45.00", "30", 356, "原生木浆，三层加厚。");
        add("1", "自动折叠晴雨伞", "35.00", "49.00", "40", 87, "一键开合，防晒防雨。");
        add("2", "蓝牙无线耳机", "99.00", "149.00", "120", 64, "蓝牙5.0，续航20小时。");
        add("2", "10000mAh 充电宝", "69.00", "99.00", "80", 210, "双口输出，支持快充。");
        add("2", "智能手环", "129.00", "199.00", "150", 41, "心率、睡眠与运动记录。");
    }

    @Override
    public void register(Backend backend) {
        // type ("" for all), key (part of the name), page, limit -> {page: pages, list}
        backend.on("goods/listing", r -> {
            r.user();
            String type = r.field("type").trim();
            String key = r.field("key").trim();
            List<Goods> found = goods.stream()
                    .filter(g -> type.isEmpty() || g.type.equals(type))
                    .filter(g -> key.isEmpty() || g.goodsName.contains(key))
                    .collect(Collectors.toList());
            return page(found, r.number("page", 1), r.number("limit", 10));
        });
        backend.on("goods/info", r -> {
            r.user();
            return find(r.number("id", 0));
        });
    }

    /** The goods of that id; refuses when there is none. */
    public Goods find(int id) {
        for (Goods item : goods) {
            if (item.id == id) {
                return item;
            }
        }
        throw new Refusal("商品不存在");
    }

    private void add(String type, String name, String price, String marketPrice, String points, int sold, String content) {
        Goods item = new Goods();
        item.id = goods.size() + 1;
        item.type = type;
        item.goodsName = name;
        item.goodsPrice = price;
        item.marketPrice = marketPrice;
        item.pointsPrice = points;
        item.saleNum = String.valueOf(sold);
        item.content = content;
        goods.add(item);
    }

    /** One page of a list as the app's list beans read it: {page: number of pages, list}. */
    static Map<String, Object> page(List<?> all, int page, int limit) {
        limit = Math.max(limit, 1);
        int from = Math.min(Math.max(page - 1, 0) * limit, all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", (all.size() + limit - 1) / limit);
        data.put("list", all.subList(from, Math.min(from + limit, all.size())));
        return data;
    }
}

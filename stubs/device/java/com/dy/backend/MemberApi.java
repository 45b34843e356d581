package com.dy.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The member centre's levels with what each gives, and the tutorials. */
public class MemberApi implements Backend.Area {

    /** Per level (1 普通会员, 2 VIP会员, 3 钻石会员): its name, then pairs of what it gives and how much. */
    public final List<String[]> levels = new ArrayList<>(List.of(
            new String[]{"普通会员", "还款费率", "0.85%", "单笔还款手续费", "1元/笔", "直推还款分润", "无"},
            new String[]{"VIP会员", "还款费率", "0.75%", "单笔还款手续费", "1元/笔", "直推还款分润", "0.05%"},
            new String[]{"钻石会员", "还款费率", "0.65%", "单笔还款手续费", "1元/笔", "直推还款分润", "0.10%"}));
    /** The tutorials' titles; the images are the backend's pictures tech/<n>.png. */
    public final List<String> tutorials = new ArrayList<>(List.of(
            "如何添加信用卡", "如何制定智能还款计划", "如何完成实名认证", "如何提现到银行卡"));

    @Override
    public void register(Backend backend) {
        // -> [{level, levelname, level_info: [{name, value}]}]
        backend.on("level/listing", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < levels.size(); i++) {
                String[] level = levels.get(i);
                List<Map<String, String>> info = new ArrayList<>();
                for (int j = 1; j + 1 < level.length; j += 2) {
                    Map<String, String> right = new LinkedHashMap<>();
                    right.put("name", level[j]);
                    right.put("value", level[j + 1]);
                    info.add(right);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("level", i + 1);
                row.put("levelname", level[0]);
                row.put("level_info", info);
                list.add(row);
            }
            return list;
        });
        // page -> {page, list: [{title, image}]}
        backend.on("tech/listing", r -> {
            r.user();
            List<Map<String, String>> rows = new ArrayList<>();
            for (int i = 0; i < tutorials.size(); i++) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("title", tutorials.get(i));
                row.put("image", backend.image("tech/" + (i + 1) + ".png"));
                rows.add(row);
            }
            return WalletApi.page(rows, r.number("page", 1));
        });
    }
}

package com.dy.backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The team: the users a user referred (their recommendId is the referrer's sysCode) and, through them,
 * everyone below. Seeds four users under the README's user (password 123456), three of them direct.
 */
public class TeamApi implements Backend.Area {

    /** What each user has repaid through plans: the team's achievement. */
    public final Map<User, BigDecimal> repaid = new HashMap<>();
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        User me = backend.users.get(0);
        String today = LocalDate.now() + " 10:15:00";
        User li = member("13800138001", "李四", "100002", me.sysCode, "2", "2020-07-12 14:20:00", "1", "36800.00");
        User wang = member("13800138002", "王五", "100003", me.sysCode, "1", today, "0", "0.00");
        member("13800138003", "赵六", "100004", me.sysCode, "3", "2021-03-05 09:00:00", "1", "128500.00");
        member("13800138004", "钱七", "100005", li.sysCode, "1", "2021-05-20 16:45:00", "1", "5200.00");
        // 王五 was sent gold by 赵六: enough for the VIP upgrade
        backend.area(PointApi.class).add(wang, 600, 4, "来自" + PointApi.hide("13800138003") + "的赠送",
                LocalDateTime.now().minusHours(1));

        // -> the team's achievement and benefit, its size, the direct users, the team by kind
        backend.on("team/info", r -> {
            User user = r.user();
            List<User> team = team(user);
            BigDecimal achievement = new BigDecimal("0.00");
            int fresh = 0;
            int two = 0;
            int three = 0;
            int live = 0;
            for (User member : team) {
                achievement = achievement.add(repaid.getOrDefault(member, BigDecimal.ZERO));
                fresh += member.regTime.startsWith(LocalDate.now().toString()) ? 1 : 0;
                two += "2".equals(member.level) ? 1 : 0;
                three += "3".equals(member.level) ? 1 : 0;
                live += "1".equals(member.liveStatus) ? 1 : 0;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("repayment_money", achievement.toPlainString());
            data.put("all_money", backend.area(WalletApi.class).sum(user, "1", null).toPlainString());
            data.put("all_member_num", String.valueOf(team.size()));
            data.put("member_num", direct(user).size());
            data.put("new_member_num", fresh);
            data.put("level_member_two", two);
            data.put("level_member_three", three);
            data.put("live_member_num", live);
            data.put("no_live_member_num", team.size() - live);
            data.put("number", List.of(
                    number("今日新增", fresh, "今天加入团队的用户"),
                    number("VIP会员", two, "团队中的VIP会员"),
                    number("钻石会员", three, "团队中的钻石会员"),
                    number("已认证", live, "已完成人脸认证的用户"),
                    number("未认证", team.size() - live, "尚未完成人脸认证的用户")));
            return data;
        });
        // page, phone (part of a phone number, "" for all) -> the direct users
        backend.on("team/listing", r -> {
            User user = r.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User member : direct(user)) {
                if (member.phone.contains(r.field("phone").trim())) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("phone", member.phone);
                    row.put("levelname", member.levelname);
                    row.put("regTime", member.regTime);
                    row.put("sysCode", member.sysCode);
                    row.put("realnameStatus", Integer.parseInt(member.realnameStatus));
                    rows.add(row);
                }
            }
            return WalletApi.page(rows, r.number("page", 1));
        });
    }

    private User member(String phone, String name, String sysCode, String recommendId, String level,
                        String regTime, String verified, String repaidMoney) {
        User user = new User();
        user.phone = phone;
        user.password = "123456";
        user.nickName = name;
        user.sysCode = sysCode;
        user.recommendId = recommendId;
        user.level = level;
        user.levelname = level.equals("3") ? "钻石会员" : level.equals("2") ? "VIP会员" : "普通会员";
        user.regTime = regTime;
        if (verified.equals("1")) {
            user.realname = name;
            user.realnameStatus = "1";
            user.liveStatus = "1";
        }
        backend.users.add(user);
        repaid.put(user, new BigDecimal(repaidMoney));
        return user;
    }

    /** The users the user referred, in order of registration. */
    List<User> direct(User user) {
        List<User> direct = new ArrayList<>();
        for (User u : backend.users) {
            if (user.sysCode != null && user.sysCode.equals(u.recommendId)) {
                direct.add(u);
            }
        }
        return direct;
    }

    /** Everyone below the user. */
    List<User> team(User user) {
        List<User> team = new ArrayList<>();
        for (User u : direct(user)) {
            team.add(u);
            team.addAll(team(u));
        }
        return team;
    }

    private static Map<String, Object> number(String name, int value, String info) {
        Map<String, Object> number = new LinkedHashMap<>();
        number.put("name", name);
        number.put("value", value);
        number.put("info", info);
        return number;
    }
}

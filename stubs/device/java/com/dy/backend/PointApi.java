package com.dy.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gold (User.points): its records, gold sent to another user, and the daily sign-in, which pays the
 * reward of the day in a row it is (the seventh day's from then on) once a day.
 */
public class PointApi implements Backend.Area {

    /** The reward of the 1st..7th day signed in a row. */
    public final int[] rewards = {5, 10, 15, 20, 25, 30, 50};

    /** A gold record. pointsType "1" gained, "2" spent; classify 1 还款分润, 2 VIP升级, 3 签到,
     * 4 积分转增, 5 过期失效, 7 积分商城, 9 抽奖获得, 10 其他. */
    public static class Record {
        public final User user;
        public final String pointsType;
        public final int classify;
        public final int points;
        public final String info;
        public final LocalDateTime time;

        Record(User user, String pointsType, int classify, int points, String info, LocalDateTime time) {
            this.user = user;
            this.pointsType = pointsType;
            this.classify = classify;
            this.points = points;
            this.info = info;
            this.time = time;
        }
    }

    public final List<Record> records = new ArrayList<>();
    /** Each user's last day signed and the days signed in a row up to it. */
    public final Map<User, LocalDate> lastSign = new HashMap<>();
    public final Map<User, Integer> streak = new HashMap<>();

    @Override
    public void register(Backend backend) {
        seed(backend);
        // page, classify ("0" all) -> newest first
        backend.on("point/listing", r -> {
            User user = r.user();
            int classify = r.number("classify", 0);
            List<Map<String, String>> rows = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0; i--) {
                Record record = records.get(i);
                if (record.user == user && (classify == 0 || record.classify == classify)) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("pointsType", record.pointsType);
                    row.put("affectPoints", String.valueOf(record.points));
                    row.put("info", record.info);
                    row.put("add_time", WalletApi.TIME.format(record.time));
                    row.put("end_time", record.time.toLocalDate().plusYears(1).toString());
                    rows.add(row);
                }
            }
            return WalletApi.page(rows, r.number("page", 1));
        });
        // phone (the receiver's), num -> the gold moves from the user to the receiver
        backend.on("point/send", r -> {
            User user = r.user();
            String phone = r.need("phone", "请输入对方手机号");
            String num = r.need("num", "请输入赠送数量");
            int points;
            try {
                points = Integer.parseInt(num);
            } catch (NumberFormatException e) {
                points = 0;
            }
            if (points <= 0) {
                throw new Refusal("赠送数量有误");
            }
            User to = backend.user(phone);
            if (to == null) {
                throw new Refusal("对方账号不存在");
            }
            if (to == user) {
                throw new Refusal("不能赠送给自己");
            }
            if (Integer.parseInt(user.points) < points) {
                throw new Refusal("金币不足");
            }
            add(user, -points, 4, "赠送给" + hide(to.phone), LocalDateTime.now());
            add(to, points, 4, "来自" + hide(user.phone) + "的赠送", LocalDateTime.now());
            return Reply.done("赠送成功");
        });
        // -> the seven days' rewards, the days in a row, the gold, whether today is signed
        backend.on("sign/info", r -> {
            User user = r.user();
            LocalDate last = lastSign.get(user);
            boolean running = last != null && !last.isBefore(LocalDate.now().minusDays(1));
            List<Map<String, Object>> days = new ArrayList<>();
            for (int i = 0; i < rewards.length; i++) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("day", i + 1);
                day.put("num", String.valueOf(rewards[i]));
                days.add(day);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("num_list", days);
            data.put("sign_count", running ? streak.get(user) : 0);
            data.put("all_point", user.points);
            data.put("is_sign", LocalDate.now().equals(last) ? 1 : 0);
            return data;
        });
        // -> {num: the gold gained, count: the days in a row}
        backend.on("sign/add", r -> {
            User user = r.user();
            LocalDate today = LocalDate.now();
            LocalDate last = lastSign.get(user);
            if (today.equals(last)) {
                throw new Refusal("今日已签到");
            }
            int count = today.minusDays(1).equals(last) ? streak.get(user) + 1 : 1;
            int num = rewards[Math.min(count, rewards.length) - 1];
            lastSign.put(user, today);
            streak.put(user, count);
            add(user, num, 3, "签到奖励", LocalDateTime.now());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("num", String.valueOf(num));
            data.put("count", count);
            return data;
        });
    }

    /**
     * The README's user's history up to the gold the profile holds: the mall's orders paid with gold,
     * a draw, yesterday's and the day before's sign-ins, and a repayment share that makes up the rest.
     */
    private void seed(Backend backend) {
        User me = backend.users.get(0);
        LocalDateTime now = LocalDate.now().atStartOfDay();
        List<Record> history = new ArrayList<>();
        for (OrderApi.Order order : backend.area(OrderApi.class).orders) {
            int points = Integer.parseInt(order.totalPoints);
            if (order.user == me && points > 0) {
                history.add(new Record(me, "2", 7, points, "积分商城兑换" + order.goodsName,
                        LocalDateTime.parse(order.add_time, WalletApi.TIME)));
            }
        }
        history.add(new Record(me, "1", 9, 30, "幸运抽奖获得", now.minusDays(20)));
        history.add(new Record(me, "1", 3, rewards[0], "签到奖励", now.minusDays(2)));
        history.add(new Record(me, "1", 3, rewards[1], "签到奖励", now.minusDays(1)));
        int rest = Integer.parseInt(me.points);
        for (Record record : history) {
            rest -= "2".equals(record.pointsType) ? -record.points : record.points;
        }
        history.add(new Record(me, "1", 1, rest, "还款计划分润", now.minusDays(30)));
        history.sort(Comparator.comparing(record -> record.time));
        records.addAll(history);
        lastSign.put(me, LocalDate.now().minusDays(1));
        streak.put(me, 2);
    }

    /** Records the change and applies it to the user's gold. */
    void add(User user, int points, int classify, String info, LocalDateTime time) {
        records.add(new Record(user, points < 0 ? "2" : "1", classify, Math.abs(points), info, time));
        user.points = String.valueOf(Integer.parseInt(user.points) + points);
    }

    static String hide(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}

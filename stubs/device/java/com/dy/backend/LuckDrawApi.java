package com.dy.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The lucky draw: six prizes with their weights (the app draws on its side and reports the prize),
 * the users' tickets (User.tickets), a daily number of draws, and the prize records. A prize of
 * classify 0 is no prize, 2 is gold added at once, any other is goods sent to one of the user's
 * addresses (the mall's address area, which comes before it in Backend.AREAS).
 */
public class LuckDrawApi implements Backend.Area {

    public static class Prize {
        public int id;
        public String goodsName;
        public String goodsImage = "";
        public int rate;
        public int classify;
        /** Gold a classify 2 prize adds. */
        public transient int points;

        Prize(int id, String goodsName, int rate, int classify, int points) {
            this.id = id;
            this.goodsName = goodsName;
            this.rate = rate;
            this.classify = classify;
            this.points = points;
        }
    }

    public static class Record {
        public transient User user;
        public transient int addressId;
        public String goodsName;
        public String orderNo;
        public String add_time;
        /** 0 being handled, 1 shipped, 4 done. */
        public int status;
    }

    public final List<Prize> prizes = new ArrayList<>();
    public final List<Record> records = new ArrayList<>();
    /** Draws a user may make a day. */
    public int daynumber = 3;
    private final Map<User, Integer> drawsToday = new HashMap<>();
    private LocalDate today = LocalDate.now();
    private int orderNo = 1000;

    public LuckDrawApi() {
        prizes.add(new Prize(1, "谢谢参与", 40, 0, 0));
        prizes.add(new Prize(2, "10金币", 30, 2, 10));
        prizes.add(new Prize(3, "50金币", 15, 2, 50));
        prizes.add(new Prize(4, "充电宝", 8, 1, 0));
        prizes.add(new Prize(5, "200金币", 5, 2, 200));
        prizes.add(new Prize(6, "蓝牙耳机", 2, 1, 0));
    }

    public int drawsToday(User user) {
        if (!today.equals(LocalDate.now())) {
            today = LocalDate.now();
            drawsToday.clear();
        }
        return drawsToday.getOrDefault(user, 0);
    }

    /** Takes one ticket and one of today's draws, or refuses when either has run out. */
    private void draw(User user) {
        int tickets = Integer.parseInt(user.tickets);
        if (drawsToday(user) >= daynumber) {
            throw new Refusal("今日次数已用完，明天再来吧~");
        }
        if (tickets < 1) {
            throw new Refusal("您的抽奖券已用完");
        }
        user.tickets = String.valueOf(tickets - 1);
        drawsToday.put(user, drawsToday(user) + 1);
    }

    @Override
    public void register(Backend backend) {
        backend.users.get(0).tickets = "3";
        AddressApi addresses = backend.area(AddressApi.class);

        backend.on("Luckdraw/Lucklist", r -> {
            User user = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user", Integer.parseInt(user.tickets));
            data.put("number", drawsToday(user));
            data.put("daynumber", String.valueOf(daynumber));
            data.put("list", prizes);
            return data;
        });
        // id (the prize drawn), addresid (0, or the address of a goods prize) -> the draw is kept
        backend.on("Luckdraw/lotteryorders", r -> {
            User user = r.user();
            Prize prize = null;
            for (Prize p : prizes) {
                if (p.id == r.number("id", 0)) {
                    prize = p;
                }
            }
            if (prize == null) {
                throw new Refusal("奖品不存在");
            }
            int addressId = r.number("addresid", 0);
            if (prize.classify != 0 && prize.classify != 2) {
                addresses.find(user, addressId);
            }
            draw(user);
            if (prize.classify == 0) {
                return Reply.done("谢谢参与");
            }
            Record record = new Record();
            record.user = user;
            record.addressId = addressId;
            record.goodsName = prize.goodsName;
            record.orderNo = "LD" + (++orderNo);
            record.add_time = QuestionApi.now();
            if (prize.classify == 2) {
                user.points = String.valueOf(Integer.parseInt(user.points) + prize.points);
                record.status = 4;
            }
            records.add(record);
            return Reply.done(prize.classify == 2 ? "奖品已发放" : "领奖成功，奖品将尽快寄出");
        });
        // a goods prize given up: the draw still counts
        backend.on("Luckdraw/cancel", r -> {
            draw(r.user());
            return Reply.done("已放弃领奖");
        });
        // page -> the user's records, newest first
        backend.on("Luckdraw/myrecord", r -> {
            User user = r.user();
            List<Record> mine = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0; i--) {
                if (records.get(i).user == user) {
                    mine.add(records.get(i));
                }
            }
            return MessageApi.page(mine, r.number("page", 1)).get("list");
        });
    }
}

package com.dy.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Membership levels: the user's level (User.level, levelname) and the upgrade to the next level,
 * paid with the user's gold (User.points).
 */
public class LevelApi implements Backend.Area {

    public static class Level {
        public final int level;
        public final String name;
        /** Gold the upgrade to this level costs. */
        public final int price;

        Level(int level, String name, int price) {
            this.level = level;
            this.name = name;
            this.price = price;
        }
    }

    public final List<Level> levels = List.of(
            new Level(1, "普通会员", 0),
            new Level(2, "VIP会员", 500),
            new Level(3, "钻石会员", 2000));

    /** The level above the user's, or null at the top. */
    Level next(User user) {
        int level = Integer.parseInt(user.level);
        for (Level l : levels) {
            if (l.level == level + 1) {
                return l;
            }
        }
        return null;
    }

    @Override
    public void register(Backend backend) {
        // -> {levelname, points, nextLevel (0 at the top), nextName, price}
        backend.on("level/info", r -> {
            User user = r.user();
            Level next = next(user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("levelname", user.levelname);
            data.put("points", user.points);
            data.put("nextLevel", next == null ? 0 : next.level);
            data.put("nextName", next == null ? "" : next.name);
            data.put("price", next == null ? 0 : next.price);
            return data;
        });
        // level (the next one) -> the user moves up, the gold is taken
        backend.on("level/up", r -> {
            User user = r.user();
            Level next = next(user);
            if (next == null) {
                throw new Refusal("已是最高等级");
            }
            if (r.number("level", 0) != next.level) {
                throw new Refusal("请逐级升级");
            }
            int points = Integer.parseInt(user.points);
            if (points < next.price) {
                throw new Refusal("金币不足，还差" + (next.price - points) + "金币");
            }
            user.points = String.valueOf(points - next.price);
            user.level = String.valueOf(next.level);
            user.levelname = next.name;
            return Reply.done("升级成功，您已是" + next.name);
        });
    }
}

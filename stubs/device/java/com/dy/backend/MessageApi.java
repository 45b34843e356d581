package com.dy.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Notices (the same for every user, newest first) and each user's messages with their read state;
 * User.message_count follows the unread messages.
 */
public class MessageApi implements Backend.Area {

    static final int PAGE_SIZE = 10;

    public static class Notice {
        public int id;
        public String title;
        public String content;
        public String add_time;
    }

    public static class Message {
        public int id;
        public transient User user;
        public String title;
        public String content;
        public String add_time;
        /** "0" unread, "1" read. */
        public String isRead = "0";
    }

    public final List<Notice> notices = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    private int nextId = 1;

    public MessageApi() {
        notice("关于系统升级维护的公告", "<p>为提升服务质量，平台将于本周日 00:00-06:00 进行系统升级，期间还款计划暂停执行，给您带来不便敬请谅解。</p>", "2020-06-20 10:00:00");
        notice("新用户注册送抽奖券", "<p>活动期间新注册并完成实名认证的用户可获得抽奖券 3 张，幸运大转盘等你来抽！</p>", "2020-06-25 09:00:00");
        notice("信用卡还款安全提示", "<p>请勿向任何人透露您的短信验证码和支付密码，平台工作人员不会向您索要。</p>", "2020-07-01 08:30:00");
    }

    @Override
    public void register(Backend backend) {
        User first = backend.users.get(0);
        send(first, "实名认证成功", "恭喜您已完成实名认证，快去添加信用卡制定还款计划吧。", "2020-06-01 10:00:00").isRead = "1";
        send(first, "还款计划执行成功", "您尾号0123的信用卡还款计划已执行完毕，共还款 5000.00 元。", "2020-06-28 18:20:00");
        send(first, "获得抽奖券", "您的单笔计划满一万元，获得抽奖券 1 张。", "2020-07-02 12:00:00");

        // page -> {page: number of pages, list}
        backend.on("notice/listing", r -> {
            r.user();
            return page(newestFirst(notices), r.number("page", 1));
        });
        // id -> the notice as a web page (opened in the app's web view, without a token)
        backend.on("notice/info", r -> {
            int id = r.number("id", 0);
            for (Notice notice : notices) {
                if (notice.id == id) {
                    return Reply.text("<html><head><meta charset=\"utf-8\"><title>" + notice.title + "</title></head><body><h3>"
                            + notice.title + "</h3><p>" + notice.add_time + "</p>" + notice.content + "</body></html>");
                }
            }
            return Reply.text("<html><head><meta charset=\"utf-8\"></head><body><p>公告不存在</p></body></html>");
        });
        backend.on("message/listing", r -> {
            User user = r.user();
            List<Message> mine = new ArrayList<>();
            for (Message message : messages) {
                if (message.user == user) {
                    mine.add(message);
                }
            }
            return page(newestFirst(mine), r.number("page", 1));
        });
        // id -> the message, now read
        backend.on("message/info", r -> {
            User user = r.user();
            int id = r.number("id", 0);
            for (Message message : messages) {
                if (message.id == id && message.user == user) {
                    message.isRead = "1";
                    count(user);
                    return message;
                }
            }
            throw new Refusal("消息不存在");
        });
    }

    private void notice(String title, String content, String time) {
        Notice notice = new Notice();
        notice.id = nextId++;
        notice.title = title;
        notice.content = content;
        notice.add_time = time;
        notices.add(notice);
    }

    /** Sends the user a message (time null: now); it is unread until opened. */
    public Message send(User user, String title, String content, String time) {
        Message message = new Message();
        message.id = nextId++;
        message.user = user;
        message.title = title;
        message.content = content;
        message.add_time = time != null ? time : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        messages.add(message);
        count(user);
        return message;
    }

    private void count(User user) {
        int unread = 0;
        for (Message message : messages) {
            if (message.user == user && "0".equals(message.isRead)) {
                unread++;
            }
        }
        user.message_count = String.valueOf(unread);
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        return copy;
    }

    /** One page (from 1) of the list: {page: number of pages, list}. */
    static Map<String, Object> page(List<?> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.put("list", all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
        return data;
    }
}

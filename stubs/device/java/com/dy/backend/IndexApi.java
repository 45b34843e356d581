package com.dy.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The index area: login, the user's profile, the version check and the home page. */
public class IndexApi implements Backend.Area {

    /**
     * The home page's banners: {image (a picture's name, see Backend.image), title, url}; an empty url
     * is not clickable.
     */
    public final List<Map<String, String>> banners = new ArrayList<>();

    public IndexApi() {
        banner("banner/1.png", "新用户专享", "http://www.example.com/activity/new-user");
        banner("banner/2.png", "智能还款 轻松用卡", "");
        banner("banner/3.png", "会员升级 享更多权益", "http://www.example.com/activity/member");
    }

    private void banner(String image, String title, String url) {
        Map<String, String> banner = new LinkedHashMap<>();
        banner.put("image", image);
        banner.put("title", title);
        banner.put("url", url);
        banners.add(banner);
    }

    @Override
    public void register(Backend backend) {
        // phone + password -> {"token": ...}
        backend.on("index/login", r -> {
            String phone = r.need("phone", "请输入手机号");
            String password = r.need("password", "请输入密码");
            Map<String, String> data = new LinkedHashMap<>();
            data.put("token", backend.login(phone, password));
            return data;
        });
        // -> the profile; coupon: the user's usable repayment packets (type "2"), couponInfo: the tip Home shows
        backend.on("index/info_user", r -> {
            User user = r.user();
            List<OrderApi.Coupon> repayment = new ArrayList<>();
            for (OrderApi.Coupon packet : backend.area(OrderApi.class).coupons) {
                if ("2".equals(packet.type)) {
                    repayment.add(packet);
                }
            }
            int n = WalletApi.usable(user, repayment);
            user.coupon = String.valueOf(n);
            user.couponInfo = n > 0 ? "您有" + n + "张还款专属券，还款时可用" : "";
            return user;
        });
        // -> {list1: banners, list2: notices newest first [{content: title}], list3: the user's first
        // credit card (absent without one)}
        backend.on("index/index", r -> {
            User user = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, String>> shown = new ArrayList<>();
            for (Map<String, String> banner : banners) {
                Map<String, String> row = new LinkedHashMap<>(banner);
                row.put("image", backend.image(banner.get("image")));
                shown.add(row);
            }
            data.put("list1", shown);
            List<Map<String, String>> notices = new ArrayList<>();
            for (MessageApi.Notice notice : backend.area(MessageApi.class).notices) {
                notices.add(0, Map.of("content", notice.title));
            }
            data.put("list2", notices);
            CardApi cards = backend.area(CardApi.class);
            for (CardApi.Card card : cards.cards) {
                if (card.user == user) {
                    data.put("list3", cards.json(card));
                    break;
                }
            }
            return data;
        });
        // type=1 (Android) -> [{version_code, url, remark}], the newest version first
        backend.on("index/version", r -> {
            r.user();
            Map<String, String> version = new LinkedHashMap<>();
            version.put("version_code", backend.versionCode);
            version.put("url", "/download/unobstructedcard-" + backend.versionCode + ".apk");
            version.put("remark", "修复已知问题，提升使用体验");
            return List.of(version);
        });
    }
}

package com.dy.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Share tab's area: the posters a user shares and the records of who registered through a
 * user's share. Lists answer one page ({page: number of pages, list}), newest first.
 */
public class ShareApi implements Backend.Area {

    /** The posters' pictures, by name (see Backend.image). */
    public final List<String> images = new ArrayList<>();
    /** The inviter's phone -> who registered through the inviter's share ({phone, regTime}). */
    public final Map<String, List<Map<String, String>>> records = new HashMap<>();

    public ShareApi() {
        for (int i = 1; i <= 3; i++) {
            images.add("share/poster" + i + ".png");
        }
        List<Map<String, String>> invited = new ArrayList<>();
        invited.add(record("13912345678", "2020-06-20 15:42:10"));
        invited.add(record("13698765432", "2020-06-12 09:05:33"));
        records.put("13800138000", invited);
    }

    private static Map<String, String> record(String phone, String regTime) {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("phone", phone);
        record.put("regTime", regTime);
        return record;
    }

    @Override
    public void register(Backend backend) {
        // page -> {page, list[{image}]}
        backend.on("share/listing", r -> {
            r.user();
            List<Map<String, String>> rows = new ArrayList<>();
            for (String image : images) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("image", backend.image(image));
                rows.add(row);
            }
            return FindApi.page(rows, r.number("page", 1));
        });
        // page -> {page, list[{phone, regTime}]} of the signed-in user's share
        backend.on("share/listing_record", r -> {
            User user = r.user();
            return FindApi.page(records.getOrDefault(user.phone, new ArrayList<>()), r.number("page", 1));
        });
    }
}

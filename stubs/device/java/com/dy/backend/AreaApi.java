package com.dy.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The regions: provinces, their cities and the cities' districts, each under its parent's id. */
public class AreaApi implements Backend.Area {

    public static class Area {
        public String id;
        public String name;

        Area(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** The children of each id; "" holds the provinces. */
    public final Map<String, List<Area>> children = new LinkedHashMap<>();

    public AreaApi() {
        add("", "110000", "北京市");
        add("110000", "110100", "北京市");
        add("110100", "110101", "东城区");
        add("110100", "110102", "西城区");
        add("110100", "110105", "朝阳区");
        add("", "440000", "广东省");
        add("440000", "440100", "广州市");
        add("440100", "440104", "越秀区");
        add("440100", "440106", "天河区");
        add("440000", "440300", "深圳市");
        add("440300", "440304", "福田区");
        add("440300", "440305", "南山区");
        add("", "330000", "浙江省");
        add("330000", "330100", "杭州市");
        add("330100", "330102", "上城区");
        add("330100", "330106", "西湖区");
        add("330000", "330200", "宁波市");
        add("330200", "330203", "海曙区");
    }

    private void add(String parent, String id, String name) {
        children.computeIfAbsent(parent, k -> new ArrayList<>()).add(new Area(id, name));
    }

    @Override
    public void register(Backend backend) {
        // fid ("" for the provinces) -> the regions under it; a district has none
        backend.on("Repayment/area", r -> {
            r.user();
            return children.getOrDefault(r.field("fid").trim(), new ArrayList<>());
        });
    }
}

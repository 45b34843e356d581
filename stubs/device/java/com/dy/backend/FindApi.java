package com.dy.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Find tab's area: the training classroom (information, by class type), the business school
 * (colleges) and the news. Lists answer one page ({page: number of pages, list}), newest first.
 */
public class FindApi implements Backend.Area {

    static final int PAGE_SIZE = 10;

    /** An article of one of the lists: the rows show all but its content, the detail all but the id. */
    public static class Article {
        public final String id;
        /** The class type (information only), else "". */
        public final String typeId;
        public final String title;
        public final String typename;
        public final String image;
        public final String addTime;
        public final String content;

        public Article(String id, String typeId, String title, String typename, String addTime, String content) {
            this.id = id;
            this.typeId = typeId;
            this.title = title;
            this.typename = typename;
            this.image = "find/" + id + ".png";
            this.addTime = addTime;
            this.content = content;
        }

        Map<String, String> row(Backend backend) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("title", title);
            row.put("typename", typename);
            row.put("image", backend.image(image));
            row.put("add_time", addTime);
            return row;
        }

        Map<String, String> info() {
            Map<String, String> info = new LinkedHashMap<>();
            info.put("title", title);
            info.put("typename", typename);
            info.put("add_time", addTime);
            info.put("content", content);
            return info;
        }
    }

    /** The class types, id -> name, in tab order. */
    public final Map<String, String> classTypes = new LinkedHashMap<>();
    public final List<Article> classes = new ArrayList<>();
    public final List<Article> colleges = new ArrayList<>();
    public final List<Article> news = new ArrayList<>();

    public FindApi() {
        classTypes.put("1", "新手入门");
        classTypes.put("2", "用卡技巧");
        classTypes.put("3", "还款攻略");
        classes.add(new Article("101", "1", "三分钟看懂账单日与还款日", "新手入门", "2020-06-20 10:00",
                "<p>账单日是银行结算本期消费的日子，还款日是本期账单最后的还款期限。</p>"));
        classes.add(new Article("102", "1", "如何添加信用卡并开始还款", "新手入门", "2020-06-18 09:30",
                "<p>完成实名认证后，在首页添加信用卡，选择还款通道即可制定还款计划。</p>"));
        classes.add(new Article("103", "2", "合理用卡，远离逾期", "用卡技巧", "2020-06-15 14:00",
                "<p>消费金额控制在额度的七成以内，按时全额还款，保持良好信用。</p>"));
        classes.add(new Article("104", "3", "智能还款计划怎么制定", "还款攻略", "2020-06-12 16:20",
                "<p>输入还款金额和日期范围，系统按账单日自动安排多笔消费和还款。</p>"));
        colleges.add(new Article("201", "", "信用卡额度是怎样评定的", "商学院", "2020-06-19 11:00",
                "<p>银行综合收入、负债、用卡记录等情况评定额度。</p>"));
        colleges.add(new Article("202", "", "做好个人财务规划的五个习惯", "商学院", "2020-06-10 08:45",
                "<p>记账、预算、储蓄、控制负债、定期复盘。</p>"));
        news.add(new Article("301", "", "多家银行优化信用卡分期服务", "行业新闻", "2020-06-21 09:00",
                "<p>多家银行近日调整分期手续费，持卡人可在各银行渠道查询。</p>"));
        news.add(new Article("302", "", "平台上线智能还款新版本", "平台公告", "2020-06-16 18:00",
                "<p>新版本支持按城市选择消费商户，还款计划更灵活。</p>"));
    }

    @Override
    public void register(Backend backend) {
        backend.on("information/information_class", r -> {
            r.user();
            List<Map<String, String>> types = new ArrayList<>();
            for (Map.Entry<String, String> type : classTypes.entrySet()) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", type.getKey());
                row.put("name", type.getValue());
                types.add(row);
            }
            return types;
        });
        // page, typeId
        backend.on("information/listing", r -> {
            r.user();
            String typeId = r.need("typeId", "请选择课堂分类");
            if (!classTypes.containsKey(typeId)) {
                throw new Refusal("课堂分类不存在");
            }
            List<Article> rows = new ArrayList<>();
            for (Article article : classes) {
                if (article.typeId.equals(typeId)) {
                    rows.add(article);
                }
            }
            return page(rows, r);
        });
        backend.on("information/info", r -> find(classes, r, "informationId", "课堂不存在"));
        backend.on("colleges/listing", r -> {
            r.user();
            return page(colleges, r);
        });
        backend.on("colleges/info", r -> find(colleges, r, "collegeId", "文章不存在"));
        backend.on("news/listing", r -> {
            r.user();
            return page(news, r);
        });
        backend.on("news/info", r -> find(news, r, "newsId", "新闻不存在"));
    }

    private static Map<String, String> find(List<Article> articles, Request r, String idField, String missing) {
        r.user();
        String id = r.need(idField, missing);
        for (Article article : articles) {
            if (article.id.equals(id)) {
                return article.info();
            }
        }
        throw new Refusal(missing);
    }

    private static Map<String, Object> page(List<Article> articles, Request r) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Article article : articles) {
            rows.add(article.row(r.backend));
        }
        return page(rows, r.number("page", 1));
    }

    /** One page of rows (page counts from 1): {page: the number of pages, list: the page's rows}. */
    static Map<String, Object> page(List<?> rows, int page) {
        int from = Math.min(rows.size(), (Math.max(page, 1) - 1) * PAGE_SIZE);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
        return data;
    }
}

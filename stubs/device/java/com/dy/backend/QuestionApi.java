package com.dy.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Customer service: the smart chat's numbered questions and their answers, the messages users
 * leave, the service phone and WeChat; and the dream-partner application with its description.
 */
public class QuestionApi implements Backend.Area {

    public static class Question {
        public int sort;
        public String question;
        public transient String answer;

        Question(int sort, String question, String answer) {
            this.sort = sort;
            this.question = question;
            this.answer = answer;
        }
    }

    /** A message left for customer service. */
    public static class Opinion {
        public User user;
        public String content;
        public String phone;
        public String add_time;
    }

    /** A dream-partner application; one per user. */
    public static class Partner {
        public User user;
        public String realname;
        public String phone;
        public String sex;
        public String isCompany;
        public String yearMoney;
        public String address;
        public String content;
        public String add_time;
    }

    public final List<Question> questions = new ArrayList<>();
    public final List<Opinion> opinions = new ArrayList<>();
    public final List<Partner> partners = new ArrayList<>();
    public String serviceTel = "400-800-1234";
    public String serviceWechat = "tongka_kefu";
    public String agent = "<p>1. 梦想合伙人面向认同平台理念、有一定客户资源的用户招募。</p>"
            + "<p>2. 提交申请后，工作人员将在 3 个工作日内电话联系您。</p>"
            + "<p>3. 审核通过的合伙人可享受团队还款分润和升级佣金。</p>";

    public QuestionApi() {
        questions.add(new Question(1, "如何添加信用卡？", "在首页点击“还款”，选择“添加信用卡”，按提示填写卡号、账单日和还款日即可。"));
        questions.add(new Question(2, "还款计划多久执行完？", "还款计划按您选择的日期分笔执行，最后一笔在还款日前完成。"));
        questions.add(new Question(3, "如何获得抽奖券？", "单笔还款计划满一万元可获得抽奖券一张，在幸运大转盘中使用。"));
        questions.add(new Question(4, "如何提现？", "在“我的-钱包”中输入提现金额和支付密码，提现到您认证的储蓄卡。"));
    }

    @Override
    public void register(Backend backend) {
        backend.on("question/listing", r -> {
            r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", questions);
            return data;
        });
        // number -> the answer of the question with that sort number
        backend.on("question/info", r -> {
            r.user();
            int number = r.number("number", -1);
            for (Question question : questions) {
                if (question.sort == number) {
                    return question.answer;
                }
            }
            throw new Refusal("问题不存在");
        });
        backend.on("question/opinion", r -> {
            Opinion opinion = new Opinion();
            opinion.user = r.user();
            opinion.content = r.need("content", "请输入您的留言内容");
            opinion.phone = phone(r);
            opinion.add_time = now();
            opinions.add(opinion);
            return Reply.done("留言成功，我们会尽快与您联系");
        });
        backend.on("question/service", r -> {
            r.user();
            Map<String, String> data = new LinkedHashMap<>();
            data.put("serviceTel", serviceTel);
            data.put("serviceWechat", serviceWechat);
            data.put("wechat_icon", "");
            return data;
        });
        // the partner description as HTML (read as plain text by the app)
        backend.on("agreement/agent", r -> Reply.text(agent));
        backend.on("question/partner", r -> {
            User user = r.user();
            Partner partner = new Partner();
            partner.user = user;
            partner.realname = r.need("realname", "请输入您的姓名");
            partner.sex = r.need("sex", "请选择性别");
            partner.phone = phone(r);
            partner.isCompany = r.need("isCompany", "请选择是否有企业");
            partner.yearMoney = r.need("yearMoney", "请输入您的年收入");
            partner.address = r.need("address", "请输入您的常住地址");
            partner.content = r.need("content", "请输入您的梦想理由");
            if (!partner.sex.equals("男") && !partner.sex.equals("女")) {
                throw new Refusal("请选择性别");
            }
            if (!partner.isCompany.equals("是") && !partner.isCompany.equals("否")) {
                throw new Refusal("请选择是否有企业");
            }
            for (Partner other : partners) {
                if (other.user == user) {
                    throw new Refusal("您已提交过申请，请耐心等待工作人员联系");
                }
            }
            partner.add_time = now();
            partners.add(partner);
            return Reply.done("提交成功，我们会尽快与您联系");
        });
    }

    private static String phone(Request r) {
        String phone = r.need("phone", "请输入您的手机号码");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal("手机号码格式不正确");
        }
        return phone;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

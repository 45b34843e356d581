package com.dy.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The account area: the profile's nick name, the pay password, and the three verifications of the
 * user (real name with the ID card's photos, face liveness after authenticate/upload, the debit card).
 * Each changes the user's profile, which index/info_user then reports.
 */
public class AccountApi implements Backend.Area {

    /** Face images stored by authenticate/upload, by the path answered for each. */
    public final Map<String, byte[]> faces = new LinkedHashMap<>();
    /** The ID card photos of each user's real-name verification: front, back. */
    public final Map<User, byte[][]> idCardPhotos = new HashMap<>();
    /** The photo of each user's debit card. */
    public final Map<User, byte[]> cardPhotos = new HashMap<>();

    @Override
    public void register(Backend backend) {
        // nickName
        backend.on("index/edit_user", r -> {
            User user = r.user();
            user.nickName = r.need("nickName", "请输入昵称");
            return Reply.done("修改成功");
        });
        // pass: six digits; sets it or replaces the one set
        backend.on("index/set_paypass", r -> {
            User user = r.user();
            String pass = r.need("pass", "请输入支付密码");
            if (!pass.matches("\\d{6}")) {
                throw new Refusal("支付密码须为6位数字");
            }
            user.payPassword = pass;
            user.payPass = "1";
            return Reply.done("支付密码设置成功");
        });
        // realName, idCard, front + back (the ID card's photos, multipart)
        backend.on("authenticate/realname", r -> {
            User user = r.user();
            if ("1".equals(user.realnameStatus)) {
                throw new Refusal("您已完成实名认证");
            }
            String realName = r.need("realName", "请输入真实姓名");
            String idCard = r.need("idCard", "请输入身份证号").toUpperCase();
            if (!idNumberValid(idCard)) {
                throw new Refusal("身份证号码有误");
            }
            Request.Upload front = r.file("front");
            Request.Upload back = r.file("back");
            if (front == null || front.bytes.length == 0) {
                throw new Refusal("请上传身份证人像面照片");
            }
            if (back == null || back.bytes.length == 0) {
                throw new Refusal("请上传身份证国徽面照片");
            }
            idCardPhotos.put(user, new byte[][]{front.bytes, back.bytes});
            user.realname = realName;
            user.idcard = idCard;
            user.idcardR = idCard;
            user.realnameStatus = "1";
            return Reply.done("实名认证成功");
        });
        // bank_name, bank_num, phone (reserved at the bank), image (the card's photo, multipart)
        backend.on("authenticate/bankcard", r -> {
            User user = r.user();
            if (!"1".equals(user.realnameStatus)) {
                throw new Refusal("请先完成实名认证");
            }
            String bankName = r.need("bank_name", "请输入开户银行");
            String bankNum = r.need("bank_num", "请输入银行卡号").replace(" ", "");
            if (!bankNum.matches("\\d{16,19}")) {
                throw new Refusal("银行卡号有误");
            }
            String phone = r.need("phone", "请输入预留手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new Refusal("预留手机号有误");
            }
            Request.Upload image = r.file("image");
            if (image == null || image.bytes.length == 0) {
                throw new Refusal("请上传银行卡照片");
            }
            cardPhotos.put(user, image.bytes);
            user.bankName = bankName;
            user.bankcard = bankNum;
            user.bankPhone = phone;
            user.bankStatus = "1";
            user.if_debit_card = "1";
            return Reply.done("银行卡认证成功");
        });
        // image (the face the face check took, multipart) -> the stored image's path
        backend.on("authenticate/upload", r -> {
            r.user();
            Request.Upload image = r.file("image");
            if (image == null || image.bytes.length == 0) {
                throw new Refusal("请上传图片");
            }
            String path = "/uploads/face/" + (faces.size() + 1) + ".jpg";
            faces.put(path, image.bytes);
            return path;
        });
        // realName, idCard, image (a path from authenticate/upload), level1, level2, score (the
        // face check's comparison)
        backend.on("authenticate/authenticate_three", r -> {
            User user = r.user();
            if (!"1".equals(user.realnameStatus)) {
                throw new Refusal("请先完成实名认证");
            }
            if (!r.field("realName").equals(user.realname) || !r.field("idCard").equalsIgnoreCase(user.idcardR)) {
                throw new Refusal("姓名或身份证号与实名信息不一致");
            }
            if (!faces.containsKey(r.field("image"))) {
                throw new Refusal("请先上传人脸照片");
            }
            user.liveStatus = "1";
            return Reply.done("人脸识别认证成功");
        });
    }

    /** An 18-character ID number whose last character is the check code of the first 17 (GB 11643). */
    static boolean idNumberValid(String idCard) {
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == idCard.charAt(17);
    }
}

package com.dy.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The index area: login, the user's profile and the version check. */
public class IndexApi implements Backend.Area {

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
        backend.on("index/info_user", Request::user);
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

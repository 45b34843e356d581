package com.velletix.facecheck.lib.util;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.velletix.android.device.sdk.request.DeviceReq;
import com.velletix.android.device.sdk.utils.SPUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UUIDS {
    private static final String DEFAULT_NAME = "velletix_system_device_id";
    private static final String DEFAULT_FILE_NAME = ".velletix_system_device_id";
    private static final String DEFAULT_DEVICE_ID = "velletix_dervice_id";


    public static final String FILE_ANDROID = Environment.getExternalStoragePublicDirectory("Android") + File.separator + DEFAULT_FILE_NAME;
    public static final String FILE_DCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + DEFAULT_FILE_NAME;

    /*设备信息文件名*/
    private static final String DEVICE_ANDROID = "velletix_device_android";

    private static final String DEVICEREQ_FILE_ANDROID = Environment.getExternalStoragePublicDirectory("Android") + File.separator + DEVICE_ANDROID;


    private static Context context;

    private static UUIDS instance;

    public UUIDS(Context context) {
        UUIDS.context = context;
    }

    public static UUIDS buidleID(Context context) {
        if (instance == null) {
            synchronized (UUIDS.class) {
                if (instance == null) {
                    instance = new UUIDS(context);
                }
            }
        }
        return instance;
    }


    private String checkAndroidFile() {
        String content = null;
        BufferedReader br = null;
        try {
            File file = new File(FILE_ANDROID);
            br = new BufferedReader(new FileReader(file));
            content = br.readLine();
        } catch (Throwable e) {
            return null;
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Throwable ex) {
                Loggers.i(ex.toString());
            }
        }
        return !TextUtils.isEmpty(content) ? content.replaceAll("[\\u0000-\\u001f\b]", "").trim() : null;
    }


    /**
     * 设备信息写入文件
     */
    public void saveDeviceInfo(DeviceReq dev) {
        String infoStr = new Gson().toJson(dev);
        File file = new File(DEVICEREQ_FILE_ANDROID);
        try (FileWriter fw = new FileWriter(file)) {
            fw.write(infoStr);
            fw.flush();
        } catch (Throwable e) {
            Loggers.i(e.toString());
        }
    }

    private void saveDCIMFile(String id) {
        File file = new File(FILE_DCIM);
        try (FileWriter fw = new FileWriter(file)) {
            fw.write(id);
            fw.flush();
        } catch (Throwable e) {
            Loggers.i(e.toString());
        }
    }

    /**
     * 设备信息文件读取
     */

    public DeviceReq checkDeviceInfoFile() {
        BufferedReader br = null;
        String content = null;
        try {
            File file = new File(DEVICEREQ_FILE_ANDROID);
            br = new BufferedReader(new FileReader(file));
            content = br.readLine();
            return new Gson().fromJson(content, DeviceReq.class);
        } catch (Throwable e) {
            return null;
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Throwable ex) {
                Loggers.i(ex.toString());
            }
        }
    }

    private String checkDCIMFile() {
        String content = null;
        BufferedReader br = null;
        try {
            File file = new File(FILE_DCIM);
            br = new BufferedReader(new FileReader(file));
            content = br.readLine();
        } catch (Throwable e) {
            return null;
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Throwable ex) {
                Loggers.i(ex.toString());
            }
        }
        return content;
    }

    private String getSetting(Context context) {
        try {
            Settings.System.getString(context.getContentResolver(), "velletix_system_deviceid");
        } catch (Throwable e) {
        }
        return uuid;
    }

    private void saveSetting(Context context, String deviceId) {
        try {
            Settings.System.putString(context.getContentResolver(), "velletix_system_deviceid", deviceId);
        } catch (Throwable e) {
        }
    }

    /**
     * 随机生成设备ID。格式是 yyyyMMddHHmmss+18位随机数字+32位随机十六进制字符，最长64位
     */
    public String createUUID() {
        String uuid = sdf.format(new Date()) + randomBetween(100000, 999999) + randomBetween(100000, 999999) +
                randomBetween(100000, 999999) + guid().substring(0, 16) + guid().substring(0, 16);
        if (uuid.length() > 64) {
            uuid = uuid.substring(0, 64);
        }
        return uuid;
    }

    private String uuid;

    private static final String TAG = UUIDS.class.getName();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

    public String getUuid() {
        uuid = checkAndroidFile();
        if (TextUtils.isEmpty(uuid)) {
            uuid = SPUtils.getSharedStringData(context, DEFAULT_DEVICE_ID);
            if (TextUtils.isEmpty(uuid)) {
                uuid = createUUID();
                SPUtils.setSharedStringData(context, DEFAULT_DEVICE_ID, uuid);
            }
            saveAndroidFile(uuid);
        } else {
            SPUtils.setSharedStringData(context, DEFAULT_DEVICE_ID, uuid);
        }
        Log.d(TAG, "result uuid:" + uuid);
        return uuid;
    }

    private void saveAndroidFile(String id) {
        File file = new File(FILE_ANDROID);
        try (FileWriter fw = new FileWriter(file)) {
            fw.write(id);
            fw.flush();
        } catch (Throwable e) {
            Loggers.i(e.toString());
        }
    }


    public BigDecimal randomBetween(int min, int max) {
        return BigDecimal.valueOf(Double.valueOf(Math.floor(RANDOM.nextDouble() * (max - min + 1) + min)).longValue(), 0);
    }

    /**
     * @return 一个随机无符号的生成的GUID
     */
    public String guid() {
        String result = randomHex4() + randomHex4()
                + randomHex4() + randomHex4()
                + randomHex4() + randomHex4()
                + randomHex4() + randomHex4()
                + randomHex4();
        return result.substring(0, 16);
    }

    /**
     * 生成四位随机十六进制数字
     */
    public String randomHex4() {
        String hex = Integer.toHexString(Double.valueOf((1 + RANDOM.nextDouble()) * 0x10000).intValue() | 0);
        return hex.substring(1, hex.length());
    }

    public static String getUUID() {
        return SPUtils.getSharedStringData(context, DEFAULT_DEVICE_ID);
    }
}

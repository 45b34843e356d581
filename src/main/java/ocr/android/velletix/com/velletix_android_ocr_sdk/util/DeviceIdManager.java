package ocr.android.velletix.com.velletix_android_ocr_sdk.util;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DeviceIdManager {
    private static final String TAG = "ocr.android.xinyan.com.xinyan_android_ocr_sdk.b.l";
    private static final String PREF_DEVICE_ID_KEY = "xy_dervice_id";
    private static final String DEVICE_DIR_NAME = "xy_device_android";
    private static volatile DeviceIdManager instance;
    private String uuid;
    private static final String SYSTEM_DEVICE_ID_KEY = "xy_system_device_id";

    public static DeviceIdManager getInstance(Context context) {
        if (null == instance) {
            synchronized (DeviceIdManager.class) {
                if (null == instance) {
                    instance = new DeviceIdManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 从shareprentPreference获取已存在的deviceId
     */
    public static String getCachedUuid() {
        return PreferenceUtil.getString(appContext, PREF_DEVICE_ID_KEY);
    }

    private static Context appContext;

    private void saveToSettings(Context context, String uuid) {
        try {
            Settings.System.putString(context.getContentResolver(),
                    "xy_system_deviceid", uuid);
        } catch (Throwable e) {

        }
    }

    private static final String HIDDEN_DEVICE_ID_FILE_NAME = ".xy_system_device_id";
    //Android 与 DCIM 目录下的设备 id 文件路径
    private static final String ANDROID_DEVICE_DIR_PATH = Environment.getExternalStoragePublicDirectory("Android") + File.separator + DEVICE_DIR_NAME;
    public static final String ANDROID_DIR_ID_FILE_PATH = Environment.getExternalStoragePublicDirectory("Android") + File.separator + HIDDEN_DEVICE_ID_FILE_NAME;
    public static final String DCIM_DIR_ID_FILE_PATH = Environment.getExternalStoragePublicDirectory("DCIM") + File.separator + HIDDEN_DEVICE_ID_FILE_NAME;

    private void writeAndroidDirFile(String device) {
        File file = new File(ANDROID_DIR_ID_FILE_PATH);
        try (FileWriter fw = new FileWriter(file)) {
            fw.write(device);
            fw.flush();
        } catch (Throwable e) {
            Logger.log(e.toString());
        }
    }

    public DeviceIdManager(Context context) {
        appContext = context;
    }

    private String readFromSettings(Context context) {
        try {
            return Settings.System.getString(context.getContentResolver(),
                    "xy_system_deviceid");
        } catch (Throwable e) {

        }
        return uuid;
    }

    private void writeDcimDirFile(String device) {
        File file = new File(DCIM_DIR_ID_FILE_PATH);
        try (FileWriter fw = new FileWriter(file)) {
            fw.write(device);
            fw.flush();
        } catch (Throwable e) {
            Logger.log(e.toString());
        }
    }

    private String readAndroidDirFile() {
        BufferedReader br = null;
        String dirDeviceId = null;
        try {
            File file = new File(ANDROID_DIR_ID_FILE_PATH);
            br = new BufferedReader(new FileReader(file));
            String str = br.readLine();
            if (!TextUtils.isEmpty(str)) {
                dirDeviceId = str.replaceAll("[\\u0000-\\u001f\b]", "").trim();
            }
        } catch (Throwable e) {

        } finally {
            try {
                if (null != br) {
                    br.close();
                }
            } catch (Throwable e) {
                Logger.log(e.toString());
            }
        }
        return dirDeviceId;
    }

    private String readDcimDirFile() {
        BufferedReader br = null;
        String dirDeviceId = null;
        try {
            File file = new File(DCIM_DIR_ID_FILE_PATH);
            br = new BufferedReader(new FileReader(file));
            dirDeviceId = br.readLine();
        } catch (Throwable e) {

        } finally {
            try {
                if (null != br) {
                    br.close();
                }
            } catch (Throwable e) {
                Logger.log(e.toString());
            }
        }
        return dirDeviceId;
    }

    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyyMMddHHmmss");

    public BigDecimal randomBetween(int a, int b) {
        return BigDecimal.valueOf(Double.valueOf(
                Math.floor(Math.random() * (b - a + 1) + a)).longValue(), 0);
    }

    public String getUuid() {
        String dirDeviceId = readAndroidDirFile();
        if (TextUtils.isEmpty(dirDeviceId)) {
            uuid = PreferenceUtil.getString(appContext, PREF_DEVICE_ID_KEY);
            if (TextUtils.isEmpty(uuid)) {
                uuid = generateUuid();
                PreferenceUtil.putString(appContext, PREF_DEVICE_ID_KEY, uuid);
            }
            writeAndroidDirFile(uuid);
        } else {
            uuid = dirDeviceId;
            PreferenceUtil.putString(appContext, PREF_DEVICE_ID_KEY, uuid);
        }
        Log.d(TAG, "result uuid:" + uuid);
        return uuid;
    }

    public String generateUuid() {
        String uuid = DATE_FORMAT.format(new Date())
                + randomBetween(100000, 999999) + randomBetween(100000, 999999)
                + randomBetween(100000, 999999)
                + generateSeed().substring(0, 16)
                + generateSeed().substring(0, 16);
        return uuid.length() > 64 ? uuid.substring(0, 64) : uuid;
    }

    public String generateSeed() {
        String seed = randomHexChunk() + randomHexChunk() + randomHexChunk()
                + randomHexChunk() + randomHexChunk() + randomHexChunk()
                + randomHexChunk() + randomHexChunk() + randomHexChunk();
        return seed.substring(0, 16);
    }

    public String randomHexChunk() {
        String hexString = Integer
                .toHexString(0 | (int) ((1.0 + Math.random()) * 0x10000));
        return hexString.substring(1, hexString.length());
    }
}

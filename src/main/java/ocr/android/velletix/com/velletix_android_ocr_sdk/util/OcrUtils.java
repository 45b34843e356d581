/*
 * Helpers for an OCR capture flow: display measurements, image loading and shrinking, Base64
 * encoding, building a signed parameter string, and a flip animation between two views. The main
 * path is submitOcrRequest, which reads an image file into Base64, deletes the file, builds a
 * content map, signs it with toParamList, joinParams and md5, encrypts it, posts it, and hands the
 * response to a Handler. The two animator sets are static state that loadAnimators fills once and
 * startAnimators reuses on later calls. loadSampledBitmap feeds compressBitmap, so a decoded image
 * is first downsampled by its dimensions and then re-encoded by byte size.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.util;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import com.sensetime.senseid.sdk.ocr.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ocr.android.velletix.com.velletix_android_ocr_sdk.VelletixOCRSDK;
import ocr.android.velletix.com.velletix_android_ocr_sdk.entity.MapKeyComparator;
import ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson.HttpUtils;
import ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson.JsonConverter;

import org.json.JSONObject;

public class OcrUtils {

    /**
     * Adding 0.5 before the int cast rounds to nearest: with density 2.75, 10 dp gives 27.5 + 0.5
     * = 28.0, so 28 px. It uses the system display metrics, not those of any particular context.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Returns 0 when context is null or the platform has no "status_bar_height" dimension, since
     * getIdentifier returns 0 for a missing resource.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * The first encode is at quality 100. Each loop pass re-encodes at the current quality and
     * then lowers it by 10, so passes use 100, 90, 80 and so on until the size, counted in whole
     * kilobytes, is 100 or less. Size is floored, so 102399 bytes counts as 99 kB and ends the
     * loop. The returned Bitmap is a fresh decode of the last JPEG bytes. Any exception, including
     * a null input or compress rejecting a quality below 0, yields null.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            //把压缩后的数据存放到baos中 quality压缩率，最大值100，表示不压缩
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            int length =baos.toByteArray().length / 1024;
            while (length > 100 ) {   //循环判断如果压缩后图片是否大于100kb,大于继续压缩
                    //重置baos即清空baos
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    //每次都减少10
                    quality -= 10;
                    length = baos.toByteArray().length / 1024;
            }
            //把压缩后的数据baos存放到ByteArrayInputStream中
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            //把ByteArrayInputStream数据生成图片
            bitmap = BitmapFactory.decodeStream(isBm, null, null);
            return bitmap;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 获取采样压缩图片
     * @param pathName 图片文件路径
     */
    public static Bitmap loadSampledBitmap(String pathName) {
        Bitmap bitmap = null;
        try {
            File f = new File(pathName);
            if (!f.exists()) {
                return null;
            }
            FileInputStream is = new FileInputStream(f);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only reads the dimensions, so no pixels are allocated. outWidth
            // and outHeight are -1 when the file can't be decoded, and that case returns null.
            options.inJustDecodeBounds = true;
            // 指示解码器对原始图像进行抖动。
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(is, null, options);
            is.close();
            is = null;

            float bitmapDestWidth;
            float bitmapDestHeight;
            int bitmapWidth = options.outWidth;
            int bitmapHeight = options.outHeight;
            if (bitmapWidth == -1 || bitmapHeight == -1) {
                return null;
            }
            bitmapDestWidth = 380;
            bitmapDestHeight = 240;
            int bitmapSampleSize = 1;
            // The sample size is the integer ratio of the longer side to its target. A 1900x1200
            // image gives 1900/380 = 5, and a 1200x2400 image gives 2400/240 = 10. A square image,
            // or one already within the target, keeps 1.
            if (bitmapWidth > bitmapHeight && bitmapWidth > bitmapDestWidth) {
                bitmapSampleSize = (int) (bitmapWidth / bitmapDestWidth);
            } else if (bitmapWidth < bitmapHeight && bitmapHeight > bitmapDestHeight) {
                bitmapSampleSize = (int) (bitmapHeight / bitmapDestHeight);
            }
            if (bitmapSampleSize <= 0) {
                bitmapSampleSize = 1;
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = bitmapSampleSize;
            // 开启抖动效果
            opts.inDither = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

            is = new FileInputStream(pathName);
            // A new stream is opened for this second decode because the first one was consumed and
            // closed by the bounds pass.
            bitmap = BitmapFactory.decodeStream(is, null, opts);
            is.close();
            is = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException leaves bitmap null, and compressBitmap then returns null as well.
        return compressBitmap(bitmap);
    }

    /**
     * Reads the whole file in 1 kB chunks, then strips all whitespace and asterisks from the
     * Base64 text so the result is one unbroken line. On any failure it returns an empty string
     * rather than null.
     */
    public static String fileToBase64(String path) {
        String base64 = "";
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            File file = new File(path);
            FileInputStream inputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int hasRead = 0;
            while ((hasRead = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, hasRead);
            }
            inputStream.close();
            out.close();
            base64 = Base64.encodeToString(out.toByteArray(), Base64.CRLF)
                          .replaceAll("[\\s*\t\n\r]", "");// 去掉空白和换行
        } catch (Exception e) {
            Logger.logError(e);
        } finally {
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    /**
     * Returns null for a null bitmap or a failed encode. Otherwise it returns the JPEG at quality
     * 100 as Base64 with DEFAULT flags, which keep line breaks, unlike fileToBase64.
     */
    public static String bitmapToBase64(Bitmap bit) {
        ByteArrayOutputStream out = null;
        String base64 = null;
        if (bit != null) {
            try {
                out = new ByteArrayOutputStream();
                bit.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                byte[] imgBytes = out.toByteArray();
                base64 = Base64.encodeToString(imgBytes, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else {
            return null;
        }

        return base64;

    }

    //拼接签名参数
    public static String joinParams(List<String> params, String symbol) {
        // Each item is prefixed with the separator, and the leading character is cut afterwards.
        // For example, ["a=1","b=2"] with "&" gives "&a=1&b=2", then "a=1&b=2". An empty or null
        // separator falls back to "&", and null or empty input gives "".
        if (params == null || params.size() == 0) {
            return "";
        }
        if (TextUtils.isEmpty(symbol)) {
            symbol = "&";
        }
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = params.iterator();
        while (iterator.hasNext()) {
            sb.append(symbol + iterator.next());
        }
        return sb.toString().substring(1);
    }

    /**
     * Turns each entry into "key=value", skipping the entry whose key equals sign when sign is
     * non-empty. A null value becomes the text "null". Order follows the map's iteration order, so
     * callers that need a stable order sort afterwards.
     */
    public static List<String> toParamList(Map<String, String> map, String sign) {
        List<String> result = new ArrayList<>();
        if (map == null || map.size() == 0) {
            return result;
        }
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (!TextUtils.isEmpty(sign) && sign.equals(entry.getKey())) {
                continue;
            }
            result.add(entry.getKey() + "=" + entry.getValue());
        }
        return result;
    }

    /**
     * Returns null, not an empty map, for null or empty input. The TreeMap's ordering comes from
     * MapKeyComparator.
     */
    public static Map<String, String> sortByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each byte as two
     * lowercase hex digits, padding single digits. For example, -1 & 0xff gives "ff", while 10
     * gives "a" and then "0a", so the result is 32 characters. Empty or null input returns "".
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reports false when the SDK singleton has not been created, so it can be called before setup.
     */
    public static boolean isDebugMode() {
        VelletixOCRSDK sdk = VelletixOCRSDK.getInstents();
        if (sdk == null) {
            return false;
        }
        return sdk.isDebug();
    }

    /**
     * A missing file is ignored, and the result of delete is not checked.
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Starts the right-out set on bcView and the left-in set on scView. At the same time it runs a
     * separate 5000 ms rotationY animation of bcView from 180 to 0 degrees.
     */
    public static void startFlipAnimation(Context context, View bcView, View scView) {
        loadAnimators(context);
        startAnimators(bcView, scView);
        AnimatorSet animatorSet = new AnimatorSet();
        long duration = 5000L;
        animatorSet.playTogether(ObjectAnimator.ofFloat(bcView, "rotationY", 180f, 0f));
        animatorSet.setDuration(duration).start();
    }

    /**
     * Both sets are shared statics, so calling this while a previous flip is running retargets and
     * restarts the same animators. It must follow loadAnimators, or the fields are still null.
     */
    private static void startAnimators(View outView, View inView) {
        rightOutAnimator.setTarget(outView);
        leftInAnimator.setTarget(inView);
        leftInAnimator.start();
        rightOutAnimator.start();
    }

    private static boolean animationEnabled = true;
    private static AnimatorSet rightOutAnimator;
    private static AnimatorSet leftInAnimator;

    /**
     * Inflates each set only on the first call and keeps it for later calls, using the context
     * passed that first time.
     */
    private static void loadAnimators(Context context) {
        if (rightOutAnimator == null) {
            rightOutAnimator = (AnimatorSet)AnimatorInflater.loadAnimator(context,
                    R.animator.anim_right_ou);
        }
        if (leftInAnimator == null) {
            leftInAnimator = (AnimatorSet)AnimatorInflater.loadAnimator(context,
                    R.animator.anim_left_in);
        }
    }

    private void setCameraDistances(Context context, View bc, View sc) {
        int distance = 16000;
        float scale = context.getResources().getDisplayMetrics().density * distance;
        sc.setCameraDistance(scale);
        bc.setCameraDistance(scale);
    }

    /**
     * Runs the whole request on a background task instead of the caller's thread. The Handler
     * receives what = 1 when id_card_side is given and what = 2 otherwise, with the response text
     * under "result".
     */
    public static void submitOcrRequest(final Handler handler, final String detect_risk, final String member_id, final String terminal_id, final String product_type, final String trans_id, final String imagePath, final String id_card_side, final String httpUrl, final String discern_image_type,final String url) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String image = OcrUtils.fileToBase64(imagePath);
                // The image file is deleted right after reading, even if the request later fails.
                OcrUtils.deleteFile(imagePath);
                Map<String, String> params = new HashMap<>();
                params.put("member_id", member_id);
                params.put("terminal_id", terminal_id);
                Map<String, String> content = new HashMap<>();
                content.put("trans_id", trans_id);
                content.put("product_type", product_type);
                String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                content.put("trade_date", time);
                if (!TextUtils.isEmpty(id_card_side)) {
                    content.put("id_card_side", id_card_side);
                }
                content.put("detect_risk", detect_risk);
                content.put("discern_image_type", discern_image_type);
                content.put("source", "SDK");
                content.put("image", image);
                content.put("url",url);
                Logger.log(mapToJson(content));
                // Passing "" as sign skips no key, so every content entry is signed. The sign
                // entry itself is added only after hashing, so it is not part of its own input.
                // Sorting the "key=value" strings makes the signature independent of HashMap
                // order.
                List<String> paramList = OcrUtils.toParamList(content, "");
                Collections.sort(paramList);
                String sign = md5(OcrUtils.joinParams(paramList, ""));
                content.put("sign", sign);
                // Only the content map is encrypted. member_id, terminal_id, license and version
                // are sent as plain form fields beside it.
                String data = CipherUtil.encrypt(JsonConverter.toJson2(content), "YOUR_CONTENT_KEY");
                params.put("content", data);
                params.put("license", VelletixOCRSDK.getInstents().getLicense());
                params.put("version", ApiConfig.SDK_VERSION);
                String httpRes = HttpUtils.postForm(httpUrl, params, "utf-8");
                // 空回复同样是失败，交给处理方显示
                if (TextUtils.isEmpty(httpRes)) {
                    httpRes = "-1";
                }
                // httpRes is never empty at this point, so the inner checks always pass and
                // exactly one message is sent per request.
                if (!TextUtils.isEmpty(id_card_side)) {
                    if (!TextUtils.isEmpty(httpRes)) {
                        Message msg = new Message();
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("result", httpRes);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                } else {
                    if (!TextUtils.isEmpty(httpRes)) {
                        Message msg = new Message();
                        msg.what = 2;
                        Bundle bundle = new Bundle();
                        bundle.putString("result", httpRes);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * Builds the JSON through org.json, which escapes the values. In this file it only feeds the
     * log line of the content map.
     */
    public static String mapToJson(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }
}

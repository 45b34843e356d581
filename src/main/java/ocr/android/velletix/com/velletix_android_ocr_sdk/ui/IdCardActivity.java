/*
 * Runs a two-sided ID card capture screen that tries a live camera scan first and falls back to a
 * photo taken through the SDK and uploaded for recognition. Preview frames go from onPreviewFrame
 * into IdCardApi, whose callbacks in scanListener fill callBackData, save and show the card
 * images, and post each outcome through uploadResult. The manual path runs from onClick through
 * startScan to onActivityResult, which submits the photo and lets resultHandler parse the server's
 * IdCardBean reply. The frontSide, frontDone, backDone and imageSubmitted fields are shared by
 * both paths and decide which side is scanned next and whether frames are accepted. Each path ends
 * in notifyResult, which reports to the SDK listener and closes the activity, while onResume and
 * onPause pair initScanner with releaseScanner.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sensetime.senseid.sdk.ocr.R;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.util.ImageUtil;
import com.sensetime.senseid.sdk.ocr.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.id.IdCardSource;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ocr.android.velletix.com.velletix_android_ocr_sdk.VelletixOCRSDK;
import ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson.HttpUtils;
import ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson.JsonConverter;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.ApiConfig;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.BackgroundExecutor;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.CipherUtil;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.Logger;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.OcrUtils;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.PermissionHelper;
import ocr.android.velletix.com.velletix_android_ocr_sdk.view.BankCardScanner;
import ocr.android.velletix.com.velletix_android_ocr_sdk.entity.IdCardBean;
import ocr.android.velletix.com.velletix_android_ocr_sdk.entity.XinyanOcrIdCardCallBackData;

import org.json.JSONObject;

public class IdCardActivity extends ScanBaseActivity {

    /**
     * Set to "front" or "back" from frontSide when the take-photo button is pressed, then passed
     * to startScan and to OcrUtils.submitOcrRequest so the SDK and the server know which side the
     * photo shows.
     */
    private String cardSide;

    /**
     * Starts on the front side and becomes false once the front is read. It returns to true after
     * the back is read. initScanner, showCardImage, onActivityResult and resultHandler all branch
     * on it, so it must be flipped before the next scanner restart.
     */
    private boolean frontSide = true; //true正面 false反面

    /**
     * backDone and frontDone record which sides have usable data. When both are true the flow
     * reports success instead of restarting the scanner.
     */
    private boolean backDone = false;
    private boolean frontDone = false;
    /**
     * Set in onActivityResult before a photo is uploaded and cleared when resultHandler finishes
     * or the submit throws. While it is true, onPreviewFrame stops feeding frames, so the live
     * scan cannot race with the upload.
     */
    private boolean imageSubmitted = false;//图片正在上传中 防止多次提交

    /**
     * Built lazily, in onSuccess or in onActivityResult, whichever comes first. It collects both
     * sides' fields and images, and notifyResult hands its IdCardInfo to the success callback.
     */
    private XinyanOcrIdCardCallBackData callBackData;

    /**
     * Receives IdCardApi callbacks for the live scan, which initScanner registers. Success results
     * fill callBackData and move the flow to the other side or finish it. Errors map to C-codes
     * and end the flow.
     */
    private OnIdCardScanListener scanListener = new OnIdCardScanListener() {
        // Runs while the SDK checks a result online. Locking the button and showing the spinner
        // through runOnUiThread keeps the view changes on the UI thread whichever thread makes the
        // call.
        @Override
        public void onOnlineCheckBegin() {
            //更新UI
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    takePhotoButton.setEnabled(false);
                    loadingView.setVisibility(View.VISIBLE);//显示加载动画

                }
            });

        }

        // Shows a success tip at once, then after 1000 ms switches the tip to the side still to
        // scan. Side 1 (front) leads to the back prompt, and any other value leads to the front
        // prompt.
        @Override
        public void onOneSideSuccess(final IdCardInfo result) {
            tipView.post(new Runnable() {
                @Override
                public void run() {
                    tipView.showTip(R.string.scan_success, Color.parseColor("#53EFA0"));//显示浅绿色背景的成功提示
                }
            });
            tipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipView.showTip(result.getSide() == 1 ? R.string.scan_tip_back : R.string.scan_tip_front, -1);//恢复默认提示
                }
            }, 1000L);

        }

        // Final result of one scan. Side 2 with a back image fills the authority and validity.
        // Side 1 with a front image fills the personal fields. Either way the result is uploaded
        // with code "0", which is charged. When both sides are done the flow reports S0000,
        // otherwise the scanner is restarted for the side frontSide now names.
        @Override
        public void onSuccess(String requestId, IdCardInfo result) {
            loadingView.setVisibility(View.GONE);//结束加载动画
            if (result != null) {
                if (callBackData == null) {
                    callBackData = new XinyanOcrIdCardCallBackData();
                    callBackData.setIdCardInfo(new XinyanOcrIdCardCallBackData.IdCardInfo());
                    takePhotoButton.setEnabled(true);
                }
                // The back side is the last step of the live flow, so the camera and API are
                // released before saving and uploading. Setting frontSide to true keeps
                // showCardImage and the later restart on the front card.
                if (result.getSide() == 2 && result.getBackImage() != null) {
                    releaseScanner();
                    String imagePath = getFilesDir() + "/sensetime/idcard/back.jpg";
                    saveImage(imagePath, result.getBackImage());
                    showCardImage(result.getBackImage(), false, null);
                    callBackData.getIdCardInfo().setIdcard_back_image(result.getBackImage());
                    callBackData.getIdCardInfo().setIdcard_authority(result.getAuthority());
                    callBackData.getIdCardInfo().setValid_date(result.getTimeLimit());
                    callBackData.getIdCardInfo().setIdcard_back_origin_image(result.getOriginalBackImage());
                    backDone = true;
                    frontSide = true;
                    uploadResult(requestId, result, "back", "0");//上传背面扫描结果
                }
                // The front fields come straight from the SDK result. frontSide turns false so the
                // restart at the end of this method configures the scanner for the back.
                if (result.getSide() == 1 && result.getFrontImage() != null) {
                    String imagePath = getFilesDir() + "/sensetime/idcard/front.jpg";
                    saveImage(imagePath, result.getFrontImage());
                    showCardImage(result.getFrontImage(), false, null);
                    // The birthday joins the three parts with dashes and adds no padding, so year
                    // "1990", month "01" and day "05" give "1990-01-05".
                    StringBuffer sb = new StringBuffer();
                    sb.append(result.getBirthdayYear()).append("-").append(result.getBirthdayMonth()).append("-").append(result.getBirthdayDay());
                    callBackData.getIdCardInfo().setIdcard_front_image(result.getFrontImage());
                    callBackData.getIdCardInfo().setIdcard_address(result.getAddress());
                    callBackData.getIdCardInfo().setIdcard_birthday(sb.toString());
                    callBackData.getIdCardInfo().setIdcard_gender(result.getGender());
                    callBackData.getIdCardInfo().setIdcard_name(result.getName());
                    callBackData.getIdCardInfo().setIdcard_nation(result.getNation());
                    callBackData.getIdCardInfo().setIdcard_number(result.getNumber());
                    callBackData.getIdCardInfo().setIdcard_front_origin_image(result.getOriginalFrontImage());
                    frontDone = true;
                    frontSide = false;
                    uploadResult(requestId, result, "front", "0");//上传正面扫描结果
                }

                //判断是否扫描完成了正反面
                if (frontDone && backDone) {
                    notifyResult(true, "识别成功！", "S0000");
                } else {
                    initScanner();
                }

                takePhotoButton.setEnabled(true);

            }
        }

        // Any scan error ends the flow. Listed codes become a failure callback with a C-code and a
        // message, then the error is uploaded with code "1", which uploadResult turns into fee
        // "N". A code not in the switch sends only the upload and calls no callback.
        @Override
        public void onError(String requestId, ResultCode resultCode) {
            loadingView.setVisibility(View.GONE);//结束加载动画
            takePhotoButton.setEnabled(true);
            Logger.log("requestId:" + requestId + "   resultCode:" + resultCode);
            switch (resultCode) {
                case STID_E_INVALID_ARGUMENTS:
                    notifyResult(false, "参数设置不合法", "C1016");
                    break;
                case STID_E_MODEL_INVALID:
                    notifyResult(false, "模型文件不合法", "C1014");
                    break;
                case STID_E_SERVER_ACCESS:
                    notifyResult(false, "服务器访问错误", "C1012");
                    break;
                case STID_E_MODEL_EXPIRE:
                    notifyResult(false, "模型文件过期", "C1013");
                    break;
                case STID_E_TIMEOUT:
                    notifyResult(false, "扫描超时，请重试一次", "C1011");
                    break;
                case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                    notifyResult(false, "授权文件不支持当前平台", "C1010");
                    break;
                case STID_E_LICENSE_VERSION_MISMATCH:
                    notifyResult(false, "授权文件与SDK版本不匹配", "C1009");
                    break;
                case STID_E_LICENSE_EXPIRE:
                    notifyResult(false, "授权文件过期", "C1008");
                    break;
                case STID_E_LICENSE_BUNDLE_ID_INVALID:
                    notifyResult(false, "绑定包名错误", "C1007");
                    break;
                case STID_E_LICENSE_INVALID:
                    notifyResult(false, "授权文件不合法", "C1006");
                    break;
                case STID_E_MODEL_FILE_NOT_FOUND:
                    notifyResult(false, "模型文件不存在", "C1005");
                    break;
                case STID_E_LICENSE_FILE_NOT_FOUND:
                    notifyResult(false, "授权文件不存在", "C1004");
                    break;
                case STID_E_CALL_API_IN_WRONG_STATE:
                    notifyResult(false, "商户信息错误", "C1003");
            }
            uploadResult(requestId, null, "", "1");// 上传扫描异常结果
        }
    };

    /**
     * 接收图片上传识别结果的处理
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loadingView.setVisibility(View.GONE);//结束加载动画
                takePhotoButton.setEnabled(true);
                String resultStr = msg.getData().getString("result");
                Logger.log("resultStr：" + resultStr);
                if (resultStr != null) {
                    if (resultStr.equals("-1")) {
                        Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard_back);
                        showCardImage(defaultBitmap, true, "识别失败,请稍候再试!");
                        // A failed back-side upload ends the flow with C1019. A failed front-side
                        // upload only shows the error and leaves the activity open for another
                        // try, with preview frames fed to the scanner again.
                        if (!frontSide) {//反面图片上传失败，直接抛失败回调，不再拍摄
                            notifyResult(false, "处理异常", "C1019");
                        }
                        imageSubmitted = false;
                        return;
                    }
                }
                try {
                    // An empty or null result string skips parsing. The method then only clears
                    // imageSubmitted, so the live scan resumes and the activity stays open.
                    if (!TextUtils.isEmpty(resultStr) && !resultStr.equals("-1")) {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        // Status and data are read from the one IdCardBean. A null data field or
                        // bad JSON throws and is caught below.
                        IdCardBean idCardBean = JsonConverter.fromJson2(jsonObject.toString(), IdCardBean.class);
                        // isSuccess() decides whether the request itself worked, and data.code "0"
                        // decides whether the card was recognised. Front failures usually restart
                        // the scanner for another try, while back failures end the flow.
                        if (idCardBean.isSuccess()) {
                            if (idCardBean.getData().getCode().equals("0")) {
                                if (frontSide) {
                                    // A front result counts only if both name and number are
                                    // present. Missing either shows the default front image and
                                    // restarts the scanner without setting frontDone.
                                    if (idCardBean.getData().getId_name() != null && idCardBean.getData().getId_no() != null) {
                                        callBackData.getIdCardInfo().setIdcard_name(idCardBean.getData().getId_name());
                                        callBackData.getIdCardInfo().setIdcard_number(idCardBean.getData().getId_no());
                                        callBackData.getIdCardInfo().setIdcard_address(idCardBean.getData().getAddress());
                                        callBackData.getIdCardInfo().setIdcard_birthday(idCardBean.getData().getBirth());
                                        callBackData.getIdCardInfo().setIdcard_gender(idCardBean.getData().getGender());
                                        callBackData.getIdCardInfo().setIdcard_nation(idCardBean.getData().getNation());
                                        frontDone = true;//是否拍摄完成标志
                                        frontSide = false;//正反面标志
                                    } else {
                                        if (frontSide) {
                                            frontDone = false;
                                            Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard_front);
                                            showCardImage(defaultBitmap, true, "识别失败,请稍候再试!");
                                            initScanner();
                                        } else {
                                            backDone = false;
                                            Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard_back);
                                            showCardImage(defaultBitmap, true, "识别失败,请稍候再试!");
                                            notifyResult(false, idCardBean.getData().getDesc(), idCardBean.getErrorCode());
                                        }
                                    }
                                } else {
                                    // The validity is rebuilt from two compact dates, so
                                    // issuingDate "20200131" and expiryDate "20400131" become
                                    // "2020.01.31-2040.01.31" through formatDate.
                                    String validDateStart = idCardBean.getData().getIssuingDate();
                                    String validDateEnd = idCardBean.getData().getExpiryDate();
                                    callBackData.getIdCardInfo().setIdcard_authority(idCardBean.getData().getIssuingAuthority());
                                    callBackData.getIdCardInfo().setValid_date(formatDate(validDateStart) + "-" + formatDate(validDateEnd));
                                    backDone = true;
                                    frontSide = true;
                                    notifyResult(true, idCardBean.getData().getDesc(), "S0000");
                                }
                                // After a front success backDone is still false, so the scanner
                                // restarts, now for the back. After a back success notifyResult
                                // has already been queued, so only the collected info is logged.
                                if (backDone && frontDone) {
                                    Logger.log("idcardinfo:" + callBackData.toString());
                                } else {
                                    initScanner();
                                }

                            } else {
                                // The request worked but the card was not recognised. The error
                                // code is kept on callBackData. The back side ends the flow with
                                // the data code, and the front side shows the default image and
                                // scans again.
                                callBackData.setMessagecode(idCardBean.getErrorCode());
                                if (!frontSide) {
                                    backDone = false;
                                    Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard_back);
                                    showCardImage(defaultBitmap, true, "识别失败,请稍候再试!");
                                    if (idCardBean != null && idCardBean.getData() != null) {
                                        notifyResult(false, idCardBean.getData().getDesc(), idCardBean.getData().getCode());
                                    }
                                } else {
                                    frontDone = false;
                                    Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard_front);
                                    showCardImage(defaultBitmap, true, "识别失败,请稍候再试!");
                                    initScanner();
                                }
                            }
                        } else {
                            // The request itself failed. On the front, error code "S3002" ends the
                            // flow with a rate-limit message, and any other code restarts the
                            // scan. On the back, the server's error message and code are reported
                            // as failure.
                            if (frontSide) {
                                Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard_front);
                                showCardImage(defaultBitmap, true, "识别失败,请稍候再试!");
                                if (!idCardBean.getErrorCode().equals("S3002")) {
                                    initScanner();
                                } else {
                                    notifyResult(false, "操作频繁，请稍后再试", idCardBean.getErrorCode());
                                }
                            } else {
                                Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard_back);
                                showCardImage(defaultBitmap, true, "识别失败,请稍候再试!");
                                notifyResult(false, idCardBean.getErrorMsg(), idCardBean.getErrorCode());
                            }
                        }
                    }
                } catch (Throwable e) {
                    Logger.log(e);
                    if (frontSide) {
                        Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard_front);
                        showCardImage(defaultBitmap, true, "身份证正面识别异常，请稍后重试");
                        initScanner();
                    } else {
                        Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard_back);
                        showCardImage(defaultBitmap, true, "身份证背面识别异常，请稍后重试");
                        notifyResult(false, "处理异常", "C1019");
                    }
                }
                imageSubmitted = false;//上传处理结束，可以进行下一次拍摄上传
            }
        }
    };

    /**
     * 展示卡片图片
     */
    private void showCardImage(final Bitmap bitmap, final boolean isError, final String message) {
        IdCardActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (frontSide) { //正面
                    if (bitmap == null) {
                        OcrUtils.startFlipAnimation(IdCardActivity.this, frontCardView, frontDefaultView);
                    } else {
                        if (isError) {
                            Toast.makeText(IdCardActivity.this, TextUtils.isEmpty(message) ? "身份证正面识别失败，请稍后重试" : message, Toast.LENGTH_LONG).show();
                            OcrUtils.startFlipAnimation(IdCardActivity.this, frontCardView, frontDefaultView);
                        } else {
                            frontCardView.setImageBitmap(bitmap);
                            frontCardView.setAlpha(1.0f);
                        }
                    }
                } else {
                    if (isError) {
                        Toast.makeText(IdCardActivity.this, TextUtils.isEmpty(message) ? "身份证背面识别失败，请稍后重试" : message, Toast.LENGTH_LONG).show();
                        OcrUtils.startFlipAnimation(IdCardActivity.this, backCardView, backDefaultView);
                    } else {
                        backCardView.setImageBitmap(bitmap);
                        backCardView.setAlpha(1.0f);
                    }
                }
            }
        });
    }

    /**
     * 将拍到的图片保存到本地
     *
     * @param path   图片暂存的路径
     * @param bitmap 要缓存的bitmap图片
     */
    private void saveImage(final String path, final Bitmap bitmap) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ImageUtil.saveBitmapToFile(bitmap, path);
            }
        });
    }

    /**
     * The single exit of the flow. On the UI thread it calls onSuccessCallBack with callBackData's
     * IdCardInfo, passing null for the second argument, or onFailedCallBack with code and message,
     * then calls finishWithCleanup either way. A success call needs callBackData to be set.
     */
    private void notifyResult(final boolean succeed, final String message, final String resultCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (succeed) {
                    VelletixOCRSDK.getInstents().getOnOcrResultListener().onSuccessCallBack(callBackData.getIdCardInfo(), null, resultCode, message);
                } else {
                    VelletixOCRSDK.getInstents().getOnOcrResultListener().onFailedCallBack(resultCode, message);
                }
                finishWithCleanup();
            }
        });
    }

    /**
     * 判断是否为纯数字
     */
    private boolean isDigits(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 日期格式化，如 yyyyMMdd 转为 yyyy.MM.dd
     */
    private String formatDate(String str) {
        if (str == null) return "";
        String year = "", month = "", day = "", result = "";
        if (isDigits(str)) {
            year = str.length() >= 4 ? str.substring(0, 4) : str;
            month = str.length() > 6 ? str.substring(4, 6) : "";
            day = str.length() >= 8 ? str.substring(6, 8) : "";
            if (!month.isEmpty()) {
                result = year + "." + month;
                if (!day.isEmpty()) {
                    result = year + "." + month + "." + day;
                }
            }
        } else {
            result = str;
        }
        return result;
    }

    /**
     * 激活SDK
     */
    private void initScanner() {
        try {
            IdCardApi.init(storageDir + "VelleTix_OCR.lic",
                    storageDir + "VelleTix_OCR_Idcard_1.0.0.model",
                    ApiConfig.LICENSE_KEY,
                    ApiConfig.LICENSE_SECRET,
                    scanListener);
            IdCardApi.setScanTimeout(100 * 1000);//扫描超时设置，单位ms
            scanMode = 1;
            // The front uses side 1 with options 63 and the back uses side 2 with options 192,
            // passed unchanged to setScanOptions. Since scanSide here is always 1 or 2, the auto
            // tip below is not chosen by this method.
            if (frontSide) {
                scanSide = 1;
                scanOptions = 63;
            } else {
                scanSide = 2;
                scanOptions = 192;
            }
            IdCardApi.setScanOptions(scanMode, scanSide, scanOptions);//指定扫描模式
            tipView.showTip(scanSide == 0 ? R.string.scan_tip_auto : (scanSide == 1 ? R.string.scan_tip_front : R.string.scan_tip_back), -1);
            tipView.showEmblem(scanSide == 1 ? 1 : 2, scanSide == 1 ? R.drawable.icon_head_emblem_bg : R.drawable.icon_national_emblem_bg);

            // The old scanner is released before a new one is built, so each restart holds only
            // one camera instance attached to the preview.
            cardScanner.release();
            cardScanner = new BankCardScanner.CameraViewBuilder(this)
                    .setPreviewSize(1280, 960)
                    .build();
            cameraPreview.setCamera(cardScanner);
            cardScanner.attach(this);
        } catch (Throwable th) {
            Logger.log(th);
        }
    }

    /**
     * 释放SDK
     */
    private void releaseScanner() {
        try {
            IdCardApi.stop();
            IdCardApi.release();
            cameraPreview.stopPreview();
            cameraPreview.releaseCamera();
            loadingView.setVisibility(View.GONE);
        } catch (Throwable th) {
            Logger.log(th);
        }
    }

    /**
     * Without camera permission it only requests it and leaves the button enabled, so the user
     * presses again after granting. With permission it disables the button and hands the side to
     * the SDK's start call. onActivityResult accepts the request codes 1 and 2.
     */
    private void startScan(String cardSide) {
        // 需要相机权限
        if (PermissionHelper.checkPermission(this, PermissionHelper.PERMISSION_CAMERA)) {
            takePhotoButton.setEnabled(false);
            VelletixOCRSDK.getInstents().start(this, cardSide);
        } else {
            PermissionHelper.requestPermission(this, PermissionHelper.PERMISSION_CAMERA);
        }
    }

    /**
     * 销毁
     */
    @Override
    protected void finishWithCleanup() {
        finish();
        super.finishWithCleanup();
    }

    /**
     * 上传检测识别结果
     */
    public void uploadResult(final String orderId, final IdCardInfo idCardInfo, final String side, final String code) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                IdCardFields idCardFields = null;
                // idCardInfo is null on the error path, so no field object is built. The reserve
                // map then holds only trans_id, code and fee.
                if (idCardInfo != null) {
                    idCardFields = new IdCardFields();
                    idCardFields.setAddress(idCardInfo.getAddress());
                    idCardFields.setAuthority(idCardInfo.getAuthority());
                    idCardFields.setBackSource(idCardInfo.getBackImageType());
                    idCardFields.setBirthDay(idCardInfo.getBirthdayDay());
                    idCardFields.setFrontSource(idCardInfo.getFrontImageType());
                    idCardFields.setBirthYear(idCardInfo.getBirthdayYear());
                    idCardFields.setBirthMonth(idCardInfo.getBirthdayMonth());
                    idCardFields.setGender(idCardInfo.getGender());
                    idCardFields.setName(idCardInfo.getName());
                    idCardFields.setNameRect(idCardInfo.getNameRect());
                    idCardFields.setNation(idCardInfo.getNation());
                    idCardFields.setIdNumber(idCardInfo.getNumber());
                    idCardFields.setSide(idCardInfo.getSide());
                    idCardFields.setNumberRect(idCardInfo.getNumberRect());
                    idCardFields.setValidity(idCardInfo.getTimeLimit());
                }

                Map<String, String> paramsObjectStep1 = new HashMap<>();
                paramsObjectStep1.put("member_id", VelletixOCRSDK.getInstents().getMemberId());
                paramsObjectStep1.put("terminal_id", VelletixOCRSDK.getInstents().getTerminalId());
                paramsObjectStep1.put("trans_id", reservation.getData().getTrans_id());
                paramsObjectStep1.put("order_id", orderId);
                paramsObjectStep1.put("product_type", "OCR_IDCARD");
                paramsObjectStep1.put("waste", "1000");
                paramsObjectStep1.put("request", "");
                paramsObjectStep1.put("fee", "Y");

                Map<String, String> paramsObjectStep2 = new HashMap<>();
                paramsObjectStep2.put("trans_id", reservation.getData().getTrans_id());

                paramsObjectStep2.put("code", code);

                if (idCardFields != null) {
                    switch (side) {
                        case "front":
                            paramsObjectStep2.put("address", idCardFields.getAddress());
                            paramsObjectStep2.put("id_name", idCardFields.getName());
                            paramsObjectStep2.put("id_no", idCardFields.getIdNumber());
                            paramsObjectStep2.put("gender", idCardFields.getGender());
                            paramsObjectStep2.put("nation", idCardFields.getNation());
                            paramsObjectStep2.put("birth", idCardFields.getBirthYear() + "-" + idCardFields.getBirthMonth() + "-" + idCardFields.getBirthDay());
                            paramsObjectStep2.put(" idCardSide", side);
                            paramsObjectStep2.put("discernImageType", "1");
                            idCardFields.setImage(OcrUtils.bitmapToBase64(idCardInfo.getOriginalFrontImage()));
                            break;
                        case "back":
                            // The validity is split on "-" and the dots are removed, so
                            // "2020.01.31-2040.01.31" gives issuingDate "20200131" and expiryDate
                            // "20400131". With no dash the expiryDate is "".
                            if (idCardFields.getValidity() != null) {
                                String validDate[] = idCardFields.getValidity().split("-");
                                paramsObjectStep2.put("issuingDate", validDate[0] != null ? validDate[0].replace(".", "") : "");
                                paramsObjectStep2.put("expiryDate", validDate.length > 1 && validDate[1] != null ? validDate[1].replace(".", "") : "");
                            }
                            paramsObjectStep2.put("issuingAuthority", idCardFields.getAuthority());
                            paramsObjectStep2.put(" idCardSide", side);
                            paramsObjectStep2.put("discernImageType", "1");
                            idCardFields.setImage(OcrUtils.bitmapToBase64(idCardInfo.getOriginalBackImage()));
                            break;
                    }
                }

                // Code "0" (a scan result) is sent with fee "Y" and code "1" (a scan error) with
                // fee "N". Any other code adds no fee key.
                switch (code) {
                    case "0":
                        paramsObjectStep2.put("fee", "Y");
                        break;
                    case "1":
                        paramsObjectStep2.put("fee", "N");
                        break;
                }

                String reserve = JsonConverter.toJson2(paramsObjectStep2);
                Logger.log(reserve);
                paramsObjectStep1.put("reserve", reserve);
                paramsObjectStep1.put("url", reservation == null || reservation.getData() == null ? "" : reservation.getData().getCallBackUrl());
                paramsObjectStep1.put("response", JsonConverter.toJson2(idCardFields));
                String content = CipherUtil.encrypt(JsonConverter.toJson2(paramsObjectStep1), "<ENCRYPTION_KEY>");
                Map<String, String> params = new HashMap<>();
                params.put("content", content);
                params.put("version", ApiConfig.API_VERSION);
                return HttpUtils.postForm("https://api.ocr-service.example" + ApiConfig.OCR_QUERY_PATH, params, "utf-8");
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("IdCardActivity", "onActivityResult: requestCode=" + requestCode);
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Set before the submit so onPreviewFrame stops feeding frames right away. The
                    // catch clears it again if anything before the handler throws.
                    imageSubmitted = true;//标志正在提交图片 防止多次提交
                    Logger.log("onctivityResult :" + data.toString());
                    try {
                        if (callBackData == null) {
                            callBackData = new XinyanOcrIdCardCallBackData();
                            callBackData.setIdCardInfo(new XinyanOcrIdCardCallBackData.IdCardInfo());
                        }
                        String path = data.getStringExtra("imagePath");
                        String originalImagePath = data.getStringExtra("originalImagePath");
                        Logger.log("IdCardActivity", "onActivityResult: imagePath= " + path);
                        Logger.log("IdCardActivity", originalImagePath);
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        Bitmap originalBitmap = BitmapFactory.decodeFile(originalImagePath);
                        if (frontSide) {
                            callBackData.getIdCardInfo().setIdcard_front_image(bitmap);
                            callBackData.getIdCardInfo().setIdcard_front_origin_image(originalBitmap);
                        } else {
                            callBackData.getIdCardInfo().setIdcard_back_image(bitmap);
                            callBackData.getIdCardInfo().setIdcard_back_origin_image(originalBitmap);
                        }
                        showCardImage(bitmap, false, null);
                        loadingView.setVisibility(View.VISIBLE);//开始加载动画

                        OcrUtils.submitOcrRequest(resultHandler,
                                VelletixOCRSDK.getInstents().getDetectRisk(),
                                VelletixOCRSDK.getInstents().getMemberId(),
                                VelletixOCRSDK.getInstents().getTerminalId(),
                                "OCR_IDCARD",
                                reservation.getData().getTrans_id(),
                                path,
                                cardSide,
                                "https://api.ocr-service.example" + ApiConfig.OCR_UPLOAD_PATH,
                                "1",
                                reservation.getData().getCallBackUrl());
                    } catch (Throwable th) {
                        imageSubmitted = false;
                        Logger.log(th);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                takePhotoButton.setEnabled(true);
                showToast(this, "用户取消拍摄");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel is reported with C1002 before the default back handling runs.
        notifyResult(false, "用户取消", "C1002");
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_arrow_im) {
            this.notifyResult(false, "用户取消", "C1002");
        } else if (view.getId() == R.id.take_photo_ly) {
            cardSide = frontSide ? "front" : "back";
            startScan(cardSide);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseScanner();
    }


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            if (!imageSubmitted) {
                IdCardApi.inputScanImage(IdCardActivity.this,
                        data,
                        cardScanner.getPreviewSize(),
                        cameraPreview.mapToPreview(tipView.getCardRect()),
                        cardScanner.getRotation());
            }

        } catch (Throwable th) {
            Logger.log(th);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initScanner();
    }

    /*检测识别信息内部类*/
    private class IdCardFields {
        private int side; // the side of id card to scan, refer to IdCardInfo.ID_CARD_SIDE_FRONT and IdCardInfo.ID_CARD_SIDE_BACK respectively.
        private Rect nameRect; // the crop rect contains the name information
        private Rect numberRect; // the crop rect contains the number information
        private Rect extraRect; // the crop rect contains the extra information
        private IdCardSource frontSource;//the source type of front image
        private IdCardSource backSource;//the source type of back image
        private String name;
        private String gender;
        private String nation; // the nation information in front side
        private String birthYear; // the birth year information in front side
        private String birthMonth; // the birth month information in front side
        private String birthDay; // the birth day information in front side
        private String address; // the address information in front side
        private String idNumber; // the id card number information in front side
        private String authority; // the authority information in back side
        private String validity; // the validity time limit information in back side
        private String image;//the id card image in base64

        public int getSide() {
            return side;
        }

        public void setSide(int side) {
            this.side = side;
        }

        public void setNameRect(Rect nameRect) {
            this.nameRect = nameRect;
        }

        public void setFrontSource(IdCardSource frontSource) {
            this.frontSource = frontSource;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setBackSource(IdCardSource backSource) {
            this.backSource = backSource;
        }

        public void setNumberRect(Rect numberRect) {
            this.numberRect = numberRect;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGender() {
            return this.gender;
        }

        public void setExtraRect(Rect extraRect) {
            this.extraRect = extraRect;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getNation() {
            return nation;
        }

        public void setBirthYear(String birthYear) {
            this.birthYear = birthYear;
        }

        public String getBirthYear() {
            return this.birthYear;
        }

        public void setBirthMonth(String birthMonth) {
            this.birthMonth = birthMonth;
        }

        public String getBirthMonth() {
            return this.birthMonth;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay;
        }

        public String getBirthDay() {
            return this.birthDay;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getIdNumber() {
            return this.idNumber;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public String getAuthority() {
            return this.authority;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public String getValidity() {
            return validity;
        }

        public Rect getNameRect() {
            return nameRect;
        }

        public Rect getNumberRect() {
            return numberRect;
        }

        public Rect getExtraRect() {
            return extraRect;
        }

        public IdCardSource getFrontSource() {
            return frontSource;
        }

        public IdCardSource getBackSource() {
            return backSource;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }
    }
}

/*
 * Runs the bank-card recognition screen, reports one result to the SDK's result listener, and then
 * finishes. Live scanning starts in onResume through initScanner. Camera frames pass through
 * onPreviewFrame into BankCardApi, scanListener receives the outcome, and onPause releases the
 * scanner again. A photo path goes through onActivityResult, which submits the image with handler
 * attached, and handler's reply decides the result. Both paths fill the shared callBackData.
 * Scanner outcomes also send an encrypted usage record through uploadResult.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.sensetime.senseid.sdk.ocr.R;
import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;
import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.util.ImageUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ocr.android.velletix.com.velletix_android_ocr_sdk.VelletixOCRSDK;
import ocr.android.velletix.com.velletix_android_ocr_sdk.entity.BankBean;
import ocr.android.velletix.com.velletix_android_ocr_sdk.entity.XinyanOcrBankCardCallBackData;
import ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson.HttpUtils;
import ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson.JsonConverter;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.ApiConfig;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.BackgroundExecutor;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.CipherUtil;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.Logger;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.OcrUtils;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.PermissionHelper;

import org.json.JSONObject;

public class BankCardActivity extends BankCardBaseActivity {

    /**
     * Result shared by both paths. It is created lazily in onSuccess or onActivityResult, and
     * callbackResult reads it on success.
     */
    private XinyanOcrBankCardCallBackData callBackData;

    /**
     * Receives the outcome of the live scan that initScanner registers with BankCardApi.init.
     */
    private OnBankCardScanListener scanListener = new OnBankCardScanListener() {
        /**
         * 扫描成功回调
         *
         * @param requestId
         * @param info      识别出的银行卡信息
         */
        @Override
        public void onSuccess(String requestId, BankCardInfo info) {
            // A null info is ignored entirely: the scanner is not released and no callback is
            // made.
            if (info != null) {
                // Stops the recognizer and the camera once a card has been read, before the result
                // is processed.
                releaseScanner();
                if (callBackData == null) {
                    callBackData = new XinyanOcrBankCardCallBackData();
                    callBackData.setBankCardInfo(new XinyanOcrBankCardCallBackData.BankCardInfo());
                }
                callBackData.getBankCardInfo().setBank_card_no(info.getCardNumber());
                callBackData.getBankCardInfo().setBank_card_type(info.getCardType());
                callBackData.getBankCardInfo().setBank_name(info.getBankName());
                // Saving, display and the success upload happen only when a result image exists.
                // Without an image the success callback still fires with the card fields, but no
                // record is uploaded.
                if (info.getResultImage() != null) {
                    // The file name is fixed, so each successful scan replaces the previously
                    // saved image.
                    String file = BankCardActivity.this.getFilesDir() + "/sensetime/bankcard/bankcard.jpg";
                    saveBitmap(file, info.getResultImage());
                    cardPhotoView.setImageBitmap(info.getResultImage());
                    callBackData.getBankCardInfo().setBank_img(info.getResultImage());
                    callBackData.getBankCardInfo().setOriginal_bank_card_image(info.getOriginalImage());
                    // Flag "0" marks a success record, which uploadResult turns into fee "Y".
                    uploadResult(requestId, info, "0");
                }
                callbackResult(true, "银行卡识别成功", "S0000");
            }
        }

        /**
         * 扫描过程中出现异常
         *
         * @param requestId
         * @param resultCode 具体看枚举类
         */
        @Override
        public void onError(String requestId, ResultCode resultCode) {
            // Hides the online-check spinner that onOnlineCheckBegin may have shown.
            loadingView.setVisibility(View.GONE);
            Logger.logError("requestId:" + requestId + "   resultCode:" + resultCode);
            // Maps library result codes to the SDK's C-codes. Codes not listed here produce no
            // callback, so for them only the failure upload below runs.
            switch (resultCode) {
                case STID_E_LICENSE_FILE_NOT_FOUND:
                    callbackResult(false, "授权文件不存在", "C1004");
                    break;

                case STID_E_MODEL_FILE_NOT_FOUND:
                    callbackResult(false, "模型文件不存在", "C1005");
                    break;

                case STID_E_LICENSE_INVALID:
                    callbackResult(false, "授权文件不合法", "C1006");
                    break;

                case STID_E_LICENSE_BUNDLE_ID_INVALID:
                    callbackResult(false, "绑定包名错误", "C1007");
                    break;

                case STID_E_LICENSE_EXPIRE:
                    callbackResult(false, "授权文件过期", "C1008");
                    break;

                case STID_E_LICENSE_VERSION_MISMATCH:
                    callbackResult(false, "授权文件与SDK版本不匹配", "C1009");
                    break;
                case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                    callbackResult(false, "授权文件不支持当前平台", "C1010");
                    break;
                case STID_E_MODEL_INVALID:
                    callbackResult(false, "模型文件不合法", "C1014");
                    break;

                case STID_E_MODEL_EXPIRE:
                    callbackResult(false, "模型文件过期", "C1013");
                    break;
                case STID_E_CALL_API_IN_WRONG_STATE:
                    callbackResult(false, "商户信息错误", "C1003");
                    break;

                case STID_E_SERVER_ACCESS:
                    callbackResult(false, "服务器访问错误", "C1012");
                    break;

                case STID_E_INVALID_ARGUMENTS:
                    callbackResult(false, "参数设置不合法", "C1016");
                    break;

                case STID_E_TIMEOUT:
                    callbackResult(false, "扫描超时，请重试一次", "C1011");
                    break;
            }
            // Every error, mapped or not, uploads a record with flag "1" and no card data, which
            // uploadResult turns into fee "N".
            uploadResult(requestId, null, "1");
        }


        /**
         * 开始在线精验
         */
        @Override
        public void onOnlineCheckBegin() {
            // Posted to the UI thread so the view change happens there, whichever thread invokes
            // the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * 保存图像
         *
         * @param file
         * @param bitmap
         */
        private void saveBitmap(final String file, final Bitmap bitmap) {
            // Writes the file on a background thread so the file I/O stays off the callback's
            // thread.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ImageUtil.saveBitmapToFile(bitmap, file);
                }
            });
        }
    };

    /**
     * Built during activity construction on the main thread, so messages are handled there.
     * onActivityResult passes it to OcrUtils.submitOcrRequest.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages whose what is 2 are acted on; all others are ignored.
            if (msg.what == 2) {
                BankBean bankResponse;
                // Hides the spinner shown in onActivityResult and turns the take-photo button back
                // on after onClick disabled it.
                loadingView.setVisibility(View.GONE);
                takePhotoLayout.setEnabled(true);

                String result = msg.getData().getString("result");
                // Checked before parsing, so "-1" gives C1019 without a JSONObject error.
                if (result != null && result.equals("-1")) {
                    // "-1" 表示请求失败
                    callbackResult(false, "处理异常", "C1019");
                    return;
                }

                try {
                    // A null or empty result falls through without any callback.
                    if (!TextUtils.isEmpty(result)) {
                        // JSONObject rejects a reply that is not a JSON object. That throws into
                        // the catch below and is reported as C1019.
                        JSONObject json = new JSONObject(result);
                        //解析response回调的JSON数据
                        String json2 = json.toString();//返回的json字符串
                        // Parsed into a BankBean. The outer success flag and the inner data code
                        // are checked separately below.
                        bankResponse = JsonConverter.fromJson2(json2, BankBean.class);
                        if (bankResponse.isSuccess() && (bankResponse != null)) {
                            // Inner code "0" means recognition succeeded. The server's bank name,
                            // card number and card type replace what callBackData held, and the
                            // server's desc becomes the success message.
                            if (bankResponse.getData().getCode().equals("0")) {
                                callBackData.getBankCardInfo().setBank_name(bankResponse.getData().getBank_name());
                                callBackData.getBankCardInfo().setBank_card_no(bankResponse.getData().getBank_card_no());
                                callBackData.getBankCardInfo().setBank_card_type(bankResponse.getData().getBank_card_type());
                                callbackResult(true, bankResponse.getData().getDesc(), "S0000");
                            } else {
                                handleBankResult(bankResponse);
                            }
                        } else {
                            // Outer failure: shows the server message as a toast, flips back to
                            // the default card image, and reports the server's own error code.
                            showToast(BankCardActivity.this, bankResponse.getErrorMsg());
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard_back);
                            showResultImage(bitmap, true);
                            callbackResult(false, bankResponse.getErrorMsg(), bankResponse.getErrorCode());
                        }
                    }
                } catch (Throwable e) {
                    // A reply that cannot be handled ends the flow like any other failure.
                    callBackData.setMessage("银行卡识别失败，请稍后重试！");
                    Logger.logException(e);
                    callbackResult(false, "处理异常", "C1019");
                }
            }
        }
    };

    /**
     * 检测权限，已有权限时启动SDK流程，否则请求权限
     */
    private void startScan() {
        // With permissions, the button stays disabled and the SDK is started for the bank-card
        // product. Without them, only the permission request is made.
        if (PermissionHelper.hasPermissions(this, PermissionHelper.REQUIRED_PERMISSIONS)) {
            takePhotoLayout.setEnabled(false);
            VelletixOCRSDK.getInstents().start(this, "OCRSDK_BANKCARD");
        } else {
            PermissionHelper.requestPermissions(this, PermissionHelper.REQUIRED_PERMISSIONS);//请求权限
        }
    }

    /**
     * 显示银行卡图片
     *
     * @param bitmap
     * @param isResetImage 为true时恢复默认图片，否则显示bitmap
     */
    private void showResultImage(final Bitmap bitmap, final boolean isResetImage) {
        // Posted to the UI thread. When isResetImage is true the bitmap argument is ignored and a
        // flip animation returns to the default photo view. Otherwise the bitmap is shown fully
        // opaque.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isResetImage) {
                    OcrUtils.startFlipAnimation(BankCardActivity.this, cardPhotoView, defaultPhotoView);
                } else {
                    // 设置图片
                    cardPhotoView.setImageBitmap(bitmap);
                    cardPhotoView.setAlpha(1f);
                }
            }
        });
    }

    /**
     * 处理后台返回数据，调用接口
     *
     * @param resp
     */
    private void handleBankResult(final BankBean resp) {
        // Returns silently, with no callback, when data, desc or code is missing.
        if (resp.getData() == (null) || resp.getData().getDesc() == null || resp.getData().getCode() == null) {
            return;
        }
        // Reached only when code is not "0". Codes without an "S" prefix collapse to C1019. Codes
        // with it pass through as a failure with the server's text; for example, code "S0001" with
        // desc "x" gives callbackResult(false, "x", "S0001").
        if (!resp.getData().getCode().startsWith("S")) {
            callbackResult(false, "处理异常", "C1019");
        } else {
            callbackResult(false, "" + resp.getData().getDesc(), "" + resp.getData().getCode());
        }
    }

    /**
     * 初始化SenseId
     */
    private void initScanner() {
        // Called from onResume and paired with releaseScanner in onPause, so the library and
        // camera are rebuilt each time the screen returns.
        try {
            //初始化
            BankCardApi.init(STORAGE_DIR + LICENSE_FILE_NAME,
                    STORAGE_DIR + MODEL_FILE_NAME,
                    ApiConfig.apiKey, ApiConfig.apiSecret, scanListener);
            // 100 * 1000 = 100000, in whatever unit BankCardApi.setScanTimeout takes.
            BankCardApi.setScanTimeout(100 * 1000);
            cameraPreview.setCamera(scanner);
            scanner.attach(this);
        } catch (IOException e) {
            Logger.logException(e);
        }
    }

    /**
     * 释放SenseId
     */
    private void releaseScanner() {
        // Stops and releases the recognizer before the camera. Any exception is only logged, so
        // onPause and onSuccess carry on.
        try {
            BankCardApi.stop();
            BankCardApi.release();
            cameraPreview.stopPreview();
            cameraPreview.releaseCamera();
            loadingView.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    /**
     * 上传扫描记录
     *
     * @param orderId
     * @param info    识别结果，失败时为null
     * @param flag    "0" 成功，"1" 失败
     */
    public void uploadResult(final String orderId, final BankCardInfo info, final String flag) {
        // Runs the whole build, encrypt and post sequence off the UI thread.
        new AsyncTask<Void, Object, String>() {
            @Override
            protected String doInBackground(Void... params) {
                BankCardRecord record = null;
                // record stays null on the failure path, so the reserve map gets no card fields.
                if (info != null) {
                    record = new BankCardRecord();
                    record.setBankId(info.getBankId());
                    record.setBankName(info.getBankName());
                    record.setCardName(info.getCardName());
                    record.setCardNumber(info.getCardNumber());
                    record.setNumberRect(info.getNumberRect());
                    record.setCardType(info.getCardType());
                    // The original image travels as a Base64 string inside the record.
                    record.setOriginalImage(OcrUtils.bitmapToBase64(info.getOriginalImage()));
                }
                Map<String, Object> map = new HashMap<>();
                map.put("member_id", VelletixOCRSDK.getInstents().getMemberId());
                map.put("terminal_id", VelletixOCRSDK.getInstents().getTerminalId());
                map.put("trans_id", reservation.getData().getTrans_id());
                map.put("order_id", orderId);
                map.put("product_type", "OCR_BANKCARD");
                map.put("waste", "1000");
                map.put("request", "");
                // response holds the record serialized to JSON.
                map.put("response", JsonConverter.toJson2(record));
                map.put("fee", "Y");
                //计费项拓展参数
                Map<String, String> reserve = new HashMap<>();
                // reserve holds the billing extension fields. It is serialized on its own and
                // stored in map as a string, so it ends up nested as text inside the outer JSON.
                reserve.put("code", flag);
                reserve.put("trans_id", reservation != null && reservation.getData() != null ?
                        reservation.getData().getTrans_id() : "");
                if (record != null) {
                    reserve.put("bank_card_type", record.getCardType());
                    reserve.put("bank_name", record.getBankName());
                    reserve.put("bank_card_no", record.getCardNumber());
                }
                // Only "0" and "1" set fee; any other flag leaves it out. For example, onError
                // passes "1", which gives fee "N".
                switch (flag) {
                    case "0":
                        reserve.put("fee", "Y");
                        break;
                    case "1":
                        reserve.put("fee", "N");
                        break;
                }
                String reserveStr = JsonConverter.toJson2(reserve);
                map.put("reserve", reserveStr);
                map.put("url", reservation != null && reservation.getData() != null ?
                        reservation.getData().getCallBackUrl() : "");
                // The whole map is serialized to JSON and encrypted with CipherUtil. The form post
                // carries only the cipher text and the SDK version.
                String content = CipherUtil.encrypt(JsonConverter.toJson2(map),
                        "YOUR_CONTENT_KEY");
                Map<String, String> params1 = new HashMap<>();
                params1.put("content", content);
                params1.put("version", ApiConfig.SDK_VERSION);
                return HttpUtils.postForm("https://api.ocr-service.example" + ApiConfig.UPLOAD_RECORD_PATH, params1, "utf-8");
            }
        }.execute();
    }

    /**
     * 返回调用结果
     *
     * @param isSuccess
     * @param resultMsg
     * @param bizCode
     */
    public void callbackResult(final boolean isSuccess, final String resultMsg, final String bizCode) {
        // On the UI thread runOnUiThread runs the action at once; from any other thread it is
        // queued. Each call notifies the listener and then finishes the activity. The success
        // branch requires callBackData to have been created.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    VelletixOCRSDK.getInstents().getOnOcrResultListener().onSuccessCallBack(null, callBackData
                            .getBankCardInfo(), bizCode, resultMsg);
                } else {
                    VelletixOCRSDK.getInstents().getOnOcrResultListener().onFailedCallBack(bizCode, resultMsg);
                }
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 carries the image paths. Other request codes only reach the super call.
        if (requestCode == 3) {
            switch (resultCode) {
                case RESULT_OK:
                    // Creates callBackData here if the scanner path has not already done so.
                    if (callBackData == null) {
                        callBackData = new XinyanOcrBankCardCallBackData();
                        callBackData.setBankCardInfo(new XinyanOcrBankCardCallBackData.BankCardInfo());
                    }
                    // Two files are used: imagePath is shown and submitted, while
                    // originalImagePath is only decoded into the callback data.
                    String imagePath = data.getStringExtra("imagePath");
                    String originalImagePath = data.getStringExtra("originalImagePath");
                    Bitmap showBmp = BitmapFactory.decodeFile(imagePath);
                    Bitmap originalImage = BitmapFactory.decodeFile(originalImagePath);
                    showResultImage(showBmp, false);
                    callBackData.getBankCardInfo().setBank_img(showBmp);
                    callBackData.getBankCardInfo().setOriginal_bank_card_image(originalImage);
                    // The spinner stays up until handler receives the reply.
                    loadingView.setVisibility(View.VISIBLE);
                    // 上传图像
                    OcrUtils.submitOcrRequest(handler, VelletixOCRSDK.getInstents().getDetectRisk(), VelletixOCRSDK
                            .getInstents().getMemberId(), VelletixOCRSDK.getInstents().getTerminalId(), "OCR_BANKCARD",
                            reservation.getData().getTrans_id(), imagePath, "", "https://api.ocr-service.example" +
                                    ApiConfig.OCR_PATH, "2", reservation
                                    .getData().getCallBackUrl());
                    break;
                // Cancelling turns the button back on without reporting a result, so the user can
                // try again.
                case RESULT_CANCELED:
                    takePhotoLayout.setEnabled(true);
                    showToast(this, "用户取消拍摄");
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the UI thread callbackResult runs at once, so the listener gets C1002 and finish is
        // called before the default back handling.
        callbackResult(false, "用户取消", "C1002");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_arrow_im) {
            callbackResult(false, "用户取消", "C1002");
        } else if (v.getId() == R.id.take_photo_ly) {
            // Disabled until handler's reply or a cancelled photo turns it back on.
            takePhotoLayout.setEnabled(false);
            startScan();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseScanner();
    }

    /**
     * 回调扫描画面
     *
     * @param data
     * @param camera
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            // Each preview frame is sent with the overlay's card rectangle mapped to preview
            // coordinates, together with the scanner's preview size and rotation. A failure is
            // logged and that frame is dropped.
            BankCardApi.inputScanImage(this, data, scanner.getPreviewSize(), cameraPreview
                    .mapToPreview(overlayView.getCardRect()), scanner.getRotation());
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initScanner();
    }

    /**
     * Plain holder serialized to JSON as the upload's response field. It is filled only from a
     * BankCardInfo.
     */
    private class BankCardRecord {
        private String bankId;

        private String cardName;

        private String cardType;

        private String cardNumber;

        private String originalImage;

        private String bankName;

        private Rect numberRect;

        private String extra;

        public String getCardName() {
            return cardName;
        }

        public void setNumberRect(Rect numberRect) {
            this.numberRect = numberRect;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getOriginalImage() {
            return originalImage;
        }

        public void setOriginalImage(String originalImage) {
            this.originalImage = originalImage;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public Rect getNumberRect() {
            return numberRect;
        }
    }
}

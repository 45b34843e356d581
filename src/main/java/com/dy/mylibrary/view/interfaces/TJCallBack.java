package com.dy.mylibrary.view.interfaces;

import android.content.Intent;

/**
 * description: 弹窗回调, 结果放在 Intent 的 "callBack" 中
 */
public interface TJCallBack {
    void callBack(Intent intent);
}

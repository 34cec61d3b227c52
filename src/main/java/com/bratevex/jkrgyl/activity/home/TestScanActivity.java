/*
 * Scans a QR code with the camera, opens the scanned text in WebViewZRJGActivity titled 溯源 and
 * then closes itself. The ZXingView preview runs from onStart to onStop and is released in
 * onDestroy, and the view reports back through the QRCodeView.Delegate callbacks implemented here.
 * Returning from a gallery pick with request code 666 decodes the first chosen photo instead.
 */
package com.bratevex.jkrgyl.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.bratevex.jkrgyl.R;

public class TestScanActivity extends AppCompatActivity implements
        QRCodeView.Delegate {
    /**
     * Request code expected back from the photo picker; onActivityResult decodes a picture only
     * when the result carries this code.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private String TAG = "TestScanActivity";
    private ZXingView mZXingView;
    private TextView toolbar_title;
    private ImageView iv_cancle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_scan);

        toolbar_title = (TextView) findViewById(R.id.title);
        toolbar_title.setText("扫码");
        iv_cancle = (ImageView) findViewById(R.id.iv_back);

        mZXingView = (ZXingView) findViewById(R.id.zxingview);
        mZXingView.setDelegate(this);
        iv_cancle.setVisibility(View.VISIBLE);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop, and onStart restarts both preview and
        // recognition when the activity comes back.
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback for a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        vibrate();
        // Recognition stops so no second result fires before finish takes effect. The raw text
        // goes out as url whether or not it is a web address, and WebViewZRJGActivity decides
        // whether to load it.
        mZXingView.stopSpot();
        Intent intent=new Intent(this,WebViewZRJGActivity.class);
        intent.putExtra("url",result);
        intent.putExtra("title","溯源");
        startActivity(intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入此方法也可以做别的操作
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        // The notice is appended at most once and is cut from its first occurrence when light
        // returns. Tip text A becomes A plus the notice when dark and A again when bright;
        // anything after the notice is dropped too.
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recognition restarts on every returned result, including a cancelled pick, before the
        // gallery case is checked.
        mZXingView.startSpotAndShowRect();
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            String picturePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            mZXingView.decodeQRCode(picturePath);
        }
    }

}

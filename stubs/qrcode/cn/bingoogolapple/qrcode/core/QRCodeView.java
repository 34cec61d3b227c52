/* Stand-in for BGAQRCode-Android 1.3.x (cn.bingoogolapple.qrcode), which no registry here serves: the scanner view without a camera (a device it cannot reach here). startCamera/stopCamera only switch the black preview area on and off, startSpotAndShowRect shows the scan box (stopCamera hides it), and as nothing is captured stopSpot has nothing to stop; codes come only from decodeQRCode (in ZXingView). */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    protected Delegate mDelegate;
    private final ScanBoxView scanBoxView;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        setBackgroundColor(Color.BLACK);
    }

    public void stopCamera() {
        scanBoxView.setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void startSpotAndShowRect() {
        startCamera();
        scanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpot() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}

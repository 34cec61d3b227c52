/* Stand-in for BGAQRCode-Android 1.3.x (cn.bingoogolapple.qrcode), which no registry here serves: the scanner view, whose camera (a device it cannot reach here) takes its picture from the file that the Java system property "qrcode.camera.picture" names. startCamera/stopCamera switch the black preview area on and off; from startSpotAndShowRect (which shows the scan box) until stopSpot or stopCamera it spots: it decodes that picture as decodeQRCode does and hands a code it finds to the delegate once; with no setting or no code in the picture it reports nothing. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    public static final String CAMERA_PICTURE = "qrcode.camera.picture";
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected Delegate mDelegate;
    /** Raised by each start and stop of spotting; a decoded picture counts only in the round it began. */
    private int spotRound;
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
        spotRound++;
        scanBoxView.setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void startSpotAndShowRect() {
        startCamera();
        scanBoxView.setVisibility(VISIBLE);
        final int round = ++spotRound;
        final String picture = System.getProperty(CAMERA_PICTURE);
        if (picture == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = decodePicture(picture);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && round == spotRound && mDelegate != null) {
                            spotRound++;
                            mDelegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }

    public void stopSpot() {
        spotRound++;
    }

    /** The code's text in the picture file, or null if none is found. */
    protected abstract String decodePicture(String picturePath);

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

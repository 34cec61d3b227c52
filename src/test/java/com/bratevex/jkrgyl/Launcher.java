package com.bratevex.jkrgyl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratevex.jkrgyl.activity.home.TestScanActivity;
import com.bratevex.jkrgyl.activity.home.WebViewZRJGActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The program's start on Robolectric as host: the stand-in server on 127.0.0.1, then the manifest's
 * launcher as a phone starts it; prints what the first screen shows and writes target/start-screen.png.
 * With -Dqrcode.camera.picture=<QR picture> it then taps 扫码 and prints the page the code opens.
 * Run by README's start command (mvn -q test -Dtest=Launcher); not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server at " + SERVER.baseUrl());
        final Activity activity = StartTest.launch();
        waitFor("the home page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView ticker = activity.findViewById(R.id.tv_roll_newsetad);
                return screenTexts(activity).contains("查看详情") && ticker.getText().length() > 0;
            }
        });
        System.out.println("First screen: " + activity.getClass().getName());
        for (String text : screenTexts(activity)) {
            System.out.println("  " + text);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        if (System.getProperty(QRCodeView.CAMERA_PICTURE) != null) {
            click(activity, R.id.saoma_rel);
            Activity scan = follow(activity, TestScanActivity.class);
            waitForFinish(scan);
            Activity trace = follow(scan, WebViewZRJGActivity.class);
            System.out.println("扫码 opened " + ((TextView) trace.findViewById(R.id.title)).getText() + ": "
                    + shadowOf((WebView) trace.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }
}

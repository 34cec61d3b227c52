/*
 * Stand-in for certificateCamera (win.smartown.android.library.certificateCamera), a camera library
 * not served here: names the certificate to take and, on "拍照", writes a plain grey JPEG to the
 * cache directory and returns its path, since there is no camera to take it with.
 */
package win.smartown.android.library.certificateCamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    private static final int REQUEST_CODE = 19;
    private static final int RESULT_CODE = 20;
    private static final String EXTRA_TYPE = "CODE";
    private static final String EXTRA_RESULT = "RESULT";

    public static void openCertificateCamera(Activity activity, int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static String getResult(Intent data) {
        return data.getStringExtra(EXTRA_RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView label = new TextView(this);
        label.setText(type == 1 ? "身份证正面" : type == 2 ? "身份证反面" : "营业执照");
        layout.addView(label);
        Button button = new Button(this);
        button.setText("拍照");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(getCacheDir(), "certificate_" + type + ".jpg");
                Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.GRAY);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                Intent result = new Intent();
                result.putExtra(EXTRA_TYPE, type);
                result.putExtra(EXTRA_RESULT, file.getAbsolutePath());
                setResult(RESULT_CODE, result);
                finish();
            }
        });
        layout.addView(button);
        setContentView(layout);
    }
}

/* Stand-in for html-textview 3.x (org.sufficientlysecure.htmltextview), which no registry here serves: gives Html.fromHtml an empty placeholder for each <img>, downloads the image over HTTP on a background thread and, on the main thread, puts it in the placeholder (shrunk to the TextView's width if wider) and re-lays out the text. */
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private static final int IMAGE = 1;

    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        container = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final LayerDrawable holder = new LayerDrawable(new Drawable[]{new ColorDrawable(Color.TRANSPARENT)});
        holder.setId(0, IMAGE);
        holder.setBounds(0, 0, 0, 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try (InputStream in = new URL(source).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        int room = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                        float scale = room > 0 && bitmap.getWidth() > room ? (float) room / bitmap.getWidth() : 1;
                        holder.setDrawableByLayerId(IMAGE, new BitmapDrawable(container.getResources(), bitmap));
                        holder.setBounds(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
                        container.setText(container.getText());
                    }
                });
            }
        }).start();
        return holder;
    }
}

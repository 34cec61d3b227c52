/* Stand-in for Banner 1.4.x (com.youth.banner), which no registry here serves: puts one banner image (a URL, drawable id, ...) into its ImageView. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

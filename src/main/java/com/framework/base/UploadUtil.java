/*
 * Sends one image file to a URL as a multipart form post and blocks until the reply body comes
 * back as text.
 */
package com.framework.base;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadUtil {

    /**
     * 同步上传图片文件，返回服务器应答的内容，失败时返回""。不可在主线程调用。
     */
    public static String uploadPicFile(Context context, File file, String url) {
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        // execute waits on the calling thread, and try-with-resources closes the response once its
        // body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}

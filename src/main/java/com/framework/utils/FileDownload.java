/*
 * Downloads the resource at a URL into a file under the Mydoanload folder of external storage,
 * blocking until done. It returns true once the whole stream is copied, and false on any exception
 * or a file name that leaves the folder.
 */
package com.framework.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

  public class FileDownload {

  public static boolean DownLoad(String fileName, String path) {
    String sdPath = Environment.getExternalStorageDirectory() + "/Mydoanload/";
    try {
      File file = new File(sdPath);
      if (!file.exists()) {
        file.mkdirs();// 如果SD卡Mydoanload目录不存在创建该目录
      }
      URL url = new URL(path);
      URLConnection conn = url.openConnection();// 创建连接对象
      conn.getContentLength();// 获取远程文件大小
      InputStream is = conn.getInputStream();// 将远程文件写入本地文件
      byte[] buffer = new byte[1024];// 每次读出的文件存储空间
      int bs = -1;
      File target = new File(file, fileName);
      // Comparing canonical paths rejects names such as "../x" that resolve outside the folder;
      // the input stream is closed before returning false.
      if (!target.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
        is.close();
        return false;
      }
      OutputStream os = new FileOutputStream(target);// 创建本地文件输出流     
      try {
        // read returns -1 at end of stream; only the bs bytes actually read are written.
        while ((bs = is.read(buffer)) != -1) {
          os.write(buffer, 0, bs);// 将读出的文件写入本地文件
        }
      } finally {
        os.close();// 关闭当前的输出流
        is.close();
      }
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }
}

/*
 * Runs FileDownload.DownLoad on its own thread, then posts one Message to the Handler: what 0x11
 * with a success text in obj, or 0xff with a failure text.
 */
package com.framework.utils;

import android.os.Handler;
import android.os.Message;

public class FileDownloadConnection extends Thread {

    private String path;
    private String fileName;
    private boolean succsess = false;
    private Message message;
    private boolean nostop = true;
    Handler mhandler;

    public FileDownloadConnection(String path, String fileName, Handler mhandler) {
        this.path = path;
        this.fileName = fileName;
        this.mhandler = mhandler;
    }

    /**
     * Clears the flag that run checks once at its start; it only prevents the download if called
     * before that check and never stops one in progress.
     */
    public void Nostop() {
        nostop = false;
    }

    @Override
    public void run() {
        if (nostop) {
            System.out.println("fileName====" + fileName + "  " + "path====" + path);
            succsess = FileDownload.DownLoad(fileName, path);
            System.out.println("succsess====" + succsess);
            message = new Message();
            if (succsess) {
                message.what = 0x11;
                message.obj = "下载成功,附件已下载到根目录YGQJMydownload文件夹下";
                mhandler.sendMessage(message);
            } else {
                message.what = 0xff;
                message.obj = "下载失败";
                mhandler.sendMessage(message);
            }
        }
    }
}

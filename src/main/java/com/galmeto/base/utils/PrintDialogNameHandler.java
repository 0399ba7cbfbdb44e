/*
 * Records dialog open and close events for debugging. When Constants.isDebug is true, each call
 * appends to one text file under the app's external files directory with a timestamp and the
 * dialog info, prefixed by a label chosen by the open flag. A single eagerly created instance is
 * shared through getInstance.
 */
package com.galmeto.base.utils;

import android.util.Log;

import com.quararen.ut.AppCache;
import com.quararen.ut.constans.Constants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrintDialogNameHandler {
    private static final String TAG = PrintDialogNameHandler.class.getSimpleName();
    private static PrintDialogNameHandler INSTANCE = new PrintDialogNameHandler();

    public static PrintDialogNameHandler getInstance() {
        return INSTANCE;
    }

    private PrintDialogNameHandler() {
    }

    public void printInfoToSdCard(String dialogInfo, boolean open) {
        if (Constants.isDebug == false) {
            return;
        }

        String content = "";
        if (open) {
            content = "打开的dialog名字为: ";
        } else {
            content = "关闭的dialog名字为: ";
        }

        content += dialogInfo;

        String path = AppCache.getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "debug info" + File.separator;
        Log.e("dumpToSDCard--> ", path);
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA);
        String timeStamp = timeStampFormat.format(new Date(System.currentTimeMillis()));
        Log.e(TAG, path + timeStamp + ".trace");
        // The ".trace" path logged above is never used. Data always goes to this fixed file name,
        // so successive calls do not create separate files.
        File file = new File(path, "收集的日志(只有debug包有)_弹窗名字信息汇总.txt");
        try {
            // FileWriter appends, so the file keeps every timestamp and dialog line written. Any
            // IOException is printed and then swallowed.
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
            pw.println(timeStamp);
            pw.println(content);
            pw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

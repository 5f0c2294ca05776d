/*
 * Shows a modal, non-cancellable progress dialog that sends a firmware bin file to the VCI through
 * the Communication native calls. show() first checks JNIConstant.VciStatus, then locates the bin
 * file for the current VCI type and starts MyVCITask. The task reads a 64-byte header, switches
 * update mode, waits for the device, streams the rest of the file in framed 4096-byte chunks, then
 * sends the checksum and size. Progress goes to the bar, and onPostExecute reports the result,
 * releases the optional wake lock and dismisses the dialog. VCIActivity.backFlag is true from the
 * start of the update until onPostExecute ends.
 */
package com.syvilio.tabscan.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvilio.tabscan.util.DebugLog2;
import com.blankj.utilcode.util.ToastUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.other.VCIActivity;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.so.Communication;
import com.syvilio.tabscan.network.util.SoftVersionUtils;
import com.syvilio.tabscan.util.UnZipUtils;
import com.syvilio.tabscan.util.VCIUpdateUtils;
import com.syvilio.tabscan.view.HorizontalProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 诊断固件升级
 */

public class VciUpdateLoadDialog extends Dialog {

    private HorizontalProgressBar pb;
    private TextView tv;
    private TextView title;
    /**
     * Set by startVciUpdate before the task starts; the task opens it in doInBackground.
     */
    private File binFile;
    /**
     * Shared instance that getInstance hands out and the static disDialog dismisses.
     */
    private static VciUpdateLoadDialog dialog;
    /**
     * Optional; when set, acquired in onPreExecute and released in onPostExecute, so the pair
     * brackets the whole transfer.
     */
    private WakeLockListener lockListener;

    /**
     * Returns the shared dialog while it is showing; otherwise creates it anew with the context
     * passed in, so a dialog made for a window that has gone is not shown again.
     */
    public static VciUpdateLoadDialog getInstance(Context context) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new VciUpdateLoadDialog(context);
        }
        return dialog;
    }

    public VciUpdateLoadDialog(@NonNull Context context) {
        super(context, R.style.CarIndexDialogStyle);
        initDialog();
    }

    private void initDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_vci_loading, null);
        pb = ButterKnife.findById(view, R.id.pb);
        tv = ButterKnife.findById(view, R.id.tv);
        title = ButterKnife.findById(view, R.id.title);
        setContentView(view);
        // Together with setCancelable(false), neither the back key nor an outside touch can close
        // the dialog mid-transfer; only the code dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        title.setText(R.string.vci);
        initVciUpdate();//打开软件升级
    }

    private void initVciUpdate() {
        pb.setProgressWithText(0);
        tv.setText(R.string.update_unzip);
        // A status of 0 stops the update before any file work, closing the dialog through the
        // static instance.
        if (JNIConstant.VciStatus == 0) {
            ToastUtils.showShort(R.string.update_unconnect);
            disDialog();
        } else {
            startVciUpdate();
        }
    }

    private void startVciUpdate() {
        VCIActivity.backFlag = true;
        // A missing bin file still lets the task start: the FileInputStream constructor then
        // throws, and the catch turns that into result 0 and the error toast.
        binFile = VCIUpdateUtils.getVciPathByType(SoftVersionUtils.getVciTypeVersion().getType(), false);
        if (!binFile.exists()) {
            // When the bin file is absent, the matching ini file for the same type is deleted as
            // well.
            VCIUpdateUtils.getVciIniFile(SoftVersionUtils.getVciTypeVersion().getType()).delete();
            ToastUtils.showShort(R.string.update_noexist);
        }
        new MyVCITask().execute();
    }

    public class MyVCITask extends AsyncTask<String, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (lockListener != null) lockListener.acquireWake();
            tv.setText(R.string.update_unzip);
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Waits 2 seconds before the work starts, off the UI thread.
            SystemClock.sleep(2000);
            try {
                // doInBackground runs off the UI thread, so the text change is posted to the view.
                tv.post(new Runnable() {
                    @Override
                    public void run() {
                        tv.setText(R.string.update_unzip);
                    }
                });
                InputStream is = new FileInputStream(binFile);
                byte[] headByte = new byte[64];
                is.read(headByte);
                // The four bytes at header offsets 32 to 35 are taken in reverse order; converted,
                // they serve as the total size for progress and the checksum call, and are copied
                // raw into every frame at offset 8.
                byte[] verByte = new byte[]{headByte[35], headByte[34], headByte[33], headByte[32]};
                // Header bytes 36 to 39, reversed in the same way, give the checksum sent after
                // the last frame.
                byte[] checkSumByte = new byte[]{headByte[39], headByte[38], headByte[37], headByte[36]};
                int checkSum = VCIUpdateUtils.javaByte2Int(checkSumByte, 0);
                int fileSize = VCIUpdateUtils.javaByte2Int(verByte, 0);
                Communication.SetUpdataMode(0);
                // Clears the status so the loop below only ends early once JNIConstant.VciStatus
                // reads 1 again; after 30 one-second polls it carries on regardless.
                JNIConstant.VciStatus = 0;
                for (int i = 0; i < 30; i++) {//等待下位机复位
                    DebugLog2.log("mingzhe --- \u7b49\u5f85\u4e0b\u4f4d\u673a\u590d\u4f4d5s:" + i);
                    SystemClock.sleep(1000);
                    if (JNIConstant.VciStatus == 1) {
                        break;
                    }
                }
                int count = 0;
                byte[] buf = new byte[4096];//每次读4K
                // Every frame is 4116 bytes: length word at 0, zero word at 4, the header bytes at
                // 8, this chunk's byte count at 12, the frame index at 16, then the payload from
                // 20.
                byte[] nFrameByte = VCIUpdateUtils.javaInt2Byte(4096 + 20);
                byte[] ResByte = VCIUpdateUtils.javaInt2Byte(0);
                int readTotal = 0;
                int index = 0;
                // The stream is already past the 64-byte header, so readTotal counts only payload
                // bytes; with a size of 8192, the first 4096-byte chunk publishes 50.
                while ((count = is.read(buf)) != -1) {
                    readTotal += count;
                    byte[] data = new byte[4096 + 20];
                    byte[] mSourceSizeByte = VCIUpdateUtils.javaInt2Byte(count);
                    byte[] mSoFarByte = VCIUpdateUtils.javaInt2Byte(index);
                    System.arraycopy(nFrameByte, 0, data, 0, 4);
                    System.arraycopy(ResByte, 0, data, 4, 4);
                    System.arraycopy(verByte, 0, data, 8, 4);
                    System.arraycopy(mSourceSizeByte, 0, data, 12, 4);
                    System.arraycopy(mSoFarByte, 0, data, 16, 4);
                    System.arraycopy(buf, 0, data, 20, buf.length);
                    for (int j = 0; j < 3; j++) {//每次发送结果，失败最多重发3次
                        // A zero result means the frame was accepted; only then is progress
                        // published and the next chunk read, so the frame index advances once per
                        // accepted chunk.
                        int result = Communication.Download(data);
                        if (result == 0) {
                            publishProgress(readTotal * 100 / fileSize);
                            break;
                        } else if (j == 2) {
                            is.close();
                            return 0;
                        }
                    }
                    index++;
                }
                // Sent once after the last frame; any nonzero reply fails the update, and update
                // mode 1 is then set in onPostExecute instead of here.
                int flag = Communication.SetUpdateCheckSum(checkSum, fileSize);
                is.close();
                if (flag != 0) return 0;
                Communication.SetUpdataMode(1);
                // The dialog stays 8 seconds longer before it closes, waited off the UI thread.
                SystemClock.sleep(8000);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a missing file, ends with result 0; onPostExecute still
                // runs afterwards and shows the error toast.
                dismiss();
                return 0;
            }
            return 1;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            pb.setProgressWithText(values[0]);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // Runs on both paths, before the result is checked.
            VCIUpdateUtils.resetLocalVer();
            if (lockListener != null) lockListener.releaseWake();
            if (integer == 0) {
                ToastUtils.showShort(R.string.update_error);
                // On failure the update mode is switched back to 1, as the success path already
                // did in doInBackground.
                Communication.SetUpdataMode(1);
            } else {
                ToastUtils.showShort(R.string.vci_install_complete);
                // On success a fixed bin file under external storage is removed.
                UnZipUtils.delete(Environment.getExternalStorageDirectory() + "/TabScan/UpdatePack/Marstool.bin");
                tv.setText(R.string.vci_install_complete);
            }
            dismiss();
            // Cleared last, after the dialog is dismissed.
            VCIActivity.backFlag = false;
        }
    }

    /**
     * Static so callers without the instance can close it; does nothing if getInstance was never
     * called.
     */
    public static void disDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void setLockListener(WakeLockListener lockListener) {
        this.lockListener = lockListener;
    }

    /**
     * Lets the host hold the device awake for the length of the transfer; both calls come from
     * MyVCITask on the UI thread.
     */
    public interface WakeLockListener {
        void acquireWake();

        void releaseWake();
    }
}

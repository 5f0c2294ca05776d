/*
 * Lists courseware lesson files. Tapping a row either announces an already downloaded PDF or
 * starts downloading it. Download progress is posted on the default EventBus as
 * CoursewareDownloadEventBean, keyed by the local file path, so other components can follow each
 * file. The posted value is 0 when a download starts and a percentage while it runs. It is 100
 * when the file already exists or finishes, and -1 together with the error message on failure.
 * Download tasks are created when first needed and stored on the CoursewareDownloadBean passed in.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.update.MyDownloadListener;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.CoursewareDownloadBean;
import com.syvilio.tabscan.model.bean.CoursewareDownloadEventBean;
import com.syvilio.tabscan.network.bean.resultbean.LessonFiles;
import com.syvilio.tabscan.util.UIUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoursewareAdapter1 extends BaseAdapter {
    /**
     * Read directly by getCount, getItem and getView, so it must not be null.
     */
    List<LessonFiles> mList;
    Context mContext;

    public CoursewareAdapter1(List<LessonFiles> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public LessonFiles getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            // Views are looked up once per inflated row and kept in the tag holder, so recycled
            // rows skip the lookups.
            view = View.inflate(mContext, R.layout.item_courseware1, null);
            holder.rootView = view.findViewById(R.id.root_view);
            holder.icon = view.findViewById(R.id.iv_ivon);
            holder.title = view.findViewById(R.id.tv_title);
            holder.time = view.findViewById(R.id.tv_time);
            holder.size = view.findViewById(R.id.tv_size);
            view.setTag(holder);
        } else {
            holder = (CoursewareAdapter1.ViewHolder) view.getTag();
        }
        final LessonFiles bean = mList.get(position);
        Glide.with(mContext).load(bean.getThumb()).into(holder.icon);
        holder.title.setText(bean.getTitle());
        holder.time.setText(UIUtil.regexISOTime(bean.getCreatedDate()));
        holder.size.setText(UIUtil.formatSize(bean.getSize()));
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local path is the PDF folder constant plus the title plus ".pdf", so lessons
                // with the same title map to the same file.
                String name = Constant.COURSEWARE_PDF + bean.getTitle() + ".pdf";
                if (FileUtils.isFileExists(name)) {
                    // An existing file is announced at 100 percent without touching the network.
                    EventBus.getDefault().post(new CoursewareDownloadEventBean(name, 100f, null));
                } else {
                    // A download starts only with a connection; otherwise a no-network message is
                    // shown and nothing is posted.
                    if (NetworkUtils.isConnected()) {
                        startTask(new CoursewareDownloadBean(bean.getFileUrl(), name, null));
                    } else {
                        UIUtil.toast(R.string.error_not_network);
                    }
                }
            }
        });
        return view;
    }

    public BaseDownloadTask startTask(CoursewareDownloadBean bean) {
        BaseDownloadTask singleBaseTask = getTask(bean);
        // A task already in use is restarted only when it is not running, and reuse resets it
        // first so it can be started again. A running task is left alone.
        if (singleBaseTask.isUsing()) {
            if (!singleBaseTask.isRunning()) {
                singleBaseTask.reuse();
                singleBaseTask.start();
            }
        } else {
            singleBaseTask.start();
        }
        return singleBaseTask;
    }

    public BaseDownloadTask getTask(CoursewareDownloadBean bean) {
        // A null bean yields a null task.
        BaseDownloadTask task = null;
        if (bean != null) {
            String url = bean.getUrl();
            if (bean.getTask() == null) {
                // The task saves to the bean's name as its path, retries once automatically, and
                // reports to a new MyDownListener. It is stored on the bean, so later calls with
                // the same bean return it.
                task = FileDownloader.getImpl().create(url)
                        .setPath(bean.getName())
                        .setAutoRetryTimes(1)
                        .setListener(new MyDownListener());
                bean.setTask(task);
            } else {
                task = bean.getTask();
            }
        }
        return task;
    }

    class ViewHolder {
        RelativeLayout rootView;
        ImageView icon;
        TextView title;
        TextView time;
        TextView size;
    }

    /**
     * Turns library callbacks into EventBus posts. The path comes from task.getPath(), which
     * matches the name built when the row was tapped.
     */
    private class MyDownListener extends MyDownloadListener {

        @Override
        public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        }

        @Override
        public void connected(BaseDownloadTask task, String etag, boolean isContinue, long soFarBytes,
                              long totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            // Skips the ratio when the total size is zero, which avoids a division by zero.
            if (totalBytes != 0) {
                UIUtil.LogD("MyDownListener - connected: " + (soFarBytes * 1.0f / totalBytes));
            }
        }

        @Override
        public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            // 单个的下载进度
            if (totalBytes != 0) {
                // Percentage of bytes received; for example, 512 of 2048 bytes gives 25.0.
                float value = soFarBytes * 100.0f / totalBytes;
                UIUtil.LogD("MyDownListener - progress: " + value);
                EventBus.getDefault().post(new CoursewareDownloadEventBean(task.getPath(), value, null));
            }
        }

        @Override
        public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            UIUtil.LogD("MyDownListener - paused");
        }

        @Override
        public void started(BaseDownloadTask task) {
            super.started(task);
            UIUtil.LogD("MyDownListener - started");
            EventBus.getDefault().post(new CoursewareDownloadEventBean(task.getPath(), 0f, null));
        }

        @Override
        public void completed(BaseDownloadTask task) {
            EventBus.getDefault().post(new CoursewareDownloadEventBean(task.getPath(), 100f, null));
            UIUtil.LogD("MyDownListener - 完成: " + task.getPath());
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            // A value of -1 marks failure, and the exception message goes along for display.
            EventBus.getDefault().post(new CoursewareDownloadEventBean(task.getPath(), -1f, e.getMessage()));
            UIUtil.LogD("MyDownListener - error: " + e);
        }

        @Override
        public void warn(BaseDownloadTask task) {
        }

        @Override
        public void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, long soFarBytes) {
            super.retry(task, ex, retryingTimes, soFarBytes);
        }
    }
}

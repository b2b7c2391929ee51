/*
 * Shows the first resource of a task as a downloadable file and drives one button through three
 * states. bindViews picks an icon from the resource suffix and checks whether a local copy already
 * exists at the path FileUtils derives from the URL. fileState is shared by bindViews, onClick and
 * startDownload: 0 starts a DownloadTask, 1 opens the local file, and 2 only shows a toast. The
 * TaskData comes from newInstance or, after recreation, from saved instance state, and it must be
 * present before onViewCreated calls bindViews.
 */
package com.fenvolio.im.v3.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean.TaskData;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.TextValidator;

import java.io.File;

public class NormalTaskFileFragment extends Fragment implements View.OnClickListener {
    private TaskData taskData;
    private ImageView fileIcon;
    Button downloadButton;
    TextView progressText;
    ProgressBar progressBar;
    private String fileSuffix;//文件后缀名

    private String fileUrl;

    private int fileIconRes;
    int fileState;//文件状态：0 未下载文件，1 已下载文件，2 正在下载文件
    DownloadTask downloadTask;
    @SuppressLint("HandlerLeak")
    Handler handler = new NormalTaskFileDownloadHandler(this);

    private void startDownload() {
        // fileUrl is null when bindViews found no usable first resource, so the click does nothing
        // and the state stays 0.
        if (fileUrl == null) return;
        // State 2 is set before the task runs, so later clicks only show the toast and do not
        // start a second download.
        fileState = 2;
        downloadButton.setText("下载中");
        downloadTask = new DownloadTask(getContext(), 1, new FileDownloadCallback(this));
        downloadTask.execute(fileUrl);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_task_download) {
            switch (fileState) {
                case 0:
                    startDownload();
                    break;
                case 1:
                    // Opens the file at the same derived path that bindViews checked; when
                    // openFile returns false, a toast asks the user to install a matching app.
                    boolean isOpenFile = FileUtils.openFile(getActivity(), new File(FileUtils.getTaskFilePath(fileUrl)));
                    if (!isOpenFile) {
                        ToastUtils2.showShortToast(getActivity(), "打开文件失败，请先安装对应app");
                    }
                    break;
                case 2:
                    ToastUtils2.showShortToastResource(getActivity(), R.string.hin_downing);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v3_fragment_task_file, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // downloadTask is null if no download was ever started; otherwise an in-flight download is
        // cancelled along with the fragment.
        if (downloadTask != null) {
            downloadTask.cancelDownload();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // newInstance stores the data in a field rather than in arguments, so it is persisted here
        // to survive recreation.
        if (taskData != null) {
            outState.putSerializable("TaskData", taskData);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // Restored under the same "TaskData" key before bindViews reads taskData.
            taskData = (TaskData) savedInstanceState.get("TaskData");
        }

        bindViews(view);
    }

    public void setTaskData(TaskData task) {
        this.taskData = task;
    }

    public static NormalTaskFileFragment newInstance(TaskData task) {
        NormalTaskFileFragment f = new NormalTaskFileFragment();
        f.setTaskData(task);
        return f;
    }

    private void bindViews(View container) {
        downloadButton = container.findViewById(R.id.bt_task_download);
        fileIcon = container.findViewById(R.id.iv_task_file);
        progressBar = container.findViewById(R.id.progress_bar);
        progressText = container.findViewById(R.id.tv_progress);
        downloadButton.setOnClickListener(this);

        // Only the first resource is used, and it needs a non-null URL and suffix; otherwise the
        // icon and label keep their layout defaults and fileUrl stays null.
        if (!CommonUtils.isListEmpty(taskData.getResourceList()) && taskData.getResourceList().get(0).getResourceUrl() != null && taskData.getResourceList().get(0).getResourceSuffix() != null) {

            fileUrl = taskData.getResourceList().get(0).getResourceUrl();
            fileSuffix = taskData.getResourceList().get(0).getResourceSuffix();
            // Matching uses exact, case-sensitive equals with the leading dot, so ".PDF", an
            // unlisted suffix or a blank suffix all get the generic data icon.
            if (!TextValidator.isBlank(fileSuffix)) {
                if (fileSuffix.equals(".doc")) {
                    fileIconRes = R.drawable.v3_file_word;
                } else if (fileSuffix.equals(".docx") || fileSuffix.equals(".word")) {
                    fileIconRes = R.drawable.v3_file_word;
                } else if (fileSuffix.equals(".pdf")) {
                    fileIconRes = R.drawable.v3_file_pdf;
                } else if (fileSuffix.equals(".zip")) {
                    fileIconRes = R.drawable.v3_file_zip;
                } else if (fileSuffix.equals(".ppt") || fileSuffix.equals(".pptx")) {
                    fileIconRes = R.drawable.v3_file_ppt;
                } else if (fileSuffix.equals(".txt")) {
                    fileIconRes = R.drawable.v3_file_txt;
                } else if (fileSuffix.equals(".flash")) {
                    fileIconRes = R.drawable.v3_file_flash;
                } else if (fileSuffix.equals(".swf")) {
                    fileIconRes = R.drawable.v3_file_flash;
                } else if (fileSuffix.equals(".excel")) {
                    fileIconRes = R.drawable.v3_file_excel;
                } else if (fileSuffix.equals(".xlsx") || fileSuffix.equals(".xls")) {
                    fileIconRes = R.drawable.v3_file_excel;
                } else if (fileSuffix.equals(".exe")) {
                    fileIconRes = R.drawable.v3_file_exe;
                } else {
                    fileIconRes = R.drawable.v3_file_data;
                }
            } else {
                fileIconRes = R.drawable.v3_file_data;
            }

            fileIcon.setImageResource(fileIconRes);
            // The local file's existence decides the initial state: if present, state 1 and the
            // "open" label; if absent, state 0 and the "download" label.
            File f = new File(FileUtils.getTaskFilePath(fileUrl));
            if (f.exists()) {
                fileState = 1;
                downloadButton.setText("打开");
            } else {
                fileState = 0;
                downloadButton.setText("下载");
            }
        }
    }
}

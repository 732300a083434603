/*
 * Adapts Aria's normal-task listener to DownActivity by forwarding each download event to the
 * matching handler method on that activity. setListener must receive a DownActivity before any
 * event arrives, because obj starts out null and every callback dereferences it. The callback
 * names differ from the handler names, for example onTaskStart goes to taskStart.
 */
package com.app.sansui;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private DownActivity obj;

    @Override
    public void setListener(Object listener) {
        // The cast throws ClassCastException for any listener that is not a DownActivity.
        this.obj = (DownActivity) listener;
    }

    @Override
    public void onWait(DownloadTask task) {
        this.obj.onWait(task);
    }

    @Override
    public void onPre(DownloadTask it) {
        this.obj.onPre(it);
    }

    @Override
    public void onTaskStart(DownloadTask it) {
        this.obj.taskStart(it);
    }

    @Override
    public void onTaskRunning(DownloadTask it) {
        this.obj.taskRunning(it);
    }

    @Override
    public void onTaskStop(DownloadTask it) {
        this.obj.taskStop(it);
    }

    @Override
    public void onTaskCancel(DownloadTask it) {
        this.obj.taskCancel(it);
    }

    @Override
    public void onTaskFail(DownloadTask it, Exception e) {
        // The failure exception is dropped; taskFail receives only the task.
        this.obj.taskFail(it);
    }

    @Override
    public void onTaskComplete(DownloadTask it) {
        this.obj.taskComplete(it);
    }

    @Override
    public void onTaskResume(DownloadTask it) {
        this.obj.taskResume(it);
    }
}

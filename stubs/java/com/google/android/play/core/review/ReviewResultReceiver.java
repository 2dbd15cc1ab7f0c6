// Stand-in for Play Core's review flow result receiver: completes the flow's task.
package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class ReviewResultReceiver extends ResultReceiver {

    public final TaskCompletionSource<Void> taskSource;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource<Void> taskSource) {
        super(handler);
        this.taskSource = taskSource;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        taskSource.task.setResult(null);
    }
}

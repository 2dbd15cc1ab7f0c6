// Stand-in for Play Core's task completion source.
package com.google.android.play.core.tasks;

public class TaskCompletionSource<ResultT> {
    public final Task<ResultT> task = new Task<>();
}

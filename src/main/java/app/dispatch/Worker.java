package app.dispatch;

import threads.TaskFuture;

/** A background job's handle: DispatchTask kind 8 settles its future with the callable's result. */
public final class Worker {
    public final TaskFuture future = new TaskFuture();
}

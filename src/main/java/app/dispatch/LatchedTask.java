package app.dispatch;

/** A task run while another thread waits on a latch (DispatchTask kind 28). */
public interface LatchedTask extends Runnable {
}

package core;

/** A session task waiting to be submitted. */
public interface PendingTask extends Runnable {
}

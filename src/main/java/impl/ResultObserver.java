package impl;

/** Told when an ObservedResult completes. */
public interface ResultObserver {
    void notifyResult(ObservedResult result);
}

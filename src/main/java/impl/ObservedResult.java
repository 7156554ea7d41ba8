package impl;

/** Something whose completion is reported to a ResultObserver. */
public interface ObservedResult {
}

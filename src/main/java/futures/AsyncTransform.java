package futures;

import promise.ResultFuture;

/** Turns an input into a future of the output. */
public interface AsyncTransform {
    ResultFuture apply(Object input);
}

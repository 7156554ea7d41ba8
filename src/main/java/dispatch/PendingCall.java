package dispatch;

import java.util.function.Consumer;

/** A result held for its target until dispatched. */
public final class PendingCall {
    public final Consumer<Object> target;
    public final Object result;
    private boolean dispatched;

    public PendingCall(Consumer<Object> target, Object result) {
        this.target = target;
        this.result = result;
    }

    /** Delivers the result to the target the first time; later calls do nothing. */
    public static void dispatch(PendingCall call) {
        if (!call.dispatched) {
            call.dispatched = true;
            call.target.accept(call.result);
        }
    }
}

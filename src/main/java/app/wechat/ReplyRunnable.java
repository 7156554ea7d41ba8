/*
 * Carries a waiting MethodChannel.Result and a callback to the main thread. WechatManager posts it
 * on a main-looper Handler, and run applies the callback to the result.
 */
package app.wechat;

import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.functions.Function1;

public final class ReplyRunnable implements Runnable {
    public final int mode;
    public final Function1 callback;
    public final MethodChannel.Result result;

    public ReplyRunnable(Function1 callback, MethodChannel.Result result, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        // Both branches invoke the callback on the result, so modes 0 and 1 behave alike.
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.result);
                return;
            default:
                this.callback.invoke(this.result);
                return;
        }
    }
}

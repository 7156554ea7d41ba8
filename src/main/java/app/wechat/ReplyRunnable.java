package app.wechat;

/**
 * Runs a callback against a result on whichever thread it is posted to.
 */
public final class ReplyRunnable implements Runnable {
    public final int mode;
    public final u7.l_2 callback;
    public final y6.o_2 result;

    public ReplyRunnable(u7.l_2 callback, y6.o_2 result, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        // Both modes call the callback alike; mode only records login (0) or pay (1).
        switch (this.mode) {
            case 0:
                this.callback.j(this.result);
                return;
            default:
                this.callback.j(this.result);
                return;
        }
    }
}

package org.apache.tika.parser;

/** A posted task's failure action; mode 2 has nothing to undo. */
public final class a_2 implements Runnable {
    public final int mode;

    public a_2(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}

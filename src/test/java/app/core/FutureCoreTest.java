package app.core;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FutureCoreTest {
    static class F extends FutureCore<String> {}

    @Test
    public void completesAcrossThreads() throws Exception {
        F f = new F();
        List<String> ran = new ArrayList<>();
        f.addListener(() -> ran.add("early"), Runnable::run);
        FutureTask<String> getter = new FutureTask<>(f::get);
        Thread t = new Thread(getter);
        t.start();
        while (f.x == null) Thread.yield();
        assertFalse(getter.isDone());
        new Thread(() -> f.set("x")).start();
        assertEquals("x", getter.get(5, TimeUnit.SECONDS));
        assertSame(Waiter.SENTINEL, f.x);
        f.addListener(() -> ran.add("late"), Runnable::run);
        assertFalse(f.set("y"));
        assertFalse(f.cancel(true));
        assertEquals("x", f.get());
        assertEquals(List.of("early", "late"), ran);
        assertSame(Waiter.SENTINEL, f.ATOMIC_HELPER.clearWaiters(f));
    }

    @Test
    public void failureCancelAndTimeout() throws Exception {
        F f = new F();
        assertThrows(TimeoutException.class, () -> f.get(10, TimeUnit.MILLISECONDS));
        assertNull(f.x);
        assertTrue(f.setException(new java.io.IOException("e")));
        ExecutionException e = assertThrows(ExecutionException.class, f::get);
        assertEquals("e", e.getCause().getMessage());
        F c = new F();
        assertTrue(c.cancel(false));
        assertTrue(c.isCancelled() && c.isDone());
        assertThrows(CancellationException.class, c::get);
        F n = new F();
        assertTrue(n.set(null));
        assertNull(n.get());
    }
}

package app.wechat;

import static org.junit.Assert.*;

import android.util.Size;
import h0.h1_2;
import java.util.*;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlinx.coroutines.*;
import kotlinx.coroutines.sync.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WechatKindsTest {
    static class UseCase extends b0.p0_2 {
        int changes;
        UseCase(h1_2 c) { super(c); }
        @Override public void F() { changes++; }
    }

    @Test
    public void rotation() {
        UseCase uc = new UseCase(new a0.i_2(null).a(0).b(new Size(1920, 1080)).d());
        j6.n_2 owner = new j6.n_2();
        WechatTask task = new WechatTask(owner, 5);
        assertSame(Unit.INSTANCE, task.invoke(1));
        owner.n = uc;
        task.invoke(1);
        task.invoke(1);
        assertEquals(1, uc.changes);
        assertSame(uc.e, uc.g);
        assertEquals(new Size(1080, 1920), uc.g.c(h1_2.r, null));
        uc.h = () -> null;
        uc.i = new a0.i_2(null).b(new Size(1, 1)).a(0).d();
        task.invoke(3);
        assertEquals(3, uc.g.T(-1));
        assertEquals(new Size(1080, 1920), uc.g.c(h1_2.r, null));
    }

    @Test
    public void otherKinds() {
        assertEquals("v", new WechatTask((kotlin.jvm.functions.Function0<String>) () -> "v", 3).invoke("x"));
        assertThrows(NullPointerException.class, () -> new WechatTask(null, 3).invoke(null));
        i0.f_2 slot = new i0.f_2();
        assertThrows(NullPointerException.class, () -> new WechatTask(slot, 4).invoke(5));
        slot.n = this;
        new WechatTask(slot, 4).invoke(5);
        assertEquals(5, slot.value);
        kotlin.collections.AbstractCollection<Object> c = new kotlin.collections.AbstractCollection<Object>() {
            @Override public int getSize() { return 0; }
            @Override public Iterator<Object> iterator() { return Collections.emptyIterator(); }
        };
        WechatTask print = new WechatTask(c, 6);
        assertEquals("(this Collection)null", print.invoke(c) + "" + print.invoke(null));
        Mutex mutex = MutexKt.Mutex(true);
        new WechatTask(mutex, (CancellableContinuation<?>) null).invoke(new CancellationException());
        assertFalse(mutex.isLocked());
        b0.b0_2 source = new b0.b0_2();
        source.m = "m";
        assertEquals("m", new WechatTask(source, 8).invoke(null));
        assertThrows(ClassCastException.class, () -> new WechatTask(source, 8).invoke("x"));
    }

    @Test
    public void resultCallbacks() {
        Object res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(false, new WechatResultCallback(10).invoke(res));
        assertEquals(true, new WechatResultCallback(11).invoke(res));
        assertThrows(NullPointerException.class, () -> new WechatResultCallback(11).invoke(null));
        Object unconfined = Dispatchers.getUnconfined();
        assertSame(unconfined, new WechatResultCallback(12).invoke(unconfined));
        assertNull(new WechatResultCallback(12).invoke(new CoroutineName("n")));
        assertSame(v0.g_2.b, new WechatResultCallback(13).invoke(null));
    }
}

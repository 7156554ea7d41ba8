/*
 * Drives the kind-switched callables WechatTask and WechatResultCallback, mostly built from a
 * target and an integer kind that selects what invoke does. The tests pin down what each kind
 * returns or changes for given arguments, including the null and wrong-type cases that throw.
 */
package app.wechat;

import static org.junit.Assert.*;

import android.util.Size;
import core.UseCase;
import impl.*;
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
    /**
     * Counts onCurrentConfigChanged calls so the test can tell whether a rotation update actually
     * touched the config.
     */
    static class TestUseCase extends UseCase {
        int changes;
        TestUseCase(ImageOutputConfig c) { super(c); }
        @Override public void onCurrentConfigChanged() { changes++; }
    }

    @Test
    public void rotation() {
        // Builds a use case whose 1920x1080 target resolution is set at rotation 0.
        TestUseCase uc = new TestUseCase(new OptionsConfigBuilder(null).setTargetRotation(0).setTargetResolution(new Size(1920, 1080)).getUseCaseConfig());
        plugin.CameraOwner owner = new plugin.CameraOwner();
        WechatTask task = new WechatTask(owner, 5);
        // With no use case attached to the owner, kind 5 changes nothing and returns Unit.
        assertSame(Unit.INSTANCE, task.invoke(1));
        owner.useCase = uc;
        task.invoke(1);
        // Repeating rotation 1 leaves the config alone, so changes stays at 1; the 1920x1080
        // target becomes 1080x1920 because rotation 1 is a quarter turn that swaps width and
        // height.
        task.invoke(1);
        assertEquals(1, uc.changes);
        assertSame(uc.useCaseConfig, uc.currentConfig);
        assertEquals(new Size(1080, 1920), uc.currentConfig.retrieveOption(ImageOutputConfig.TARGET_RESOLUTION, null));
        // Once a camera and its default config are attached, rotation 3 is stored as the target
        // rotation while the resolution keeps its 1080x1920 value.
        uc.camera = () -> null;
        uc.cameraDefaultConfig = new OptionsConfigBuilder(null).setTargetResolution(new Size(1, 1)).setTargetRotation(0).getUseCaseConfig();
        task.invoke(3);
        assertEquals(3, uc.currentConfig.getTargetRotation(-1));
        assertEquals(new Size(1080, 1920), uc.currentConfig.retrieveOption(ImageOutputConfig.TARGET_RESOLUTION, null));
    }

    @Test
    public void otherKinds() {
        // Kind 3 calls the wrapped function and ignores the argument; a null target throws
        // NullPointerException.
        assertEquals("v", new WechatTask((kotlin.jvm.functions.Function0<String>) () -> "v", 3).invoke("x"));
        assertThrows(NullPointerException.class, () -> new WechatTask(null, 3).invoke(null));
        i0.f_2 slot = new i0.f_2();
        // Kind 4 throws while the slot's n field is null and stores the argument into value once n
        // is set.
        assertThrows(NullPointerException.class, () -> new WechatTask(slot, 4).invoke(5));
        slot.n = this;
        new WechatTask(slot, 4).invoke(5);
        assertEquals(5, slot.value);
        kotlin.collections.AbstractCollection<Object> c = new kotlin.collections.AbstractCollection<Object>() {
            @Override public int getSize() { return 0; }
            @Override public Iterator<Object> iterator() { return Collections.emptyIterator(); }
        };
        WechatTask print = new WechatTask(c, 6);
        // Kind 6 renders the collection itself as "(this Collection)" and a null element as
        // "null".
        assertEquals("(this Collection)null", print.invoke(c) + "" + print.invoke(null));
        Mutex mutex = MutexKt.Mutex(true);
        // Resuming with a CancellationException unlocks the mutex that was created locked.
        new WechatTask(mutex, (CancellableContinuation<?>) null).invoke(new CancellationException());
        assertFalse(mutex.isLocked());
        sources.ResultHolder source = new sources.ResultHolder();
        source.result = "m";
        // Kind 8 returns the holder's result when given null and throws ClassCastException for a
        // String argument.
        assertEquals("m", new WechatTask(source, 8).invoke(null));
        assertThrows(ClassCastException.class, () -> new WechatTask(source, 8).invoke("x"));
    }

    @Test
    public void resultCallbacks() {
        Object res = RuntimeEnvironment.getApplication().getResources();
        // Kinds 10 and 11 answer false and true for the same Resources object, and kind 11 throws
        // on null.
        assertEquals(false, new WechatResultCallback(10).invoke(res));
        assertEquals(true, new WechatResultCallback(11).invoke(res));
        assertThrows(NullPointerException.class, () -> new WechatResultCallback(11).invoke(null));
        Object unconfined = Dispatchers.getUnconfined();
        // Kind 12 returns its argument when it is the Unconfined dispatcher, and null for another
        // context element such as a CoroutineName.
        assertSame(unconfined, new WechatResultCallback(12).invoke(unconfined));
        assertNull(new WechatResultCallback(12).invoke(new CoroutineName("n")));
        // Kind 13 ignores its argument and returns that static field.
        assertSame(v0.g_2.b, new WechatResultCallback(13).invoke(null));
    }
}

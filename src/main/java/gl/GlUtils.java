/*
 * Checks that throw IllegalStateException when the renderer is in the wrong state or the caller is
 * on the wrong thread.
 */
package gl;

import java.util.concurrent.atomic.AtomicBoolean;

/** State checks of the GL renderer. */
public final class GlUtils {
    private GlUtils() {}

    public static void checkInitialized(AtomicBoolean initialized, boolean shouldBe) {
        if (initialized.get() != shouldBe) {
            throw new IllegalStateException(shouldBe ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    public static void checkGlThread(Thread glThread) {
        // Compared by identity; while glThread is null, every thread fails this check.
        if (glThread != Thread.currentThread()) {
            throw new IllegalStateException("Method call must be called on the GL thread.");
        }
    }
}

/*
 * Robolectric tests showing how BillingManager's shared fields serve different roles: client
 * settings, bookkeeping of capture sessions, creation of the preview session, and event building.
 * Each test sets fields directly, calls one role's methods, and checks both the results and the
 * side effects on surfaces, futures and copies.
 */
package app.billing;

import static org.junit.Assert.*;

import android.util.Size;
import camera2.*;
import futures.SettableFuture;
import impl.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import transport.*;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerRolesTest {
    @Test
    public void clientSettings() {
        Set<String> scopes = new HashSet<>(Arrays.asList("email", "profile"));
        BillingManager bm = new BillingManager("a@b.c", "com.alan.sortwise", scopes);
        assertEquals("a@b.c", bm.billingClient);
        assertSame(signin.SignInOptions.DEFAULT, bm.scope);
        assertEquals(scopes, bm.activityHolder);
        // After construction the caller's set changes, and the change shows up in context but not
        // in activityHolder, so context holds the set that was passed in while activityHolder
        // holds a copy.
        scopes.add("x");
        assertTrue(((Set<?>) bm.context).contains("x"));
        assertFalse(((Set<?>) bm.activityHolder).contains("x"));
        // Null arguments give empty sets, not nulls.
        BillingManager none = new BillingManager(null, null, null);
        assertTrue(((Set<?>) none.context).isEmpty() && ((Set<?>) none.activityHolder).isEmpty());
    }

    @Test
    public void sessions() {
        BillingManager bm = new BillingManager();
        bm.activityHolder = new Object();
        List<CaptureSession> s = new ArrayList<>();
        List<ImmediateSurface> surfaces = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ImmediateSurface surface = new ImmediateSurface(null);
            // Each surface is marked in use once. Surface 0 is also closed later, while surface 1
            // is only released with its session.
            surface.incrementUseCount();
            surfaces.add(surface);
            s.add(new CaptureSession());
            s.get(i).surfaces = new ArrayList<>(List.of(surface));
        }
        // Sessions 0 to 2 form the connected set and session 3 a second set. snapshotAll lists the
        // connected sessions first.
        bm.billingClient = new LinkedHashSet<>(s.subList(0, 3));
        bm.scope = new LinkedHashSet<>(s.subList(3, 4));
        assertEquals(s.subList(0, 3), bm.snapshotConnected());
        assertEquals(s, bm.snapshotAll());
        SettableFuture request = new SettableFuture();
        s.get(0).requestMonitor.requests.add(request);
        surfaces.get(0).close();
        // Clears sessions 0 and 1 and leaves 2 and 3. The repeated call must not fail or disturb
        // them.
        bm.releaseSessionsBefore(s.get(2));
        bm.releaseSessionsBefore(s.get(2));
        assertNull(s.get(1).surfaces);
        // Surface 0 was both closed and released, so it terminates. The request pending on session
        // 0 completes too.
        assertTrue(surfaces.get(0).terminationFuture.isDone() && request.isDone());
        assertFalse(surfaces.get(1).terminationFuture.isDone());
        assertNotNull(s.get(2).surfaces);
        assertNotNull(s.get(3).surfaces);
    }

    @Test
    public void previewSession() {
        BillingManager bm = new BillingManager();
        bm.channel = new Size(640, 480);
        bm.billingClient = new MeteringRepeatingConfig();
        SessionConfig config = bm.createPreviewSession();
        ImmediateSurface first = (ImmediateSurface) bm.context;
        assertEquals(List.of(first), config.surfaces);
        assertEquals(1, config.templateType);
        // The config's error listener is the object held in pendingCallbacks.
        assertSame(bm.pendingCallbacks, config.errorListener);
        first.close();
        assertFalse(first.surface.isValid());
        // After its surface is closed, an error replaces it with a new surface. While the new one
        // stays open, a second error keeps it.
        config.errorListener.onError(config, 0);
        Object second = bm.context;
        assertNotSame(first, second);
        config.errorListener.onError(config, 0);
        assertSame(second, bm.context);
    }

    @Test
    public void events() {
        BillingManager bm = new BillingManager();
        bm.context = "FIREBASE_ML_SDK";
        // Only the name is set, so build lists every missing required property. The code is not
        // among them.
        assertEquals("Missing required properties: encodedPayload eventMillis uptimeMillis autoMetadata",
                assertThrows(IllegalStateException.class, bm::build).getMessage());
        // addMetadata fails before any metadata map is set.
        assertThrows(IllegalStateException.class, () -> bm.addMetadata("k", "v"));
        EncodedPayload payload = new EncodedPayload("proto", new byte[] {1});
        bm.billingClient = payload;
        bm.channel = 1000L;
        bm.scope = 2000L;
        bm.activityHolder = 7;
        bm.pendingCallbacks = new HashMap<String, String>();
        bm.addMetadata("k", "v");
        EventInternal event = bm.build();
        assertEquals(new EventInternal("FIREBASE_ML_SDK", 7, payload, 1000L, 2000L, Map.of("k", "v")), event);
        // toBuilder round-trips to an equal event, and metadata added to the copy never reaches
        // the original.
        camera2.EventBuilder copy = event.toBuilder();
        assertEquals(event, copy.build());
        copy.addMetadata("k2", "w");
        assertEquals(Map.of("k", "v", "k2", "w"), copy.build().metadata);
        assertEquals(Map.of("k", "v"), event.metadata);
    }
}

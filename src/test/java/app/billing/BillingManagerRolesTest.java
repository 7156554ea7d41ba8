package app.billing;

import static org.junit.Assert.*;

import android.util.Size;
import b0.c2_2;
import h0.f2;
import futures.SettableFuture;
import java.util.*;
import o3.h_2;
import o3.l_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import u.q1_2;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerRolesTest {
    @Test
    public void clientSettings() {
        Set<String> scopes = new HashSet<>(Arrays.asList("email", "profile"));
        BillingManager bm = new BillingManager("a@b.c", "com.alan.sortwise", scopes);
        assertEquals("a@b.c", bm.billingClient);
        assertSame(u4.a_2.b, bm.scope);
        assertEquals(scopes, bm.activityHolder);
        scopes.add("x");
        assertTrue(((Set<?>) bm.context).contains("x"));
        assertFalse(((Set<?>) bm.activityHolder).contains("x"));
        BillingManager none = new BillingManager(null, null, null);
        assertTrue(((Set<?>) none.context).isEmpty() && ((Set<?>) none.activityHolder).isEmpty());
    }

    @Test
    public void sessions() {
        BillingManager bm = new BillingManager();
        bm.activityHolder = new Object();
        List<q1_2> s = new ArrayList<>();
        List<c2_2> surfaces = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            c2_2 surface = new c2_2(null);
            surface.a();
            surfaces.add(surface);
            s.add(new q1_2());
            s.get(i).k = new ArrayList<>(List.of(surface));
        }
        bm.billingClient = new LinkedHashSet<>(s.subList(0, 3));
        bm.scope = new LinkedHashSet<>(s.subList(3, 4));
        assertEquals(s.subList(0, 3), bm.snapshotConnected());
        assertEquals(s, bm.snapshotAll());
        SettableFuture request = new SettableFuture();
        s.get(0).u.requests.add(request);
        surfaces.get(0).close();
        bm.releaseSessionsBefore(s.get(2));
        bm.releaseSessionsBefore(s.get(2));
        assertNull(s.get(1).k);
        assertTrue(surfaces.get(0).e.isDone() && request.isDone());
        assertFalse(surfaces.get(1).e.isDone());
        assertNotNull(s.get(2).k);
        assertNotNull(s.get(3).k);
    }

    @Test
    public void previewSession() {
        BillingManager bm = new BillingManager();
        bm.channel = new Size(640, 480);
        bm.billingClient = new u.g1_2();
        f2 config = bm.createPreviewSession();
        c2_2 first = (c2_2) bm.context;
        assertEquals(List.of(first), config.surfaces);
        assertEquals(1, config.templateType);
        assertSame(bm.pendingCallbacks, config.errorListener);
        first.close();
        assertFalse(first.surface.isValid());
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
        assertEquals("Missing required properties: encodedPayload eventMillis uptimeMillis autoMetadata",
                assertThrows(IllegalStateException.class, bm::build).getMessage());
        assertThrows(IllegalStateException.class, () -> bm.addMetadata("k", "v"));
        l_2 payload = new l_2("proto", new byte[] {1});
        bm.billingClient = payload;
        bm.channel = 1000L;
        bm.scope = 2000L;
        bm.activityHolder = 7;
        bm.pendingCallbacks = new HashMap<String, String>();
        bm.addMetadata("k", "v");
        h_2 event = bm.build();
        assertEquals(new h_2("FIREBASE_ML_SDK", 7, payload, 1000L, 2000L, Map.of("k", "v")), event);
        camera2.EventBuilder copy = event.toBuilder();
        assertEquals(event, copy.build());
        copy.addMetadata("k2", "w");
        assertEquals(Map.of("k", "v", "k2", "w"), copy.build().metadata);
        assertEquals(Map.of("k", "v"), event.metadata);
    }
}

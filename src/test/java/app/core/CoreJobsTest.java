package app.core;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import components.Registrar;
import components.RegistrarException;
import encoding.EncoderContext;
import fontprovider.ProvidedFont;
import fonts.FontFamilyEntry;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import orientation.DeviceOrientation;
import runtime.TransportProvider;

@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    public static class Reg implements Registrar {}
    public static class NoArg implements Registrar { public NoArg(int i) {} }
    public abstract static class Abs implements Registrar {}

    static String fail(String name) {
        try {
            new ComponentProvider(name, 4).get();
            return null;
        } catch (RegistrarException e) {
            return e.getMessage();
        }
    }

    @Test
    public void componentProvider() {
        List<Object> seen = new ArrayList<>();
        TransportProvider tp = (n, enc, t) -> seen.add(n + enc.getName() + new String(t.apply(new FormatValue(3))));
        for (int v = 0; v < 4; v++) new ComponentProvider(tp, v).get();
        assertEquals("[FIREBASE_ML_SDKjson{\"format\":3}, FIREBASE_ML_SDKproto\b\u0003, FIREBASE_ML_SDKjson{\"format\":3}, FIREBASE_ML_SDKproto\b\u0003]", seen.toString());
        assertTrue(new ComponentProvider(Reg.class.getName(), 4).get() instanceof Reg);
        assertNull(new ComponentProvider("no.Such", 4).get());
        assertEquals("Class java.lang.String is not an instance of com.google.firebase.components.ComponentRegistrar", fail("java.lang.String"));
        assertEquals("Could not instantiate " + NoArg.class.getName(), fail(NoArg.class.getName()));
        assertEquals("Could not instantiate " + Abs.class.getName() + ".", fail(Abs.class.getName()));
    }

    @Test
    public void compatContextAndFont() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("tagA", ContextHelper.createCompatContext(app.createAttributionContext("tagA")).getAttributionTag());
        assertSame(app, ContextHelper.createCompatContext(app));
        FontFamilyLoader loader = new FontFamilyLoader() {
            public Typeface createFromFontFamily(Context c, FontFamilyEntry e, Resources r, int s) { return null; }
            public Typeface createFromFontFiles(Context c, ProvidedFont[] f, int s) { return null; }
        };
        Resources res = app.getResources();
        // Robolectric's legacy graphics make a Typeface of any file.
        assertNotNull(loader.createFromResourceFile(app, res, res.getIdentifier("loaderror", "raw", "android"), "f", 0));
        assertNull(loader.createFromResourceFile(app, res, 0x7f7f0001, "f", 0));
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void encoders() throws Exception {
        List<Object> added = new ArrayList<>();
        FormatEncoder.INSTANCE.encode(new FormatValue(7), (EncoderContext) (f, v) -> {
            added.add(f.getName() + ((ProtoMessage) f.getProperty(ProtoMessage.class)).tag() + v);
            return null;
        });
        assertEquals(List.of("format17"), added);
        assertThrows(ClassCastException.class, () -> FormatEncoder.INSTANCE.encode("x", null));
        assertThrows(UnsupportedOperationException.class, () -> ProtoEncoderFiveFieldsA.INSTANCE.encode(null, null));
        assertThrows(UnsupportedOperationException.class, () -> ProtoEncoderTwoFieldsC.INSTANCE.encode(1, null));
    }

    @Test
    public void smallJobs() {
        assertEquals(-1017931171, HashMixer.mixK1(1));
        assertEquals(1347135957, HashMixer.mixK1(97));
        assertEquals("LANDSCAPE_LEFT", OrientationNames.orientationName(DeviceOrientation.LANDSCAPE_LEFT));
        assertThrows(NullPointerException.class, () -> OrientationNames.orientationName(null));
        assertEquals("1.2.3-rc-1", VersionParser.parseVersion("01.2.3-rc-1").toString());
        assertEquals("", VersionParser.parseVersion("1.2.3").description);
        for (String bad : new String[] {"1.2", "1.2.3-", " 1.2.3", "1.2.3.4", null, "  "}) assertNull(VersionParser.parseVersion(bad));
        assertThrows(NumberFormatException.class, () -> VersionParser.parseVersion("99999999999.0.0"));
        viewmodel.MutableCreationExtras src = new viewmodel.MutableCreationExtras(0), copy;
        src.map.put("k", 1);
        copy = new viewmodel.MutableCreationExtras(src);
        src.map.clear();
        assertEquals(Map.of("k", 1), copy.map);
        assertThrows(NullPointerException.class, () -> new viewmodel.MutableCreationExtras((viewmodel.CreationExtras) null));
    }

    @Test
    public void mapViews() {
        CompactMap m = new CompactMap();
        Set entries = m.entrySet(), keys = m.keySet();
        assertFalse(entries.remove(Map.entry("a", 1)));
        assertNull(m.table);
        for (int i = 0; i < 20; i++) m.put("k" + i, i);
        assertTrue(entries.contains(Map.entry("k3", 3)));
        assertFalse(entries.contains(Map.entry("k3", 4)) || entries.contains("k3") || entries.remove("k3") || entries.remove(Map.entry("k3", 4)));
        assertTrue(entries.remove(Map.entry("k3", 3)) && keys.remove("k0"));
        assertFalse(keys.contains("k0") || m.containsKey("k3"));
        assertEquals(18, keys.size());
        Iterator it = entries.iterator();
        ((Map.Entry) it.next()).setValue(-1);
        assertEquals(-1, m.get("k18"));
        for (it = keys.iterator(); it.hasNext(); ) if (((String) it.next()).length() == 2) it.remove();
        assertEquals(10, m.size());
        for (int i = 10; i < 20; i++) assertEquals(i == 18 ? -1 : i, m.get("k" + i));
        it = keys.iterator();
        m.put("z", 0);
        assertThrows(ConcurrentModificationException.class, it::next);
        entries.clear();
        assertTrue(m.isEmpty() && !keys.iterator().hasNext());
    }
}

/*
 * Lazily produces one of two kinds of object, chosen by the variant fixed at construction.
 * Variants 0 to 3 ask the TransportProvider held in input for a transport under one fixed name,
 * pairing a json or proto encoding with a transformer. Any other variant treats input as a class
 * name and builds a Registrar from its no-argument constructor. The caller must supply an input
 * whose type matches the variant, because get() casts it unchecked.
 */
package app.core;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

import androidx.datastore.preferences.protobuf.f_2;
import components.Registrar;
import components.RegistrarException;
import inject.ValueProvider;
import runtime.TransportProvider;
import transforms.Transformers;
import transport.PayloadEncoding;

public final class ComponentProvider implements ValueProvider {
    public final Object input;
    public final int variant;

    public ComponentProvider(Object obj, int variant) {
        this.variant = variant;
        this.input = obj;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 build new PayloadTransformer objects with arguments 3 and 2,
                // while variants 2 and 3 reuse the shared JSON and proto transformers from
                // Transformers.
                return ((TransportProvider) this.input).getTransport("FIREBASE_ML_SDK", new PayloadEncoding("json"), new PayloadTransformer(3));
            case 1:
                return ((TransportProvider) this.input).getTransport("FIREBASE_ML_SDK", new PayloadEncoding("proto"), new PayloadTransformer(2));
            case 2:
                return ((TransportProvider) this.input).getTransport("FIREBASE_ML_SDK", new PayloadEncoding("json"), Transformers.JSON_TRANSFORMER);
            case 3:
                return ((TransportProvider) this.input).getTransport("FIREBASE_ML_SDK", new PayloadEncoding("proto"), Transformers.PROTO_TRANSFORMER);
            default:
                // Loads a registrar by class name; a missing class is logged and yields null.
                String className = (String) this.input;
                Registrar registrar = null;
                try {
                    Class registrarClass = Class.forName(className);
                    // A class that loads but does not implement Registrar is an error, not a null
                    // result.
                    if (!Registrar.class.isAssignableFrom(registrarClass)) {
                        throw new RegistrarException("Class " + className + " is not an instance of com.google.firebase.components.ComponentRegistrar");
                    }
                    registrar = (Registrar) registrarClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (ClassNotFoundException unused) {
                    Log.w("ComponentDiscovery", "Class " + className + " is not an found.");
                } catch (IllegalAccessException e) {
                    throw new RegistrarException(f_2.C("Could not instantiate ", className, "."), e);
                } catch (InstantiationException e) {
                    throw new RegistrarException(f_2.C("Could not instantiate ", className, "."), e);
                } catch (NoSuchMethodException e) {
                    throw new RegistrarException(f_2.l("Could not instantiate ", className), e);
                } catch (InvocationTargetException e) {
                    throw new RegistrarException(f_2.l("Could not instantiate ", className), e);
                }
                return registrar;
        }
    }
}

package components;

/** A component registrar, found by class name and made through its no-argument constructor. */
public interface Registrar {
}

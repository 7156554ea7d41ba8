// Stands in for a Flutter engine platform-plugin class (not served): holds the flag g(boolean) sets.
package io.flutter.plugin.platform;

/** Holds an on/off flag set through g. */
public final class m_2 {
    public boolean flag;

    public void g(boolean value) {
        flag = value;
    }
}

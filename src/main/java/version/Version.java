/*
 * Holds an immutable version triple that prints as major.minor.patch, with a hyphen and the
 * description when one is present.
 */
package version;

/** A "major.minor.patch" version with an optional description. */
public final class Version {
    public final int major;
    public final int minor;
    public final int patch;
    public final String description;

    public Version(int major, int minor, int patch, String description) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.description = description;
    }

    @Override
    public String toString() {
        String text = major + "." + minor + "." + patch;
        // Version(1,2,3,"rc-1") prints 1.2.3-rc-1 and Version(1,2,3,"") prints 1.2.3; a null
        // description throws.
        return description.isBlank() ? text : text + "-" + description;
    }
}

/*
 * Turns a version string into a Version made of three int parts and a description string, using
 * one whole-string regular-expression match.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import version.Version;

public abstract class VersionParser {

    // Parses "major.minor.patch" with an optional "-description" suffix; returns null when it does not match.
    public static Version parseVersion(String str) {
        String description;
        // Null or blank input returns null before any pattern work.
        if (str != null && !StringsKt.isBlank(str)) {
            // Minor and patch are required by this pattern: "1.2.3-beta" gives 1, 2, 3 and "beta",
            // "1.2.3" gives an empty description, and "1.2" does not match.
            Matcher matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(str);
            if (matcher.matches()) {
                String majorGroup = matcher.group(1);
                if (majorGroup != null) {
                    // A digit run too large for an int, such as 99999999999, makes
                    // Integer.parseInt throw NumberFormatException, which is not caught here.
                    int major = Integer.parseInt(majorGroup);
                    String minorGroup = matcher.group(2);
                    if (minorGroup != null) {
                        int minor = Integer.parseInt(minorGroup);
                        String patchGroup = matcher.group(3);
                        if (patchGroup != null) {
                            int patch = Integer.parseInt(patchGroup);
                            if (matcher.group(4) != null) {
                                description = matcher.group(4);
                            } else {
                                description = "";
                            }
                            Intrinsics.checkNotNullExpressionValue(description, "description");
                            return new Version(major, minor, patch, description);
                        }
                    }
                }
            }
        }
        return null;
    }
}

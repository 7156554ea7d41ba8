package render;

import cleanup.Releasable;

/** A resource held in a resources map and released with it. */
public interface Resource extends Releasable {
}

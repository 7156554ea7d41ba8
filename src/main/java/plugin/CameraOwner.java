package plugin;

import core.UseCase;

/** The plugin's camera owner: {@link #useCase} is its current use case, null when none. */
public final class CameraOwner {
    public UseCase useCase;
}

package frames;

import render.RenderTask;

/** A two-surface processor: released, and posting work, as a RenderTask is. */
public final class FrameTask extends RenderTask {
}

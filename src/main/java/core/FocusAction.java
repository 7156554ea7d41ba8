package core;

/** A request to focus and meter; the control completes with it once it is in effect. */
public class FocusAction {
}

package sources;

/** Holds the result a task hands out. */
public final class ResultHolder {
    public Object result;
}

package concurrent;

/** Hands a new future's completer to the code that will complete it. */
public interface CompleterResolver {
    /** Returns a tag naming the future, kept for its toString. */
    Object attachCompleter(Completer completer) throws Exception;
}

package levels;

/** Upload priority of a transport; stored as its ordinal. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}

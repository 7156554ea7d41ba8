package signin;

/** Sign-in options of a client's settings; {@link #DEFAULT} is the default, empty one. */
public final class SignInOptions {
    public static final SignInOptions DEFAULT = new SignInOptions();
}

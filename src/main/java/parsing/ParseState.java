package parsing;

/** The last text handed in and the controller that acts on it. */
public final class ParseState {
    public String text;
    public ParseController controller;
}

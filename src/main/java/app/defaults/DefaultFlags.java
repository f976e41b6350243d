/*
 * Exposes one shared constant, a boxed Boolean that is false.
 */
package app.defaults;

public abstract class DefaultFlags {
    public static final Boolean DEFAULT_FLAG = Boolean.FALSE;
}

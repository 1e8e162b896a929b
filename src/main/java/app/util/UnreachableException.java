/*
 * An unchecked exception with no message or cause of its own.
 */
package app.util;

public final class UnreachableException extends RuntimeException {
}

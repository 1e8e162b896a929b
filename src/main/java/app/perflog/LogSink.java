/*
 * Holds one mutable static instance, null until some code assigns it.
 */
package app.perflog;

/**
 * The one sink that every PerfLogger shares.
 */
public class LogSink {
    public static LogSink instance;
}

// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.crbs.logging;

public class LoggingService {

    public static AbstractLogger getLogger(String name) {
	return new AbstractLogger(name);
    }
}

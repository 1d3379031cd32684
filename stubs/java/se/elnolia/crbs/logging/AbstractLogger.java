// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.crbs.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Hands the node's trace calls on to java.util.logging. */
public class AbstractLogger {

    private final Logger logger;

    AbstractLogger(String name) {
	this.logger = Logger.getLogger(name);
    }

    public void traceEnter(Class cls, String message) {
	logger.logp(Level.FINER, cls.getName(), message, "ENTER");
    }

    public void traceReturn(Class cls, String message) {
	logger.logp(Level.FINER, cls.getName(), message, "RETURN");
    }

    public void traceDebug(Class cls, String message) {
	logger.logp(Level.FINE, cls.getName(), null, message);
    }

    public void traceAbnormal(Class cls, String message) {
	logger.logp(Level.WARNING, cls.getName(), null, message);
    }
}

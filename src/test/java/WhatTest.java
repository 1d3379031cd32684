/*
 * Captures standard output while What.main runs and checks that it printed exactly two lines, each
 * starting with "@(#)".
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WhatTest {

    @Test
    public void eachPrintedLineStartsWithTheWhatMarker() {
	// The real stream is kept so the finally block restores it even when main throws.
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	System.setOut(new PrintStream(printed));
	try {
	    What.main(new String[] { "ignored" });
	} finally {
	    System.setOut(out);
	}
	// trim drops the trailing line end, and the split accepts both \n and \r\n.
	String[] lines = printed.toString().trim().split("\\r?\\n");
	assertEquals(2, lines.length);
	for (String line : lines) {
	    assertTrue(line, line.startsWith("@(#)"));
	}
    }
}

// Stand-in for the node's MO framework, which is not to be had here: the members the MAO calls, plainly.
package se.elnolia.cello.transaction;

public class Control {

    private final Coordinator coordinator;
    private final Terminator terminator;

    Control(Coordinator coordinator) {
	this.coordinator = coordinator;
	this.terminator = new Terminator(coordinator);
    }

    public Coordinator getCoordinator() {
	return coordinator;
    }

    public Terminator getTerminator() {
	return terminator;
    }
}

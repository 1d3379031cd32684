// Stand-in: part of the node's MO framework, which is not to be had here.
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

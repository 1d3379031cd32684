// Stand-in for the node's MO framework, which is not to be had here: the members the MAO calls, plainly.
package se.elnolia.crbs.omf.mao.indications.avc;

public class AvcRegistratorFactory {

    private final AvcRegistrator avcRegistrator = new AvcRegistrator();

    public AvcRegistrator getAvcRegistrator() {
	return avcRegistrator;
    }
}

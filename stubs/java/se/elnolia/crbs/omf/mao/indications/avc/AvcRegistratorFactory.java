// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.crbs.omf.mao.indications.avc;

public class AvcRegistratorFactory {

    private final AvcRegistrator avcRegistrator = new AvcRegistrator();

    public AvcRegistrator getAvcRegistrator() {
	return avcRegistrator;
    }
}

/**
 * Prints a fixed two-line identification text to standard output when run.
 */
public class What {
    public static void main(String[] ss) {
        // Each printed line begins with the @(#) marker that the Unix what utility searches for.
        System.out.
                println("" +
                "@(#)/repo/ciuser/workspace/APC_Delivery/repo/sup/lm/crbsSoamLmU/build " +
                "soamLm jvm ciuser_PD_CAT_production_buildhost.example_3\n" +
                "@(#)CXC1730620/24 R13SJ 2015-12-11 09:37:44 CET 00000000-00000000-0000\n" +
                "");
    }
}

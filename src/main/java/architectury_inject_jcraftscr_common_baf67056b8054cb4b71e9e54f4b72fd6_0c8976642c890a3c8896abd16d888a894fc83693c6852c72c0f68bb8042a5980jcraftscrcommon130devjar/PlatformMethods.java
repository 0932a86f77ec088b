/*
 * Always returns the fixed platform target name "fabric"; nothing here checks the running loader.
 */
package architectury_inject_jcraftscr_common_baf67056b8054cb4b71e9e54f4b72fd6_0c8976642c890a3c8896abd16d888a894fc83693c6852c72c0f68bb8042a5980jcraftscrcommon130devjar;

public final class PlatformMethods {

    public static String getCurrentTarget() {
        return "fabric";
    }
}

/*
 * Returns the fixed string "neoforge" as the name of the current target platform.
 */
package architectury_inject_ItemDisabled_common_0d4e624d22474e14b40da279bfe87289_38e15080723c2f699fb5591407acd381be25f72372638cc460e30edc4a6f15a5ItemDisabledCommon121610betadevjar;

public final class PlatformMethods {
  public static String getCurrentTarget() {
    return "neoforge";
  }
}

/*
 * Stand-in for the terminal framework's parcelable MFUpgradeResult (package dorvafen.hardware). MFManager only
 * passes it through to the MFFramework service, so it carries no fields here.
 */
package dorvafen.hardware;

public class MFUpgradeResult {
}

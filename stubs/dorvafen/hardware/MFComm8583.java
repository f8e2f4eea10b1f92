/*
 * Stand-in for the terminal framework's parcelable MFComm8583 (package dorvafen.hardware). MFManager only
 * passes it through to the MFFramework service, so it carries no fields here.
 */
package dorvafen.hardware;

public class MFComm8583 {
}

/*
 * Stand-in for the terminal framework's parcelable MFLLstr (package dorvafen.hardware): a byte
 * string that the MFFramework service fills in (random bytes, serial data).
 */
package dorvafen.hardware;

public class MFLLstr {
    private byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}

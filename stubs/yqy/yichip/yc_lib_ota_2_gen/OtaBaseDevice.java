package yqy.yichip.yc_lib_ota_2_gen;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the base in firmware-upgrade mode (the device at the far end of the Bluetooth
 * link): serve() reads _2GenOtaManager's frames, keeps the image it receives, acknowledges each
 * full bucket and, on the last one, answers whether the packets came in order and the image's
 * length and byte sum match the start frame.
 */
public class OtaBaseDevice {
    private static final byte STATUS_FAILED = 0x01;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();

    public byte[] image() {
        return image.toByteArray();
    }

    public void serve(InputStream fromHost, OutputStream toHost) throws IOException {
        DataInputStream in = new DataInputStream(fromHost);
        image.reset();
        if (in.readByte() != _2GenOtaManager.CMD_START) {
            answer(toHost, _2GenOtaManager.CMD_START, STATUS_FAILED);
            return;
        }
        long total = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
        int announcedSum = Integer.reverseBytes(in.readInt());
        answer(toHost, _2GenOtaManager.CMD_START, _2GenOtaManager.STATUS_OK);
        boolean inOrder = true;
        int expectedIndex = 0;
        int sum = 0;
        int inBucket = 0;
        while (image.size() < total) {
            inOrder &= in.readByte() == _2GenOtaManager.CMD_DATA;
            inOrder &= (Short.reverseBytes(in.readShort()) & 0xFFFF) == expectedIndex++;
            byte[] data = new byte[Short.reverseBytes(in.readShort()) & 0xFFFF];
            in.readFully(data);
            image.write(data);
            for (byte b : data) {
                sum += b & 0xFF;
            }
            inBucket += data.length;
            if (image.size() == total) {
                boolean intact = inOrder && sum == announcedSum;
                answer(toHost, _2GenOtaManager.CMD_DATA, intact ? _2GenOtaManager.STATUS_OK : STATUS_FAILED);
            } else if (inBucket == _2GenOtaManager.BUCKET_SIZE) {
                answer(toHost, _2GenOtaManager.CMD_DATA, inOrder ? _2GenOtaManager.STATUS_OK : STATUS_FAILED);
                inBucket = 0;
            }
        }
    }

    private static void answer(OutputStream toHost, byte command, byte status) throws IOException {
        toHost.write(new byte[]{command, status});
        toHost.flush();
    }
}

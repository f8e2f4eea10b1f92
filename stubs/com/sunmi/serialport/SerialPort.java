package com.sunmi.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the vendor's serial port library (absent here): opens the device node for reading and writing.
 * The baud rate and flags are kept; setting the line is left to the node.
 */
public class SerialPort {
    public final int baudRate, flags;
    private final FileInputStream input;
    private final FileOutputStream output;

    public SerialPort(String path, int baudRate, int flags) throws IOException {
        File device = new File(path);
        if (!device.exists() || !device.canRead() || !device.canWrite()) {
            throw new IOException("cannot open serial port " + path);
        }
        this.baudRate = baudRate;
        this.flags = flags;
        input = new FileInputStream(device);
        output = new FileOutputStream(device);
    }

    public InputStream getInputStream() {
        return input;
    }

    public OutputStream getOutputStream() {
        return output;
    }

    public void release() {
        try {
            input.close();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

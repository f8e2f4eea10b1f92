/*
 * Finds a TrueType font's family name by scanning the table directory for the name table, then
 * walking its records for name ID 1. Call parse before getFontName, which stays null if parse
 * never ran or no record has ID 1. A Windows-platform record ends the search at once; otherwise
 * the last matching record wins.
 */
package br.com.brariren.base;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads the font family name from the "name" table of a TrueType file.
 */
public class TTFParser {
    private String fontName;

    public void parse(String path) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            // numTables sits at offset 4, and the six skipped bytes are searchRange, entrySelector
            // and rangeShift.
            file.seek(4);
            int numTables = file.readUnsignedShort();
            file.skipBytes(6);
            long nameOffset = -1;
            for (int i = 0; i < numTables; i++) {
                // Each 16-byte directory entry holds tag, checksum, offset and length; the offset
                // is masked to read as unsigned.
                byte[] tag = new byte[4];
                file.readFully(tag);
                file.skipBytes(4);
                long offset = file.readInt() & 0xFFFFFFFFL;
                file.skipBytes(4);
                if ("name".equals(new String(tag, StandardCharsets.US_ASCII))) {
                    nameOffset = offset;
                }
            }
            if (nameOffset < 0) {
                throw new IOException("no name table");
            }
            // This skips the format field; stringOffset counts from the table's start, so a string
            // lies at nameOffset + stringOffset + offset.
            file.seek(nameOffset + 2);
            int count = file.readUnsignedShort();
            int stringOffset = file.readUnsignedShort();
            for (int i = 0; i < count; i++) {
                int platformId = file.readUnsignedShort();
                // This skips encodingID and languageID.
                file.skipBytes(4);
                int nameId = file.readUnsignedShort();
                int length = file.readUnsignedShort();
                int offset = file.readUnsignedShort();
                if (nameId == 1) {
                    byte[] bytes = new byte[length];
                    // The reader returns here after the string, so the next record is read from
                    // the right place.
                    long next = file.getFilePointer();
                    file.seek(nameOffset + stringOffset + offset);
                    file.readFully(bytes);
                    file.seek(next);
                    // Windows (3) and Unicode (0) platforms store UTF-16BE, Macintosh (1) plain bytes.
                    fontName = platformId == 1 ? new String(bytes, StandardCharsets.ISO_8859_1)
                            : new String(bytes, StandardCharsets.UTF_16BE);
                    if (platformId == 3) {
                        return;
                    }
                }
            }
        }
    }

    public String getFontName() {
        return fontName;
    }
}

/*
 * Records a checksum over a span of flash-file lines, with the span's line count. All four values
 * are set once in the constructor, and toString is the only member that reads them.
 */
package yqy.yichip.yc_lib_ota_2_gen.model;

/**
 * The checksum of a flash file's lines from codeStartLine to codeEndLine.
 */
public class _2GenOtaFlashCheckSumInfo {
    private final long codeStartLine;
    private final long codeEndLine;
    /**
     * Kept as passed; nothing ties it to codeEndLine minus codeStartLine.
     */
    private final long lineCount;
    private final long checkSum;

    public _2GenOtaFlashCheckSumInfo(long codeStartLine, long codeEndLine, long lineCount, long checkSum) {
        this.codeStartLine = codeStartLine;
        this.codeEndLine = codeEndLine;
        this.lineCount = lineCount;
        this.checkSum = checkSum;
    }

    @Override
    public String toString() {
        return "_2GenOtaFlashCheckSumInfo{lines " + codeStartLine + "-" + codeEndLine + ", lineCount=" + lineCount
                + ", checkSum=" + checkSum + '}';
    }
}

package br.com.brariren.mag;

/**
 * Magnetic card reader. read and readExt both return TrackData, and setup takes its read config as
 * a single byte.
 */
public interface IMag {

    /***
     * init mag daemon service
     */
    void open();

    /***
     * close mag daemon service
     */
    void close();

    /***
     * setup read config
     * @param config read config
     */
    void setup(byte config);

    /***
     * reset mag
     */
    void reset();

    /**
     * check if mag has been swipped
     * @return true - swipped / false - not yet
     */
    boolean isSwiped();

    /***
     * read mag card data
     * @return {@link TrackData}
     */
    TrackData read();

    /***
     * extended read mag card data
     * @return {@link TrackData}
     */
    TrackData readExt();

}

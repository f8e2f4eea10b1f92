/*
 * Stand-in for the terminal's "MFFramework" binder interface (app.manager.MFService), written from
 * MFManager's calls: one method per call, same names and arguments. Stub.asInterface returns the
 * local implementation attached to the binder (see dorvafen.hardware.MFFrameworkService).
 */
package app.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import dorvafen.hardware.MFComm8583;
import dorvafen.hardware.MFData;
import dorvafen.hardware.MFGetKey;
import dorvafen.hardware.MFHandwrite;
import dorvafen.hardware.MFLLstr;
import dorvafen.hardware.MFReadStatus;
import dorvafen.hardware.MFUpgradeResult;

public interface MFService extends IInterface {

    /**
     * Unlike an AIDL-generated Stub, this one has no onTransact and no Proxy, so a call arriving
     * through the binder from another process is not dispatched to these methods; only a
     * same-process implementation can be used.
     */
    abstract class Stub extends Binder implements MFService {
        public static final String DESCRIPTOR = "app.manager.MFService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MFService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder whose local interface is missing or is not an MFService gives null here,
            // whereas an AIDL-generated Stub wraps such a binder in a Proxy that forwards each
            // call through transact.
            return local instanceof MFService ? (MFService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    boolean beep(int numbers, int duration) throws RemoteException;
    String getAppVer() throws RemoteException;
    String getDataVer() throws RemoteException;
    String getHardwareVer() throws RemoteException;
    String getKernelVer() throws RemoteException;
    boolean set_time(String date) throws RemoteException;
    int get_switch() throws RemoteException;
    String getSystemVer() throws RemoteException;
    String get_time() throws RemoteException;
    String getUbootVer() throws RemoteException;
    String getVersion() throws RemoteException;
    boolean open_scanner() throws RemoteException;
    boolean testFun(int type) throws RemoteException;
    boolean osl_print_init() throws RemoteException;
    int osl_print_paper() throws RemoteException;
    boolean reboot() throws RemoteException;
    boolean refresh_screen() throws RemoteException;
    boolean reset_key() throws RemoteException;
    boolean reset_switch() throws RemoteException;
    int update_zip() throws RemoteException;
    boolean power_led(boolean on1, boolean on2, boolean on3, boolean on4) throws RemoteException;
    boolean readStatus(MFReadStatus readStatus) throws RemoteException;
    boolean set_mac_key(int type, byte[] key, int len) throws RemoteException;
    boolean set_main_key(int type, byte[] key, int len) throws RemoteException;
    boolean set_pin_key(int type, byte[] key, int len) throws RemoteException;
    boolean set_track_key(int type, byte[] key, int len) throws RemoteException;
    boolean set_trans_key(int type, byte[] key, int len) throws RemoteException;
    String osl_print_col_space(int nSize) throws RemoteException;
    String osl_en_font_size(int fontType) throws RemoteException;
    String osl_print_heat_factor(int value) throws RemoteException;
    String osl_print_line_space(int density) throws RemoteException;
    String osl_print_row_space(int space) throws RemoteException;
    String recvUart(int size) throws RemoteException;
    boolean poweroff() throws RemoteException;
    boolean set_led(int type, boolean on) throws RemoteException;
    boolean get_screen_data(MFData data) throws RemoteException;
    int osl_print_write(String strBuf) throws RemoteException;
    String osl_print_block(String strBuf) throws RemoteException;
    String osl_print_align(int align) throws RemoteException;
    boolean set_sn(String sn) throws RemoteException;
    String get_sn() throws RemoteException;
    boolean readMagcard(MFReadStatus track) throws RemoteException;
    boolean set_pubkey(byte[] key, int len) throws RemoteException;
    String osl_en_font_zoom(int hor, int ver) throws RemoteException;
    int setUartBaudrate(int index, int baudrate) throws RemoteException;
    String osl_print_img(String path) throws RemoteException;
    String osl_print_block_width(int block_width) throws RemoteException;
    String osl_cn_font_size(int fontType) throws RemoteException;
    int ctrlhw(byte apdu, byte p1, byte p2, byte p3, int lc, int le, byte othertype) throws RemoteException;
    int read_scanner(byte[] scanner) throws RemoteException;
    int getUartInputCount(int port) throws RemoteException;
    int getUartOutputCount(int port) throws RemoteException;
    int power_card(byte cardtype, byte voltage) throws RemoteException;
    boolean ictrack_encrypt(String algo) throws RemoteException;
    int exchange_card(byte[] send, byte sendlen, byte[] recv, int recvlen) throws RemoteException;
    String osl_cn_font_zoom(int hor, int ver) throws RemoteException;
    boolean upgrade(MFUpgradeResult upgradeResult, byte packtype, int len, byte[] data, int offset) throws RemoteException;
    int closeUart(int port) throws RemoteException;
    int test_comm(byte[] revbuf, byte[] sendbuf, int len) throws RemoteException;
    int sendbyteUart(int port, byte[] data, int len) throws RemoteException;
    int send_key(byte[] key, byte[] send) throws RemoteException;
    int doActionTlvCmd(byte[] revdata, String cmd, byte[] senddata, int datalen) throws RemoteException;
    boolean get_comm(MFComm8583 comm8583) throws RemoteException;
    boolean resp_comm(int code, byte mode, byte[] head, int headLen, byte[] data, int len) throws RemoteException;
    boolean resp_serial(byte[] data, int len) throws RemoteException;
    boolean get_serial(MFLLstr serial) throws RemoteException;
    boolean resp_handwrite(int width, byte height, byte[] data, int option) throws RemoteException;
    boolean get_handwrite(MFHandwrite handwrite) throws RemoteException;
    boolean set_logon(byte dist) throws RemoteException;
    boolean get_key(MFGetKey mfkey, int masterKeyNum) throws RemoteException;
    int get_pubkey(byte[] key) throws RemoteException;
    boolean close_scanner() throws RemoteException;
    boolean modify_pcipwd(byte type, String oldPwd, String newPwd, String confirmPwd, String option) throws RemoteException;
    boolean save_mainkey(String keyid, String type, String maindata, String checkvalue) throws RemoteException;
    boolean save_workkey(String workType, String mainKeyId, String type, String des, String cep, String checkValue) throws RemoteException;
    boolean pin_encrypt(MFData pboc, String keyId, String type) throws RemoteException;
    boolean mac_encrypt(MFData data, String keyId) throws RemoteException;
    boolean get_random(MFLLstr random, int len) throws RemoteException;
    boolean set_keyindex(byte keyIndex, String keyId, String type) throws RemoteException;
    boolean get_ictrack(MFData track) throws RemoteException;
    boolean check_sign(String checkSign) throws RemoteException;
    boolean file_sign(String filePath, String signPath) throws RemoteException;
    int tlv_cmd(byte[] revdata, String cmd, byte[] senddata, int datalen) throws RemoteException;
    int openUart(String path, int baudrate, int dataBits, int stopBits, int parity) throws RemoteException;
    int sendUart(int port, String data) throws RemoteException;
    int recvbyteUart(int port, byte[] data, int len) throws RemoteException;
    int setUartParam(int port, int dataBits, int stopBits, int parity) throws RemoteException;
    int clearUartInputCount(int port) throws RemoteException;
}

/*
 * Wraps a system binder service registered under the name "MFFramework" in plain Java calls for
 * the beeper, version queries, clock, LEDs, printer, scanner, card reader, key storage and
 * encryption, UART ports and upgrades. Every public method except getSdkVersion first calls
 * getService. That method probes the cached MFService proxy with testFun(1) and, if the probe
 * fails or no proxy is held, polls ServiceManager once a second until the service appears. The
 * wrapper then forwards its arguments unchanged. A RemoteException from the forwarded call is
 * logged and turned into a fixed fallback per method: false, null, -1, -99 or 0. The mfService
 * field is the only shared state and is replaced whenever the probe fails.
 */
package app.manager;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.util.Log;

import dorvafen.hardware.MFComm8583;
import dorvafen.hardware.MFData;
import dorvafen.hardware.MFGetKey;
import dorvafen.hardware.MFHandwrite;
import dorvafen.hardware.MFLLstr;
import dorvafen.hardware.MFReadStatus;
import dorvafen.hardware.MFUpgradeResult;

/**
 * Constructing an instance blocks the calling thread until the service is registered, because the
 * constructor goes through getService. Any later call can block the same way if the binder
 * connection is lost.
 */
public class MFManager {

	/**
	 * Log tag for every message here, including the RemoteException report written by each
	 * wrapper.
	 */
	private static final String TAG = "MFManager";
	
	/**
	 * Cached proxy. It is null before the first lookup and after a failed probe, and it is set
	 * again before getService returns, because that method only exits once it holds a proxy.
	 */
	private MFService mfService = null;

	// 构造函数
	public MFManager() {

		// getService loops until a proxy is found, so the null check on the next line always
		// passes and the version check below always runs.
		this.mfService = this.getService();
		if (this.mfService != null) {
			
			Log.i(TAG, "The MFManager object is ready.");
			// 比对版本
			try {
				// Compares the build property read by getSdkVersion with the version string the
				// service reports. For example, "1.2" against "1.3" counts as a mismatch, while
				// equal strings pass with only the debug log.
				String sdkVer = this.getSdkVersion();
				String mfVer = mfService.getVersion();
				Log.d(TAG, "sdk/ver: " + sdkVer + ", " + mfVer);
				if (!sdkVer.equals(mfVer)) {
					// The handler just below catches this, so a mismatch is only logged and the
					// object stays usable. A null property value also ends up there through the
					// equals call, and so does a failed remote getVersion.
					throw new Exception("MF-SDK version inconsistency was detected.");
				}
			} catch (Exception e) {
				// The same message is written whether the property was null, the remote call
				// failed or the two versions differed.
				Log.e(TAG, "MF-SDK version get fail.");
			}
		}
	}

	// 取应用服务
	private MFService getService() {
		// 判断服务实例是否有效
		if (this.mfService != null) {
			// A cached proxy may point at a service process that has died, so a remote call with
			// argument 1 checks it first. Its boolean result is ignored; only a RemoteException
			// counts as failure.
			try {
				// 探测服务连接
				mfService.testFun(1);
			} catch (RemoteException e) {
				Log.e(TAG, "RemoteException in MFManager.getMFService:", e);
				// Clearing the field is what sends control into the lookup loop below.
				this.mfService = null; // 服务实例无效
			}
		}
		
		// 重新引用服务实例
		boolean interrupted = false;
		// Runs zero times when the probe passed. Otherwise it repeats the lookup until
		// ServiceManager hands back a binder for the name, with no limit on attempts.
		while (this.mfService == null) {
			// 引用服务实例
			this.mfService = MFService.Stub.asInterface(ServiceManager.getService("MFFramework"));
			// 判断是否为有效对象
			if (this.mfService != null) {
				// asInterface turns a null binder into a null proxy, so a non-null value here
				// means the service is registered.
				break;
			}
			// 引用失败，等待1秒后继续
			try {
				// With a one-second pause, a service that registers 3.5 seconds after the first
				// try is found on the fifth lookup, ignoring the time the calls themselves take.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// The interrupt is remembered and restored for the caller after the loop, which
				// keeps waiting for the service rather than returning.
				interrupted = true;
			}
		}
		// 服务就绪，引用成功
		if (interrupted) {
			// Thread.sleep clears the interrupt flag when it throws, so without this line a caller
			// checking Thread.interrupted afterwards would miss the request.
			Thread.currentThread().interrupt();
		}
		// Never null here, since the loop above only exits once it holds a proxy.
		return this.mfService;
	}
	
	
	/**
	 * Forwards count and duration unchanged, with no unit or range check here. Like every wrapper
	 * below, it makes two remote calls when the connection is healthy: the testFun probe inside
	 * getService, then the real request.
	 */
	public boolean beep2(int numbers, int duration) {
		try {
			return getService().beep(numbers, duration);
		} catch (RemoteException e) {
			// Only RemoteException is caught. Any other exception raised while making the call
			// propagates to the caller.
			Log.e(TAG, "RemoteException in MFManager.Beep:", e);
			return false;
		}
	}

	/**
	 * Returns null on a binder failure, the fallback shared by every String-returning wrapper, so
	 * callers need a null check before using the text.
	 */
	public String getAppVer2() {
		try {
			return getService().getAppVer();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.getAppVer:", e);
			return null;
		}
	}

	public String getDataVer2() {
		try {
			return getService().getDataVer();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetDataVer:", e);
			return null;
		}
	}

	public String getHardwareVer2() {
		try {
			return getService().getHardwareVer();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetHardwareVer:", e);
			return null;
		}
	}

	public String getKernelVer2() {
		try {
			return getService().getKernelVer();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetKernelVer:", e);
			return null;
		}
	}
	
	/**
	 * Reads the version from local system properties rather than the service, so it never calls
	 * getService and never blocks on the binder.
	 */
	public String getSdkVersion() {
		try {
			String value = SystemProperties.get("dev.sdk.version");
			return value;
		} catch (Exception e) {
			// Any exception is printed rather than logged under TAG, and the method then returns
			// null. In the constructor, that null makes the comparison fail inside its catch
			// block.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The date string is passed through as-is; its format is whatever the remote set_time accepts.
	 */
	public boolean setTime(String date) {
		try {
			return getService().set_time(date);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SetTime:", e);
			return false;
		}
	}

	/**
	 * Gives -1 on RemoteException, which a caller cannot tell apart from a service that itself
	 * returns -1.
	 */
	public int getSwitch() {
		try {
			return getService().get_switch();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetSwitch:", e);
			return -1;
		}
	}

	public String getSystemVer2() {
		try {
			return getService().getSystemVer();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetSystemVer:", e);
			return null;
		}
	}

	public String getTime() {
		try {
			return getService().get_time();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetTime:", e);
			return null;
		}
	}

	public String getUbootVer2() {
		try {
			return getService().getUbootVer();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.getUbootVer:", e);
			return null;
		}
	}

	/**
	 * The same remote value the constructor compares with the dev.sdk.version property.
	 */
	public String getVersion2() {
		try {
			return getService().getVersion();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.getVersion:", e);
			return null;
		}
	}

	public boolean openScanner() {
		try {
			return getService().open_scanner();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.OpenScanner:", e);
			return false;
		}
	}

	/**
	 * Exposes the remote call that getService uses as its liveness probe, but with a caller-chosen
	 * type. getService has already sent it once with 1 before this forwards.
	 */
	public boolean testFun2(int type) {
		try {
			return getService().testFun(type);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.TestFun:", e);
			return false;
		}
	}

	/**
	 * Each printer call is forwarded as its own remote request. This class does not enforce any
	 * order between init, write, formatting and paper calls.
	 */
	public boolean printInit() {
		try {
			return getService().osl_print_init();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.PrintInit:", e);
			return false;
		}
	}

	/**
	 * Gives -1 on binder failure, the same fallback as printWrite.
	 */
	public int printPaper() {
		try {
			return getService().osl_print_paper();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.PrintPaper:", e);
			return -1;
		}
	}

	/**
	 * If the service process goes away after this call, the next wrapper's probe fails and
	 * getService waits for the service to register again before forwarding.
	 */
	public boolean reboot2() {
		try {
			return getService().reboot();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Reboot:", e);
			return false;
		}
	}

	public boolean refreshScreen() {
		try {
			return getService().refresh_screen();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.RefreshScreen:", e);
			return false;
		}
	}

	public boolean resetKey() {
		try {
			return getService().reset_key();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.ResetKey:", e);
			return false;
		}
	}

	public boolean resetSwitch() {
		try {
			return getService().reset_switch();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.ResetSwitch:", e);
			return false;
		}
	}

	/**
	 * Gives -1 on RemoteException; any other int comes straight from the service.
	 */
	public int updateZip() {
		try {
			return getService().update_zip();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.UpdateZip:", e);
			return -1;
		}
	}

	/**
	 * The four flags are forwarded in the given order; which light each one drives is decided by
	 * the service.
	 */
	public boolean powerLed(boolean on1, boolean on2, boolean on3, boolean on4) {
		try {
			return getService().power_led(on1, on2, on3, on4);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.PowerLed:", e);
			return false;
		}
	}

	/**
	 * The status object goes to the service as an argument. Whether it comes back filled depends
	 * on the parameter direction declared in the service interface.
	 */
	public boolean readStatus2(MFReadStatus readStatus) {
		try {
			return getService().readStatus(readStatus);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.ReadStatus:", e);
			return false;
		}
	}

	/**
	 * Key bytes and length are passed separately. This wrapper does not compare len with
	 * key.length, so the service decides what a mismatch means.
	 */
	public boolean setMacKey(int type, byte[] key, int len) {
		try {
			return getService().set_mac_key(type, key, len);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SetMacKey:", e);
			return false;
		}
	}

	public boolean setMainKey(int type, byte[] key, int len) {
		try {
			return getService().set_main_key(type, key, len);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SetMainKey:", e);
			return false;
		}
	}

	public boolean setPinKey(int type, byte[] key, int len) {
		try {
			return getService().set_pin_key(type, key, len);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SetPinKey:", e);
			return false;
		}
	}

	public boolean setTrackKey(int type, byte[] key, int len) {
		try {
			return getService().set_track_key(type, key, len);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SetTrackKey:", e);
			return false;
		}
	}

	/**
	 * Same shape as the other set-key wrappers above: type, key bytes and length forwarded, false
	 * on binder failure.
	 */
	public boolean setTransKey(int type, byte[] key, int len) {
		try {
			return getService().set_trans_key(type, key, len);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SetTransKey:", e);
			return false;
		}
	}

	/**
	 * Printer formatting calls return a String from the service, or null when the binder call
	 * fails.
	 */
	public String printColSpace(int nSize) {
		try {
			return getService().osl_print_col_space(nSize);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Print_col_space:", e);
			return null;
		}
	}

	public String printEnFontSize(int fontType) {
		try {
			return getService().osl_en_font_size(fontType);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Print_en_font_size:", e);
			return null;
		}
	}

	public String printHeatFactor(int value) {
		try {
			return getService().osl_print_heat_factor(value);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Print_heat_factor:", e);
			return null;
		}
	}

	public String printLineSpace(int density) {
		try {
			return getService().osl_print_line_space(density);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Print_line_space:", e);
			return null;
		}
	}

	public String printRowSpace(int space) {
		try {
			return getService().osl_print_row_space(space);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Print_row_space:", e);
			return null;
		}
	}

	/**
	 * The int-returning UART wrappers fail with -99, but this String form returns null instead.
	 */
	public String recvUart2(int size) {
		try {
			return getService().recvUart(size);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.RecvUart:", e);
			return null;
		}
	}

	public boolean powerOff() {
		try {
			return getService().poweroff();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.PowerOff:", e);
			return false;
		}
	}

	public boolean setLed(int type, boolean on) {
		try {
			return getService().set_led(type, on);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.setLed:", e);
			return false;
		}
	}

	/**
	 * Returns false on RemoteException; the MFData argument is forwarded as given.
	 */
	public boolean getScreenData(MFData data) {
		try {
			return getService().get_screen_data(data);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetScreenData:", e);
			return false;
		}
	}

	/**
	 * Returns the service's int status, or -1 on binder failure, while the neighbouring printBlock
	 * returns a String.
	 */
	public int printWrite(String strBuf) {
		try {
			return getService().osl_print_write(strBuf);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.PrintWrite:", e);
			return -1;
		}
	}

	public String printBlock(String strBuf) {
		try {
			return getService().osl_print_block(strBuf);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Print_block:", e);
			return null;
		}
	}

	public String printAlign(int align) {
		try {
			return getService().osl_print_align(align);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Print_align:", e);
			return null;
		}
	}

	/**
	 * Forwards the string as given; getSn below reads the value back, or returns null if the
	 * binder call fails.
	 */
	public boolean setSn(String sn) {
		try {
			return getService().set_sn(sn);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SetSn:", e);
			return false;
		}
	}

	public String getSn() {
		try {
			return getService().get_sn();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetSn:", e);
			return null;
		}
	}

	public boolean readMagcard2(MFReadStatus track) {
		try {
			return getService().readMagcard(track);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.ReadMagcard:", e);
			return false;
		}
	}

	/**
	 * Key bytes and length are forwarded as given, with no length check here.
	 */
	public boolean setPubKey(byte[] key, int len) {
		try {
			return getService().set_pubkey(key, len);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SetPubKey:", e);
			return false;
		}
	}

	public String printEnFontZoom(int hor, int ver) {
		try {
			return getService().osl_en_font_zoom(hor, ver);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Print_en_font_zoom:", e);
			return null;
		}
	}

	/**
	 * All int-returning UART wrappers use -99 as their binder-failure value, not the -1 used by
	 * the card, scanner and printer calls, so a caller comparing with -1 will not detect that
	 * failure.
	 */
	public int setUartBaudrate2(int index, int baudrate) {
		try {
			return getService().setUartBaudrate(index, baudrate);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SetUartBaudrate:", e);
			return -99;
		}
	}

	public String printImg(String path) {
		try {
			return getService().osl_print_img(path);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Print_img:", e);
			return null;
		}
	}

	public String printBlockWidth(int block_width) {
		try {
			return getService().osl_print_block_width(block_width);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Print_block_width:", e);
			return null;
		}
	}

	public String printCnFontSize(int fontType) {
		try {
			return getService().osl_cn_font_size(fontType);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Print_cn_font_size:", e);
			return null;
		}
	}

	/**
	 * All seven arguments are forwarded in declaration order; none of the byte values is checked
	 * here.
	 */
	public int ctrlHw(byte apdu, byte p1, byte p2, byte p3, int lc, int le, byte othertype) {
		try {
			return getService().ctrlhw(apdu, p1, p2, p3, lc, le, othertype);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.CtrlHw:", e);
			return -1;
		}
	}

	/**
	 * The caller supplies the buffer; the int result comes straight from the service, or -1 on
	 * binder failure.
	 */
	public int readScanner(byte[] scanner) {
		try {
			return getService().read_scanner(scanner);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.ReadScanner:", e);
			return -1;
		}
	}

	public int getUartInputCount2(int port) {
		try {
			return getService().getUartInputCount(port);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetUartInputCount:", e);
			return -99;
		}
	}

	public int getUartOutputCount2(int port) {
		try {
			return getService().getUartOutputCount(port);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetUartOutputCount:", e);
			return -99;
		}
	}

	/**
	 * Gives -1 on binder failure; both byte arguments are forwarded unchecked.
	 */
	public int powerCard(byte cardtype, byte voltage) {
		try {
			return getService().power_card(cardtype, voltage);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.PowerCard:", e);
			return -1;
		}
	}

	public boolean icTrackEncrypt(String algo) {
		try {
			return getService().ictrack_encrypt(algo);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.IcTrackEncrypt:", e);
			return false;
		}
	}

	/**
	 * sendlen is a Java byte with range -128 to 127. Casting 200 to it gives -56, and the value
	 * crosses the binder in that form.
	 */
	public int exchangeCard(byte[] send, byte sendlen, byte[] recv, int recvlen) {
		try {
			return getService().exchange_card(send, sendlen, recv, recvlen);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.ExchangeCard:", e);
			return -1;
		}
	}

	public String printCnFontZoom(int hor, int ver) {
		try {
			return getService().osl_cn_font_zoom(hor, ver);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Print_cn_font_zoom:", e);
			return null;
		}
	}

	/**
	 * Makes exactly one remote call per invocation, forwarding packtype, len, data and offset
	 * together. The result object is passed as an argument like the other status holders.
	 */
	public boolean upgrade2(MFUpgradeResult upgradeResult, byte packtype, int len, byte[] data, int offset) {
		try {
			return getService().upgrade(upgradeResult, packtype, len, data, offset);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.Upgrade:", e);
			return false;
		}
	}

	public int closeUart2(int port) {
		try {
			return getService().closeUart(port);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.CloseUart:", e);
			return -99;
		}
	}

	/**
	 * Both buffers and len are forwarded together; the int result is the service's own, or -1 on
	 * binder failure.
	 */
	public int testComm(byte[] revbuf, byte[] sendbuf, int len) {
		try {
			return getService().test_comm(revbuf, sendbuf, len);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.TestComm:", e);
			return -1;
		}
	}

	public int sendByteUart(int port, byte[] data, int len) {
		try {
			return getService().sendbyteUart(port, data, len);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SendByteUart:", e);
			return -99;
		}
	}

	public int sendKey(byte[] key, byte[] send) {
		try {
			return getService().send_key(key, send);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SendKey:", e);
			return -1;
		}
	}

	/**
	 * Same argument list as tlvCmd further down, but a binder failure yields -99 instead of 0.
	 */
	public int doActionTlvCmd(byte[] revdata, String cmd, byte[] senddata, int datalen) {
		try {
			return getService().doActionTlvCmd(revdata, cmd, senddata, datalen);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.doActionTlvCmd:", e);
			return -99;
		}
	}

	public boolean getComm(MFComm8583 comm8583) {
		try {
			return getService().get_comm(comm8583);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetComm:", e);
			return false;
		}
	}

	/**
	 * headLen and len are forwarded alongside their arrays without being checked against the array
	 * sizes.
	 */
	public boolean respComm(int code, byte mode, byte[] head, int headLen, byte[] data, int len) {
		try {
			return getService().resp_comm(code, mode, head, headLen, data, len);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.RespComm:", e);
			return false;
		}
	}

	public boolean respSerial(byte[] data, int len) {
		try {
			return getService().resp_serial(data, len);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.RespSerial:", e);
			return false;
		}
	}

	public boolean getSerial(MFLLstr serial) {
		try {
			return getService().get_serial(serial);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetSerial:", e);
			return false;
		}
	}

	public boolean respHandwrite(int width, byte height, byte[] data, int option) {
		try {
			return getService().resp_handwrite(width, height, data, option);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.RespHandwrite:", e);
			return false;
		}
	}

	public boolean getHandwrite(MFHandwrite handwrite) {
		try {
			return getService().get_handwrite(handwrite);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetHandwrite:", e);
			return false;
		}
	}

	public boolean setLogOn(byte dist) {
		try {
			return getService().set_logon(dist);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SetLogOn:", e);
			return false;
		}
	}

	/**
	 * Returns false on RemoteException; masterKeyNum is forwarded without range checks.
	 */
	public boolean getKey(MFGetKey mfkey, int masterKeyNum) {
		try {
			return getService().get_key(mfkey, masterKeyNum);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetKey:", e);
			return false;
		}
	}

	public int getPubKey(byte[] key) {
		try {
			return getService().get_pubkey(key);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetPubKey:", e);
			return -1;
		}
	}

	public boolean closeScanner() {
		try {
			return getService().close_scanner();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.CloseScanner:", e);
			return false;
		}
	}

	/**
	 * Passwords travel as String arguments to the service. On failure this wrapper logs only the
	 * method name and the exception, never the values.
	 */
	public boolean modifyPciPwd(byte type, String oldPwd, String newPwd, String confirmPwd, String option) {
		try {
			return getService().modify_pcipwd(type, oldPwd, newPwd, confirmPwd, option);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.ModifyPCIpwd:", e);
			return false;
		}
	}

	/**
	 * All four strings are forwarded as given; any format check on the key data or check value
	 * happens in the service.
	 */
	public boolean saveMainKey(String keyid, String type, String maindata, String checkvalue) {
		try {
			return getService().save_mainkey(keyid, type, maindata, checkvalue);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SaveMainKey:", e);
			return false;
		}
	}

	public boolean saveWorkKey(String workType, String mainKeyId, String type, String des, String cep,
			String checkValue) {
		try {
			return getService().save_workkey(workType, mainKeyId, type, des, cep, checkValue);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SaveWorkKey:", e);
			return false;
		}
	}

	public boolean pinEncrypt(MFData pboc, String keyId, String type) {
		try {
			return getService().pin_encrypt(pboc, keyId, type);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.PinEncrypt:", e);
			return false;
		}
	}

	public boolean macEncrypt(MFData data, String keyId) {
		try {
			return getService().mac_encrypt(data, keyId);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.MacEncrypt:", e);
			return false;
		}
	}

	/**
	 * len is forwarded alongside the holder object; false means either the service refused or the
	 * binder call failed.
	 */
	public boolean getRandom(MFLLstr random, int len) {
		try {
			return getService().get_random(random, len);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetRandom:", e);
			return false;
		}
	}

	public boolean setKeyIndex(byte keyIndex, String keyId, String type) {
		try {
			return getService().set_keyindex(keyIndex, keyId, type);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SetKeyIndex:", e);
			return false;
		}
	}

	public boolean getIcTrack(MFData track) {
		try {
			return getService().get_ictrack(track);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.GetIcTrack:", e);
			return false;
		}
	}

	public boolean checkSign(String checkSign) {
		try {
			return getService().check_sign(checkSign);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.CheckSign:", e);
			return false;
		}
	}

	public boolean fileSign(String filePath, String signPath) {
		try {
			return getService().file_sign(filePath, signPath);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.FileSign:", e);
			return false;
		}
	}

	/**
	 * The only wrapper whose binder-failure value is 0, so a failure and a service result of 0
	 * look the same to the caller.
	 */
	public int tlvCmd(byte[] revdata, String cmd, byte[] senddata, int datalen) {
		try {
			return getService().tlv_cmd(revdata, cmd, senddata, datalen);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.TLVCmd:", e);
			return 0;
		}
	}

	/**
	 * Other UART methods take an int port, while this one takes a device path. The int it returns
	 * comes from the service unchanged, or -99 on failure.
	 */
	public int openUart2(String path, int baudrate, int dataBits, int stopBits, int parity) {
		try {
			return getService().openUart(path, baudrate, dataBits, stopBits, parity);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.OpenUart:", e);
			return -99;
		}
	}

	public int sendUart2(int port, String data) {
		try {
			return getService().sendUart(port, data);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SendUart:", e);
			return -99;
		}
	}

	/**
	 * The caller's buffer and len are forwarded; the int result is the service's own, or -99 on
	 * binder failure.
	 */
	public int recvByteUart(int port, byte[] data, int len) {
		try {
			return getService().recvbyteUart(port, data, len);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.RecvByteUart:", e);
			return -99;
		}
	}

	public int setUartParam2(int port, int dataBits, int stopBits, int parity) {
		try {
			return getService().setUartParam(port, dataBits, stopBits, parity);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.SetUartParam:", e);
			return -99;
		}
	}

	/**
	 * Gives -99 on failure, like the rest of the int-returning UART group.
	 */
	public int clearUartInputCount2(int port) {
		try {
			return getService().clearUartInputCount(port);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in MFManager.ClearUartInputCount:", e);
			return -99;
		}
	}
}

/*
 * Wraps a delegate communication manager so that callers see only the calmeza types. Most methods
 * follow the same path: check the arguments, build delegate-side values (by copying setters,
 * matching enum names, a route switch or EntityConverter), call the delegate, then wrap or rebuild
 * the result. A null comm, channel, LAN config or port list from the delegate becomes a calmeza
 * GENERIC_ERROR, and a null current APN becomes INVALID_PARAMETER. The only state is the two final
 * fields set by the constructor, and no method needs calls in a particular order.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.text.TextUtils;

import br.com.calmeza.comm.SPIComm;
import br.com.calmeza.commmanager.APN;
import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.commmanager.SPCommManagerException;
import br.com.calmeza.commmanager.SPIChannel;
import br.com.calmeza.commmanager.SPICommManager;
import br.com.calmeza.commmanager.SPLanParam;
import br.com.calmeza.commmanager.SPLanProxyInfo;
import br.com.calmeza.commmanager.SPMobileParam;
import br.com.calmeza.commmanager.SPModemParam;
import br.com.calmeza.commmanager.SPUartParam;
import br.com.calmeza.commmanager.enums.EChannelTypeSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.commmanager.enums.ERouteSP;
import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.commmanager.enums.EWifiSleepPolicySP;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a delegate comm manager to the br.com.calmeza SPICommManager interface. Arguments and
 * results are translated field by field or by enum constant name, and delegate exceptions are
 * rethrown as the calmeza exception with the code mapped by CommManagerReturnsMapper.fromOrdinal.
 */
public final class SpiCommManagerAdapter implements SPICommManager {

	/**
	 * Stored without a null check. Every method except setDefaultAPN reads it into a local before
	 * calling through it.
	 */
	public final com.dorvafen.spiralis.commmanager.SPICommManager delegate;
	/**
	 * Read only by getApnListSP, which passes it to SimUtils.isSimReady before asking the delegate
	 * for APNs.
	 */
	public final Context context;

	public SpiCommManagerAdapter(com.dorvafen.spiralis.commmanager.SPICommManager delegate,
			Context context) {
		this.delegate = delegate;
		this.context = context;
	}

	/**
	 * A null APN is rejected before the delegate is touched. Otherwise EntityConverter builds the
	 * delegate APN and the call returns nothing.
	 */
	@Override
	public void apnAddSP(final APN apn) throws SPCommManagerException {
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		if (apn == null) {
			throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
		}
		try {
			impl.apnAddSP(EntityConverter.toDorvafenApn(apn));
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			// The code from getCodeError goes through CommManagerReturnsMapper.fromOrdinal, and
			// the result becomes the calmeza exception's code. The delegate exception is not
			// passed on as a cause, so its stack trace does not reach the caller. Each catch block
			// below repeats this translation.
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
	}

	/**
	 * Builds a delegate UART parameter from the caller's attribute and port, asks the delegate to
	 * create a comm, and returns it wrapped.
	 */
	@Override
	public SPIComm createUartCommSP(final SPUartParam uartParam) throws SPCommManagerException {
		SPIComm spiComm;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		if (uartParam == null) {
			throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
		}
		try {
			com.dorvafen.spiralis.commmanager.SPUartParam mfUartParam = new com.dorvafen.spiralis.commmanager.SPUartParam();
			mfUartParam.setAttrSP(uartParam.getAttrSP());

			final EUartPortSP uartPort = uartParam.getUartPortSP();
			InstanceHolder.getInstance();
			// The port is matched by constant name. If no delegate constant shares the name, this
			// stays null and null is set as the port. If getUartPortSP returns null,
			// uartPort.name() throws NullPointerException, which the catch below does not handle.
			com.dorvafen.spiralis.commmanager.enums.EUartPortSP uartPortDorvafen = null;
			for (com.dorvafen.spiralis.commmanager.enums.EUartPortSP uartPortSP: com.dorvafen.spiralis.commmanager.enums.EUartPortSP.values()) {
				if (uartPortSP.name().equals(uartPort.name())) {
					uartPortDorvafen = uartPortSP;
					break;
				}
			}
			mfUartParam.setUartPortSP(uartPortDorvafen);
			// The calmeza SPCommManagerException thrown inside this try is a different type from
			// the caught one. The GENERIC_ERROR below therefore reaches the caller unchanged and
			// is not remapped.
			final com.dorvafen.spiralis.comm.SPIComm dorvafenComm = impl.createUartCommSP(mfUartParam);
			if (dorvafenComm == null) {
				InstanceHolder.getInstance();
				throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR);
			}
			// The delegate comm is wrapped so callers only see the calmeza SPIComm type.
			spiComm = new DorvafenCommAdapter(dorvafenComm);
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return spiComm;
	}

	/**
	 * The delegate's boolean is returned unchanged, and only a delegate exception is translated.
	 */
	@Override
	public boolean disableMultiPathSP() throws SPCommManagerException {
		boolean spiRet;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		try {
			spiRet = impl.disableMultiPathSP();
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return spiRet;
	}

	/**
	 * A pure pass-through with no arguments and no result, so the exception translation is the
	 * only work done here.
	 */
	@Override
	public void disableWifiHotspotAndHideSettingsSP() throws SPCommManagerException {
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		try {
			impl.disableWifiHotspotAndHideSettingsSP();
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
	}

	/**
	 * channelType must be non-null. millis is handed on without a range check, and the delegate's
	 * int is returned as it stands.
	 */
	@Override
	public int enableChannelExclusiveSP(final EChannelTypeSP channelType, final int millis) throws SPCommManagerException {
		int spiRet;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		if (channelType == null) {
			throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
		}
		try {
			InstanceHolder.getInstance();
			// For example, a calmeza constant whose name() is "X" selects the delegate constant
			// named "X". If nothing matches, null reaches enableChannelExclusiveSP.
			com.dorvafen.spiralis.commmanager.enums.EChannelTypeSP channelTypeDorvafen = null;
			for (final com.dorvafen.spiralis.commmanager.enums.EChannelTypeSP ct: com.dorvafen.spiralis.commmanager.enums.EChannelTypeSP.values()) {
				if (ct.name().equals(channelType.name())) {
					channelTypeDorvafen = ct;
					break;
				}
			}
			spiRet = impl.enableChannelExclusiveSP(channelTypeDorvafen, millis);
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return spiRet;
	}

	/**
	 * Unlike the int overload, this version swallows a delegate exception and reports false. A
	 * caller therefore cannot tell a failure from a delegate that returned false.
	 */
	@Override
	public boolean enableMultiPathSP() {
		boolean spiRet;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		try {
			spiRet = impl.enableMultiPathSP();
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			return false;
		}
		return spiRet;
	}

	/**
	 * When the SIM is not ready this returns null without calling the delegate, so callers must
	 * check for null as well as for an exception. Otherwise the delegate list is converted by
	 * EntityConverter.
	 */
	@Override
	public List<SPApnInfo> getApnListSP() throws SPCommManagerException {
		List<SPApnInfo> spiRet;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		if (!SimUtils.isSimReady(this.context)) {
			InstanceHolder.getInstance();
			return null;
		}
		try {
			spiRet = EntityConverter.fromDorvafenApnList(impl.getApnListSP());
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return spiRet;
	}

	/**
	 * Maps the channel type by name, asks the delegate for that channel, and wraps the result in
	 * ChannelAdapter.
	 */
	@Override
	public SPIChannel getChannelSP(final EChannelTypeSP channelType) throws SPCommManagerException {
		SPIChannel spiRet;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		if (channelType == null) {
			throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
		}
		try {
			InstanceHolder.getInstance();
			// If the calmeza name has no delegate counterpart, null is passed to getChannelSP, and
			// whatever the delegate does with it decides the outcome.
			com.dorvafen.spiralis.commmanager.enums.EChannelTypeSP channelTypeDorvafen = null;
			for (final com.dorvafen.spiralis.commmanager.enums.EChannelTypeSP ct: com.dorvafen.spiralis.commmanager.enums.EChannelTypeSP.values()) {
				if (ct.name().equals(channelType.name())) {
					channelTypeDorvafen = ct;
					break;
				}
			}
			final com.dorvafen.spiralis.commmanager.SPIChannel dorvafenChannel = impl.getChannelSP(channelTypeDorvafen);
			// This GENERIC_ERROR is the calmeza exception type, so the catch below lets it through
			// without remapping.
			if (dorvafenChannel == null) {
				InstanceHolder.getInstance();
				throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR);
			}
			// The delegate channel is wrapped so callers only see the calmeza SPIChannel type.
			spiRet = new ChannelAdapter(dorvafenChannel);
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return spiRet;
	}

	/**
	 * A null APN from the delegate is reported as INVALID_PARAMETER rather than the GENERIC_ERROR
	 * that other null results use. Being a calmeza exception, it escapes the catch unchanged.
	 */
	@Override
	public APN getCurrentApnSP() throws SPCommManagerException {
		APN apn;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		try {
			final com.dorvafen.spiralis.commmanager.APN mfApn = impl.getCurrentApnSP();
			if (mfApn == null) {
				throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
			}
			apn = EntityConverter.fromDorvafenApn(mfApn);
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return apn;
	}

	/**
	 * Returns the delegate's Ethernet interface state as is.
	 */
	@Override
	public boolean getEthernetIfaceStateSP() throws SPCommManagerException {
		boolean status;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		try {
			status = impl.getEthernetIfaceStateSP();
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return status;
	}

	/**
	 * A null delegate config becomes GENERIC_ERROR. Otherwise the six fields (DHCP flag, two DNS
	 * servers, gateway, local IP, subnet mask) are copied into a fresh calmeza object.
	 */
	@Override
	public SPLanParam getLanConfigSP() throws SPCommManagerException {
		SPLanParam ret;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		try {
			final com.dorvafen.spiralis.commmanager.SPLanParam instance = impl.getLanConfigSP();
			if (instance == null) {
				InstanceHolder.getInstance();
				throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR);
			}
			// The result is a new calmeza object filled from the delegate one. A field added to
			// SPLanParam must be copied here and in setLanParamSP.
			ret = new SPLanParam();
			ret.setDhcpSP(instance.isDhcpSP());
			ret.setDns1SP(instance.getDns1SP());
			ret.setDns2SP(instance.getDns2SP());
			ret.setGatewaySP(instance.getGatewaySP());
			ret.setLocalIpSP(instance.getLocalIpSP());
			ret.setSubnetMaskSP(instance.getSubnetMaskSP());
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return ret;
	}

	/**
	 * Validates, logs and converts the modem parameters, then wraps the delegate comm the same way
	 * the UART methods do.
	 */
	@Override
	public SPIComm getModemCommSP(final SPModemParam modemParam) throws SPCommManagerException {
		SPIComm comm;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		if (modemParam == null) {
			throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
		}
		// Logging runs before the try and before the delegate call, so the parameters are logged
		// even when the call then fails.
		CommParamLogger.logModemParams(modemParam);
		try {
			// EntityConverter builds the delegate modem parameters. A null comm from the delegate
			// is turned into GENERIC_ERROR just below.
			final com.dorvafen.spiralis.comm.SPIComm dorvafenComm = impl.getModemCommSP(EntityConverter.toDorvafenModemParam(modemParam));
			if (dorvafenComm == null) {
				InstanceHolder.getInstance();
				throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR);
			}
			comm = new DorvafenCommAdapter(dorvafenComm);
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return comm;
	}

	/**
	 * The delegate's list is returned as the same object, with no element conversion. Its elements
	 * are whatever types the delegate put in, and a null list passes through.
	 */
	@Override
	public List getRouteListSP() throws SPCommManagerException {
		List spiRet;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		try {
			spiRet = impl.getRouteListSP();
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return spiRet;
	}

	/**
	 * The delegate's string is returned without checks, so a null or empty value reaches the
	 * caller as is.
	 */
	@Override
	public String getStringCurrentApnSP() throws SPCommManagerException {
		String spiRet;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		try {
			spiRet = impl.getStringCurrentApnSP();
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return spiRet;
	}

	/**
	 * Performs the same translation as createUartCommSP but sets the port before the attribute and
	 * calls the delegate's getUartCommSP instead of createUartCommSP. The two setters are
	 * independent, so the order does not change the result.
	 */
	@Override
	public SPIComm getUartCommSP(SPUartParam uartParam) throws SPCommManagerException {
		SPIComm spiComm;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		if (uartParam == null) {
			throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
		}
		try {
			com.dorvafen.spiralis.commmanager.SPUartParam mfUartParam = new com.dorvafen.spiralis.commmanager.SPUartParam();

			final EUartPortSP uartPort = uartParam.getUartPortSP();
			InstanceHolder.getInstance();
			// A null port from the caller makes uartPort.name() throw NullPointerException. An
			// unmatched name leaves the port null.
			com.dorvafen.spiralis.commmanager.enums.EUartPortSP uartPortDorvafen = null;
			for (final com.dorvafen.spiralis.commmanager.enums.EUartPortSP uartPortSP: com.dorvafen.spiralis.commmanager.enums.EUartPortSP.values()) {
				if (uartPortSP.name().equals(uartPort.name())) {
					uartPortDorvafen = uartPortSP;
					break;
				}
			}
			mfUartParam.setUartPortSP(uartPortDorvafen);

			mfUartParam.setAttrSP(uartParam.getAttrSP());
			final com.dorvafen.spiralis.comm.SPIComm dorvafenComm = impl.getUartCommSP(mfUartParam);
			if (dorvafenComm == null) {
				InstanceHolder.getInstance();
				throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR);
			}
			spiComm = new DorvafenCommAdapter(dorvafenComm);
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return spiComm;
	}

	/**
	 * Converts each delegate port to the calmeza constant of the same name, keeping the delegate's
	 * order. An empty delegate list gives an empty result, and a null list gives GENERIC_ERROR.
	 */
	@Override
	public List<EUartPortSP> getUartPortListSP() throws SPCommManagerException {
		List<EUartPortSP> ret;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		try {
			// The result list is created before the delegate call, but it is only returned after
			// every port has been converted.
			ret = new ArrayList<>();
			final List<com.dorvafen.spiralis.commmanager.enums.EUartPortSP> instance = impl.getUartPortListSP();
			if (instance == null) {
				InstanceHolder.getInstance();
				throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR);
			}
			for (final com.dorvafen.spiralis.commmanager.enums.EUartPortSP port: instance) {
				// valueOf throws IllegalArgumentException if the delegate lists a port whose name
				// has no calmeza constant. That exception is not caught here.
				ret.add(EUartPortSP.valueOf(port.name()));
			}
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return ret;
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so either one is rejected as
	 * INVALID_PARAMETER before the delegate is called.
	 */
	@Override
	public boolean removeApnSP(final String apnName) throws SPCommManagerException {
		boolean spiRet;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		if (!TextUtils.isEmpty(apnName)) {
			try {
				spiRet = impl.removeApnSP(apnName);
			} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
				InstanceHolder.getInstance();
				throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
			}
		} else {
			throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
		}
		return spiRet;
	}

	/**
	 * Requires a non-empty interface name and a route that maps to a delegate constant, then
	 * returns the delegate's boolean.
	 */
	@Override
	public boolean removeRouteSP(final String interfaceName, final ERouteSP routeSP) throws SPCommManagerException {
		boolean spiRet;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		// The interface name is checked first. An empty name with a null route still yields
		// INVALID_PARAMETER, the same code either way.
		if (TextUtils.isEmpty(interfaceName)) {
			throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
		}
		try {
			// This INVALID_PARAMETER is the calmeza type, so the catch below does not intercept it.
			if (routeSP == null) {
				throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
			}
			// The null check above must come before the switch, because switching on a null enum
			// throws NullPointerException instead of the calmeza exception.
			InstanceHolder.getInstance();
			final com.dorvafen.spiralis.commmanager.enums.ERouteSP routeSPDorvafen;
			// Routes are mapped constant by constant. A calmeza route with no case here falls to
			// default and is rejected as INVALID_PARAMETER.
			switch (routeSP) {
			case ETHERNET:
				routeSPDorvafen = com.dorvafen.spiralis.commmanager.enums.ERouteSP.ETHERNET;
				break;
			case MOBILE:
				routeSPDorvafen = com.dorvafen.spiralis.commmanager.enums.ERouteSP.MOBILE;
				break;
			case WIFI:
				routeSPDorvafen = com.dorvafen.spiralis.commmanager.enums.ERouteSP.WIFI;
				break;
			default:
				throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
			}
			// For example, removeRouteSP("eth0", ETHERNET) reaches the delegate as ("eth0",
			// delegate ETHERNET), and its boolean is returned unchanged.
			spiRet = impl.removeRouteSP(interfaceName, routeSPDorvafen);
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return spiRet;
	}

	/**
	 * Always throws METHOD_UNAVAILABLE. apnIndex is ignored and the delegate is never called.
	 */
	@Override
	public void setDefaultAPN(int apnIndex) throws SPCommManagerException {
		throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
	}

	/**
	 * Copies the same six LAN fields that getLanConfigSP reads, in the opposite direction, into a
	 * new delegate object before handing it over.
	 */
	@Override
	public void setLanParamSP(final SPLanParam spLanParam) throws SPCommManagerException {
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		if (spLanParam == null) {
			throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
		}
		try {
			final com.dorvafen.spiralis.commmanager.SPLanParam instance = new com.dorvafen.spiralis.commmanager.SPLanParam();
			instance.setDns1SP(spLanParam.getDns1SP());
			instance.setDns2SP(spLanParam.getDns2SP());
			instance.setGatewaySP(spLanParam.getGatewaySP());
			instance.setLocalIpSP(spLanParam.getLocalIpSP());
			instance.setSubnetMaskSP(spLanParam.getSubnetMaskSP());
			// The DHCP flag is copied together with the static addresses, and both are passed on
			// as the caller set them. Any choice between them is left to the delegate.
			instance.setDhcpSP(spLanParam.isDhcpSP());
			impl.setLanParamSP(instance);
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
	}

	/**
	 * Copies the five proxy fields (exclusion list, host, PAC, port, type) unvalidated into a new
	 * delegate object.
	 */
	@Override
	public void setLanProxyInfoSP(final SPLanProxyInfo spiProxyInfo) throws SPCommManagerException {
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		if (spiProxyInfo == null) {
			throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
		}
		try {
			final com.dorvafen.spiralis.commmanager.SPLanProxyInfo instance = new com.dorvafen.spiralis.commmanager.SPLanProxyInfo();
			instance.setExclusionListSP(spiProxyInfo.getExclusionListSP());
			instance.setHostSP(spiProxyInfo.getHostSP());
			instance.setPacSP(spiProxyInfo.getPacSP());
			instance.setPortSP(spiProxyInfo.getPortSP());
			instance.setTypeSP(spiProxyInfo.getTypeSP());
			impl.setLanProxyInfoSP(instance);
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
	}

	/**
	 * Only the APN, password and user name are copied. Any other field of SPMobileParam does not
	 * reach the delegate.
	 */
	@Override
	public void setMobileParamSP(final SPMobileParam spiMobileParam) throws SPCommManagerException {
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		if (spiMobileParam == null) {
			throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
		}
		try {
			com.dorvafen.spiralis.commmanager.SPMobileParam mfMobileParam = new com.dorvafen.spiralis.commmanager.SPMobileParam();
			mfMobileParam.setApnSP(spiMobileParam.getApnSP());
			mfMobileParam.setPasswordSP(spiMobileParam.getPasswordSP());
			mfMobileParam.setUserNameSP(spiMobileParam.getUserNameSP());
			impl.setMobileParamSP(mfMobileParam);
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
	}

	/**
	 * Uses the same checks and route mapping as removeRouteSP. For example, setRouteSP("wlan0",
	 * WIFI) calls the delegate with delegate WIFI and returns its boolean.
	 */
	@Override
	public boolean setRouteSP(final String interfaceName, final ERouteSP routeSP) throws SPCommManagerException {
		boolean spiRet;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		if (TextUtils.isEmpty(interfaceName)) {
			throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
		}
		try {
			if (routeSP == null) {
				throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
			}
			InstanceHolder.getInstance();
			{
				final com.dorvafen.spiralis.commmanager.enums.ERouteSP routeSPDorvafen;
				// A calmeza route other than ETHERNET, MOBILE or WIFI reaches the default branch,
				// and its INVALID_PARAMETER passes the catch unchanged.
				switch (routeSP) {
				case ETHERNET:
					routeSPDorvafen = com.dorvafen.spiralis.commmanager.enums.ERouteSP.ETHERNET;
					break;
				case MOBILE:
					routeSPDorvafen = com.dorvafen.spiralis.commmanager.enums.ERouteSP.MOBILE;
					break;
				case WIFI:
					routeSPDorvafen = com.dorvafen.spiralis.commmanager.enums.ERouteSP.WIFI;
					break;
				default:
					throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
				}
				spiRet = impl.setRouteSP(interfaceName, routeSPDorvafen);
			}
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return spiRet;
	}

	@Override
	public void setWifiSleepPolicySP(final EWifiSleepPolicySP policy) throws SPCommManagerException {
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		try {
			impl.setWifiSleepPolicySP(EntityConverter.toDorvafenWifiSleepPolicy(policy));
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
	}

	/**
	 * A pass-through like disableWifiHotspotAndHideSettingsSP, with only the exception translation
	 * added.
	 */
	@Override
	public void showWifiHotspotSettingsSP() throws SPCommManagerException {
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		try {
			impl.showWifiHotspotSettingsSP();
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
	}

	/**
	 * For example, apnName "a" with an empty username is rejected before the delegate call. Only
	 * when all four strings are non-empty is the delegate's int returned.
	 */
	@Override
	public int switchAPNSP(final String apnName, final String username, final String password, final String server, final int authType) throws SPCommManagerException {
		int spiRet;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		// All four strings must be non-empty. authType is passed through without a range check.
		if (TextUtils.isEmpty(apnName) || TextUtils.isEmpty(username)
		|| TextUtils.isEmpty(password) || TextUtils.isEmpty(server)) {
			throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
		}
		try {
			spiRet = impl.switchAPNSP(apnName, username, password, server, authType);
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return spiRet;
	}

	/**
	 * Unlike the no-argument overload, a delegate failure here is rethrown with its mapped code
	 * rather than turned into false.
	 */
	@Override
	public boolean enableMultiPathSP(final int multiRoutePriority) throws SPCommManagerException {
		boolean spiRet;
		final com.dorvafen.spiralis.commmanager.SPICommManager impl = this.delegate;
		try {
			spiRet = impl.enableMultiPathSP(multiRoutePriority);
		} catch (final com.dorvafen.spiralis.commmanager.SPCommManagerException e) {
			InstanceHolder.getInstance();
			throw new SPCommManagerException(CommManagerReturnsMapper.fromOrdinal(e.getCodeError()));
		}
		return spiRet;
	}
}

package sunmi.paylib.adapter.spicomm;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import sunmi.paylib.adapter.bean.EUartPortSP;
import sunmi.paylib.adapter.bean.SPUartParam;

/** Stand-in for the pay library's communication manager (vendor SDK, absent here): one channel per UART port. */
public class SPICommManager {
    private final Map<EUartPortSP, SPIComm> channels = new EnumMap<>(EUartPortSP.class);

    public synchronized SPIComm createUartCommSP(SPUartParam param) {
        SPIComm comm = new SPIComm();
        channels.put(param.getUartPortSP(), comm);
        return comm;
    }

    /** The channel created for the port, or null when there is none. */
    public synchronized SPIComm getUartCommSP(SPUartParam param) {
        return channels.get(param.getUartPortSP());
    }

    public List<EUartPortSP> getUartPortListSP() {
        return Collections.singletonList(EUartPortSP.COM1);
    }
}

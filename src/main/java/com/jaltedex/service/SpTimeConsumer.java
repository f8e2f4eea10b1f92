/*
 * Connects the secure processor's clock to the time-sync helper. getSpTime reads the device
 * date-time string as UTC yyyyMMddHHmmss and turns it into epoch milliseconds. setSpTime formats
 * milliseconds the same way and writes them back. saveLog files helper messages in the event log
 * under a fixed tag. Both time methods report failure by throwing.
 */
package com.jaltedex.service;

import com.jaltedex.service.posmanagerImpl.DeviceImpl;
import com.jaltedex.service.util.PosBlackBox;
import com.jaltedex.service.util.SyncTimeHelp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

class SpTimeConsumer extends SyncTimeHelp.ISyncTimeConsumer {
    private final AppServiceApplication application;

    public SpTimeConsumer(AppServiceApplication application) {
        this.application = application;
    }

    @Override
    public long getSpTime() throws Exception {
        DeviceImpl devImpl = (DeviceImpl) DeviceImpl.getInstance();
        devImpl.getDateTime();
        String spUtcTime = devImpl.getDateTime();
        if (spUtcTime == null) {
            throw new Exception("get sp data time fail ");
        }

        // The pattern carries whole seconds only, so values read here always end in 000 ms, and
        // setSpTime drops any sub-second part.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Text that cannot be parsed makes parse throw ParseException, which reaches the caller
        // like the null case above.
        Date spDate = format.parse(spUtcTime);
        long mSpTime = spDate.getTime();
        return mSpTime;
    }

    @Override
    public void saveLog(String info) {
        PosBlackBox.ins().saveEventLog("Sync Time", new String[]{info});
    }

    @Override
    public void setSpTime(long utcTimeMillis) throws Exception {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String utcTimestamp = dateFormat.format(new Date(utcTimeMillis));
        DeviceImpl devImpl = (DeviceImpl) DeviceImpl.getInstance();
        int ret = devImpl.setDateTime(utcTimestamp);
        // Any nonzero device result is treated as failure and put into the exception message.
        if (ret != 0) {
            throw new Exception("set sp data time fail " + ret);
        }
    }
}

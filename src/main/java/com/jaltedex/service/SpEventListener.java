/*
 * Polls the secure processor for interrupt events forever and acts on each event's first byte.
 * Tamper events are reported to the application and broadcast with their status bytes.
 * Magnetic-card events are broadcast with no data. Key events are injected into Android as key
 * presses. A nonzero result from the GPIO check or from the event read makes the loop try again at
 * once, and run never returns, so it needs a thread of its own.
 */
package com.jaltedex.service;

import android.content.Intent;
import android.os.Parcel;
import android.util.Log;

import com.wise.posservice.posmanager.jnihelper.Device;
import com.wise.posservice.posmanager.jnihelper.Gpio;
import com.jaltedex.service.util.BeepPlayer;
import com.jaltedex.service.util.Convection;
import com.jaltedex.service.util.KeyBoardEventUtil;
import com.jaltedex.service.util.SystemUtil;
import com.jaltedex.service.util.WLog;

import java.util.Arrays;

class SpEventListener implements Runnable {
    private final AppServiceApplication application;

    public SpEventListener(AppServiceApplication application) {
        this.application = application;
    }

    @Override
    public void run() {

        while (true) {
            // Events are read only while this returns 0; otherwise the loop spins straight back
            // without sleeping.
            if (Gpio.getTemperOrEvent() != 0) {
                continue;
            }

            // New buffers on each pass; eventLen[0] receives how many bytes of eventBuf are valid,
            // and the log and the status copy use only that many.
            byte[] eventBuf = new byte[256];
            int[] eventLen = new int[1];

            int ret = Device.getInterruptEvents(eventBuf, eventLen);
            if (ret != 0) {
                continue;
            }


            WLog.logDefault("AppServerApplication", "getSpEvent() getInterruptEvents data  = " + Convection.byte2HexStr(eventBuf, eventLen[0]));
            if (eventBuf[0] == 0x01) {//TAMPER_EVENT
                // The status is every valid byte after the type byte; for example an eventLen[0]
                // of 5 gives a 4-byte status taken from positions 1 to 4.
                byte[] status = new byte[eventLen[0] - 1];
                System.arraycopy(eventBuf, 1, status, 0, eventLen[0] - 1);

                Intent intentTa = new Intent();
                intentTa.setAction("com.weipass.SP_TAMPER");
                intentTa.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                intentTa.addFlags(0x01000000);// FLAG_RECEIVER_INCLUDE_BACKGROUND
                intentTa.putExtra("status", status);
                intentTa.putExtra("statusLen", eventLen[0] - 1);
                AppServiceApplication.handleTamperEvent(true, status);
                Parcel parcelId = Parcel.obtain();
                parcelId.writeInt(-1);
                AppServiceApplication.sendEventBroadcast(intentTa, parcelId);

                if (SystemUtil.isNotSupportSPBeep()) {
                    BeepPlayer.onTamperTriggered(AppServiceApplication.getContextObject());
                }

            } else if (eventBuf[0] == 0x02) {//MAG_EVENT
                Intent intentMag = new Intent();
                intentMag.setAction("com.wpos.cardinfo.callback");
                intentMag.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                intentMag.addFlags(0x01000000);// FLAG_RECEIVER_INCLUDE_BACKGROUND

                Parcel parcelId = Parcel.obtain();
                parcelId.writeInt(-1);
                AppServiceApplication.sendEventBroadcast(intentMag, parcelId);

            } else if (eventBuf[0] == 0x03) {//SP_KEY_EVENT
                if (SystemUtil.isP5K()) {
                    // Byte 1 gives the number of key codes and the codes start at byte 2; if
                    // copyOfRange throws, for example on a negative count, the exception is
                    // dropped and spKeyCode stays empty, so no key is injected.
                    byte keyCodeLen = eventBuf[0 + 1];
                    byte[] spKeyCode = new byte[0];
                    try {
                        spKeyCode = Arrays.copyOfRange(eventBuf, 2, 2 + keyCodeLen);
                    } catch (Exception e) {
                    }

                    for (int i = 0; i < spKeyCode.length; i++) {
                        char singleKeyChar = (char) spKeyCode[i];
                        Log.d("AppServerApplication", "getSpEvent: spKeyCode char " + singleKeyChar);
                        KeyBoardEventUtil.ins().injectAndroidKeyEventFormSp(singleKeyChar);
                    }
                }
            } else if (eventBuf[0] == 0x04) {//SP_KEYS_EVENT
                byte keyNum = eventBuf[1];
                // Pairs start at byte 2: with pos starting at 1, pass i reads the code at 2+2i and
                // its flag at 3+2i, so two keys use bytes 2 to 5.
                int pos = 1;

                // each key: key code followed by a flag byte
                for (int i = 0; i < keyNum; i++) {
                    char singleKeyChar = (char) eventBuf[pos + 1];
                    byte flag = eventBuf[pos + 2];
                    KeyBoardEventUtil.ins().injectAndroidKeyEventFormSp(singleKeyChar, flag);
                    pos += 2;
                }
            }
        }
    }
}

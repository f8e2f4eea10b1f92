/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the terminal's
 * devices. The SDK's own classes in the tree (PlatformImpl, CardEmulationImpl) are created here; the
 * card reader, card handlers, printer, PIN pad, LEDs and beeper are the stand-in devices, one of
 * each per engine, so their state lasts as long as the engine.
 */
package com.dorvovan.oaf.apiv3;

import android.content.Context;

import com.dorvovan.oaf.apiv3.card.cpu.CPUCardHandler;
import com.dorvovan.oaf.apiv3.card.memory.MemoryCardHandler;
import com.dorvovan.oaf.apiv3.card.mifare.M1CardHandler;
import com.dorvovan.oaf.apiv3.card.ndef.CardEmulationHandler;
import com.dorvovan.oaf.apiv3.card.ndef.CardEmulationImpl;
import com.dorvovan.oaf.apiv3.device.beeper.Beeper;
import com.dorvovan.oaf.apiv3.device.led.LEDDriver;
import com.dorvovan.oaf.apiv3.device.pinpad.PinPad;
import com.dorvovan.oaf.apiv3.device.printer.Printer;
import com.dorvovan.oaf.apiv3.device.reader.CardReader;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.emv.EmvHandler2;
import com.dorvovan.oaf.apiv3.platform.Platform;
import com.xinguodu.ddiinterface.Ddi;

import java.lang.reflect.Constructor;
import java.util.EnumMap;
import java.util.Map;

public class DeviceEngine {
    final Context context;
    private final CardReader cardReader = new CardReader();
    private final Map<CardSlotTypeEnum, CPUCardHandler> cpuHandlers = new EnumMap<>(CardSlotTypeEnum.class);
    private final M1CardHandler m1CardHandler = new M1CardHandler(cardReader);
    private final MemoryCardHandler memoryCardHandler = new MemoryCardHandler(cardReader);
    private final Printer printer = new Printer();
    private final PinPad pinPad = new PinPad();
    private final LEDDriver ledDriver = new LEDDriver();
    private final Beeper beeper = new Beeper();
    private final DeviceInfo deviceInfo = new DeviceInfo();
    private Platform platform;
    private CardEmulationHandler cardEmulationHandler;
    private EmvHandler2 emvHandler2;

    DeviceEngine(Context context) {
        this.context = context;
        Ddi.attach(cardReader);
    }

    /** The SDK's PlatformImpl; its constructor is package-private in the SDK, so it is reached by reflection. */
    public synchronized Platform getPlatform() {
        if (platform == null) {
            try {
                Constructor<?> c = Class.forName("com.dorvovan.oaf.apiv3.platform.PlatformImpl")
                        .getDeclaredConstructor(Context.class);
                c.setAccessible(true);
                platform = (Platform) c.newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return platform;
    }

    public synchronized CardEmulationHandler getCardEmulationHandler() {
        if (cardEmulationHandler == null) {
            cardEmulationHandler = new CardEmulationImpl(context);
        }
        return cardEmulationHandler;
    }

    public CardReader getCardReader() {
        return cardReader;
    }

    public synchronized CPUCardHandler getCPUCardHandler(CardSlotTypeEnum slot) {
        return cpuHandlers.computeIfAbsent(slot, s -> new CPUCardHandler(cardReader, s));
    }

    public M1CardHandler getM1CardHandler() {
        return m1CardHandler;
    }

    public MemoryCardHandler getMemoryCardHandler(CardSlotTypeEnum slot) {
        return memoryCardHandler;
    }

    public Printer getPrinter() {
        return printer;
    }

    public PinPad getPinPad() {
        return pinPad;
    }

    public LEDDriver getLEDDriver() {
        return ledDriver;
    }

    public Beeper getBeeper() {
        return beeper;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /** The EMV kernel, one per engine, so that the tables loaded into it stay; appName names no separate kernel. */
    public synchronized EmvHandler2 getEmvHandler2(String appName) {
        if (emvHandler2 == null) {
            emvHandler2 = new EmvHandler2(this);
        }
        return emvHandler2;
    }
}

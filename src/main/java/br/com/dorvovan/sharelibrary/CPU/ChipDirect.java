/*
 * Runs direct chip-card commands from a packed text input and reports every outcome through a
 * BCOutputHandler. process parses the input into ChipDirectInput, fetches a CPUCardHandler for the
 * selected slot, then dispatches on the op code. Op "1" powers the card on: it waits for the card
 * through CardWait, which calls back onReadSuccess or onReadFail. Ops "2" and "3" exchange an
 * APDU, and op "0" powers the card down. The op methods read chipDirectInput, cpu and
 * outputHandler, so process (or the setters) must fill these first.
 */
package br.com.dorvovan.sharelibrary.CPU;

import android.util.Log;

import br.com.dorvovan.sharelibrary.BCOutput;
import br.com.dorvovan.sharelibrary.BCOutputHandler;
import br.com.dorvovan.sharelibrary.Card.CardWait;
import br.com.dorvovan.sharelibrary.Card.CardWaitCallback;
import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes;
import br.com.dorvovan.sharelibrary.Util.StringKt;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.card.cpu.APDUEntity;
import com.dorvovan.oaf.apiv3.card.cpu.CPUCardHandler;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;

public class ChipDirect implements CardWaitCallback {

    private DeviceEngine deviceEngine;
    public ChipDirectInput chipDirectInput;
    public BCOutputHandler outputHandler;
    public CPUCardHandler cpu;

    public ChipDirect(DeviceEngine deviceEngine){
        this.deviceEngine = deviceEngine;
    }

    public final ChipDirectInput getChipDirectInput(){
        return this.chipDirectInput;
    }

    public final void setChipDirectInput(ChipDirectInput chipDirectInput){
        this.chipDirectInput = chipDirectInput;
    }

    public final BCOutputHandler getOutputHandler(){
        return this.outputHandler;
    }

    public final void setOutputHandler(BCOutputHandler outputHandler){
        this.outputHandler = outputHandler;
    }

    public final CPUCardHandler getCpu(){
        return this.cpu;
    }

    public final void setCpu(CPUCardHandler cpuCardHandler){
        this.cpu = cpuCardHandler;
    }

    @Override
    public void onReadSuccess(int cardType, CardInfoEntity response) {

        if (chipDirectInput.getTypeEnum() == CardSlotTypeEnum.RF) {
            // Reactive RF Card
            if (cpu.active()) {
                outputHandler.onPinpadResult(
                        new BCOutput(
                                ReturnCodes.INSTANCE.getBC_OK(),
                                "000"
                        )
                );
            } else {
                outputHandler.onPinpadResult(
                        new BCOutput(
                                ReturnCodes.INSTANCE.getBC_INTERR(),
                                ""
                        )
                );
            }
        } else {
            // PowerON
            byte[] ret = new byte[128];
            boolean boopR = cpu.powerOn(ret);
            Log.d("NEXGOBC", "powerOn: " + ret);

            if (boopR) {
                // String.format("%03d", 128) always yields "128", the buffer size, followed by the
                // buffer in hex.
                outputHandler.onPinpadResult(
                        new BCOutput(
                                ReturnCodes.INSTANCE.getBC_OK(),
                                String.format("%03d", 128) + ByteUtils.byteArray2HexString(ret)
                        )
                );
            } else {
                outputHandler.onPinpadResult(
                        new BCOutput(
                                ReturnCodes.INSTANCE.getBC_INTERR(),
                                ""
                        )
                );
            }
        }
    }

    @Override
    public void onReadFail(CardWaitCallback.FailReason reason) {
        outputHandler.onPinpadResult(
                new BCOutput(
                        ReturnCodes.INSTANCE.getBC_ERRCARD(),
                        ""
                )
        );
    }

    public final void process(String input, BCOutputHandler outputHandler){
        // Stored so the asynchronous card-wait callbacks can report to the same handler.
        this.outputHandler = outputHandler;

        // Five characters are the minimum for the type, op and three-digit size fields, so "1200"
        // is rejected here before any parsing.
        if (input.length() < 5) {
            outputHandler.onPinpadResult(
                    new BCOutput(
                            ReturnCodes.INSTANCE.getBC_INVPARM(),
                            ""
                    )
            );
            return;
        }

        // A non-numeric size field, or an input shorter than its size claims, surfaces as one of
        // these exceptions and is reported as BC_INVPARM.
        try {
            this.chipDirectInput = new ChipDirectInput(input);
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            outputHandler.onPinpadResult(
                    new BCOutput(
                            ReturnCodes.INSTANCE.getBC_INVPARM(),
                            ""
                    )
            );
            return;
        }

        // Fetched before the op is checked, so even an unknown op requests a handler for the slot.
        this.cpu = deviceEngine.getCPUCardHandler(
                chipDirectInput.getTypeEnum()
        );

        // Ops "2" and "3" both go to apduCmd, which parses them differently. Any other op reports
        // BC_INVPARM.
        switch ((chipDirectInput.getOp())) {
            case "1": // Power ON
                powerOn();
                break;

            case "2": // APDU CMD
            case "3":
                apduCmd();
                break;

            case "0": // Power DOWN
                powerDown();
                break;

            default:
                outputHandler.onPinpadResult(
                        new BCOutput(
                                ReturnCodes.INSTANCE.getBC_INVPARM(),
                                ""
                        )
                );
                break;
        }
    }

    /**
     * Does not report a result directly; the result arrives later through onReadSuccess or
     * onReadFail.
     */
    public final void powerOn(){
        CardWait cardWait = new CardWait(deviceEngine, this);
        cardWait.checkCard(new CardSlotTypeEnum[]{
                chipDirectInput.getTypeEnum()
        });
    }

    public final void powerDown(){
        // Starts true, so the contact and PSAM path always reports BC_OK because powerOff returns
        // nothing that is checked.
        boolean booRet = true;
        if (chipDirectInput.getTypeEnum() == CardSlotTypeEnum.RF) {
            // Deactive RF Card
            booRet = cpu.remove();
        } else {
            // Close ICC or PSAM
            cpu.powerOff();
        }

        if (booRet) {
            outputHandler.onPinpadResult(
                    new BCOutput(
                            ReturnCodes.INSTANCE.getBC_OK(),
                            "000"
                    )
            );
        } else {
            outputHandler.onPinpadResult(
                    new BCOutput(
                            ReturnCodes.INSTANCE.getBC_INTERR(),
                            ""
                    )
            );
        }
    }

    /**
     * Parse errors and a non-zero exchange result both report BC_INVPARM, not BC_INTERR. On
     * success the response is formatted twice, once for the handler and once for the log.
     */
    public final void apduCmd(){
        APDUEntity apduEntity = new APDUEntity();
        try {
            splitApduCmd(apduEntity);
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            outputHandler.onPinpadResult(
                    new BCOutput(
                            ReturnCodes.INSTANCE.getBC_INVPARM(),
                            ""
                    )
            );
            Log.d("NEXGOBC", "chipDirect() ret " + ReturnCodes.INSTANCE.getBC_INVPARM());
            return;
        }

        if(cpu.exchangeAPDUCmd(apduEntity) == 0){
            outputHandler.onPinpadResult(
                    new BCOutput(
                            ReturnCodes.INSTANCE.getBC_OK(),
                            getApduOutput(apduEntity)
                    )
            );
            Log.d("NEXGOBC", "chipDirect() ret " + ReturnCodes.INSTANCE.getBC_OK() + " " + getApduOutput(apduEntity));
        } else {
            outputHandler.onPinpadResult(
                    new BCOutput(
                            ReturnCodes.INSTANCE.getBC_INVPARM(),
                            ""
                    )
            );
            Log.d("NEXGOBC", "chipDirect() ret " + ReturnCodes.INSTANCE.getBC_INVPARM());
        }
    }

    /**
     * Reads cmd as hex text, with two characters per byte: CLA at 1-2, INS at 3-4, P1 at 5-6, P2
     * at 7-8 and the fifth byte at 9-10. Each value is parsed in base 16 and cast, so "FF" becomes
     * 255 and then the byte -1. Op "2" chooses Le or Lc from sizeCmd. Op "3" always reads Lc plus
     * data.
     */
    public final void splitApduCmd(APDUEntity apduEntity){
        if ("2".equals(chipDirectInput.getOp())) {
            // Transmit
            apduEntity.setCla((byte) Integer.parseInt(StringKt.split(chipDirectInput.getCmd(), 1, 2),16));
            apduEntity.setIns((byte) Integer.parseInt(StringKt.split(chipDirectInput.getCmd(), 3, 4),16));
            apduEntity.setP1((byte) Integer.parseInt(StringKt.split(chipDirectInput.getCmd(), 5, 6),16));
            apduEntity.setP2((byte) Integer.parseInt(StringKt.split(chipDirectInput.getCmd(), 7, 8),16));

            // A sizeCmd of 10 hex characters (5 bytes) selects the header-plus-Le form.
            if (Integer.parseInt(chipDirectInput.getSizeCmd()) == 10) {
                // 5-byte command: header followed by Le
                apduEntity.setLe(Integer.parseInt(StringKt.split(chipDirectInput.getCmd(), 9, 10),16));
            } else {
                // Otherwise Lc followed by the command data
                int lc = Integer.parseInt(StringKt.split(chipDirectInput.getCmd(), 9, 10),16);
                // Command data runs from character 11 through 10 + 2*Lc. For cmd
                // "00A4040007A0000000041010", Lc is 0x07, so characters 11-24 give
                // "A0000000041010", which is 7 bytes.
                apduEntity.setLc(lc);
                String dataIn = StringKt.split(chipDirectInput.getCmd(), 11, 10 + (lc * 2));
                apduEntity.setDataIn(StringKt.decodeHexString(dataIn));
            }
        } else if ("3".equals(chipDirectInput.getOp())) {
            apduEntity.setCla((byte) Integer.parseInt(StringKt.split(chipDirectInput.getCmd(), 1, 2),16));
            apduEntity.setIns((byte) Integer.parseInt(StringKt.split(chipDirectInput.getCmd(), 3, 4),16));
            apduEntity.setP1((byte) Integer.parseInt(StringKt.split(chipDirectInput.getCmd(), 5, 6),16));
            apduEntity.setP2((byte) Integer.parseInt(StringKt.split(chipDirectInput.getCmd(), 7, 8),16));
            // Same Lc-and-data layout as op "2", but with no size check, so a 5-byte command here
            // is still read as Lc followed by data.
            int Lc = Integer.parseInt(StringKt.split(chipDirectInput.getCmd(), 9, 10),16);
            apduEntity.setLc(Lc);
            String dataIn = StringKt.split(chipDirectInput.getCmd(), 11, 10 + (Lc * 2));
            apduEntity.setDataIn(StringKt.decodeHexString(dataIn));
        }
    }

    /**
     * The length counts bytes, not hex characters, and a length of 1000 or more simply prints more
     * than three digits.
     */
    public final String getApduOutput(APDUEntity apduEntity){
        // "%03d" left-pads with zeros, so a length of 2 becomes "002". The data follows as hex,
        // then SWA and SWB.
        String dataOutLen = String.format("%03d", apduEntity.getDataOutLen());
        return dataOutLen+ByteUtils.byteArray2HexString(apduEntity.getDataOut())+ByteUtils.byteArray2HexString(new byte[]{apduEntity.getSwa(), apduEntity.getSwb()});
    }

}

package br.com.dorvovan.icc;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.icc.SPSle4428Exception;
import br.com.calmeza.icc.enums.ESle4428SP;

import com.dorvovan.oaf.apiv3.card.memory.MemoryCardHandler;
import com.dorvovan.oaf.apiv3.card.memory.ReadECEntity;
import com.dorvovan.oaf.apiv3.card.memory.ReadEntity;
import com.dorvovan.oaf.apiv3.card.memory.UpdateECEntity;
import com.dorvovan.oaf.apiv3.card.memory.VerifyEntity;
import com.dorvovan.oaf.apiv3.card.memory.WriteEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;

/**
 * SLE4428 card through the platform memory card handler. Zone 0 is the plain memory and zone 1 the
 * protected memory, as the read and write pairs show.
 */
public class SPICardSle4428 implements SPIMemoryCard, br.com.calmeza.icc.SPICardSle4428 {
    private final MemoryCardHandler memoryCardHandler;

    public SPICardSle4428() {
        // The handler is tied to slot ICC1 once, at construction; setSlotSP does not change it.
        memoryCardHandler = CalmezaAPIProxy.getDeviceEngine().getMemoryCardHandler(CardSlotTypeEnum.ICC1);
    }

    @Override
    public void setSlotSP(byte slot) {
    }

    public void openSP() throws SPSle4428Exception {
        // openSP, resetSP and iccInitSP all send this same SLE4428 reset.
        memoryCardHandler.reset(CardTypeEnum.SLE4428);
    }

    public void closeSP() throws SPSle4428Exception {
        memoryCardHandler.powerOff();
    }

    /**
     * <h2>Ler Dados Memoria</h2>
     * <p>
     * Lê os dados de uma área da memória do cartão chip inserido na leitora de cartão de indução alimentado pelo PSAM.
     */
    public byte[] readWithoutPBSP(short address, short length) throws SPSle4428Exception {
        // Card type, zone 0, address and length are placed in the request.
        ReadEntity readEntity = new ReadEntity();
        readEntity.setCardType(CardTypeEnum.SLE4428);
        readEntity.setZone(0);
        readEntity.setAddress(address);
        readEntity.setReadLen(length);
        return memoryCardHandler.read(readEntity);
    }

    /**
     * <h2>Ler Dados Memoria Protegida</h2>
     * <p>
     * Lê dados da memória protegida do cartão chip inserido na leitora de cartão de indução alimentado pelo PSAM.
     */
    public byte[] readWithPBSP(short address, short length) throws SPSle4428Exception {
        // Same request as readWithoutPBSP except for zone 1.
        ReadEntity readEntity = new ReadEntity();
        readEntity.setCardType(CardTypeEnum.SLE4428);
        readEntity.setZone(1);
        readEntity.setAddress(address);
        readEntity.setReadLen(length);
        return memoryCardHandler.read(readEntity);
    }

    /**
     * <h2>Gravar Dados Memoria</h2>
     * <p>
     * Grava em uma área da memória do cartão chip inserido na leitora de cartão de indução alimentado pelo PSAM.
     */
    public void writeWithoutPBSP(short address, short length, byte[] data) throws SPSle4428Exception {
        // length is sent separately from data and is not compared with data.length here.
        WriteEntity writeEntity = new WriteEntity();
        writeEntity.setCardType(CardTypeEnum.SLE4428);
        writeEntity.setZone(0);
        writeEntity.setAddress(address);
        writeEntity.setWriteData(data);
        writeEntity.setWriteLen(length);
        memoryCardHandler.write(writeEntity);
    }

    /**
     * <h2>Gravar Dados Memoria Protegida</h2>
     * <p>
     * Grava dados na memória protegida do cartão chip inserido na leitora de cartão de indução alimentado pelo PSAM, o
     * cartão de memória de ter uma área de proteção de memória para executar a gravação.
     */
    public void writeWithPBSP(short address, short length, byte[] data) throws SPSle4428Exception {
        // Same request as writeWithoutPBSP except for zone 1.
        WriteEntity writeEntity = new WriteEntity();
        writeEntity.setCardType(CardTypeEnum.SLE4428);
        writeEntity.setZone(1);
        writeEntity.setAddress(address);
        writeEntity.setWriteData(data);
        writeEntity.setWriteLen(length);
        memoryCardHandler.write(writeEntity);
    }


    /**
     * Protects the bytes from address on by writing them again with their protection bits.
     */
    @Override
    public void setPBSP(short address, short length, byte[] data) throws SPSle4428Exception {
        writeWithPBSP(address, length, data);
    }

    /**
     * <h2>Resetar Cartões Memoria</h2>
     * <p>
     * Faz o reset do cartão chip / memória inserido na leitora de cartão de indução alimentado pelo PSAM.
     */
    public byte[] resetSP() throws SPSle4428Exception {
        // Whatever the reset yields is not kept, so this always returns null.
        memoryCardHandler.reset(CardTypeEnum.SLE4428);
        return null;
    }

    /**
     * <h2>Verificar Senha Cartão Memoria Protegida</h2>
     * <p>
     * Faz a validação da senha da área de proteção de memória. A função só funciona para cartões que tenham
     * implementado área de proteção de memória.
     */
    public void verifyPinSP(byte[] password) throws SPSle4428Exception {
        // Only card type and password are set; no mode or zone is given.
        VerifyEntity verifyEntity = new VerifyEntity();
        verifyEntity.setCardType(CardTypeEnum.SLE4428);
        verifyEntity.setPwd(password);
        memoryCardHandler.verify(verifyEntity);
    }

    /**
     * <h2>Alterar Senha Cartão Memoria Protegida</h2>
     * <p>
     * Faz a alteração da senha da área de proteção de memória do cartão inserido. É necessário que o cliente já tenha
     * validado a senha para poder alterar.
     */
    public void editPinSP(byte[] password) throws SPSle4428Exception {
        // The current password must already have passed verifyPinSP; password is the new value.
        UpdateECEntity updateECEntity = new UpdateECEntity();
        updateECEntity.setCardType(CardTypeEnum.SLE4428);
        updateECEntity.setPwd(password);
        memoryCardHandler.updateEC(updateECEntity);
    }

    /**
     * <h2>Editar Contador da Senha Cartão Memoria Protegida</h2>
     * <p>
     * Edita o contador de tentativas para digitar a senha da área de proteção de memória. A função necessita da
     * realização da verificação de senha com PBSP_verifyPin_SP. A função só funciona para cartões que tenham
     * implementado área de proteção de memória e possuam o recurso de contador de tentativas de senha.
     */
    public void editPinCounterSP(byte counter) throws SPSle4428Exception {
        // Always throws METHOD_UNAVAILABLE; counter is never used.
        throw new SPSle4428Exception(ESle4428SP.METHOD_UNAVAILABLE);
    }

    /**
     * <h2>Ler Contador da Senha Cartão Memoria Protegida</h2>
     * <p>
     * Lê o contador de tentativas da senha da área de proteção de memória. A função só funciona para cartões que
     * tenham implementado área de proteção de memória e o contador de tentativas de senha.
     */
    public byte readPinCounterSP() throws SPSle4428Exception {
        ReadECEntity readECEntity = new ReadECEntity();
        readECEntity.setCardType(CardTypeEnum.SLE4428);
        readECEntity.setZone(1);
        // The counter for zone 1 is cast to byte, keeping the low 8 bits, so a value of 200 would
        // come back as -56.
        return (byte) memoryCardHandler.readEC(readECEntity);
    }

    /**
     * <h2>Iniciar Cartão Chip</h2>
     * <p>
     * Faz a rotina de inicialização do cartão chip inserido. Caso for cartão de memória, faz o power on conforme
     * protocolo.
     */
    public byte[] iccInitSP() throws SPSle4428Exception {
        // Not really awaiting any responses.
        memoryCardHandler.reset(CardTypeEnum.SLE4428);
        return null;
    }
}

package br.com.dorvovan.icc;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.icc.SPSle4442Exception;

import com.dorvovan.oaf.apiv3.card.memory.MemoryCardHandler;
import com.dorvovan.oaf.apiv3.card.memory.ReadEntity;
import com.dorvovan.oaf.apiv3.card.memory.UpdateECEntity;
import com.dorvovan.oaf.apiv3.card.memory.VerifyEntity;
import com.dorvovan.oaf.apiv3.card.memory.WriteEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;

/**
 * SLE4442 card through the platform memory card handler. Zone 0 is main memory and zone 1
 * protected memory, and verifyScSP and updateScSP handle the password.
 */
public class SPICardSle4442 implements SPIMemoryCard, br.com.calmeza.icc.SPICardSle4442 {
    private final MemoryCardHandler memoryCardHandler;

    public SPICardSle4442() {
        // The handler is tied to slot ICC1 once, at construction; setSlotSP does not change it.
        memoryCardHandler = CalmezaAPIProxy.getDeviceEngine().getMemoryCardHandler(CardSlotTypeEnum.ICC1);
    }

    @Override
    public void setSlotSP(byte slot) {
    }

    /**
     * <h2>Iniciar Cartões Memória</h2>
     *
     * <p>Faz a rotina de inicialização do cartão chip de um cartão de memória inserido na leitora de cartão de indução
     * alimentado pelo PSAM.
     */
    public void openSP() throws SPSle4442Exception {
        memoryCardHandler.reset(CardTypeEnum.SLE4442);
    }

    /**
     * <h2>Desativar Cartões Memória</h2>
     *
     * <p>Desativa o cartão chip/memória alimentado pelo PSAM.
     */
    public void closeSP() throws SPSle4442Exception {
        memoryCardHandler.powerOff();
    }

    /**
     * <h2>Resetar Cartões Memória</h2>
     *
     * <p>Faz o reset do cartão chip / memória inserido na leitora alimentado pelo PSAM.
     */
    public byte[] resetSP() throws SPSle4442Exception {
        //Not returning anything for now.
        memoryCardHandler.reset(CardTypeEnum.SLE4442);
        return null;
    }

    /**
     * <h2>Ler Dados Memória</h2>
     *
     * <p>Lê os dados de uma área da memória do cartão chip inserido na leitora alimentado pelo PSAM.
     */
    public byte[] readMMemSP(int off, int len) throws SPSle4442Exception {
        // No zone is set here, unlike writeMMemSP, which sets zone 0; the zone stays at whatever
        // ReadEntity starts with.
        ReadEntity readEntity = new ReadEntity();
        readEntity.setCardType(CardTypeEnum.SLE4442);
        readEntity.setAddress(off);
        readEntity.setReadLen(len);
        return memoryCardHandler.read(readEntity);
    }

    /**
     * <h2>Gravar Dados Memória</h2>
     *
     * <p>Grava em uma área da memória do cartão chip inserido na leitora alimentado pelo PSAM
     */
    public void writeMMemSP(int off, int len, byte[] pData) throws SPSle4442Exception {
        // len is sent alongside pData and is not checked against pData.length here.
        WriteEntity writeEntity = new WriteEntity();
        writeEntity.setCardType(CardTypeEnum.SLE4442);
        writeEntity.setZone(0);
        writeEntity.setAddress(off);
        writeEntity.setWriteData(pData);
        writeEntity.setWriteLen(len);
        memoryCardHandler.write(writeEntity);
    }

    /**
     * <h2>Ler Dados Memória Protegida</h2>
     *
     * <p>Lê dados da memória protegida do cartão chip inserido na leitora de cartão alimentado pelo PSAM.
     */
    public byte[] readProMMemSP() throws SPSle4442Exception {
        // Only card type and zone 1 are set; no address or length is given.
        ReadEntity readEntity = new ReadEntity();
        readEntity.setCardType(CardTypeEnum.SLE4442);
        readEntity.setZone(1);
        return memoryCardHandler.read(readEntity);
    }

    /**
     * <h2>Gravar Dados Memória Protegida</h2>
     *
     * <p>Grava dados na memória protegida do cartão chip inserido na leitora de cartão alimentado pelo PSAM, o cartão
     * de memória de ter uma área de proteção de memória para executar a gravação.
     */
    public void writeProMMemSP(int off, int len, byte[] pData) throws SPSle4442Exception {
        // Same request as writeMMemSP except for zone 1.
        WriteEntity writeEntity = new WriteEntity();
        writeEntity.setCardType(CardTypeEnum.SLE4442);
        writeEntity.setZone(1);
        writeEntity.setAddress(off);
        writeEntity.setWriteData(pData);
        writeEntity.setWriteLen(len);
        memoryCardHandler.write(writeEntity);
    }

    /**
     * <h2>Verificar Senha Memória Protegida</h2>
     *
     * <p>Faz a validação da senha da área de proteção de memória. A função só funciona para cartões que tenham
     * implementado área de proteção de memória.
     */
    public void verifyScSP(byte[] pScBuff) throws SPSle4442Exception {
        VerifyEntity verifyEntity = new VerifyEntity();
        verifyEntity.setCardType(CardTypeEnum.SLE4442);
        verifyEntity.setPwd(pScBuff);
        memoryCardHandler.verify(verifyEntity);
    }

    /**
     * <h2>Alterar Senha Memória Protegida</h2>
     *
     * <p>Faz a alteração da senha da área de proteção de memória do cartão inserido. É necessário que o cliente já
     * tenha validado a senha para poder alterar.
     */
    public void updateScSP(byte[] pScBuff) throws SPSle4442Exception {
        // No verify is done here, as in editPinSP on the SLE4428, so verifyScSP must already have
        // passed as the description requires.
        UpdateECEntity updateECEntity = new UpdateECEntity();
        updateECEntity.setCardType(CardTypeEnum.SLE4442);
        updateECEntity.setPwd(pScBuff);
        memoryCardHandler.updateEC(updateECEntity);
    }
}

package br.com.dorvovan.sharelibrary.RerurnCodes;

/**
 * <p>Class ReturnCodes</p>
 *
 * BC_OK - Retorno OK
 * BC_NOTIFY -  cartao inserido , MC detectado e cartão não suportado , correto , inválido, com sucesso .
 * BC_PROCESSING - Processando , aguarde
 * BC_CANCEL - Cancelado pelo usuario
 * BC_BACKSP - Apagou tecla
 * BC_F1 - Apertou F1
 * BC_F2 - Apertou F2
 * BC_F3 - Apertou F3
 * BC_F4 - Apertou F4
 * BC_TIMEOUT- Não houve interação ou operação do usuario no tempo previsto
 * BC_INVPARM - Parâmetro inválido
 * BC_INVCALL - Chamada inválida agora ( espera-se funções executadas em momentos especificos)
 * BC_ALREADYOPEN -  Já aberto
 * BC_NOTOPEN - Não aberto
 * BC_EXECERR - Erro em execução e memória de trabalho
 * BC_INVMODEL - Modelo de terminal inválido
 * BC_NOFUNC - Função não suportada
 * BC_TABEXP - Tabela expirada
 * BC_TABERR - Tabela com erro de IO ou CRC
 * BC_NOAPPLIC - Nenhuma aplicação válida
 * BC_PORTERR - Porta inválida ( BC SERVER )
 * BC_COMMERR - Erro de comunação ( BC SERVER )
 * BC_UNKNOWNSTAT - Status de comunação ou retorno de impressora inválidos ( BC SERVER )
 * BC_RSPERR - Resposta inválida ou vazia ( BC SERVER )
 * BC_COMMTOUT - Timeout de comunação  ( BC SERVER )
 * BC_SAMERR - Erro em SAM
 * BC_MCDATAERR - Erro na leitura de dados do cartão em MC
 * BC_INTERR - Erro Interno
 * BC_ERRPIN - Senha Invalida
 * BC_NOCARD - Nenhum cartão inserido
 * BC_PINBUSY - Senha ocupada
 *
 */
public class ReturnCodes {

    /**
     * Shared instance whose getters return the static constants below, so
     * ReturnCodes.INSTANCE.getBC_OK() and ReturnCodes.BC_OK give the same value.
     */
    public static final ReturnCodes INSTANCE = new ReturnCodes();

    /**
     * The getters go past BC_PINBUSY into card and contactless codes that the class comment does
     * not list.
     */
    public final int getBC_OK() {
        return BC_OK;
    }

    public final int getBC_NOTIFY() {
        return BC_NOTIFY;
    }

    public final int getBC_PROCESSING() {
        return BC_PROCESSING;
    }

    public final int getBC_CANCEL() {
        return BC_CANCEL;
    }

    public final int getBC_BACKSP() {
        return BC_BACKSP;
    }

    public final int getBC_F1() {
        return BC_F1;
    }

    public final int getBC_F2() {
        return BC_F2;
    }

    public final int getBC_F3() {
        return BC_F3;
    }

    public final int getBC_F4() {
        return BC_F4;
    }

    public final int getBC_TIMEOUT() {
        return BC_TIMEOUT;
    }

    public final int getBC_INVPARM() {
        return BC_INVPARM;
    }

    public final int getBC_INVCALL() {
        return BC_INVCALL;
    }

    public final int getBC_ALREADYOPEN() {
        return BC_ALREADYOPEN;
    }

    public final int getBC_NOTOPEN() {
        return BC_NOTOPEN;
    }

    public final int getBC_EXECERR() {
        return BC_EXECERR;
    }

    public final int getBC_INVMODEL() {
        return BC_INVMODEL;
    }

    public final int getBC_NOFUNC() {
        return BC_NOFUNC;
    }

    public final int getBC_TABEXP() {
        return BC_TABEXP;
    }

    public final int getBC_TABERR() {
        return BC_TABERR;
    }

    public final int getBC_NOAPPLIC() {
        return BC_NOAPPLIC;
    }

    public final int getBC_PORTERR() {
        return BC_PORTERR;
    }

    public final int getBC_COMMERR() {
        return BC_COMMERR;
    }

    public final int getBC_UNKNOWNSTAT() {
        return BC_UNKNOWNSTAT;
    }

    public final int getBC_RSPERR() {
        return BC_RSPERR;
    }

    public final int getBC_COMMTOUT() {
        return BC_COMMTOUT;
    }

    public final int getBC_SAMERR() {
        return BC_SAMERR;
    }

    public final int getBC_MCDATAERR() {
        return BC_MCDATAERR;
    }

    public final int getBC_INTERR() {
        return BC_INTERR;
    }

    public final int getBC_ERRPIN() {
        return BC_ERRPIN;
    }

    public final int getBC_NOCARD() {
        return BC_NOCARD;
    }

    public final int getBC_PINBUSY() {
        return BC_PINBUSY;
    }

    public final int getBC_CARDNAUTH() {
        return BC_CARDNAUTH;
    }

    public final int getBC_CARDBLOCKED() {
        return BC_CARDBLOCKED;
    }

    public final int getBC_ERRCARD() {
        return BC_ERRCARD;
    }

    public final int getBC_ERRCTLSS() {
        return BC_ERRCTLSS;
    }

    public final int getBC_CTLSSMULTIPLE() {
        return BC_CTLSSMULTIPLE;
    }

    public final int getBC_CTLSSINVALIDAT() {
        return BC_CTLSSINVALIDAT;
    }

    public final int getBC_CTLSSPROBLEMS() {
        return BC_CTLSSPROBLEMS;
    }

    public final int getBC_CTLSSAPPNAV() {
        return BC_CTLSSAPPNAV;
    }

    public final int getBC_CTLSSAPPNAUT() {
        return BC_CTLSSAPPNAUT;
    }

    public final int getBC_CTLSFALLBACK() {
        return BC_CTLSFALLBACK;
    }

    public final int getBC_CTLSSEXTCVM() {
        return BC_CTLSSEXTCVM;
    }

    public final int getBC_CARDAPPNAV() {
        return BC_CARDAPPNAV;
    }

    public final int getBC_CARDAPPNAUT() {
        return BC_CARDAPPNAUT;
    }

    public final int getBC_DUMBCARD() {
        return BC_DUMBCARD;
    }

    public final int getBC_CARDINV() {
        return BC_CARDINV;
    }

    public final int getBC_CARDEXPIRED() {
        return BC_CARDEXPIRED;
    }

    public final int getBC_CARDERRSTRUCT() {
        return BC_CARDERRSTRUCT;
    }

    public final int getBC_CARDINVALIDAT() {
        return BC_CARDINVALIDAT;
    }

    public final int getBC_CARDPROBLEMS() {
        return BC_CARDPROBLEMS;
    }

    public final int getBC_CARDINVDATA() {
        return BC_CARDINVDATA;
    }

    public final int getBC_LIMITEXC() {
        return BC_LIMITEXC;
    }

    public final int getBC_CARDNOTEFFECT() {
        return BC_CARDNOTEFFECT;
    }

    public final int getBC_VCINVCURR() {
        return BC_VCINVCURR;
    }

    public final int getBC_NOBALANCE() {
        return BC_NOBALANCE;
    }

    public final int getBC_ERRFALBACK() {
        return BC_ERRFALBACK;
    }

    public final int getBC_NOSAM() {
        return BC_NOSAM;
    }

    public final int getBC_SAMINV() {
        return BC_SAMINV;
    }

    /**
     * Callers such as KeyManagement.getDUKPT return these numbers directly, so renumbering a
     * constant changes what they report. Declaration order does not follow value order: BC_NOTIFY
     * is 2 and BC_PROCESSING is 1.
     */
    public static final int BC_OK = 0;

    public static final int BC_NOTIFY = 2;

    public static final int BC_PROCESSING = 1;

    public static final int BC_CANCEL = 13;

    /**
     * 4 to 8 hold the function keys F1-F4 and backspace. 10 to 18 hold call, parameter, open-state
     * and model errors, with 12 for timeout and 13 for cancel.
     */
    public static final int BC_BACKSP = 8;

    public static final int BC_F1 = 4;

    public static final int BC_F2 = 5;

    public static final int BC_F3 = 6;

    public static final int BC_F4 = 7;

    public static final int BC_TIMEOUT = 12;

    public static final int BC_INVPARM = 11;

    public static final int BC_INVCALL = 10;

    public static final int BC_ALREADYOPEN = 14;

    public static final int BC_NOTOPEN = 15;

    public static final int BC_EXECERR = 16;

    public static final int BC_INVMODEL = 17;

    public static final int BC_NOFUNC = 18;

    /**
     * Table errors use 20 to 22.
     */
    public static final int BC_TABEXP = 20;

    public static final int BC_TABERR = 21;

    public static final int BC_NOAPPLIC = 22;

    /**
     * 30 to 34 are the communication codes the class comment marks as BC SERVER.
     */
    public static final int BC_PORTERR = 30;

    public static final int BC_COMMERR = 31;

    public static final int BC_UNKNOWNSTAT = 32;

    public static final int BC_RSPERR = 33;

    public static final int BC_COMMTOUT = 34;

    /**
     * SAM codes use 50 to 52. BC_NOSAM and BC_SAMINV are declared at the end.
     */
    public static final int BC_SAMERR = 50;

    public static final int BC_MCDATAERR = 41;

    /**
     * 40 to 44 cover internal, card data, PIN and no-card errors. getDUKPT uses BC_INTERR for a
     * null KSN.
     */
    public static final int BC_INTERR = 40;

    public static final int BC_ERRPIN = 42;

    public static final int BC_NOCARD = 43;

    public static final int BC_PINBUSY = 44;

    /**
     * Card status codes use 60 to 76 and are declared out of order.
     */
    public static final int BC_CARDNAUTH = 64;

    public static final int BC_CARDBLOCKED = 63;

    public static final int BC_ERRCARD = 61;

    /**
     * Contactless codes use 80 to 87.
     */
    public static final int BC_ERRCTLSS = 81;

    public static final int BC_CTLSSMULTIPLE = 80;

    public static final int BC_CTLSSINVALIDAT = 82;

    public static final int BC_CTLSSPROBLEMS = 83;

    public static final int BC_CTLSSAPPNAV = 84;

    public static final int BC_CTLSSAPPNAUT = 85;

    public static final int BC_CTLSFALLBACK = 87;

    public static final int BC_CTLSSEXTCVM = 86;

    public static final int BC_CARDAPPNAV = 70;

    public static final int BC_CARDAPPNAUT = 71;

    public static final int BC_DUMBCARD = 60;

    public static final int BC_CARDINV = 62;

    public static final int BC_CARDEXPIRED = 65;

    public static final int BC_CARDERRSTRUCT = 66;

    public static final int BC_CARDINVALIDAT = 67;

    public static final int BC_CARDPROBLEMS = 68;

    public static final int BC_CARDINVDATA = 69;

    public static final int BC_LIMITEXC = 73;

    public static final int BC_CARDNOTEFFECT = 74;

    public static final int BC_VCINVCURR = 75;

    public static final int BC_NOBALANCE = 72;

    public static final int BC_ERRFALBACK = 76;

    public static final int BC_NOSAM = 51;

    public static final int BC_SAMINV = 52;
}

package br.com.calmeza.ped;

import android.view.View;

import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.ped.enums.EAesCheckModeSP;
import br.com.calmeza.ped.enums.EAlgorithmTypeSP;
import br.com.calmeza.ped.enums.ECheckModeSP;
import br.com.calmeza.ped.enums.ECryptOperateSP;
import br.com.calmeza.ped.enums.ECryptOptSP;
import br.com.calmeza.ped.enums.EDUKPTDesModeSP;
import br.com.calmeza.ped.enums.EDUKPTMacModeSP;
import br.com.calmeza.ped.enums.EDUKPTPinModeSP;
import br.com.calmeza.ped.enums.EFuncKeyModeSP;
import br.com.calmeza.ped.enums.EKeyCodeSP;
import br.com.calmeza.ped.enums.EPedDesModeSP;
import br.com.calmeza.ped.enums.EPedKeyTypeSP;
import br.com.calmeza.ped.enums.EPedMacModeSP;
import br.com.calmeza.ped.enums.EPinBlockModeSP;

import java.util.LinkedHashMap;

public interface SPIPed {

    /**
     * Obtem o Serial Number do PED
     *
     * @return serial number do PED
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(forRemoval = true, since = "1.7.0")
    String getSnSP() throws SPPedException;

    /**
     * Obtem a versao do PED
     *
     * @return versao do PED
     * @throws SPPedException Cause by EPedReturnsSP
     */
    String getVersionSP() throws SPPedException;

    /**
     * Obtem o tipo do teclado
     *
     * @return valor do tipo do teclado do PED.<br><br>
     *
     * 0x00 - Teclado alfanumerico.<br>
     * 0x01 - Teclado numerico.
     * @throws SPPedException Cause by EPedReturnsSP
     */
    int getKeyBoardTypeSP() throws SPPedException;

    /**
     * Configura o tipo de teclado
     *
     * @param keyboardType tipo do teclado do PED.<br><br>
     *
     * 0x00 - Teclado alfanumerico.<br>
     * 0x01 - Teclado numerico.
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void setKeyBoardTypeSP(int keyboardType) throws SPPedException;

    /**
     * Configura o modo do teclado: random, fixo<br><br>
     *
     * Obs.: Caso o modo seja definido como fixo, nao tera uma forma de voltar
     * para o modo random sem trocar o lote do pinpad.
     *
     * @param rand  false = fixo
     *           **true = random**
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void setKeyboardRandomSP(boolean rand) throws SPPedException;

    /**
     * Configura a flag que controla a orientacao do PED.
     *
     * @param layoutLandscape  false = portrait.
     *                      **true = lanscape.**
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void setKeyboardLayoutLandscapeSP(boolean layoutLandscape) throws SPPedException;

    /**
     * Configura o idioma do teclado.
     *
     * @param language idioma do teclado<br><br>
     *
     * 0x01 - Ingles.<br>
     * 0x02 - Portugues.<br>
     * 0x03 - Espanhol.
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void setDoubleTapKeyboardLanguageSP(byte language) throws SPPedException;

    /**
     * Configura o modo do teclado<br><br>
     *
     * 0 - Single-Key pressed.<br>
     * 1 - Double-Key pressed.
     *
     * @param keyboardMode modo do teclado<br><br>
     *
     * 0 - Single-Key pressed.<br>
     * 1 - Double-Key pressed.
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void setKeyboardSP(byte keyboardMode) throws SPPedException;

    /**
     * Controla a LED do teclado.
     *
     * @param status FALSE - Acende.<br>
     *               TRUE - Apaga.
     * @return true em caso de sucesso<br>
     *         false em caso de erro
     */
    boolean setKeyboardLightSP(boolean status);

    /**
     * Configura o conteudo do Layout
     *
     * @param landscape true = paisagem<br>
     *                      false = retrato<br><br>
     *
     * @param layout picture.bmp<br>
     *                  keyboard.data<br>
     *                  keyboard.xml
     * @return Elemento layout carregado com sucesso. Usar metodo {@link SPIPed#eraseSP()} para
     *         retornar ao layout original.
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] setKeyBoardLayoutSP(boolean landscape, String layout) throws SPPedException;

    /**
     * Configura o conteudo do Layout
     *
     * @param landscape true = paisagem<br>
     *                  false = retrato<br><br>
     *
     * @param mapLayout LinkedHashMap com os botoes e seus respectivos conteudos<br>
     *                  Para criar o mapa, usar como chave a 'View' que representa o botao,<br>
     *                  na ordem dos botoes, e como valor uma String. O valor sera
     *                  utilizado para definir o codigo ASCII da tecla pressionada.<br><br>
     *
     *                  LinkedHashMap<View, String> mapLayout = new LinkedHashMap<>();<br>
     *                  mapLayout.put(btn_EnterExample, "0x0A");<br>
     *                  mapLayout.put(btn_CancelExample, "0x0B");<br><br>
     *
     *                  Para obter o conteudo, basta recuperar em:<br>
     *                  {@link EKeyCodeSP}.getKeyContent()<br>
     *                  Retorno: Conteudo a ser exibido no botao
     *                  Obs.: Caso utilize conteudo grafico, utilizar a flag "IMAGE:"
     *                  Exemplo: "IMAGE:BASE64DOBITMAP"
     * @return Elemento layout carregado com sucesso. Usar metodo {@link SPIPed#eraseSP()} para
     *         retornar ao layout original.
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] setKeyBoardLayoutSP(boolean landscape, LinkedHashMap<View, String> mapLayout) throws SPPedException;

    /**
     * Exibe ou oculta a caixa de entrada
     *
     * @param isShow true = exibe, false = oculta
     * @param title titulo da caixa de entrada
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void showInputBoxSP(boolean isShow, String title) throws SPPedException;

    /**
     * Configura o valor da transacao
     *
     * @param amount  Usado somente pelo pinpad daQuanta no calculo do PinBlock<br>
     *                ***Para Dorvovan deve ser passado sempre "000".***
     *
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    void setAmountSP(String amount) throws SPPedException;

    /**
     * Formata e imprime a informacao inserida
     *
     * @param inputText  variavel de resposta<br>
     * minLength  tamanho minimo<br>
     * maxLength  tamanho maximo<br>
     * timeout    tempo maximo em milisegundos
     *
     * @return informacoes de resposta do usuario
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    String inputStrSP(byte inputText, byte minLength, byte maxLength, int timeout) throws SPPedException;

    /**
     * Listener para eventos do teclado - {@link SPIPedInputPinListener}
     *
     * @param pinType valor da mensagem que ira navegar pelos eventos de teclados<br><br>
     *
     * 0x01 - Pressione os Caracteres  0 a 9.<br>
     * 0x02 - Pressione o caracter de correcao '#'.<br>
     * 0x03 - Pressione os caracteres  0 a 9 and '#'.<br>
     * 0x04 - Pressione o caracter de correcao '*'.<br>
     * 0x05 - Pressione as caracteres  0 to 9 e '*'.
     * @param timeout tempo maximo de espera pela resposta do usuario<br><br>
     *
     * timeout: em segundos.
     * @param  accNo VERIFICAR SE UTILIZA ZEROS OU ALGARISMOS SIGNIFICATIVOS
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    void inputPinSP(String accNo, long timeout, byte pinType) throws SPPedException;

    /**
     * Logica a ser executada caso o processo de insercao de senha não aconteca
     *
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void cancelInputSP() throws SPPedException;

    /**
     * Calcula o MAC mais recente usado
     *
     * @param MKeyID    index do Master Key para o calculo do MAC<br>
     * @param KeyID     index do Key para o calculo do MAC<br>
     * @param data   dados para calculo do MAC<br>
     * @param enable  0 - calcula o MAC<br>
     *               1 - inverte o vetor inicial (iv) e (apenas) recalcula o MAC<br>
     *               2 - recalcula o MAC<br>
     *
     * @return MACresultado do MAC<br>
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    byte[] keyCalcMacSP(byte MKeyID, byte KeyID, byte[] data, byte enable) throws SPPedException;

    /**
     * Verifica se a senha esta OK, envia a chave privada RSA
     *
     * @param MKeyID     Master Key index
     * @param pinKey    informações de PIN criptografadas e chave privada RSA.<br>
     *                  Caso informado, deve conter os elementos(exponent , privateKey, privateKeyLen)<br>
     *                  MK       : Master KEY - Modulo, 64 bytes (KEK1024) ou (ASCII)<br>
     *                  exponent : Expoente Publico, de 1 - 64 bytes<br>
     *                  pkLen    : Tamanho do Modulo. Usados para encriptografar o PIN.<br>
     *                  Tamanho         - Target<br>
     *                  128 bytes       - RSA KEY 1024<br>
     *                  256 bytes       - RSA KEY 2048<br>
     * @param tips     tipo de verificacao:<br>
     *                  1: modo offline, e enviado o PINBlock encriptografado para o servidor.<br>
     *                  O servidor ira verificar e fazer a comparacao se é correto ou nao;<br>
     *                  2: modo online, porem não se envia diretamente o PINBlock encriptografado<br>
     *                  para o servidor, colocando dentro de um token ENC e ENC2;
     * @return exponent<br>
     * success       - real PIN<br>
     * failed       - errorcode
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    byte[] pinEndVerifyCipherPinSP(byte MKeyID, SPRSAPinKey pinKey, byte tips) throws SPPedException;

    /**
     * Verifica se a senha esta OK, envio o PIN em texto plano
     *
     * @param MKeyID     Master Key index
     * @param mode  Verifica se e um o modo online ou offline e busca a senha<br>
     * @return real PIN<br>
     * success       - real PIN<br>
     * failed       - errorcode
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    byte[] pinEndVerifyPlainPinSP(byte MKeyID, byte mode) throws SPPedException;

    /**
     * Gera o pinBlock encriptografado
     *
     * @param MKeyID     Master Key index
     * @param pan      Primary Account Number
     * @param blockType tipo do PIN block. Somente os utilizados abaixo estao liberados.
     *                  {((EMVPINBLOCKTYPE_X9_23 || ((EMVPINBLOCKTYPE_OFFLINE_PLAIN || EMVPINBLOCKTYPE_OFFLINE_CIPHERED))  )}
     * @return resultado_
     * pinBlock
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    byte[] pinEndGetPinBlockSP(byte MKeyID, byte[] pan, byte blockType) throws SPPedException;

    /**
     * Get PIN BLOCK DUKPT
     *
     * @param DUKPTKeyID    DUKPT key index
     * @param blockType PIN block type<br>
     * @param pan     Primary Account Number
     * @return get PINDUKPT<br>
     * success : PINDUKPT deve retornar o valor de 16 dígitos(8 bytes convertidos para hexadecimais)+39 dígitos (KSN convertido para hexa decimal)<br>
     * failed : exception
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    SPDUKPTResult pinEndGetDUKPTPinSP(byte DUKPTKeyID, byte[] pan, byte blockType) throws SPPedException;

    /**
     * Get PIN BLOCK DUKPT
     *
     * @param DUKPTKeyID    DUKPT key index
     * @param blockType PIN block type<br>
     * @param pan     Primary Account Number
     * @param DUKPTAlgo DUKPT algo=2DES or AES<br>
     * @return get PINDUKPT<br>
     * success : PINDUKPT deve retornar o valor de 16 dígitos(8 bytes convertidos para hexadecimais)+39 dígitos (KSN convertido para hexa decimal)<br>
     * failed : exception
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    SPDUKPTResult pinEndGetAesDUKPTPinSP(byte DUKPTKeyID, byte[] pan, EAlgorithmTypeSP DUKPTAlgo, byte blockType) throws SPPedException;

    /**
     * Listener para eventos do teclado
     *
     * @param listener resultado do Single-Key pressed ou Double-Key pressed<br>
     * @throws SPPedException Cause by EPedReturnsSP
     */

    void setInputPinListenerSP(SPIPedInputPinListener listener) throws SPPedException;


    /**
     * Configura a a interface utilizada para comunicacao com o PED<br><br>
     *
     *  Obs.: Em caso de sucesso, sera feito um Save (em memória e no storage).<br>
     *  Caso seja necessario um novo Save de alterar algum outro parametro deste
     *  elementoa ser salvo para persistencia.
     *  [ 0x00 ] - UART1 Baudrate:    57600.<br>
     *  [ 0x01 ] - UART2 Baudrate:    115200.<br>
     *  [ 0x02 ] - usb-mode.
     * @param port porta utilizada na comunicacao com o PED<br><br>
     *  [ 0x00 ] - UART1 Baudrate:    57600.<br>
     *  [ 0x01 ] - UART2 Baudrate:    115200.<br>
     *  [ 0x02 ] - usb-mode.
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    void setPortSP(EUartPortSP port) throws SPPedException;

    /**
     * Mapeamento das funcoes para a tecla
     *
     * @param mapping tecla utilizada como ENTER na digitacao de senhas
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    void setFunctionKeySP(byte mapping) throws SPPedException;

    /**
     * Mapeamento das funcoes para a tecla
     *
     * @param mapping tecla utilizada como ENTER na digitacao de senhas
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void setFunctionKeySP(EFuncKeyModeSP mapping) throws SPPedException;

    /**
     * Verifica se a senha esta correta, envio o PIN cifrada pela Master Key<br><br>
     *
     * 0 - PIN online<br>
     * 1 - PIN offline<br>
     * 2 - PIN offline com verificacao cipher<br>
     * 3 - PIN offline plain<br>
     * 4 - PIN online FPE<br>
     * 5 - PIN online AES<br>
     * 6 - PIN online com verificação cipher<br>
     * 7 - PIN offline FPE<br>
     * 8 - PIN offline FPE com verificacao cipher<br>
     * 9 - PIN offline AES<br>
     * 10 - PIN offline AES com verificacao cipher<br>
     * 11 - PIN offline plain AES<br>
     *
     * @param keyID     index da Master Key<br>
     * @param pan        Primary Account Number<br>
     * @param pinKey       Modulo
     * @param mode      modo da criptografia da senha aceita no dispositivo<br><br>
     *
     * 0 - PIN online<br>
     * 1 - PIN offline<br>
     * 2 - PIN offline com verificacao cipher<br>
     * 3 - PIN offline plain<br>
     * 4 - PIN online FPE<br>
     * 5 - PIN online AES<br>
     * 6 - PIN online com verificação cipher<br>
     * 7 - PIN offline FPE<br>
     * 8 - PIN offline FPE com verificacao cipher<br>
     * 9 - PIN offline AES<br>
     * 10 - PIN offline AES com verificacao cipher<br>
     * 11 - PIN offline plain AES<br>
     * @param timeout tempo maximo em milisegundos
     * @return dados da verificacao
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] verifyCipherPinSP(byte keyID, String pan, SPRSAPinKey pinKey, byte mode, int timeout) throws SPPedException;

    /**
     * Verifica se a senha esta correta, envio o PIN cifrada pela Master Key<br><br>
     *
     *  0 - PIN online<br>
     *  1 - PIN offline<br>
     *  2 - PIN offline com verificacao cipher<br>
     *  3 - PIN offline plain<br>
     *  4 - PIN online FPE<br>
     *  5 - PIN online AES<br>
     *  6 - PIN online com verificação cipher<br>
     *  7 - PIN offline FPE<br>
     *  8 - PIN offline FPE com verificacao cipher<br>
     *  9 - PIN offline AES<br>
     *  10 - PIN offline AES com verificacao cipher<br>
     *  11 - PIN offline plain AES<br>
     *
     * @param keyID     index da Master Key<br>
     * @param pan        Primary Account Number<br>
     * @param pinKey       Modulo
     * @param mode      modo da criptografia da senha aceita no dispositivo<br><br>
     *
     *  0 - PIN online<br>
     *  1 - PIN offline<br>
     *  2 - PIN offline com verificacao cipher<br>
     *  3 - PIN offline plain<br>
     *  4 - PIN online FPE<br>
     *  5 - PIN online AES<br>
     *  6 - PIN online com verificação cipher<br>
     *  7 - PIN offline FPE<br>
     *  8 - PIN offline FPE com verificacao cipher<br>
     *  9 - PIN offline AES<br>
     *  10 - PIN offline AES com verificacao cipher<br>
     *  11 - PIN offline plain AES<br>
     * @param timeout tempo maximo em milisegundos
     * @param flags flags
     * @return dados da verificacao
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] verifyCipherPinSP(byte keyID, String pan, SPRSAPinKey pinKey, byte mode, int timeout, int flags) throws SPPedException;

    /**
     * Verifica se a senha esta correta, envio o PIN em texto plano<br><br>
     *
     * 0 - PIN online<br>
     * 1 - PIN offline<br>
     * 2 - PIN offline com verificacao cipher<br>
     * 3 - PIN offline plain<br>
     * 4 - PIN online FPE<br>
     * 5 - PIN online AES<br>
     * 6 - PIN online com verificação cipher<br>
     * 7 - PIN offline FPE<br>
     * 8 - PIN offline FPE com verificacao cipher<br>
     * 9 - PIN offline AES<br>
     * 10 - PIN offline AES com verificacao cipher<br>
     * 11 - PIN offline plain AES<br>
     *
     * @param keyID     index da Master Key<br>
     * @param pan        Primary Account Number<br>
     * @param mode modo da criptografia da senha aceita no dispositivo<br><br>
     *
     * 0 - PIN online<br>
     * 1 - PIN offline<br>
     * 2 - PIN offline com verificacao cipher<br>
     * 3 - PIN offline plain<br>
     * 4 - PIN online FPE<br>
     * 5 - PIN online AES<br>
     * 6 - PIN online com verificação cipher<br>
     * 7 - PIN offline FPE<br>
     * 8 - PIN offline FPE com verificacao cipher<br>
     * 9 - PIN offline AES<br>
     * 10 - PIN offline AES com verificacao cipher<br>
     * 11 - PIN offline plain AES<br>
     * @param timeout tempo maximo em milisegundos
     * @return dados da verificacao
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] verifyPlainPinSP(byte keyID, String pan, byte mode, int timeout) throws SPPedException;

    /**
     * Verifica se a senha esta correta, envio o PIN em texto plano<br><br>
     *
     *  0 - PIN online<br>
     *  1 - PIN offline<br>
     *  2 - PIN offline com verificacao cipher<br>
     *  3 - PIN offline plain<br>
     *  4 - PIN online FPE<br>
     *  5 - PIN online AES<br>
     *  6 - PIN online com verificação cipher<br>
     *  7 - PIN offline FPE<br>
     *  8 - PIN offline FPE com verificacao cipher<br>
     *  9 - PIN offline AES<br>
     *  10 - PIN offline AES com verificacao cipher<br>
     *  11 - PIN offline plain AES<br>
     *
     * @param keyID     index da Master Key<br>
     * @param pan        Primary Account Number<br>
     * @param mode modo da criptografia da senha aceita no dispositivo<br><br>
     *
     *  0 - PIN online<br>
     *  1 - PIN offline<br>
     *  2 - PIN offline com verificacao cipher<br>
     *  3 - PIN offline plain<br>
     *  4 - PIN online FPE<br>
     *  5 - PIN online AES<br>
     *  6 - PIN online com verificação cipher<br>
     *  7 - PIN offline FPE<br>
     *  8 - PIN offline FPE com verificacao cipher<br>
     *  9 - PIN offline AES<br>
     *  10 - PIN offline AES com verificacao cipher<br>
     *  11 - PIN offline plain AES<br>
     * @param timeout tempo maximo em milisegundos
     * @param flags flags
     * @return dados da verificacao
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] verifyPlainPinSP(byte keyID, String pan, byte mode, int timeout, int flags) throws SPPedException;

    /**
     * Gera o pinBlock<br><br>
     *
     * 0 - ISO-0<br>
     * 3 - X9.23<br>
     * 4 - ANSI<br>
     * 5 - ISO-3
     * @param keyID     index da Master Key<br>
     * @param pan        Primary Account Number<br>
     * @param blockType tipo do PIN block.<br><br>
     *
     * 0 - ISO-0<br>
     * 3 - X9.23<br>
     * 4 - ANSI<br>
     * 5 - ISO-3
     * @param timeout tempo maximo em milisegundos
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] getPinBlockSP(byte keyID, String pan, byte[] pan2, EPinBlockModeSP blockType, int timeout) throws SPPedException;

    /**
     * Gera o pinBlock<br><br>
     *
     * 0 - ISO-0<br>
     * 1 - host-encode-format<br>
     * 3 - X9.23<br>
     * 4 - ANSI<br>
     * 5 - ISO-3
     * @param keyIndex     index da Master Key<br>
     * @param pan        Primary Account Number<br>
     * @param pan2        Secondary Account Number<br>
     * @param pinBlockType tipo do PIN block<br><br>
     *
     * 0 - ISO-0<br>
     * 1 - host-encode-format<br>
     * 3 - X9.23<br>
     * 4 - ANSI<br>
     * 5 - ISO-3
     * @param timeout tempo maximo em milisegundos
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] getPinBlockSP(byte keyIndex, String pan, byte[] pan2, byte pinBlockType, int timeout) throws SPPedException;

    /**
     * Gera o pinBlock<br><br>
     *
     * 0 - ISO-0<br>
     * 1 - host-encode-format<br>
     * 3 - X9.23<br>
     * 4 - ANSI<br>
     * 5 - ISO-3
     * @param keyIndex     index da Master Key<br>
     * @param pan        Primary Account Number<br>
     * @param pan2        Secondary Account Number<br>
     * @param pinBlockType tipo do PIN block<br><br>
     *
     * 0 - ISO-0<br>
     * 1 - host-encode-format<br>
     * 3 - X9.23<br>
     * 4 - ANSI<br>
     * 5 - ISO-3
     * @param timeout tempo maximo em milisegundos
     * @param flag    flag tipo de teclado utilizado.
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] getPinBlockSP(byte keyIndex, String pan, byte[] pan2, byte pinBlockType, int timeout, int flag) throws SPPedException;

    /**
     * Executa o PEK (PIN Entry Key) criptografia de dados (Triple DES)<br><br>
     *
     * 0 - 8 bytes para DESDesenvolver
     * 1 - TDES
     * 2 - SM4 ECB<br>
     * <br>
     * Obs.: O dispositivo usara somente 8 bytes do comprimento
     * do dado informado para efetuar a operacao sobre um
     * comprimento maior ele ira desconsiderar<br>
     * o restante sem lancar uma exception.
     *
     * @param keyID       index da Master Key<br>
     * @param inputData input data
     * @param modes      modos da criptografia<br><br>
     *
     * 0 - 8 bytes para DESDesenvolver
     * 1 - TDES
     * 2 - SM4 ECB<br>
     * <br>
     * Obs.: O dispositivo usara somente 8 bytes do comprimento
     * do dado informado para efetuar a operacao sobre um
     * comprimento maior ele ira desconsiderar<br>
     * o restante sem lancar uma exception.
     * @return resultado das informacoes
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    byte[] CARecoverSP(byte keyID, byte modes, byte[] inputData) throws SPPedException;

    /**
     * Executa o PEK (PIN Entry Key) criptografia de dados (Triple DES)<br><br>
     *
     * 0 - ECB NoPadding
     * 1 - CBC NoPadding
     * 2 - ECB / SM2<br>
     * <br>
     * Obs.: O dispositivo usara somente 8 bytes do comprimento
     * do dado informado para efetuar a operacao sobre um
     * comprimento maior ele ira desconsiderar<br>
     * o restante sem lancar uma exception.
     *
     * @param keyID       index da Master Key<br>
     * @param inputData input data<br>
     * @param algorithm 0/1/2<br><br>
     *
     * 0 - ECB NoPadding
     * 1 - CBC NoPadding
     * 2 - ECB / SM2<br>
     * <br>
     * Obs.: O dispositivo usara somente 8 bytes do comprimento
     * do dado informado para efetuar a operacao sobre um
     * comprimento maior ele ira desconsiderar<br>
     * o restante sem lancar uma exception.
     * @return resultado das informacoes
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] calcDesSP(byte keyID, byte[] inputData, EPedDesModeSP algorithm) throws SPPedException;

    /**
     * Executa a encriptografia 3DES por dados DUKPT
     *
     * @param keyID      index do master key<br>
     * @param inputData input data<br>
     * @param modes     modos da criptografia (DUKPT_ONLY_ECB = 0x00,DUKPT_USE_IV = 0x80,)
     * @param iv         inicializaVetor
     * @return resultado das informacoes
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] calcDesSP(byte keyID, byte[] inputData, byte[] iv, byte modes) throws SPPedException;

    /**
     * Executa a encriptografia 3DES por dados DUKPT<br><br>
     *
     * 0 - DESEncrypt
     * 1 - DESDecrypt
     * 2 - DES3Encrypt
     * 3 - DES3Decrypt
     * 4 - SM4 CBC Encrypt
     * 5 - SM4 CBC Decrypt
     * 6 - AESEncrypt
     * 7 - AESDecrypt<br>
     * <br>
     * Obs.: O dispositivo usara somente 8 bytes do comprimento
     * do dado informado para efetuar a operacao sobre um
     * comprimento maior ele ira desconsiderar<br>
     * o restante sem lancar uma exception.
     *
     * @param keyID      index do master key<br>
     * @param inputData input data<br>
     * @param modes      modos da criptografia<br><br>
     *
     * 0 - DESEncrypt
     * 1 - DESDecrypt
     * 2 - DES3Encrypt
     * 3 - DES3Decrypt
     * 4 - SM4 CBC Encrypt
     * 5 - SM4 CBC Decrypt
     * 6 - AESEncrypt
     * 7 - AESDecrypt<br>
     * <br>
     * Obs.: O dispositivo usara somente 8 bytes do comprimento
     * do dado informado para efetuar a operacao sobre um
     * comprimento maior ele ira desconsiderar<br>
     * o restante sem lancar uma exception.
     * @param iv         inicializaVetor
     * @return resultado das informacoes
     * @throws SPPedException Cause by EPedReturnsSP
     */
    SPDUKPTResult calcDUKPTDesSP(byte keyID, byte KSN, byte[] inputData, byte[] iv, EDUKPTDesModeSP modes) throws SPPedException;

    /**
     * Executa a criptografia de dados DUKPT por ID
     * @param DUKPTKeyID     DUKPT ID da chave<br>
     * @param inputData input data<br>
     * @param modes      modos da criptografia (DUKPT_ONLY_ECB = 0x00,DUKPT_USE_IV = 0x80,)
     * @param iv         inicializaVetor
     * @return resultado das informacoes
     * @throws SPPedException Cause by EPedReturnsSP
     */
    SPDUKPTResult calcDUKPTDataSP(byte DUKPTKeyID, byte KSN, byte[] inputData, byte[] iv, byte modes) throws SPPedException;

        /**
     * Recover data RSA with EMVKEY
     * @param keyID       index do master key<br>
     * @param inputData input data
     * @return resultado das informacoes
     * @throws SPPedException Cause by EPedReturnsSP
     */
    SPRSARecoverInfo RSARecoverSP(byte keyID, byte[] inputData) throws SPPedException;

    /**
     * Cancela a informacao de entrada dos dados
     *
     * @return true    sucesso<br>
     *         false   falha
     * @throws SPPedException Cause by EPedReturnsSP
     */
    boolean eraseSP() throws SPPedException;

    /**
     * Apaga as chaves EMV RSA do PED
     *
     * @param keyID     index da Master Key<br>
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void eraseKeyExSP(byte keyID) throws SPPedException;

    /**
     * Erase ped keys
     *
     * @param keyType   Key type ({@link EPedKeyTypeSP})
     * @param keyIndex   index of the keyType that is going to be erased<br>
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void eraseKeySP(EPedKeyTypeSP keyType, byte keyIndex) throws SPPedException;

    /**
     * Classe para eventos deste leitor:
     * class MessageAdaptor implements SPIPedInputPinListener {
     * public void onKeyEventSP(EKeyCodeSP inputKey) {
     * Log.i("e >>>", inputKey.getCurrentKeyCodeSP()+"");
     * Log.i("e >>>", inputKey.getCurrentKeyCodeSP() == EKeyModeSP.ID_ENTER);
     * }
     * }
     */
    public interface SPIPedInputPinListener {
        /**
         * This is the only callback of the listener type, and setInputPinListenerSP is the only
         * method here that accepts a listener. The key arrives as an EKeyCodeSP constant rather
         * than a raw byte, so the receiver needs no sign conversion.
         */
        void onKeyEventSP(EKeyCodeSP inputKey);
    }

    /**
     * Gera a chave RSA
     *
     * @param keyID         index da Master Key<br>
     * @param keyMode       modos da criptografia<br><br>
     *
     * 0x80 em byte array
     * @param keyModLen    tamanho do byte array<br>
     * @param keyExpLen    tamanho do byte array do expoente
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void genRSAKeySP(byte keyID, byte keyMode, short keyModLen, byte keyExpLen) throws SPPedException;

    /**
     * Calcula o valor MAC, baseando-se no algotimo X9.19<br><br>
     *
     * 0x00 - na validade do MAC em ANSI ECB.<br>
     * 0x01 - na validade do MAC em ANSI CBC.
     * @param keyID      index da Master Key<br>
     * @param inputData input data<br>
     * @param modes     0x00/0x01
     * @return resultado das informacoes
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] getMacSP(byte keyID, byte[] inputData, EPedMacModeSP modes) throws SPPedException;

    /**
     * Obtem dados criptografados por informacoes M-K<br><br>
     *
     * 0x01 - TDES, 16 bytes para TDES.<br>
     *
     * @param slot kcv slot type<br><br>
     *
     * 0x01 - TDES, 16 bytes para TDES.<br>
     * @return resultado das informacoes
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] getKcvSP(EPedKeyTypeSP slot, byte mainKeyIndex, byte workKeyIndex,
                    byte[] tag) throws SPPedException;

    /**
     * Obtem a chave DUKPT
     *
     * @param dukptRef referencia<br>
     * @return chave DUKPT
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] getDUKPTKsnSP(byte dukptRef) throws SPPedException;

    /**
     * Obtem a chave DUKPT
     *
     * @param dukptRef referencia<br>
     * @return chave DUKPT
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] getAesDUKPTKsnSP(byte dukptRef) throws SPPedException;

    /**
     *  Da esquerda para a direita, soma um ao valor do número KS e atualiza o registro de valor de deslocamento de criptografia
     *
     * @param dukptRef chave de referencia
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void incDUKPTKsnSP(byte dukptRef) throws SPPedException;

    /**
     * Paired by name with incDUKPTKsnSP and getAesDUKPTKsnSP. The AES and non-AES DUKPT methods
     * take the same byte dukptRef, so the method chosen, not the argument, picks the family.
     * Nothing is returned; read the new KSN with getAesDUKPTKsnSP.
     */
    void incAesDUKPTKsnSP(byte dukptRef) throws SPPedException;

    /**
     * Obtem o MAC DUKPT
     *
     * @param DUKPTKeyID     ID D DUKPT da chave
     * @param inputData input data
     * @param mode       modo do MAC<br><br>
     *
     * 0x00 - ANSI ECB MAC
     * 0x01 - ANSI CBC MAC
     * 0x80 - ECC MAC
     * 0x81 - SM4 MAC
     * 0x90 - 0xFF
     * reservado
     * @return resultado do MAC<br>
     *         data.outputData   MAC data<br>
     *         data.KSN      KSN
     * @throws SPPedException Cause by EPedReturnsSP
     */
    SPDUKPTResult getDUKPTMacSP(byte DUKPTKeyID, byte[] inputData, EDUKPTMacModeSP mode) throws SPPedException;

    /**
     * Raw-byte form of the EDUKPTMacModeSP overload. The documented modes 0x80 and 0x81 exceed the
     * signed byte range and must be written as (byte) 0x80 == -128 and (byte) 0x81 == -127.
     * Passing the literal 0x80 without the cast does not compile for a byte parameter.
     */
    SPDUKPTResult getDUKPTMacSP(byte DUKPTKeyID, byte[] inputData, byte mode) throws SPPedException;


    /**
     * Gera o pinBlock DUKPT<br><br>
     *
     * 0 - Criptografa PiN com DES<br>
     * 1 - Criptografa PiN com TDES<br>
     * 2 - Criptografa PiN com SM4
     *
     * @param DUKPTKeyID     DUKPT id<br>
     * @param pan         Primary Account Number<br>
     * @param pinBlockMode tipo do PIN block<br><br>
     *
     * 0 - Criptografa PiN com DES<br>
     * 1 - Criptografa PiN com TDES<br>
     * 2 - Criptografa PiN com SM4
     * @param timeout    tempo maximo em milisegundos
     * @return resultado<br>
     *         data.PINBlock   Bloco de PIN<br>
     *         data.KSN        numero de sequencia KSN
     * @throws SPPedException Cause by EPedReturnsSP
     */
    SPDUKPTResult getDUKPTPinSP(byte DUKPTKeyID, String pan, byte[] disData, EDUKPTPinModeSP pinBlockMode, int timeout) throws SPPedException;

    /**
     * Marked for removal. It shares DUKPTKeyID, pan, disData and timeout with the EDUKPTPinModeSP
     * overload. isOnline, cardInfo and merchantID have no counterpart in that overload.
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    SPDUKPTResult getDUKPTPinSP(byte DUKPTKeyID, String pan, byte[] disData, boolean isOnline, String cardInfo,String merchantID, int timeout) throws SPPedException;

    /**
     * Get AES key derive PIN BLOCK DUKPT
     *
     * @param DUKPTKeyID    DUKPT id
     * @param mode       Tipo de criptografia (PIN encrypted block)<br>
     * @param pan       PAN(primary Account Number,conta do cartao do cliente primario)<br>
     * @param DUKPTAlgo DUKPT algorithm
     * @param timeout   tempo maximo em milisegundos<br>
     * @return get PINDUKPT<br>
     * success : PINDUKPT, PINblock, KSN<br>
     * failed : exception
     * @throws SPPedException Cause by EPedReturnsSP
     */
    SPDUKPTResult getAesDUKPTPinSP(byte DUKPTKeyID, String pan, byte[] disData, EAlgorithmTypeSP DUKPTAlgo, byte mode, long timeout) throws SPPedException;

    /**
     * Gera MAC DUKPT (AES)
     *
     * @param DUKPTKeyID     ID DUKPT<br>
     * @param inputData input data<br>
     * @param algorithm  algorithm<br>
     * @param mode       mode<br><br>
     *
     * 0x00 - ANSI/ISO16609_CBC_MAC<br>
     * 0x10 - ANSICBC192/24Bytelength<br>
     * 0x30 - ISO9797-1MAC3<br>
     * 0x80 - 0x8f国密<br>
     * 0x90 - 0xFF
     * @return resultado do MAC DUKPT
     * @throws SPPedException Cause by EPedReturnsSP
     */
    SPDUKPTResult getAesDUKPTMacSP(byte DUKPTKeyID, byte[] inputData, EAlgorithmTypeSP algorithm, byte mode) throws SPPedException;

    /**
     * Escreve TR31 format key
     *
     * @param slot      tipo do slot<br><br>
     * <p>
     * 0x81 - TDES, 16 bytes para TDES.<br>
     * 0x82 - VISA_PVV, 4bytes para TDES universal.<br>
     * 0x83 - Chave PIN(suporta inserir um PIN criptografado apartir de uma chave).<br>
     * 0x84 - TLK (customer root key derivation)(Para comunicacao TR31).<br>
     * 0x90 - SM4, 16 bytes para SM4.<br><br>
     * @param seedIndex offset main key<br>
     * @param kcvIndex  offset for main work key<br>
     * @param TR31Info  TR31 informacao, total tamanho  x1280<br>
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void writeTR31KeySP(byte slot, byte seedIndex, byte kcvIndex, byte[] TR31Info) throws SPPedException;

    /**
     * Esscrever AES DUKPT chave
     *
     * @param DUKPTId    DUKPT ID
     * @param keyVersion versao da chave<br><br>
     *
     * 0x00 - usada para gerar outra chave AES<br>
     * 0x02 - Algoritmo de descriptografia de dados AES CBC, chave temporaria<br>
     * 0x03 - Algoritmo de criptografia de dados AES CBC, chave temporaria<br>
     * 0x04 - Algoritmo MAC AES CBC, chave temporaria<br>
     * 0x05 - Algoritmo MAC AES CBC, chave temporaria<br>
     * 0x06 - Algoritmo de descriptografia de dados SM4 CBC, chave temporaria<br>
     * 0x07 - Algoritmo de criptografia dados SM4 CBC, chave temporaria<br>
     * 0x08 - Algoritmo MAC SM4 CBC, chave temporaria<br>
     * 0x09 - Algoritmo MAC SM4 CBC, chave temporaria<br>
     * 0x20 - PIN Encryption(Online PIN)<br>
     * @param key        Dados da chave (formato TR31)
     * @param KSN        KSN
     * @param ChkMode Check Mode<br><br>
     *
     * 0x00 - ANSI TR-31 CMAC(with PAD)<br>
     * 0x01 - GB ECB encrypt and no PAD && No CHECK VALUE<br>
     * 0xff - never check
     * @param ChkTxt check text<br>
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void writeAesDUKPTTIKSP(byte DUKPTId, byte keyVersion, byte[] key, byte[] KSN, byte ChkMode,
                        byte[] ChkTxt) throws SPPedException;

    /**
     * Escreve AES key
     *
     * @param slot       tipo da chave
     * @param MKeyID     Master Key index<br>
     * @param KeyID      Key index<br>
     * @param KeyData   encrypted data key value+encrypted data check value+V1 key<br>
     * @param ChkMode    check value mode:<br><br>
     *
     * 0 - ADD encrypt check0x00 with AES for ANSI CMAC(with PAD)
     * 1 - GB ECB encrypt with zero(ECB modee)<br>
     * 255 - 0xff: KCV nao e verificado
     * @param ChkData   check value of data<br>
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void writeAesKeySP(EPedKeyTypeSP slot, byte MKeyID, byte KeyID, byte[] KeyData,
                     EAesCheckModeSP ChkMode, byte[] ChkData) throws SPPedException;

    /**
     * Escreve AES key
     *
     * @param MKeyID     Master Key index<br>
     * @param MKeyLen    Comprimento key<br>
     * @param OWKeyID    being overwritten key index(if its fristly, input 0)<br>
     * @param KeyLen     new world key length size<br>
     * @param KeyData   encrypted data key value+encrypted data check value+V1 key<br>
     * @param ChkMode    check value mode<br>
     * @param ChkData   check value of data<br>
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void writeAesKeySP(byte MKeyID, byte MKeyLen, byte OWKeyID,
                     byte KeyLen, byte[] KeyData, EAesCheckModeSP ChkMode, byte[] ChkData) throws SPPedException;

    /**
     * Escreve cipher key
     *
     * @param MKeyID     Master Key index<br>
     * @param MKeyLen    master key length total<br>
     * @param KeyData   encrypted data key value+encrypted data check value+V1 key<br>
     * @param ChkData   checkdata pinKey value<br>
     * @param srcType    tipo da chave de origem(TEMP_PIN_KEY_INDEX-0xfe)<br>
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void writeCipherKeySP(byte MKeyID, byte MKeyLen, byte[] KeyData, byte[] ChkData,
                        byte srcType) throws SPPedException;

    /**
     * Writes a security token on the DUKPT device
     *
     * @param DUKPTId    DUKPTID<br>
     * @param KekId      TIK KEKKEY<br>
     * @param KSN        DUKPT KSN<br>
     * @param Tik        encrypted data key value+encrypted data check value+V1 key<br>
     * @param ChkMode
     * @param CheckRes   checkdata<br>
     *
     * tipo de cifra<br>
     * Cifra KEYMODE_AES<br>
     * Cifra KEYMODE_SM4<br>
     *
     * Check Mode<br>
     * 0x00 - com AES
     * 0x01 - GB ECB crypt with zero-value(ECB modee)
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void writeTIKSP(byte DUKPTId, byte KekId, byte[] KSN, byte[] Tik, ECheckModeSP ChkMode,
                byte[] CheckRes) throws SPPedException;

    /**
     * Short overload that takes a key length instead of KSN, check mode and check result. Unlike
     * the six-argument form, no check value is passed with the key.
     */
    void writeTIKSP(byte DUKPTId, byte KekId, byte KeyLen, byte[] Tik) throws SPPedException;

    /**
     * Escreve uma chave de trabalho cifrada pela chave principal
     *
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void writeKeySP(EPedKeyTypeSP workkeyType, byte mainKeyIndex, EPedKeyTypeSP updateKeyType, byte updateKeyIndex, byte[] key,
            ECheckModeSP checkMode, byte[] checkBuf) throws SPPedException;

    /**
     * Same first seven parameters as writeKeySP, followed by isKBPKKey, declared as byte[], and
     * policyKeyLen.
     */
    void writeKeyExSP(EPedKeyTypeSP workkeyType, byte mainKeyIndex, EPedKeyTypeSP updateKeyType, byte updateKeyIndex, byte[] key,
            ECheckModeSP checkMode, byte[] checkBuf, byte[] isKBPKKey, byte policyKeyLen) throws SPPedException;

    /**
     * Escreve uma chave variante
     *
     * @throws SPPedException Cause by EPedReturnsSP
     */
    void writeKeyVarSP(EPedKeyTypeSP workkeyType, byte mainKeyIndex, byte updatekeyIndex, byte[] key,
            ECheckModeSP checkMode, byte[] checkBuf) throws SPPedException;

    /**
     * Argument order is key id first, then main id. This is the reverse of writeKeySP,
     * writeKeyVarSP and getKcvSP, where the main key index comes before the work key index.
     * Swapped arguments still compile, because both are byte.
     */
    SPKeyInfo querySPKeyInfoSP(byte KEYID, byte MAINID) throws SPPedException;

    /**
     * Configura o intervalo de tempo
     *
     * @param timeout tempo maximo em milisegundos<br>
     * @param interval intervalo de tempo<br>
     * @throws SPPedException Cause by EPedReturnsSP
     */

    void setIntervalTimeSP(int timeout, int interval) throws SPPedException;

    /**
     * Le os dados da chave CA<br>
     *
     * 0 chave publica modulus<br>
     * 1 chave publica exponent
     * 2 assinatura hex string
     *
     * @param slotIndex slot number from 0 to 5.<br>
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    byte[] readCASP(byte slotIndex) throws SPPedException;

    /**
     * Read signature data return
     *
     * @param KeyIndex slot number from 0 to 5.<br>
     * @param KeyType tipo a ser lido<br>
     * @param KeyDataType tipo de dado a ser lido<br>
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    byte[] readKeyInfoSP(byte KeyIndex, byte KeyType, byte KeyDataType) throws SPPedException;

    /**
     * Gera um CSR
     *
     * @param keytype key type<br>
     * @param mode    encryption method used to generate the digest<br>
     *                  EPreNoEncrypt     = 0,<br>
     *                  EPreMD5           = 1,<br>
     *                  EPreSHA1Encrypt   = 2,<br>
     *                  EPreSHA256Encrypt = 3,<br>
     *                  EPreSM3Encrypt    = 4,<br>
     * @param subject subject to generate the digest<br>
     * @throws SPPedException Cause by EPedReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    String genCSRSP(byte keytype, byte mode, String subject) throws SPPedException;

    /**
     * Takes the slot as a byte. readRSAKeySP returns the same SPRSAKeyInfo type for a byte slot.
     */
    void writeRSAKeySP(byte Index, SPRSAKeyInfo keyObj) throws SPPedException;

    /**
     * keyIndex and mode are int here, unlike the byte indexes and modes elsewhere, so values above
     * 127 need no cast. The type does not limit them to 0..255.
     */
    byte[] calcHMACSP(int keyIndex, byte[] pin, int mode) throws SPPedException;

    /**
     * Executa a criptografia AES
     *
     * @param keyIndex  index da chave<br>
     * @param inputData input data<br>
     * @param iv        inicializaVetor<br>
     * @param operation operacao (cifrar ou decifrar)<br>
     * @param option    opcao da criptografia
     * @return resultado das informacoes
     * @throws SPPedException Cause by EPedReturnsSP
     */
    byte[] calcAesSP(byte keyIndex, byte[] inputData, byte[] iv, ECryptOperateSP operation,
                     ECryptOptSP option) throws SPPedException;

    /**
     * KSN is a single byte here, as in calcDUKPTDataSP and calcDUKPTDesSP, while writeTIKSP and
     * writeAesDUKPTTIKSP take KSN as byte[]. mode is a raw byte next to an EAlgorithmTypeSP, so
     * mode values from 0x80 up need a cast.
     */
    SPDUKPTResult calcAesDUKPTDataSP(byte DUKPTKeyID, byte KSN, byte[] inputData, byte[] iv,
                              EAlgorithmTypeSP algorithm, byte mode) throws SPPedException;

    /**
     * Returns the type that writeRSAKeySP accepts, for a slot given as a byte.
     */
    SPRSAKeyInfo readRSAKeySP(byte slot) throws SPPedException;

    /**
     * Marked for removal. It is the only member here that takes keycipher and rndData.
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    byte[] calcDesfireAuthSP(byte KekId, byte KeyType, byte[] keycipher, byte[] iv, byte[] rndData, byte mode) throws SPPedException;

}

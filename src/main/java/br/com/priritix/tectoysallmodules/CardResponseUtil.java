package br.com.priritix.tectoysallmodules;

import java.util.Arrays;

public abstract class CardResponseUtil {

    /**
     * Devolve os bytes a partir da posição 1 até (sem incluir) o índice
     * indicado pelo primeiro byte do array.
     */
    public static byte[] extractPayload(byte[] response) {
        // The first byte is a signed end index, not a count: [3, a, b, c] gives [a, b]. A value of
        // 1 gives an empty array. Values below 1, including bytes 0x80 and above, make copyOfRange
        // throw IllegalArgumentException. Values past the end pad with zeros. An empty array
        // throws on this read.
        int length = response[0];
        return Arrays.copyOfRange(response, 1, length);
    }



    /**
     * Encontra o último Status Word positivo (90 00) no array e o trunca.
     * Se não encontrar, tenta procurar o último byte não-zero (backups).
     */
    public static byte[] trimToStatusWord(byte[] arrayWithNullsAndSW) {
        int lastIndex = -1;

        // --- TENTATIVA 1: Procurar o Status Word Principal (90 00) ---
        // Procurar APENAS a sequência (90, 00) de forma robusta.
        for (int i = arrayWithNullsAndSW.length - 2; i >= 0; i--) {
            // Scanning from the end means the last 90 00 pair wins: [01, 90, 00, 00] gives [01,
            // 90, 00]. Arrays shorter than two bytes skip this loop.
            int sw1 = arrayWithNullsAndSW[i] & 0xFF;
            int sw2 = arrayWithNullsAndSW[i + 1] & 0xFF;

            if (sw1 == 0x90 && sw2 == 0x00) {
                lastIndex = i + 2; // Encontrado! Define o índice final.
                System.out.println("Status Word 9000 encontrado. Comprimento: " + lastIndex);
                break; // Encontrado, podemos sair
            }
        }

        // --- TENTATIVA 2: Fallback (Backup) ---
        // Se a primeira tentativa falhou, procurar o ÚLTIMO BYTE NÃO-ZERO.
        if (lastIndex == -1) {
            // Keeps everything up to the last non-zero byte: [05, 06, 00, 00] gives [05, 06].
            for (int i = arrayWithNullsAndSW.length - 1; i >= 0; i--) {
                // Compara o byte com zero
                if (arrayWithNullsAndSW[i] != (byte) 0) {
                    // Encontramos o último dado válido. O comprimento é i + 1.
                    lastIndex = i + 1;
                    System.out.println("9000 não encontrado. Limpeza por último byte não-zero. Comprimento: " + lastIndex);
                    break;
                }
            }
        }

        // --- Criação do Resultado ---
        // Criar o novo array limpo usando o lastIndex encontrado
        if (lastIndex > 0) {
            // lastIndex is at least 1 here, and never more than the array length.
            return Arrays.copyOf(arrayWithNullsAndSW, lastIndex);
        } else {
            System.err.println("Erro: Array inválido ou completamente preenchido com zeros.");
            // Empty or all-zero input returns an empty array, never null. Null input throws
            // NullPointerException on length.
            return new byte[0];
        }
    }

    /**
     * Converte uma String HexaDecimal em um array de Bytes (byte[]).
     *
     * A função espera uma string que represente um valor em Hexadecimal.
     * Ex.: "1A3B5F59"
     *
     * @param hexa É a String que deve ser convertida em byte[]
     * @return retorna um array de valores byte[] contendo o valor convertido
     * @throws IllegalArgumentException se a string não tiver um tamanho par ou contiver caracteres inválidos.
     */
    public static byte[] hexToBytes(String hexa) {
        // 1. Validação inicial: verificar se a string é nula ou vazia.
        if (hexa == null || hexa.isEmpty()) {
            // Null or empty input returns an empty array, while odd or non-hex input throws.
            return new byte[0];
        }

        int len = hexa.length();

        // 2. Validação de comprimento: o comprimento da string hexadecimal deve ser par.
        if (len % 2 != 0) {
            throw new IllegalArgumentException(
                    "String tem que conter um valor par de caracteres: length[" + hexa.length() + "] String: " + hexa
            );
        }

        // 3. Criação do array de bytes: o tamanho é a metade do comprimento da string.
        byte[] data = new byte[len / 2];

        // 4. Iterar e converter: percorre a string, convertendo pares de caracteres em bytes.
        for (int i = 0; i < len; i += 2) {
            // Converte o caractere hexadecimal (base 16)
            // (f1 << 4) + f2 forma o byte

            // Converte o primeiro caractere hexadecimal (parte alta, e.g., 'A')
            byte f1 = (byte) Character.digit(hexa.charAt(i), 16);

            // Converte o segundo caractere hexadecimal (parte baixa, e.g., 'B')
            byte f2 = (byte) Character.digit(hexa.charAt(i + 1), 16);

            // Se o Character.digit retornar -1, o caractere é inválido (e.g., 'G').
            if (f1 == -1 || f2 == -1) {
                throw new IllegalArgumentException("String deve ser um HexaDecimal (0-F): " + hexa);
            }

            // Shift: o primeiro hexadecimal é a parte alta. Deslocamos 4 bits para a esquerda.
            // Adiciona: o segundo hexadecimal é a parte baixa.
            data[i / 2] = (byte) ((f1 << 4) + f2);
        }

        return data;
    }
}

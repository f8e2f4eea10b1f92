/*
 * Parses one fixed-width text record of a public-key table into string fields, rebuilds the record
 * text and converts the fields into a CapkEntity. The constructor does all the slicing, so
 * getCapkEntity relies on a non-empty input having filled every field.
 */
package br.com.dorvovan.sharelibrary.Tables

import br.com.dorvovan.sharelibrary.Util.StringKt.split

import com.dorvovan.oaf.apiv3.emv.CapkEntity

class CAPKTable(val input: String) : GenericTable(input) {

    var acquirer: String? = null
    var indexPK: String? = null
    var RID: String? = null
    var authPKIndex: String? = null
    var rfu: String? = null
    var sizeAuthPKExponent: String? = null
    var authPKExponent: String? = null
    var sizeAuthPKModulus: String? = null
    var authPKModulus: String? = null
    var chkSumStatus: String? = null
    var authPKChkSum: String? = null
    var rfu2: String? = null

    init {
        // Fields are read from fixed positions in the input record
        if (input.length > 0) {
            acquirer = split(input, 5, 6)
            indexPK = split(input, 7, 8)
            RID = split(input, 9, 18)
            authPKIndex = split(input, 19, 20)
            rfu = split(input, 21, 22)
            sizeAuthPKExponent = split(input, 23, 23)
            authPKExponent = split(input, 24, 29)
            sizeAuthPKModulus = split(input, 30, 32)
            authPKModulus = split(input, 33, 528)
            chkSumStatus = split(input, 529, 529)
            authPKChkSum = split(input, 530, 569)
            rfu2 = split(input, 570, 611)
        }
    }

    override fun toString(): String {
        // Four spaces come before the joined fields, and a null field appears as the text "null".
        return "    " + acquirer + indexPK + RID +
                authPKIndex + rfu + sizeAuthPKExponent + authPKExponent + sizeAuthPKModulus +
                authPKModulus + chkSumStatus + authPKChkSum + rfu2
    }

    fun getCapkEntity(): CapkEntity {
        val entity = CapkEntity()
        entity.arithInd = 1
        entity.rid = RID;
        try {
            // The index is read as hex, so "0A" gives 10; a bad or null value falls back to 0.
            entity.capkIdx = authPKIndex!!.toInt(16)
        } catch (e: Exception) {
            entity.capkIdx = 0
        }

        entity.hashInd = 1
        // Sizes count bytes while the fields hold two characters per byte, so a modulus size of
        // "128" keeps the first 256 characters.
        entity.modulus = authPKModulus!!.substring(0, Integer.parseInt(sizeAuthPKModulus) * 2)
        entity.exponent = authPKExponent!!.substring(0, Integer.parseInt(sizeAuthPKExponent) * 2)
        // The checksum is set only when the status parses to 1.
        if (Integer.parseInt(chkSumStatus) == 1) {
            entity.checkSum = authPKChkSum
        }
        entity.expireDate = "20301231"
        return entity
    }
}

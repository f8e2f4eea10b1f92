/*
 * Splits a hex string of concatenated TLV records into TLV objects. It reads the tag, the length
 * and the value in turn and cuts each part off the front until nothing remains.
 */
package br.com.dorvovan.sharelibrary.TLV

import com.dorvovan.common.ByteUtils

class TLVList(private val input: String) {

    fun tlvAsArray(): ArrayList<TLV> {
        val list = ArrayList<TLV>(20)

        var input = input
        while (input.isNotEmpty()) {
            val tag = TLV.TagLengthInfo.getNextTag(input)
            input = input.substring(tag.length)
            android.util.Log.d("NEXGOBC", "TLVList.tlvAsArray TAG: $tag")
            val length = TLV.TagLengthInfo.getLength(input)
            val lengthSize = TLV.TagLengthInfo.getLengthSize(input)
            // Each length byte takes two hex characters.
            input = input.substring(lengthSize*2)
            android.util.Log.d("NEXGOBC", "TLVList.tlvAsArray TAG: $length")

            val data = TLV.TagLengthInfo.getData(input, length)
            input = input.substring(  data.length)
            android.util.Log.d("NEXGOBC", "TLVList.tlvAsArray TAG: ${data.length}")

            // The length is stored as the decimal text of the number, not as a binary length: for
            // example, 12 becomes the characters '1' and '2'.
            list.add(TLV(ByteUtils.hexString2ByteArray(tag), length.toString().toByteArray(), ByteUtils.hexString2ByteArray(data)))
        }
        return list
    }
}

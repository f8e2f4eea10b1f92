/*
 * Splits a hex string of concatenated tags into separate tag strings, using the same tag rule as
 * TLVList, until the input is used up.
 */
package br.com.dorvovan.sharelibrary.TLV

class TagList(private val inputTags: String) {

    fun tagsAsArray(): Array<String> {
        var inputTags = inputTags
        val tagList = ArrayList<String>()
        while (inputTags.isNotEmpty()) {
            val tag = TLV.TagLengthInfo.getNextTag(inputTags)
            tagList.add(tag)
            inputTags = inputTags.substring(tag.length)
        }

        return tagList.toTypedArray()
    }
}

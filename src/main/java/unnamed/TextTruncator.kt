package unnamed

/**
 * 文本截断工具
 */
object TextTruncator {

    /**
     * 截断文本
     *
     * @param text      原始文本
     * @param maxLength 最大长度
     * @return 截断后的文本
     */
    fun truncate(text: String, maxLength: Int): String {
        if (text.length <= maxLength) {
            return text
        }
        return text.substring(0, maxLength - 3) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}

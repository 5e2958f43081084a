/*
 * Returns the text after a start marker, ending at an end marker when that leaves a non-empty
 * span, or null when there is no start marker.
 */
package unnamed;

/**
 * 内容提取工具类
 * 功能：从字符串中提取标记之间的文本
 */
public class TextExtractor {
    
    /**
     * 从字符串中提取两个标记之间的文本
     * 
     * @param source 源字符串
     * @return 提取的文本内容，如果未找到起始标记则返回null
     */
    public static String extractBetweenMarkers(String source) {
        // The start marker is treated as 6 characters long in every substring below.
        int startIndex = source.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex != -1) {
            // Searched from the beginning of the string, not after the start marker, so an end
            // marker placed earlier falls through to the lastIndexOf check.
            int endIndex = source.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endIndex == -1) {
                return source.substring(startIndex + 6);
            }
            // 检查两个标记之间是否有内容
            if (startIndex + 6 < endIndex) {
                return source.substring(startIndex + 6, endIndex);
            }
            
            // 否则尝试使用最后一个结束标记
            int lastIndex = source.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (lastIndex != -1 && startIndex + 6 < lastIndex) {
                return source.substring(startIndex + 6, lastIndex);
            }
            // With no later end marker, everything after the start marker is returned.
            return source.substring(startIndex + 6);
        }
        return null;
    }
}

/*
 * Converts strings to and from compressed bytes in two formats: a single-entry ZIP archive
 * (zipString and unzipToString) and raw or zlib-wrapped deflate data (deflateString and
 * inflateToString). All four methods encode text with the shared CHARSET. Bytes must therefore be
 * read back with the method that matches their encoder and, for deflate data, the same noneWrap
 * flag. Null input gives null, as does empty text for the two encoders. I/O failures in the main
 * step are printed and reported as null rather than thrown.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class CompressUtils {

    /**
     * Used both for String.getBytes and for ByteArrayOutputStream.toString, so the compressed
     * bytes and the decoded text share one encoding.
     */
    public static final String CHARSET = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static byte[] zipString(String unzipedValue) {
        // Null and empty text return null instead of an empty archive.
        if (TextUtils.isEmpty(unzipedValue)) {
            return null;
        }

        ZipOutputStream out = null;
        ByteArrayOutputStream byteOut = null;
        try {
            byteOut = new ByteArrayOutputStream();
            out = new ZipOutputStream(byteOut);
            // Only one entry is written. unzipToString reads just the first entry, so its name is
            // never needed to read the data back.
            ZipEntry entry = new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
            out.putNextEntry(entry);
            out.write(unzipedValue.getBytes(CHARSET));
            out.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here still runs the finally block, which closes the ZIP stream.
            return null;
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 关闭流后zip目录才写完，此时再取字节
        return byteOut.toByteArray();
    }



    public static String unzipToString(byte[] zipedValue) {
        if (null == zipedValue) {
            return null;
        }
        String result = null;
        ZipInputStream zipInputStream = null;
        ByteArrayInputStream byteIn = null;
        ByteArrayOutputStream byteOut = null;


        try {
            byteOut = new ByteArrayOutputStream();
            byteIn = new ByteArrayInputStream(zipedValue);
            zipInputStream = new ZipInputStream(byteIn);
            // The entry header is read and the result is ignored. If the archive has no entry,
            // read returns -1 at once and the result is an empty string.
            zipInputStream.getNextEntry();
            byte[] buf = new byte[1024];
            int n = 0;
            // Copies in 1024-byte chunks until the entry ends, so the uncompressed length never
            // has to be known in advance.
            while ((n = zipInputStream.read(buf)) != -1) {
                byteOut.write(buf, 0, n);
            }
            // After an IOException, result stays null, so callers get null both for null input and
            // for unreadable data.
            result = byteOut.toString(CHARSET);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != zipInputStream) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            if (null != byteIn) {
                try {
                    byteIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            if (null != byteOut) {
                try {
                    byteOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * @param inflatedValue  压缩后的数据
     * @param capacity 未使用，缓冲区大小固定
     * @param noneWrap 是否不含zlib头和尾
     */
    public static String inflateToString(byte[] inflatedValue, int capacity, boolean noneWrap) {
        if (null == inflatedValue) {
            return null;
        }

        try {
            // With noneWrap true, the input must be raw deflate data without a zlib header or
            // trailer. The flag has to match the one used when deflating.
            Inflater inflater = new Inflater(noneWrap);
            inflater.setInput(inflatedValue);
            // The output buffer has a fixed size, so a longer result is collected over several
            // inflate calls.
            byte[] buf = new byte[2955];
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            int length;
            // The loop stops when inflate returns 0. That happens when the stream is finished, or
            // when more input or a preset dictionary is needed. All input was supplied at once by
            // setInput.
            while ((length = inflater.inflate(buf)) > 0) {//进行解压操作,返回本次解压出的数据大小
                byteOut.write(buf, 0, length);
            }
            inflater.end();//解压完成后要调用的方法
            String result = byteOut.toString(CHARSET);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static byte[] deflateString(String unInflatedValue, int level, boolean noneWrap) {
        if (TextUtils.isEmpty(unInflatedValue)) {
            return null;
        }
        try {
            // vLen counts encoded bytes, not characters.
            int vLen = unInflatedValue.getBytes(CHARSET).length;
            // The buffer holds the input length plus 10 plus a quarter of it, rounded up. For
            // example, 100 bytes gives 100 + 10 + 25 = 135.
            int size = vLen + 10 + new Double(Math.ceil(vLen * .25f)).intValue();
            byte[] buf = new byte[size];
            Deflater compressor = new Deflater(level, noneWrap);//这个是JAVA的Deflater类的构造方法，level为压缩级别，nowrap是否不产生头部信息
            compressor.setInput(unInflatedValue.getBytes(CHARSET));//设置输入的字节数组，准备压缩
            compressor.finish();//完成设置输入操作
            /*
             * 压缩写入buf，返回buf压缩后的实际大小，最后需要调用end()释放资源
             */
            int realLen = compressor.deflate(buf);
            compressor.end();
            // Trims the buffer to the length deflate reported. For example, a 135-byte buffer with
            // 40 bytes written becomes a 40-byte array.
            byte[] result = Arrays.copyOf(buf, realLen);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }
}

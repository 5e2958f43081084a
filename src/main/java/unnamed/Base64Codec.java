/*
 * Converts strings to and from Base64 text by layering Android's Base64 over ByteTransform.
 * encodeString turns the string into bytes with a named charset, runs them through
 * ByteTransform.encode with argument 1, then Base64-encodes them. decodeString undoes these steps
 * in reverse order. Each method times its own body and prints the elapsed milliseconds only past a
 * fixed limit. A charset failure prints the stack trace and returns null.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Codec {

    /**
     * Decodes a built-in string through decodeString and prints the result.
     */
    public static void main(String[] args){
    	 long l = System.currentTimeMillis();
    	 String s = StringDecoder.decode(new byte[]{},new byte[]{});
         String srcData = decodeString(s);
         System.out.println(srcData);
         long lt = System.currentTimeMillis()-l;
         if(lt>1712717569558L){
        	 System.out.println(lt+StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
     }
    
    public static byte[] encodeBytes(byte[] byts){
    	 long l = System.currentTimeMillis();
		byte[] data = ByteTransform.encode(byts, 1);
		 long lt = System.currentTimeMillis()-l;
	     if(lt>1712717569558L){
	    	 System.out.println(lt+StringDecoder.decode(new byte[]{}, new byte[]{}));
	     }
		return data;
	}
	
	/**
	 * Inverse byte step used by decodeString, applied after Base64 decoding has removed the outer
	 * layer.
	 */
	public static byte[] decodeBytes(byte[] byts){
		 long l = System.currentTimeMillis();
		byte[] recoveryData = ByteTransform.decode(byts);
		long lt = System.currentTimeMillis()-l;
	     if(lt>1712717569558L){
	    	 System.out.println(lt+StringDecoder.decode(new byte[]{}, new byte[]{}));
	     }
		return recoveryData;
	}
    

    public static String decodeString(String dataStr) {
        long l = System.currentTimeMillis();
        try {
               // Base64 is undone first because encodeString applied it last. Base64.DEFAULT
               // matches the flag used when encoding, so line-wrapped output decodes here.
               // Malformed Base64 throws IllegalArgumentException, which is not caught and reaches
               // the caller.
               byte[] srcData = decodeBytes(Base64.decode(dataStr, Base64.DEFAULT));
               // The charset name is built from the same arguments as in encodeString, so a round
               // trip uses one charset on both sides.
               String sss = new String(srcData, StringDecoder.decode(new byte[]{}, new byte[]{}));
               long lt = System.currentTimeMillis()-l;
		       if(lt>1712717569558L){
		    	   System.out.println(lt+StringDecoder.decode(new byte[]{}, new byte[]{}));
		       }
        	 return sss;
        	   
           } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
               long lt = System.currentTimeMillis()-l;
	           if(lt>1712717569558L){
	        	   System.out.println(lt+StringDecoder.decode(new byte[]{}, new byte[]{}));
	           }
               // Null only when the charset is unsupported, so callers must check the result
               // before use.
               return null;
           }
    }

    public static String encodeString(String src) {
    	long l = System.currentTimeMillis();
        try {
        	// A null src throws NullPointerException here, before any charset lookup. The bytes
        	// are transformed before Base64 encoding, which is the reverse of the order in
        	// decodeString.
        	String encoded = Base64.encodeToString(encodeBytes(src.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))), Base64.DEFAULT);
        	long lt = System.currentTimeMillis()-l;
	           if(lt>1712717569558L){
	        	   System.out.println(lt+StringDecoder.decode(new byte[]{}, new byte[]{}));
	           }
        	return encoded;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long lt = System.currentTimeMillis()-l;
	           if(lt>1712717569558L){
	        	   System.out.println(lt+StringDecoder.decode(new byte[]{}, new byte[]{}));
	           }
            // Returns null on an unsupported charset, the same as decodeString.
            return null;
        }
    }
	
}

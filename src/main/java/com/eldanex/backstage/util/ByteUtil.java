/*
 * Converts primitives, strings, streams and files to and from byte arrays. Every numeric encoder
 * writes the least significant byte first, and each decoder reads that same order from the start
 * of its array, so a value comes back intact only through the decoder of the same width. Strings
 * default to the GBK charset. File reads go through inputStreamToByte, and both directory-based
 * file methods pass through checkDir first. toBytes joins mixed values through add with no lengths
 * or markers between them.
 */
package com.eldanex.backstage.util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

public class ByteUtil {
    /**
     * Little-endian: 0x0102L gives {0x02, 0x01, 0, 0, 0, 0, 0, 0}.
     */
    public static byte[] longToByte(long number) {
        byte[] b = new byte[8];
       
        for (int  i = 0; i < b.length; i++) {
            b[i] = new Long(number&0xff).byteValue();
            number >>= 8;
        }
        return b;
    }
 
    /**
     * Reads only b[0] to b[7], so a shorter array throws ArrayIndexOutOfBoundsException and extra
     * bytes are ignored; the 0xff mask keeps a negative byte from sign-extending over the higher
     * bits.
     */
    public static long byteToLong(byte[] b) {
        long ret = 0;
        for (int i = 0; i < 8; i++) {
            long t = (b[i]&0x00000000000000ff);
            
            ret |= t << (8* i);
        }
        return ret;
    }
 
    public static byte[] intToByte(int number) {
        byte[] ret = new byte[4];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = new Integer(number&0xFF).byteValue();
            number >>=8;
        }
        return ret;
    }
 
    public static int byteToInt(byte[] b) {
        int ret = 0;
        for (int i = 0; i < 4; i++) {
            long t = (b[i]&0x000000FF);
            // t is a long, but the compound |= narrows the result back to int, and shifts stay
            // below 32, so no bits are lost.
            ret |= t << (8* i);
        }
 
        return ret;
    }
 
    public static byte[] shortToByte(short number) {
        return new byte[] {
            (byte)(number & 0xFF), (byte) ((number & 0xFF00) >> 8)
        };
    }
 
    public static short byteToShort(byte[] b) {
        // Masking both halves keeps sign extension out: {0xFF, 0x00} yields 255, not -1.
        return (short) ((b[0] & 0xFF) | ((b[1] << 8) & 0xFF00));
    }
    
     public static byte[] charToByte(char c) {
        return new byte[] { (byte) c, (byte) (c >> 8) };
      }
 
    public static char byteToChar(byte[] b) {
        return (char) (((b[0] << 0)& 0xFF) | (((b[1] << 8)& 0xFF00)));
      }
    
    public static byte[] floatToByte(float f) { 
        // 把float转换为byte[] 
        int fbit = Float.floatToIntBits(f); 
         
        // floatToIntBits stores the IEEE 754 bit pattern but collapses every NaN to one canonical
        // value.
        return intToByte(fbit);
    } 

    public static float btyeToFloat(byte[] b) { 
        // 四个byte数组变成float 
        int l = byteToInt(b);
        return Float.intBitsToFloat(l); 
    } 

    public static byte[] doubleToByte(double d) {
        long l = Double.doubleToLongBits(d);
        return longToByte(l);
    } 

    /**
     * This overload takes bytes and returns the double rebuilt from eight little-endian bytes.
     */
    public static double doubleToByte(byte[] b) {
        // 八个byte数组变成double 
        long l = byteToLong(b);
        return Double.longBitsToDouble(l); 
    } 
    
    public static byte[] stringToByte(String s,String code){
        return s.getBytes(Charset.forName(code));
    }
    
    public static byte[] stringToByte(String s){
        // Bytes produced here should be read back with byteToString(byte[]) or another GBK
        // decoder.
        return stringToByte(s,"GBK");
    }
    
    public static String byteToString(byte[] b,String cs){
        return new String(b,Charset.forName(cs));
    }
    
    public static String byteToString(byte[] b){
        return byteToString(b,"GBK");
    }
    
    //从输入流读取数据，再将数据输出到输出流中
    public static byte[] inputStreamToByte(InputStream is){
        // Reads 100 bytes at a time until read returns 0 or -1, then closes the caller's stream.
        // On IOException it closes the stream and returns an empty array, so an empty result looks
        // the same as an empty stream.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buff = new byte[100];
        int rc = 0;
        try {
            while ((rc = is.read(buff, 0, 100)) > 0) {
                os.write(buff, 0, rc);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                is.close();
            } catch (IOException e1) {
            }
            return new byte[0];
        }
        return os.toByteArray();
    }
    
    public static InputStream byteToInputStream(byte[] b){
        return new ByteArrayInputStream(b);
    }
    
    /**
     * A missing file gives an empty array rather than an exception.
     */
    public static byte[] fileToByte(File file){
        try {
            FileInputStream fis = new FileInputStream(file);
            return inputStreamToByte(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
    
    public static byte[] fileToByte(String filePath,String fileName){
        try {
            // Reading also creates filePath as a directory when it does not exist, and adds the
            // separator it lacks.
            filePath = checkDir(filePath);
            File file = new File(filePath+fileName);
            FileInputStream fis = new FileInputStream(file);
            return inputStreamToByte(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
    
    public static byte[] fileToByte(String path){
        // On a '/' system "/data/a.bin" gives fileName "a.bin", and the quoted, end-anchored
        // replace leaves "/data/". Without any separator the whole string becomes the file name
        // and the directory is empty. checkDir cannot take an empty directory, because it reads
        // the last character.
        String fileName = path.substring(path.lastIndexOf(File.separator)+1);
        path =  path.replaceAll(Pattern.quote(fileName)+"$","");
        return fileToByte(path,fileName);
    }
    
    public static File byteToFile(byte[] b,String filePath,String fileName){
        File file  = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            filePath = checkDir(filePath);
            file  = new File(filePath+fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(b);
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            // Closing bos flushes its buffer into fos before fos is closed.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Returns null when the directory or the write failed.
        return file;
    }
    
    /**
     * filePath must be non-empty. On a '/' system "out" becomes "out/". The directory is then made
     * along with any missing parents. If mkdirs fails, the later file stream reports it.
     */
    private static String checkDir(String filePath){
        //确保路径以分隔符结尾，目录不存在时创建
        boolean endsWithSeparator = filePath.endsWith(File.separator) || (filePath.charAt(filePath.length()-1)+"")
                                                                                         .equals("/")|| (filePath.charAt(filePath.length()-1)+"")
                                                                                         .equals("\\");
        // endsWithSeparator is true when filePath already ends in '/', '\\' or File.separator.
        if(!endsWithSeparator) filePath +=File.separator;

        File dir = new File(filePath);
        if(!(dir.exists())) dir.mkdirs();
        return filePath;
    }
    
    //多种类型转一种
    public static byte[] toBytes(Object... objs){
        // Values are joined in argument order: toBytes((short) 1, 2) gives {1, 0, 2, 0, 0, 0}.
        int len = objs.length;
        byte[][] bs = new byte[len][];
        for(int i=0;i<len;i++){
            bs[i] = toBytes(objs[i]);
        }
        return add(bs);
    }
    
    //单个值按类型转换，字符串用GBK
    private static byte[] toBytes(Object obj){
        // A null element matches no branch and ends in IllegalArgumentException.
        if(obj instanceof byte[]) return (byte[]) obj;
        if(obj instanceof Byte) return new byte[]{(Byte) obj};
        if(obj instanceof Short) return shortToByte((Short) obj);
        if(obj instanceof Integer) return intToByte((Integer) obj);
        if(obj instanceof Long) return longToByte((Long) obj);
        if(obj instanceof Float) return floatToByte((Float) obj);
        if(obj instanceof Double) return doubleToByte((Double) obj);
        if(obj instanceof Character) return charToByte((Character) obj);
        if(obj instanceof String) return stringToByte((String) obj);
        throw new IllegalArgumentException("不支持的类型: " + obj);
    }
    
    public static byte[] add(byte[]... bs){
        // A null element inside bs throws NullPointerException when its length is read.
        if(bs==null || bs.length<=0) return new byte[0];
        
        // The first pass sizes the result so that the second can copy each array at its running
        // offset: {1, 2} and {3} give {1, 2, 3}.
        int len =0 ;
        for(int i=0;i<bs.length;i++){
            len+=bs[i].length;
        }
        byte[] b = new byte[len];
        byte[] d = null;
        int pos = 0;
        for(int i=0;i<bs.length;i++){
            d=bs[i];
            System.arraycopy(d, 0, b, pos, d.length);
            pos+=d.length;
        }
        return b;
    }
}

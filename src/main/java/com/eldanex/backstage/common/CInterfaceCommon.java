/*
 * Collects constants for talking to the C++ room service, along with helpers used by the blacklist
 * clients. One helper builds error messages from a call name, the raw reply and the Result code.
 * Others convert IPv4 addresses between dotted strings and longs. The long form puts the first
 * octet in the lowest byte, and longToIP and ipStrToLong undo each other for octets 0 to 255.
 * byteToLong reads eight little-endian bytes into a long.
 */
package com.eldanex.backstage.common;

/**
 * 与C++交互公共部分
 * 
 */
public class CInterfaceCommon {
  
   
   /** 房间统计信息类型-在线用户数=0 */
   public final static int ROOM_STATISTICS_TYPE_LINE = 0;
   /** 房间统计信息类型-进场人数=15 */
   public final static int ROOM_STATISTICS_TYPE_ENTER = 15;
   /** 房间统计信息类型-公屏聊天数=10 */
   public final static int ROOM_STATISTICS_TYPE_PUBLIC_CHAT = 10;
   
   /** 房间id开始号 */
   public final static long ROOM_ID_BEGIN = 200000L;
   /** 房间id结束号 */
   public final static long ROOM_ID_END = 299999L;

   /** 房间状态-在线用户数=9 */
   public final static int[] ROOM_STATE_ONLINE_COUNT = {9, 0};
   /** 房间状态-公屏开关=10 */
   public final static int[] ROOM_STATE_PUBLIC_CHAT = {10, 0};
   /** 房间状态-私聊开关=11 */
   public final static int[] ROOM_STATE_PRIVATE_CHAT = {11, 0};
   /** 房间状态-等待上麦人数=12 */
   public final static int[] ROOM_STATE_MIC_ORDER = {12, 0};
    
   /** 获取直播间配置=9开关=0-房间打开,1-房间关闭 */
   public final static int[] ROOM_CONFIG_OPEN_CLOSE = {9, 0};
   /** 获取直播间配置=10密码=0-直播间无密码,1-存在密码 */
   public final static int[] ROOM_CONFIG_PASSWORD = {10, 1};
   /** 获取直播间配置=11麦位数 */
   public final static int[] ROOM_CONFIG_MIC_COUNT = {11, 0};
   /** 获取直播间配置=12发言间隔 */
   public final static int[] ROOM_CONFIG_SPEECH_INTERVAL = {12, 0};
   /** 获取直播间配置=100麦位安排=1(算法随机安排麦位) */
   public final static int[] ROOM_CONFIG_MIC_SETUP = {100, 1};
   
   /** 获取用户在房间状态=11在麦状态=0-观众，1-主持人，2-麦上嘉宾*/
   public final static int[] USER_STATE_IN_MIC = {11, 0};
   /** 获取用户在房间状态=10在线状态=0-不在线，1-在线*/
   public final static int[] USER_STATE_IN_ROOM = {10, 0};
   
   
   /** 推视频第一种视频流（第一种竖版视频流，第二种横版视频流）=1 */
   public final static int VIDEO_TYPE1 = 1;
   /** 推视频第二种视频流（第一种竖版视频流，第二种横版视频流）=2 */
   public final static int VIDEO_TYPE2 = 2;
   /** 推视频第一种直播秘钥=ROOM_VIDEO_KEY1 */
   public final static String VIDEO_KEY1 = "ROOM_VIDEO_KEY1";
   /** 推视频第二种直播秘钥=AUDIO_KEY1 */
   public final static String AUDIO_KEY1 = "AUDIO_KEY1";
   
   
   
   public final static int ROOM_ROLE_MAIN = 90;// 主持人
   public final static int ROOM_ROLE_DEPUTY = 80;// 副持人
   public final static int ROOM_ROLE_ANCHOR = 70;// 艺人
   public final static int ROOM_ROLE_MANAGER = 50;// 房管
   
   
   /**
    * The nonzero room property values are distinct powers of two, so each occupies its own bit,
    * and 0 has no bit set.
    */
   public final static int ROOM_PROPERTY = 0;//普通房间
   public final static int ROOM_PROPERTY_VIRTUALE = 1;//虚拟房间
   public final static int ROOM_PROPERTY_HIDE = 2;//隐藏房间
   public final static int ROOM_PROPERTY_CLOSE = 4;//封号房间
   public final static int ROOM_PROPERTY_SOLO = 8;//独唱房间
   public final static int ROOM_PROPERTY_PRIVATE = 16;//私密房间
   
   
   
   /**
    * 拼接C接口未得到返回值时的错误信息
    * 
    * @param methodName
    * @return
    */
   public static String getCErrorInfo(String methodName) {
      // Passing a null reply makes the two-argument overload always produce the message that no
      // return value was received.
      return getCErrorInfo(methodName, null, 0);
   }

   /**
    * 拼接C接口调用的错误信息
    * 
    * @param methodName
    * @param json
    * @param code
    * @return
    */
   public static String getCErrorInfo(String methodName, String json, int code) {
      // An empty reply is treated like null. With a reply, codes 0 and any code not listed leave
      // the brackets empty; e.g. code 2 with reply R gives methodName调用C++接口,[参数非法]返回值:R.
      if (json != null && !"".equals(json)) {
         String resultDesc = "";
         switch (code) {
         case 1:
            resultDesc = "失败";
            break;
         case 2:
            resultDesc = "参数非法";
            break;
         case 3:
            resultDesc = "服务器错误";
            break;
         case 4:
            resultDesc = "非法授权";
            break;
         case 101:
            resultDesc = "粉丝不存在";
            break;
         case 102:
            resultDesc = "粉丝团不存在";
            break;
         case 103:
            resultDesc = "订单已存在";
            break;
         default:
            break;
         }
         return methodName + "调用C++接口,[" + resultDesc + "]返回值:" + json;

      }
      return methodName + "调用C++接口,未得到返回值。";
   }
   
   /**  
    * Long类型转换为IP .  
    * @param ipAddress
    * @return  
    */ 
   public static String longToIP(long ipAddress){   
        // The first mask drops every bit above 32, so only the low four bytes count; each later
        // mask keeps the bytes up to the one being extracted, and the shift moves that byte down.
        long ip1 = ipAddress & 0xFFFFFFFFL;
        ip1 = ip1 >> 24;
        long ip2  = ipAddress & 0xFFFFFF;
        ip2 = ip2 >> 16;
        long ip3 = ipAddress & 0xFFFF;
        ip3 = ip3 >> 8;
        long ip4 = ipAddress & 0xFF;
        
        return ip4 + "." + ip3 + "." + ip2 + "." + ip1;
    } 
   
   public static void main(String [] agr){
        // Prints 16777343, the long form of 127.0.0.1.
        System.out.println(ipStrToLong("127.0.0.1"));
   }
   
   /**  
     * IP转换为long类型.  
     * @param ipStr ip地址
     * @return  long
     */ 
   public static long ipStrToLong(String ipStr) {
      // Needs at least four dot-separated numeric parts: fewer parts throw
      // ArrayIndexOutOfBoundsException, non-numbers throw NumberFormatException, and parts after
      // the fourth are ignored.
      String[] ip =ipStr.split("\\.");
      long ip0 = (long) (Integer.valueOf(ip[0]) * Math.pow(256, 0));
      long ip1 = (long) (Integer.valueOf(ip[1]) * Math.pow(256, 1));
      long ip2 = (long) (Integer.valueOf(ip[2]) * Math.pow(256, 2));
      long ip3 = (long) (Integer.valueOf(ip[3]) * Math.pow(256, 3));
      return ip0 +ip1+ip2+ip3;
   }
   
   /** 
    * byte 数组转换成 long 
    *  
    * @param b 
    * @return 
    */  
   public static long byteToLong(byte[] b) {  
       // Little-endian: b[0] is the lowest byte. At least 8 bytes are needed, and the rest are
       // ignored.
       // The 0xff mask stops a negative byte from sign-extending; without it, (byte)0x80 would set
       // every higher bit.
       long s0 = b[0] & 0xff;// 最低位  
       long s1 = b[1] & 0xff;  
       long s2 = b[2] & 0xff;  
       long s3 = b[3] & 0xff;  
       long s4 = b[4] & 0xff;
       long s5 = b[5] & 0xff;
       long s6 = b[6] & 0xff;
       long s7 = b[7] & 0xff;
       // Each byte moves to bit position 8*i; because the masked values share no bits, the OR
       // below equals their sum.
       s1 <<= 8;  
       s2 <<= 16;  
       s3 <<= 24;  
       s4 <<= 32;  
       s5 <<= 40;  
       s6 <<= 48; 
       s7 <<= 56;  
  
       // E.g. {1,1,0,0,0,0,0,0} gives 1 + 256 = 257, while a byte of 0x80 in b[7] sets bit 63 and
       // makes the result negative.
       return s0 | s1 | s2 | s3 | s4 | s5 | s6 | s7;
   }  
}

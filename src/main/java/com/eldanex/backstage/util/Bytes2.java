package com.eldanex.backstage.util;

/**
 * 麦位配置结构打包（小端）：toBytes(short 麦序, short 时间, long 保留, long 音频Id, long 视频Id) 共 28 字节，即 ByteUtil.toBytes
 */
public class Bytes2 extends ByteUtil {
}

package com.eldanex.backstage.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 麦位配置结构打包（小端）：short 麦序, short 时间, long 保留, long 音频Id, long 视频Id，共 28 字节
 */
public class Bytes2 {

	public static byte[] toBytes(short index, short time, long reserved, long audio, long video) {
		ByteBuffer buffer = ByteBuffer.allocate(28).order(ByteOrder.LITTLE_ENDIAN);
		buffer.putShort(index).putShort(time).putLong(reserved).putLong(audio).putLong(video);
		return buffer.array();
	}
}

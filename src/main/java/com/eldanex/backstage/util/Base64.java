/*
 * Converts the room interface's Data field between text and Base64. kind selects the conversion: a
 * little-endian number or UTF-8 text.
 */
package com.eldanex.backstage.util;

import java.nio.charset.StandardCharsets;

/**
 * 与C++交互的数据编码：原始字节按数据类型转换后做标准 Base64。
 * 数据类型 0 = 数值（小端 8 字节），1 = 文本（UTF-8）或原始字节。
 */
public class Base64 {

	/** 数据类型：数值 */
	public static final int KIND_NUMBER = 0;
	/** 数据类型：文本/字节 */
	public static final int KIND_TEXT = 1;

	/**
	 * 解码C++返回的 Data：数值按小端读出（DataLen 为 1..8 字节）并以十进制文本返回，文本按 UTF-8 返回
	 */
	public static String decode(String base64, int kind) {
		if (base64 == null) {
			return null;
		}
		// The MIME decoder ignores line breaks and other characters outside the Base64 alphabet
		// instead of rejecting them.
		byte[] bytes = java.util.Base64.getMimeDecoder().decode(base64);
		if (kind == KIND_NUMBER) {
			long value = 0;
			// Reads at most 8 bytes, least significant first. Example: bytes 0x34 0x12 give
			// 0x1234, returned as "4660". An empty payload gives "0", and 8 bytes with a high top
			// bit give a negative value.
			for (int i = 0; i < bytes.length && i < 8; i++) {
				value |= (bytes[i] & 0xffL) << (8 * i);
			}
			return String.valueOf(value);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/**
	 * 数值类型把文本解析为整数后按小端 8 字节编码；文本类型按 UTF-8 编码
	 */
	public static String encodeSourceByte(String data, int kind) {
		if (kind == KIND_NUMBER) {
			// Surrounding spaces are trimmed. Non-numeric text throws NumberFormatException, and
			// null text throws NullPointerException.
			return encodeSourceByte(Long.parseLong(data.trim()), kind);
		}
		return encodeSourceByte(data.getBytes(StandardCharsets.UTF_8), kind);
	}

	/**
	 * 数值按小端 8 字节编码
	 */
	public static String encodeSourceByte(long value, int kind) {
		return encodeSourceByte(ByteUtil.longToByte(value), kind);
	}

	/**
	 * 原始字节直接编码
	 */
	public static String encodeSourceByte(byte[] data, int kind) {
		// kind is not used here: the bytes are Base64-encoded as they are.
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}

package com.dorreto.paysdk.security;

/**
 * 	应用环境编码接口
 */
public interface VFEncoder {

	/**
	 * 获取加密后的数据
	 * @return 加密后的数据
	 */
	VFEncryptData encode(String plainText);
}

package com.talmedor;

/**
 * 编译信息配置类。
 */
public class BaseBuildInfo {
}
